/*
 * decode returns its argument unchanged, null included. Both arrays start empty, so callers
 * reading them get no entries.
 */
package unnamed;

/**
 * Stands for the old version's string decoder; decodes nothing.
 */
public class StringDecoder {

    /** Label arrays some screens take; their hidden contents are not restored. */
    public static String[] values = new String[0];
    public static String[] types = new String[0];

    public static String decode(String s) {
        return s;
    }
}
