package unnamed;

/**
 * Number helpers of the old version.
 */
public class MoneyFormatter {

    /** The number in str, or 0 when str is absent or no whole number. */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
