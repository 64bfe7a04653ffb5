/*
 * Holds a node's ordered children and derives facts about the node from them. Nodes join the list
 * through the Node constructor, which calls addChild on the parent, or through addChildren, which
 * flattens nested arrays. The list is created on first use, and every reader treats a null list as
 * no children. Start and end positions, when not set directly, come from the first or last child
 * that has one and are then cached as attributes. Visiting with visitChildren pushes this node
 * onto the Visitor so children can reach it as their parent.
 */
package com.landavex.javapg.runtime.tree;

import com.landavex.javapg.runtime.messaging.Position;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class InnerNode extends Node implements Iterable<Node>
{
  /**
   * Shared list returned by getChildren for a node with no children, so callers can iterate
   * without a null check.
   */
  static final List<Node> EMPTY = new ArrayList<>();

  List<Node> m_Children = null;

  public InnerNode(InnerNode parent)
  {
    super(parent);
  }

  public void addChild(Node child)
  {
    if (m_Children == null) m_Children = new ArrayList<>(4);
    m_Children.add(child);
  }

  /**
   * Recurses into nested Object arrays and skips entries that are neither a Node nor an Object[],
   * including null. For example, {a, {b, c}, "x"} adds a, b and c in that order.
   */
  public void addChildren(Object[] children)
  {
    assert children != null : "Parameter 'children' of method 'addChildren' must not be null";

    if (m_Children == null) m_Children = new ArrayList<>(children.length);
    for (int i = 0; i < children.length; i++)
    {
      Object child = children[i];
      if (child instanceof Node)
        addChild((Node) child);
      else if (child instanceof Object[])
        addChildren((Object[]) child);
    }
  }

  public int size()
  {
    return m_Children == null ? 0 : m_Children.size();
  }

  public Node getChildAt(int i)
  {
    // An index out of range on an existing list throws IndexOutOfBoundsException from List.get
    // instead.
    if (m_Children == null) throw new IllegalArgumentException();
    return m_Children.get(i);
  }

  /**
   * Counts down the matches by name, so occurence 0 is the first match. With children A, B, A,
   * getChild("A", 1) returns the third child. It returns null if there are fewer matches, and for
   * any negative occurence.
   */
  public Node getChild(String name, int occurence)
  {
    if (m_Children == null) return null;

    for (int idx = 0, size = m_Children.size(); idx < size; ++idx)
    {
      Node node = m_Children.get(idx);
      if (node.getNodeName().equals(name))
      {
        if (occurence == 0)
          return node;
        else
          occurence--;
      }
    }

    return null;
  }

  public Node getChild(String name)
  {
    return getChild(name, 0);
  }

  public Object getAttribute(String key)
  {
    return super.getAttribute(key);
  }

  public Object getAttribute(String nodeName, String attrName)
  {
    Node node = getChild(nodeName);
    if (node == null) return null;
    return node.getAttribute(attrName);
  }

  public List<Node> getChildren()
  {
    return m_Children != null ? m_Children : EMPTY;
  }

  public void visitChildren(Visitor v)
  {
    if (m_Children == null) return;
    // Only this variant pushes the parent, so Visitor.getParentNode answers this node during each
    // child's accept. The two name-filtered variants below do not push it.
    v.pushParent(this);
    for (Iterator<Node> iterator = m_Children.iterator(); iterator.hasNext();)
    {
      Node node = iterator.next();
      node.accept(v);
    }
    v.popParent();
  }

  public void visitChildren(Visitor v, String nodeName)
  {
    if (m_Children == null) return;
    for (Iterator<Node> iterator = m_Children.iterator(); iterator.hasNext();)
    {
      Node node = iterator.next();
      if (node.getNodeName().equals(nodeName)) node.accept(v);
    }
  }

  public void visitChildrenExcept(Visitor v, String nodeName)
  {
    if (m_Children == null) return;
    for (Iterator<Node> iterator = m_Children.iterator(); iterator.hasNext();)
    {
      Node node = iterator.next();
      if (!node.getNodeName().equals(nodeName)) node.accept(v);
    }
  }

  public Iterator<Node> iterator()
  {
    return getChildren().iterator();
  }

  public void replaceNode(Node oldNode, Node newNode)
  {
    assert m_Children != null;
    // indexOf compares with equals. If oldNode is absent, pos is -1 and set throws
    // IndexOutOfBoundsException.
    int pos = m_Children.indexOf(oldNode);
    m_Children.set(pos, newNode);
  }

  public Position getPosition()
  {
    Position result = super.getPosition();

    // computed from the first child that has a position, then cached
    if (result == null)
    {
      int sz = size();
      if (sz > 0)
      {
        // Child positions may themselves be derived recursively. If no child has one, nothing is
        // cached and the scan repeats on the next call.
        int i = 0;
        do
        {
          result = m_Children.get(i++).getPosition();
        }
        while (result == null && i < sz);

        if (result != null) setAttribute(POSITION, result);
        return result;
      }
    }

    return result;
  }

  public Position getEndPosition()
  {
    Position result = super.getEndPosition();

    // late initialization: the end is computed from the children on request
    if (result == null)
    {
      int sz = size();
      if (sz > 0)
      {
        // Pre-decrement walks from the last child backwards: with sz 3 it visits indexes 2, 1, 0.
        int i = sz;
        do
        {
          result = m_Children.get(--i).getEndPosition();
        }
        while (result == null && i > 0);

        if (result != null) setAttribute(END, result);
        return result;
      }
    }

    return result;
  }

  public InnerNode clone() throws CloneNotSupportedException
  {
    InnerNode result = (InnerNode) super.clone();
    if (m_Children != null)
    {
      // The fresh list is needed because super.clone copies the reference, so addChild would
      // otherwise append to the original's children. Each child is cloned with clone(), not
      // clone(parent), so it is added only once.
      result.m_Children = new ArrayList<>(m_Children.size());
      for (Node n : m_Children)
      {
        n = n.clone();
        result.addChild(n);
      }
    }
    return result;
  }

  @Override
  public String dump()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("InnerNodeName: " + getNodeName()).append("\n");
    sb.append("Lexeme:   " + getLexeme()).append("\n");
    sb.append("Attributes: " + getAttributes()).append("\n");
    sb.append("Children: ").append("\n");
    for (Node node : getChildren())
    {
      sb.append(node.dump());
    }

    return sb.toString();
  }
}
