/*
 * Walks the tree from the generated C include parser and turns declarations into model entries:
 * functions, typedefs, exports, structs, unions and their members. Types flow top-down through the
 * shared "val" attribute: a declaration visitor resolves the base type from its Type child and
 * stores it on its declarator child, and each declarator layer wraps it in PointerTo or ArrayOf
 * before passing it on. Keyword leaves and basic-type nodes work bottom-up instead, leaving words
 * and BasicType values for their parent to read. A stack of struct and union scopes, seeded with
 * the model's global scope, decides where variables and members go, while currentEnum marks the
 * enumeration being filled. Named enums, structs and unions are kept in maps, so repeated
 * declarations with one tag reuse one object.
 */
package com.landavex.cincludeparser;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.cincludeparser.model.ArrayOf;
import com.landavex.cincludeparser.model.BasicType;
import com.landavex.cincludeparser.model.Enumeration;
import com.landavex.cincludeparser.model.Function;
import com.landavex.cincludeparser.model.Model;
import com.landavex.cincludeparser.model.NamedType;
import com.landavex.cincludeparser.model.PointerTo;
import com.landavex.cincludeparser.model.Structure;
import com.landavex.cincludeparser.model.StructuredType;
import com.landavex.cincludeparser.model.Type;
import com.landavex.cincludeparser.model.Union;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Leaf;
import com.landavex.javapg.runtime.tree.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/*
 * This visitor implements the semantic phase of parsing a C header file. It creates a {@link Model} containing the abstract result
 */
public class Visitor extends CIncludeVisitor
{
  /**
   * Attribute key under which nodes carry their computed value: a word, an Integer, a Type or a
   * list of parameter Types.
   */
  private static String VAL = "val";

  /**
   * Named enumerations seen so far, keyed by tag; visitType also reads this map for its _kind
   * rule, and enumerations are not added to the model here.
   */
  private Map<String, Enumeration> enumerations = new LinkedHashMap<String, Enumeration>();
  private Map<String, Structure> structures = new LinkedHashMap<String, Structure>();
  private Map<String, Union> unions = new LinkedHashMap<String, Union>();
  private final MessageReporter reporter;
  /**
   * Innermost scope that receives variables and members; visitStructDecl and visitUnionDecl push
   * and pop around their bodies.
   */
  private Stack<StructuredType> currentStructureOrUnion = new Stack<StructuredType>();
  private final Model model = new Model();

  public Visitor(MessageReporter theReporter)
  {
    reporter = theReporter;
    // The global scope sits at the bottom, so top-level variable declarations have an owner and
    // become globals.
    currentStructureOrUnion.push(model.getGlobalScope());
  }

  public Model getModel()
  {
    return model;
  }

  @Override
  public void visitBOOLEAN(Leaf arg)
  {
    // Each keyword leaf's lexeme is replaced by a fixed spelling, which visitBasicTypeItem then
    // copies into its parent's val.
    arg.setLexeme("boolean");
  }

  @Override
  public void visitBYTE(Leaf arg)
  {
    arg.setLexeme("byte");
  }

  @Override
  public void visitCHAR(Leaf arg)
  {
    arg.setLexeme("char");
  }

  @Override
  public void visitDOUBLE(Leaf arg)
  {
    arg.setLexeme("double");
  }

  @Override
  public void visitFLOAT(Leaf arg)
  {
    arg.setLexeme("float");
  }

  @Override
  public void visitINT(Leaf arg)
  {
    arg.setLexeme("int");
  }

  @Override
  public void visitSHORT(Leaf arg)
  {
    arg.setLexeme("short");
  }

  @Override
  public void visitLONG(Leaf arg)
  {
    arg.setLexeme("long");
  }

  @Override
  public void visitVOID(Leaf arg)
  {
    arg.setLexeme("void");
  }

  @Override
  public void visitUNSIGNED(Leaf arg)
  {
    arg.setLexeme("unsigned");
  }

  @Override
  public void visitSIGNED(Leaf arg)
  {
    arg.setLexeme("signed");
  }

