/*
 * Tests the shape of the generated parser's tree and its error paths. A shared reporter records
 * each message as "line:column text", or as the bare text when the position is null. childNames
 * lists the node names of an inner node's children.
 */
package com.landavex.cincludeparser.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Node;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CIncludeParserTest
{
  private final List<String> messages = new ArrayList<>();
  private final CIncludeParser parser = new CIncludeParser((severity, position, message) ->
    messages.add((position == null ? "" : position.getLine() + ":" + position.getColumn() + " ") + message));

  private static List<String> childNames(Node node)
  {
    List<String> names = new ArrayList<>();
    for (Node child : ((InnerNode) node).getChildren())
      names.add(child.getNodeName());
    return names;
  }

  @Test
  public void treeHoldsPreciousTokensAndListsInOrder() throws IOException
  {
    // The export statement has no closing semicolon, yet it parses with no message.
    InnerNode root = parser.parse(new StringReader(
      "int x[], y = 1;\nint f(int a, char *b);\nexport x, f"), "t.h");
    assertEquals(Arrays.asList("Decl", "Decl", "Export"), childNames(root));
    // Export keeps only the listed identifiers, not the commas between them.
    assertEquals(Arrays.asList("IDENT", "IDENT"), childNames(root.getChild("Export")));

    // The path goes from the first Decl through its first child to child 1, the variable list of
    // "int x[], y = 1".
    InnerNode varList = (InnerNode) ((InnerNode) ((InnerNode) root.getChildAt(0)).getChildAt(0)).getChildAt(1);
    assertEquals(Arrays.asList("VarListEntry", "VarListEntry"), childNames(varList));
    // x[] keeps its brackets as tokens after the VarListItem, while y = 1 keeps ASSIGN and an
    // Initializer.
    assertEquals(Arrays.asList("VarListItem", "LBRACKET", "RBRACKET"),
      childNames(((InnerNode) varList.getChildAt(0)).getChildAt(0)));
    assertEquals(Arrays.asList("VarListElem", "ASSIGN", "Initializer"), childNames(varList.getChildAt(1)));

    InnerNode function = (InnerNode) ((InnerNode) ((InnerNode) root.getChildAt(1)).getChildAt(0)).getChild("Function");
    assertEquals(Arrays.asList("Parameter", "Parameter"), childNames(function.getChild("ParameterList")));

    // Input holding only a comment gives an empty root, not null.
    assertEquals(0, parser.parse(new StringReader("// nothing"), "t.h").size());
    assertEquals(0, messages.size());
  }

  @Test
  public void syntaxErrorAtEndOfInput() throws IOException
  {
    assertNull(parser.parse(new StringReader("int a"), "t.h"));
    // At end of input the error is placed just past the last character, at column 6 after "int a".
    assertEquals(Arrays.asList("1:6 Syntax error"), messages);
  }

  @Test
  public void missingFile() throws IOException
  {
    try
    {
      // Without an encoding, a missing file throws FileNotFoundException. With an encoding, parse
      // returns null instead. Both paths report the message.
      parser.parse("missing.h");
      fail();
    }
    catch (FileNotFoundException expected)
    {
    }
    assertNull(parser.parse("missing.h", "UTF-8"));
    assertEquals(Arrays.asList("File not found: missing.h", "File not found: missing.h"), messages);
  }

  @Test
  public void readErrorIsReportedAndRethrown()
  {
    Reader failing = new Reader()
    {
      @Override
      public int read(char[] buffer, int offset, int length) throws IOException
      {
        // Every read fails, so the first buffer fill fails at 1:1; the message is reported and the
        // IOException is rethrown.
        throw new IOException("disk gone");
      }

      @Override
      public void close()
      {
      }
    };
    try
    {
      parser.parse(failing, "t.h");
      fail();
    }
    catch (IOException expected)
    {
      assertEquals(Arrays.asList("1:1 Read error: disk gone"), messages);
    }
  }
}
