/*
 * Drives the main menu: it wires buttons to other screens, lists save slots and routes their load,
 * export, delete and import actions, unlocks the full version, and builds a preset quick game.
 * Save handling starts in showSaveList, whose per-slot callbacks pass through the static bridge
 * methods at the end to loadSaveSlot, requestStorageAndExport or showDeleteSaveDialog. Importing
 * runs openFilePicker, onActivityResult, showImportSlotPicker and importToSlot in that order.
 * Loading a slot restores the slot archive, points GameDatabase at four temporary database files,
 * compares player1.db with the bundled asset, loads game data and switches databases before
 * opening MainGame. The quick game runs on a worker thread that fills static Character, LeagueData
 * and GameData state, simulates weeks through runWeeklyMatches and returns to the UI thread
 * through runOnUiThread.
 */
package lanvovan.footballerlifelite.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import util.EditTextUtils;
import core.LicenseValidator;

import lanvovan.footballerlifelite.Alert.EventAlert;
import lanvovan.footballerlifelite.Alert.ErrorAlert;
import lanvovan.footballerlifelite.Alert.SaveItemAlert;

import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.PreferenceHelper;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Initialize;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import app.squad.MatchSettings;
import app.squad.NewsFormatters;
import lanvovan.footballerlifelite.Assist.GameDataIO;
import lanvovan.footballerlifelite.Assist.SaveSlot;
import app.squad.SaveSlotManager;
import app.squad.SaveTransfer;
import lanvovan.footballerlifelite.Assist.CreatePlayer;
import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;

import lanvovan.footballerlifelite.Match.AutoMatch;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import app.data.DataInitializer;
import lanvovan.footballerlifelite.Database.DBManager;
import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Database.JSONManager;
import app.data.RuntimeCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.PlayerHistory;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.WeekInfo;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

/**
 * MainActivity - 游戏主菜单界面
 *
 * <p><b>功能概述：</b></p>
 * <ul>
 *   <li>存档管理（加载、删除、导入、导出）</li>
 *   <li>新游戏创建</li>
 *   <li>快速游戏模式（自动模拟每周比赛）</li>
 *   <li>世界杯模式</li>
 *   <li>数据库编辑器</li>
 *   <li>完整版解锁</li>
 * </ul>
 *
 * <p><b>存档系统：</b></p>
 * <ul>
 *   <li>10个存档槽位（slot1 ~ slot10）</li>
 *   <li>支持从外部文件导入存档</li>
 * </ul>
 *
 * <p><b>快速游戏模式：</b></p>
 * <ul>
 *   <li>使用预设的角色数据创建新游戏</li>
 *   <li>自动模拟每周比赛，直到 initialWeekTarget 指定的周数</li>
 * </ul>
 *
 * <p><b>解锁：</b></p>
 * <ul>
 *   <li>设备绑定码验证</li>
 *   <li>支持赞助解锁完整版</li>
 * </ul>
 */
public class MainActivity extends Activity {
    /** Set when a new game is being created here; the start-up simulation reads isNewGame. */
    public static boolean isNewGame = false;
    /**
     * Raised together with isNewGame by initNewGame when the preset quick game is built.
     */
    public static boolean needsInit = false;

    /** 启动图片 ImageView */
    public ImageView startImage;

    /** 创建角色按钮 */
    public Button createProfileButton;

    /** 继续游戏按钮 */
    public Button continueButton;

    /** 快速游戏点击计数（用于触发快速游戏模式） */
    public int fastGameTapCount = 0;

    /** 快速游戏自动模拟到的目标周数（目前设为 5） */
    public int initialWeekTarget = 5;

    /** 当前显示的存档列表（刷新时关闭旧列表） */
    private EventAlert saveListAlert;

    /** 打开文档选择器的请求码 */
    public static final int OPEN_DOCUMENT_REQUEST_CODE = 1001;

    /**
     * Activity 创建
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        // 初始化游戏全局资源
        PreferenceHelper.init(getApplicationContext());
        // PreferenceHelper.init receives the application context first, then loadAllSettings reads
        // the stored settings, so the two calls keep this order.
        PreferenceHelper.loadAllSettings();

        // 显示应用版本号
        TextView versionNameView = findViewById(R.id.versionName);
        createProfileButton = findViewById(R.id.button);
        continueButton = findViewById(R.id.button3);
        startImage = findViewById(R.id.logo);
        MaterialButton databaseEditorButton = findViewById(R.id.database_editor);
        MaterialButton worldCupButton = findViewById(R.id.world_cup_button);
        MaterialButton creditsButton = findViewById(R.id.credits_button);
        MaterialButton settingButton = findViewById(R.id.setting_button);

        // 获取应用版本信息并显示
        String versionName;
        try {
            // Looks up this app's own package with flags 0 and reads only versionName from the
            // result.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is rethrown unchecked, so onCreate stops instead of showing a menu
            // without a version label.
            throw new RuntimeException(e);
        }
        versionNameView.setText(versionName + " " + "测试版");
        databaseEditorButton.setOnClickListener(this::openDatabaseEditor);
        databaseEditorButton.setEnabled(true);
        worldCupButton.setOnClickListener(this::startWorldCupProfile);
        creditsButton.setOnClickListener(this::openCredits);
        settingButton.setOnClickListener(this::openSettings);
        createProfileButton.setOnClickListener(this::openCreateProfile);
        // The continue button is always enabled and opens the slot list; an empty slot is handled
        // inside that list, not here.
        continueButton.setEnabled(true);
        continueButton.setOnClickListener(v -> showSaveList());

    }

    /**
     * 打开数据库编辑器
     *
     * @param view 按钮视图
     */
    public final void openDatabaseEditor(View view) {
        Intent intent = new Intent(this, DatabaseEditorActivity.class);
        startActivity(intent);
    }

