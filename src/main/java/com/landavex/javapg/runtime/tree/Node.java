package com.landavex.javapg.runtime.tree;

import com.landavex.javapg.runtime.messaging.Position;

import java.util.HashMap;

/**
 * Attributes live in a map that is allocated on the first non-null value. Null means no attribute
 * was ever set.
 */
public abstract class Node implements Cloneable
{
  protected static final String POSITION = "$position";
  protected static final String END = "$end";
  protected static final String LEXEME = "$lexeme";
  protected static final String TYPE = "$type";

  private HashMap<String, Object> m_Attributes = null;

  protected Node()
  {
  }

  /**
   * Construction with a parent appends the node, so creation order fixes child order.
   */
  protected Node(InnerNode parent)
  {
    if (parent != null) parent.addChild(this);
  }

  public boolean isLeaf()
  {
    return false;
  }

  /**
   * A null value removes the key, so a stored value is never null. Returns the previous value or
   * null.
   */
  public Object setAttribute(String key, Object value)
  {
    if (m_Attributes == null)
    {
      if (value == null) return null;
      m_Attributes = new HashMap<>();
    }

    if (value != null)
      return m_Attributes.put(key, value);
    else
      return m_Attributes.remove(key);
  }

  public Object getAttribute(String key)
  {
    return m_Attributes == null ? null : m_Attributes.get(key);
  }

  /**
   * Same as getAttribute but cast result to string, assuming the attribute is a
   * string.
   */
  public String getString(String key)
  {
    return (String) getAttribute(key);
  }

  public Position getPosition()
  {
    return (Position) getAttribute(POSITION);
  }

  public Position getEndPosition()
  {
    return (Position) getAttribute(END);
  }

  public void setPosition(Position pos)
  {
    setAttribute(POSITION, pos);
  }

  public int getType()
  {
    Integer type = (Integer) getAttribute(TYPE);
    return type != null ? type.intValue() : -1;
  }

  public void setType(int type)
  {
    setAttribute(TYPE, type);
  }

  public String getLexeme()
  {
    return getString(LEXEME);
  }

  public Node clone() throws CloneNotSupportedException
  {
    Node result = (Node) super.clone();
    // The map is copied but its values are shared between original and clone.
    if (m_Attributes != null) result.m_Attributes = (HashMap) m_Attributes.clone();
    return result;
  }

  public Node clone(InnerNode parent)
  {
    Node result = null;
    try
    {
      result = clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false : "Impossible exception caught";
    }

    // The clone is appended to parent, like a node constructed with one.
    if (parent != null) parent.addChild(result);
    return result;
  }

  public void setLexeme(String lexeme)
  {
    setAttribute(LEXEME, lexeme);
  }

  // common methods

  /**
   * Get the node name (e.g. the name the node gets in the abstract syntax
   * definition)
   */
  public abstract String getNodeName();

  /**
   * Dispatch the Visitor to the child.
   */
  public abstract void accept(Visitor v);

  /**
   * Debug method to dump out the node
   */
  public abstract String dump();

  /**
   * @return the map of all attributes, or null if no attribute was ever set
   */
  protected HashMap<String, Object> getAttributes()
  {
    return m_Attributes;
  }
}
