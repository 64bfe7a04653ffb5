/*
 * Inner node of kind Unit; accept calls visitUnit, whose default calls visitChildren with the same
 * visitor.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Unit extends InnerNode
{
  public NT_Unit()
  {
    super(null);
  }

  /**
   * The parent is passed straight to InnerNode; the no-argument constructor supplies null instead.
   */
  public NT_Unit(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitUnit(this);
  }

  @Override
  public String getNodeName()
  {
    return "Unit";
  }
}
