/*
 * Tests that SmartReader chooses an input stream's encoding from its bytes. Text encoded as UTF-8
 * with or without a byte order mark, as Latin-1, or as UTF-16 in either byte order with or without
 * a mark must read back as the same characters, with any mark dropped.
 */
package com.landavex.javapg.runtime.lexer.base;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SmartReaderTest
{
    private static String read(String text, Charset charset) throws IOException
    {
        // read() returns one char at a time until -1, so the whole stream is decoded.
        Reader reader = new SmartReader(new ByteArrayInputStream(text.getBytes(charset)));
        StringBuilder result = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1)
        {
            result.append((char) c);
        }
        return result.toString();
    }

    @Test
    public void utf8OrLatin1() throws IOException
    {
        assertEquals("int \u00e9;", read("int \u00e9;", StandardCharsets.UTF_8));
        assertEquals("int \u00e9;", read("\uFEFFint \u00e9;", StandardCharsets.UTF_8));
        // The Latin-1 é byte followed by ';' is not valid UTF-8, so this case passes only if the
        // reader falls back to Latin-1.
        assertEquals("int \u00e9;", read("int \u00e9;", StandardCharsets.ISO_8859_1));
    }

    @Test
    public void utf16WithOrWithoutByteOrderMark() throws IOException
    {
        // Without a mark, UTF-16 must still be recognised, in either byte order.
        assertEquals("int \u00e9;", read("int \u00e9;", StandardCharsets.UTF_16LE));
        assertEquals("int \u00e9;", read("int \u00e9;", StandardCharsets.UTF_16BE));
        assertEquals("int \u00e9;", read("\uFEFFint \u00e9;", StandardCharsets.UTF_16LE));
        assertEquals("int \u00e9;", read("\uFEFFint \u00e9;", StandardCharsets.UTF_16BE));
    }
}
