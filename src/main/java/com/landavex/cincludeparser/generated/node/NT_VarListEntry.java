/*
 * Inner node of kind VarListEntry; accept routes to visitVarListEntry, whose default calls
 * visitChildren on it.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_VarListEntry extends InnerNode
{
  public NT_VarListEntry()
  {
    super(null);
  }

  public NT_VarListEntry(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitVarListEntry(this);
  }

  /**
   * The label is the class name without the NT_ prefix.
   */
  @Override
  public String getNodeName()
  {
    return "VarListEntry";
  }
}
