package com.landavex.javapg.runtime.messaging;

//-----------------------------------------------------------------------------

/**
 * Receives the messages of lexer, parser and client code. Severity 2 is an error.
 */
public interface MessageReporter
{
    /**
     * @param position the place of the message, or null if it has none.
     */
    void reportMessage(int severity, Position position, String message);
}
