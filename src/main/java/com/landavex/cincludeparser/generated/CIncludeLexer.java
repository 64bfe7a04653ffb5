package com.landavex.cincludeparser.generated;

import static com.landavex.cincludeparser.generated.CIncludeVisitor.CHARLIT;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.FLOATLIT;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.IDENT;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.INTLIT;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.LPAREN;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.PLUS;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.SIGNED;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.STRINGLIT;
import static com.landavex.cincludeparser.generated.CIncludeVisitor.VOID;

import com.landavex.javapg.runtime.lexer.base.AbstractLexer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//-----------------------------------------------------------------------------

/**
 * Lexer of the include grammar. Token numbers are those of CIncludeParser's tables: 2..34 as in
 * CIncludeVisitor, then the separators 35 ';', 36 ',' and 37 'export', which leave no tree node.
 */
public class CIncludeLexer extends AbstractLexer
{
    //-------------------------------------------------------------------------
    // Constants

    private static final int EXPORT = 37;

    /**
     * Indexed by token number; a keyword is its token's name in lower case.
     */
    private static final String[] TOKEN_NAMES = {
        "EOF", "ERROR", "IDENT", "SIGNED", "UNSIGNED", "BOOLEAN", "CHARLIT", "STRINGLIT", "INTLIT",
        "FLOATLIT", "STRUCT", "UNION", "ENUM", "TYPEDEF", "EXTERN", "SIZEOF", "CHAR", "INT",
        "SHORT", "LONG", "FLOAT", "DOUBLE", "BYTE", "BITS", "VOID", "LPAREN", "RPAREN", "LBRACE",
        "RBRACE", "LBRACKET", "RBRACKET", "COLON", "ASSIGN", "STAR", "PLUS", "SEMICOLON", "COMMA",
        "EXPORT"
    };

    /**
     * The one-character tokens in token order, starting with LPAREN.
     */
    private static final String PUNCTUATION = "(){}[]:=*+;,";

    private static final Map<String, Integer> KEYWORDS = new HashMap<String, Integer>();

    /**
     * Keywords are the token names SIGNED through VOID in lower case, skipping the literal tokens
     * CHARLIT..FLOATLIT. Locale.ROOT keeps the lowering locale-independent, so a Turkish default
     * locale cannot turn "INT" into a dotless "ınt".
     */
    static
    {
        for (int token = SIGNED; token <= VOID; ++token)
        {
            if (token < CHARLIT || token > FLOATLIT)
            {
                KEYWORDS.put(TOKEN_NAMES[token].toLowerCase(Locale.ROOT), token);
            }
        }
        // EXPORT lies outside CIncludeVisitor's token range, so its keyword is added on its own.
        KEYWORDS.put("export", EXPORT);
    }

    //-------------------------------------------------------------------------

    /**
     * Reads one token from currentPos on. White space, comments and preprocessor lines give
     * SKIP_TOKEN; a character no rule takes, or an unterminated comment or literal, ERROR_TOKEN.
     */
    @Override
    protected int tokenize() throws IOException
    {
        int c = nextChar();

        if (c == EOF_CHAR)
        {
            return EOF_TOKEN;
        }

        // A byte order mark counts as white space.
        if (Character.isWhitespace(c) || c == 0xFEFF)
        {
            while (Character.isWhitespace(c = nextChar()) || c == 0xFEFF)
                ;
            // The first non-white character, or EOF_CHAR, goes back to the input for the next
            // token.
            pushBack(c);
            return SKIP_TOKEN;
        }

        // Preprocessor lines and line comments run to the end of the line (LF, CR or CR LF), which
        // is left to the white space rule, so a CR LF pair stays in one token.
        if (c == '#' || c == '/' && peekChar() == '/')
        {
            while ((c = nextChar()) != '\n' && c != '\r' && c != EOF_CHAR)
                ;
            pushBack(c);
            return SKIP_TOKEN;
        }

        if (c == '/' && peekChar() == '*')
        {
            nextChar();
            int previous = 0;
            while ((c = nextChar()) != EOF_CHAR)
            {
                if (previous == '*' && c == '/')
                {
                    return SKIP_TOKEN;
                }
                previous = c;
            }
            return ERROR_TOKEN;
        }

        if (isLetter(c))
        {
            while (isLetter(c = nextChar()) || isDigit(c))
                ;
            pushBack(c);
            // The pushBack above keeps the following character out of this text. With
            // isSkipKeywordSearch() true, every word comes back as IDENT, keywords included.
            Integer keyword = isSkipKeywordSearch() ? null
                : KEYWORDS.get(new String(buffer, tokenPos, currentPos - tokenPos));
            return keyword != null ? keyword : IDENT;
        }

        if (isDigit(c))
        {
            return number(c);
        }

        // A backslash escapes the next character; a literal ends on its own line.
        if (c == '"' || c == '\'')
        {
            int quote = c;
            while ((c = nextChar()) != quote)
            {
                // A pair such as \" or \\ does not end the literal. An escaped newline still fails
                // the check below.
                if (c == '\\')
                {
                    c = nextChar();
                }
                if (c == '\n' || c == EOF_CHAR)
                {
                    return ERROR_TOKEN;
                }
            }
            return quote == '"' ? STRINGLIT : CHARLIT;
        }

        int index = PUNCTUATION.indexOf(c);
        // Index 0 '(' gives LPAREN 25 and index 11 ',' gives COMMA 36, so PUNCTUATION must keep
        // token order.
        return index != -1 ? LPAREN + index : ERROR_TOKEN;
    }

