/*
 * Holds a set of typographic char constants and a shared instance. Its static methods have empty
 * bodies and only carry annotations as metadata.
 */
package w6;

import K5.c0_2;
import K5.h0_2;

public final class M_2 {
    /**
     * Each letter A to P and b to z names one char constant. O and m hold the same value, and so
     * do P and n.
     */
    public static final char A = '\u201d';
    public static final char B = '\u201e';
    public static final char C = '\u2020';
    public static final char D = '\u2021';
    public static final char E = '\u2022';
    public static final char F = '\u2026';
    public static final char G = '\u2032';
    public static final char H = '\u2033';
    public static final char I = '\u20ac';
    public static final char J = '\u2122';
    public static final char K = '\u2248';
    public static final char L = '\u2260';
    public static final char M = '\u2264';
    public static final char N = '\u2265';
    public static final char O = '\u00ab';
    public static final char P = '\u00bb';
    public static final char b = '"';
    public static final char c = '$';
    public static final char d = '&';
    public static final char e = '<';
    public static final char f = '>';
    public static final char g = '\u00a0';
    public static final char h = '\u00d7';
    public static final char i = '\u00a2';
    public static final char j = '\u00a3';
    public static final char k = '\u00a7';
    public static final char l = '\u00a9';
    public static final char m = '\u00ab';
    public static final char n = '\u00bb';
    public static final char o = '\u00ae';
    public static final char p = '\u00b0';
    public static final char q = '\u00b1';
    public static final char r = '\u00b6';
    public static final char s = '\u00b7';
    public static final char t = '\u00bd';
    public static final char u = '\u2013';
    public static final char v = '\u2014';
    public static final char w = '\u2018';
    public static final char x = '\u2019';
    public static final char y = '\u201a';
    public static final char z = '\u201c';
    /**
     * Shared instance built with M_2(int), whose argument is ignored.
     */
    @org.jetbrains.annotations.NotNull
    public static final M_2 a = new M_2(0);

    public M_2() {
    }

    /**
     * a and c have empty bodies and only carry h0_2 annotations.
     */
    @h0_2(version = "1.6")
    public static void a() {
    }

    /**
     * b and d also have empty bodies. Their K5.k_2 annotations point users to other names through
     * replaceWith, and K5.l_2 sets when the warning applies.
     */
    @K5.k_2(message = "This constant has a typo in the name. Use leftGuillemet instead.", replaceWith = @c0_2(expression = "Typography.leftGuillemet", imports = {}))
    @K5.l_2(warningSince = "1.6")
    public static void b() {
    }

    @h0_2(version = "1.6")
    public static void c() {
    }

    @K5.k_2(message = "This constant has a typo in the name. Use rightGuillemet instead.", replaceWith = @c0_2(expression = "Typography.rightGuillemet", imports = {}))
    @K5.l_2(warningSince = "1.6")
    public static void d() {
    }

    public M_2(int i) {
    }
}
