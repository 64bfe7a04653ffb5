/*
 * Inner node of kind VarListItem that adds only visitor dispatch and a fixed name to InnerNode.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_VarListItem extends InnerNode
{
  public NT_VarListItem()
  {
    super(null);
  }

  public NT_VarListItem(InnerNode parent)
  {
    super(parent);
  }

  /**
   * A Visitor outside the CIncludeVisitor hierarchy fails this cast with ClassCastException.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitVarListItem(this);
  }

  @Override
  public String getNodeName()
  {
    return "VarListItem";
  }
}
