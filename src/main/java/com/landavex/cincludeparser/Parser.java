/*
 * Parses C header text with the generated parser, printing its messages to standard output, then
 * walks the resulting tree with a Visitor that builds the Model. Returns null if the parser
 * produces no tree or reading fails with an IOException.
 */
package com.landavex.cincludeparser;

import com.landavex.cincludeparser.generated.CIncludeParser;
import com.landavex.cincludeparser.model.Model;
import com.landavex.javapg.runtime.messaging.MessagePrinter;
import com.landavex.javapg.runtime.tree.InnerNode;

import java.io.IOException;
import java.io.StringReader;

public class Parser
{
  public static Model process(String source, String path)
  {
    CIncludeParser aParser = new CIncludeParser(new MessagePrinter(System.out));

    try
    {
      InnerNode root = aParser.parse(new StringReader(source), path);

      if (root == null)
      {
        return null;
      }

      Visitor visitor = new Visitor(aParser.getMessageReporter());
      root.accept(visitor);
      return visitor.getModel();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    return null;
  }
}
