/*
 * Inner node of kind UnionDecl that routes visitors to visitUnionDecl and names itself
 * "UnionDecl".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_UnionDecl extends InnerNode
{
  public NT_UnionDecl()
  {
    super(null);
  }

  public NT_UnionDecl(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Only CIncludeVisitor and its subclasses pass this cast; any other Visitor gets
   * ClassCastException.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitUnionDecl(this);
  }

  @Override
  public String getNodeName()
  {
    return "UnionDecl";
  }
}
