/*
 * Runs the main career screen. It shows the date, club, ability, money, stamina and happiness, and
 * decides where the next-step button leads. It is also where match day, weekly settlement,
 * summaries and transfers return. Most state is static and shared with other screens through
 * GameData, Character, Date, Setting and this class's own weekPeriod, finishedCompetitions and
 * trigger flags. A new week goes through weekStart, which runs WeeklyPeriod.weekStart and then
 * raises pending prompts in a fixed order, and onNewIntent routes each returning screen's "class"
 * extra to the right mix of weekStart, weeklyThing and match-bar updates. Arriving from
 * YouthQuickActivity first plays whole weeks on a worker thread until the player's next match.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Alert.ErrorAlert;
import lanvovan.footballerlifelite.Alert.EventAlert;
import lanvovan.footballerlifelite.Alert.LoadingAlert;
import lanvovan.footballerlifelite.Alert.NewsAlert;
import lanvovan.footballerlifelite.Alert.QuestionAlert;
import lanvovan.footballerlifelite.Alert.SaveItemAlert;
import lanvovan.footballerlifelite.Alert.TransferAlert;
import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.AchievementToast;
import lanvovan.footballerlifelite.Assist.AttributeChangeUtil;
import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.GameDataIO;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Assist.SaveSlot;
import app.squad.SaveSlotManager;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Database.JSONManager;
import lanvovan.footballerlifelite.Database.XMLManager;
import lanvovan.footballerlifelite.Event.MediaEvent;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Achievement;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Event.Event;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.TransferOffer;
import lanvovan.footballerlifelite.Subject.WeekInfo;

/**
 * Holds the view references filled in onCreate, plus the per-instance save slot; week flow,
 * triggers and the one-time auto-run flag are static and outlive any single instance.
 */
public class MainGame extends AppCompatActivity {
    MediaEvent mediaEvent = new MediaEvent();
    ClubAssist clubAssist;

    Toolbar toolbar;
    MaterialButton nextStep;
    TextView nameView, yearView, weekView, statusView, vitalityStatus, happinessStatus, processView;
    TextView matchNameView, matchInfoView, matchRoundView;
    ImageView homeClubLogoView, awayClubLogoView;
    LinearLayout relation, sponsor, transfer, mediaButton;
    MaterialButton backToMain;
    LinearLayout messageLinear;

    /**
     * Static, so the period survives a new MainGame instance and can be read by other classes;
     * weekStart and both auto-run helpers reset it to START, and a return from MainActivity only
     * starts a new week once it reads END or debug mode is on.
     */
    static public ConstantUtil.WEEK_PERIOD weekPeriod = ConstantUtil.WEEK_PERIOD.START;
    boolean isMatchFinish = false;
    /**
     * Competition ids whose summary is still pending. While non-empty, the match bar shows no
     * match and the button names the first id's summary; each click removes that first id, so ids
     * are consumed one per click in list order. A return from MatchdayActivity replaces the whole
     * list.
     */
    public static ArrayList<Integer> finishedCompetitions = new ArrayList<>();
    /** Pre-season meeting still to hold, and the absolute week it belongs to (-1: none); kept in saves. */
    public static boolean shouldEnterPreSeasonMeeting = false;
    public static int preSeasonMeetingWeek = -1;
    /**
     * Read by weekStart and weeklyThing to show the sponsor prompt whenever it is set when either
     * runs.
     */
    public static boolean newSponsorTrigger = false;
    public static boolean seasonSummarizeTrigger = false;
    /**
     * Shared by weekStart and weeklyThing; both clear it right after showing the alert, so a
     * window change is announced once even when the two run back to back.
     */
    public static boolean transferWindowSwitchTrigger = false;

    AchievementAssist achievementAssist;

    // 标记是否已执行过智能自动运行（每个新档只执行一次；CreateProfileActivity 开新档时清除）
    static boolean hasPerformedSmartAutoRun = false;
    
    // 跟踪当前存档槽位ID
    private int currentSaveSlotId = -1;


    /**
     * Builds the screen, wires every listener and reads the launch intent. Only a launch whose
     * "class" extra is YouthQuickActivity starts a week from here; every other arrival relies on
     * onResume and onNewIntent to decide what to run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_main);
        // 拦截返回键，不做任何处理
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // An enabled callback with an empty body consumes the back press, so the back gesture
        // neither finishes this activity nor reaches earlier ones; leaving goes through the
        // backToMain button instead.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        dispatcher.addCallback(this, callback);

        // 加载基础资源
        clubAssist = new ClubAssist();
        // Runs before the first refreshView and before any week is started, both of which read the
        // shared game state.
        DBHelper.loadBasicResources();

        // Init toolbar
        toolbar = findViewById(R.id.main_game_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar refers to the toolbar installed on the line above, so this call has
        // to come after setSupportActionBar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Init hamburger
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The two string ids are the drawer's open and close descriptions; adding the toggle as a
        // drawer listener and calling syncState keeps the toolbar icon in step with the drawer
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();// 通过此来切换 normal hamburger 和 returnArrow

        // registerAndSetOnClickListener returns the view already wired to open the given activity,
        // so each field here is both stored and clickable; the casts rely on the layout using
        // these view types.
        nameView = (TextView) registerAndSetOnClickListener(R.id.name_view, CharacterActivity.class);
        relation = (LinearLayout) registerAndSetOnClickListener(R.id.relation_button, RelationActivity.class);
        sponsor = (LinearLayout) registerAndSetOnClickListener(R.id.sponsor_button, SponsorActivity.class);
        transfer = (LinearLayout) registerAndSetOnClickListener(R.id.transfer_button, TransferActivity.class);
        mediaButton = (LinearLayout) registerAndSetOnClickListener(R.id.media_button, MediaActivity.class);

        yearView = findViewById(R.id.year_view);
        weekView = findViewById(R.id.week_view);
        statusView = findViewById(R.id.status_view);
        vitalityStatus = findViewById(R.id.vitality_status);
        happinessStatus = findViewById(R.id.happiness_status);
        matchNameView = findViewById(R.id.matchName);
        matchInfoView = findViewById(R.id.matchInfo);
        matchRoundView = findViewById(R.id.matchRound);

        nextStep = findViewById(R.id.careerStart);

        backToMain = findViewById(R.id.back_to_main);

        messageLinear = findViewById(R.id.message_linear);

        homeClubLogoView = findViewById(R.id.homeClubLogo);
        awayClubLogoView = findViewById(R.id.awayClubLogo);

        // Registered only for its click, so the returned view is not kept.
        registerAndSetOnClickListener(R.id.self_detail_button, CharacterActivity.class);

        // Init navigation
        NavigationView navigationView = findViewById(R.id.nav_view);

        Log.d("initialize/MainGame", "news size " + GameData.news.size());

        // 清空消息栏
        messageLinear.removeAllViews();

        // Set once here; refreshView does not touch nameView, so loadSaveSlot sets it again after
        // a save is loaded.
        nameView.setText(Character.name);

        Buff.staminaBuff.put("ESTATE", 50);

        nextStep.setOnClickListener(nextStepOnClickListener);

        navigationView.setNavigationItemSelectedListener(onNavigationItemSelectedListener);

        // 返回主页面按钮
        backToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this screen, so the main page does not return here on back.
                Intent intent = new Intent(MainGame.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // 接收从存档加载传递过来的信息
        String className = getIntent().getStringExtra("class");
        // -1 means no slot, the same as the field's default, so without the extra
        // currentSaveSlotId stays unset and the first save asks for a slot.
        int saveSlotId = getIntent().getIntExtra("saveSlotId", -1);
        if(saveSlotId != -1) {
            currentSaveSlotId = saveSlotId;
        }

        // 从新生页面过来时，先智能自动运行，完成后再开始本周
        if("YouthQuickActivity".equals(className)) {
            // The week is started only inside the callback, after the auto-run worker has finished
            // and the loading dialog is closed, so prompts belong to the week the player actually
            // plays. If the auto-run already ran in this process, or its worker throws, the
            // callback never runs and no week is started here.
            performSmartAutoRunIfNeeded(() -> {
                weekStart();
                weeklyThing();
                achievementAssist = new AchievementAssist();
                achievementAssist.initialize(this);
                refreshView();
                Log.d("Performance", String.format("MainGame[195] | MainGame.onCreate completed"));
            });
        }
    }

    /**
     * 检查是否存在一些因素，弹出媒体提问
     */
    private void MediaQuestionCheck() {
        // Both checks can pass, and the later one overwrites the earlier. For example,
        // joinCurrentClubDay 3 with clubPosition 4 ends with the STATE_GOOD question, and still
        // only one alert is shown. When neither check passes, the empty MediaQuestion is never
        // used because the flag stays false.
        MediaQuestion mediaQuestion = new MediaQuestion();
        boolean isHaveQuestion = false;
        // 新人刚加入
        if (Character.joinCurrentClubDay < 7) {
            mediaQuestion = mediaEvent.mediaQuestion(this, "NEW_JOIN");
            isHaveQuestion = true;
        }
        // 状态好
        if (Character.clubPosition >= 3) {
            mediaQuestion = mediaEvent.mediaQuestion(this, "STATE_GOOD");
            isHaveQuestion = true;
        }
        // 弹窗提问
        if (isHaveQuestion) {
            Log.d("mediaQuestion", "isHaveQuestion " + isHaveQuestion);
            // Passes null as the second argument, so no extra listener is supplied from here.
            new QuestionAlert(this, this).createQuestionAlert(mediaQuestion, null);
        }
    }


