package tracking;

/** The simple name of the screen last resumed; "" until the first one resumes. */
public final class ScreenTracker {
    public static String currentScreen = "";

    private ScreenTracker() {
    }
}
