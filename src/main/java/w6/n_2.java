/*
 * Collection of m_2 elements that also lets a caller look up an element by int index through get.
 */
package w6;

import java.util.Collection;

public interface n_2 extends Collection<m_2>, j6.a_2 {
    @org.jetbrains.annotations.Nullable
    m_2 get(int index);
}
