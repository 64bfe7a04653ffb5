/*
 * Inner node of kind Typedef, separate from the TYPEDEF token leaf; accept calls visitTypedef.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Typedef extends InnerNode
{
  public NT_Typedef()
  {
    super(null);
  }

  public NT_Typedef(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Selects the inner-node hook visitTypedef, not the leaf hook visitTYPEDEF.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitTypedef(this);
  }

  @Override
  public String getNodeName()
  {
    return "Typedef";
  }
}
