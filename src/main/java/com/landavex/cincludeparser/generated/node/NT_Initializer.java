/*
 * Inner node of kind Initializer with no fields; it adds only dispatch and naming to InnerNode.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Initializer extends InnerNode
{
  public NT_Initializer()
  {
    super(null);
  }

  public NT_Initializer(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Selects visitInitializer, whose default calls visitChildren with the same visitor.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitInitializer(this);
  }

  @Override
  public String getNodeName()
  {
    return "Initializer";
  }
}
