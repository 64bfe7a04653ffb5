/*
 * Base visitor for a parse tree of C-style declarations. It defines an integer code for each
 * terminal token kind, one visit method per token kind and one per inner-node kind. Each leaf
 * method does nothing, and each inner-node method forwards to node.visitChildren(this), so a plain
 * instance walks the tree without acting. Subclasses override only the hooks they need. Inner
 * nodes reach their hook through accept, which casts the visitor to this class.
 */
package com.landavex.cincludeparser.generated;

import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Leaf;
import com.landavex.javapg.runtime.tree.Visitor;

/**
 * Any visitor handed to a node's accept must be this class or a subclass, because every node class
 * casts to it. The terminal codes below run consecutively from IDENT = 2 to PLUS = 34, one per
 * token name, and each name has a matching visitX(Leaf) hook.
 */
public class CIncludeVisitor extends Visitor
{
  // terminals
  public static final int IDENT = 2;
  public static final int SIGNED = 3;
  public static final int UNSIGNED = 4;
  public static final int BOOLEAN = 5;
  public static final int CHARLIT = 6;
  public static final int STRINGLIT = 7;
  public static final int INTLIT = 8;
  public static final int FLOATLIT = 9;
  public static final int STRUCT = 10;
  public static final int UNION = 11;
  public static final int ENUM = 12;
  public static final int TYPEDEF = 13;
  public static final int EXTERN = 14;
  public static final int SIZEOF = 15;
  public static final int CHAR = 16;
  public static final int INT = 17;
  public static final int SHORT = 18;
  public static final int LONG = 19;
  public static final int FLOAT = 20;
  public static final int DOUBLE = 21;
  public static final int BYTE = 22;
  public static final int BITS = 23;
  public static final int VOID = 24;
  public static final int LPAREN = 25;
  public static final int RPAREN = 26;
  public static final int LBRACE = 27;
  public static final int RBRACE = 28;
  public static final int LBRACKET = 29;
  public static final int RBRACKET = 30;
  public static final int COLON = 31;
  public static final int ASSIGN = 32;
  public static final int STAR = 33;
  public static final int PLUS = 34;
  
  // visiting tokens
  public void visitIDENT(Leaf leaf)
  {
    // Each leaf hook, this one included, is an empty method where the walk stops at a token;
    // override it to read the leaf's content.
    return;
  }

  public void visitSIGNED(Leaf leaf)
  {
    return;
  }

  public void visitUNSIGNED(Leaf leaf)
  {
    return;
  }

  public void visitBOOLEAN(Leaf leaf)
  {
    return;
  }

  public void visitCHARLIT(Leaf leaf)
  {
    return;
  }

  public void visitSTRINGLIT(Leaf leaf)
  {
    return;
  }

  public void visitINTLIT(Leaf leaf)
  {
    return;
  }

  public void visitFLOATLIT(Leaf leaf)
  {
    return;
  }

  public void visitSTRUCT(Leaf leaf)
  {
    return;
  }

  public void visitUNION(Leaf leaf)
  {
    return;
  }

  public void visitENUM(Leaf leaf)
  {
    return;
  }

  public void visitTYPEDEF(Leaf leaf)
  {
    return;
  }

  public void visitEXTERN(Leaf leaf)
  {
    return;
  }

  public void visitSIZEOF(Leaf leaf)
  {
    return;
  }

  public void visitCHAR(Leaf leaf)
  {
    return;
  }

  public void visitINT(Leaf leaf)
  {
    return;
  }

  public void visitSHORT(Leaf leaf)
  {
    return;
  }

  public void visitLONG(Leaf leaf)
  {
    return;
  }

  public void visitFLOAT(Leaf leaf)
  {
    return;
  }

  public void visitDOUBLE(Leaf leaf)
  {
    return;
  }

  public void visitBYTE(Leaf leaf)
  {
    return;
  }

  public void visitBITS(Leaf leaf)
  {
    return;
  }

  public void visitVOID(Leaf leaf)
  {
    return;
  }

  public void visitLPAREN(Leaf leaf)
  {
    return;
  }

  public void visitRPAREN(Leaf leaf)
  {
    return;
  }

  public void visitLBRACE(Leaf leaf)
  {
    return;
  }

  public void visitRBRACE(Leaf leaf)
  {
    return;
  }

  public void visitLBRACKET(Leaf leaf)
  {
    return;
  }

  public void visitRBRACKET(Leaf leaf)
  {
    return;
  }

  public void visitCOLON(Leaf leaf)
  {
    return;
  }

  public void visitASSIGN(Leaf leaf)
  {
    return;
  }

  public void visitSTAR(Leaf leaf)
  {
    return;
  }

  public void visitPLUS(Leaf leaf)
  {
    return;
  }

  // visiting InnerNodes
  public void visitUnit(InnerNode node)
  {
    // Default for every inner-node hook: hand this same visitor to node.visitChildren. An override
    // that leaves out this call must descend below the node itself, if it wants that.
    node.visitChildren(this);
  }

  public void visitExport(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitDecl(InnerNode node)
  {
    // In an override, work placed before node.visitChildren(this) runs before the children are
    // visited, and work placed after it runs once they are done.
    node.visitChildren(this);
  }

  public void visitVarDecl(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitType(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitVarList(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitVarListEntry(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitVarListElem(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitIntLit(InnerNode node)
  {
    // This is the inner-node hook for IntLit, separate from the leaf hook visitINTLIT for the
    // INTLIT token; the names differ only in case, so override the right one.
    node.visitChildren(this);
  }

  public void visitVarListItem(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitInitializer(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitInitializerList(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitConstant(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitFunctionDecl(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitFunction(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitParameterList(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitParameter(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitParam(InnerNode node)
  {
    // Param and Parameter are distinct node kinds with separate hooks; NT_Param calls this one and
    // NT_Parameter calls visitParameter.
    node.visitChildren(this);
  }

  public void visitBasicType(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitBasicTypeItem(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitStructDecl(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitStructMember(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitUnionDecl(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitTypedef(InnerNode node)
  {
    // Inner-node hook for Typedef, called by NT_Typedef; the TYPEDEF token leaf goes to
    // visitTYPEDEF instead.
    node.visitChildren(this);
  }

  public void visitEnumDecl(InnerNode node)
  {
    node.visitChildren(this);
  }

  public void visitEnumMember(InnerNode node)
  {
    node.visitChildren(this);
  }

}