    /**
     * 显示转会窗开启/关闭提示
     */
    private void transferWindowAlert() {
        // Create alert
        EventAlert eventAlert = new EventAlert(this, false);

        // Set detail view
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        // The text follows GameData.transferWindowOpen at the moment of the call, so the window
        // state must already be switched before the trigger is acted on.
        textView.setText((GameData.transferWindowOpen) ? "转会窗开启" : "转会窗关闭");

        eventAlert.setDetailView(textView);

        // show
        eventAlert.createAlert();
    }

    /**
     * Create the Event alert window at the beginning of the turn
     * 创造一个随机事件提问，并判断二级事件的触发情况
     */
    private void eventAlert() {
        // create question alert
        QuestionAlert questionAlert = new QuestionAlert(this, this);

        // load the events that are still available
        TreeMap<String, Event> eventMap = DBHelper.loadEvent(GameData.oneoffList);

        // randomly select one event
        ArrayList<OddsItem<Event>> random = new ArrayList<>();
        // Every event loadEvent returns becomes one weighted entry, carrying its own getWeight
        // value, for Odds.selectRandomItem to choose from.
        for (Event eventSingle : eventMap.values()) {
            OddsItem<lanvovan.footballerlifelite.Subject.Event.Event> oddsItem = new OddsItem<>(eventSingle, eventSingle.getWeight());
            random.add(oddsItem);
        }
        Log.d("random", String.valueOf(random.size()));
        // The chosen id is then recorded in GameData.oneoffList without its last character, and
        // that list is what loadEvent receives on later calls. For example, an id of six
        // characters is stored as its first five.
        lanvovan.footballerlifelite.Subject.Event.Event event_ = Odds.selectRandomItem(random);

        // record the event so it won't be selected again
        GameData.oneoffList.add(event_.getId().substring(0, event_.getId().length() - 1));
        // load before question data by id
        lanvovan.footballerlifelite.Subject.Event.Event event = DBHelper.loadSpecificEvent(event_);

        // export data to alert
        questionAlert.setQuestion(event.getTitle());
        questionAlert.setOptions(event.getOptions());
        // The label combines the absolute year with the week inside the year.
        questionAlert.setMedia(Date.getAbsoluteYear() + "年" + Date.getRelativeWeek() + "周");

        // if the event is not a 100% event and the roll fails, add F to the id
        if (event.getOdds() < 100 && !Odds.Odds_100(event.getOdds())) {
            // The suffix is added after loadSpecificEvent has already loaded the question, so the
            // question text does not change. The id ending in F is what loadSpecificEventResult
            // later receives through event. Events whose odds are 100 or more never roll.
            event.setId(event_.getId() + "F");
        }

        // confirmButton and alert logic
        View.OnClickListener onClickListener = new View.OnClickListener() {
            // Kept inside the listener so the same confirm button does two jobs: the first click
            // applies the chosen result and leaves the dialog open, and every later click only
            // dismisses it.
            boolean isChosen = false;

            @Override
            public void onClick(View view) {
                if (!isChosen) {
                    int checkedButtonId = questionAlert.getCheckedButtonId();
                    String abcd;
                    // When no option is checked the choice falls through to A, the same as the
                    // first radio button.
                    if (checkedButtonId == R.id.radioButton1) {
                        abcd = "A";
                    } else if (checkedButtonId == R.id.radioButton2) {
                        abcd = "B";
                    } else if (checkedButtonId == R.id.radioButton3) {
                        abcd = "C";
                    } else if (checkedButtonId == R.id.radioButton4) {
                        abcd = "D";
                    } else {
                        abcd = "A";
                    }

                    // 根据选择获取正确的Event结果
                    lanvovan.footballerlifelite.Subject.Event.Event eventResult = DBHelper.loadSpecificEventResult(event, abcd);

                    // 使用Event结果处理事件
                    questionAlert.getResult(eventResult);
                    // Redraws the status line because the result can change the shown values, then
                    // unlocks the next-step button.
                    refreshView();
                    nextStep.setEnabled(true);
                    isChosen = true;
                } else {
                    questionAlert.getAlertDialog().dismiss();
                }
            }
        };

        questionAlert.setConfirmOnClickListener(onClickListener);

        // show
        questionAlert.createAlert();
    }