    //-------------------------------------------------------------------------

    /**
     * Reads the literal that starts with the digit c: INTLIT in the forms Integer.decode reads
     * (42, 0x1F, 017), FLOATLIT with a fraction or an exponent (1.5, 2.0e3).
     */
    private int number(int c) throws IOException
    {
        int next = peekChar();
        if (c == '0' && (next == 'x' || next == 'X'))
        {
            nextChar();
            // "0x" with no hex digit after it is an error. The peek leaves that character unread.
            if (Character.digit(peekChar(), 16) == -1)
            {
                return ERROR_TOKEN;
            }
            while (Character.digit(c = nextChar(), 16) != -1)
                ;
            pushBack(c);
            return INTLIT;
        }

        // After a leading 0 only octal digits belong to the literal.
        int lastDigit = c == '0' ? '7' : '9';
        // "089" lexes as INTLIT "0" followed by INTLIT "89".
        while ((c = nextChar()) >= '0' && c <= lastDigit)
            ;
        if (c != '.' && c != 'e' && c != 'E')
        {
            pushBack(c);
            return INTLIT;
        }

        // A point needs no digits after it, so "1." is a FLOATLIT.
        if (c == '.')
        {
            while (isDigit(c = nextChar()))
                ;
        }
        if (c == 'e' || c == 'E')
        {
            c = nextChar();
            if (c == '+' || c == '-')
            {
                c = nextChar();
            }
            // "2e" or "2e+" with no digit is an error. The 'e' and sign already read stay in the
            // token, and only the non-digit goes back.
            if (!isDigit(c))
            {
                pushBack(c);
                return ERROR_TOKEN;
            }
            while (isDigit(c = nextChar()))
                ;
        }
        pushBack(c);
        return FLOATLIT;
    }

    //-------------------------------------------------------------------------

    private static boolean isLetter(int c)
    {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_';
    }

    private static boolean isDigit(int c)
    {
        return c >= '0' && c <= '9';
    }

    //-------------------------------------------------------------------------

    @Override
    public String decode(int token)
    {
        // Token numbers outside 0..37 throw ArrayIndexOutOfBoundsException.
        return TOKEN_NAMES[token];
    }

    @Override
    public int getNumberOfTokens()
    {
        return TOKEN_NAMES.length;
    }

    @Override
    public boolean isPrecious(int token)
    {
        // Tokens 2..34 are precious. SEMICOLON, COMMA and EXPORT (35..37) are not, which matches
        // the separators that leave no tree node.
        return token >= IDENT && token <= PLUS;
    }

    @Override
    public boolean isVariable(int token)
    {
        // Only IDENT and the literals CHARLIT..FLOATLIT (6..9) are variable. Keywords and
        // punctuation are not.
        return token == IDENT || token >= CHARLIT && token <= FLOATLIT;
    }

    //-------------------------------------------------------------------------
}
