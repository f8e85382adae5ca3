// Stand-in for the com.talrinor payment SDK's StringUtil.
package com.talrinor.util;

public class StringUtil {

    // Hides every digit of the date; separators stay.
    public static String maskDate(String date) {
        return date.replaceAll("[0-9]", "*");
    }

    public static String removeSeparator(String text, String separator) {
        return text.replace(separator, "");
    }
}