    private void newsAlert() {
        // Create alert
        EventAlert eventAlert = new EventAlert(this, false);
        eventAlert.setHeadline("水虎网");

        LinearLayout newsLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_match_result, null);
    }

    /**
     * Shows a fixed message only, with no confirm listener set here; opening the sponsor screen is
     * left to the sponsor button.
     */
    private void newSponsorAlert() {
        // Create alert
        EventAlert eventAlert = new EventAlert(this, false);

        // Set detail view
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setText("有赞助商想要赞助你，去看看吧！");

        eventAlert.setDetailView(textView);

        // show
        eventAlert.createAlert();
        Log.d("sponsor", "MainGame | create alert");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog if it is still showing, so its window is not left attached
        // to a finished activity, and then drops the reference.
        super.onDestroy();
        // 清理加载对话框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Values are truncated or rounded for display. Ability and stamina are cast to int, so a
     * stamina of 85.9 with a maximum of 100 reads 85/100. Happiness keeps one decimal, so 72.46
     * reads 72.5.
     */
    private void refreshView() {
        yearView.setText(String.valueOf(Date.getAbsoluteYear()));
        weekView.setText(String.valueOf(Date.getRelativeWeek()));
        statusView.setText("俱乐部:" + Character.currentClub.getName() + "    能力:" + (int) Capacity.getCapacity(Character.getPlayer()) + "  金钱:" + Character.money);
        vitalityStatus.setText((int) Character.getCurrentStamina() + "/" + (int) Character.maxStamina);
        happinessStatus.setText(String.format("%.1f", Character.happiness));
    }
    
    /**
     * 检查并显示新闻弹窗
     */
    private void checkAndShowNewsAlert() {
        // 检查是否有新新闻需要显示
        if (GameData.news.size() > 0) {
            // 获取第一条新闻
            News latestNews = GameData.news.firstEntry().getValue();
            // firstEntry takes the lowest key, so at most one item is shown per call, and only if
            // it is not yet displayed. This method never sets the displayed flag itself.
            if (latestNews != null && !latestNews.isDisplayed()) {
                NewsAlert.showNormalNews(this, latestNews);
            }
        }
    }
    
    /**
     * 检查并显示国家队首次入选新闻
     */
    private void checkAndShowNationalTeamDebutAlert() {
        // Needs both the pending flag and a positive id. Clearing both afterwards means the debut
        // news shows once, while a set flag with an id of 0 stays pending untouched.
        if (GameData.pendingNationalTeamDebutAlert && GameData.pendingNationalTeamId > 0) {
            NewsAlert.showNationalTeamDebutNews(this, GameData.pendingNationalTeamId, Character.getPlayer());
            // 重置标记
            GameData.pendingNationalTeamDebutAlert = false;
            GameData.pendingNationalTeamId = 0;
        }
    }

    /**
     * Resets the period and runs WeeklyPeriod.weekStart first, so news, retirement and trigger
     * flags reflect the new week. Prompts then follow in order: news, debut, breakup, retirement,
     * sponsor, transfer window, random event and media question. The method ends with the match
     * bar and the weekly message list.
     */
    private void weekStart() {
        refreshView();
        // Set to START before WeeklyPeriod.weekStart runs, so anything reading weekPeriod during
        // that call already sees the new period.
        weekPeriod = ConstantUtil.WEEK_PERIOD.START;

        // 周开始函数
        WeeklyPeriod.weekStart(this);
        
        // 检查并显示新闻弹窗（转会、入选国家队等）
        checkAndShowNewsAlert();
        checkAndShowNationalTeamDebutAlert();
        
        // 检查并显示分手新闻
        if (GameData.shouldShowBreakupEventInMainGame) {
            // Only shows the news; the flag is cleared by the confirm button in
            // checkReturnFromOtherActivities, not here.
            NewsAlert.showBreakupNews(this);
        }

        // 在周开始检查是否满足退役条件
        if (Character.retire) {
            // 满足退役条件, 自动跳到退役界面
            // 创建检查退役的提示框
            EventAlert eventAlert = new EventAlert(this, false);
            // Set detail view
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setText("由于幸福度过低，你对足球已经提不起兴趣，是时候宣布退役了");
            eventAlert.setDetailView(textView);
            // Set button click
            android.view.View.OnClickListener confirmOnClickListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // 点击按钮后转至 RetireActivity 进行退役事项
                    Intent intent = new Intent(MainGame.this, RetireActivity.class);
                    startActivity(intent);
                    // finish keeps a retired career from being resumed through this screen.
                    finish();
                }
            };
            eventAlert.setConfirmOnClickListener(confirmOnClickListener);
            // show
            eventAlert.createAlert();
            // The early return skips every later prompt, the match bar update and refreshStatus,
            // since the only way on is the retire screen opened by the confirm button.
            return;
        }

        // 新赞助弹窗
        if (newSponsorTrigger) {
            this.newSponsorAlert();
        }

        // 检查转会窗状态
        if (transferWindowSwitchTrigger) {
            this.transferWindowAlert();
            // Cleared right after the alert. onCreate and the settlement return call weeklyThing
            // straight after weekStart, and weeklyThing checks the same flag, so the alert is not
            // repeated.
            transferWindowSwitchTrigger = false;
        }

        // 未设置跳过事件时，有一半概率弹出事件
        if (!Setting.SKIP_EVENT) {
            // Odds_100(50) decides whether this week gets a random event at all; with SKIP_EVENT
            // set, no event is rolled.
            if (Odds.Odds_100(50)) {
                this.eventAlert();
            }
        }

        // 创建媒体提问
        this.MediaQuestionCheck();

        updateMatchInfoText();

        // 刷新周期状态
        WeeklyPeriod.refreshStatus(this, messageLinear);

        Log.d("Performance", String.format("MainGame[700] | weekStart completed"));

    }
    
    // 加载对话框成员变量
    AlertDialog loadingDialog;
    ProgressBar loadingProgress;
    
    /**
     * 执行智能自动运行
     * 自动运行到有主角参加比赛的周次之前，然后停在那个周次
     */
    private void performSmartAutoRunIfNeeded(Runnable onComplete) {
        // 检查是否已经执行过智能自动运行
        if (hasPerformedSmartAutoRun) {
            // The flag is static, so the auto-run happens once per new career (CreateProfileActivity
            // clears it), even across new MainGame instances. A repeat call returns here without
            // running onComplete.
            return;
        }
        Log.d("SmartAutoRun", "开始执行智能自动运行");
        
        // 创建自定义加载对话框
        LoadingAlert loadingAlert = new LoadingAlert(this);
        loadingAlert.setHeadline("智能自动运行中");
        // Shown on the UI thread before the worker starts; the worker later closes it through
        // runOnUiThread on both the success and the failure path.
        loadingAlert.show();
        
        // 在新线程中执行自动运行，避免阻塞UI
        new Thread(() -> {
            // GameData.isAutoRunning stays true for the whole loop and is reset on both exit
            // paths, so an exception cannot leave it stuck on.
            try {
                // 标记自动运行状态为 true，防止弹窗
                GameData.isAutoRunning = true;
                
                // Counters feed the progress text. The loop below stops at the first week with a
                // match for the player, or when the absolute week reaches 100.
                int totalNonPlayerMatches = 0;
                int completedNonPlayerMatches = 0;
                
                // 循环自动运行，直到找到有主角参与的比赛
                while (Date.getAbsoluteWeek() < 100) {
                    // 获取当前周次，检查下一周是否存在
                    int nextWeek = Date.getAbsoluteWeek() + 1;
                    
                    // 检查calendar中是否存在这个周次
                    if (!GameData.calendar.containsKey(nextWeek)) {
                        // 不在 calendar 中，空跑一周推进周期
                        Log.d("SmartAutoRun", "第" + nextWeek + "周不在 calendar 中，空跑一周");
                        // A week missing from the calendar still goes through weekStart and
                        // weekEnd. The loop then re-reads the absolute week, and nothing is
                        // counted and no player match is checked for that week.
                        autoRunEmptyWeek(nextWeek);
                        continue;
                    }
                    
                    WeekInfo nextWeekInfo = GameData.calendar.get(nextWeek);
                    Log.d("SmartAutoRun", "检查第" + nextWeek + "周");
                    
                    // 更新UI显示当前进度
                    final int currentWeek = Date.getAbsoluteWeek();
                    // Copies into finals because lambda captures must be effectively final; the
                    // text is set through runOnUiThread because this loop runs on a worker thread.
                    final int finalTotalNonPlayerMatches = totalNonPlayerMatches;
                    final int finalCompletedNonPlayerMatches = completedNonPlayerMatches;
                    runOnUiThread(() -> {
                        loadingAlert.getProcessTextView().setText(
                            "正在自动运行第" + currentWeek + "周\n" +
                            "非主控比赛完成：" + finalCompletedNonPlayerMatches + "/" + finalTotalNonPlayerMatches
                        );
                    });
                    
                    // 检查下一周是否有主角参与的比赛
                    boolean hasPlayerMatch = false;
                    
                    // 检查联赛比赛
                    TreeMap<Integer, Integer> leagueMap = nextWeekInfo.getLeagueMap();
                    // Only the keys, which are competition ids, are compared with
                    // Character.competitionList. A hit in either the league or the trophy map
                    // stops the loop before that week is played, leaving it to the normal weekly
                    // flow.
                    if (leagueMap != null && !leagueMap.isEmpty()) {
                        for (Integer competitionId : leagueMap.keySet()) {
                            if (Character.competitionList.contains(competitionId)) {
                                Log.d("SmartAutoRun", "第" + nextWeek + "周联赛比赛 ID:" + competitionId + " 主角参与，停止自动运行");
                                hasPlayerMatch = true;
                                break;
                            }
                        }
                    }
                    
                    // 如果联赛没有主角参与，检查杯赛
                    if (!hasPlayerMatch) {
                        TreeMap<Integer, Integer> trophyMap = nextWeekInfo.getTrophyMap();
                        if (trophyMap != null && !trophyMap.isEmpty()) {
                            for (Integer competitionId : trophyMap.keySet()) {
                                if (Character.competitionList.contains(competitionId)) {
                                    Log.d("SmartAutoRun", "第" + nextWeek + "周杯赛比赛 ID:" + competitionId + " 主角参与，停止自动运行");
                                    hasPlayerMatch = true;
                                    break;
                                }
                            }
                        }
                    }
                    
                    if (hasPlayerMatch) {
                        // 下一周有主角参与的比赛，停止自动运行
                        Log.d("SmartAutoRun", "第" + nextWeek + "周有主角参与的比赛，停止自动运行");
                        // Leaves the loop without auto-running this week, so the code below the
                        // loop marks the auto-run done and hands over to onComplete.
                        break;
                    } else {
                        // 下一周没有主角参与的比赛，自动运行该周
                        Log.d("SmartAutoRun", "第" + nextWeek + "周没有主角参与，自动运行本周");
                        
                        // 计算本周非主控比赛数量
                        int weeklyNonPlayerMatches = 0;
                        
                        // 计算联赛比赛数量
                        if (nextWeekInfo.getLeagueMap() != null) {
                            // Counts matches per listed competition by loading each match list;
                            // the same lists are loaded again inside autoRunWeek to play them.
                            for (int competitionId : nextWeekInfo.getLeagueMap().keySet()) {
                                ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
                                weeklyNonPlayerMatches += matches.size();
                            }
                        }
                        
                        // 计算杯赛比赛数量
                        if (nextWeekInfo.getTrophyMap() != null) {
                            for (int competitionId : nextWeekInfo.getTrophyMap().keySet()) {
                                ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
                                weeklyNonPlayerMatches += matches.size();
                            }
                        }
                        
                        // 累加本周非主控比赛数量
                        totalNonPlayerMatches += weeklyNonPlayerMatches;
                        
                        // 自动运行该周（使用weekInfo中的比赛信息）
                        autoRunWeek(nextWeekInfo);
                        
                        // 更新非主控比赛完成数量
                        completedNonPlayerMatches += weeklyNonPlayerMatches;
                        
                        // 更新UI显示当前进度（包含百分比）
                        final int finalTotal = totalNonPlayerMatches;
                        // Total and completed grow by the same weekly count after autoRunWeek, so
                        // with matches this message reads 100 percent. For example, 10 and 8
                        // matches over two weeks give 18/18 (100%). While total is still 0, the
                        // guard prints 0 instead of dividing by zero.
                        final int finalCompleted = completedNonPlayerMatches;
                        runOnUiThread(() -> {
                            loadingAlert.getProcessTextView().setText(
                                "正在自动运行第" + currentWeek + "周\n" +
                                "非主控比赛完成：" + finalCompleted + "/" + finalTotal + 
                                " (" + (finalTotal > 0 ? Math.round((float)finalCompleted / finalTotal * 100) : 0) + "%)"
                            );
                        });
                    }
                }
                
                // The auto-run is marked done and isAutoRunning is reset before posting to the UI
                // thread. As a result, weekStart inside onComplete runs with the auto-run state
                // already off.
                Log.d("SmartAutoRun", "智能自动运行完成");
                // 标记已执行过智能自动运行
                hasPerformedSmartAutoRun = true;
                // 重置自动运行状态为 false
                GameData.isAutoRunning = false;

                // 完成所有自动运行后，在UI线程刷新界面和继续后续操作
                runOnUiThread(() -> {
                    // 关闭加载对话框
                    if (loadingAlert.isShowing()) {
                        // The isShowing check avoids dismissing a dialog that is already gone.
                        loadingAlert.dismiss();
                    }
                    
                    refreshView();
                    // 执行回调，继续创建新游戏后续操作
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
            } catch (Exception e) {
                // On failure hasPerformedSmartAutoRun stays false and onComplete is not run, so
                // onCreate starts no week; only the dialog is closed and the status line redrawn.
                Log.e("SmartAutoRun", "智能自动运行异常", e);
                // 重置自动运行状态为 false
                GameData.isAutoRunning = false;
                // 异常情况下，在UI线程刷新界面
                runOnUiThread(() -> {
                    // 关闭加载对话框
                    if (loadingAlert.isShowing()) {
                        loadingAlert.dismiss();
                    }
                    
                    refreshView();
                });
            }
        }).start();
    }
    
    /**
     * 自动运行指定周次
     * 会自动进行除主控比赛外的所有比赛
     */
    private void autoRunWeek(WeekInfo weekInfo) {
        // Runs on the auto-run worker thread. AUTO_WEEK is set around a full WeeklyPeriod week
        // start and week end, and between them every listed league competition is played through
        // MatchAssist.autoMatches, then every trophy competition. Match lists are loaded once to
        // size the progress total and again to play.
        Log.d("SmartAutoRun", "开始自动运行第" + Date.getAbsoluteWeek() + "周");
        
        // 启动自动运行状态
        Setting.AUTO_WEEK = true;
        
        // 周开始处理
        weekPeriod = ConstantUtil.WEEK_PERIOD.START;
        WeeklyPeriod.weekStart(this);
        
        // 计算本周总比赛数量
        final int[] weeklyTotalMatches = {0};
        
        // 计算联赛比赛数量
        if (weekInfo.getLeagueMap() != null) {
            // The counters are one-element arrays so the anonymous callbacks below can increment
            // them; a plain local int could not be changed from inside them.
            for (int competitionId : weekInfo.getLeagueMap().keySet()) {
                ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
                weeklyTotalMatches[0] += matches.size();
            }
        }
        
        // 计算杯赛比赛数量
        if (weekInfo.getTrophyMap() != null) {
            for (int competitionId : weekInfo.getTrophyMap().keySet()) {
                ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
                weeklyTotalMatches[0] += matches.size();
            }
        }
        
        // 自动进行联赛比赛（使用weekInfo中的leagueMap）
        final int[] weeklyCompletedMatches = {0};
        if (weekInfo.getLeagueMap() != null) {
            for (int competitionId : weekInfo.getLeagueMap().keySet()) {
                ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
                // The callback only counts and logs progress. Rankings and suspensions are handled
                // after autoMatches returns.
                MatchAssist.autoMatches(this, matches, new MatchAssist.AutoMatchesCallback() {
                    @Override
                    public void onMatchCompleted(MatchInfo matchInfo) {
                        // 更新进度并显示百分比
                        weeklyCompletedMatches[0]++;
                        int totalMatches = weeklyTotalMatches[0];
                        int mainLeagueProgress = 0;
                        if (totalMatches > 0) {
                            mainLeagueProgress = Math.round((float) weeklyCompletedMatches[0] / totalMatches * 100);
                        }
                        Log.d("SmartAutoRun", "联赛比赛完成: " + weeklyCompletedMatches[0] + "/" + totalMatches + " (" + mainLeagueProgress + "%)");
                    }
                });
                // Steps after each competition's matches: suspensions are renewed, then the
                // ranking is stored. If that stage is complete, the whole competition is then
                // checked through its root id, loaded from the competition JSON. Storing the
                // ranking before the stage check means the check sees this week's results.
                MatchAssist.renewPlayerSuspension(competitionId);
                FixtureAssist.updateRankingToData(competitionId);
                if (FixtureAssist.competitionStageFinishCheck(competitionId)) {
                    Competition competition = JSONHelper.loadCompetitionById(competitionId);
                    FixtureAssist.fullCompetitionFinishCheck(competition.getRootCompetitionId());
                }
                Log.d("SmartAutoRun", "第" + Date.getAbsoluteWeek() + "周联赛比赛ID:" + competitionId + " 自动完成");
            }
        }
        
        // 自动进行杯赛比赛（使用weekInfo中的trophyMap）
        if (weekInfo.getTrophyMap() != null) {
            for (int competitionId : weekInfo.getTrophyMap().keySet()) {
                ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
                MatchAssist.autoMatches(this, matches, new MatchAssist.AutoMatchesCallback() {
                    @Override
                    public void onMatchCompleted(MatchInfo matchInfo) {
                        // 更新进度并显示百分比
                        weeklyCompletedMatches[0]++;
                        int totalMatches = weeklyTotalMatches[0];
                        int mainLeagueProgress = 0;
                        if (totalMatches > 0) {
                            mainLeagueProgress = Math.round((float) weeklyCompletedMatches[0] / totalMatches * 100);
                        }
                        Log.d("SmartAutoRun", "杯赛比赛完成: " + weeklyCompletedMatches[0] + "/" + totalMatches + " (" + mainLeagueProgress + "%)");
                    }
                });
                // Same after-match steps as for league competitions, applied to each trophy
                // competition.
                MatchAssist.renewPlayerSuspension(competitionId);
                FixtureAssist.updateRankingToData(competitionId);
                if (FixtureAssist.competitionStageFinishCheck(competitionId)) {
                    Competition competition = JSONHelper.loadCompetitionById(competitionId);
                    FixtureAssist.fullCompetitionFinishCheck(competition.getRootCompetitionId());
                }
                Log.d("SmartAutoRun", "第" + Date.getAbsoluteWeek() + "周杯赛比赛ID:" + competitionId + " 自动完成");
            }
        }
        
        // 周结束处理
        WeeklyPeriod.weekEnd();
        
        // 关闭自动运行状态
        Setting.AUTO_WEEK = false;
        Log.d("SmartAutoRun", "第" + Date.getAbsoluteWeek() + "周自动运行完成");
    }
    
    /**
     * 空跑指定周次
     * 没有比赛，只推进主周期
     */
    private void autoRunEmptyWeek(int weekNumber) {
        // weekNumber only appears in the logs; which week advances is decided by WeeklyPeriod and
        // Date, exactly as in autoRunWeek but with no matches.
        Log.d("SmartAutoRun", "开始空跑第" + weekNumber + "周");
        
        // 启动自动运行状态
        Setting.AUTO_WEEK = true;
        
        // 周开始处理
        weekPeriod = ConstantUtil.WEEK_PERIOD.START;
        WeeklyPeriod.weekStart(this);
        
        // 周结束处理
        WeeklyPeriod.weekEnd();
        
        // 关闭自动运行状态
        Setting.AUTO_WEEK = false;
        Log.d("SmartAutoRun", "第" + weekNumber + "周空跑完成");
    }

    // 每周弹窗检查：转会、媒体提问、转会窗、赞助
    private void weeklyThing() {
        // 转会弹窗
        if(NewsAssist.newTransferTrigger) {
            // firstEntry on the TreeMap picks the offer with the lowest key. The trigger is
            // cleared only when an offer exists, so an empty result leaves it set and the check
            // repeats on the next call.
            TreeMap<Integer, lanvovan.footballerlifelite.Subject.TransferOffer> transferOfferMap = DBHelper.loadTransferOffer(Character.playerId);
            if(!transferOfferMap.isEmpty()) {
                TransferOffer transferOffer = transferOfferMap.firstEntry().getValue();
                Log.d("transfer", "MainGame | transfer offerID " + transferOffer.getId());
                TransferAlert transferAlert = new TransferAlert(this, transferOffer);
                transferAlert.createAlert();
                NewsAssist.newTransferTrigger = false;
            }
        }

        // 创建媒体提问
        if(!Setting.SKIP_EVENT) {
            // Gated by SKIP_EVENT here, while weekStart calls MediaQuestionCheck without that
            // check.
            this.MediaQuestionCheck();
        }

        // 检查转会窗状态
        if (transferWindowSwitchTrigger) {
            this.transferWindowAlert();
            transferWindowSwitchTrigger = false;
        }

        // 新赞助弹窗
        if (newSponsorTrigger) {
            this.newSponsorAlert();
        }
    }
    @Override
    protected void onResume() {
        // Also runs after onNewIntent, which has already stored the new intent with setIntent, so
        // the class extra read below is the latest one. Order: breakup news first, then
        // weekPeriodCheck, then work for the calling screen.
        super.onResume();

        // 检查从其他 Activity 返回的新闻事件
        checkReturnFromOtherActivities();

        // 检查周期是否应该重置（包括赛季结束判定）
        WeeklyPeriod.weekPeriodCheck(this);

        String className = this.getIntent().getStringExtra("class");
        if(className != null) {
            Log.d("Activity", "MainGame | jump from activity: " + className);
            switch (className) {
                case "MainActivity": {
                    weeklyThing();
                    updateMatchInfoText();
                    // A new week starts only once the period has reached END, or in debug mode, so
                    // returning from MainActivity mid-week shows the weekly prompts without
                    // restarting the week.
                    if(weekPeriod == ConstantUtil.WEEK_PERIOD.END || Setting.DEBUG_MODE) {
                        weekStart();
                    }
                    break;
                }
                case "MainActivity-loadGame": {
                    // A freshly loaded game only needs its match bar redrawn here.
                    updateMatchInfoText();
                    break;
                }
                case "YouthQuickActivity":
                default: {
                    break;
                }
            }
            // The status line is redrawn only when a class extra is present.
            refreshView();
        }
    }
    
    /**
     * 检查从其他 Activity 返回的新闻事件
     */
    private void checkReturnFromOtherActivities() {
        // 检查是否需要显示分手新闻
        if (GameData.shouldShowBreakupEventInMainGame) {
            // 创建事件提示对话框
            EventAlert eventAlert = new EventAlert(this, false);
            
            // 使用 fragment_news.xml 创建新闻布局
            View newsView = getLayoutInflater().inflate(R.layout.fragment_news, null);
            
            // 设置新闻标题
            TextView headlineView = newsView.findViewById(R.id.headline);
            // Headline and article text use Character.name and
            // GameData.recentBreakupGirlfriendName; the name is cleared only by the confirm button
            // below.
            headlineView.setText("球星情感动态：" + Character.name + "与" + GameData.recentBreakupGirlfriendName + "和平分手");
            
            // 设置主文章（图片和文字）
            LinearLayout mainArticle = newsView.findViewById(R.id.mainArticle);
            
            // 添加图片
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.pic_quarrel);
            // Full width, with the height taken from the news_image_height dimension, and
            // center-cropped to fill that box.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.news_image_height)
            ));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainArticle.addView(imageView);
            
            // 添加文章内容
            TextView contentView = new TextView(this);
            contentView.setText("据媒体报道，著名球星" + Character.name + "与女友" + GameData.recentBreakupGirlfriendName + "分手，引发球迷热议。近日，两人关系出现裂痕，最终选择了分开。虽然双方都没有透露具体的分手原因，但这无疑让众多关注他们的球迷感到惋惜。明星恋情总是备受关注，无论开始还是结束都会引起广泛讨论。");
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            contentView.setPadding(0, 20, 0, 20);
            mainArticle.addView(contentView);
            
            // 设置球迷评论
            LinearLayout commentView = newsView.findViewById(R.id.commentView);
            
            // 添加评论1
            TextView comment1 = new TextView(this);
            comment1.setText("球迷A：太可惜了，我一直以为他们很般配呢。");
            comment1.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            comment1.setPadding(0, 5, 0, 5);
            commentView.addView(comment1);
            
            // 添加评论2
            TextView comment2 = new TextView(this);
            comment2.setText("球迷B：感觉他们最近确实很少一起出现了，看来早有预兆。");
            comment2.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            comment2.setPadding(0, 5, 0, 5);
            commentView.addView(comment2);
            
            // 添加评论3
            TextView comment3 = new TextView(this);
            comment3.setText("媒体人：作为公众人物，私生活受到关注在所难免。");
            comment3.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            comment3.setPadding(0, 5, 0, 5);
            commentView.addView(comment3);
            
            // 显示属性变化
            LinearLayout valueChangeContainer = newsView.findViewById(R.id.valueChangeContainer);
            // The inflated container is made visible and emptied, so only the two rows added below
            // appear.
            valueChangeContainer.setVisibility(View.VISIBLE);
            valueChangeContainer.removeAllViews();
            
            // 添加属性变化
            List<AttributeChangeUtil.AttributeChange> changes = AttributeChangeUtil.getEventChanges(AttributeChangeUtil.EventType.BREAKUP);
            
            // 幸福度：变化前为当前值 +10
            View happinessChangeView = AttributeChangeUtil.createAttributeChangeView(this, "幸福度", Character.happiness + 10.0, Character.happiness, changes);
            // The before value is rebuilt as current plus 10. For example, a happiness of 55.0 is
            // shown changing from 65.0 to 55.0.
            valueChangeContainer.addView(happinessChangeView);
            
            // 媒体关系：变化前为当前值 -5
            View mediaRelationChangeView = AttributeChangeUtil.createAttributeChangeView(this, "媒体关系", Character.getRelationAttributes()[6] / 100.0 - 5, Character.getRelationAttributes()[6] / 100.0, changes);
            // The relation is kept on the 0-10000 scale and shown on 0-100, as RelationActivity shows it;
            // the before value is rebuilt as the shown value minus 5. For example, 4000 is shown changing from 35 to 40.
            valueChangeContainer.addView(mediaRelationChangeView);
            
            // 隐藏下拉箭头
            ImageView dropdownArrow = newsView.findViewById(R.id.valueChangeDropdownArrow);
            if (dropdownArrow != null) {
                // Hidden because the layout's dropdown arrow is not shown for this alert; the
                // toggle below still swaps its image, but it stays GONE.
                dropdownArrow.setVisibility(View.GONE);
            }
            
            // 设置属性变化容器的点击事件（展开/收起明细）
            LinearLayout container = newsView.findViewById(R.id.valueChangeContainer);
            if (container != null) {
                container.setClickable(true);
                LinearLayout detailPanel = newsView.findViewById(R.id.valueChangeDetailPanel);
                if (detailPanel != null) {
                    // Toggles the detail panel between GONE and VISIBLE. The null checks cover the
                    // case where findViewById finds no such id in the inflated layout, and then no
                    // listener is set.
                    container.setOnClickListener(v -> {
                        if (detailPanel.getVisibility() == View.GONE) {
                            detailPanel.setVisibility(View.VISIBLE);
                            if (dropdownArrow != null) {
                                dropdownArrow.setImageResource(android.R.drawable.arrow_up_float);
                            }
                        } else {
                            detailPanel.setVisibility(View.GONE);
                            if (dropdownArrow != null) {
                                dropdownArrow.setImageResource(android.R.drawable.arrow_down_float);
                            }
                        }
                    });
                }
            }
            
            // 设置新闻布局
            eventAlert.setDetailView(newsView);
            
            // 设置确认按钮
            eventAlert.setConfirmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the flag and name on confirm stops onResume from rebuilding this
                    // alert. Until the player confirms, every onResume shows it again.
                    GameData.shouldShowBreakupEventInMainGame = false;
                    GameData.recentBreakupGirlfriendName = "";
                    eventAlert.getAlertDialog().dismiss();
                }
            });
            
            // 显示弹窗
            eventAlert.createAlert();
            
            // 检查成就系统
            new AchievementAssist();
            // 检查"狗仔队的最爱"成就（ID: 14）
            Achievement paparazziAchievement = GameData.achievementMap.get(14);
            // The isCompleted check means the achievement is set and its toast shown at most once;
            // a missing entry in achievementMap is skipped.
            if (paparazziAchievement != null && !paparazziAchievement.isCompleted()) {
                paparazziAchievement.setCompleted(true);
                AchievementToast.show(this, paparazziAchievement);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when this activity is brought back with a new intent. setIntent comes first so
        // every later getIntent, here and in onResume, reads the new extras. weekPeriodCheck runs
        // before the switch so each branch sees the current period.
        super.onNewIntent(intent);
        setIntent(intent);

        // 检查周期是否应该重置（包括赛季结束判定）
        WeeklyPeriod.weekPeriodCheck(this);

        String className = intent.getStringExtra("class");
        Log.d("className", "className: " + className);
        if(className != null) {
            Log.d("Activity", "MainGame | jump from activity: " + className);
            switch (className) {
                case "MainActivity": {
                    weeklyThing();
                    updateMatchInfoText();
                    if(weekPeriod == ConstantUtil.WEEK_PERIOD.END || Setting.DEBUG_MODE) {
                        weekStart();
                    }
                    break;
                }
                case "MainActivity-loadGame": {
                    weeklyThing();
                    updateMatchInfoText();
                    break;
                }
                case "MatchdayActivity": {
                    // The unchecked cast expects an ArrayList of competition ids and replaces the
                    // static list outright; refreshStatus and the match bar then reflect it.
                    finishedCompetitions = (ArrayList<Integer>) this.getIntent().getExtras().getSerializable("selfFinishedMatches");
                    WeeklyPeriod.refreshStatus(this, messageLinear);
                    updateMatchInfoText();
                    break;
                }
                case "SelfWeekSettlementActivity": {
                    // Settlement closes the week, so a new week starts and its weekly prompts
                    // follow.
                    weekStart();
                    weeklyThing();
                    break;
                }
                case "CompetitionSummarizeActivity": {
                    weekStart();
                    break;
                }
                case "SummarizeActivity": {
                    weekStart();
                    break;
                }
                case "TransferActivity": {
                    // load the transfer offer
                    int offerID = this.getIntent().getIntExtra("transfer", 0);
                    TransferOffer transferOffer = DBHelper.loadSingleTransferOffer(offerID);
                    Log.d("transfer", "MainGame | transfer offerID " + offerID);
                    // create alert
                    TransferAlert transferAlert = new TransferAlert(this, transferOffer);
                    transferAlert.createAlert();
                    // clear all offers
                    DBHelper.getEventDB().delete("transfer", "player_id = ?", new String[]{String.valueOf(Character.playerId)});
                    GameData.willedTransferClub = new ArrayList<>();
                    // change the related attribute: offer type 0 or 2 is a transfer, otherwise a loan
                    if (transferOffer.getOfferType() == 0 || transferOffer.getOfferType() == 2) {
                        Character.isTransfer = true;
                    } else {
                        Character.isRent = true;
                    }
                    // 更新主页本队显示
                    updateMatchInfoText();
                    break;
                }
                case "SettingActivity": {
                    // 更新主页显示
                    updateMatchInfoText();
                    break;
                }
                case "RelationActivity": {
                    // 更新主页本队显示
                    updateMatchInfoText();
                    break;
                }
                case "YouthQuickActivity":
                default: {
                    break;
                }
            }
        }
        // Redrawn on every new intent, whether or not a class extra was present.
        refreshView();
    }

    /**
     * 更新主页赛事栏
     * 根据是否有待总结的赛事、是否有下一场比赛，更新比赛栏和 nextStep 按钮
     */
    private void updateMatchInfoText() {
        // 检查是否有待总结的赛事或即将进行的比赛
        if(!finishedCompetitions.isEmpty()) {
            // Three branches in priority order: a pending summary wins over a next match, and a
            // next match wins over a plain week. The logos, name and round are hidden except when
            // a match is shown.
            setMatchInfoViewVisibility(View.GONE);
            matchInfoView.setText("无比赛");
            // Loads the first pending competition and uses its short name in the button label.
            nextStep.setText(DBHelper.loadLeague(finishedCompetitions.get(0)).getNameShort() + "赛季总结");
        } else if (GameData.selfNextMatchInfo != null) {
            setMatchInfoViewVisibility(View.VISIBLE);
            int competitionId = GameData.selfNextMatchInfo.getCompetitionId();
            matchNameView.setText(DBHelper.loadLeague(competitionId).getNameShort());
            homeClubLogoView.setImageDrawable(AssetHelper.loadClubLogo(GameData.selfNextMatchInfo.getHomeClubId()));
            awayClubLogoView.setImageDrawable(AssetHelper.loadClubLogo(GameData.selfNextMatchInfo.getAwayClubId()));
            matchInfoView.setText(GameData.selfNextMatchInfo.getHomeClubName() + "  VS  " + GameData.selfNextMatchInfo.getAwayClubName());
            matchRoundView.setText("第" + GameData.selfNextMatchInfo.getRound() + "轮");
            // Called only in this branch, so updateNextStepButtonText can assume selfNextMatchInfo
            // is not null.
            updateNextStepButtonText();
        } else {
            setMatchInfoViewVisibility(View.GONE);
            matchInfoView.setText("无比赛");
            // Replaces the placeholders with numbers. For year 2 and week 15 the label ends with
            // 2年15周. Digits contain no letters, so the second replace cannot touch the first one's
            // output.
            nextStep.setText("下一周 year年week周".replace("year", Integer.toString(Date.getAbsoluteYear())).replace("week", Integer.toString(Date.getRelativeWeek())));
        }
        Log.d("MainGame", "nextMatchStatus " + GameData.nextMatchStatus);
    }

    /**
     * 更新 nextStep 的 text 和 GameData.nextMatchStatus
     * nextMatchStatus: 1 主力出场, 2 替补, 3 跳过比赛
     */
    private void updateNextStepButtonText() {
        // Priority order: a card suspension for this match's competition, then injury weeks, then
        // the player's role. For example, with 2 card weeks left in that competition and an
        // injury, the label shows the card suspension and status 3. Any entry in the map counts,
        // whatever its value.
        if(Character.suspensionCuzOfCard.get(GameData.selfNextMatchInfo.getCompetitionId()) != null) {
            int suspensionCuzOfCard = Character.suspensionCuzOfCard.get(GameData.selfNextMatchInfo.getCompetitionId());
            nextStep.setText("跳过比赛（停赛 剩余" + suspensionCuzOfCard + "周）");
            GameData.nextMatchStatus = 3;
            Log.d("MG.weeklyThing", "停赛");
        } else if (Character.suspensionCuzOfInjury != 0) {
            nextStep.setText("跳过比赛（伤病 剩余" + Character.suspensionCuzOfInjury + "周）");
            GameData.nextMatchStatus = 3;
            Log.d("MG.weeklyThing", "伤病");
        } else if (GameData.selfNextMatchInfo.getPlayerRole() != 2) {
            if(GameData.selfNextMatchInfo.isCharacterStating()) {
                nextStep.setText("进入比赛（主力）");
                GameData.nextMatchStatus = 1;
            } else {
                nextStep.setText("进入比赛（替补）");
                GameData.nextMatchStatus = 2;
            }

        } else {
            nextStep.setText("跳过比赛");
            GameData.nextMatchStatus = 3;
        }
    }


    /**
     * 设置赛事图标的可见性
     *
     * @param visibility 可见性，GONE 或 VISIBLE
     */
    private void setMatchInfoViewVisibility(int visibility) {
        // matchInfoView is not toggled, so it keeps showing its text, such as the no-match
        // message.
        matchNameView.setVisibility(visibility);
        homeClubLogoView.setVisibility(visibility);
        awayClubLogoView.setVisibility(visibility);
        matchRoundView.setVisibility(visibility);
    }

    /**
     * set an onclick listener that opens nextClass
     * @param id view id
     * @param nextClass next class
     */
    private Object registerAndSetOnClickListener(Integer id, Class nextClass) {
        // Button is checked before TextView because Button is a TextView subclass; checking
        // TextView first would catch buttons too. A missing id gives null, which matches no branch
        // and is returned as is.
        Object object = findViewById(id);
        if (object instanceof Button) {
            simpleSetOnClickListener((Button) object, nextClass);
        } else if (object instanceof LinearLayout) {
            simpleSetOnClickListener((LinearLayout) object, nextClass);
        } else if (object instanceof TextView) {
            simpleSetOnClickListener((TextView) object, nextClass);
        }
        return object;
    }
    /**
     * All three overloads attach the same listener, opening nextClass with no extras, so the class
     * extra that onNewIntent switches on is not set by these screens.
     */
    private void simpleSetOnClickListener(LinearLayout linearLayout, Class nextClass) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainGame.this, nextClass);
                startActivity(intent);
            }
        });
    }
    private void simpleSetOnClickListener(TextView textView, Class nextClass) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainGame.this, nextClass);
                startActivity(intent);
            }
        });
    }
    private void simpleSetOnClickListener(Button button, Class nextClass) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainGame.this, nextClass);
                startActivity(intent);
            }
        });
    }

    /**
     * next step click listener
     */
    View.OnClickListener nextStepOnClickListener = view -> {
        // 更新下一场比赛信息
        WeeklyPeriod.updateMatchInfo(GameData.selfNextMatchInfo);
        Log.d("MainGame", String.format("MainGame[692] | --- week %d nextStep ---", Date.getAbsoluteWeek()));
        // Disabled to block a second tap while the destination is chosen. startActivity returns
        // without waiting, so the button is enabled again right away at the end.
        nextStep.setEnabled(false);
        // Same priority as the match bar. Pending summaries come first: for example, with [3, 7]
        // pending, id 3 is opened and removed, leaving [7] for the next click. A shown match opens
        // match day; anything else opens the weekly settlement.
        if(!finishedCompetitions.isEmpty()) {
            Intent intent = new Intent(MainGame.this, CompetitionSummarizeActivity.class);
            // 标记 当前在 MainGame 页面
            intent.putExtra("class", "MainGame");
            intent.putExtra("competitionId", finishedCompetitions.get(0));
            finishedCompetitions.remove(0);
            startActivity(intent);
        } else if(GameData.selfNextMatchInfo != null && GameData.selfNextMatchInfo.getPlayerRole() != 2) {
            Intent intent = new Intent(MainGame.this, MatchdayActivity.class);
            // 标记 当前在 MainGame 页面
            intent.putExtra("class", "MainGame");
            startActivity(intent);
        } else {
            Intent intent = new Intent(MainGame.this, SelfWeekSettlementActivity.class);
            // 标记 当前在 MainGame 页面
            intent.putExtra("class", "MainGame");
            startActivity(intent);
        }
        refreshView();
        nextStep.setEnabled(true);
    };

    /**
     * 左方导航栏监听事件
     * 选中后打开对应界面，读档和存档需要先申请存储权限
     */
    NavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = item -> {
        // Load and save leave intent null and work through the permission callbacks; every other
        // item sets an intent, and only a non-null one is started. Returning true marks the item
        // as selected.
        int itemId = item.getItemId();
        Intent intent = null;
        switch (itemId) {
            case R.id.nav_calender: {
                intent = new Intent(MainGame.this, ShopActivity.class);
                break;
            }
            case R.id.nav_training: {
                intent = new Intent(MainGame.this, TrainingActivity.class);
                break;
            }
            case R.id.nav_matchCalender: {
                intent = new Intent(MainGame.this, CalenderActivity.class);
                break;
            }
            case R.id.nav_clubStatistics: {
                intent = new Intent(MainGame.this, ClubHomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("clubId", Character.currentClubId);
                intent.putExtras(bundle);
                break;
            }
            case R.id.nav_league: {
                intent = new Intent(MainGame.this, LeagueStatisticsActivity.class);
                // 标记 当前在 MainGame 页面
                intent.putExtra("class", "MainGame");
                break;
            }
            case R.id.nav_achievement: {
                intent = new Intent(MainGame.this, AchievementActivity.class);
                break;
            }
            case R.id.nav_load:
                // 请求相关权限
                XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Log.d("MainGame", "获取存储权限成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }

                                    // 显示存档槽位选择对话框
                                    showLoadSlotSelectionDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial sends the player to the app's permission settings
                        // page; any other denial only shows a short toast.
                        if (never) {
                            Toast.makeText(MainGame.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(MainGame.this, permissions);
                        } else {
                            Toast.makeText(MainGame.this, "获取存储权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.nav_setting: {
                intent = new Intent(MainGame.this, SettingActivity.class);
                intent.putExtra("from_activity", "MainGame");
                break;
            }
            case R.id.nav_save:

                Toast.makeText(MainGame.this, "保存可能出现各种 BUG，请不要依赖存档", Toast.LENGTH_SHORT).show();
                File bitmapFile = new File(GameDataIO.FILE_PATH + "/wt" + ".jpg");

                // 请求相关权限
                XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Same grant handling as loading, but leads to showSaveDialog.
                        if (all) {
                            Log.d("MainGame", "获取存储权限成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }

                                    // 显示保存对话框
                                    showSaveDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(MainGame.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(MainGame.this, permissions);
                        } else {
                            Toast.makeText(MainGame.this, "获取存储权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.nav_shop: {
                intent = new Intent(MainGame.this, ShopActivity.class);
                break;
            }
            default:
                break;
        }
        if(intent != null) startActivity(intent);
        return true;
    };
    
    /**
     * 显示存档槽位选择对话框
     */
    private void showSaveSlotSelectionDialog() {
        // 创建滚动布局
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollParams);
        
        // 创建容器布局
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        
        // 获取所有存档槽位
        List<SaveSlot> saveSlots = SaveSlotManager.loadAllSlots(this);
        
        // One-element arrays let the item listeners share the selection. -1 marks that nothing is
        // selected yet, and only one slot is highlighted at a time.
        final int[] selectedSlotId = {-1};
        final View[] selectedView = {null};
        
        for (SaveSlot saveSlot : saveSlots) {
            SaveItemAlert saveItemAlert = new SaveItemAlert(this, false);
            saveItemAlert.setHeadline("保存游戏");
            
            // Filled slots show their save data and empty ones show the empty layout, so every
            // slot can be chosen as a save target.
            if (!saveSlot.isEmpty) {
                saveItemAlert.fillSaveSlotData(saveSlot);
            } else {
                saveItemAlert.setAsEmptySlot(saveSlot.slotId);
            }
            
            // A view that already has a parent would make addView throw, so it is detached first.
            View saveItemView = saveItemAlert.getSaveItemView();
            
            // 确保视图没有父容器，避免 "specified child already has a parent" 异常
            if (saveItemView.getParent() != null) {
                ((ViewGroup) saveItemView.getParent()).removeView(saveItemView);
            }
            
            final int slotId = saveSlot.slotId;
            final View currentView = saveItemView;
            
            saveItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消之前选中的视图
                    if (selectedView[0] != null) {
                        // Clears the previous highlight before marking the tapped slot, keeping
                        // the selection single.
                        selectedView[0].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }
                    
                    // 选中当前视图
                    selectedSlotId[0] = slotId;
                    selectedView[0] = currentView;
                    currentView.setBackgroundColor(getResources().getColor(R.color.light_green));
                }
            });
            
            container.addView(saveItemView);
        }

        scrollView.addView(container);
        
        // 创建对话框
        EventAlert eventAlert = new EventAlert(this, true);
        eventAlert.setHeadline("选择存档槽位");
        eventAlert.setDetailView(scrollView);
        
        // 设置确认按钮
        View.OnClickListener confirmOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing but warn until a slot is picked; after saving, the dialog
                // closes.
                if (selectedSlotId[0] == -1) {
                    Toast.makeText(MainGame.this, "请先选择一个存档槽位", Toast.LENGTH_SHORT).show();
                } else {
                    // 在指定槽位保存
                    saveToSlot(selectedSlotId[0]);
                    eventAlert.getAlertDialog().dismiss();
                }
            }
        };
        eventAlert.setConfirmOnClickListener(confirmOnClickListener);
        
        eventAlert.createAlert();
    }
    
    /**
     * 显示加载存档槽位选择对话框
     */
    private void showLoadSlotSelectionDialog() {
        // 创建滚动布局
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollParams);

        // 创建容器布局
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);

        // 获取所有存档槽位
        List<SaveSlot> saveSlots = SaveSlotManager.loadAllSlots(this);

        for (SaveSlot saveSlot : saveSlots) {
            // Only filled slots are listed. Loading starts from each item's own load click, so
            // this dialog needs no confirm logic; with no saves, it opens empty.
            if (!saveSlot.isEmpty) {
                SaveItemAlert saveItemAlert = new SaveItemAlert(this, false);
                saveItemAlert.setHeadline("读取存档");
                saveItemAlert.setOnLoadClickListener(new SaveItemAlert.OnLoadClickListener() {
                    @Override
                    public void onLoadClick(SaveSlot slot) {
                        loadSaveSlot(slot.slotId);
                    }
                });
                saveItemAlert.fillSaveSlotData(saveSlot);

                View saveItemView = saveItemAlert.getSaveItemView();

                // 确保视图没有父容器，避免 "specified child already has a parent" 异常
                if (saveItemView.getParent() != null) {
                    ((ViewGroup) saveItemView.getParent()).removeView(saveItemView);
                }
                container.addView(saveItemView);
            }
        }

        scrollView.addView(container);

        // 创建对话框
        EventAlert eventAlert = new EventAlert(this, true);
        eventAlert.setHeadline("选择存档");
        eventAlert.setDetailView(scrollView);

        eventAlert.createAlert();
    }
    
    /**
     * 显示保存对话框
     */
    private void showSaveDialog() {
        // With a known slot the player can overwrite it or pick another; without one, the slot
        // picker opens directly.
        if (currentSaveSlotId != -1) {
            // 有当前槽位，询问是否保存到当前槽位
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("保存游戏")
                    .setMessage("保存到当前存档（槽位 " + currentSaveSlotId + "）还是另存为新存档？")
                    .setPositiveButton("保存到当前存档", (dialog, which) -> {
                        // GameData.isSave keeps the result of saveGame.
                        GameData.isSave = GameDataIO.saveGame(this, currentSaveSlotId);
                        Toast.makeText(this, GameData.isSave ? "已保存到槽位 " + currentSaveSlotId : "保存失败", Toast.LENGTH_SHORT).show();
                    })
                    .setNegativeButton("另存为...", (dialog, which) -> {
                        showSaveSlotSelectionDialog();
                    })
                    .setNeutralButton("取消", null)
                    .show();
        } else {
            // 没有当前槽位，直接显示槽位选择对话框
            showSaveSlotSelectionDialog();
        }
    }
    
    /**
     * 保存到指定槽位
     */
    private void saveToSlot(int slotId) {
        // Remembering the slot makes the next save offer this slot first.
        GameData.isSave = GameDataIO.saveGame(this, slotId);
        currentSaveSlotId = slotId;
        Toast.makeText(this, GameData.isSave ? "已保存到槽位 " + slotId : "保存失败", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 加载指定存档
     */
    private void loadSaveSlot(int slotId) {
        // Loading runs on a worker thread with a loading dialog. Order: unpack the slot's .flsave,
        // clear caches, reload the databases, copy the XML and JSON files, re-create AssetHelper
        // and JSONHelper, check integrity, then load the save.
        LoadingAlert loadingAlert = new LoadingAlert(this);
        loadingAlert.setHeadline("正在读取存档...");
        loadingAlert.show();
        
        // 创建线程进行读取存档
        new Thread(() -> {
            try {
                // 解压该槽位的 flsave 文件（数据库、Json、存档数据）
                GameDataIO.restoreFromFlsave(this, slotId);

                // 清除所有缓存
                JSONHelper.clearAllCache();

                // 重置数据库
                DBHelper dbHelper = new DBHelper();
                // Databases are reloaded before the integrity check, so the check compares the
                // database as just reloaded.
                dbHelper.loadDatabases(this);

                // 初始化XML
                XMLManager.copyXMLs();

                // 复制Json文件
                JSONManager.copyJsonsTemp();

                // Initialize AssetHelper and JSONHelper
                new AssetHelper(this);
                new JSONHelper(this);
                
                // 检查数据库完整性
                if (!isDatabaseIntegrityValid()) {
                    // When the check fails, the method returns before loadGame; the current game
                    // is not loaded over and the slot id is not recorded.
                    runOnUiThread(() -> {
                        ErrorAlert alert = new ErrorAlert(this, "存档已损坏！数据库与初始一致。");
                        alert.setConfirmOnClickListener(view -> alert.getAlertDialog().dismiss());
                        loadingAlert.dismiss();
                    });
                    return;
                }
                
                // 加载存档
                GameDataIO gameDataIO = new GameDataIO();
                // Only after loadGame completes is currentSaveSlotId moved to this slot, so later
                // saves default to it.
                gameDataIO.loadGame(this, slotId);
                // 跟踪当前槽位ID
                currentSaveSlotId = slotId;
                
                // 在主线程上更新UI并关闭对话框
                runOnUiThread(() -> {
                    // 更新玩家姓名显示
                    nameView.setText(Character.name);
                    // 刷新UI
                    refreshView();
                    // nameView is set separately because refreshView does not update it; the match
                    // bar is redrawn from the loaded GameData.
                    updateMatchInfoText();
                    // 关闭加载对话框
                    loadingAlert.dismiss();
                    Toast.makeText(this, "存档" + slotId + " 已加载", Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                // Any exception during the load closes the dialog and shows its message in a long
                // toast.
                e.printStackTrace();
                runOnUiThread(() -> {
                    loadingAlert.dismiss();
                    Toast.makeText(this, "读档失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        }).start();
    }
    
    /**
     * 检查数据库完整性
     * 玩家数据库与初始资源相同则视为存档损坏
     */
    private boolean isDatabaseIntegrityValid() {
        // Returns true only when player1.db differs from the asset copy. A database identical to
        // the asset gives false, which loadSaveSlot treats as a damaged save.
        boolean isPlayerDbSame = DBManager.isDatabaseSameAsAsset(this, "player1.db");
        return !isPlayerDbSame;
    }

}
