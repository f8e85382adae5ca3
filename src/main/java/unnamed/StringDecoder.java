package unnamed;

/**
 * Stands for the old version's string decoder; decodes nothing.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
