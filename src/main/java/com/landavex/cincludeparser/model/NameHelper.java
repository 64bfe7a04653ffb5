/*
 * Converts C-style underscore names into camelCase Java identifiers. A leading "a_" or "an_" is
 * stripped and the next letter is capitalised. Dots become underscores. The results "final" and
 * "abstract" are renamed so they are not Java keywords.
 */
package com.landavex.cincludeparser.model;

class NameHelper {

    static String toCamelCase(String s) {
        return toCamelCase(s, false);
    }

    /**
     * Worked example: "an_item_count" loses "an_", leaving "item_count" with the upper-case flag
     * set, and becomes "ItemCount". "pos.x" becomes "pos_x". The flag argument decides whether the
     * first letter is capitalised.
     */
    static String toCamelCase(String s, boolean upperCase) {
        final StringBuffer buffer = new StringBuffer(s.length());
        if (s.startsWith("a_")) {
            s = s.substring(2);
            upperCase = true;
        } else if (s.startsWith("an_")) {
            s = s.substring(3);
            upperCase = true;
        }
        for (int i=0; i<s.length();i++) {
            char it = s.charAt(i);
            // An underscore is dropped and marks the next kept character for upper case. Repeated
            // underscores just keep the mark set.
            if (it == '_') {
                upperCase = true;
            } else if (it == '.') {
                // dots have been added for anonymous struct members,
                // they are replaced by an underscore.
                buffer.append('_');
            } else {
                if (upperCase) {
                    buffer.append(Character.toUpperCase(it));
                } else {
                    buffer.append(it);
                }
                // Only the one character after an underscore or prefix is capitalised. A dot does
                // not reset the mark.
                upperCase = false;
            }
        }
        String result = buffer.toString();
        if (result.equals("final")) return "isFinal";
        if (result.equals("abstract")) return "isAbstract";
        return result;
    }

}
