/*
 * Represents a C pointer type. Its name, base name, variant flag and structured base type all come
 * from the type it points to. The factory get reduces some pointers to simpler types instead of
 * wrapping them.
 */
package com.landavex.cincludeparser.model;

public class PointerTo implements Type {

    private final Type pointsTo;

    /**
     * Private, so every instance comes from get after its special cases have been checked.
     */
    private PointerTo(Type pointsTo) {
        this.pointsTo = pointsTo;
    }

    /**
     * A pointer to CHAR becomes STRING and a pointer to VOID becomes POINTER. A pointer to an
     * array becomes an array of the same size whose elements are passed through get again. For
     * example, a pointer to ArrayOf(CHAR, 8) becomes ArrayOf(STRING, 8).
     */
    public static Type get(Type pointsTo) {
        if (pointsTo == BasicType.CHAR) return BasicType.STRING;
        if (pointsTo == BasicType.VOID) return BasicType.POINTER;
        if (pointsTo instanceof ArrayOf) {
            // in C, a pointer to an array is actually an array
            ArrayOf array = (ArrayOf)pointsTo;
            return new ArrayOf(get(array.getElementType()),array.getSize());
        }
        return new PointerTo(pointsTo);
    }

    @Override
    public boolean isVariantType() {
        return pointsTo.isVariantType();
    }

    @Override
    public String getBaseName() {
        return pointsTo.getBaseName();
    }

    @Override
    public String getJavaName() {
        // A pointer to a named type uses that type's Java name. Any other pointer is shown as an
        // array: for example, a pointer to INT gives "int[]" and "jintArray".
        if (pointsTo instanceof NamedType) return pointsTo.getJavaName();
        return pointsTo.getJavaName() + "[]";
    }

    @Override
    public String getName() {
        return pointsTo.getName();
    }

    @Override
    public String getJniName() {
        if (pointsTo instanceof NamedType) return pointsTo.getJniName();
        return pointsTo.getJniName() + "Array";
    }

    @Override
    public boolean isEnumeration() {
        return false;
    }

    @Override
    public boolean isPointer() {
        return true;
    }

    @Override
    public StructuredType getStructuredBaseType() {
        // Passing this through lets Model.handleType reach a struct that is only referred to
        // through a pointer.
        return pointsTo.getStructuredBaseType();
    }

    public Type getPointsTo() {
        return pointsTo;
    }

    @Override
    public String toString() {
        return "ptr to " + pointsTo.toString();
    }
}
