package com.landavex.javapg.runtime.messaging;

//-----------------------------------------------------------------------------

/**
 * The place of a message: the input's name, the line and column (both counted from 1), and the
 * offset and length of the text in the input.
 */
public class Position
{
    //-------------------------------------------------------------------------
    // Members

    private final String name;
    private final int line;
    private final int column;
    private final int offset;
    private final int length;

    //-------------------------------------------------------------------------

    public Position(String name, int line, int column, int offset, int length)
    {
        // No checks are made, so callers must already count line and column from 1.
        this.name = name;
        this.line = line;
        this.column = column;
        this.offset = offset;
        this.length = length;
    }

    //-------------------------------------------------------------------------

    public String getName()
    {
        return name;
    }

    public int getLine()
    {
        return line;
    }

    /**
     * Counted from 1. A byte order mark at the very start of a stream takes no column, as the
     * parser tests show.
     */
    public int getColumn()
    {
        return column;
    }

    //-------------------------------------------------------------------------
}
