/*
 * Tests Odds.selectRandomItem by counting draws, with plain JUnit and no Robolectric runner. items
 * packs its arguments into the ArrayList the selector takes. One test shows that the only item
 * with positive weight always wins. The other draws 8000 times from weights 1, 3 and 0 and checks
 * that the counts lie near a 1:3 split.
 */
package lanvovan.footballerlifelite.Assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lanvovan.footballerlifelite.Subject.OddsItem;

/** The weighted pick behind events, goals and results: weight decides, zero weight never wins. */
public class OddsTest {

    /**
     * SafeVarargs silences the heap-pollution warning for the generic array, which the method only
     * reads.
     */
    @SafeVarargs
    private static <T> ArrayList<OddsItem<T>> items(OddsItem<T>... items) {
        ArrayList<OddsItem<T>> list = new ArrayList<>();
        for (OddsItem<T> item : items) list.add(item);
        return list;
    }

    @Test
    public void zeroWeightIsNeverPickedAndAllWeightAlwaysIs() {
        ArrayList<OddsItem<String>> list = items(new OddsItem<>("none", 0), new OddsItem<>("all", 2.5), new OddsItem<>("last", 0));
        // Over 2000 draws, any result other than the one weighted item fails at once.
        for (int i = 0; i < 2000; i++) {
            assertEquals("all", Odds.selectRandomItem(list));
        }
    }

    @Test
    public void picksFollowTheWeights() {
        ArrayList<OddsItem<Integer>> list = items(new OddsItem<>(1, 1), new OddsItem<>(2, 3), new OddsItem<>(3, 0));
        Map<Integer, Integer> count = new HashMap<>();
        // merge adds 1 per draw, so an item never drawn has no key; that is how the zero-weight
        // item 3 is checked.
        for (int i = 0; i < 8000; i++) count.merge(Odds.selectRandomItem(list), 1, Integer::sum);
        assertEquals(null, count.get(3));
        // expected 2000 : 6000; the bounds are far outside chance
        assertTrue(count.toString(), count.get(1) > 1600 && count.get(1) < 2400);
        assertTrue(count.toString(), count.get(2) > 5600 && count.get(2) < 6400);
    }
}
