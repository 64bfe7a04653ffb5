/*
 * Leaf nodes keep lexeme, position and type in fields instead of the attribute map. setAttribute
 * and getAttribute route those three keys to the fields, so both access paths see the same values.
 */
package com.landavex.javapg.runtime.tree;

import com.landavex.javapg.runtime.messaging.Position;

/**
 * Superclass for leaf nodes.
 */
public abstract class Leaf extends Node
{
  private String lexeme = null;
  private Position pos = null;
  /**
   * A value of -1 means unset, matching Node.getType.
   */
  private int type = -1;

  public Leaf(InnerNode parent)
  {
    super(parent);
  }

  public boolean isLeaf()
  {
    return true;
  }

  /**
   * Returns the previous value. A null value for TYPE throws NullPointerException on unboxing,
   * while null for LEXEME or POSITION clears the field.
   */
  public Object setAttribute(String key, Object value)
  {
    Object ret;
    // we optimize internally stored attributes
    if (key.equals(LEXEME))
    {
      ret = this.lexeme;
      this.lexeme = (String) value;
    }
    else if (key.equals(POSITION))
    {
      ret = this.pos;
      this.pos = (Position) value;
    }
    else if (key.equals(TYPE))
    {
      ret = new Integer(this.type);
      this.type = ((Integer) value).intValue();
    }
    else
    {
      ret = super.setAttribute(key, value);
    }
    return ret;
  }

  public Object getAttribute(String key)
  {
    Object ret;
    // we optimize internally stored attributes
    if (key.equals(LEXEME))
    {
      ret = this.lexeme;
    }
    else if (key.equals(POSITION))
    {
      ret = this.pos;
    }
    else if (key.equals(TYPE))
    {
      // Never null: an unset type comes back as -1, unlike Node, where a missing attribute is
      // null.
      ret = new Integer(this.type);
    }
    else
    {
      ret = super.getAttribute(key);
    }
    return ret;
  }

  /**
   * The end is the start, so InnerNode.getEndPosition reaching a leaf as its last child uses that
   * leaf's start position.
   */
  public Position getEndPosition()
  {
    return pos;
  }

  public Position getPosition()
  {
    return pos;
  }

  public void setPosition(Position pos)
  {
    this.pos = pos;
  }

  public String getLexeme()
  {
    return lexeme;
  }

  public void setLexeme(String lexeme)
  {
    this.lexeme = lexeme;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public String dump()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("LeafName: " + getNodeName()).append("\n");
    sb.append("Lexeme:   " + getLexeme()).append("\n");
    sb.append("Attributes: " + getAttributes()).append("\n");
    
    return sb.toString();
  }
}
