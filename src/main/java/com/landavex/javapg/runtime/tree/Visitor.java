package com.landavex.javapg.runtime.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of ancestors during a visit; the last entry is the innermost parent.
 */
public abstract class Visitor
{
  private final List<InnerNode> m_parents = new ArrayList<>();

  /**
   * Push a parent node onto the visitor chain.
   */
  public void pushParent(InnerNode p)
  {
    m_parents.add(p);
  }

  /**
   * Remove the last parent node from the visitor chain.
   */
  public void popParent()
  {
    // pushParent and popParent must pair. Popping an empty stack throws IndexOutOfBoundsException.
    m_parents.remove(m_parents.size() - 1);
  }

  public InnerNode getParentNode()
  {
    return m_parents.get(m_parents.size() - 1);
  }

  public InnerNode getParentAt(int level)
  {
    // Level 0 is the direct parent. With the stack [root, a, b], level 1 returns a.
    return m_parents.get(m_parents.size() - 1 - level);
  }

  /**
   * Request an inherited attribute by key
   */
  public Object getInheritedAttribute(String key)
  {
    // Searches from the innermost parent outwards, and the first non-null value wins. Null means
    // no ancestor sets the key.
    for (int i = m_parents.size() - 1; i >= 0; --i)
    {
      Object result = m_parents.get(i).getAttribute(key);
      if (result != null) return result;
    }
    return null;
  }

  /**
   * Same as getInheritedAttribute but cast result to a string, assuming the
   * attribute contains a string
   */
  public String getInheritedString(String key)
  {
    return (String) getInheritedAttribute(key);
  }
}
