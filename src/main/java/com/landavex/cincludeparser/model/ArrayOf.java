/*
 * Wraps an element type and a length as a C array type. The name, base name, variant flag and
 * structured base type all come from the element type. The Java and JNI names are derived from the
 * element's names, and the text form includes the length when it is known. For example,
 * ArrayOf(INT, 4) gives "int[]", "jintArray" and "array[4] of int".
 */
package com.landavex.cincludeparser.model;

/**
 * Class used to describe an array in the detected types.
 */
public class ArrayOf implements Type {

    private final Type type;
    private final int size;

    public ArrayOf(Type arrayOf, int size) {
        this.type = arrayOf;
        this.size = size;
    }

    @Override
    public boolean isVariantType() {
        return type.isVariantType();
    }

    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public String getBaseName() {
        return type.getBaseName();
    }

    @Override
    public StructuredType getStructuredBaseType() {
        return type.getStructuredBaseType();
    }

    public Type getElementType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    @Override
    public boolean isEnumeration() {
        return false;
    }

    @Override
    public boolean isPointer() {
        return false;
    }

    @Override
    public String getJavaName() {
        return type.getJavaName() + "[]";
    }

    /**
     * An array of STRING maps to jobjectArray, because "jstring" + "Array" is not a JNI array
     * type.
     */
    @Override
    public String getJniName() {
        if (type == BasicType.STRING) return "jobjectArray";
        return type.getJniName() + "Array";
    }

    @Override
    public String toString() {
        // A size of -1 marks an array whose length is not given, so the text leaves out the
        // bracketed count.
        if (size != -1) {
            return "array[" + Integer.toString(size) + "] of " + type.toString();
        }
        return "array of " + type.toString();
    }

}
