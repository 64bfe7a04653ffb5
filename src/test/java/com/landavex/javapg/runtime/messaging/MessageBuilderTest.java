/*
 * Tests message reporting: MessageBuilder turns a bundle key and its arguments into text for a
 * MessageReporter, and MessagePrinter writes reports to a stream. A lambda reporter collects each
 * message string into a list, so the tests can compare exact text.
 */
package com.landavex.javapg.runtime.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;

import org.junit.Test;

public class MessageBuilderTest
{
    private static final String BUNDLE = "com.landavex.javapg.runtime.Messages";

    private final List<String> messages = new ArrayList<>();
    /**
     * Records only the message text; severity and position are dropped.
     */
    private final MessageReporter reporter = (severity, position, message) -> messages.add(message);

    @Test
    public void bundleTextWithArgument()
    {
        MessageBuilder builder = new MessageBuilder(BUNDLE, reporter);
        builder.reportMessage(2, null, "EncodingNotFound", "X-1");
        assertEquals(Arrays.asList("Unknown encoding: X-1"), messages);
        try
        {
            // An unknown key makes reportMessage throw MissingResourceException.
            builder.reportMessage(2, null, "NoSuchKey");
            fail();
        }
        catch (MissingResourceException expected)
        {
        }
    }

    @Test
    public void writeSafeFallsBackToKeyAndArguments()
    {
        // When the key or the whole bundle is missing, writeSafe reports the key, a colon and the
        // comma-joined arguments instead of throwing.
        new MessageBuilder(BUNDLE, reporter).writeSafe(2, null, "NoSuchKey", "a", 3);
        new MessageBuilder("no.such.Bundle", reporter).writeSafe(2, null, "FileNotFound", "x.h");
        assertEquals(Arrays.asList("NoSuchKey: a, 3", "FileNotFound: x.h"), messages);
    }

    @Test
    public void printerWithAndWithoutPosition()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MessagePrinter printer = new MessagePrinter(new PrintStream(bytes, true));
        // Severity 2 prints as "error", and the file, line and column (a.h, 3, 4) form the prefix.
        printer.reportMessage(2, new Position("a.h", 3, 4, 20, 1), "first");
        printer.reportMessage(2, null, "second");
        // Line separators are normalised so the expected text holds on any platform.
        assertEquals("a.h:3:4: error: first\nerror: second\n",
            bytes.toString().replace(System.lineSeparator(), "\n"));
    }
}
