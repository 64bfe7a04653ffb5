/*
 * Parse-tree leaf for the '=' token; visiting it calls CIncludeVisitor.visitASSIGN.
 */
package com.landavex.cincludeparser.generated.node;

import com.landavex.cincludeparser.generated.CIncludeVisitor;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Leaf;
import com.landavex.javapg.runtime.tree.Visitor;

public class T_ASSIGN extends Leaf {

    public T_ASSIGN() {
        super(null);
    }

    public T_ASSIGN(InnerNode parent) {
        super(parent);
    }

    /**
     * Any visitor that is not a CIncludeVisitor fails here with ClassCastException.
     */
    @Override
    public void accept(Visitor v) {
        ((CIncludeVisitor) v).visitASSIGN(this);
    }

    /**
     * Same string the lexer's decode gives this token.
     */
    @Override
    public String getNodeName() {
        return "ASSIGN";
    }

}
