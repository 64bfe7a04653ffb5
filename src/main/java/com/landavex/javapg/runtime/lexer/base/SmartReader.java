package com.landavex.javapg.runtime.lexer.base;

/**
 * Reader that picks a decoder from the first bytes of the stream. A zero byte or a byte order mark
 * selects UTF-16 or UTF-8. Otherwise the default decoder is used until the first byte of 0x80 or
 * above, which may switch the stream to UTF-8.
 */
public final class SmartReader extends java.io.Reader {
  private static final int BUFSIZE = 16*1024;
  
  private static final String SYSTEM_DEFAULT = System.getProperty("file.encoding");
  
  private static final String DEFAULT = "ISO-8859-1";
  private static final String UTF8 = "UTF-8";
  private static final String UTF16BE = "UTF-16BE";
  private static final String UTF16LE = "UTF-16LE";

/**
 * The following private constants describe the encoding that has been
 * determined for the stream.
 */
  // encoding not yet determined
  private static final int ENC_NONE = 0;
  // the default encoding
  private static final int ENC_DEFAULT = 1;
  // UTF-8 encoding
  private static final int ENC_UTF8 = 2;
  // Big Endian UTF-16 encoding
  private static final int ENC_UTF16BE = 3;
  // Little Endian UTF-16 encoding
  private static final int ENC_UTF16LE = 4;
  
  private final java.io.InputStream m_input;
  private byte[] m_buffer = new byte[BUFSIZE];
  
  /**
   * Number of valid bytes in the internal buffer.
   */
  private int m_validBytes = 0;
  
  /**
   * Offset of next valid byte in the internal buffer.
   */
  private int m_position = 0;
  
  /**
   * This flag is internal to this class and is used to indicate
   * if the end of the stream has been reached. Actually, it is 
   * associated with the {@code m_decoder.decode} method.
   */
  private boolean m_eofReached = false;
  
  private boolean m_yetToBeDeterminedIfEncodingIsUTF8 = false;
  
  private int m_encoding = ENC_NONE;
  
  private java.nio.charset.CharsetDecoder m_decoder = null;

  /**
   * The second half of a surrogate pair whose first half was all a read had room for, or -1.
   */
  private int m_pendingLowSurrogate = -1;

  
/**
 * The constructor saves the stream for reading.
 * @param input the stream to read from
 */
  public SmartReader(final java.io.InputStream input) {
    assert input != null : "Parameter 'input' of method 'SmartReader' must not be null";
    m_input = input;
  }

/**
 * This method closes the stream and releases all resources.
 */
  public void close() throws java.io.IOException {
    m_input.close();
  }
  
  private int unprocessedBytesInBuffer()
  {
    return m_validBytes - m_position;
  }
  
  /**
   * Every new decoder gets this policy. Malformed or unmappable input then becomes "?" instead of
   * an error result, so read does not fail on bad bytes.
   */
  private void decoderChanged()
  {
    assert m_decoder != null;
    
    m_decoder.onMalformedInput(java.nio.charset.CodingErrorAction.REPLACE);
    m_decoder.onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPLACE);
    m_decoder.replaceWith("?");
  }
  
  private void guessEncoding() {
    // Inspects buffer[0..2], so it must run before any byte is consumed; it consumes a byte order
    // mark.
    assert m_position == 0;
    
    // The fill step asks for at least 8 bytes, so this happens only when the whole stream is
    // shorter than 3 bytes.
    if (m_validBytes < 3)
    {
      m_encoding = ENC_DEFAULT;
    }
    else 
    {
      // ASCII text in big endian UTF-16 has a zero high byte first. The big endian test runs
      // first, so a stream starting 00 00 is treated as big endian.
      if ((m_buffer[0] == 0) || ((m_buffer[0] == (byte) 0xFE) && (m_buffer[1] == (byte) 0xFF))) 
      {
        m_encoding = ENC_UTF16BE;
        // A byte order mark selects the decoder but is not itself read.
        if (m_buffer[0] != 0) m_position = 2;
      }
      else if ((m_buffer[1] == 0) || ((m_buffer[0] == (byte) 0xFF) && (m_buffer[1] == (byte) 0xFE))) 
      {
        m_encoding = ENC_UTF16LE;
        if (m_buffer[1] != 0) m_position = 2;
      }
      else if ((m_buffer[0] == (byte) 0xEF) && (m_buffer[1] == (byte) 0xBB) && (m_buffer[2] == (byte) 0xBF)) 
      {
        m_encoding = ENC_UTF8;
        m_position = 3;
      }
      else 
      {
        m_encoding = ENC_DEFAULT;
      }
    }
    
    // Prefer ISO-8859-1 over the platform default when they differ. If it cannot be loaded,
    // m_decoder stays null and the ENC_DEFAULT case falls back to SYSTEM_DEFAULT.
    if ((m_encoding == ENC_DEFAULT) && !SYSTEM_DEFAULT.equals(DEFAULT))
    {
      try
      {
        m_decoder = java.nio.charset.Charset.forName(DEFAULT).newDecoder();
      } catch (java.nio.charset.UnsupportedCharsetException x)
      {
      }
    }
    
    switch (m_encoding)
    {
    default:
    case ENC_NONE:
      break;
    case ENC_UTF8:
      m_decoder = java.nio.charset.Charset.forName(UTF8).newDecoder();
      break;
    case ENC_UTF16BE:
      m_decoder = java.nio.charset.Charset.forName(UTF16BE).newDecoder();
      break;
    case ENC_UTF16LE:
      m_decoder = java.nio.charset.Charset.forName(UTF16LE).newDecoder();
      break;
    case ENC_DEFAULT:
      if (m_decoder == null)
      {
        m_decoder = java.nio.charset.Charset.forName(SYSTEM_DEFAULT).newDecoder();
      }
      
      // Only the default encoding is rechecked. In read, bytes below 0x80 are then copied
      // directly, and the first higher byte decides between UTF-8 and the default decoder.
      m_yetToBeDeterminedIfEncodingIsUTF8 = true;
      break;
    }
    
    assert m_decoder != null;
    decoderChanged();
  }

