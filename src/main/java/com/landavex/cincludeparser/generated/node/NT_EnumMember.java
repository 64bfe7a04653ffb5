/*
 * Inner node of kind EnumMember; accept forwards to visitEnumMember, and getNodeName gives
 * "EnumMember".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_EnumMember extends InnerNode
{
  public NT_EnumMember()
  {
    super(null);
  }

  public NT_EnumMember(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Because of the cast, a visitor outside the CIncludeVisitor hierarchy fails here with
   * ClassCastException.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitEnumMember(this);
  }

  @Override
  public String getNodeName()
  {
    return "EnumMember";
  }
}
