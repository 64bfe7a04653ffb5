/*
 * Inner node of kind StructMember whose accept calls visitStructMember on a CIncludeVisitor.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_StructMember extends InnerNode
{
  public NT_StructMember()
  {
    super(null);
  }

  public NT_StructMember(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitStructMember(this);
  }

  /**
   * The name string is the class name without NT_, matching the visitor hook suffix.
   */
  @Override
  public String getNodeName()
  {
    return "StructMember";
  }
}
