/*
 * Collects what the header parser found: global variables as members of an unnamed structure,
 * functions, structured types, enumerations and typedefs. addExport records a name and at once
 * walks every type reachable from it, filling the exported types and enumerations. Definitions
 * must therefore be added before the name is exported, or their types are not collected. In
 * contrast, getExportedVariables and getExportedFunctions resolve the names each time they are
 * called, against whatever has been added so far.
 */
package com.landavex.cincludeparser.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class describing the types, functions and global variables found
 * in the (unpreprocessed) C header file and in all included C header files.
 */
public class Model {

    /**
     * Because this scope has a null name, an anonymous union member named "variant" is flattened
     * here rather than split into variants.
     */
    private Structure globalScope = new Structure(null);
    private List<Function> globalFunctions = new ArrayList<Function>();
    private List<String> exports = new ArrayList<String>();
    /**
     * Linked sets keep the order in which types were first seen and ignore duplicates.
     */
    private Set<StructuredType> structuredTypes = new LinkedHashSet<StructuredType>();
    private Set<StructuredType> usedTypes = new LinkedHashSet<StructuredType>();
    private Set<Enumeration> enumerations = new LinkedHashSet<Enumeration>();
    private Map<String, Type> typedefs = new LinkedHashMap<String,Type>();

    public Structure getGlobalScope() {
        return globalScope;
    }

    public void addFunction(Function f) {
        globalFunctions.add(f);
    }

    public void addStructuredType(StructuredType t) {
        structuredTypes.add(t);
    }

    private StructuredType findStructuredType(String name) {
        for (StructuredType t: structuredTypes) {
            if (t.getName().equals(name)) return t;
        }
        return null;
    }

    /**
     * Recursively collects the types reachable from one type. An Enumeration is recorded directly.
     * Any other type is reduced to its structured base type, which also unwraps pointers and
     * arrays, and then its members and variants are visited. The usedTypes check comes before the
     * recursion and ends cycles: in a struct node holding a pointer to struct node, the second
     * visit finds node already recorded.
     */
    private void handleType(Type type) {
        if (type instanceof Enumeration) {
            enumerations.add((Enumeration)type);
        } else if (type != null) {
            StructuredType structuredType = type.getStructuredBaseType();
            if (structuredType != null && !usedTypes.contains(structuredType)) {
                usedTypes.add(structuredType);
                for (Member m: structuredType.getMembers()) {
                    handleType(m.getType());
                }
                // Variants of a root structure are visited too, so each variant and the types of
                // its members are exported along with it.
                for (Variant sc: structuredType.getVariants()) {
                    handleType(sc);
                }
            }
        }
    }

    /**
     * The name is kept even if nothing matches it. Lookup tries a global variable first, then a
     * function, then a structured type, and only the first match contributes types.
     */
    public void addExport(String name) {
        exports.add(name);

        // add all types (recursively) used by the export
        // Get its type, find all variable types and all
        // accessible subtypes.
        Member m = findVariable(name);
        if (m != null) {
            handleType(m.getType());
        } else {
            Function f = findFunction(name);
            if (f != null) {
                // The return type goes through handleType whole, like the parameter types, so an
                // enumeration return type is recorded too.
                handleType(f.getReturnType());
                for (Type t: f.getParameterTypes()) {
                    handleType(t);
                }
            } else {
                StructuredType t = findStructuredType(name);
                if (t != null) {
                    handleType(t);
                }
            }
        }
    }

    public Set<Enumeration> getExportedEnumerations() {
        return Collections.unmodifiableSet(this.enumerations);
    }

    public Set<StructuredType> getExportedTypes() {
        return Collections.unmodifiableSet(this.usedTypes);
    }

    /**
     * Results follow export order. A name exported twice appears twice, and names that match no
     * variable are skipped.
     */
    public List<Member> getExportedVariables() {
        List<Member> result = new ArrayList<Member>();
        for (String name: exports) {
            Member m = findVariable(name);
            if (m != null) result.add(m);
        }
        return result;
    }

    /**
     * Results follow export order. A name exported twice appears twice, and names that match no
     * function are skipped.
     */
    public List<Function> getExportedFunctions() {
        List<Function> result = new ArrayList<Function>();
        for (String name: exports) {
            Function f = findFunction(name);
            if (f != null) result.add(f);
        }
        return result;
    }

    public Member findVariable(String name) {
        return globalScope.findMember(name);
    }

    public Function findFunction(String name) {
        for (Function f: globalFunctions) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    public Type getTypedef(String name) {
        return typedefs.get(name);
    }

    /**
     * A later typedef with the same name replaces the earlier one.
     */
    public void addTypedef(String name, Type type) {
        typedefs.put(name, type);
    }

    /**
     * A name mapped to null counts as not a typedef.
     */
    public boolean isTypedef(String name) {
        return getTypedef(name) != null;
    }

}
