/*
 * Inner node of kind EnumDecl, adding only visitor dispatch and a fixed name to InnerNode.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_EnumDecl extends InnerNode
{
  public NT_EnumDecl()
  {
    super(null);
  }

  /**
   * The given parent goes unchanged to the InnerNode constructor; the no-argument form passes null
   * instead.
   */
  public NT_EnumDecl(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitEnumDecl(this);
  }

  @Override
  public String getNodeName()
  {
    return "EnumDecl";
  }
}
