/*
 * Inner node of kind StructDecl, dispatching to visitStructDecl and reporting "StructDecl" as its
 * name.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_StructDecl extends InnerNode
{
  public NT_StructDecl()
  {
    super(null);
  }

  /**
   * Hands the parent unchanged to InnerNode; the no-argument constructor passes null in its place.
   */
  public NT_StructDecl(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitStructDecl(this);
  }

  @Override
  public String getNodeName()
  {
    return "StructDecl";
  }
}
