/*
 * Inner node of kind Function; it differs from FunctionDecl only in the visitor hook it calls and
 * its name.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Visitor;

public class NT_Function extends InnerNode
{
  public NT_Function()
  {
    super(null);
  }

  public NT_Function(InnerNode parent)
  {
    super(parent);
  }

  /**
   * Dispatches to visitFunction, not visitFunctionDecl; the cast requires a CIncludeVisitor.
   */
  @Override
  public void accept(Visitor visitor)
  {
    ((CIncludeVisitor) visitor).visitFunction(this);
  }

  @Override
  public String getNodeName()
  {
    return "Function";
  }
}
