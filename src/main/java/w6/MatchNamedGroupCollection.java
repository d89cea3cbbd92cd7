/*
 * Extends the MatchGroupCollection with a lookup of a MatchGroup element by a String argument.
 */
package w6;

import kotlin.SinceKotlin;
import kotlin.text.MatchGroup;

@SinceKotlin(version = "1.1")
public interface MatchNamedGroupCollection extends MatchGroupCollection {
    @org.jetbrains.annotations.Nullable
    MatchGroup get(@org.jetbrains.annotations.NotNull String s);
}
