/*
 * Holds a C function's name, return type and parameter types, and gives its Java name through the
 * camel-case helper.
 */
package com.landavex.cincludeparser.model;

import java.util.Collections;
import java.util.List;

/**
 * Class used to describe a function in the detected types.
 */
public class Function {

    private final String name;
    private final Type returnType;
    private final List<Type> parameterTypes;

    /**
     * The caller's list is stored as given. getParameterTypes returns a read-only view of it, so
     * later changes by the caller show through.
     */
    public Function(String name, List<Type> parameterTypes, Type returnType) {
        this.name = name;
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
    }

    /**
     * For example, "get_value" becomes "getValue".
     */
    public String getJavaName() {
        return NameHelper.toCamelCase(name);
    }

    public String getName() {
        return name;
    }

    public List<Type> getParameterTypes() {
        return Collections.unmodifiableList(parameterTypes);
    }

    public Type getReturnType() {
        return returnType;
    }

}
