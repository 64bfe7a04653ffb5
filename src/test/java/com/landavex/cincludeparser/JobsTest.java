package com.landavex.cincludeparser;

import static org.junit.Assert.assertEquals;

import com.landavex.cincludeparser.model.Enumeration;
import com.landavex.cincludeparser.model.Function;
import com.landavex.cincludeparser.model.Model;
import com.landavex.cincludeparser.model.StructuredType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The library called as a caller calls it.
 */
public class JobsTest
{
  private static final String SHAPES = "src/test/resources/shapes.h";

  @Test
  public void headerToModel() throws IOException
  {
    String source = new String(Files.readAllBytes(Paths.get(SHAPES)), StandardCharsets.UTF_8);
    Model model = new Processed(source).model;

    List<String> functions = new ArrayList<>();
    for (Function f : model.getExportedFunctions())
      functions.add(f.getName() + ": " + f.getReturnType() + " " + f.getParameterTypes());
    assertEquals(Arrays.asList("make_shape: ptr to struct shape [enum shape_kind_tag, String]",
      "free_shape: void [ptr to struct shape]", "kind_of: enum shape_kind_tag [ptr to struct shape]"),
      functions);
    assertEquals("[long shape_count, array[12] of int table]", model.getExportedVariables().toString());

    StructuredType shape = model.getExportedTypes().iterator().next();
    assertEquals("struct shape", shape.toString());
    assertEquals("[enum shape_kind_tag kind, boolean visible, int layer, String name]",
      shape.getMembers().toString());
    assertEquals("[struct shape_circle, struct shape_polygon]", shape.getVariants().toString());
    assertEquals("[enum shape_kind_tag]", model.getExportedEnumerations().toString());
  }

  @Test
  public void enumerations()
  {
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

    assertEquals(Arrays.asList("RED", "red_1", "Red_1_1"), color.getMembers());
    assertEquals(3, color.getConstants().size());
    assertEquals(Integer.valueOf(16), color.getConstants().get("GREEN"));
    assertEquals(Integer.valueOf(15), color.getConstants().get("BLUE"));
    assertEquals(Integer.valueOf(12), color.getConstants().get("CYAN"));
  }
}
