package text;

public final class Messages {
    /**
     * The text trimmed, each run of white space made one space.
     */
    public static String normalize (String text) {
        // For example "  Too many\n\tattempts  " becomes "Too many attempts". Null text throws.
        return text.trim().replaceAll("\\s+", " ");
    }
}
