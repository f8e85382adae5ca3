/*
 * Static helpers that turn text into numbers and numbers into text, with no state.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Number helpers of the old version.
 */
public class MoneyFormatter {

    /** The number in str, or 0 when str is absent or no whole number. */
    public static int toInt(String str) {
        try {
            // Trimming lets " 42 " give 42; null, "", "4.2" and values beyond the int range all
            // throw and give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** An amount of money with two decimals, e.g. 1234.5 gives "1234.50". */
    public static String format(double money) {
        // DecimalFormat uses the default locale's symbols, so the decimal separator may be a
        // comma.
        return new DecimalFormat("0.00").format(money);
    }

    /** An amount typed by the user must be whole digits only. */
    public static void checkFormat(String amount) {
        if (!amount.matches("\\d+")) {
            throw new NumberFormatException(amount);
        }
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
