/*
 * Three empty static methods that exist only to carry h0_2 annotations; b also carries an R0_2
 * annotation.
 */
package w6;

import K5.R0_2;
import K5.h0_2;

public final class L_2 {
    @h0_2(version = "1.1")
    public static void a() {
    }

    @R0_2(markerClass = K5.r_2.class)
    @h0_2(version = "1.4")
    public static void b() {
    }

    @h0_2(version = "1.1")
    public static void c() {
    }
}
