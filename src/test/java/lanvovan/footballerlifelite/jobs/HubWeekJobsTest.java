/*
 * Drives the career hub (MainGame) through Robolectric the way a player would. Each test starts a
 * career, clicks views, follows each started intent into a newly built activity, and checks both
 * the screens and the static game state held on Character and GameData. The private helpers do the
 * plumbing: idle drains the main looper, follow opens the activity that was just started, text and
 * clickText walk a view tree, and shownDialogWith finds a visible dialog by its text. Weeks
 * advance by delivering new intents to the same hub controller, so the hub keeps its views from
 * week to week. Because the game state lives in static fields, each test depends on the order of
 * its own steps, for example playing the week's own match before the next-step button leads to
 * settlement.
 */
package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.ui.VisionTrainingFragment;

import lanvovan.footballerlifelite.Activity.CharacterActivity;
import lanvovan.footballerlifelite.Activity.ExtraTrainingActivity;
import lanvovan.footballerlifelite.Activity.HonorRoomActivity;
import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Activity.NegotiationActivity;
import lanvovan.footballerlifelite.Activity.RetireActivity;
import lanvovan.footballerlifelite.Activity.SelfWeekSettlementActivity;
import lanvovan.footballerlifelite.Activity.TrainingActivity;
import lanvovan.footballerlifelite.Activity.TransferActivity;
import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.TransferAssist;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;

/** The career hub and the weekly loop: weeks, week-start events, training, renewal, transfers, retirement. */
@RunWith(RobolectricTestRunner.class)
public class HubWeekJobsTest {

    /**
     * Runs every task posted to the main looper so far. Work the app posts after a click, such as
     * dialogs, text updates and activity starts, has then happened before an assertion reads it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the intent the activity last started targets cls. It then builds a new instance
     * from that same intent, so its extras arrive as they would in the app, and sets it up from
     * creation through resume. Idling before lets the start be recorded, and idling after lets the
     * new screen's startup work finish. getNextStartedActivity takes the intent off the recorded
     * queue, so a second follow for the same start would get null.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Collects the text of every TextView in the tree, depth-first and in child order, one per
     * line. A view that is neither a TextView nor a ViewGroup adds nothing. Buttons and EditTexts
     * are TextViews, so their labels are included. The newline after each view lets tests match a
     * whole value, as in the salary check that looks for 周薪, a newline, the amount and another
     * newline.
     */
    private static String text(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) out.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(text(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns true once a TextView whose text equals words exactly gets a click that performClick
     * reports as handled. A match whose click returns false does not stop the search: the caller's
     * loop goes on to later siblings.
     */
    private static boolean clickText(View root, String words) {
        if (root instanceof TextView && words.contentEquals(((TextView) root).getText())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first dialog in getShownDialogs order that is still showing and whose window
     * text contains words, or null if there is none. Dismissed dialogs stay in that list, which is
     * why isShowing is checked. Matching is by substring, so a fragment such as 周 plus a newline
     * matches any dialog that has a line ending in that character.
     */
    private static Dialog shownDialogWith(String words) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && text(dialog.getWindow().getDecorView()).contains(words)) return dialog;
        }
        return null;
    }

    /**
     * The quick-game career stands in a week with the player's league match: it is simulated here as the game
     * simulates the other clubs' matches, and the hub is shown again (back from the settings screen), so the
     * week has no own match left.
     */
    private static void ownMatchPlayedElsewhere(ActivityController<MainGame> hub) {
        // The no-op callback ignores each finished result; the simulation only has to leave this
        // week's own fixture played.
        ArrayList<MatchInfo> own = DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek(), Character.currentClubId);
        MatchAssist.autoMatches(hub.get(), own, match -> { });
        // Delivering the intent to the existing controller keeps the same hub instance. Views
        // captured earlier, such as the week TextView in the first test, therefore still show the
        // current values.
        hub.newIntent(new Intent(hub.get(), MainGame.class).putExtra("class", "SettingActivity"));
        idle();
    }

