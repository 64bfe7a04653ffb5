package com.landavex.javapg.runtime.messaging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//-----------------------------------------------------------------------------

/**
 * Turns a message key into the text of a resource bundle, fills in its arguments with
 * MessageFormat and hands the text on to a reporter.
 */
public class MessageBuilder
{
    private final String bundleName;
    private final MessageReporter reporter;

    public MessageBuilder(String bundleName, MessageReporter reporter)
    {
        this.bundleName = bundleName;
        this.reporter = reporter;
    }

    //-------------------------------------------------------------------------

    /**
     * Throws MissingResourceException when the bundle or the key is missing.
     */
    public void reportMessage(int severity, Position position, String key, Object... args)
    {
        // The bundle is looked up on every call in the default locale, so a missing bundle only
        // shows when a message is reported.
        String pattern = ResourceBundle.getBundle(bundleName).getString(key);
        // MessageFormat throws IllegalArgumentException on a malformed pattern or an argument that
        // fits no format; writeSafe catches this.
        reporter.reportMessage(severity, position, MessageFormat.format(pattern, args));
    }

    //-------------------------------------------------------------------------

    /**
     * Like reportMessage, but a missing bundle or key, or a broken pattern, reports the key and its
     * arguments instead, e.g. "FileNotFound: a.h".
     */
    public void writeSafe(int severity, Position position, String key, Object... args)
    {
        try
        {
            reportMessage(severity, position, key, args);
        }
        catch (MissingResourceException | IllegalArgumentException e)
        {
            // With no arguments the text is the key alone. Otherwise ": " follows the key and ", "
            // separates arguments.
            StringBuilder text = new StringBuilder(key);
            for (int i = 0; i < args.length; ++i)
            {
                text.append(i == 0 ? ": " : ", ").append(args[i]);
            }
            reporter.reportMessage(severity, position, text.toString());
        }
    }
}