  /**
   * Enumeration being filled by visitEnumMember; it is set only while visitEnumDecl visits its
   * children and is null otherwise.
   */
  private Enumeration currentEnum = null;

  @Override
  public void visitExport(InnerNode arg)
  {
    // Every child is expected to be an IDENT, and its name is recorded as an export.
    for (Node n : arg.getChildren())
    {
      assert n.getNodeName().equals("IDENT");
      model.addExport(n.getLexeme());
    }
  }

  @Override
  public void visitBasicType(InnerNode arg)
  {
    // Children are visited first so each item's val is set; the collected words, e.g. [unsigned,
    // int], are combined by BasicType.create.
    super.visitBasicType(arg);

    List<String> items = new ArrayList<String>();

    for (Node child : arg.getChildren())
    {
      items.add((String) child.getAttribute(VAL));
    }

    arg.setAttribute(VAL, BasicType.create(items));
  }

  @Override
  public void visitBasicTypeItem(InnerNode arg)
  {
    super.visitBasicTypeItem(arg);
    // The first child is a keyword leaf whose lexeme the leaf visitors above have already fixed.
    arg.setAttribute(VAL, arg.getChildAt(0).getLexeme());
  }

  @Override
  public void visitEnumDecl(InnerNode arg)
  {
    // A named enum is looked up by tag and created only on first sight; an anonymous one gets a
    // fresh Enumeration each time.
    Node ident = arg.getChild("IDENT");
    String name = ident != null ? ident.getLexeme() : null;
    Enumeration theEnum;

    if (name != null)
    {
      theEnum = enumerations.get(name);

      if (theEnum == null)
      {
        theEnum = new Enumeration(name);
        enumerations.put(name, theEnum);
      }
    }
    else
    {
      theEnum = new Enumeration(null);
    }

    arg.setAttribute(VAL, theEnum);
    currentEnum = theEnum;
    super.visitEnumDecl(arg);
    currentEnum = null;
  }

  @Override
  public void visitEnumMember(InnerNode arg)
  {
    Enumeration theEnum = currentEnum;
    assert theEnum != null;
    String name = arg.getChildAt(0).getLexeme();
    Node intLit = arg.getChild("INTLIT");

    // A lone child is a bare name, an INTLIT child gives an explicit value, and otherwise the
    // third child names the member this one aliases, e.g. B = A.
    if (arg.size() == 1)
    {
      theEnum.addMember(name);
    }
    else if (intLit != null)
    {
      theEnum.addConstant(name, intLit.getLexeme());
    }
    else
    {
      String aliasFor = arg.getChildAt(2).getLexeme();
      theEnum.addAlias(name, aliasFor);
    }

    super.visitEnumMember(arg);
  }

  @Override
  public void visitFunction(InnerNode arg)
  {
    // Each nested Function level wraps the return type in one more PointerTo and hands it down;
    // only the innermost node, which holds IDENT and ParameterList, builds the Function.
    Node functionNode = arg.getChild("Function");
    Type returnType = (Type) arg.getAttribute(VAL);
    assert returnType != null;

    if (functionNode != null)
    {
      returnType = PointerTo.get(returnType);
      functionNode.setAttribute(VAL, returnType);
      functionNode.accept(this);
    }
    else
    {
      Node identNode = arg.getChild("IDENT");
      String name = identNode.getLexeme();
      Node paramListNode = arg.getChild("ParameterList");
      paramListNode.accept(this);
      List<Type> parameterTypes = (List<Type>) paramListNode.getAttribute(VAL);

      // A sole void parameter, as in f(void), means no parameters, so the list is emptied.
      if (parameterTypes.size() == 1 && parameterTypes.get(0) == BasicType.VOID)
      {
        parameterTypes.clear();
      }

      // A null entry marks a parameter whose type was not resolved, and in that case the whole
      // function is left out of the model.
      for (Type pType : parameterTypes)
      {
        if (pType == null)
        {
          return;
        }
      }

      Function f = new Function(name, parameterTypes, returnType);
      model.addFunction(f);
    }
  }

