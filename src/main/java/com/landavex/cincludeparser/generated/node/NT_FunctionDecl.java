/*
 * Inner node of kind FunctionDecl that routes visitors to visitFunctionDecl and reports
 * "FunctionDecl".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_FunctionDecl extends InnerNode
{
  public NT_FunctionDecl()
  {
    super(null);
  }

  public NT_FunctionDecl(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Because of the cast, only CIncludeVisitor instances or subclasses can visit this node without
   * a ClassCastException.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitFunctionDecl(this);
  }

  @Override
  public String getNodeName()
  {
    return "FunctionDecl";
  }
}
