/*
 * Describes a named C struct. It adds variant handling: when an anonymous union member named
 * "variant" is added, its members are split into Variant subtypes of this struct, one for each
 * leading path segment. Nested "variant" unions inside those members are split again, so the
 * variant tree can go several levels deep.
 */
package com.landavex.cincludeparser.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class describing a structure in the detected types.
 */
public class Structure extends StructuredType {

    private List<Variant> variants = new ArrayList<Variant>();

    public Structure(String name) {
        super(name);
    }

    @Override
    public String toString() {
        return "struct " + getName();
    }

    @Override
    protected void addMembersToSubclasses(String prefix, List<Member> members) {

        // Three maps, keyed per call: path segment to variant, variant to its nested "variant."
        // members, and variant to the prefix used for its recursive pass.
        Map<String, Variant> subclassMap = new HashMap<String, Variant>();
        Map<Variant, List<Member>> subclassMemberMap = new HashMap<Variant, List<Member>>();
        Map<Variant, String> subclassPrefixes = new HashMap<Variant, String>();
        for (Member m: members) {
            String name = m.getName();
            String javaName = name;

            // Example: for struct shape, a union member named "circle.r" gives the variant
            // shape_circle, the Java name "r", and a member stored as "variant.circle.r". A member
            // with no dot gets a variant of its own.
            int dotPos = name.indexOf('.');
            if (dotPos != -1) {
                javaName = name.substring(dotPos + 1);
                // A trailing "kind" keeps the full path with underscores as its Java name, so
                // "circle.kind" gives "circle_kind".
                if (javaName.equals("kind")) {
                    javaName = name.replace('.', '_');
                }
                name = name.substring(0,dotPos);
            }

            Variant variant = subclassMap.get(name);
            if (variant == null) {
                // Variant names are built from this struct's name, so it must not be null.
                // StructuredType.addMember only calls this method for named types.
                assert getName() != null;
                variant = new Variant(this,getName() + '_' + name);
                variants.add(variant);
                subclassMap.put(name, variant);
            }
            if (javaName.startsWith("variant.")) {
                // nested variant: collect its members for a recursive pass
                List<Member> subList = subclassMemberMap.get(variant);
                if (subList == null) {
                    subList = new ArrayList<Member>();
                    subclassMemberMap.put(variant, subList);
                    subclassPrefixes.put(variant, prefix + name + ".variant.");
                }
                // Adding 9 skips the dot plus "variant.". For example, "circle.variant.a.x" is
                // stored as "a.x" and later becomes the member x of the variant shape_circle_a,
                // whose C name is "variant.circle.variant.a.x".
                subList.add(new Member(m.getType(), m.getName().substring(dotPos + 9)));
            } else {
                variant.addMember(m.getType(), prefix + m.getName(), javaName);
            }
        }

        // Nested passes run after every member has been sorted. Each nested pass appends only to
        // that variant's own list, so the HashMap iteration order does not change this struct's
        // variant order.
        for (Variant sc: subclassPrefixes.keySet()) {
            String subPrefix = subclassPrefixes.get(sc);
            List<Member> memberList = subclassMemberMap.get(sc);
            sc.addMembersToSubclasses(subPrefix, memberList);
        }
    }

    @Override
    public List<Variant> getVariants() {
        return Collections.unmodifiableList(variants);
    }

}