    /**
     * 启动世界杯创建流程
     *
     * @param view 按钮视图
     */

    public final void startWorldCupProfile(View view) {
        // 开始新游戏前清除所有缓存
        JSONHelper.clearAllCache();
        // Uses the same reset as openCreateProfile, so the world cup flow and the normal creation
        // flow start from the same cleared JSON cache and news formatter state.
        NewsFormatters.reset(this);
        Intent intent = new Intent(this, WorldCupCreateProfileActivity.class);
        startActivity(intent);
    }

    /**
     * 打开制作人员名单界面
     *
     * @param view 按钮视图
     */
    public final void openCredits(View view) {
        Intent intent = new Intent(this, CreditsActivity.class);
        startActivity(intent);
    }

    /**
     * 打开设置界面
     *
     * @param view 按钮视图
     */
    public final void openSettings(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        // The extra tells SettingActivity that it was opened from the main menu.
        intent.putExtra("from_activity", "MainActivity");
        startActivity(intent);
    }

    /**
     * 打开创建角色界面
     *
     * @param view 按钮视图
     */
    public final void openCreateProfile(View view) {
        // 开始新游戏前清除所有缓存
        JSONHelper.clearAllCache();
        NewsFormatters.reset(this);
        Intent intent = new Intent(this, CreateProfileActivity.class);
        startActivity(intent);
    }

    /**
     * 刷新按钮点击处理
     *
     * @param view 按钮视图
     */
    public final void onReloadClicked(View view) {

        // Rebuilding the list also closes the open dialog, because showSaveList dismisses
        // saveListAlert before it creates a new one.
        showSaveList();
    }


    /**
     * 刷新存档列表
     */
    public final void refreshSaveList() {
        // Same path as onReloadClicked.
        showSaveList();

    }

    /**
     * 将选取的外部 URI 导入到用户选择的存档槽位
     *
     * @param uri    外部存档URI
     * @param dialog 槽位选择对话框
     * @param which  槽位索引（0-9）
     */
    public final void importToSlot(Uri uri, android.content.DialogInterface dialog, int which) {
        // The picker index starts at 0 but slots start at 1; for example, choosing the third row
        // gives which 2, slot 3 and the preferences file "data_slot3".
        int slot = which + 1;
        boolean excelDialog = SaveTransfer.importSave(this, uri, slot);
        // When importSave returns false, nothing here refreshes and the picker dialog just closes.
        if (excelDialog) {
            try {
                SharedPreferences prefs = getSharedPreferences("data_slot" + slot, MODE_PRIVATE);
                // Writes a fresh timestamp entry into the slot's preferences after the import, so
                // that file has a change of its own; apply() writes it asynchronously.
                prefs.edit().putLong("__import_timestamp__", System.currentTimeMillis()).apply();
            } catch (Exception e) {
                android.util.Log.e("MainActivity", "刷新 SharedPreferences 失败", e);
            }
            Handler handler = new Handler(getMainLooper());
            // The list is rebuilt 300 ms later on the main looper rather than at once.
            handler.postDelayed(() -> showSaveList(), 300);
        }
    }

    /**
     * 打开赞助页面
     *
     * @param view 按钮视图
     */
    public final void openSupportLink(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://donate.example/a/dev"));
        startActivity(browserIntent);
    }

