/*
 * End-to-end tests of the header library, run as a caller would run it. Most tests build a Model
 * through Processed, which runs Parser.process under the name test.h and captures what it prints.
 * One test calls CIncludeParser directly with a lambda reporter. The expected toString strings fix
 * the model's rules for naming variants, enum members, Java and JNI types, and for dropping
 * unknown declarations.
 */
package com.landavex.cincludeparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landavex.cincludeparser.generated.CIncludeParser;
import com.landavex.cincludeparser.model.Enumeration;
import com.landavex.cincludeparser.model.Function;
import com.landavex.cincludeparser.model.Member;
import com.landavex.cincludeparser.model.Model;
import com.landavex.cincludeparser.model.StructuredType;
import com.landavex.cincludeparser.model.Type;
import com.landavex.cincludeparser.model.Variant;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * One test a use of the library, called as a caller calls it.
 */
public class ParserTest
{
  /**
   * The path is relative, so the tests must run with the project root as the working directory.
   */
  private static final String SHAPES = "src/test/resources/shapes.h";

  @Test
  public void headerToModel() throws IOException
  {
    String source = new String(Files.readAllBytes(Paths.get(SHAPES)), StandardCharsets.UTF_8);
    Model model = new Processed(source).model;

    List<String> functions = new ArrayList<>();
    for (Function f : model.getExportedFunctions())
      functions.add(f.getName() + ": " + f.getReturnType() + " " + f.getParameterTypes());
    // A char * parameter shows as String and a struct pointer as "ptr to struct shape".
    assertEquals(Arrays.asList("make_shape: ptr to struct shape [enum shape_kind_tag, String]",
      "free_shape: void [ptr to struct shape]", "kind_of: enum shape_kind_tag [ptr to struct shape]"),
      functions);
    // A variable prints as type then name, and an array keeps its declared size of 12.
    assertEquals("[long shape_count, array[12] of int table]", model.getExportedVariables().toString());

    // Only the first exported type is checked, so struct shape must come first in iteration order.
    StructuredType shape = model.getExportedTypes().iterator().next();
    assertEquals("struct shape", shape.toString());
    assertEquals("[enum shape_kind_tag kind, boolean visible, int layer, String name]",
      shape.getMembers().toString());
    assertEquals("[struct shape_circle, struct shape_polygon]", shape.getVariants().toString());
    assertEquals("[enum shape_kind_tag]", model.getExportedEnumerations().toString());
  }

  @Test
  public void variantStructs()
  {
    // The union member named variant holds one struct per variant. Inside it, the path struct has
    // its own variant union, which gives a second level of variants.
    Model model = new Processed("struct shape { int kind; union {\n"
      + "  struct { int radius; } circle;\n"
      + "  struct { int n; union { struct { int a; } open; struct { int b; } closed; } variant; } path;\n"
      + "} variant; };\n"
      + "struct shape *make(void);\nexport make;").model;

    StructuredType shape = model.getExportedTypes().iterator().next();
    // Only kind stays on shape itself; the variant union's members move to Variant subclasses.
    assertEquals("[int kind]", shape.getMembers().toString());
    Variant circle = shape.getVariants().get(0);
    assertEquals("shape_circle", circle.getName());
    // A variant member keeps its full C path as its name: union member, then struct member, then
    // field.
    assertEquals("[int variant.circle.radius]", circle.getMembers().toString());
    assertEquals("shape", circle.getBaseClassName());

    Variant path = shape.getVariants().get(1);
    assertEquals("[int variant.path.n]", path.getMembers().toString());
    // Nested variant names join every level, e.g. shape + path + open gives shape_path_open.
    assertEquals("[struct shape_path_open, struct shape_path_closed]", path.getVariants().toString());
    Variant closed = path.getVariants().get(1);
    assertEquals("[int variant.path.variant.closed.b]", closed.getMembers().toString());
    // A nested variant's base class is its parent variant's name in camel case, so shape_path
    // becomes shapePath, while a top-level variant's base is plain shape.
    assertEquals("shapePath", closed.getBaseClassName());
  }

  @Test
  public void enumerations()
  {
    // pick and grow are exported and count is not. The assertions expect color_kind_tag, whose
    // typedef color_kind is byte, and size_tag to be exported, but not unused_tag.
    Model model = new Processed(
      "enum color_kind_tag { RED, red, Red, GREEN = 0x10, BLUE = 017, CYAN = 12, TEAL = GREEN };\n"
      + "typedef byte color_kind;\n"
      + "enum size_tag { SMALL };\nenum unused_tag { NONE };\n"
      + "color_kind pick(void);\nvoid grow(enum size_tag s);\nint count(enum unused_tag u);\n"
      + "export pick, grow;").model;

    Iterator<Enumeration> exported = model.getExportedEnumerations().iterator();
    Enumeration color = exported.next();
    assertEquals("enum color_kind_tag", color.toString());
    assertEquals("enum size_tag", exported.next().toString());
    assertEquals(false, exported.hasNext());

    // Only the entries without an initializer are members. A name that clashes regardless of case
    // gets _1 appended to its current name, repeatedly: red clashes with RED and becomes red_1.
    // Red clashes with RED and becomes Red_1, which clashes with red_1 and becomes Red_1_1.
    assertEquals(Arrays.asList("RED", "red_1", "Red_1_1"), color.getMembers());
    // Entries with a numeric initializer go to the constants map: 0x10 is 16, octal 017 is 15, and
    // 12 is 12. TEAL = GREEN is not a number and is kept nowhere, so the map holds 3 entries.
    assertEquals(3, color.getConstants().size());
    assertEquals(Integer.valueOf(16), color.getConstants().get("GREEN"));
    assertEquals(Integer.valueOf(15), color.getConstants().get("BLUE"));
    assertEquals(Integer.valueOf(12), color.getConstants().get("CYAN"));
  }