    /** The next-step button of a week without the player's match, the settlement screen, settle, the hub's new week. */
    private static void playWeek(ActivityController<MainGame> hub) {
        // The own match has to be gone first, because the next-step button leads to the settlement
        // screen only in a week without it.
        ownMatchPlayedElsewhere(hub);
        hub.get().findViewById(R.id.careerStart).performClick();
        SelfWeekSettlementActivity settlement = follow(hub.get(), SelfWeekSettlementActivity.class);
        settlement.findViewById(R.id.settle_btn).performClick();
        // Settling starts the hub with a new intent instead of finishing back to it. The test
        // checks that the intent targets MainGame, then hands it to the existing hub, which is how
        // the hub opens the new week.
        Intent back = shadowOf(settlement).getNextStartedActivity();
        assertEquals(MainGame.class.getName(), back.getComponent().getClassName());
        hub.newIntent(back);
        idle();
    }

    @Test
    public void weekWithoutOwnMatchSettlesMoneyAndOpensTheNextWeek() {
        ActivityController<MainGame> hub = Career.startController();
        ownMatchPlayedElsewhere(hub);
        MainGame game = hub.get();
        TextView week = game.findViewById(R.id.week_view);
        TextView status = game.findViewById(R.id.status_view);
        String weekBefore = week.getText().toString();
        // The button must read 下一周 (next week) before it is clicked, which shows the own match no
        // longer blocks the week.
        assertTrue(((TextView) game.findViewById(R.id.careerStart)).getText().toString().startsWith("下一周"));
        double moneyBefore = Character.money;

        game.findViewById(R.id.careerStart).performClick();
        SelfWeekSettlementActivity settlement = follow(game, SelfWeekSettlementActivity.class);
        String shown = text(settlement.findViewById(R.id.money_layout_container));
        // %.0f rounds half up with no decimals, so 12345.6 is expected on screen as 12346. The
        // settlement's money must already equal Character.money before settle is pressed, and a 周薪
        // (weekly salary) row must be present.
        assertTrue(shown, shown.contains(String.format("%.0f", Character.money)) && shown.contains("周薪"));
        assertFalse(text(settlement.findViewById(R.id.stamina_layout_container)).isEmpty());

        settlement.findViewById(R.id.settle_btn).performClick();
        // The intent the settle button started is delivered straight to the hub without checking
        // its target; playWeek is the helper that asserts it.
        hub.newIntent(shadowOf(settlement).getNextStartedActivity());
        idle();

        // The week is compared as a number in the same view as before, so week 6 must become 7.
        assertEquals(Integer.parseInt(weekBefore) + 1, Integer.parseInt(week.getText().toString()));
        assertTrue(Character.money > moneyBefore);
        // The status line uses Java's default double-to-string, for example 金钱:12345.6 or
        // 金钱:12345.0, so the concatenated value must match that form exactly.
        assertTrue(status.getText().toString(), status.getText().toString().contains("金钱:" + Character.money));
    }

    @Test
    public void weekSettlementShowsTheNewMoneyAsTheAfterValue() {
        ActivityController<MainGame> hub = Career.startController();
        ownMatchPlayedElsewhere(hub);
        hub.get().findViewById(R.id.careerStart).performClick();
        SelfWeekSettlementActivity settlement = follow(hub.get(), SelfWeekSettlementActivity.class);
        // Row 0 of the money container is taken to be the money row; its afterPoint field holds
        // the value after this week's change.
        View row = ((ViewGroup) settlement.findViewById(R.id.money_layout_container)).getChildAt(0);
        assertEquals(String.format("%.0f", Character.money), ((TextView) row.findViewById(R.id.afterPoint)).getText().toString());
    }

    @Test
    public void weekStartShowsARandomLifeEventWhoseChoiceChangesThePlayer() {
        ActivityController<MainGame> hub = Career.startController();
        // A life-event dialog is recognised by a line ending in 周. One may already be open from
        // the career's start, in which case the loop below never runs.
        Dialog event = shownDialogWith("周\n");
        for (int i = 0; event == null && i < 20; i++) {
            // each new week rolls the event at even odds
            Intent again = new Intent(hub.get(), MainGame.class).putExtra("class", "SelfWeekSettlementActivity");
            hub.newIntent(again);
            idle();
            event = shownDialogWith("周\n");
        }
        // At even odds, twenty weeks with no event has a chance of 0.5^20, about one in a million.
        assertNotNull("no life event in 20 weeks", event);
        assertTrue(event.findViewById(R.id.radioButton2).isShown());
        event.findViewById(R.id.radioButton2).performClick();
        event.findViewById(R.id.confirm_button).performClick();
        idle();

        // After confirming, the choice group is hidden and a result text is filled in. The dialog
        // stays open so the player can read the result.
        assertFalse(event.findViewById(R.id.radioGroup).isShown());
        assertFalse(((TextView) event.findViewById(R.id.resultText)).getText().toString().isEmpty());
        assertTrue(event.isShowing());
    }

