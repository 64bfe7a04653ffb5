package com.landavex.cincludeparser;

import com.landavex.cincludeparser.model.Model;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs Parser.process on a header as a caller does, and keeps the model and what it printed.
 */
public class Processed
{
  public final Model model;
  public final String printed;

  public Processed(String header)
  {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Parser.process prints to System.out, so the stream is swapped here and restored in finally,
    // even when process throws.
    System.setOut(new PrintStream(bytes, true));
    try
    {
      model = Parser.process(header, "test.h");
    }
    finally
    {
      System.setOut(out);
    }
    // Line separators are turned into \n so expected output reads the same on every platform.
    printed = bytes.toString().replace(System.lineSeparator(), "\n");
  }
}
