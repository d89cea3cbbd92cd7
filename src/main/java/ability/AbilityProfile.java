package ability;

/** A copy of a player's match attributes (x100), taken when the ability panel opens. */
public class AbilityProfile {
    public final int[] values;

    public AbilityProfile(int[] values) {
        this.values = values;
    }

    public static class Builder {
        public final int[] data;

        public Builder(int[] data) {
            this.data = data;
        }

        public AbilityProfile build() {
            return new AbilityProfile(data.clone());
        }
    }
}
