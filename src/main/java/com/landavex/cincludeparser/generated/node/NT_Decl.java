/*
 * Inner node of kind Decl; accept dispatches to visitDecl, whose default calls visitChildren on
 * it.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Decl extends InnerNode
{
  public NT_Decl()
  {
    super(null);
  }

  public NT_Decl(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Passing a Visitor that is not a CIncludeVisitor raises ClassCastException at this cast.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitDecl(this);
  }

  @Override
  public String getNodeName()
  {
    return "Decl";
  }
}
