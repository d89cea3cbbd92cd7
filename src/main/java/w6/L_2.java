/*
 * Three empty static methods that exist only to carry SinceKotlin annotations; b also carries an R0_2
 * annotation.
 */
package w6;

import K5.R0_2;
import kotlin.SinceKotlin;

public final class L_2 {
    @SinceKotlin(version = "1.1")
    public static void a() {
    }

    @R0_2(markerClass = K5.r_2.class)
    @SinceKotlin(version = "1.4")
    public static void b() {
    }

    @SinceKotlin(version = "1.1")
    public static void c() {
    }
}
