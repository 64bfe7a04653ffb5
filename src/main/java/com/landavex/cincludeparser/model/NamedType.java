/*
 * Base for types that carry their own C name: structs, unions, variants and enumerations. The base
 * name is the name itself, the Java name is its camel-case form, and the JNI name is jobject.
 */
package com.landavex.cincludeparser.model;

public abstract class NamedType implements Type {

    private String name;

    protected NamedType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getBaseName() {
        return name;
    }

    @Override
    public String getJavaName() {
        return NameHelper.toCamelCase(name);
    }

    public StructuredType getStructuredBaseType() {
        return null;
    }

    @Override
    public boolean isPointer() {
        return false;
    }

    @Override
    public String getJniName() {
        return "jobject";
    }

    /**
     * Lets a type created without a name be named later. With assertions enabled, renaming an
     * already named type fails.
     */
    public void setName(String name) {
        assert this.name == null;
        this.name = name;
    }

}
