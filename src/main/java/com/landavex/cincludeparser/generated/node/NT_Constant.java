/*
 * Inner node of kind Constant that routes visitors to visitConstant and reports the name
 * "Constant".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Constant extends InnerNode
{
  public NT_Constant()
  {
    super(null);
  }

  public NT_Constant(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitConstant(this);
  }

  /**
   * The label is the class name without its NT_ prefix.
   */
  @Override
  public String getNodeName()
  {
    return "Constant";
  }
}