    @Test
    public void lifeEventsExtraTrainingRaisesAttackByOnePointWithinRange() {
        ActivityController<MainGame> hub = Career.startController();
        Dialog event = shownDialogWith("队友约你周末去聚会");
        // Sixty tries instead of twenty, because this test needs one particular event (the
        // teammates' party invitation), not just any event.
        for (int i = 0; event == null && i < 60; i++) {
            hub.newIntent(new Intent(hub.get(), MainGame.class).putExtra("class", "SelfWeekSettlementActivity"));
            idle();
            event = shownDialogWith("队友约你周末去聚会");
        }
        assertNotNull("no party event in 60 weeks", event);
        int attack = Character.getPlayerAttributes()[0];
        String stamina = String.format("%.1f", Character.getCurrentStamina());
        event.findViewById(R.id.radioButton3).performClick();   // 去加练: the seed's attackC is 1 (point), staminaC -10
        event.findViewById(R.id.confirm_button).performClick();

        assertEquals(attack + 100, Character.getPlayerAttributes()[0]);   // attributes are kept x100
        // 10000 is the top of the x100 attribute scale, so the raise must not push attack past it.
        assertTrue(Character.getPlayerAttributes()[0] <= 10000);
        View row = ((ViewGroup) event.findViewById(R.id.resultPanel)).getChildAt(0);   // the only row: stamina
        // Both values use one decimal, so a fall of 10 stamina from 80 reads 80.0 -> 70.0 in the
        // row's two fields.
        assertEquals(stamina + " -> " + String.format("%.1f", Character.getCurrentStamina()),
                ((TextView) row.findViewById(R.id.previousNum)).getText() + " -> " + ((TextView) row.findViewById(R.id.afterNum)).getText());
    }

    @Test
    public void weekStartShowsUnreadNewsAndTheNationalTeamDebut() {
        ActivityController<MainGame> hub = Career.startController();
        News news = new News();   // a story filed during the week, not yet read
        news.setCategory("事件");
        news.setNews("主教练公开称赞" + Character.name);
        // size()+1 is a free key only while keys run from 1 to size with no gaps.
        GameData.news.put(GameData.news.size() + 1, news);
        GameData.pendingNationalTeamDebutAlert = true;   // left by a first national-team call-up (CreatePlayer)
        GameData.pendingNationalTeamId = Character.nationId;
        playWeek(hub);

        assertNotNull(shownDialogWith("首次入选"));
        // Showing the debut notice clears its pending flag.
        assertFalse(GameData.pendingNationalTeamDebutAlert);
        News latest = GameData.news.firstEntry().getValue();   // the newest story (this one, or one the week filed)
        Dialog story = shownDialogWith(latest.getNews());
        story.findViewById(R.id.confirm_button).performClick();
        // Confirming the story dialog marks that story as displayed, which is what separates read
        // news from unread news.
        assertTrue(latest.isDisplayed());
    }

