/*
 * Runs a table-driven LR parse over the tokens from m_Lexer and builds the syntax tree bottom-up,
 * with limited backtracking. doParse looks up the action for the current state and lookahead, then
 * shifts a token value, reduces a production into an InnerNode or a list, accepts, or recovers
 * from an error. Two parallel stacks hold states and the values between them. ParserState and
 * FullParserState snapshots let the loop retry with the lexer's alternate reading of a weak token,
 * or rewind the lexer to a mark and take the next table entry for a conflicting lookahead.
 */
package com.landavex.javapg.runtime.lalr;

import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.messaging.Position;
import com.landavex.javapg.runtime.parser.AbstractParser;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Node;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Abstract base class for generated parsers based on a lookahead-LR stragegy.
 *
 */
public class AbstractLALRParser extends AbstractParser 
{
    //-------------------------------------------------------------------------

    private static final Object[] EMPTY_ARRAY = {};

    /**
     * Capacity of the state stack and the value stack, 131072 entries each, allocated anew on
     * every doParse call.
     */
    private final int STACK_SIZE = 128 * 1024;

    /**
     * Action kinds live in the top two bits of a table entry (mask 0xC000). The low 14 bits (mask
     * 0x3FFF) hold the target state for SHIFT or the production index for REDUCE. An entry of 0,
     * or no matching entry, means ERROR.
     */
    public static final int SHIFT = 0x4000;
    public static final int REDUCE = 0x8000;
    public static final int ACCEPT = 0xC000;
    public static final short ERROR = 0;
    /**
     * Flag tested on a reduction's node id, not on an action, despite sharing REDUCE's value; the
     * low 15 bits (0x7FFF) index the nodes prototypes. It marks rules whose single list operand
     * may be collapsed, as handled in the REDUCE case.
     */
    public static final int DELETABLE = 0x8000;

    //-------------------------------------------------------------------------
    // Members

    private Node[] nodes;

    // Maps State X Token -> Action
    private short[][] actionTables;


    // Each array holds pairs mapping
    // current state -> state after the goto transition
    private short[][] gotoTables;

    // reductionTable[3 * Y] = Nonterminal
    // reductionTable[3 * Y + 1] = index into gotoTables
    // reductionTable[3 * Y + 2] = length of production
    private short[] reductionTable;

    //-------------------------------------------------------------------------

    public AbstractLALRParser(Class <? extends ILexer> lexerClass, 
        MessageReporter rep, Node[] nodes, short[][] actions, short[][] gotoTable,
        short[] reductionTable)
    {
        // The tables are stored by reference; their encodings are described at the constants and
        // fields above.
        super(lexerClass, rep);
        this.nodes = nodes;
        this.actionTables = actions;
        this.gotoTables = gotoTable;
        this.reductionTable = reductionTable;
    }

    //-------------------------------------------------------------------------

    static class ParserState
    {
        short[] stateStack;
        Object[] nodeStack;
        short state;
        int sp;
        
        /**
         * Copies sp - 1 entries of each stack: every value, but every state except the top one,
         * which is restored from the state field. With sp = 3 it copies stateStack[0..1] and
         * nodeStack[0..1].
         */
        ParserState(short state, int sp, short[] stateStack, Object[] nodeStack)
        {
            this.state = state;
            this.sp = sp;
            this.stateStack = new short[sp - 1];
            this.nodeStack = new Object[sp - 1];
            System.arraycopy(stateStack, 0, this.stateStack, 0, sp - 1);
            System.arraycopy(nodeStack, 0, this.nodeStack, 0, sp - 1);
        }           
    }

    //-------------------------------------------------------------------------

    class FullParserState extends ParserState
    {
        Object lexerPosition;
        int actionTableIndex;
        
        FullParserState(short state, int sp, short[] stateStack, Object[] nodeStack,
            int actionTableIndex) throws IOException
        {
            super(state, sp, stateStack, nodeStack);
            // The mark is taken while the conflicting lookahead is current, so gotoPosition can
            // later return that same token; actionTableIndex is where the retried scan resumes.
            this.lexerPosition = m_Lexer.markPosition();
            this.actionTableIndex = actionTableIndex;
        }
        
        /**
         * Frees the lexer mark; doParse calls it when a committing shift drops every backtrack
         * point and again for those left when parsing ends.
         */
        void release()
        {
            m_Lexer.releasePosition(this.lexerPosition);
            this.lexerPosition = null;
        }
    }

    //-------------------------------------------------------------------------
    // Hook for purification actions.

    protected boolean shiftToken(int tok)
    {
        // Subclasses return true to commit to the current parse: the shift then releases every
        // pending backtrack point, so later errors can no longer rewind before this token.
        return false;
    }