  @Test
  public void errorReports()
  {
    Processed syntaxError = new Processed("int a;\nint b c;\n");
    assertNull(syntaxError.model);
    assertEquals("test.h:2:7: error: Syntax error\n", syntaxError.printed);

    // The unknown type is reported, and only its declaration is dropped: x vanishes from the
    // exports while a and y stay.
    Processed unknownType = new Processed("int a;\n  foo x;\nint y;\nexport a, x, y;");
    assertEquals("test.h:2:3: error: Unknown type foo\n", unknownType.printed);
    assertEquals("[int a, int y]", unknownType.model.getExportedVariables().toString());
  }

  @Test
  public void filesStreamsAndEncodings() throws IOException
  {
    List<String> messages = new ArrayList<>();
    // The lambda reporter collects only the message texts, so nothing is printed.
    CIncludeParser parser = new CIncludeParser((severity, position, message) -> messages.add(message));

    InnerNode root = parser.parse(SHAPES);
    // shapes.h names five identifiers in its export statement.
    assertEquals(5, ((InnerNode) root.getChild("Export")).size());
    assertTrue(root.dump().startsWith("InnerNodeName: Unit\n"));
    // ISO-8859-1 decodes any byte sequence, so reading by this charset name must always yield a
    // tree.
    assertNotNull(parser.parse(SHAPES, "ISO-8859-1"));
    byte[] utf16 = "\uFEFFint x;".getBytes(StandardCharsets.UTF_16LE);
    // The stream starts with a UTF-16LE byte order mark, which the parse has to recognise before
    // it can find the lexeme x.
    InnerNode utf16Root = parser.parse(new ByteArrayInputStream(utf16), "x.h");
    assertTrue(utf16Root.dump().contains("Lexeme:   x\n"));
    // The byte order mark is not read, so it takes no column.
    assertEquals(1, utf16Root.getPosition().getColumn());
    // The Param of f(void) has no children; for-each walks it like any other node.
    assertEquals(18, count(parser.parse(new StringReader("int f(void);"), "x.h")));
    // A character outside the BMP where the lexer's 4096-character buffer has room for one more.
    StringBuilder comment = new StringBuilder("/*");
    // The comment is padded so that the emoji's high surrogate lands at index 4095, the buffer's
    // last slot, and its low surrogate falls into the next fill.
    while (comment.length() < 4095)
      comment.append(' ');
    byte[] wide = (comment + "\uD83D\uDE00 */ int x;").getBytes(StandardCharsets.UTF_8);
    assertNotNull(parser.parse(new ByteArrayInputStream(wide), "x.h"));
    // None of the parses above reported anything.
    assertEquals(0, messages.size());

    // An unknown charset name makes parse report the problem and return null instead of throwing.
    assertNull(parser.parse(SHAPES, "NO-SUCH-CHARSET"));
    assertEquals(Arrays.asList("Unknown encoding: NO-SUCH-CHARSET"), messages);
  }

  /**
   * Counts a node and the nodes under it, walking the tree with for-each.
   */
  private static int count(InnerNode node)
  {
    // The node counts 1 and each leaf below it counts 1, so leaves need no recursion.
    int result = 1;
    for (Node child : node)
      result += child instanceof InnerNode ? count((InnerNode) child) : 1;
    return result;
  }

  @Test
  public void javaAndJniNames()
  {
    Model model = new Processed("struct a_point { int final; char *an_label; };\n"
      + "struct a_point *get_a_point(char *name, int *values, double weights[4], struct a_point p);\n"
      + "export get_a_point;").model;

    Function f = model.getExportedFunctions().get(0);
    assertEquals("getAPoint", f.getJavaName());
    List<String> types = new ArrayList<>();
    types.add(f.getReturnType().getJavaName() + " " + f.getReturnType().getJniName());
    for (Type t : f.getParameterTypes())
      types.add(t.getJavaName() + " " + t.getJniName());
    // char * maps to String/jstring, and int * maps to int[] just like a declared array. A struct
    // by pointer and a struct by value both map to Point/jobject.
    assertEquals(Arrays.asList("Point jobject", "String jstring", "int[] jintArray",
      "double[] jdoubleArray", "Point jobject"), types);

    List<String> members = new ArrayList<>();
    for (Member m : model.getExportedTypes().iterator().next().getMembers())
      members.add(m.getJavaName() + " " + m.getType().getJniName());
    // final, a Java keyword, gets the is prefix, and the char * member's JNI type is jstring.
    assertEquals(Arrays.asList("isFinal jint", "Label jstring"), members);
  }
}
