/*
 * Splits on a plain substring rather than a regex, so a separator like "|" needs no escaping.
 */
package com.jalderia.dictionary.android.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Splits on the literal separator, keeping empty parts: split("a||b", "|") gives a, "", b.
     */
    public static String[] split(String text, String separator) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        // The tail after the last separator is always added, so text without the separator gives a
        // one-element array.
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }
}
