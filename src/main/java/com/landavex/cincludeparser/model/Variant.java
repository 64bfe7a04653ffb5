/*
 * Subtype of a root Structure made for one branch of its "variant" union. It always reports itself
 * as a variant type, not a plain struct or union and not a root. Its base name and base class name
 * come from the owning structure, so generated code derives it from that structure's class.
 */
package com.landavex.cincludeparser.model;

public class Variant extends Structure {

    private final Structure baseClass;

    public Variant(Structure baseClass, String name) {
        super(name);
        this.baseClass = baseClass;
    }

    @Override
    public boolean isVariantType() {
        return true;
    }

    @Override
    public boolean isStructOrUnion() {
        return false;
    }

    @Override
    public boolean isRootType() {
        return false;
    }

    @Override
    public String getBaseName() {
        return baseClass.getBaseName();
    }

    @Override
    public String getBaseClassName() {
        return baseClass.getJavaName();
    }

}
