/*
 * Writes each reported message as one line to the given stream. It prefixes the severity and, when
 * a position is given, name:line:column.
 */
package com.landavex.javapg.runtime.messaging;

import java.io.PrintStream;

//-----------------------------------------------------------------------------

/**
 * Prints one line a message, e.g. "shapes.h:3:7: error: Unknown type point".
 */
public class MessagePrinter implements MessageReporter
{
    private final PrintStream out;

    public MessagePrinter(PrintStream out)
    {
        this.out = out;
    }

    //-------------------------------------------------------------------------

    @Override
    public void reportMessage(int severity, Position position, String message)
    {
        // Severity 2 or higher prints as an error; anything lower, including 0 or a negative
        // value, prints as a warning.
        String text = (severity >= 2 ? "error: " : "warning: ") + message;
        // With no position the line carries only the severity and text, e.g. "warning: text".
        if (position != null)
        {
            text = position.getName() + ":" + position.getLine() + ":" + position.getColumn()
                + ": " + text;
        }
        out.println(text);
    }
}
