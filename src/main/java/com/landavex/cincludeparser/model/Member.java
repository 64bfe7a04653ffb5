/*
 * Holds one struct member or global variable: its type, its C name and an optional separate name
 * used to build the Java name.
 */
package com.landavex.cincludeparser.model;

/**
 * Class representing a member of a struct.
 */
public class Member {
    
    private final Type type;
    private final String name;
    private final String javaName;
    
    public Member(Type type, String name) {
        this.type = type;
        this.name = name;
        javaName = null;
    }
    
    public Member(Type type, String name, String javaName) {
        this.type = type;
        this.name = name;
        this.javaName = javaName;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * The override, when present, is camel-cased in place of the C name. For example, a member
     * named "inner.x_pos" with the Java name "x_pos" gives "xPos".
     */
    public String getJavaName() {
        if (javaName != null) return NameHelper.toCamelCase(javaName);
        return NameHelper.toCamelCase(name);
    }
    
    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.toString() + " " + name;
    }

}
