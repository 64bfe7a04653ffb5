/*
 * Reads the header file named by the first argument as UTF-8 and passes it to Parser.process. It
 * then prints one line for each exported function, variable, structured type and enumeration in
 * the returned Model, with each type's variants listed under it.
 */
import com.landavex.cincludeparser.Parser;
import com.landavex.cincludeparser.model.Enumeration;
import com.landavex.cincludeparser.model.Function;
import com.landavex.cincludeparser.model.Member;
import com.landavex.cincludeparser.model.Model;
import com.landavex.cincludeparser.model.StructuredType;
import com.landavex.cincludeparser.model.Variant;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Lists what the export list of the header named on the command line reaches.
 */
public class ListExports
{
  public static void main(String[] args) throws Exception
  {
    // args[0] is both the file to read and the name handed to the parser; with no argument this
    // access throws.
    String source = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
    Model model = Parser.process(source, args[0]);
    // The parser has already printed why.
    if (model == null) System.exit(1);

    for (Function f : model.getExportedFunctions())
      System.out.println("function " + f.getName() + " (Java " + f.getJavaName() + "): returns "
        + f.getReturnType() + ", takes " + f.getParameterTypes());
    // A variable line shows the member, then the Java type and name, then the JNI name of its
    // type.
    for (Member m : model.getExportedVariables())
      System.out.println("variable " + m + " (Java " + m.getType().getJavaName() + " "
        + m.getJavaName() + ", JNI " + m.getType().getJniName() + ")");
    for (StructuredType t : model.getExportedTypes())
    {
      System.out.println("type " + t + ": " + t.getMembers());
      // Variants print indented beneath their type, after the type's own members.
      for (Variant v : t.getVariants())
        System.out.println("  variant " + v.getName() + " of " + v.getBaseClassName() + ": " + v.getMembers());
    }
    for (Enumeration e : model.getExportedEnumerations())
      System.out.println(e + ": members " + e.getMembers() + ", constants " + e.getConstants());
  }
}