  @Override
  public void visitFunctionDecl(InnerNode arg)
  {
    // If visitType could not resolve the return type, val stays null and the declaration is
    // skipped.
    Node typeNode = arg.getChild("Type");
    Node functionNode = arg.getChild("Function");
    assert typeNode != null;
    assert functionNode != null;
    typeNode.accept(this);
    Type type = (Type) typeNode.getAttribute(VAL);

    if (type != null)
    {
      functionNode.setAttribute(VAL, type);
      functionNode.accept(this);
    }
  }

  @Override
  public void visitParam(InnerNode arg)
  {
    // Each nested Param level adds one PointerTo, mirroring visitFunction, and the result comes
    // back up through val; a node without a Param child yields the type itself if it has at most
    // one child, and null otherwise.
    Node paramNode = arg.getChild("Param");
    Type type = (Type) arg.getAttribute(VAL);

    if (paramNode != null)
    {
      paramNode.setAttribute(VAL, PointerTo.get(type));
      paramNode.accept(this);
      arg.setAttribute(VAL, paramNode.getAttribute(VAL));
    }
    else if (arg.size() <= 1)
    {
      arg.setAttribute(VAL, type);
    }
    else
    {
      arg.setAttribute(VAL, null);
    }
  }

  @Override
  public void visitParameter(InnerNode arg)
  {
    // The base type comes from Type, pointer levels from Param, and a third or later child makes
    // the parameter an array.
    Node typeNode = arg.getChild("Type");
    Node paramNode = arg.getChild("Param");
    assert typeNode != null;
    assert paramNode != null;
    typeNode.accept(this);
    Type type = (Type) typeNode.getAttribute(VAL);

    if (type == null)
    {
      arg.setAttribute(VAL, null);
      return;
    }

    paramNode.setAttribute(VAL, type);
    paramNode.accept(this);
    type = (Type) paramNode.getAttribute(VAL);

    if (arg.size() > 2)
    {
      // An array without a size, or whose IntLit yields no value, gets size -1.
      int arraySize = -1;
      Node intLitNode = arg.getChild("IntLit");

      if (intLitNode != null)
      {
        intLitNode.accept(this);
        Integer val = (Integer) intLitNode.getAttribute(VAL);

        if (val != null)
        {
          arraySize = val;
        }
      }

      type = new ArrayOf(type, arraySize);
    }

    arg.setAttribute(VAL, type);
  }

  @Override
  public void visitParameterList(InnerNode arg)
  {
    // super visits every parameter first, so each child's val holds its Type or null, in parameter
    // order.
    super.visitParameterList(arg);
    List<Type> parameterTypes = new ArrayList<Type>();

    for (int i = 0; i < arg.size(); i++)
    {
      Node n = arg.getChildAt(i);
      Type type = (Type) n.getAttribute(VAL);
      parameterTypes.add(type);
    }

    arg.setAttribute(VAL, parameterTypes);
  }

  @Override
  public void visitStructDecl(InnerNode arg)
  {
    // A named struct is created and added to the model only on first sight, and later declarations
    // with the same tag reuse and extend that object; anonymous structs are not added to the model
    // here.
    Node ident = arg.getChild("IDENT");
    String name = ident != null ? ident.getLexeme() : null;
    Structure theStruct;

    if (name != null)
    {
      theStruct = structures.get(name);

      if (theStruct == null)
      {
        theStruct = new Structure(name);
        structures.put(name, theStruct);
        model.addStructuredType(theStruct);
      }
    }
    else
    {
      theStruct = new Structure(null);
    }

    arg.setAttribute(VAL, theStruct);
    // Pushed around the body so members and nested variable lists attach to this struct, then
    // popped to restore the enclosing scope.
    currentStructureOrUnion.push(theStruct);
    super.visitStructDecl(arg);
    currentStructureOrUnion.pop();
  }

