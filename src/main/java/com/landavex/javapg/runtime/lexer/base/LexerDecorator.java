/*
 * Wraps another ILexer and forwards input assignment, token decoding and classification, token
 * counts and position marking to it, so a subclass overrides only what it changes. Being abstract,
 * it leaves nextToken, getCurrentTokenCode, getAlternateToken, getPosition, getLexeme and the
 * other remaining ILexer methods to subclasses. The weak-token tests are computed here from token
 * codes rather than forwarded.
 */
package com.landavex.javapg.runtime.lexer.base;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

//-----------------------------------------------------------------------------

public abstract class LexerDecorator implements ILexer
{
    /**
     * Set by the constructor and used by every forwarding method.
     */
    protected ILexer decoratedLexer;

    public LexerDecorator(ILexer lexer)
    {
        decoratedLexer = lexer;
    }

    @Override
    public void assignInput(Reader inp, String name)
    {
        decoratedLexer.assignInput(inp, name);
    }

    @Override
    public void assignInput(String fileName) throws FileNotFoundException
    {
        decoratedLexer.assignInput(fileName);
    }

    @Override
    public void assignInput(String fileName, String charSet) throws FileNotFoundException,
        UnsupportedEncodingException
    {
        decoratedLexer.assignInput(fileName, charSet);
    }

    @Override
    public void assignInput(InputStream inputStream, String name)
    {
        decoratedLexer.assignInput(inputStream, name);
    }

    @Override
    public String decode(int token)
    {
        return decoratedLexer.decode(token);
    }

    @Override
    public String getPrintableLexeme()
    {
        return decoratedLexer.getPrintableLexeme();
    }

    @Override
    public int getNumberOfTokens()
    {
        return decoratedLexer.getNumberOfTokens();
    }

    @Override
    public boolean isPrecious(int token)
    {
        return decoratedLexer.isPrecious(token);
    }

    @Override
    public boolean isVariable(int token)
    {
        return decoratedLexer.isVariable(token);
    }

    @Override
    public int gotoPosition(Object mark)
    {
        return decoratedLexer.gotoPosition(mark);
    }

    @Override
    public Object markPosition() throws IOException
    {
        return decoratedLexer.markPosition();
    }

    @Override
    public void releasePosition(Object mark)
    {
        decoratedLexer.releasePosition(mark);
    }

    @Override
    public boolean isWeakToken()
    {
        // Uses this object's getCurrentTokenCode rather than the wrapped lexer's isWeakToken, so
        // the subclass's token codes decide.
        return getCurrentTokenCode() >> WEAK_SHIFT != 0;
    }

    @Override
    public boolean isWeakToken(int tok)
    {
        // A token is weak when any bit at or above WEAK_SHIFT (12) is set: 0x1005 >> 12 is 1, so
        // it is weak, while 0x0005 >> 12 is 0, so it is not.
        return tok >> WEAK_SHIFT != 0;
    }
}

//-----------------------------------------------------------------------------
