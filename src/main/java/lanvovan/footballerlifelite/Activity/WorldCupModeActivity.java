/*
 * Sets up a new world-cup career in three steps whose order matters. On the UI thread,
 * applyProfile copies the intent's profile into the static Character fields, and enterWorldCup
 * marks competition 100 as chosen and rebuilds the trophy store with its stages. Only then does a
 * worker thread run FixtureAssist.createCompetitionsData, so the builder sees that state. Its
 * onComplete callback returns to the UI thread for startWorldCup, which generates the squads,
 * initialises achievements and player state, and opens MainGame. The progressDialog field is
 * shared by all three steps, and the worker thread touches it only through runOnUiThread.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import app.squad.PlayerState;
import lanvovan.footballerlifelite.Assist.CreatePlayer;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

/**
 * 世界杯模式: reached from WorldCupCreateProfileActivity with the new player's profile in extras.
 * Puts the game in world-cup mode with the player in his nation's team, enters only the World Cup
 * (competition 100 with its stages), builds the competitions and squads as a career start does,
 * then opens MainGame, which plays the weeks up to the first match.
 */
public class WorldCupModeActivity extends Activity {
    public static final String TAG = "WorldCupMode";
    /**
     * Id of the competitions row that is updated, of the trophy that is loaded, and of the entry
     * added to Character.competitionList.
     */
    public static final int WORLD_CUP_ID = 100;
    /**
     * The player's age is fixed; bornYear is derived from it, so an absolute year Y gives a
     * bornYear of Y - 18.
     */
    public static final int PLAYER_AGE = 18;

    /**
     * Shown from onCreate until startWorldCup or the failure branch dismisses it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unless the extra is present and true, the activity closes at once without touching any
        // game state.
        if (!getIntent().getBooleanExtra("AUTO_START_FROM_PROFILE", false)) {
            finish();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("世界杯模式");
        progressDialog.setMessage("正在创建数据...");
        // Not cancellable, so the dialog stays up until the build ends.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Both setup calls run synchronously before the thread starts, so createCompetitionsData
        // reads the finished profile and trophy data.
        applyProfile(getIntent());
        enterWorldCup();
        new Thread(this::loadCompetitions).start();
    }

    /**
     * With no super call the back key does nothing, so the activity closes only through finish()
     * in startWorldCup or in the failure branch.
     */
    @Override
    public void onBackPressed() {
        // 创建过程中不可返回
    }

    /**
     * Each int extra falls back to the current Character value when it is absent, and absent
     * strings or arrays leave their fields unchanged. After that, age, bornYear, national team,
     * call-up, money and the World Cup entry are set whatever the intent holds.
     */
    public final void applyProfile(Intent intent) {
        GameData.gameMode = GameData.GAME_MODE_WORLD_CUP;
        String name = intent.getStringExtra("PLAYER_NAME");
        if (name != null) Character.name = name;
        Character.nationId = intent.getIntExtra("NATION_ID", Character.nationId);
        String nation = intent.getStringExtra("NATION_NAME");
        if (nation != null) Character.nation = nation;
        Character.mainPosition = intent.getIntExtra("MAIN_POSITION", Character.mainPosition);
        int[] attributes = intent.getIntArrayExtra("ATTRIBUTES");
        if (attributes != null) Character.setPlayerAttributes(attributes);
        Character.vision = intent.getIntExtra("VISION", Character.vision);
        Character.composure = intent.getIntExtra("COMPOSURE", Character.composure);
        // The (int) cast shows that Character.potential is not an int, so the current value is
        // narrowed for the default and the int read is widened back on assignment.
        Character.potential = intent.getIntExtra("POTENTIAL", (int) Character.potential);
        int[] proficiency = intent.getIntArrayExtra("POSITION_PROFICIENCY");
        if (proficiency != null) Character.positionProficiency = proficiency;

        Character.age = PLAYER_AGE;
        Character.bornYear = Date.getAbsoluteYear() - PLAYER_AGE;
        // The nation id also serves as the national team id.
        Character.nationalTeamId = Character.nationId;
        Character.hasCalledUpNationalTeam = true;
        Character.money = 5000;
        Character.competitionList.add(WORLD_CUP_ID);
    }

    /** Marks the World Cup as chosen and gives it, with one entry per stage, to TrophyData. */
    public final void enterWorldCup() {
        // Sets isChosen to 1 on the single competitions row whose id is 100.
        ContentValues values = new ContentValues();
        values.put("isChosen", 1);
        GameDatabase.getCompetitionDatabase().update("competitions", values, "id=?",
                new String[]{String.valueOf(WORLD_CUP_ID)});
        JSONHelper.clearTrophyCache(WORLD_CUP_ID);

        // Both cleanups run before addXTrophyDatum at the end, so the entry added below is not
        // affected by them.
        LeagueData.cleanupLeagueData();
        TrophyData.cleanupTrophyData();
        Trophy trophy = JSONHelper.loadTrophyById(WORLD_CUP_ID);
        XTrophyData trophyData = new XTrophyData();
        trophyData.setCountryId(trophy.getCountryId());
        trophyData.setCountryID(trophy.getCountry_id());
        trophyData.setRootCompetitionId(WORLD_CUP_ID);
        // Adds one stage entry per id, in list order, each starting with an empty sorted map and
        // an empty list; a trophy with three stage ids gives three entries.
        for (int stageId : trophy.getMatchStageList()) {
            trophyData.addXTrophyDatumY(new XTrophyDatumY(trophy.getCountry_id(), stageId, new TreeMap<>(), new ArrayList<>()));
        }
        TrophyData.addXTrophyDatum(trophyData);
    }

    /**
     * Runs on the worker thread, so every UI change in the callbacks goes through runOnUiThread;
     * the league callbacks are left empty.
     */
    public final void loadCompetitions() {
        try {
            FixtureAssist.createCompetitionsData(new FixtureAssist.ProgressCallback() {
                @Override
                public void onLeagueProgressUpdate(int percent, int loaded, int total) {
                }

                @Override
                public void onLeagueComplete() {
                }

                @Override
                public void onTrophyProgressUpdate(int percent, int loaded, int total) {
                    // For example, percent 40 shows "正在构建赛事... 40%".
                    runOnUiThread(() -> progressDialog.setMessage("正在构建赛事... " + percent + "%"));
                }

                @Override
                public void onTrophyComplete() {
                }

                @Override
                public void onComplete() {
                    // Hands off to the UI thread, since startWorldCup dismisses the dialog and
                    // starts an activity.
                    runOnUiThread(WorldCupModeActivity.this::startWorldCup);
                }
            });
        } catch (Exception e) {
            // On failure the dialog is closed and the activity finishes, so no MainGame is opened.
            Log.e(TAG, "building the World Cup failed", e);
            runOnUiThread(() -> {
                progressDialog.dismiss();
                finish();
            });
        }
    }

    public final void startWorldCup() {
        // Squad generation runs here, after createCompetitionsData has finished.
        CreatePlayer squadGenerator = new CreatePlayer();
        squadGenerator.createSelf();
        squadGenerator.createPlayer();
        new AchievementAssist().initialize(this);
        PlayerState.initialize();
        NewsAssist.newTransferTrigger = true;
        // Checked first, so a dialog that is already closed is not dismissed again.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(this, MainGame.class);
        // MainGame starts a new career from this class name: it plays the weeks up to the
        // player's first match, then starts that week.
        intent.putExtra("class", "YouthQuickActivity");
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving MainGame does not return
        // here.
        finish();
    }
}
