/*
 * Inner node of kind Export that sends visitors to visitExport and names itself "Export".
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Export extends InnerNode
{
  public NT_Export()
  {
    super(null);
  }

  public NT_Export(InnerNode parent)
  {
    super(parent);
  }

  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitExport(this);
  }

  /**
   * The label is the class name minus the NT_ prefix, spelled the same as the visitExport suffix.
   */
  @Override
  public String getNodeName()
  {
    return "Export";
  }
}
