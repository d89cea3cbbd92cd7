package lanvovan.footballerlifelite.Activity;

import android.widget.Toast;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

import popup.BaseAlert;

public class RewardLoadCallback implements TapAdNative.RewardVideoAdListener {
    public final BaseAlert alert;
    public final MatchActivity activity;

    public RewardLoadCallback(MatchActivity activity, BaseAlert alert) {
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
        tapRewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
        tapRewardVideoAd.showRewardVideoAd(activity);
    }

}
