/*
 * Stays false until a consent update succeeds, and keeps its value after a failed one.
 */
package consent;

/** What the consent SDK answered at start-up (helpers.StartupHelper); SettingsActivity reads it. */
public final class ConsentState {

    public static boolean isEeaUser;

    private ConsentState() {
    }
}
