/*
 * Text checks and number formatting: a blank test, two money formats and a count of decimal
 * digits.
 */
package com.android.beikejinfu.utils;

import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace only counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /** Two decimals with thousands separators, e.g. 1234.5 gives "1,234.50". */
    public static String formatMoney(double money) {
        // Symbols follow the default locale, and rounding is HALF_EVEN: 2.125 gives "2.12".
        return new DecimalFormat("#,##0.00").format(money);
    }

    /** Two decimals without separators, e.g. 1234.5 gives "1234.50". */
    public static String formatAmount(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    /** Digits after the decimal point: "8.5" gives 1, "8" gives 0. */
    public static int getDecimalDigits(String number) {
        int dot = number.indexOf('.');
        // "1." gives 0, and a string with two dots counts from the first dot.
        return dot == -1 ? 0 : number.length() - dot - 1;
    }

    public static int getDecimalPlaces(String number) {
        return getDecimalDigits(number);
    }
}