  @Override
  public void visitStructMember(InnerNode arg)
  {
    // Children are visited first so the IntLit value is available below.
    super.visitStructMember(arg);
    Node identNode = arg.getChild("IDENT");

    // A named member's type follows its IntLit: 1 gives boolean, other values int, no IntLit long
    if (identNode != null)
    {
      String name = identNode.getLexeme();
      Type type;
      Node intLitNode = arg.getChild("IntLit");

      if (intLitNode != null)
      {
        Integer value = (Integer) intLitNode.getAttribute(VAL);
        // An IntLit without an INTLIT value falls back to 2, which selects int.
        int val = value != null ? value : 2;

        if (val == 1)
        {
          type = BasicType.BOOLEAN;
        }
        else
        {
          type = BasicType.INT;
        }
      }
      else
      {
        type = BasicType.LONG;
      }

      // The member goes to the innermost open struct or union.
      currentStructureOrUnion.peek().addMember(type, name, null);
    }
  }

  @Override
  public void visitType(InnerNode arg)
  {
    // Children are visited first, so for a type without IDENT the first child, e.g. a BasicType or
    // StructDecl node, already carries its val.
    super.visitType(arg);
    Node id = arg.getChild("IDENT");

    if (id != null)
    {
      String name = id.getLexeme();
      Type type = null;

      // A name ending in _kind is first looked up as the enumeration with _tag appended, e.g.
      // color_kind finds color_kind_tag.
      if (name.endsWith("_kind"))
      {
        type = enumerations.get(name + "_tag");
      }

      // Typedefs are consulted next, and only then the few fixed integer names below.
      if (type == null)
      {
        type = model.getTypedef(name);

        if (type == null)
        {
          if (name.equals("int32_t"))
          {
            type = BasicType.INT;
          }
          else if (name.equals("uint32_t"))
          {
            type = BasicType.LONG;
          }
          else if (name.equals("wchar_t"))
          {
            type = BasicType.INT;
          }
        }
      }

      // An unresolved name leaves val unset, so callers read null and skip their declaration; FILE
      // gets no message but stays unresolved too.
      if (type != null)
      {
        arg.setAttribute(VAL, type);
      }
      else if (!name.equals("FILE"))
      {
        reporter.reportMessage(2, id.getPosition(), "Unknown type " + name);
      }
    }
    else
    {
      arg.setAttribute(VAL, arg.getChildAt(0).getAttribute(VAL));
    }
  }

  @Override
  public void visitTypedef(InnerNode arg)
  {
    // Children are visited first so the Type child's val holds the resolved type.
    super.visitTypedef(arg);
    Node id = arg.getChild("IDENT");

    if (id != null)
    {
      String name = id.getLexeme();
      Type type = (Type) arg.getChild("Type").getAttribute(VAL);
      String baseName = name;
      Type baseType = type;

      if (type != null)
      {
        // Each child beyond three adds one pointer level: a size of 5 wraps the type twice and,
        // for a name like node_ptr_ptr, strips _ptr twice, leaving node.
        int size = arg.size();

        while (size-- > 3)
        {
          type = PointerTo.get(type);
          if (baseName.endsWith("_ptr"))
          {
            baseName = baseName.substring(0, baseName.length() - 4);
          }
        }

        // An unnamed base type, such as an anonymous struct, takes the typedef name with its _ptr
        // suffixes removed, so typedef struct {...} *point_ptr names the struct point.
        if (baseType instanceof NamedType)
        {
          NamedType namedType = (NamedType) baseType;
          if (namedType.getName() == null)
          {
            namedType.setName(baseName);
          }
        }

        model.addTypedef(name, type);
      }
    }
  }

