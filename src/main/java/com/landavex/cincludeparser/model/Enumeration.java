/*
 * Describes a named C enumeration. It collects member names in the order they are added, alias
 * pairs, and named integer constants. addMember keeps member names unique even when they differ
 * only by letter case, by renaming a clash. getMembers and getConstants return read-only views of
 * the internal collections.
 */
package com.landavex.cincludeparser.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class used to describe an enumeration in the detected types.
 */
public class Enumeration extends NamedType {

    /**
     * Uppercased copies of the accepted member names, used only to detect clashes that ignore
     * letter case.
     */
    private Set<String> upperCaseMembers = new HashSet<String>();
    private List<String> members = new ArrayList<String>();
    private Map<String,String> aliases = new HashMap<String,String>();
    private Map<String,Integer> constants = new HashMap<String,Integer>();

    public Enumeration(String name) {
        super(name);
    }

    @Override
    public boolean isVariantType() {
        return false;
    }

    public boolean hasMembers() {
        return members.size() > 0;
    }

    public List<String> getMembers() {
        return Collections.unmodifiableList(members);
    }

    public Map<String, Integer> getConstants() {
        return Collections.unmodifiableMap(constants);
    }

    @Override
    public StructuredType getStructuredBaseType() {
        return null;
    }

    @Override
    public boolean isEnumeration() {
        return true;
    }

    /**
     * When the uppercased name is already taken, "_1" is appended and the check runs again. For
     * example, adding "Red" after "RED" stores "Red_1", and if "RED_1" is also present, "Red_1_1"
     * is stored.
     */
    public void addMember(String name) {
        String upperCaseName = name.toUpperCase();
        if (upperCaseMembers.contains(upperCaseName)) {
            // avoid conflicts due to different case
            addMember(name + "_1");
        } else {
            upperCaseMembers.add(upperCaseName);
            members.add(name);
        }
    }

    public void addAlias(String name, String aliasFor) {
        aliases.put(name, aliasFor);
    }

    public void addConstant(String name, String value) {
        // Integer.decode accepts decimal, hex with 0x or #, octal with a leading 0, and an
        // optional sign. Any other text throws NumberFormatException. A repeated name replaces the
        // earlier value.
        constants.put(name, Integer.decode(value));
    }

    @Override
    public String toString() {
        return "enum " + getName();
    }

}
