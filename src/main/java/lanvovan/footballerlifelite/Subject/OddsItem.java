package lanvovan.footballerlifelite.Subject;

/**
 * One weighted choice: an item and its relative weight, picked by Odds.selectRandomItem.
 */
public class OddsItem<T> {
    private final T item;
    private final double probability;

    public OddsItem(T item, double probability) {
        this.item = item;
        this.probability = probability;
    }

    public T getItem() {
        return item;
    }

    public double getProbability() {
        return probability;
    }
}
