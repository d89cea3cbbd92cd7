/*
 * Holds a named option with an on/off flag, nested in Settings.
 */
package app.settings;

public class Settings {

    public static final class Option {
        public String name;
        public boolean enabled;
    }
}
