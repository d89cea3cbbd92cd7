/*
 * Checks how the speed button's reward ad changes the match speed, driving the listener and the
 * load callback against a match activity that is built but never created. Before each test, the
 * static speed settings are reset to 1 with no buff left. The runner, both buttons, the ad native
 * and the offer alert are then set by hand, with the runner paused and the offer shown. One test
 * goes through loadRewardAd and idles the looper; the others call onRewardVerify and then
 * onAdClose directly.
 */
package lanvovan.footballerlifelite.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.tapsdk.tapad.TapAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lanvovan.footballerlifelite.Alert.EventAlert;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssistTest;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Thread.MatchRunner;

/** The speed button's reward ad: only a verified reward, on closing the ad, raises the match speed for three matches. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdListenerTest {
    private MatchActivity match;
    private EventAlert offer;

    @Before
    public void pausedMatchOffersTheAd() {
        FixtureAssistTest.freshGame();
        // The Setting fields are static and shared by every test, so each one is reset before
        // every case.
        Setting.MAX_VELOCITY = 1;
        Setting.CURRENT_VELOCITY = 1;
        Setting.VELOCITY_BUFF_REMAIN = 0;
        // the match screen's parts the reward touches, as its speed button leaves them: runner paused, offer shown
        match = Robolectric.buildActivity(MatchActivity.class).get();
        MatchInfo info = new MatchInfo();
        info.setHomeClubId(39001);
        info.setAwayClubId(39002);
        match.matchRunner = new MatchRunner(null, info);
        // Pausing the runner first lets the tests see it resumed after a rewarded close, or still
        // paused when no reward was verified.
        match.matchRunner.requestPause();
        match.speedButton = new Button(match);
        match.playButton = new Button(match);
        match.rewardAdNative = TapAdManager.get().createAdNative(match);
        offer = new EventAlert(match, true);
        offer.createAlert();
    }

    @Test
    public void watchedAdGivesFourTimesSpeedForThreeMatches() {
        // isPaidVersion is static. With it true the boost is four times, and the next test covers
        // the false case at two times.
        GameData.isPaidVersion = true;
        match.loadRewardAd(offer);
        // Idling runs whatever loadRewardAd posted to the main looper before the asserts read the
        // settings.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, Setting.CURRENT_VELOCITY);
        assertEquals(4, Setting.MAX_VELOCITY);
        // The boost lasts for three matches, held in VELOCITY_BUFF_REMAIN. The runner's speed, the
        // X4 label and the closed offer show that it also took effect at once.
        assertEquals(3, Setting.VELOCITY_BUFF_REMAIN);
        assertEquals(4, match.matchRunner.speed);
        assertEquals("X4", match.speedButton.getText().toString());
        assertFalse(match.matchRunner.isPaused());
        assertFalse(offer.getAlertDialog().isShowing());
    }

    @Test
    public void unpaidVersionGetsTwiceTheSpeed() {
        GameData.isPaidVersion = false;
        RewardAdListener listener = new RewardAdListener(new RewardLoadCallback(match, offer));
        // Verify comes before close here. With isPaidVersion false, current and max speed both
        // become 2 and the label reads X2.
        listener.onRewardVerify(true, 1, "speed", 0, null);
        listener.onAdClose();
        assertEquals(2, Setting.CURRENT_VELOCITY);
        assertEquals(2, Setting.MAX_VELOCITY);
        assertEquals("X2", match.speedButton.getText().toString());
        // Restores the static flag to true, so tests that run later are not left on the unpaid
        // rate.
        GameData.isPaidVersion = true;
    }

    @Test
    public void noBoostWithoutAVerifiedReward() {
        RewardLoadCallback callback = new RewardLoadCallback(match, offer);
        RewardAdListener listener = new RewardAdListener(callback);
        listener.onRewardVerify(false, 0, "speed", 1, "not watched");
        listener.onSkippedVideo();
        listener.onAdClose();
        // The load callback's error shows the failure toast. The asserts after it check that
        // neither the unverified reward, the skip nor the close changed the speed, the runner or
        // the offer.
        callback.onError(-1, "no fill");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取失败"));
        assertEquals(1, Setting.CURRENT_VELOCITY);
        assertEquals(0, Setting.VELOCITY_BUFF_REMAIN);
        assertTrue(match.matchRunner.isPaused());
        assertTrue(offer.getAlertDialog().isShowing());
    }
}
