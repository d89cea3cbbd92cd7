/*
 * Extends the n_2 collection with a lookup of an m_2 element by a String argument.
 */
package w6;

import K5.h0_2;

@h0_2(version = "1.1")
public interface o_2 extends n_2 {
    @org.jetbrains.annotations.Nullable
    m_2 b(@org.jetbrains.annotations.NotNull String s);
}
