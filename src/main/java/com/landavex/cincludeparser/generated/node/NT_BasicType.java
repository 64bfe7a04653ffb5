/*
 * Tree node of kind BasicType; it adds only visitor dispatch to visitBasicType and a fixed name to
 * InnerNode.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_BasicType extends InnerNode
{
  public NT_BasicType()
  {
    super(null);
  }

  public NT_BasicType(InnerNode parent)
  {
    super(parent);
  }

  /**
   * The cast throws ClassCastException for any visitor not derived from CIncludeVisitor.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitBasicType(this);
  }

  @Override
  public String getNodeName()
  {
    return "BasicType";
  }
}
