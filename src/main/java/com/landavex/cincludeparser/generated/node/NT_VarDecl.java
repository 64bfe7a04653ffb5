/*
 * Inner node of kind VarDecl that dispatches to visitVarDecl and reports "VarDecl" as its name.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_VarDecl extends InnerNode
{
  public NT_VarDecl()
  {
    super(null);
  }

  public NT_VarDecl(InnerNode parent)
  {
    super(parent);
  }

  /**
   * The cast throws ClassCastException if the visitor is not a CIncludeVisitor.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitVarDecl(this);
  }

  @Override
  public String getNodeName()
  {
    return "VarDecl";
  }
}
