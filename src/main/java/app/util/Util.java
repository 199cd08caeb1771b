package app.util;

/** Bundle key helper of app.text.TextCue. */
public final class Util {
    private Util() {}

    /** The key of field index i: i in base 36, so 10 becomes "a". */
    public static String keyOf(int i) {
        return Integer.toString(i, Character.MAX_RADIX);
    }
}
