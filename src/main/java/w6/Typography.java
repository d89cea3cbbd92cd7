/*
 * Holds a set of typographic char constants and a shared instance. Its static methods have empty
 * bodies and only carry annotations as metadata.
 */
package w6;

import kotlin.ReplaceWith;
import kotlin.SinceKotlin;

public final class Typography {
    /**
     * Each name stands for one char constant. leftGuillemete and leftGuillemet hold the same value,
     * and so do rightGuillemete and rightGuillemet.
     */
    public static final char rightDoubleQuote = '\u201d';
    public static final char lowDoubleQuote = '\u201e';
    public static final char dagger = '\u2020';
    public static final char doubleDagger = '\u2021';
    public static final char bullet = '\u2022';
    public static final char ellipsis = '\u2026';
    public static final char prime = '\u2032';
    public static final char doublePrime = '\u2033';
    public static final char euro = '\u20ac';
    public static final char tm = '\u2122';
    public static final char almostEqual = '\u2248';
    public static final char notEqual = '\u2260';
    public static final char lessOrEqual = '\u2264';
    public static final char greaterOrEqual = '\u2265';
    public static final char leftGuillemete = '\u00ab';
    public static final char rightGuillemete = '\u00bb';
    public static final char quote = '"';
    public static final char dollar = '$';
    public static final char amp = '&';
    public static final char less = '<';
    public static final char greater = '>';
    public static final char nbsp = '\u00a0';
    public static final char times = '\u00d7';
    public static final char cent = '\u00a2';
    public static final char pound = '\u00a3';
    public static final char section = '\u00a7';
    public static final char copyright = '\u00a9';
    public static final char leftGuillemet = '\u00ab';
    public static final char rightGuillemet = '\u00bb';
    public static final char registered = '\u00ae';
    public static final char degree = '\u00b0';
    public static final char plusMinus = '\u00b1';
    public static final char paragraph = '\u00b6';
    public static final char middleDot = '\u00b7';
    public static final char half = '\u00bd';
    public static final char ndash = '\u2013';
    public static final char mdash = '\u2014';
    public static final char leftSingleQuote = '\u2018';
    public static final char rightSingleQuote = '\u2019';
    public static final char lowSingleQuote = '\u201a';
    public static final char leftDoubleQuote = '\u201c';
    /**
     * Shared instance built with Typography(int), whose argument is ignored.
     */
    @org.jetbrains.annotations.NotNull
    public static final Typography INSTANCE = new Typography(0);

    public Typography() {
    }

    /**
     * getLeftGuillemet$annotations and getRightGuillemet$annotations have empty bodies and only
     * carry SinceKotlin annotations.
     */
    @SinceKotlin(version = "1.6")
    public static void getLeftGuillemet$annotations() {
    }

    /**
     * getLeftGuillemete$annotations and getRightGuillemete$annotations also have empty bodies. Their
     * Deprecated annotations point users to other names through replaceWith, and
     * DeprecatedSinceKotlin sets when the warning applies.
     */
    @kotlin.Deprecated(message = "This constant has a typo in the name. Use leftGuillemet instead.", replaceWith = @ReplaceWith(expression = "Typography.leftGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void getLeftGuillemete$annotations() {
    }

    @SinceKotlin(version = "1.6")
    public static void getRightGuillemet$annotations() {
    }

    @kotlin.Deprecated(message = "This constant has a typo in the name. Use rightGuillemet instead.", replaceWith = @ReplaceWith(expression = "Typography.rightGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void getRightGuillemete$annotations() {
    }

    public Typography(int i) {
    }
}
