/*
 * Stand-in for the TapAD SDK's AdRequest: not the real SDK. It only carries the ad space id and
 * the reward name that the game sets; the placeholder reward reports that name back.
 */
package com.tapsdk.tapad;

public final class AdRequest {

    final long spaceId;
    final String rewardName;

    private AdRequest(Builder builder) {
        this.spaceId = builder.spaceId;
        this.rewardName = builder.rewardName;
    }

    public static final class Builder {
        private long spaceId;
        private String rewardName;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
