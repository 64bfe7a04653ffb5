package com.landavex.javapg.runtime.lexer.base;

import com.landavex.javapg.runtime.messaging.Position;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

//-----------------------------------------------------------------------------

public interface ILexer 
{
    //-------------------------------------------------------------------------

    int TOKEN_MASK = 0xFFF;
    /**
     * A token code holds the token id in bits 0-11 and a weak token's alternate id from bit 12 up.
     */
    int WEAK_SHIFT = 12;

    int ERROR_TOKEN = 1;
    int EOF_TOKEN = 0;
    /**
     * Negative codes are never returned by nextToken; lexing continues instead.
     */
    int SKIP_TOKEN = -1;

    //-------------------------------------------------------------------------
    // Client API for assignning the input stream.

    /**
     * Assigns the given input 'reader' to the lexer. Before a new input is
     * assigned, the Lexer has to be reset().
     * 
     * @param reader
     *            to lex.
     */
    void assignInput(Reader reader, String name);

    /**
     * Opens an inputstream to the specified file and assigns it to the lexer.
     * The name will be used for error messages etc. Before a new input is
     * assigned, the Lexer has to be reset().
     * 
     * @param fileName
     *            to lex.
     */
    void assignInput(String fileName) throws FileNotFoundException;

    /**
     * Opens an inputstream to the specified file and assigns it to the lexer.
     * The name will be used for error messages etc. Before a new input is
     * assigned, the Lexer has to be reset().
     * 
     * @param fileName
     *            to lex.
     * @param charSet
     *            of the specified file.
     */
    void assignInput(String fileName, String charSet) throws FileNotFoundException,
        UnsupportedEncodingException;

    /**
     * Assigns the given input 'inputStream' to the lexer. Before a new input is
     * assigned, the Lexer has to be reset().
     * 
     * @param inputStream
     *            to lex.
     */
    void assignInput(InputStream inputStream, String name);

    //-------------------------------------------------------------------------

    /**
     * Lexes the next token and returns it.
     * 
     * @return the next token of the current input stream.
     */
    int nextToken() throws IOException;

    //-------------------------------------------------------------------------

    /**
     * Mark position to which we may gotoPosition later.
     */
    Object markPosition() throws IOException;

    /**
     * Goes to a marked position.
     */
    int gotoPosition(Object mark);

    /**
     * Releases a specific marked positions.
     */
    void releasePosition(Object mark);

    //-------------------------------------------------------------------------
    // Next parts are called by the corresponding parser...
    //-------------------------------------------------------------------------

    int getCurrentToken();

    Position getPosition();

    int getLine();

    String getLexeme();

    //-------------------------------------------------------------------------

    int getAlternateToken();

    boolean isWeakToken();

    boolean isWeakToken(int tok);

    int getCurrentTokenCode();

    String decode(int token);

    String getPrintableLexeme();

    // Returns the number of tokens which may be returned by nextToken();
    int getNumberOfTokens();

    /**
     * Precious tokens get their own tree node during parsing; others leave no trace in the tree.
     */
    boolean isPrecious(int token);

    /**
     * For variable tokens the parser keeps the lexeme in the node.
     */
    boolean isVariable(int token);

    void init();

    //-------------------------------------------------------------------------
}
