/*
 * Inner node of kind ParameterList; accept calls visitParameterList, whose default calls
 * visitChildren on it.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_ParameterList extends InnerNode
{
  public NT_ParameterList()
  {
    super(null);
  }

  public NT_ParameterList(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Requires a CIncludeVisitor: the cast throws ClassCastException for other Visitor
   * implementations.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitParameterList(this);
  }

  @Override
  public String getNodeName()
  {
    return "ParameterList";
  }
}
