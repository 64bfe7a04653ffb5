/*
 * Inner node of kind IntLit, distinct from the INTLIT token leaf; accept calls visitIntLit.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_IntLit extends InnerNode
{
  public NT_IntLit()
  {
    super(null);
  }

  public NT_IntLit(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Routes to the inner-node hook visitIntLit, not to the leaf hook visitINTLIT.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitIntLit(this);
  }

  @Override
  public String getNodeName()
  {
    return "IntLit";
  }
}