    /**
     * 复制设备绑定码到剪贴板
     *
     * @param bindingCode 绑定码
     * @param view        文本视图
     */
    public final void copyBindingCode(String bindingCode, View view) {
        // Puts the code on the clipboard as plain text labelled as a binding code, then confirms
        // with a short toast.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("设备绑定码", bindingCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "绑定码已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 快速游戏按钮点击处理
     * 点击3次后触发快速游戏模式
     *
     * @param view 按钮视图
     */
    public void fastGame(View view) {
        // The counter is never reset, so only the third tap starts the quick game; the fourth and
        // later taps push the count past 3 and do nothing.
        fastGameTapCount++;
        if (fastGameTapCount == 3) {
            // 点击3次后触发，调用自动初始化逻辑
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("快速游戏模式");
            progressDialog.setMessage("正在创建数据...");
            // Cannot be cancelled, because initNewGame dismisses it only when all setup is
            // finished.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The whole setup and simulation run off the main thread; initNewGame posts every view
            // change back with runOnUiThread.
            new Thread(() -> initNewGame(progressDialog)).start();
        }
    }

    /**
     * 使用预设角色数据创建新游戏（在后台线程执行）
     *
     * @param progressDialog 进度对话框
     */
    public final void initNewGame(ProgressDialog progressDialog) {
        // Runs on the worker thread, so the dialog text and the logo state change only through
        // runOnUiThread.
        runOnUiThread(() -> progressDialog.setMessage("正在创建数据..."));
        runOnUiThread(() -> startImage.setEnabled(false));
        // isNewGame is set before the branch below, so that branch is decided by the current
        // absolute week alone.
        isNewGame = true;
        needsInit = true;
        Intent intent = new Intent(this, MainGame.class);
        new Initialize().initialize();
        Log.d("initialize", "news size0 " + GameData.news.size());
        JSONHelper.clearAllCache();
        new AssetHelper(this);
        RuntimeCache.reset();
        DataInitializer.initialize();
        // A fresh set of databases is created here, before GameDatabase.getClub below reads the
        // preset club from it.
        new GameDatabase(0).createDatabases(this);
        JSONManager.copyJsons();
        new JSONHelper(this);

        // 预设角色数据
        Character.age = 18;
        // Birth year is derived from the current absolute year minus the fixed age; for example,
        // an absolute year of 100 gives 82.
        Character.bornYear = Date.getAbsoluteYear() - Character.age;
        Character.nationId = 39;
        Character.money = 5000.0;
        Character.maxStamina = 100.0;
        Character.mainPosition = 7;
        Character.potential = 100.0;
        // Seven attribute values are passed; the first six are equal and the last one is lower.
        Character.setPlayerAttributes(new int[]{9000, 9000, 9000, 9000, 9000, 9000, 1000});
        // One proficiency entry per position index, twelve in all; only indices 5, 7, 8, 9 and 10
        // are non-zero.
        Character.positionProficiency = new int[]{0, 0, 0, 0, 0, 300, 0, 300, 200, 200, 200, 0};
        Character.currentClubId = 39003;
        Character.motherClubId = 39003;
        Character.currentClub = GameDatabase.getClub(Character.currentClubId);
        Contract contract = new Contract();
        contract.setContractLength(5);
        contract.setWeekSalary(3000);
        Character.contract = contract;
        Character.leagueCountry = "CHN";
        PlayerHistory history = new PlayerHistory();
        history.setYear(Date.year);
        history.setClubID(Character.currentClubId);
        Character.historicalStatus.add(history);
        // League and trophy data are cleared before the single league entry is added, so only this
        // one league is registered before the fixtures are built.
        LeagueData.cleanupLeagueData();
        TrophyData.cleanupTrophyData();
        XLeagueData leagueData = new XLeagueData();
        leagueData.setCountryID("CHN");
        leagueData.setCountryId(39);
        leagueData.setRootCompetitionId(130931);
        // The country code and root competition id match those set on leagueData just above, and
        // the same id goes into Character.competitionList on the next line.
        leagueData.addXLeagueDatumY(new XLeagueDataY("CHN", 130931, new TreeMap<>(), new TreeMap<>()));
        LeagueData.addXLeagueDatum(leagueData);
        Character.competitionList.add(130931);

        runOnUiThread(() -> progressDialog.setMessage("正在构建联赛..."));
        // Fixtures are generated only after the league entry and the competition list exist.
        FixtureAssist.createCompetitionsData();
        Buff.initialize();
        new AchievementAssist().initialize(this);
        CreatePlayer squadGenerator = new CreatePlayer();
        squadGenerator.createPlayer();
        squadGenerator.createSelf();
        // Read only after createPlayer and createSelf have run, so the record for
        // Character.playerId is fetched from the generated squad.
        Character.nationalTeamId = GameDatabase.getPlayer(Character.playerId).getNationalTeamId();
        MatchSettings.simulationSpeed = 50;
        Log.d("competition", "MainGame[207] | start automatch");
        // Weeks are simulated only while the absolute week is below 8; otherwise the game opens at
        // once. Both branches dismiss the dialog and start MainGame with the same extras.
        if (isNewGame && Date.getAbsoluteWeek() < 8) {
            runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛..."));
            // Blocks this worker thread until the weekly loop reaches initialWeekTarget.
            runWeeklyMatches(initialWeekTarget, progressDialog);
            // Dismissing the dialog, starting the activity and re-enabling the logo all touch
            // views, so they are posted to the UI thread after the simulation ends.
            runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // MainGame receives an empty bundle and the caller tag "MainActivity", which set
                // it apart from the "MainActivity-loadGame" tag used by loadSaveSlot.
                intent.putExtra("bundle", new Bundle());
                intent.putExtra("class", "MainActivity");
                startActivity(intent);
                startImage.setEnabled(true);
            });
        } else {
            runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                intent.putExtra("bundle", new Bundle());
                intent.putExtra("class", "MainActivity");
                startActivity(intent);
                startImage.setEnabled(true);
            });
        }
    }

    /**
     * 逐周模拟联赛和杯赛比赛，直到达到目标周数
     *
     * @param targetWeek     目标周数
     * @param progressDialog 进度对话框
     */
    public final void runWeeklyMatches(int targetWeek, ProgressDialog progressDialog) {
        // The flag stays raised for the whole loop and is lowered only when the loop ends
        // normally.
        GameData.isAutoRunning = true;
        new AutoMatch();
        runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 (" + Date.getAbsoluteWeek() + "周)..."));
        // A do-while, so at least one week is processed even when the absolute week already equals
        // or exceeds targetWeek; the loop ends once the week reaches targetWeek.
        do {
            // The week period is set to START before weekStart runs.
            MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.START;
            WeeklyPeriod.weekStart(this);
            // Weeks with no calendar entry still go through weekStart and weekEnd but play no
            // matches.
            if (GameData.calendar.containsKey(Date.getAbsoluteWeek())) {
                WeekInfo info = GameData.calendar.get(Date.getAbsoluteWeek());

                // 统计本周比赛总数
                int[] matchCount = {0};
                // All league and cup matches of the week are counted first, so the progress text
                // has a fixed total before any match is played.
                if (info.getLeagueMap() != null) {
                    for (Integer id : info.getLeagueMap().keySet()) {
                        int competitionId = id;
                        matchCount[0] = GameDatabase.getMatchesOfWeek(Date.getAbsoluteWeek(), competitionId).size() + matchCount[0];
                    }
                }
                if (info.getTrophyMap() != null) {
                    for (Integer id : info.getTrophyMap().keySet()) {
                        int competitionId = id;
                        matchCount[0] = GameDatabase.getMatchesOfWeek(Date.getAbsoluteWeek(), competitionId).size() + matchCount[0];
                    }
                }
                int[] finishedCount = {0};
                int totalMatches = matchCount[0];
                // The "0/total" text is posted only when the week has at least one match.
                if (totalMatches > 0) {
                    runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 (" + Date.getAbsoluteWeek() + "周): 0/"
                            + totalMatches + " (0%)"));
                }

                // 联赛
                if (info.getLeagueMap() != null) {
                    for (Integer id : info.getLeagueMap().keySet()) {
                        int competitionId = id;
                        ArrayList<MatchInfo> matches = GameDatabase.getMatchesOfWeek(Date.getAbsoluteWeek(), competitionId);
                        matches.size();
                        // Each completed match bumps the shared counter. The percentage is
                        // rounded, so 7 of 20 gives 35% and 2 of 3 gives 66.67, shown as 67%. A
                        // zero total gives 0% instead of dividing by zero.
                        MatchAssist.autoMatches(this, matches, new MatchAssist.AutoMatchesCallback() {
                            @Override
                            public void onMatchCompleted(MatchInfo matchInfo) {
                                int finished = ++finishedCount[0];
                                int allMatches = matchCount[0];
                                int percent = allMatches > 0 ? Math.round((float) finished / allMatches * 100.0F) : 0;
                                MainActivity.this.runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 ("
                                        + Date.getAbsoluteWeek() + "周): " + finishedCount[0] + "/" + allMatches
                                        + " (" + percent + "%)"));
                            }
                        });
                        // After the competition's matches, suspensions are renewed and the table
                        // is written back before the stage-finish check.
                        MatchAssist.renewPlayerSuspension(competitionId);
                        Competition competition = JSONHelper.loadCompetitionById(competitionId);
                        FixtureAssist.updateRankingToData(competitionId);
                        // Only when the current stage has finished is the whole competition
                        // checked, using its root competition id.
                        if (FixtureAssist.competitionStageFinishCheck(competitionId)) {
                            FixtureAssist.fullCompetitionFinishCheck(competition.getRootCompetitionId());
                        }
                    }
                }

                // 杯赛
                if (info.getTrophyMap() != null) {
                    for (Integer id : info.getTrophyMap().keySet()) {
                        int competitionId = id;
                        ArrayList<MatchInfo> matches = GameDatabase.getMatchesOfWeek(Date.getAbsoluteWeek(), competitionId);
                        matches.size();
                        // Same progress callback as in the league loop, sharing finishedCount and
                        // matchCount, so the cup matches continue the same count.
                        MatchAssist.autoMatches(this, matches, new MatchAssist.AutoMatchesCallback() {
                            @Override
                            public void onMatchCompleted(MatchInfo matchInfo) {
                                int finished = ++finishedCount[0];
                                int allMatches = matchCount[0];
                                int percent = allMatches > 0 ? Math.round((float) finished / allMatches * 100.0F) : 0;
                                MainActivity.this.runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 ("
                                        + Date.getAbsoluteWeek() + "周): " + finishedCount[0] + "/" + allMatches
                                        + " (" + percent + "%)"));
                            }
                        });
                        MatchAssist.renewPlayerSuspension(competitionId);
                        Competition competition = JSONHelper.loadCompetitionById(competitionId);
                        Competition currentStage = JSONHelper.loadCompetitionById(competitionId);
                        // A stage with a parent competition (father id not -1) finds its trophy
                        // record under that parent id, otherwise under its own id; the entry for
                        // this stage id is then taken from that record.
                        XTrophyDatumY trophyData = (competition.getFatherMatchId() != -1
                                ? TrophyData.getXTrophyDataByRootCompetitionId(competition.getFatherMatchId())
                                : TrophyData.getXTrophyDataByRootCompetitionId(competitionId)).getXTrophyData(competitionId);
                        // Rankings are rebuilt for group stages only; knockout stages keep their
                        // stored ranking.
                        if (currentStage.isGroupStage()) {
                            trophyData.setXTrophyRankingY(FixtureAssist.updateRanking(currentStage, currentStage.getYearOfCurrentSeason()));
                        }
                        if (FixtureAssist.competitionStageFinishCheck(competitionId)) {
                            FixtureAssist.fullCompetitionFinishCheck(competition.getRootCompetitionId());
                        }
                    }
                }
            }
            // weekEnd runs for every week, with or without matches, before the loop condition is
            // checked again.
            WeeklyPeriod.weekEnd();
        } while (Date.getAbsoluteWeek() < targetWeek);
        GameData.isAutoRunning = false;
    }

    /**
     * 统计指定周的比赛总数
     *
     * @param week 绝对周数
     * @return 联赛和杯赛的比赛总数
     */
    public final int countMatchesInWeek(int week) {
        // Returns 0 for a week missing from the calendar. Otherwise it adds the number of matches
        // of each league and each cup competition listed for that week, the same total
        // runWeeklyMatches builds.
        boolean hasWeek = GameData.calendar.containsKey(week);
        int count = 0;
        if (hasWeek) {
            WeekInfo info = GameData.calendar.get(week);
            if (info.getLeagueMap() != null) {
                for (Integer id : info.getLeagueMap().keySet()) {
                    count += GameDatabase.getMatchesOfWeek(week, id).size();
                }
            }
            if (info.getTrophyMap() != null) {
                for (Integer id : info.getTrophyMap().keySet()) {
                    count += GameDatabase.getMatchesOfWeek(week, id).size();
                }
            }
        }
        return count;
    }

    /**
     * 解锁完整版
     *
     * @param editText 授权码输入框
     * @param dia     对话框
     * @param v       按钮视图
     */
    public final void unlockFullVersion(EditText editText, EventAlert dia, View v) {
        // The input is trimmed before validation, so spaces around a pasted code do not cause a
        // rejection.
        String code = EditTextUtils.getTrimmedText(editText);

        // The code is checked against the FULL_VERSION tier for this device. It is stored and the
        // dialog closed only when it passes; on failure the dialog stays open for another try.
        if (LicenseValidator.isCodeValidForTier(this, code, LicenseValidator.LicenseTier.FULL_VERSION)) {
            LicenseValidator.saveLicense(this, code);
            Toast.makeText(this, "恭喜！游戏已成功解锁为完整版！", Toast.LENGTH_LONG).show();
            dia.getAlertDialog().dismiss();
        } else {
            Toast.makeText(this, "解锁码无效，请检查后重新输入", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示完整版解锁对话框
     */
    public final void showUnlockDialog() {
        EventAlert unlockAlert = new EventAlert(this, true);
        unlockAlert.setHeadline("完整版解锁");
        // Inflates the unlock layout and looks up its sponsor button, binding code text and code
        // input by raw resource ids.
        View contentView = getLayoutInflater().inflate(2131558758, null);
        ((MaterialButton) contentView.findViewById(2131362466)).setOnClickListener(v -> openSupportLink(v));
        TextView bindingCodeView = (TextView) contentView.findViewById(2131362030);
        String bindingCode = LicenseValidator.getDeviceBindingCode(this);
        bindingCodeView.setText(bindingCode);
        // Tapping the displayed binding code copies that same string to the clipboard.
        bindingCodeView.setOnClickListener(v -> copyBindingCode(bindingCode, v));
        EditText codeInput = (EditText) contentView.findViewById(2131363518);
        // The confirm listener holds the input field and this alert, so unlockFullVersion can read
        // the code and dismiss this dialog.
        unlockAlert.setConfirmOnClickListener(v -> unlockFullVersion(codeInput, unlockAlert, v));
        unlockAlert.setCancelOnClickListener(v -> unlockAlert.getAlertDialog().dismiss());
        unlockAlert.setDetailView(contentView);
        unlockAlert.createAlert();
    }

    public final void refreshLicenseState() {}

    /**
     * 打开赞助页面（未授权版本）
     *
     * @param v 按钮视图
     */
    public void goToIfdian(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://donate.example/a/dev"));
        startActivity(browserIntent);
    }

    /**
     * 加载存档槽位
     *
     * @param id 槽位ID（1-10）
     */

    public final void loadSaveSlot(int id) {
        // 清除所有缓存
        JSONHelper.clearAllCache();

        // 1. 先解压 flsave 文件到 databases 目录
        try {
            // Unpacks the slot archive first; if that fails, an error alert is built and the
            // method stops before any database is opened.
            GameDataIO.restoreFromFlsave(this, id);
            Log.d("MainActivity", "已从 flsave 恢复数据库");
        } catch (Exception e) {
            Log.e("MainActivity", "从 flsave 恢复数据库失败", e);
            ErrorAlert excelDialog = new ErrorAlert(this, "存档已损坏！无法解压存档文件。");
            excelDialog.setConfirmOnClickListener(v -> excelDialog.getAlertDialog().dismiss());
            return;
        }

        // 2. 设置 DBHelper 的数据库连接为恢复后的数据库
        android.database.sqlite.SQLiteDatabase temp_otherDatabase = null;
        android.database.sqlite.SQLiteDatabase temp_eventDatabase = null;
        android.database.sqlite.SQLiteDatabase temp_playerDatabase = null;
        android.database.sqlite.SQLiteDatabase temp_teamDatabase = null;
        Object database = GameDatabase.b;

        try {
            String databasePath = DBManager.DB_PATH;
            // Opens or creates four temporary database files under DB_PATH, the same four paths
            // later passed to switchDatabases.
            temp_otherDatabase = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(databasePath + "/OD1temp.db", null);
            temp_eventDatabase = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(databasePath + "/event1temp.db", null);
            temp_playerDatabase = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(databasePath + "/player1temp.db", null);
            temp_teamDatabase = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(databasePath + "/team1temp.db", null);


            // 设置到 DBHelper 类的静态字段
            java.lang.reflect.Field db1Field = GameDatabase.class.getDeclaredField("b");
            db1Field.setAccessible(true);
            db1Field.set(null, temp_otherDatabase);

            java.lang.reflect.Field db2Field = GameDatabase.class.getDeclaredField("c");
            db2Field.setAccessible(true);
            db2Field.set(null, temp_eventDatabase);

            java.lang.reflect.Field db3Field = GameDatabase.class.getDeclaredField("d");
            db3Field.setAccessible(true);
            db3Field.set(null, temp_playerDatabase);

            java.lang.reflect.Field db4Field = GameDatabase.class.getDeclaredField("e");
            db4Field.setAccessible(true);
            db4Field.set(null, temp_teamDatabase);
            GameDatabase.bind(temp_otherDatabase, temp_eventDatabase, temp_playerDatabase, temp_teamDatabase);
            android.util.Log.d("MainActivity", "已设置 DBHelper 数据库连接");
        } catch (Exception e) {
            // A failure here is only logged; loading goes on with whatever connections
            // GameDatabase already holds.
            android.util.Log.e("MainActivity", "设置数据库连接失败", e);
        }

        // 3. 初始化其他组件
        AssetHelper iconManager = new AssetHelper(this);

        // 初始化缓存
        JSONHelper cacheManager = new JSONHelper(this);

        // 初始化常量加载器
        DataInitializer.initialize();

        // 4. 检查数据库是否已与初始数据不同
        if (isDatabaseMissing()) {
            // 数据库已改动，存档正常
        } else {
            ErrorAlert excelDialog = new ErrorAlert(this, "存档已损坏！数据库与初始一致。");
            excelDialog.setConfirmOnClickListener(v -> excelDialog.getAlertDialog().dismiss());
            return;
        }

        // 5. 加载存档数据
        GameDataIO loadGameManager = new GameDataIO();
        // Game data for the slot is loaded only after the database check has passed.
        loadGameManager.loadGame(this, id);

        // 6. 切换到恢复的数据库（从已解压的 flsave 数据库文件切换到 DBHelper）
        String dbPath2 = DBManager.DB_PATH + "/OD1temp.db";
        String dbPath3 = DBManager.DB_PATH + "/event1temp.db";
        String dbPath4 = DBManager.DB_PATH + "/player1temp.db";
        String dbPath5 = DBManager.DB_PATH + "/team1temp.db";

        // 规范化路径格式
        dbPath2 = new java.io.File(dbPath2).getAbsolutePath();
        dbPath3 = new java.io.File(dbPath3).getAbsolutePath();
        dbPath4 = new java.io.File(dbPath4).getAbsolutePath();
        dbPath5 = new java.io.File(dbPath5).getAbsolutePath();

        GameDatabase.switchDatabases(dbPath2, dbPath3, dbPath4, dbPath5);
        android.util.Log.d("MainActivity", "已切换到存档" + id + "的数据库（databases 目录）");
        Intent intent = new Intent(this, MainGame.class);
        intent.putExtra("class", "MainActivity-loadGame");
        // MainGame gets the slot id and a caller tag that sets a loaded game apart from a new one.
        intent.putExtra("saveSlotId", id);
        startActivity(intent);
    }

    /**
     * 显示存档列表
     */
    public final void showSaveList() {
        // Any legacy save is moved into slot 1 before the slots are read, so it appears in the
        // list.
        GameDataIO.migrateLegacySaveToSlot1(this);

        // DBHelper 初始化
        try {
            // Databases are opened only when the static field b is still null. If opening throws,
            // a toast asks for a restart and no list is shown.
            if (GameDatabase.b == null) GameDatabase.openDatabases(this);
            android.util.Log.d("MainActivity", "数据库已加载，现在显示存档列表");
        } catch (Exception e) {
            android.util.Log.e("MainActivity", "数据库加载失败", e);
            Toast.makeText(this, "数据库初始化失败，请重启游戏", Toast.LENGTH_SHORT).show();
            return;
        }

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout itemLayout = new LinearLayout(this);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Each slot gets one row; empty slots get the empty layout, the others their saved data.
        // The load, export and delete buttons all pass the slot id from the row's callback.
        List<SaveSlot> slots = SaveSlotManager.loadAllSlots(this);
        for (SaveSlot slot : slots) {
            SaveItemAlert item = new SaveItemAlert(this, false);
            item.setHeadline("继续旅程");
            item.setOnLoadClickListener(s -> {
                loadSlotFromUi(this, s.slotId);
            });
            item.setOnExportClickListener(s -> {
                exportSlotFromUi(this, s.slotId);
            });
            item.setOnDeleteClickListener(s -> {
                requestDeleteSave(MainActivity.this, s.slotId);
            });
            if (slot.isEmpty) {
                item.setAsEmptySlot(slot.slotId);
            } else {
                item.fillSaveSlotData(slot);
            }
            // 避免重复添加导致 layout 状态异常
            android.view.View itemView = item.getSaveItemView();
            // A view with a parent cannot be added to another ViewGroup (Android throws
            // IllegalStateException), so the row is detached first.
            if (itemView.getParent() != null) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            itemLayout.addView(itemView);
        }

        MaterialButton importButton = new MaterialButton(this, null);
        importButton.setText("📥 从外部导入存档");
        LinearLayout.LayoutParams importBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        importBtnParams.setMargins(20, 20, 20, 20);
        importButton.setLayoutParams(importBtnParams);
        importButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                launchImportPicker(MainActivity.this);
            }
        });
        // The import button is added after all the slot rows, so it sits at the bottom of the
        // scrolling list.
        itemLayout.addView(importButton);

        scrollView.addView(itemLayout);

        // Any earlier list dialog is dismissed first, so only one list is shown after a refresh,
        // delete or import.
        if (saveListAlert != null) saveListAlert.getAlertDialog().dismiss();
        saveListAlert = new EventAlert(this, true);
        saveListAlert.setHeadline("选择存档");
        saveListAlert.setDetailView(scrollView);
        saveListAlert.createAlert();
    }

    /**
     * 显示导入槽位选取对话框
     *
     * @param uri 外部存档URI
     */
    public final void showImportSlotPicker(Uri uri) {
        // One row per slot, and row i-1 describes slot i; for example, an empty slot 4 gives row 3
        // with the empty label, and a filled slot shows the player name with an overwrite warning.
        String[] items = new String[SaveSlotManager.SLOT_COUNT];
        for (int i = 1; i <= SaveSlotManager.SLOT_COUNT; i++) {
            SaveSlot slot = SaveSlotManager.readSlot(this, i);
            if (slot.isEmpty) {
                items[i - 1] = "存档" + i + " (空)";
            } else {
                items[i - 1] = String.format("存档%d - %s (将被覆盖)",
                        i,
                        slot.playerName);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择导入到的槽位");
        // The tapped row index goes straight to importToSlot, which converts it to a slot number.
        builder.setItems(items, (dialog, which) -> {
            importToSlot(uri, dialog, which);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public final void deleteSaveSlot(int slot, DialogInterface dialog, int which) {
        // commit() writes synchronously, so the slot's preferences are already cleared when
        // showSaveList rebuilds the list below.
        SharedPreferences prefs = getSharedPreferences("data_slot" + slot, MODE_PRIVATE);
        prefs.edit().clear().commit();
        // The slot archive lives at files/saves/slot_N.flsave; if deleting it fails, only a
        // warning is logged and the toast still reports the deletion.
        File saveFile = new File(new File(getFilesDir(), "saves"), "slot_" + slot + ".flsave");
        if (saveFile.exists() && !saveFile.delete()) {
            android.util.Log.w("MainActivity", "deleteSaveSlot | failed to delete " + saveFile.getAbsolutePath());
        }
        Toast.makeText(this, "存档" + slot + " 已删除", Toast.LENGTH_SHORT).show();
        showSaveList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the document picker with a non-null URI opens the slot
        // picker; other results are ignored.
        if (requestCode == OPEN_DOCUMENT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                showImportSlotPicker(uri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 检查并提示存档是否损坏
     */
    public final void checkArchiveNotEmpty() {
        // The query has no selection or column list, so every row of the player table is counted.
        Cursor cursor = GameDatabase.getDatabase()
                .query("player", null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        // Only an empty player table raises the error alert.
        if (count == 0) {
            // 弹窗:提示存档是否损坏
            ErrorAlert excelDialog = new ErrorAlert(this, "存档已损坏！数据库为空。");
            excelDialog.setConfirmOnClickListener(v -> excelDialog.getAlertDialog().dismiss());

        }
    }

    /**
     * 删除数据库文件
     *
     * @param dbName 数据库文件名
     */
    public final void deleteDatabaseFile(String dbName) {
        // The file name is appended to DB_PATH with a slash; a missing file is skipped without
        // logging.
        File dbFile = new File(DBManager.DB_PATH + "/" + dbName);
        if (dbFile.exists()) {
            dbFile.delete();
            android.util.Log.d("DBManager", dbName + "delete");
        }
    }

    /**
     * 显示删除存档确认对话框
     *
     * @param slot 槽位ID
     */
    public final void showDeleteSaveDialog(int slot) {
        // The actual deletion runs only from the positive button; cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除存档");
        String message = "确定要删除存档" + slot + "吗？此操作不可恢复！";
        builder.setMessage(message);
        builder.setPositiveButton("删除", (dialog, which) -> deleteSaveSlot(slot, dialog, which));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 请求权限后导出存档
     *
     * @param slot 槽位ID
     */
    public final void requestStorageAndExport(int slot) {
        // Asks for all-files access before exporting.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(java.util.List<String> denied, boolean alwaysDenied) {
                        // When the denial is permanent, the system permission page is opened so
                        // the user can grant access by hand; otherwise only a toast is shown.
                        if (alwaysDenied) {
                            Toast.makeText(MainActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                            XXPermissions.startPermissionActivity(MainActivity.this, denied);
                        } else {
                            Toast.makeText(MainActivity.this, "获取存储权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onGranted(java.util.List<String> granted, boolean allGranted) {
                        // The export runs only when every requested permission was granted; a null
                        // export path is simply not logged.
                        if (allGranted) {
                            Log.d("MainActivity", "获取存储权限成功");
                            String exportedPath = SaveTransfer.exportSave(MainActivity.this, slot);
                            if (exportedPath != null) {
                                Log.d("MainActivity", "存档已导出到：" + exportedPath);
                            }
                        }
                    }
                });
    }

    /**
     * 打开系统文件选择器
     */
    public final void openFilePicker() {
        // Opens the system document picker for openable files of any MIME type; the chosen URI
        // comes back in onActivityResult under OPEN_DOCUMENT_REQUEST_CODE.
        Intent accurateIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        accurateIntent.addCategory(Intent.CATEGORY_OPENABLE);
        accurateIntent.setType("*/*");
        startActivityForResult(accurateIntent, OPEN_DOCUMENT_REQUEST_CODE);
    }

    /**
     * 检查 player1.db 是否已与初始数据不同
     */
    public final boolean isDatabaseMissing() {
        // True when player1.db no longer matches the bundled asset, which loadSaveSlot treats as a
        // real save.
        return !DBManager.isDatabaseSameAsAsset(this, "player1.db");
    }

    // ==================== 存档 UI 回调桥接 ====================

    /** 请求删除存档 */
    public static void requestDeleteSave(MainActivity activity, int slot) {
        // Static bridges let the save row callbacks reach the instance methods of this activity.
        activity.showDeleteSaveDialog(slot);
    }

    /** 打开导入文件选择器 */
    public static void launchImportPicker(MainActivity activity) {
        activity.openFilePicker();
    }

    /** 加载存档 */
    public static void loadSlotFromUi(MainActivity activity, int slot) {
        activity.loadSaveSlot(slot);
    }

    /** 导出存档 */
    public static void exportSlotFromUi(MainActivity activity, int slot) {
        activity.requestStorageAndExport(slot);
    }
}
