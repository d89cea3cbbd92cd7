/*
 * Handles loading a TapAd rewarded video for a MatchActivity. A load error shows a toast with the
 * error code. A successful load attaches a RewardAdListener built from this callback and shows the
 * ad in the activity at once. The cached event is ignored.
 */
package lanvovan.footballerlifelite.Activity;

import android.widget.Toast;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

import lanvovan.footballerlifelite.Alert.EventAlert;

public class RewardLoadCallback implements TapAdNative.RewardVideoAdListener {
    public final EventAlert alert;
    public final MatchActivity activity;

    public RewardLoadCallback(MatchActivity activity, EventAlert alert) {
        this.activity = activity;
        this.alert = alert;
    }

    @Override
    public void onError(int i, String s) {
        Toast.makeText(activity, "获取失败" + i, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {

    }

    @Override
    public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
        // The listener receives this callback, whose public activity and alert fields it can read.
        tapRewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
        tapRewardVideoAd.showRewardVideoAd(activity);
    }

}
