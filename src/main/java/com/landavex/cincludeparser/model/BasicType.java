/*
 * Lists the primitive C types the model can represent. It adds STRING, which PointerTo.get
 * produces for a char pointer, and POINTER for a void pointer. The names come from toString: the
 * lowercase constant name, except STRING, which gives "String". getName and getJavaName return
 * that text, and getJniName adds a "j" prefix. The create method turns the words of a C type into
 * one constant.
 */
package com.landavex.cincludeparser.model;

import java.util.List;

public enum BasicType implements Type {
    VOID,
    BOOLEAN,
    BYTE,
    CHAR,
    SHORT,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    STRING,
    POINTER; // only used for pointer to void

    @Override
    public boolean isEnumeration() {
        return false;
    }

    @Override
    public boolean isPointer() {
        return false;
    }

    @Override
    public boolean isVariantType() {
        return false;
    }

    @Override
    public String getJavaName() {
        return this.toString();
    }

    @Override
    public String getBaseName() {
        // Basic types have no base name. The assert fails when assertions are enabled, and
        // otherwise null is returned.
        assert false;
        return null;
    }

    @Override
    public String getName() {
        return this.toString();
    }

    @Override
    public String getJniName() {
        // For example, INT gives "jint" and BOOLEAN gives "jboolean", while VOID and STRING are
        // special-cased.
        if (this == VOID) return "void";
        if (this == STRING) return "jstring";
        return "j" + this.toString();
    }
    @Override
    public StructuredType getStructuredBaseType() {
        return null;
    }

    /**
     * Words are read in order and the first type word returns at once. An "unsigned" before it
     * widens to the next larger signed type: unsigned byte gives SHORT, unsigned short gives INT,
     * unsigned int gives LONG. Char and long ignore it, and words such as "const" are skipped.
     */
    public static BasicType create(List<String> lexemes) {
        boolean unsigned = false;
        for (String lex : lexemes) {
            if (lex.equals("unsigned"))
                unsigned = true;
            else if (lex.equals("void"))
                return VOID;
            else if (lex.equals("boolean"))
                return BOOLEAN;
            else if (lex.equals("char"))
                return CHAR;
            else if (lex.equals("byte"))
                return unsigned ? SHORT : BYTE;
            else if (lex.equals("short"))
                return unsigned ? INT : SHORT;
            else if (lex.equals("int"))
                return unsigned ? LONG : INT;
            else if (lex.equals("long"))
                return LONG;
            else if (lex.equals("float"))
                return FLOAT;
            else if (lex.equals("double"))
                return DOUBLE;
        }
        // A bare "unsigned" with no type word is treated like unsigned int and gives LONG.
        if (unsigned) {
            return LONG;
        }
        // If no word is recognised, the assert fails, or null is returned when assertions are
        // disabled.
        assert false : "Unknown primitive type";
        return null;
    }

    public String toString() {
        if (this == STRING) return "String";
        return name().toLowerCase();
    }
}
