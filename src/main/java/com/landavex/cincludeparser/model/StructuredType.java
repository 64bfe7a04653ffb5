/*
 * Base for struct-like types whose members are kept in insertion order. addMember flattens the
 * members of anonymous structs and unions into dotted names and drops void pointers. An anonymous
 * "variant" union is handed to the subclass's addMembersToSubclasses. A type with variants counts
 * as a root and a variant type. Its structured base type is itself, which stops the unwrapping
 * done by pointers and arrays.
 */
package com.landavex.cincludeparser.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class describing a structure in the detected types. May be either
 * a single struct, a union or a variant struct.
 */
public abstract class StructuredType extends NamedType {

    private List<Member> members = new ArrayList<Member>();

    public StructuredType(String name) {
        super(name);
    }

    /**
     * For a member "pos" of an anonymous struct with fields x and y, the members "pos.x" and
     * "pos.y" are stored. Their Java names then camel-case to "pos_x" and "pos_y". Deeper nesting
     * gives longer paths such as "a.b.c".
     */
    public void addMember(Type type, String name, String javaName) {
        boolean doAdd = true;
        // void pointers are skipped, members of anonymous structs and unions are flattened
        if (type == BasicType.POINTER) {
            doAdd = false;
        } else if (type instanceof StructuredType) {
            StructuredType structuredType = (StructuredType)type;
            if (structuredType.getName() == null) {
                doAdd = false;
                // A union only becomes variants when this type has a name and the member is called
                // exactly "variant". Otherwise it is flattened like an anonymous struct.
                if (getName() != null && (structuredType instanceof Union) && name.equals("variant")) {
                    addMembersToSubclasses("variant.",  structuredType.getMembers());
                } else {
                    for (Member m: structuredType.getMembers()) {
                        members.add(new Member(m.getType(), name + '.' + m.getName()));
                    }
                }
            }
        }
        if (doAdd) members.add(new Member(type, name, javaName));
    }

    protected abstract void addMembersToSubclasses(String prefix, List<Member> members);

    public List<Member> getMembers() {
        return Collections.unmodifiableList(members);
    }

    @Override
    public StructuredType getStructuredBaseType() {
        return this;
    }

    @Override
    public boolean isEnumeration() {
        return false;
    }

    /**
     * The default base class for generated classes. Variant overrides it with its parent struct's
     * Java name.
     */
    public String getBaseClassName() {
        return "CObject";
    }

    public List<Variant> getVariants() {
        return Collections.emptyList();
    }

    public boolean isRootType() {
        return getVariants().size() > 0;
    }

    public boolean isStructOrUnion() {
        return true;
    }

    @Override
    public boolean isVariantType() {
        return getVariants().size() > 0;
    }

    /**
     * Linear search by C name that returns the first match. A flattened member must be looked up
     * by its full dotted name, such as "pos.x".
     */
    public Member findMember(String name) {
        for (Member m: members) {
            if (m.getName().equals(name)) return m;
        }
        return null;
    }
}
