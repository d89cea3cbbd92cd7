/*
 * Orders Integer values by delegating each comparison to GameDatabase.compareIds, for use wherever
 * a Comparator is needed.
 */
package app.data;

import java.util.Comparator;

public final class IntComparator implements Comparator<Integer> {
  public IntComparator() {}

  // 参数不使用，与无参构造相同
  public IntComparator(int i) {}

  @Override
  public final int compare(Integer obj1, Integer obj2) {
    return GameDatabase.compareIds(obj1, obj2);
  }
}
