package app.squad;

import lanvovan.footballerlifelite.Assist.Setting;

/**
 * The switches of Setting, plus the match-screen options that only the match, lineup and formation
 * screens use. Flags that Setting already holds are read through their Setting names.
 */
public class MatchSettings extends Setting {
    /** Shows the quick-match button on the lineup screen. */
    public static boolean quickMatchEnabled = true;
    /** Skips the live match screen for a match the player starts in. */
    public static boolean disableLiveFirstMatch = false;
    /** Shows the itemised effects on the week settlement screen. */
    public static boolean showDetailedEffects = false;
    /** Turns off the reward-ad offer on the match screen. */
    public static boolean adDisabled = false;
    /** Speed of the background match simulation. */
    public static int simulationSpeed = 1;
    /** Formation vision cone: shown or not, its width and its depth. */
    public static boolean homePossession = false;
    public static int widthValue = 10;
    public static int pressureValue = 5;
}
