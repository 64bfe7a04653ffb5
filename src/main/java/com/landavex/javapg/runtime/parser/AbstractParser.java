package com.landavex.javapg.runtime.parser;

import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.messaging.Position;
import com.landavex.javapg.runtime.tree.InnerNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Abstract superclass for parser implementations.
 */
public abstract class AbstractParser
{
  /*-------------------------------------------------------------------------*/
  /*** protected Members. ****************************************************/
  /*-------------------------------------------------------------------------*/

  protected MessageReporter m_Rep;
  protected MessageBuilder m_Msg;
  protected ILexer m_Lexer;

  /*-------------------------------------------------------------------------*/
  /*** Parser Constructor. **********************************************/
  /*-------------------------------------------------------------------------*/

  public AbstractParser(Class<? extends ILexer> lexerClass, MessageReporter rep)
  {
    // getDefaultReporter runs from this constructor, so an override in a subclass runs before that
    // subclass's own field initializers.
    if (rep == null) rep = getDefaultReporter();
    m_Rep = rep;

    m_Msg = new MessageBuilder("com.landavex.javapg.runtime.Messages", rep);

    try
    {
      // The lexer class needs an accessible no-argument constructor. Any failure is wrapped as an
      // unchecked exception.
      m_Lexer = lexerClass.newInstance();
    }
    catch (Exception e)
    {
      throw new RuntimeException("Cannot create lexer instance", e);
    }
  }

  /*-------------------------------------------------------------------------*/
  /*** Methods. *************************************************************/
  /*-------------------------------------------------------------------------*/

  /**
   * @return the lexer of this parser
   */
  public ILexer getLexer()
  {
    return m_Lexer;
  }

  protected MessageReporter getDefaultReporter()
  {
    return new MessagePrinter(System.err);
  }

  /**
   * Get the MessageBuilder of this parser.
   */
  public MessageBuilder getMessageBuilder()
  {
    return m_Msg;
  }

  /**
   * Get messageReporter associated with this parser.
   **/
  public MessageReporter getMessageReporter()
  {
    return m_Rep;
  }

  /**
   * Hook run at the start of every parse overload, before any input is assigned to the lexer.
   */
  protected void init()
  {
  }

  /**
   * A missing file or unknown charset is reported and yields null instead of an exception.
   * parse(String) reports a missing file but rethrows it.
   */
  public InnerNode parse(String fileName, String charSet) throws IOException
  {
    init();
    try
    {
      m_Lexer.assignInput(fileName, charSet);
    }
    catch (java.io.FileNotFoundException e)
    {
      m_Msg.writeSafe(2, null, "FileNotFound", fileName);
      return null;
    }
    catch (java.io.UnsupportedEncodingException e2)
    {
      m_Msg.writeSafe(2, null, "EncodingNotFound", charSet);
      return null;
    }
    return parse();
  }

  /**
   * Parse content of an input stream.
   * 
   * @param fileName
   *        the name that should be used to inform the user about
   * @return an inner node denoting the root node of the parse tree
   */

  public InnerNode parse(InputStream inp, String fileName) throws IOException
  {
    init();
    m_Lexer.assignInput(inp, fileName);
    return parse();
  }

  /**
   * Parse content of a file
   * 
   * @param fileName
   *        name of the file to parse
   * @return an inner node denoting the root node of the parse tree
   * @throws IOException
   */
  public InnerNode parse(String fileName) throws IOException
  {
    init();
    try
    {
      m_Lexer.assignInput(fileName);
    }
    catch (java.io.FileNotFoundException ex)
    {
      m_Msg.writeSafe(2, null, "FileNotFound", fileName);
      throw ex;
    }

    return parse();
  }

  /**
   * Parse content of a reader .
   * 
   * @param name
   *        the name that should be used to inform the user about
   * @return an inner node denoting the root node of the parse tree
   */
  public InnerNode parse(Reader input, String name)
  throws IOException
  {
    init();
    m_Lexer.assignInput(input, name);
    return parse();
  }

  /**
   * Parse the currently assigned input. Read errors are reported and rethrown.
   * 
   * @return the root node of the parse tree
   */
  public InnerNode parse()
  throws java.io.IOException
  {
    // The lexer is initialised for each parse. An IOException is reported with the lexer's current
    // position and then rethrown, so the caller sees it too.
    try
    {
      m_Lexer.init();
      return doParse();
    }
    catch (java.io.IOException ex)
    {
      m_Msg.writeSafe(2, m_Lexer.getPosition(), "ReadError", ex.getMessage());
      throw ex;
    }

  }

  public Position getPosition()
  {
    return m_Lexer.getPosition();
  }

  // methods to implement

  /**
   * Do the parsing for the current assigned input
   */
  protected abstract InnerNode doParse()
  throws java.io.IOException;

}
