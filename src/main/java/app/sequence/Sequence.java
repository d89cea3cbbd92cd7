/*
 * The smallest sequence contract: its single member returns an Iterator over T.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence<T> {
   @org.jetbrains.annotations.NotNull
   Iterator<T> iterator();
}
