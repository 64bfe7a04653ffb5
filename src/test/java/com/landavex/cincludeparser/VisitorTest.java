/*
 * Tests how declarations become model types. Each test parses a small header through Processed and
 * compares the toString output of exported variables, function parameters or struct members.
 * functions() joins each exported function's name with its parameter types.
 */
package com.landavex.cincludeparser;

import static org.junit.Assert.assertEquals;

import com.landavex.cincludeparser.model.Function;
import com.landavex.cincludeparser.model.Model;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VisitorTest
{
  private static String functions(Model model)
  {
    List<String> result = new ArrayList<>();
    for (Function f : model.getExportedFunctions())
      result.add(f.getName() + " " + f.getParameterTypes());
    return result.toString();
  }

  @Test
  public void typedefPointerLevelsNameAnAnonymousStruct()
  {
    // The anonymous struct is named from the typedef with one _ptr stripped per pointer level, so
    // thing_ptr_ptr gives struct thing.
    Model model = new Processed("typedef struct { int a; } **thing_ptr_ptr;\ntypedef int *int_ptr;\n"
      + "thing_ptr_ptr t;\nint_ptr i;\nexport t, i;").model;
    assertEquals("[ptr to ptr to struct thing t, ptr to int i]", model.getExportedVariables().toString());
  }

  @Test
  public void bitFieldWidths()
  {
    // A bits field of width 1 becomes boolean, and (1) also counts as width 1. A wider field gives
    // int, and a field with no width gives long.
    Model model = new Processed("struct flags { bits on : 1; bits mode : 4; bits mask : (1); bits raw; };\n"
      + "struct flags f;\nexport f;").model;
    assertEquals("[boolean on, int mode, boolean mask, long raw]",
      model.getExportedTypes().iterator().next().getMembers().toString());
  }

  @Test
  public void arraySizes()
  {
    // Only expressions made of literals are evaluated, e.g. 0x10 + 2 = 18. A cast of an undeclared
    // name, or sizeof, leaves the array size unknown.
    Model model = new Processed("int a[0x10 + 2];\nint b[(int) MAX + 1];\nint c[sizeof(x)];\n"
      + "export a, b, c;").model;
    assertEquals("[array[18] of int a, array of int b, array of int c]",
      model.getExportedVariables().toString());
  }

  @Test
  public void functionParameters()
  {
    Model model = new Processed("int none(void);\nint callback(void (*cb)(int x));\n"
      + "int arrays(int a[4], int **b, char c[]);\nexport none, callback, arrays;").model;
    // callback is absent because its function-pointer parameter keeps it out of the exports.
    // none(void) has an empty list, and char c[] stays an array of char rather than String.
    assertEquals("[none [], arrays [array[4] of int, ptr to ptr to int, array of char]]", functions(model));
  }

  @Test
  public void unknownTypesAreSkipped()
  {
    // Using FILE * drops f and close without printing any message, while the unknown foo inside
    // the struct is reported and drops only that member.
    Processed processed = new Processed("FILE *f;\nint close(FILE *f);\nstruct s { foo x; int y; };\n"
      + "export f, close, s;");
    assertEquals("test.h:3:12: error: Unknown type foo\n", processed.printed);
    assertEquals("[]", processed.model.getExportedVariables().toString());
    assertEquals("[]", functions(processed.model));
    assertEquals("[int y]", processed.model.getExportedTypes().iterator().next().getMembers().toString());
  }

  @Test
  public void namedUnionIsExportedByName()
  {
    Model model = new Processed("union value { int i; float f; };\nexport value;").model;
    assertEquals("[union value]", model.getExportedTypes().toString());
  }
}
