/*
 * Receives rewarded-video callbacks for MatchActivity through the RewardLoadCallback it holds.
 * onRewardVerify stores the verification result in the activity's rewarded flag, and onAdClose
 * applies the speed boost only if that flag is true, so verification must arrive before the close.
 */
package lanvovan.footballerlifelite.Activity;

import android.util.Log;
import android.widget.Toast;

import com.tapsdk.tapad.TapRewardVideoAd;

public class RewardAdListener implements TapRewardVideoAd.RewardAdInteractionListener {
    public final RewardLoadCallback callback;

    public RewardAdListener(RewardLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
        Log.d("TapRewardVideoAd", "onAdClose");
        // A skipped or unverified ad closes without a boost, leaving the dialog open and the match
        // paused.
        if (callback.activity.rewarded) {
            callback.activity.applyRewardBoost(callback.alert);
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d("TapRewardVideoAd", "onVideoComplete");
        Toast.makeText(callback.activity, "播放完毕", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
        Log.d("TapRewardVideoAd", "onSkippedVideo");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        // The flag is overwritten, not accumulated, so a later false result cancels an earlier
        // true one.
        callback.activity.rewarded = rewardVerify;
        Log.d("TapRewardVideoAd", "onRewardVerify");
    }

    @Override
    public void onAdValidShow() {
        Log.d("TapRewardVideoAd", "onAdValidShow");
    }
}
