/*
 * Inner node of kind Type, distinct from BasicType; accept calls visitType and the name is "Type".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Type extends InnerNode
{
  public NT_Type()
  {
    super(null);
  }

  public NT_Type(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Casting the visitor means a non-CIncludeVisitor raises ClassCastException here.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitType(this);
  }

  @Override
  public String getNodeName()
  {
    return "Type";
  }
}
