/*
 * Tests model classes, some directly and some through small headers. The headers cover flattened
 * nested members, variant members and unions holding their own variant members; the direct calls
 * cover pointer and unsigned mapping and Java naming. exportedType returns the first exported type
 * of a parsed header.
 */
package com.landavex.cincludeparser.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.landavex.cincludeparser.Processed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModelTest
{
  private static StructuredType exportedType(String header)
  {
    return new Processed(header).model.getExportedTypes().iterator().next();
  }

  @Test
  public void anonymousMembersAreFlattenedAndVoidPointersDropped()
  {
    // The named inner struct flattens into the dotted name inner.a, whose Java name is inner_a.
    // The anonymous union's member keeps its plain name, and the void * member is dropped.
    StructuredType s = exportedType("struct s { struct { int a; } inner; union { long l; }; void *hidden; };\n"
      + "export s;");
    assertEquals("[int inner.a, long l]", s.getMembers().toString());
    assertEquals("inner_a", s.getMembers().get(0).getJavaName());
  }

  @Test
  public void variantMembersNamedKindKeepTheirVariantName()
  {
    // A variant member named kind is prefixed with its variant's name and becomes circleKind.
    Variant circle = exportedType("struct shape { union { struct { int r; int kind; } circle; } variant; };\n"
      + "export shape;").getVariants().get(0);
    List<String> names = new ArrayList<>();
    for (Member m : circle.getMembers())
      names.add(m.getJavaName());
    assertEquals(Arrays.asList("r", "circleKind"), names);
  }

  @Test
  public void aUnionHoldsItsVariantMembersItself()
  {
    // In a union, the variant union's members stay on the union itself under a variant. prefix, so
    // no Variant subclasses are made.
    StructuredType value = exportedType("union value { int tag; union { int i; float f; } variant; };\n"
      + "export value;");
    assertEquals("[int tag, int variant.i, float variant.f]", value.getMembers().toString());
    assertEquals(0, value.getVariants().size());
  }

  @Test
  public void pointers()
  {
    // char * becomes STRING and void * the generic POINTER. A pointer to an array moves into the
    // element type, giving an array of String.
    assertSame(BasicType.STRING, PointerTo.get(BasicType.CHAR));
    assertSame(BasicType.POINTER, PointerTo.get(BasicType.VOID));
    assertEquals("array[4] of String", PointerTo.get(new ArrayOf(BasicType.CHAR, 4)).toString());
    assertEquals("ptr to int", PointerTo.get(BasicType.INT).toString());
  }

  @Test
  public void unsignedTypesWiden()
  {
    // Unsigned types widen one step: byte to short, short to int, and int or a bare unsigned to
    // long. long and char stay as they are, and with int first ("int unsigned") the result stays
    // INT.
    assertSame(BasicType.SHORT, BasicType.create(Arrays.asList("unsigned", "byte")));
    assertSame(BasicType.INT, BasicType.create(Arrays.asList("unsigned", "short")));
    assertSame(BasicType.LONG, BasicType.create(Arrays.asList("unsigned", "int")));
    assertSame(BasicType.LONG, BasicType.create(Arrays.asList("unsigned")));
    assertSame(BasicType.LONG, BasicType.create(Arrays.asList("unsigned", "long")));
    assertSame(BasicType.CHAR, BasicType.create(Arrays.asList("unsigned", "char")));
    assertSame(BasicType.INT, BasicType.create(Arrays.asList("int", "unsigned")));
  }

  @Test
  public void javaAndJniNamesOfArraysAndKeywords()
  {
    ArrayOf strings = new ArrayOf(BasicType.STRING, -1);
    assertEquals("String[] jobjectArray", strings.getJavaName() + " " + strings.getJniName());
    assertEquals("void", BasicType.VOID.getJniName());
    // abstract, a Java keyword, gets the is prefix. With three arguments the Java name comes from
    // count_of, not an_x.
    assertEquals("isAbstract", new Member(BasicType.INT, "abstract").getJavaName());
    assertEquals("countOf", new Member(BasicType.INT, "an_x", "count_of").getJavaName());
  }
}
