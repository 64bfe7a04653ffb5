/*
 * Inner node of kind Param, separate from Parameter; it dispatches to visitParam and names itself
 * "Param".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Param extends InnerNode
{
  public NT_Param()
  {
    super(null);
  }

  public NT_Param(InnerNode parent)
  {
    super(parent);
  }

  /**
   * A visitor that is not a CIncludeVisitor fails at this cast with ClassCastException.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitParam(this);
  }

  @Override
  public String getNodeName()
  {
    return "Param";
  }
}
