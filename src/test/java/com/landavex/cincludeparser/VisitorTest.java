package com.landavex.cincludeparser;

import static org.junit.Assert.assertEquals;

import com.landavex.cincludeparser.model.Model;

import org.junit.Test;

public class VisitorTest
{
  @Test
  public void namedUnionIsExportedByName()
  {
    Model model = new Processed("union value { int i; float f; };\nexport value;").model;
    assertEquals("[union value]", model.getExportedTypes().toString());
  }
}
