/*
 * Inner node of kind Parameter that adds visitor dispatch and a fixed name to InnerNode.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Parameter extends InnerNode
{
  public NT_Parameter()
  {
    super(null);
  }

  public NT_Parameter(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Calls visitParameter, not visitParam; the two node kinds have separate visitor hooks.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitParameter(this);
  }

  @Override
  public String getNodeName()
  {
    return "Parameter";
  }
}
