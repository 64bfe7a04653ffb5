package com.landavex.cincludeparser.model;

/**
 * Class describing a type found in the unpreprocessed C header.
 */
public interface Type {

    boolean isEnumeration();

    boolean isPointer();

    boolean isVariantType();

    String getName();

    String getJavaName();

    String getJniName();

    String getBaseName();

    /**
     * Returns null when no struct, union or variant is reachable through this type.
     */
    StructuredType getStructuredBaseType();

}
