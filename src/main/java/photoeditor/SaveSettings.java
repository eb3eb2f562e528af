/*
 * Carries the two flags saveImage reads: whether to hide edit frames, and whether to skip the
 * white fill. Both default to true in the builder.
 */
package photoeditor;

public class SaveSettings {
    public final boolean clearViewsEnabled;
    public final boolean transparencyEnabled;

    // The second argument is unused; callers pass null.
    public SaveSettings(SaveSettingsBuilder builder, Void unused) {
        clearViewsEnabled = builder.clearViewsEnabled;
        transparencyEnabled = builder.transparencyEnabled;
    }

    public static class SaveSettingsBuilder {
        public boolean clearViewsEnabled = true;
        public boolean transparencyEnabled = true;
    }
}
