/*
 * Tests the generated lexer on its own. tokens() feeds a string through assignInput and reads
 * nextToken until EOF or ERROR, listing each token's decoded name. One lexer instance is reused
 * across calls, so assignInput must clear whatever the previous input left behind. The other tests
 * check line and column tracking, skipped text, and which malformed inputs lex as ERROR.
 */
package com.landavex.cincludeparser.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CIncludeLexerTest
{
    private final CIncludeLexer lexer = new CIncludeLexer();

    /**
     * Lexes the text up to the end or the first error: each token's name, with the lexeme of the
     * tokens whose lexeme the tree keeps.
     */
    private List<String> tokens(String text) throws IOException
    {
        lexer.assignInput(new StringReader(text), "t.h");
        List<String> result = new ArrayList<>();
        int token;
        do
        {
            token = lexer.nextToken();
            // Only tokens for which isVariable is true, such as identifiers and literals, carry a
            // lexeme; keywords and punctuation list just their name.
            result.add(lexer.decode(token) + (lexer.isVariable(token) ? " " + lexer.getLexeme() : ""));
        }
        while (token != CIncludeLexer.EOF_TOKEN && token != CIncludeLexer.ERROR_TOKEN);
        return result;
    }

    @Test
    public void everyToken() throws IOException
    {
        // 08 lexes as the two tokens 0 and 8, because 8 is not an octal digit.
        assertEquals(Arrays.asList("IDENT abc_1", "SIGNED", "UNSIGNED", "BOOLEAN", "CHARLIT 'a'",
            "CHARLIT '\\''", "STRINGLIT \"s\\\"t\"", "INTLIT 42", "INTLIT 0x1F", "INTLIT 017",
            "INTLIT 0", "INTLIT 8", "FLOATLIT 1.5", "FLOATLIT 2.0e3", "FLOATLIT 1e-2", "STRUCT",
            "UNION", "ENUM", "TYPEDEF", "EXTERN", "SIZEOF", "CHAR", "INT", "SHORT", "LONG", "FLOAT",
            "DOUBLE", "BYTE", "BITS", "VOID", "LPAREN", "RPAREN", "LBRACE", "RBRACE", "LBRACKET",
            "RBRACKET", "COLON", "ASSIGN", "STAR", "PLUS", "SEMICOLON", "COMMA", "EXPORT", "EOF"),
            tokens("abc_1 signed unsigned boolean 'a' '\\'' \"s\\\"t\" 42 0x1F 017 08 1.5 2.0e3 1e-2"
                + " struct union enum typedef extern sizeof char int short long float double byte bits"
                + " void(){}[]:=*+;,export"));

        // With keyword search off, every word lexes as IDENT, even int and export.
        lexer.setSkipKeywordSearch(true);
        assertEquals(Arrays.asList("IDENT int", "IDENT export", "EOF"), tokens("int export"));
    }

    @Test
    public void skipsWhiteSpaceCommentsAndPreprocessorLines() throws IOException
    {
        // A preprocessor line ends at its line break even with an unclosed comment inside it, and
        // CR LF counts as a single break.
        lexer.assignInput(new StringReader(
            "#define X 1 /* not closed\r\n/* a\n b */ int // c\n\t\uFEFFx"), "t.h");
        assertEquals(CIncludeVisitor.INT, lexer.nextToken());
        assertEquals(3, lexer.getLine());
        assertEquals(7, lexer.getColumn());
        assertEquals(CIncludeVisitor.IDENT, lexer.nextToken());
        assertEquals(4, lexer.getLine());
        assertEquals(3, lexer.getColumn());
        assertEquals(CIncludeLexer.EOF_TOKEN, lexer.nextToken());

        // The CR of a preprocessor line's CR LF in the last slot of the 4096-character buffer.
        StringBuilder line = new StringBuilder("#");
        // '#' plus 4094 'a' fill indices 0 to 4094, putting the CR at 4095 and the LF in the next
        // fill; the pair must still count as one line break.
        while (line.length() < 4095)
            line.append('a');
        lexer.assignInput(new StringReader(line + "\r\nint"), "t.h");
        assertEquals(CIncludeVisitor.INT, lexer.nextToken());
        assertEquals(2, lexer.getLine());
    }

    @Test
    public void newInputDropsSavedStateAndRepeat() throws IOException
    {
        lexer.assignInput(new StringReader("int abc;"), "a.h");
        lexer.nextToken();
        lexer.nextToken();
        lexer.pushState();
        // Both the saved state and the pending repeat must be discarded by the next assignInput,
        // or tokens() below would return stale tokens.
        lexer.repeatLastToken();
        assertEquals(Arrays.asList("VOID", "EOF"), tokens("void"));
    }

    @Test
    public void unreadableTextIsAnError() throws IOException
    {
        // A stray character, a lone slash, an unclosed comment, a string broken by a newline, an
        // unclosed char literal, a hex prefix without digits and an exponent without digits each
        // lex as ERROR first.
        for (String text : new String[] {"@", "/", "/* open", "\"open\n\"", "'x", "0x;", "2.0e;"})
        {
            assertEquals(text, Arrays.asList("ERROR"), tokens(text));
        }

        // The parser reports it as a syntax error at that place.
        List<String> messages = new ArrayList<>();
        CIncludeParser parser = new CIncludeParser((severity, position, message) ->
            messages.add(position.getLine() + ":" + position.getColumn() + " " + message));
        // The lexer error at @ surfaces as a parse failure: the result is null and one message is
        // reported at the @.
        assertNull(parser.parse(new StringReader("int a;\nint b @;"), "t.h"));
        assertEquals(Arrays.asList("2:7 Syntax error"), messages);
    }
}
