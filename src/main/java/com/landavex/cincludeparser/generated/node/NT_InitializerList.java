/*
 * Inner node of kind InitializerList whose accept calls visitInitializerList and whose name is
 * "InitializerList".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_InitializerList extends InnerNode
{
  public NT_InitializerList()
  {
    super(null);
  }

  public NT_InitializerList(InnerNode parent)
  {
    super(parent);
  }

  /**
   * The cast to CIncludeVisitor throws ClassCastException for a visitor of any other Visitor
   * subtype.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitInitializerList(this);
  }

  @Override
  public String getNodeName()
  {
    return "InitializerList";
  }
}
