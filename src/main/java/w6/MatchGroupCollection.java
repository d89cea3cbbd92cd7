/*
 * Collection of MatchGroup elements that also lets a caller look up an element by int index through get.
 */
package w6;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.MatchGroup;

public interface MatchGroupCollection extends Collection<MatchGroup>, KMappedMarker {
    @org.jetbrains.annotations.Nullable
    MatchGroup get(int index);
}
