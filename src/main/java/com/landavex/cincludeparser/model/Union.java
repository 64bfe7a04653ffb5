package com.landavex.cincludeparser.model;

import java.util.List;

/**
 * Class describing a union in the detected types.
 */
public class Union extends StructuredType {

    public Union(String name) {
        super(name);
    }

    @Override
    public String toString() {
        return "union " + getName();
    }

    /**
     * A union has no variant subclasses: the members are added to the union itself, each named
     * prefix + member name, as an anonymous member is flattened.
     */
    @Override
    protected void addMembersToSubclasses(String prefix, List<Member> members) {
        // Example: in union value { int tag; union { int i; float f; } variant; }, the prefix
        // "variant." gives members variant.i and variant.f, and getVariants stays empty.
        for (Member m: members) {
            addMember(m.getType(), prefix + m.getName(), null);
        }
    }

}