    //-------------------------------------------------------------------------
    // Here we start...

    @Override
    protected InnerNode doParse() throws IOException
    {
        // result becomes true only on ACCEPT; done ends the loop on accept, an unrecoverable
        // error, a failed reduction or the shift of end of input.
        boolean result = false;
        boolean done = false;
        short state = 0;
        int sp = 0;
        // stateStack[0..sp-1] holds states, and nodeStack[i] holds the value for the symbol whose
        // shift or goto pushed stateStack[i + 1]. A value is a Node, a LinkedList, EMPTY_ARRAY, or
        // null for a token that gets no node.
        short[] stateStack = new short[STACK_SIZE];
        Object[] nodeStack = new Object[STACK_SIZE];
        int lookAhead = m_Lexer.nextToken();
        boolean isWeak = m_Lexer.isWeakToken();
        // savedState is the snapshot taken before reducing on a weak lookahead; parserStateStack
        // keeps backtrack points in creation order, newest last.
        ParserState savedState = null;
        // Normally 0; after a rewind it is the index of the untried alternative, so the scan skips
        // entries already used.
        int actionTableStartIndex = 0;
        short actionTableLookAhead = -1;
        LinkedList<FullParserState> parserStateStack = new LinkedList<FullParserState>();

        stateStack[sp++] = state;
        do
        {
            // Search for an action...
            short[] actionTable = actionTables[state];
            // Entries are (lookahead, action) pairs scanned in order, and the first exact match or
            // -1 default wins. When nothing matches, action stays 0 and the ERROR case runs.
            int action = 0;
            int actionTableIndex;

            // A resumed scan must start on an entry for the same lookahead that caused the
            // conflict.
            assert actionTableStartIndex == 0 || actionTable[actionTableStartIndex] == lookAhead;
            for (actionTableIndex = actionTableStartIndex; 
                actionTableIndex < actionTable.length; actionTableIndex += 2)
            {
                actionTableLookAhead = actionTable[actionTableIndex];
                if (actionTableLookAhead == lookAhead || actionTableLookAhead == -1)
                {
                    action = actionTable[actionTableIndex + 1];
                    break;
                }
            }
            // Reset here so only the first scan after a rewind starts mid-table.
            actionTableStartIndex = 0;
            switch (action & 0xC000)
            {
                case ERROR :
                {
                    // Recovery is tried in this order: undo the reductions made on a weak
                    // lookahead and retry with its alternate token, switch a weak lookahead that
                    // failed directly, rewind to the newest backtrack point, and otherwise stop.
                    if (savedState != null)
                    {
                        sp = savedState.sp;
                        state = savedState.state;
                        System.arraycopy(savedState.stateStack, 0, stateStack, 0, sp - 1);
                        System.arraycopy(savedState.nodeStack, 0, nodeStack, 0, sp - 1);
                        // The top state is not in the snapshot arrays, so it is rewritten from the
                        // saved state field.
                        stateStack[sp - 1] = state;
                        lookAhead = m_Lexer.getAlternateToken();
                        isWeak = false;
                        savedState = null;
                    }
                    else if (isWeak)
                    {
                        lookAhead = m_Lexer.getAlternateToken();
                        isWeak = false;
                    }
                    else if (! parserStateStack.isEmpty())
                    {
                        // The newest point is retried first; gotoPosition yields the lookahead at
                        // the mark, and the scan resumes at the stored index, which holds the next
                        // action for that token.
                        FullParserState parserState = parserStateStack.removeLast(); 
                        lookAhead = m_Lexer.gotoPosition(parserState.lexerPosition);
                        isWeak = false;
                        actionTableStartIndex = parserState.actionTableIndex;
                        sp = parserState.sp;
                        state = parserState.state;
                        System.arraycopy(parserState.stateStack, 0, stateStack, 0, sp - 1);
                        System.arraycopy(parserState.nodeStack, 0, nodeStack, 0, sp - 1);
                        stateStack[sp - 1] = state;
                    }
                    else
                    {
                        done = true;
                    }
                    break;
                }
    
                case SHIFT:
                {
                    if (savedState != null)
                    {
                        // A successful shift means the weak token's reading stood, so the snapshot
                        // taken before its reductions is dropped.
                        savedState = null;
                    }
    
                    if (shiftToken(lookAhead))
                    {
                        while (! parserStateStack.isEmpty())
                        { 
                            FullParserState st = parserStateStack.removeFirst();
                            st.release();
                        }
                    }
    
                    // Remember state
                    state = (short)(action & 0x3FFF);
                    // The new state becomes the top, and the token's value goes at nodeStack[sp -
                    // 1], keeping each value one slot below its state.
                    stateStack[sp] = state;
    
                    // Create tree node for the scanned token, and obtain its lexeme.
                    String lexeme;
                    Position pos = m_Lexer.getPosition();
                    // Weak and variable tokens keep their text; other tokens get no lexeme, and
                    // shifting EOF_TOKEN ends the loop.
                    if (isWeak || m_Lexer.isVariable(lookAhead))
                    {
                        lexeme = m_Lexer.getLexeme();
                    }
                    else if (lookAhead == ILexer.EOF_TOKEN)
                    {
                        lexeme = null;
                        done = true;
                    }
                    else
                    {
                        lexeme = null;
                    }

                    // Only precious tokens get a node, a clone of the prototype for that token
                    // code; other tokens push null, which the reductions skip.
                    if (m_Lexer.isPrecious(lookAhead))
                    {
                        Node node = nodes[lookAhead - 2].clone(null);
                        nodeStack[sp - 1] = node;
                        node.setPosition(pos);
                        node.setType(lookAhead);
                        if (lexeme != null)
                        {
                            node.setLexeme(lexeme);
                        }
                    }
                    else
                    {
                        // Push null as placeholder for the node.
                        nodeStack[sp - 1] = null;
                    }
                    ++sp;
                    
                    // Determine next token...
                    lookAhead = m_Lexer.nextToken();
                    // isWeak is refreshed with every new lookahead because each recovery branch
                    // depends on it.
                    isWeak = m_Lexer.isWeakToken();
                    break;
                }
                    
                case REDUCE :
                {
                    // If we have a weak token look ahead and no alternate
                    // state to return back, remember the current state as
                    // alternative.
                    if (isWeak && savedState == null)
                    {
                        // Return to this state in case we see a shortcut.
                        savedState = new ParserState(state, sp, stateStack, nodeStack);
                    }
                    else
                    if (actionTableLookAhead != -1 && actionTableIndex + 2 < actionTable.length &&
                        actionTable[actionTableIndex + 2] == actionTableLookAhead)
                    {
                        // Reached when the match is an explicit lookahead and the next pair lists
                        // the same token again, so the table offers a second action. The point
                        // stores index + 2, so a later error retries that entry with the same
                        // stacks and input.
                        assert savedState == null;
                        FullParserState parserState = new FullParserState(state, sp, stateStack, nodeStack,
                            actionTableIndex + 2);
                        parserStateStack.addLast(parserState);
                    }

                    // Perform a reduce action.
                    int param = 3 * (action & 0x3FFF);
                    // reductionTable holds three shorts per production. After sp -= length the
                    // right-hand side values sit at nodeStack[sp - 1 .. sp + length - 2]; for
                    // example, sp = 5 and length 3 give sp = 2 and values at nodeStack[1..3].
                    int length = reductionTable[param + 2];
                    int nodeId = reductionTable[param];
                    sp -= length;
                    if (sp < 1)
                    {
                        // This might happen in error situations only.
                        done = true;
                        assert false;
                        break;
                    }
    
                    // An empty list at the end of the production is not passed on.
                    if (length >= 1 && (nodeStack[sp+length-2] == EMPTY_ARRAY))
                    {
                        // EMPTY_ARRAY is compared by identity; dropping it keeps the empty marker
                        // out of the list or node built below.
                        --length;
                    }
    
                    // Create a Node for the nonterminal reduced or prepare a list
                    // in case it's the result of a '+<-...' or "*<-..." rule.
                    if (nodeId == -1)
                    {
                        // If '*' we have to add the result of the reduction
                        // to a list!
                        if (length == 0)
                        {
                            // An undeletable empty list...
                            nodeStack[sp - 1] = EMPTY_ARRAY;
                        }
                        else
                        {
                            int limit = sp - 1 + length;
                            // A list in the last slot comes from an earlier reduction of the same
                            // recursive rule and is extended in place; null placeholders are never
                            // added.
                            Object lastElement = nodeStack[limit-1];
    
                            // Be careful with for deletable lists!!!
                            assert lastElement != EMPTY_ARRAY;
                            LinkedList<Object> list;
                            if (lastElement instanceof LinkedList)
                            {
                                // We have to add all nodes in reverse order. This is
                                // ok, especially because no list is added. Otherwise
                                // this wouldn't work.
                                list = (LinkedList<Object>)lastElement;
                                // Example: values [a, null, (c, d)] skip null and call offerFirst
                                // with a, giving (a, c, d), which then replaces the first slot.
                                for (int i = limit - 2; i >= sp - 1; i--)
                                {
                                    Object toAdd = nodeStack[i];
                                    if (toAdd != null)
                                    {
                                        list.offerFirst(toAdd);
                                    }
                                }
                            }
                            else
                            {
                                // There where no previous '*' in this rule, so we have
                                // to add all nodes in the correct order
                                list = new LinkedList<Object>();
                                for (int i = sp - 1; i < limit; i++)
                                {
                                    Object toAdd = nodeStack[i];
                                    if (toAdd != null)
                                    {
                                        list.add(toAdd);
                                    }
                                }
                            }

                            nodeStack[sp - 1] = list;
                        }
                    }   
                    
                    // Now we reduced something non-trivial
                    else if ((nodeId & DELETABLE) != 0 && length == 1)
                    {
                        // An entry of type 'A<-*...' or 'A<-+...'
                        if (nodeStack[sp-1] instanceof LinkedList)
                        {
                            // The list's elements become children of a fresh node, but a lone
                            // InnerNode child is passed up by itself. A value that is not a list
                            // is left in its slot and passes up unchanged.
                            InnerNode node = (InnerNode)nodes[nodeId & 0x7FFF].clone(null);
                            // Transfer result into ast node.
                            LinkedList<Object> list = (LinkedList<Object>)nodeStack[sp-1];
                            for (Object obj: list)
                            {
                                node.addChild((Node)obj);
                            }
        
                            Node child = node.size() == 1 ? node.getChildAt(0) : null;
                            // For cases like stmt* : stmt all we do is to return
                            // the stmt. The new node is discarded.
                            if (node.size() == 1 && child instanceof InnerNode)
                            {
                                nodeStack[sp-1] = child;
                            }
                            else
                            {
                                nodeStack[sp-1] = node;
                            }
                        }
                    }
                    else
                    {
                        // Node values become children in order, lists are flattened down to one
                        // nested level, and null and EMPTY_ARRAY values are skipped because they
                        // are neither Node nor LinkedList.
                        InnerNode node = (InnerNode)nodes[nodeId & 0x7FFF].clone(null);
                        int limit = sp - 1 + length;
                        for (int i = sp - 1; i < limit; i++)
                        {
                            Object child = nodeStack[i];
                            if (child instanceof Node)
                            {
                                node.addChild((Node)child);
                            }
                            else
                            if (child instanceof LinkedList)
                            {
                                // Some elements might not be triples or lists, because
                                // all '*' creating lists will yield lists, while
                                // those who don't result in something else.
                                LinkedList<Object> list = (LinkedList<Object>)child;
                                for (Object obj : list)
                                {
                                     if (obj instanceof LinkedList)
                                     {
                                         @SuppressWarnings("unchecked")
                                        LinkedList<Object> innerList = (LinkedList<Object>)obj;
                                        for (Object o: innerList)
                                        {
                                            node.addChild((Node)o);
                                        }
                                     }
                                     else
                                     {
                                         node.addChild((Node)obj);
                                     }
                                }
                            }
                        }
                        nodeStack[sp-1] = node;
                    }
    
                    // State becomes the topmost state on the references state stack.
                    state = stateStack[sp-1];
    
                    // Perform Goto tranisition of the 'left hand side'.
                    short[] gotoTable = gotoTables[reductionTable[param + 1]];
                    // gotoTable holds (from-state, to-state) pairs for the reduced nonterminal,
                    // with -1 as default. The target is pushed above the exposed state, matching
                    // the value already at nodeStack[sp - 1].
                    for (int j = 0; j < gotoTable.length; j += 2)
                    {
                        short st = gotoTable[j];
                        if (st == state || st == -1)
                        {
                            state = gotoTable[j + 1];
                            // Store the new state on stack.
                            stateStack[sp++] = state;
                            break;
                        }
                    }
                    break;
                }
                
                case ACCEPT:
                {
                    // At accept the stack holds the start state and one state above it, so the
                    // tree is nodeStack[0], returned below as nodeStack[sp - 2].
                    done = true;
                    result = true;
                    // Excpect the real result to be there.
                    assert sp == 2;
                    break;
                }
            }
        }
        while (!done);

        // Frees the lexer marks of backtrack points still pending, whether or not the parse
        // succeeded.
        while (! parserStateStack.isEmpty())
        { 
            FullParserState st = parserStateStack.removeFirst();
            st.release();
        }

        if (!result)
        {
            // Reported at the lexer's position where parsing stopped, and no tree is returned.
            m_Msg.reportMessage(2, m_Lexer.getPosition(), "SyntaxError");
            return null;
        }
        return (InnerNode)nodeStack[sp-2];
    }

    //-------------------------------------------------------------------------
}
