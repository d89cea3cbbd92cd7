/*
 * Runs the screen for one live match: onCreate reads the pending match from
 * GameData.selfNextMatchInfo, records pre-match character attributes, builds per-side statistics,
 * and wires a MatchHandler and a MatchRunner that drives the simulation on its own thread. A
 * four-tab ViewPager2 shows events, match data and both squads, and page changes tell each
 * fragment whether it is visible. The handler reaches the event fragment through the getters. The
 * play button steps the static playState through not started (0), running (1) and paused (-1), and
 * at 2 it saves the result and opens SummarizeActivity. Looping crowd sound and a rewarded-ad
 * speed boost follow the activity's pause and resume.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.taptap.sdk.core.TapTapEvent;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import app.squad.MatchSettings;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.LicenseValidator;

import lanvovan.footballerlifelite.Alert.EventAlert;

import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Fragment.AwayPlayerFragment;
import lanvovan.footballerlifelite.Fragment.HomePlayerFragment;
import lanvovan.footballerlifelite.Fragment.MatchDataFragment;
import lanvovan.footballerlifelite.Fragment.MatchEventFragment;
import lanvovan.footballerlifelite.Fragment.MatchFragmentAdapter;
import lanvovan.footballerlifelite.Match.PlayerBehaviour;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Event.MatchEvent;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Thread.MatchHandler;
import lanvovan.footballerlifelite.Thread.MatchRunner;

public class MatchActivity extends FragmentActivity {
    /**
     * True only between onResume and onPause; the prepare callbacks and the delayed cheer runnable
     * check it so they do not start sound while the screen is paused.
     */
    public boolean resumed = false;
    public MediaPlayer cheerPlayer;
    public MediaPlayer secondCheerPlayer;
    public Handler handler;
    public Runnable cheerRunnable;
    public List<MatchEvent> events;
    /**
     * Recomputed as homeSubs + awaySubs + 2 while the character is on the pitch, e.g. 2 + 2 + 2 =
     * 6 at the start, and set to 0 otherwise.
     */
    public int substitutionCount = -1;
    public double homeStrength = 0;
    public double awayStrength = 0;
    public TextView dateText, homeNameText, awayNameText;
    public TextView subtitleText;
    public TextView timeText, statusText;
    public ProgressBar staminaBar;
    public Button playButton, homeTacticButton, awayTacticButton, speedButton;
    public ArrayList<Button> tacticButtons;
    public Long matchId;
    public TreeMap<Integer, Player> homePlayers, awayPlayers;
    public ClubBase homeClub, awayClub;
    /**
     * Static, so it is shared by every instance; 0 is not started, 1 running, -1 paused, and 2 is
     * treated by the play button as match over.
     */
    public static int playState;
    public MatchHandler matchController;
    public MatchRunner matchRunner;
    public TapAdNative rewardAdNative;
    public boolean rewarded = false;
    public boolean rewardReady = false;
    /**
     * Tactic level of each side, cycled 2 → 3 → 1 → 2 by the tactic buttons and passed to
     * matchController; both sides begin at 2.
     */
    public int homeSubs = 2;
    public int awaySubs = 2;
    public ExecutorService executor;

    // === 数据模型 ===
    public MatchStatistics homeStats, awayStats;
    public MatchInfo matchInfo;
    public PlayerBehaviour actionResolver;
    // === 适配器 ===
    public MatchFragmentAdapter pagerAdapter;

    // === 双 Tab 容器组件 ===
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    public int currentPage = 0;

    /**
     * One flag per tab, indexes 0 to 3 matching the four tabs; a flag is set when its page is
     * selected and is not cleared anywhere in this class.
     */
    public boolean[] pageLoaded = new boolean[4]; // 默认 false

    /**
     * Lets the first onPageSelected call skip hiding a previous page, since none has been shown
     * yet.
     */
    public boolean firstPage = true;

    public String[] coachAims; // 教练目标数组

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);

        executor = Executors.newFixedThreadPool(1);
        try {
            // Sound setup runs only when sound is enabled at creation; otherwise both players, the
            // handler and the runnable stay null, and the pause, resume and destroy paths check
            // for that.
            if (GameData.isSoundEnabled) {
                AssetFileDescriptor afd = this.getAssets().openFd("sound_cheer2.wav");
                cheerPlayer = new MediaPlayer();
                cheerPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                cheerPlayer.setLooping(true);
                // Playback starts from the prepared callback rather than right after prepareAsync,
                // and only if the activity is still resumed when preparation completes.
                cheerPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        if (GameData.isSoundEnabled && resumed) {
                            player.start();
                        }
                    }
                });
                cheerPlayer.prepareAsync();
                afd.close();

                // 使用Handler延迟6秒后启动第二个播放器
                handler = new Handler();
                // Layers a second looping copy of the same cheer over the first. It returns early
                // if sound is off, the screen is paused, the first player is not playing yet, or
                // the second player already exists, so at most one extra player is created.
                cheerRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!GameData.isSoundEnabled || !resumed) return;
                            if (cheerPlayer == null || !cheerPlayer.isPlaying() || secondCheerPlayer != null) {
                                return;
                            }
                            AssetFileDescriptor afd = getAssets().openFd("sound_cheer2.wav");
                            secondCheerPlayer = new MediaPlayer();
                            secondCheerPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            secondCheerPlayer.setLooping(true);
                            secondCheerPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    if (GameData.isSoundEnabled && resumed) {
                                        mp.start();
                                    }
                                }
                            });
                            secondCheerPlayer.prepareAsync();
                            afd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The delay is 6000 ms; resumeSounds re-posts the runnable with the same delay if
                // the second player was not created before a pause.
                handler.postDelayed(cheerRunnable, 6000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 基本信息
        dateText = findViewById(R.id.dateText);
        homeNameText = findViewById(R.id.homeNameText);
        awayNameText = findViewById(R.id.awayNameText);
        subtitleText = findViewById(R.id.subtitleText);
        timeText = findViewById(R.id.timeText);

        // 状态栏
        statusText = findViewById(R.id.statusText);
        playButton = findViewById(R.id.playButton);

        // 内容区域：ViewPager + TabLayout
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // The rest of onCreate uses the match without a null check, so it must be set in GameData
        // before this activity starts.
        matchInfo = GameData.selfNextMatchInfo;

        // 检查是否从intent中获取到教练目标数据
        if (getIntent().hasExtra("coach_aims")) {
            coachAims = getIntent().getStringArrayExtra("coach_aims");
            Log.d("MatchActivity", "收到教练目标: " + (coachAims == null ? "null" : "长度=" + coachAims.length));
        } else {
            Log.d("MatchActivity", "未收到教练目标");
        }

        // === 初始化体验与属性值（记录赛前数据） ===
        GameData.matchExperienceBeforeMatch = Character.matchExperience;
        GameData.visionBeforeMatch = (int) (Character.getVision() * 100);
        GameData.composureBeforeMatch = (int) (Character.getComposure() * 100);

        // Initialize PlayerBehaviour
        actionResolver = new PlayerBehaviour();

        // 初始化体力条和战术按钮
        staminaBar = findViewById(R.id.staminaBar);
        homeTacticButton = findViewById(R.id.homeTacticButton);
        awayTacticButton = findViewById(R.id.awayTacticButton);
        speedButton = findViewById(R.id.speedButton);


        // 设置点击监听器
        tacticButtons = new ArrayList<Button>() {{
            add(homeTacticButton);
            add(awayTacticButton);
        }};

        // Both tactic buttons share one listener, which dispatches on the clicked view's id.
        for (Button btn : tacticButtons) {
            btn.setOnClickListener(tacticClickListener);
        }

        speedButton.setOnClickListener(speedClickListener);

        // 赛程信息
        matchId = matchInfo.getMatchId();
        // Reset here because playState is static and still holds the value left by any earlier
        // match screen.
        playState = 0;

        // 初始化广告相关
        rewardAdNative = TapAdManager.get().createAdNative(this);

        // 初始化体力条
        staminaBar.setProgress((int) (Character.getCurrentStamina() * 10));

        // 初始化战术
        substitutionCount = homeSubs + awaySubs + 2;


        events = new ArrayList<>();

        homePlayers = matchInfo.getHomeStartingPlayer();
        awayPlayers = matchInfo.getAwayStartingPlayer();

        // Clubs are looked up by the ids in the match. Their ids seed the per-side statistics,
        // which are attached to matchInfo so the adapter and handler built next see them.
        homeClub = GameDatabase.getClub(matchInfo.getHomeClubId());
        awayClub = GameDatabase.getClub(matchInfo.getAwayClubId());

        Log.d(TAG, "homePlayerMapSize: " + homePlayers.size() + " awayPlayerMapSize: " + awayPlayers.size());

        // 初始化统计
        homeStats = new MatchStatistics(homeClub.getId());
        awayStats = new MatchStatistics(awayClub.getId());
        matchInfo.setHomeMatchStatistics(homeStats);
        matchInfo.setAwayMatchStatistics(awayStats);
        // Strength totals come from the starting players and are refreshed only when
        // updateStrength is called again.
        updateStrength();

        // 初始化 Adapter
        pagerAdapter = new MatchFragmentAdapter(MatchActivity.this, matchInfo);
        viewPager.setAdapter(pagerAdapter);

        // 初始化控制器
        matchController = new MatchHandler(MatchActivity.this, pagerAdapter, matchInfo);
        // The runner is built with the handler, and the handler gets the runner back through
        // setMatchControl. The runner starts at the speed level stored in MatchSettings.
        matchRunner = new MatchRunner(matchController, matchInfo);
        matchRunner.speed = MatchSettings.CURRENT_VELOCITY; // 设置初始速度
        matchController.setMatchControl(matchRunner);

        // 设置 Adapter 回调
        pagerAdapter.setMatchHandler(matchController);

        // 应用战术
        onTacticButtonClicked(playButton.getId()); // 触发战术点击（用于初始化战术按钮等）

        // 更新 UI 显示赛程基本信息等
        String year = String.valueOf(matchInfo.getRelativeYear() + ConstantUtil.BASIC_YEAR);
        String weekNumber = String.valueOf(matchInfo.getRelativeWeek());
        dateText.setText(year + "年 第" + weekNumber + "周");
        homeNameText.setText(matchInfo.getHomeClubName());
        awayNameText.setText(matchInfo.getAwayClubName());

        // === 初始化TabLayout与ViewPager2的联动 ===

        // 绑定TabLayout与ViewPager2
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // 设置每个Tab的标题
                        switch (position) {
                            // Titles follow positions 0 to 3; the getters in this class treat
                            // position 0 as the MatchEventFragment.
                            case 0:
                                tab.setText("比赛事件");
                                break;
                            case 1:
                                tab.setText("比赛数据");
                                break;
                            case 2:
                                tab.setText("主队球员");
                                break;
                            case 3:
                                tab.setText("客队球员");
                                break;
                        }
                    }
                }
        );
        mediator.attach();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 取消上一页可见性（首次跳过）
                if (!firstPage) {
                    // The old page is marked hidden before the new one is marked visible; on the
                    // first callback there is no earlier page to hide.
                    int prevPosition = currentPage;
                    if (prevPosition >= 0) {
                        notifyFragment(prevPosition, false);
                    }
                }

                // 更新当前页码
                currentPage = position;

                // 设置新页加载标志
                pageLoaded[position] = true;

                // 设置当前页可见
                notifyFragment(position, true);

                // 刷新比赛分钟数
                if (matchController != null) {

                    matchController.refreshMinute(position);
                }
                // 第一次滑动完成后，将标志设置为false
                firstPage = false;
            }
        });
        // Marks the starting page as loaded right away, before any page-selected callback arrives.
        pageLoaded[0] = true;

        // 确保TabLayout可见
        tabLayout.setVisibility(View.VISIBLE);

        // === 播放按钮点击逻辑 ===
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("match", "MatchActivity|click match_switch");

                // The first press starts the runner on a new thread. Because playState then leaves
                // 0, later presses only pause or resume that same runner.
                if (playState == 0) {//未开始
                    // 开始比赛
                    new Thread(matchRunner).start();
                    playState = 1;
                    matchRunner.resume();
                    playButton.setText("暂停");
                } else if (playState == 1) {//比赛中
                    playState = -1;
                    matchRunner.requestPause();
                    playButton.setText("恢复");
                } else if (playState == -1) {//比赛暂停
                    playState = 1;
                    matchRunner.resume();
                    playButton.setText("暂停");
                } else if (playState == 2) {
                    // 同步体力
                    Character.setCurrentStamina(staminaBar.getProgress() / 10.0);
                    // Lowers the static MAX_VELOCITY by one each time a match is closed through
                    // this branch.
                    MatchSettings.MAX_VELOCITY -= 1;
                    // 跳转到总结页面
                    Intent intent = new Intent(MatchActivity.this, SummarizeActivity.class);

                    // 设置比分和统计
                    matchInfo.setHomeScore(matchController.homeStats.getGoal());
                    matchInfo.setAwayScore(matchController.awayStats.getGoal());
                    matchInfo.setHomeMatchStatistics(matchController.homeStats);
                    matchInfo.setAwayMatchStatistics(matchController.awayStats);

                    matchInfo.setHomePlayerStatistics(matchController.homePlayerStats);
                    matchInfo.setAwayPlayerStatistics(matchController.awayPlayerStats);

                    matchInfo.setFinish(true);
                    // The result is saved before the summary screen opens; that screen receives
                    // matchInfo through the intent bundle.
                    MatchAssist.writeResultToDB(matchInfo);
                    // 传递比赛数据
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("roundGroup", matchInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("class", "MatchActivity");
                    intent.putExtra("competitionId", matchInfo.getCompetitionId());

                    // 传递教练目标数据
                    if (coachAims != null && coachAims.length > 0) {
                        intent.putExtra("coach_aims", coachAims);
                    }

                    startActivity(intent);
                    // Finishing removes this activity, so back from the summary does not return to
                    // a finished match.
                    finish();
                }
            }
        });

        // 比赛中屏蔽返回键
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Looks up the fragment stored under the tag "f" plus the position and passes the visibility
     * flag to whichever of the four fragment types it is. Nothing happens if the adapter is not
     * set yet or no fragment has that tag, e.g. for a page never created.
     */
    public final void notifyFragment(int position, boolean visible) {
        // 确保 pagerAdapter 已初始化
        if (pagerAdapter == null) {
            return;
        }

        FragmentManager fragmentManager = MatchActivity.this.getSupportFragmentManager();
        String fragmentTag = "f" + position;
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            if (fragment instanceof MatchEventFragment) {
                ((MatchEventFragment) fragment).setFragmentVisible(visible);
            } else if (fragment instanceof MatchDataFragment) {
                ((MatchDataFragment) fragment).setFragmentVisible(visible);
            } else if (fragment instanceof HomePlayerFragment) {
                ((HomePlayerFragment) fragment).setFragmentVisible(visible);
            } else if (fragment instanceof AwayPlayerFragment) {
                ((AwayPlayerFragment) fragment).setFragmentVisible(visible);
            }
        }
    }

    /**
     * Sets the level directly, without updating the button or matchController as
     * onTacticButtonClicked does.
     */
    public void setHomeSubs(int homeSubs) {
        this.homeSubs = homeSubs;
    }

    public void setAwaySubs(int awaySubs) {
        this.awaySubs = awaySubs;
    }

    private final String TAG = "Match/MatchActivity";

    public View.OnClickListener tacticClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onTacticButtonClicked(view.getId());
        }
    };

    /**
     * Without an active speed buff, with ads enabled and no full-version license, a press pauses
     * the match and offers a rewarded ad. Otherwise it toggles between normal and boosted speed.
     */
    public View.OnClickListener speedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final EventAlert alert;
            // 检查广告
            boolean isPaid = LicenseValidator.isUnlocked(MatchActivity.this, LicenseValidator.LicenseTier.FULL_VERSION);
            // VELOCITY_BUFF_REMAIN at 0 means no boosted matches are left; applyRewardBoost sets
            // it to 3.
            if (MatchSettings.VELOCITY_BUFF_REMAIN == 0 && !MatchSettings.adDisabled && !isPaid) {
                if (!isPaid) {
                    // 暂停比赛
                    matchRunner.requestPause();
                    if (playState != 0) {
                        playState = -1;
                    }
                    // 创建自定义内容视图
                    alert = new EventAlert(MatchActivity.this, true);
                    TextView contentTextView = new TextView(MatchActivity.this);
                    contentTextView.setGravity(Gravity.CENTER);
                    contentTextView.setTextSize(12);
                    // The offered multiplier matches what applyRewardBoost grants: 4x for the paid
                    // version, 2x otherwise.
                    if (GameData.isPaidVersion) {
                        contentTextView.setText("观看一段广告，接下来3场比赛可以4倍速进行");
                    } else {
                        contentTextView.setText("观看一段广告，接下来3场比赛可以2倍速进行");
                    }

                    alert.setDetailView(contentTextView);
                    // Confirming starts loading the ad and leaves the dialog open. The dialog is
                    // closed and play resumed in applyRewardBoost, only after a verified reward.
                    alert.setConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 观看广告
                            loadRewardAd(alert);
                            TapTapEvent.logEvent("ad_click");
                        }
                    });
                    // Cancelling closes the dialog and resumes the runner, restoring the running
                    // state only for a match that had started.
                    alert.setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 继续比赛
                            alert.getAlertDialog().dismiss();
                            matchRunner.resume();
                            if (playState != 0) {
                                playState = 1;
                            }
                        }
                    });
                    alert.createAlert();
                }
            } else {

                // From 1, speed goes to 4 with a full license or the paid version, and to 2
                // otherwise. From 2 or 4 it returns to 1, and any other stored level leaves
                // everything unchanged. E.g. a free user at X1 gets X2, and pressing again gives
                // X1.
                int speedLevel = MatchSettings.CURRENT_VELOCITY;
                // 切换倍速
                if (speedLevel == 1) {
                    if (isPaid || GameData.isPaidVersion) {
                        MatchSettings.CURRENT_VELOCITY = 4;
                        matchRunner.setSpeed(4);
                        speedButton.setText("X4");
                    } else {
                        MatchSettings.CURRENT_VELOCITY = 2;
                        matchRunner.setSpeed(2);
                        speedButton.setText("X2");
                    }
                } else if (speedLevel == 2) {
                    MatchSettings.CURRENT_VELOCITY = 1;
                    matchRunner.setSpeed(1);
                    speedButton.setText("X1");
                } else if (speedLevel == 4) {
                    MatchSettings.CURRENT_VELOCITY = 1;
                    matchRunner.setSpeed(1);
                    speedButton.setText("X1");
                }
            }
        }
    };

    /**
     * Cycles the clicked side's tactic level 3 → 1, 2 → 3, 1 → 2, updates that button's text and
     * colour, and passes the level to matchController. onCreate calls it with the play button's
     * id, which matches neither branch. That call only recomputes substitutionCount, or, when the
     * character is not on the pitch, zeroes both levels and disables both tactic buttons.
     */
    public final void onTacticButtonClicked(int buttonId) {

        if (matchController.characterOnPitch) {
            // 更新按钮文本和逻辑
            if (buttonId == R.id.homeTacticButton) {
                if (homeSubs == 3) {
                    homeTacticButton.setText(R.string.string_change_0);
                    homeTacticButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    homeSubs = 1;
                } else if (homeSubs == 2) {
                    homeTacticButton.setText(R.string.string_change_2);
                    homeTacticButton.setBackgroundColor(getResources().getColor(R.color.brick));
                    homeSubs = 3;
                } else if (homeSubs == 1) {
                    homeTacticButton.setText(R.string.string_change_1);
                    homeTacticButton.setBackgroundColor(getResources().getColor(R.color.smoke));
                    homeSubs = 2;
                }
                matchController.setHomeTacticLevel(homeSubs);
            } else if (buttonId == R.id.awayTacticButton) {
                if (awaySubs == 3) {
                    awayTacticButton.setText(R.string.string_change_0);
                    awayTacticButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    awaySubs = 1;
                } else if (awaySubs == 2) {
                    awayTacticButton.setText(R.string.string_change_2);
                    awayTacticButton.setBackgroundColor(getResources().getColor(R.color.brick));
                    awaySubs = 3;
                } else if (awaySubs == 1) {
                    awayTacticButton.setText(R.string.string_change_1);
                    awayTacticButton.setBackgroundColor(getResources().getColor(R.color.smoke));
                    awaySubs = 2;
                }
                matchController.setAwayTacticLevel(awaySubs);
            }

            // 重新计算换人次数
            substitutionCount = homeSubs + awaySubs + 2;
        } else {
            // Once the character is off the pitch the levels drop to 0, a value no branch above
            // cycles from, and the buttons stay disabled.
            homeSubs = 0;
            awaySubs = 0;
            substitutionCount = 0;
            homeTacticButton.setEnabled(false);
            awayTacticButton.setEnabled(false);
        }
    }

    /**
     * Retrieve the event container of the MatchEventFragment while the first tab is shown.
     *
     * @return The LinearLayout of the event fragment, or null if the current fragment is not ready.
     */
    public LinearLayout getHomeLineupLayout() {
        // Only tab 0 is considered, and the fragment under tag f0 is cast to MatchEventFragment. A
        // hidden fragment, or one whose view is not created yet, also gives null.
        if (currentPage == 0) {
            FragmentManager fragmentManager = MatchActivity.this.getSupportFragmentManager();
            String fragmentTag = "f" + currentPage;
            MatchEventFragment currentFragment = (MatchEventFragment) fragmentManager.findFragmentByTag(fragmentTag);

            if (currentFragment != null && currentFragment.isFragmentVisible()) {
                View view = currentFragment.getView();
                if(view!=null){
                    return currentFragment.getEventLayout();
                }
            }
        }
        return null;
    }

    /**
     * Fetch the ScrollView managed by the current MatchEventFragment.
     *
     * @return The ScrollView of the current fragment or null if unavailable.
     */
    public ScrollView getHomeScrollView() {
        // Same checks as getHomeLineupLayout, but it returns the fragment's scroll view instead of
        // its event layout.
        if (currentPage == 0) {
            FragmentManager fragmentManager = MatchActivity.this.getSupportFragmentManager();
            String fragmentTag = "f" + currentPage;
            MatchEventFragment currentFragment = (MatchEventFragment) fragmentManager.findFragmentByTag(fragmentTag);

            if (currentFragment != null && currentFragment.isFragmentVisible()) {
                View view = currentFragment.getView();
                if(view!=null){
                    return currentFragment.getEventScrollView();
                }
            }
        }
        return null;
    }

    /**
     * Get the current tab index.
     *
     * @return The current page index.
     */
    public int getPageIndex() {
        return currentPage;
    }

    public MatchFragmentAdapter getFragmentAdapter() {
        return pagerAdapter;
    }

    /**
     * The event fragment of the first tab, or null before it is created. It keeps the events it
     * gets while hidden and shows them when it becomes visible.
     */
    public MatchEventFragment getMatchEventFragment() {
        // Unlike getActiveFragment, this ignores visibility and scroll lock.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + 0);
        return fragment instanceof MatchEventFragment ? (MatchEventFragment) fragment : null;
    }

    /**
     * Returns the event fragment only when it is visible and its scroll is not locked. Callers get
     * null while scrolling is locked or another tab is shown.
     */
    public MatchEventFragment getActiveFragment() {
        FragmentManager fragmentManager = MatchActivity.this.getSupportFragmentManager();
        String fragmentTag = "f" + 0;

        // 检查是否有现有的 Fragment
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (existingFragment != null) {
            MatchEventFragment f = (MatchEventFragment)existingFragment;
            if (f.isFragmentVisible() && !f.isScrollLocked()) {
                return (MatchEventFragment) existingFragment;
            }
        }
        return null;
    }

    /**
     * Getter for MatchInfo object.
     *
     * @return The current match information associated with this activity.
     */
    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    /**
     * Positions outside 0 to 3 return false instead of throwing.
     */
    public boolean isPageLoaded(int position) {
        if (position >= 0 && position < pageLoaded.length) {
            return pageLoaded[position];
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases both players and cancels the pending cheer runnable, so a delayed post cannot
        // create a new player after destruction.
        super.onDestroy();
        if (cheerPlayer != null) {
            if (cheerPlayer.isPlaying()) {
                cheerPlayer.stop();
            }
            cheerPlayer.release();
            cheerPlayer = null;
        }
        if (secondCheerPlayer != null) {
            if (secondCheerPlayer.isPlaying()) {
                secondCheerPlayer.stop();
            }
            secondCheerPlayer.release();
            secondCheerPlayer = null;
        }
        if (handler != null && cheerRunnable != null) {
            handler.removeCallbacks(cheerRunnable);
            handler = null;
            cheerRunnable = null;
        }

        // 释放广告资源
        if (rewardAdNative != null) {
            rewardAdNative = null;
        }
    }

    /**
     * Removing the pending runnable first keeps the second player from being created while the
     * screen is paused.
     */
    public final void pauseSounds() {
        if (handler != null && cheerRunnable != null) {
            handler.removeCallbacks(cheerRunnable);
        }
        pausePlayer(cheerPlayer);
        pausePlayer(secondCheerPlayer);
    }

    /**
     * Restarts whichever players exist. If the second player was never created, any earlier post
     * is removed and the runnable is re-posted with a fresh 6000 ms delay, so only one post is
     * pending.
     */
    public final void resumeSounds() {
        if (!GameData.isSoundEnabled) return;
        startPlayer(cheerPlayer);
        startPlayer(secondCheerPlayer);
        if (handler != null && cheerRunnable != null && secondCheerPlayer == null) {
            handler.removeCallbacks(cheerRunnable);
            handler.postDelayed(cheerRunnable, 6000);
        }
    }

    /**
     * Both helpers accept null and ignore the IllegalStateException that MediaPlayer throws when a
     * call is made in a state that does not allow it.
     */
    public final void pausePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            if (player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException ignored) {

        }
    }

    public final void startPlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            if (!player.isPlaying()) {
                player.start();
            }
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void onPause() {
        // Sounds are paused before resumed is cleared; with resumed false, a prepare callback that
        // arrives in the background does not start playback.
        pauseSounds();
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set before resumeSounds, because the runnable it re-posts checks this flag.
        resumed = true;
        resumeSounds();
    }

    /**
     * Both strengths are recomputed from the current home and away player maps through
     * MatchAssist.getClubTotalRate.
     */
    public final void updateStrength() {
        homeStrength = MatchAssist.getClubTotalRate(homePlayers);
        awayStrength = MatchAssist.getClubTotalRate(awayPlayers);
    }

    /**
     * Load and display a rewarded ad to the user.
     * This method handles ad loading and subscription to ad lifecycle events,
     * ensuring the correct display of rewarded advertising content.
     */
    public void loadRewardAd(EventAlert alert) {

        // 创建广告请求参数 AdRequest
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(1042855) // 广告位 ID
                .withRewardName("your_reward_name") // 奖励名称
                .build();

        // 加载广告
        rewardAdNative.loadRewardVideoAd(adRequest, new RewardLoadCallback(MatchActivity.this, alert));
    }

/**
 * Runs after a verified reward. The paid version gets max and current speed 4, and others get 2.
 * VELOCITY_BUFF_REMAIN becomes 3, so the speed button toggles speeds instead of offering another
 * ad. It then closes the dialog, resumes the runner, restores the running state for a started
 * match and labels the play button as pause.
 */
public final void applyRewardBoost(EventAlert alert) {
    // 设置倍速上限与当前倍速
    if (GameData.isPaidVersion) {
        MatchSettings.MAX_VELOCITY = 4;
        MatchSettings.CURRENT_VELOCITY = 4;
        matchRunner.setSpeed(4);
        speedButton.setText("X4");
    } else {
        MatchSettings.MAX_VELOCITY = 2;
        MatchSettings.CURRENT_VELOCITY = 2;
        matchRunner.setSpeed(2);
        speedButton.setText("X2");
    }
    MatchSettings.VELOCITY_BUFF_REMAIN = 3;
    alert.getAlertDialog().dismiss();
    matchRunner.resume();
    if (playState != 0) {
        playState = 1;
    }
    playButton.setText("暂停");
    TapTapEvent.logEvent("#ad_show");
}

}
