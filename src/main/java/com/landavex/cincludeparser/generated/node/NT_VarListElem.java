/*
 * Inner node of kind VarListElem whose accept calls visitVarListElem and whose name is
 * "VarListElem".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_VarListElem extends InnerNode
{
  public NT_VarListElem()
  {
    super(null);
  }

  public NT_VarListElem(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Dispatches to visitVarListElem rather than visitVarListEntry or visitVarListItem; the visitor
   * must be a CIncludeVisitor.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitVarListElem(this);
  }

  @Override
  public String getNodeName()
  {
    return "VarListElem";
  }
}