    @Test
    public void weeklyPromptsShowTheIncomingOfferTheWindowNoticeAndANewcomersMediaQuestion() {
        ActivityController<MainGame> hub = Career.startController();
        // what the week start leaves behind: a club's offer, the window switch, a player new at his club
        new TransferAssist().createTransferOfferOfType(Character.getPlayer(), DBHelper.loadClub(Character.currentClubId + 1), 1);
        String offerClub = DBHelper.loadTransferOffer(Character.playerId).firstEntry().getValue().getOfferClub();
        NewsAssist.newTransferTrigger = true;
        MainGame.transferWindowSwitchTrigger = true;
        MainGame.newSponsorTrigger = true;
        Character.joinCurrentClubDay = 0;
        // The loadGame extra makes the hub run its week-start prompts against the flags just set,
        // as it would after loading a save.
        hub.newIntent(new Intent(hub.get(), MainGame.class).putExtra("class", "MainActivity-loadGame"));
        idle();

        assertNotNull(shownDialogWith(offerClub));
        // Showing the offer prompt consumes newTransferTrigger.
        assertFalse(NewsAssist.newTransferTrigger);
        // The notice text depends on the current window state: 开启 means open, 关闭 means closed.
        assertNotNull(shownDialogWith(GameData.transferWindowOpen ? "转会窗开启" : "转会窗关闭"));
        assertNotNull(shownDialogWith("有赞助商想要赞助你"));
        boolean asked = false;
        // Media questions vary, so their dialogs are found by the media_question view instead of
        // by text. Dialogs without that view return null, hence the null check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView question = dialog.findViewById(R.id.media_question);
            asked |= dialog.isShowing() && question != null && question.getText().length() > 0;
        }
        assertTrue("no media question", asked);
    }

    @Test
    public void trainingSpreadsPointsAndExtraTrainingRunsItsMinigame() {
        MainGame game = Career.start();
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_training, 0);
        TrainingActivity training = follow(game, TrainingActivity.class);
        TextView remain = training.findViewById(R.id.remainPointText);
        int before = Integer.parseInt(remain.getText().toString());

        ((SeekBar) training.findViewById(R.id.passingSeekBar)).setProgress(3);
        assertEquals(before - 3, Integer.parseInt(remain.getText().toString()));
        assertEquals(3, Character.trainingPoint[2]);

        training.findViewById(R.id.fl_vision).performClick();
        ExtraTrainingActivity extra = follow(training, ExtraTrainingActivity.class);
        assertEquals("加练 - 视野", ((TextView) extra.findViewById(R.id.tv_title)).getText().toString());
        double stamina = Character.getCurrentStamina();
        extra.findViewById(R.id.btn_restart).performClick();
        // Starting a round takes 20 stamina up front, before anything is answered.
        assertEquals(stamina - 20, Character.getCurrentStamina(), 0.001);
        // idleFor moves the paused looper's clock 9 seconds forward, which runs the delayed
        // countdown callbacks that a plain idle would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // the memorising countdown is over: the three target numbers are on the choice buttons
        assertFalse("?".contentEquals(((TextView) extra.findViewById(R.id.visionChoiceButton1)).getText()));
        assertTrue(extra.findViewById(R.id.visionResetButton).isShown());
        // confirming with no position marked, after the warning, ends the round as failed
        extra.findViewById(R.id.visionResetButton).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) shownDialogWith("0个位置")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("训练失败", ((TextView) extra.findViewById(R.id.visionStatusText)).getText().toString());
    }

    @Test
    public void aSuccessfulVisionRoundCreditsVisionNotMatchExperience() {
        MainGame game = Career.start();
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_training, 0);
        TrainingActivity training = follow(game, TrainingActivity.class);
        training.findViewById(R.id.fl_vision).performClick();
        ExtraTrainingActivity extra = follow(training, ExtraTrainingActivity.class);
        extra.findViewById(R.id.btn_restart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // The round's fragment is read from the container so the test can look up the chosen
        // numbers and mark positions directly, in place of taps on the board.
        VisionTrainingFragment round = (VisionTrainingFragment) extra.getSupportFragmentManager().findFragmentById(R.id.training_container);
        int vision = Character.vision;
        int experience = Character.matchExperience;
        int[] choices = {R.id.visionChoiceButton1, R.id.visionChoiceButton2, R.id.visionChoiceButton3};
        for (int i = 0; i < choices.length; i++) {
            extra.findViewById(choices[i]).performClick();
            // The i-th button click is paired with the position of chosenNumbers.get(i), so each
            // pick lands where its number stood and the whole set is correct.
            round.onPositionMarked(round.findPositionForNumber(round.chosenNumbers.get(i)));   // where that number stood
        }
        extra.findViewById(R.id.visionResetButton).performClick();
        idle();

        assertEquals("训练成功", ((TextView) extra.findViewById(R.id.visionStatusText)).getText().toString());
        // The reward goes to vision and is capped at 10000. For example, vision 9990 with a reward
        // of 50 would stop at 10000.
        assertEquals(Math.min(10000, vision + VisionTrainingFragment.experienceReward), Character.vision);
        // Match experience must stay where it was; the reward goes only to vision.
        assertEquals(experience, Character.matchExperience);
    }

    @Test
    public void renewalSignsANewContractAndAnEarlyRenewalIsRefused() {
        MainGame game = Career.start();
        game.findViewById(R.id.transfer_button).performClick();
        TransferActivity transfer = follow(game, TransferActivity.class);

        transfer.findViewById(R.id.btn_renew).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        NegotiationActivity negotiation = follow(transfer, NegotiationActivity.class);
        // Signs without changing any term on the negotiation screen.
        negotiation.findViewById(R.id.sign_button).performClick();
        idle();

        assertNotNull(shownDialogWith("谈判成功"));
        // A new contract runs longer than 52 weeks. Its remaining weeks equal its length because
        // no week has passed since signing.
        assertTrue(Character.contract.getRemainingWeeks() > 52);
        assertEquals(Character.contract.getRemainingWeeks(), Character.contract.getContractLength());

        // Asking again at once is refused because the new contract has more than a year left; that
        // refusal text is in English.
        transfer.findViewById(R.id.btn_renew).performClick();
        idle();
        assertNotNull(shownDialogWith("more than one year remaining"));
    }

    @Test
    public void anAcceptedLoanMakesTheLoanClubThePlayersClub() {
        ActivityController<MainGame> hub = Career.startController();
        Character.levelInClub = 0;   // a loan is then agreed outright
        String loanClub = DBHelper.loadClub(Character.currentClubId + 1).getName();
        new TransferAssist().createTransferOfferOfType(Character.getPlayer(), DBHelper.loadClub(Character.currentClubId + 1), 1);
        hub.get().findViewById(R.id.transfer_button).performClick();
        TransferActivity transfer = follow(hub.get(), TransferActivity.class);
        ViewGroup offers = transfer.findViewById(R.id.offerTeam);
        View row = null;
        for (int i = 0; i < offers.getChildCount(); i++) {
            // Finds the offer row by club name; if several rows match, the last one is kept.
            if (loanClub.contentEquals(((TextView) offers.getChildAt(i).findViewById(R.id.club_name)).getText())) row = offers.getChildAt(i);
        }
        assertNotNull(row);
        // The row must show the type label at index 1 and 谈判完成 (talks completed), so no
        // negotiation screen is needed before confirming.
        assertTrue(text(row).contains(ConstantUtil.TRANSFER_TYPE[1]) && text(row).contains("谈判完成"));
        row.findViewById(R.id.negotiate).performClick();
        // 谈判成果 is the negotiation-result dialog; confirming it carries out the move.
        shownDialogWith("谈判成果").findViewById(R.id.confirm_button).performClick();
        idle();

        assertEquals(loanClub, Character.currentClub.getName());
        // Both the club object and the stored id must agree, so the current-club state is not left
        // half-updated.
        assertEquals(Character.currentClubId, Character.currentClub.getId());
    }

    @Test
    public void transferMarketHiresAnAgentAndAnAcceptedOfferMovesThePlayerToTheNewClub() {
        ActivityController<MainGame> hub = Career.startController();
        String oldClub = Character.currentClub.getName();
        hub.get().findViewById(R.id.transfer_button).performClick();
        // Kept as a controller instead of going through follow, so the screen can later be paused
        // and resumed to refresh its offer list.
        ActivityController<TransferActivity> tc = Robolectric.buildActivity(TransferActivity.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup();
        TransferActivity transfer = tc.get();

        transfer.findViewById(R.id.btn_agent).performClick();
        // Picks the level-3 agent in the agency dialog (经纪人公司) by its exact label. The agent panel
        // should then be visible and read 3 级.
        assertTrue(clickText(shownDialogWith("经纪人公司").getWindow().getDecorView(), "3 级经纪人"));
        assertTrue(transfer.findViewById(R.id.agent_panel).isShown());
        assertEquals("3 级", ((TextView) transfer.findViewById(R.id.agent_level_text)).getText().toString());

        // Submitting adds a transfer request. Whether the player's club refuses varies, so both
        // outcomes are handled below.
        transfer.findViewById(R.id.btn_submit_offer).performClick();
        idle();
        ViewGroup offers = transfer.findViewById(R.id.offerTeam);
        View row = null;   // a transfer offer (the request just made, or one from the weeks before)
        for (int i = 0; i < offers.getChildCount(); i++) {
            TextView type = offers.getChildAt(i).findViewById(R.id.offer_type);
            // Keeps the last row labelled TRANSFER_TYPE[0], a transfer, as opposed to index 1 used
            // for the loan.
            if (ConstantUtil.TRANSFER_TYPE[0].contentEquals(type.getText())) row = offers.getChildAt(i);
        }
        assertNotNull(row);
        String newClub = ((TextView) row.findViewById(R.id.club_name)).getText().toString();
        int signed = 0;
        // 谈判破裂 means the talks broke down.
        if (text(row).contains("谈判破裂")) {
            // the player's club refused: restart the talks, negotiate and sign
            row.findViewById(R.id.negotiate).performClick();
            Dialog restart = shownDialogWith("重启谈判");
            restart.findViewById(R.id.radioButton1).performClick();
            restart.findViewById(R.id.confirm_button).performClick();
            row.findViewById(R.id.negotiate).performClick();
            NegotiationActivity negotiation = follow(transfer, NegotiationActivity.class);
            ((Spinner) negotiation.findViewById(R.id.salary_spinner)).setSelection(4);   // a step below the club's offer
            idle();
            negotiation.findViewById(R.id.sign_button).performClick();
            // The contract's salary right after signing is the agreed one; it is kept to compare
            // after the move.
            signed = Character.contract.getWeekSalary();
            // Pausing and resuming refreshes the offer list, so the row is looked up again by club
            // name in the refreshed children.
            tc.pause().resume();
            for (int i = 0; i < offers.getChildCount(); i++) {
                View again = offers.getChildAt(i);
                if (newClub.contentEquals(((TextView) again.findViewById(R.id.club_name)).getText())) row = again;
            }
        }
        assertTrue(text(row).contains("谈判完成"));
        row.findViewById(R.id.negotiate).performClick();
        Dialog terms = shownDialogWith("谈判成果");
        // When the talks never broke down, the agreed salary is read from the terms dialog. It may
        // show decimals, so it is parsed as a double and truncated, for example 1500.0 to 1500.
        if (signed == 0) signed = (int) Double.parseDouble(((TextView) terms.findViewById(R.id.week_salary)).getText().toString());
        terms.findViewById(R.id.confirm_button).performClick();
        // Confirming starts the hub; the intent is delivered to the existing hub instance.
        hub.newIntent(shadowOf(transfer).getNextStartedActivity());
        idle();

        assertEquals(newClub, Character.currentClub.getName());
        String status = ((TextView) hub.get().findViewById(R.id.status_view)).getText().toString();
        // The second check also makes sure the move really changed clubs.
        assertTrue(status, status.contains("俱乐部:" + newClub) && !newClub.equals(oldClub));

        // the signed salary stays on the player's contract, the honours room lists the move, the next week pays it
        assertTrue(signed > 0);
        assertEquals(signed, Character.contract.getWeekSalary());
        hub.get().findViewById(R.id.name_view).performClick();
        CharacterActivity profile = follow(hub.get(), CharacterActivity.class);
        profile.findViewById(R.id.荣耀室).performClick();
        HonorRoomActivity honours = follow(profile, HonorRoomActivity.class);
        // The honours room's transfer list records the move as old club -> new club.
        assertTrue(text(honours.transferLayout).contains(oldClub + " -> " + newClub));
        ownMatchPlayedElsewhere(hub);
        hub.get().findViewById(R.id.careerStart).performClick();
        SelfWeekSettlementActivity settlement = follow(hub.get(), SelfWeekSettlementActivity.class);
        // The settlement's salary row must show the signed amount, in the 周薪, amount form that
        // text() produces.
        assertTrue(text(settlement.findViewById(R.id.money_layout_container)).contains("周薪\n" + signed + "\n"));
    }

    @Test
    public void aTransferOfferGivesAnEighteenYearOldAFiveYearContract() {
        Career.start();
        assertEquals(18, Character.getPlayer().getAge());   // the quick game's player, born 18 years before the season
        lanvovan.footballerlifelite.Club.Club club = DBHelper.loadClub(Character.currentClubId + 1);
        new TransferAssist().createTransferOfferOfType(Character.getPlayer(), club, 0);
        // The offers map is keyed by the offering club's id, and the offer's contract id leads to
        // the contract record.
        int contractId = DBHelper.loadTransferOffer(Character.playerId).get(club.getId()).getContractId();
        assertEquals(5, DBHelper.loadSingleTransferContract(contractId).getYear());   // 18 to 23: five years
    }

    @Test
    public void anEighteenYearOldIsPricedAboveAThirtyFourYearOldOfTheSameAbility() {
        Career.start();
        lanvovan.footballerlifelite.Subject.Player player = Character.getPlayer();
        int young = new lanvovan.footballerlifelite.Assist.PlayerPrice().standardPrice(player);
        // Moving the birth year 16 years back makes the same player 34 with every ability
        // unchanged, so age is the only input that differs.
        player.setBornYear(player.getBornYear() - 16);
        assertTrue(young > new lanvovan.footballerlifelite.Assist.PlayerPrice().standardPrice(player));
    }

    @Test
    public void forcedRetirementAtWeekStartShowsTheCareerSummaryThenTheMenu() {
        ActivityController<MainGame> hub = Career.startController();
        Character.retire = true;   // set by the season update when happiness runs out
        // The flag only takes effect at the start of the next week, so a full week is played to
        // reach it.
        playWeek(hub);

        Dialog notice = shownDialogWith("退役");
        notice.findViewById(R.id.confirm_button).performClick();
        // Confirming the retirement notice moves from the hub to the career summary, which must
        // name the player.
        RetireActivity retire = follow(hub.get(), RetireActivity.class);
        assertTrue(text(retire.findViewById(R.id.retire_description_container)).contains(Character.name));

        retire.findViewById(R.id.retire_back_button).performClick();
        // The summary's back button starts the main menu.
        assertEquals(MainActivity.class.getName(), shadowOf(retire).getNextStartedActivity().getComponent().getClassName());
        assertTrue(retire.isFinishing()); // the menu's back key does not bring the summary back
    }

    @Test
    public void retirementChosenInTheSeasonSummaryShowsTheCareerSummary() {
        MainGame game = Career.start();
        MainGame.finishedCompetitions.add(Character.competitionList.iterator().next());   // handed over by match day at a season's end
        // With a finished competition pending, the next-step button opens the competition summary
        // instead of the next week.
        game.findViewById(R.id.careerStart).performClick();
        Activity summary = follow(game, lanvovan.footballerlifelite.Activity.CompetitionSummarizeActivity.class);

        summary.findViewById(R.id.retirement).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) shownDialogWith("真的要退役吗")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RetireActivity retire = follow(summary, RetireActivity.class);
        assertTrue(text(retire.findViewById(R.id.retire_description_container)).contains(Character.name));
    }

    @Test
    public void weeklyMoneyIsSalaryLessSocialCostsAndGirlfriendTraits() {
        Character.contract = new lanvovan.footballerlifelite.Subject.Contract();
        Character.contract.setWeekSalary(3000);
        Character.fame = 10;
        Character.money = 10000;
        GameData.isGirlfriendSearchEnabled = true;
        GameData.girlfriend = null;
        // Worked case: salary 3000 and fame 10, with the girlfriend search on and no girlfriend,
        // costs 200 a week, so the change is 2800.
        assertEquals(3000 - 200, Buff.calculateWeeklyMoneyChange(), 0.001);

        Girlfriend girlfriend = new Girlfriend();
        girlfriend.getTraits().clear();
        // Traits are cleared first so that 大手大脚 (spendthrift) is the only trait counted.
        girlfriend.getTraits().add("大手大脚");
        GameData.girlfriend = girlfriend;
        GameData.isGirlfriendSearchEnabled = false;
        // With that girlfriend and the search off, the weekly cost is 10, so the change is 2990.
        assertEquals(3000 - 10, Buff.calculateWeeklyMoneyChange(), 0.001);
    }

    @Test
    public void weeklyRefreshTurnsTrainingPointsIntoStaminaAndAttributes() {
        Character.age = 30;   // training correction 1
        Character.maxStamina = 100;
        Character.setPlayerAttributes(new int[]{500, 500, 500, 500, 500, 500, 500});
        // Nine slots. Slot 0's 10 points raise max stamina by 1, and slots 1 to 7 add 1 to 7 to
        // the seven attributes in order: for example, slot 3 holds 3, so the third attribute goes
        // from 500 to 503. Slot 8 is not covered by the assertions below.
        Character.trainingPoint = new int[]{10, 1, 2, 3, 4, 5, 6, 7, 8};
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A new LinearLayout serves as the container refreshStatus writes its rows into; those
        // rows are not checked here.
        WeeklyPeriod.refreshStatus(context, new android.widget.LinearLayout(context));

        assertEquals(101, Character.maxStamina, 0.001);
        assertEquals("[501, 502, 503, 504, 505, 506, 507]", java.util.Arrays.toString(Character.getPlayerAttributes()));
    }
}
