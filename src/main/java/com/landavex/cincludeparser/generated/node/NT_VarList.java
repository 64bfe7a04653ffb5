/*
 * Inner node of kind VarList, adding visitor dispatch and a fixed name to InnerNode.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_VarList extends InnerNode
{
  public NT_VarList()
  {
    super(null);
  }

  public NT_VarList(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Calls visitVarList, which is separate from the VarListEntry, VarListElem and VarListItem
   * hooks.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitVarList(this);
  }

  @Override
  public String getNodeName()
  {
    return "VarList";
  }
}
