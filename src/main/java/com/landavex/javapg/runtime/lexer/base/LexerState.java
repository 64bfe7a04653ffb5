package com.landavex.javapg.runtime.lexer.base;

//-----------------------------------------------------------------------------

/**
 * A lexer state saved by AbstractLexer.pushState. States form a stack through previous; the
 * buffer positions are indices into the lexer's buffer.
 */
class LexerState
{
    /**
     * The saved states form a stack through previous; null ends the chain.
     */
    final LexerState previous;
    /**
     * Token, line and column stay final: a buffer shift moves indices, not what was read or where
     * it sits in the input.
     */
    final int currentToken;
    int tokenPos;
    int currentPos;
    int markPos;
    final int line;
    final int column;

    LexerState(LexerState previous, int currentToken, int tokenPos, int currentPos, int markPos,
        int line, int column)
    {
        this.previous = previous;
        this.currentToken = currentToken;
        this.tokenPos = tokenPos;
        this.currentPos = currentPos;
        this.markPos = markPos;
        this.line = line;
        this.column = column;
    }

    //-------------------------------------------------------------------------

    /**
     * Moves the buffer positions of this state and of every earlier one back by delta, after the
     * buffer was shifted left by delta. A markPos of -1 (no mark) stays.
     */
    void adjust(int delta)
    {
        // Every saved state indexes the same buffer, so the whole chain moves. Example: with delta
        // 100, a tokenPos of 150 becomes 50.
        for (LexerState state = this; state != null; state = state.previous)
        {
            state.tokenPos -= delta;
            state.currentPos -= delta;
            // A mark of -1 must stay -1; subtracting delta would turn "no mark" into a different
            // negative value.
            if (state.markPos != -1)
            {
                state.markPos -= delta;
            }
        }
    }
}