/**
 * Reads characters into a portion of the given array, determining the
 * encoding of the stream on first use.
 * @param cbuf the destination character array
 * @param off  the offset in the character array
 * @param len  the maximum number of characters to read, must be positive
 * @return the number of characters that were read, or -1 upon end of stream
 */
  public int read(final char[] cbuf, int off, final int len) throws java.io.IOException {
    assert len > 0 : "no buffer space given";
    
    if (m_pendingLowSurrogate != -1)
    {
      cbuf[off] = (char) m_pendingLowSurrogate;
      m_pendingLowSurrogate = -1;
      return 1;
    }
    
    do
    {
      // Keeps up to 8 bytes ahead, so guessEncoding sees 3 bytes and checkEncoding sees a complete
      // 4-byte sequence, unless the stream ends first.
      fillBufferWithAtLeastEightBytesIfPossible();
      
      if (unprocessedBytesInBuffer() == 0)
      {
        assert m_eofReached;
        return -1;
      }
      
      if (m_encoding == ENC_NONE)
      {
        guessEncoding();
        // Checks again whether bytes are left after a byte order mark.
        continue;
      }
      
      java.nio.CharBuffer destination = java.nio.CharBuffer.wrap(cbuf, off, len);
      
      if (m_yetToBeDeterminedIfEncodingIsUTF8)
      {
        while (unprocessedBytesInBuffer() > 0 && destination.remaining() > 0)
        {
          final byte b = m_buffer[m_position];
          
          // Bytes are signed, so a negative value is 0x80 or above. The refill moves data to the
          // buffer start but keeps this byte at m_position. The break leaves it unconsumed for the
          // decoder below.
          if (b < 0)
          {
            fillBufferWithAtLeastEightBytesIfPossible();
            checkEncoding(b);
            break;
          }
          
          // b < 0x80
          destination.put((char) b);
          ++m_position;
        }
        
        {
          final int numberOfCharactersProduced = len - destination.remaining();
          
          // If nothing was copied, fall through and let the decoder, possibly just switched to
          // UTF-8, handle the byte at m_position.
          if (numberOfCharactersProduced > 0) return numberOfCharactersProduced;
        }
      }
      
      java.nio.ByteBuffer source = java.nio.ByteBuffer.wrap(m_buffer, m_position, m_validBytes - m_position);
      // Passing m_eofReached as endOfInput makes the decoder hold back an incomplete trailing
      // sequence until more bytes have been read.
      java.nio.charset.CoderResult result = m_decoder.decode(source, destination, m_eofReached);
      
      if (!((result == java.nio.charset.CoderResult.UNDERFLOW) || (result == java.nio.charset.CoderResult.OVERFLOW)))
        throw new java.io.UnsupportedEncodingException("Expecting: " + m_decoder.charset().name());
      
      // The source wraps the buffer from m_position, so the remaining bytes count back from
      // m_validBytes. Example: 100 valid bytes, position 40, 3 left over gives a new position of
      // 97.
      final int newPosition = m_validBytes - source.remaining();
      
      if (newPosition == m_position)
      {
        // Underflow without progress means an incomplete sequence sits at the buffer end, so loop
        // and refill. At end of stream this would repeat forever, hence the exception. Overflow
        // without progress means a surrogate pair and room for one character: its first half is
        // returned now, its second with the next read.
        if (result == java.nio.charset.CoderResult.UNDERFLOW  && !m_eofReached) continue;
        else if (result == java.nio.charset.CoderResult.OVERFLOW)
        {
          final char[] pair = new char[2];
          m_decoder.decode(source, java.nio.CharBuffer.wrap(pair), m_eofReached);
          m_position = m_validBytes - source.remaining();
          cbuf[off] = pair[0];
          m_pendingLowSurrogate = pair[1];
          return 1;
        }
        else throw new java.io.IOException("Decoding of stream content did not consume any input while decoding with " + m_decoder.charset().name());
      }
      
      m_position = newPosition;
      
      {
        final int numberOfCharactersProduced = len - destination.remaining();
        if (numberOfCharactersProduced > 0) return numberOfCharactersProduced;
      }
      
      // if no characters are generated we will have to read more input or repeat decoding.
    }
    
    while (true);
  }

  /**
   * Called with b at m_position. UTF-8 is adopted permanently only if b is a lead byte and all its
   * continuation bytes are present. Any other outcome stops the check for the rest of the stream.
   */
  private void checkEncoding(byte b)
  {
    // Check whether the byte introduces a UTF-8 multi-byte sequence:
    // 110xxxxx (hex 0xC0-0xDF) is followed by 1 byte,
    // 1110xxxx (hex 0xE0-0xEF) is followed by 2 bytes,
    // 11110xxx (hex 0xF0-0xF7) is followed by 3 bytes;
    // hex 0xF8-0xFF are not valid introducers.

    final int upperHalfByte = b & 0xF0;
    final int lowerHalfByte = b & 0xF;

    int followingBytes = 0;

    // check if we make multibyte encoding introducing bytes
    switch (upperHalfByte)
    {
    case 0xD0:
      {
        followingBytes = 1;
        break;
      }

    case 0xC0:
      {
        followingBytes = 1;
        break;
      }

    case 0xE0:
      {
        followingBytes = 2;
        break;
      }

    case 0xF0:
      {
        // exclude invalid bytes
        if (lowerHalfByte < 8) followingBytes = 3;

        break;
      }
    }

    if (followingBytes == 0)
    {
      // in all other cases we decide we don't have an UTF-8 encoding
      m_yetToBeDeterminedIfEncodingIsUTF8 = false;
    }
    else
    {
      // all following bytes must be available and of the form 10xxxxxx
      if (unprocessedBytesInBuffer() >= followingBytes + 1)
      {
        for (int i = 1; i <= followingBytes; ++i)
        {
          if ((m_buffer[m_position + i] & 0xC0) != 0x80)
          {
            m_yetToBeDeterminedIfEncodingIsUTF8 = false;
            break;
          }
        }

        if (m_yetToBeDeterminedIfEncodingIsUTF8)
        {
          m_encoding = ENC_UTF8;
          m_decoder = java.nio.charset.Charset.forName(UTF8).newDecoder();
          decoderChanged();

          // no further UTF-8 checking necessary
          m_yetToBeDeterminedIfEncodingIsUTF8 = false;
        }
      }
      else
      {
        m_yetToBeDeterminedIfEncodingIsUTF8 = false;
      }
    }
  }
  
  private void fillBufferWithAtLeastEightBytesIfPossible() throws java.io.IOException
  {
    while (!m_eofReached && unprocessedBytesInBuffer() < 8)
    {
      // When everything has been consumed there is nothing to move. The subtraction below then
      // resets m_validBytes to 0.
      if (m_position > 0 && m_position < m_validBytes) 
      {
        // Move unprocessed characters to the beginning of the buffer
        System.arraycopy(m_buffer, m_position, m_buffer, 0, m_validBytes - m_position);
      }
      
      // Example: 100 valid bytes at position 95 leaves 5 bytes at the front and m_validBytes = 5.
      m_validBytes -= m_position;
      m_position = 0;
      
      // After compaction fewer than 8 bytes remain, so the requested length is never zero. Short
      // reads just loop again.
      final int bytesRead = m_input.read(m_buffer, m_validBytes, BUFSIZE - m_validBytes);
      
      if (bytesRead == -1)
      {
        m_eofReached = true;
      }
      else
      {
        m_validBytes += bytesRead;
      }
    }
    
  }
}