  @Override
  public void visitIntLit(InnerNode arg)
  {
    // Only an INTLIT first child is evaluated, otherwise val stays unset and callers use their
    // defaults; Integer.decode reads decimal, 0x hex and leading-0 octal, and a three-child form
    // adds the third literal, e.g. 4 + 0x10 gives 20.
    Node firstIntNode = arg.getChildAt(0);

    if (firstIntNode.getNodeName().equals("INTLIT"))
    {
      String firstValStr = firstIntNode.getLexeme();
      int firstVal = Integer.decode(firstValStr);

      if (arg.size() == 3)
      {
        firstVal += Integer.decode(arg.getChildAt(2).getLexeme());
      }

      arg.setAttribute(VAL, firstVal);
    }
  }

  @Override
  public void visitUnionDecl(InnerNode arg)
  {
    Node ident = arg.getChild("IDENT");
    String name = ident != null ? ident.getLexeme() : null;
    Union theUnion;

    if (name != null)
    {
      theUnion = unions.get(name);

      // Named unions are reused by name and, like structs, added to the model on their first
      // declaration.
      if (theUnion == null)
      {
        theUnion = new Union(name);
        unions.put(name, theUnion);
        model.addStructuredType(theUnion);
      }
    }
    else
    {
      theUnion = new Union(null);
    }

    arg.setAttribute(VAL, theUnion);
    // Scope handling matches visitStructDecl, so members attach to this union.
    currentStructureOrUnion.push(theUnion);
    super.visitUnionDecl(arg);
    currentStructureOrUnion.pop();
  }

  @Override
  public void visitVarListItem(InnerNode arg)
  {
    // The type comes from the parent; a two-child item passes one more PointerTo to its second
    // child, while a single IDENT adds a member of the accumulated type.
    Type type = (Type) arg.getAttribute(VAL);
    assert type != null;

    if (arg.size() == 2)
    {
      Node item = arg.getChildAt(1);
      item.setAttribute(VAL, PointerTo.get(type));
      item.accept(this);
    }
    else
    {
      Node identNode = arg.getChild("IDENT");
      assert arg.size() == 1;
      assert identNode != null;
      String name = identNode.getLexeme();
      assert !currentStructureOrUnion.empty();
      StructuredType owner = currentStructureOrUnion.peek();
      // At top level the owner is the global scope, so this records a global variable.
      owner.addMember(type, name, null);
    }
  }

  @Override
  public void visitVarListEntry(InnerNode arg)
  {
    Node child = arg.getChildAt(0);
    // The incoming type is passed on unchanged to the first child.
    child.setAttribute(VAL, arg.getAttribute(VAL));
    child.accept(this);
  }

  @Override
  public void visitVarListElem(InnerNode arg)
  {
    // Extra children mean an array suffix, and ArrayOf is applied here before the first child adds
    // any pointer levels, so elements of type T with [3] become ArrayOf(T, 3), which a *
    // declarator then wraps.
    Type type = (Type) arg.getAttribute(VAL);
    assert type != null;

    if (arg.size() > 1)
    {
      Node intNode = arg.getChild("IntLit");
      int size = -1;

      if (intNode != null)
      {
        intNode.accept(this);
        Integer val = (Integer) intNode.getAttribute(VAL);

        if (val != null)
        {
          size = val;
        }
      }

      type = new ArrayOf(type, size);
    }

    Node firstNode = arg.getChildAt(0);
    firstNode.setAttribute(VAL, type);
    firstNode.accept(this);
  }

  @Override
  public void visitVarDecl(InnerNode arg)
  {
    Node typeNode = arg.getChildAt(0);
    Node varListNode = arg.getChildAt(1);
    // The type is resolved here rather than through super, so a failed lookup skips the whole
    // variable list.
    typeNode.accept(this);
    Type type = (Type) typeNode.getAttribute(VAL);

    if (type != null)
    {
      varListNode.setAttribute(VAL, type);
      varListNode.accept(this);
    }
  }

  @Override
  public void visitVarList(InnerNode arg)
  {
    // Every variable in a comma list starts from the same base type, and each child then adds its
    // own pointers or array size.
    Type type = (Type) arg.getAttribute(VAL);
    assert type != null;

    for (Node node : arg.getChildren())
    {
      node.setAttribute(VAL, type);
      node.accept(this);
    }
  }
}
