/*
 * Tree node of kind BasicTypeItem that holds no state of its own, only dispatch and a name.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_BasicTypeItem extends InnerNode
{
  public NT_BasicTypeItem()
  {
    super(null);
  }

  public NT_BasicTypeItem(InnerNode parent)
  {
    super(parent);
  }

  /**
   * The node picks visitBasicTypeItem, so the visitor must be a CIncludeVisitor or the cast fails.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitBasicTypeItem(this);
  }

  @Override
  public String getNodeName()
  {
    return "BasicTypeItem";
  }
}
