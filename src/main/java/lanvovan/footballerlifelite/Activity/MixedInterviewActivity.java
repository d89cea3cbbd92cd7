/*
 * Runs a timed post-match mixed-zone interview: after the start button is tapped, a ten-second
 * countdown runs while question cards appear at random spots in the card container, and each card
 * expires after five seconds unless it is opened. onCreate reads the MatchInfo extra, then
 * loadTeamRank and updatePlayerStatus work out the league rank tier and the player's squad role.
 * chooseQuestion combines these with the match result to pick a question, and buildOptions
 * attaches two answers by keyword. All timing runs as Runnables on one main-looper Handler, and
 * the cards list, isAnswering and remainingSeconds are shared by the spawner, the per-card timers
 * and the click handlers. Opening a card locks the others until an answer is picked; the answer's
 * deltas are added to the Character relation values, and publishMediaStory may post a news story
 * through NewsAssist.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lanvovan.footballerlifelite.Assist.NewsAssist;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.ui.CustomUI.CountdownArcView;

// ============================================================
// MixedInterviewActivity — 混合采访区
// ============================================================
// 核心玩法：10秒混合采访
//   1. 点击"开始采访"后倒计时10秒，记者提问卡片陆续出现，每张需在5秒内点击回答
//   2. 卡片5秒后自动消失，记录"错过数"
//   3. 倒计时内按随机间隔继续生成卡片，同时最多5张
//   4. 回答会立即影响关系；部分回答还可能会被媒体写进新闻中心
// ============================================================

// MixedInterview:
// This activity runs the post-match interview screen.
// It spawns question cards, tracks the player's answer choices,
// applies relation changes, and may publish a post-match media story.
public class MixedInterviewActivity extends Activity {

    /**
     * Log tag used for the answer log, rank lookup and player-status messages.
     */
    private static final String TAG = "MixedInterview";

    // ========== 游戏常量 ==========
    private static final int TIME_LIMIT_SECONDS = 10;

    /**
     * Serves two roles: the cap on cards on screen at once, and the lifetime of each card in
     * seconds (startCardTimer turns it into 5000 ms and addQuestionCard shows it as the starting
     * countdown).
     */
    private static final int MAX_VISIBLE_CARDS = 5;

    // ========== UI 组件 ==========
    private TextView timerText;
    private MaterialButton rulesButton;
    private FrameLayout cardContainer;
    private MaterialButton closeButton;
    private TextView statusText;

    // ========== 游戏状态 ==========
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared generator drives card positions, spawn intervals, question picks and the 30% news
     * roll.
     */
    private Random random = new Random();
    /**
     * Counts down from TIME_LIMIT_SECONDS; the spawner stops scheduling new cards once this
     * reaches 0, but cards already on screen keep their own timers.
     */
    private int remainingSeconds = TIME_LIMIT_SECONDS;
    /**
     * Holds only live cards: removeCard takes a card out whether it expired or was answered, so
     * its size is what the MAX_VISIBLE_CARDS check compares against.
     */
    private List<QuestionCard> cards = new ArrayList<>();
    /**
     * Gets one entry per chosen answer; expired cards are not recorded here.
     */
    private List<AnswerRecord> answerLog = new ArrayList<>();
    private boolean isAnswering = false;  // 当前是否正在回答（锁定其他卡片）
    private MatchInfo matchInfo;  // 本场比赛信息

    // 球队排名（从数据库读取）
    private int teamRank = -1;

    // 媒体发布标记（已生成过新闻后，只有热点回答还能再生成）
    private boolean mediaTriggered = false;

    // 球员状态（通过扫描阵容判断）
    private boolean isStarter = false;
    /**
     * Set only by updatePlayerStatus when the player is found in either bench list; together with
     * playedOnField it selects the squad question pool.
     */
    private boolean isSubstitute = false;
    /**
     * Stays false for a bench player with no statistics entry, so such a player counts as an
     * unused substitute.
     */
    private boolean playedOnField = false;

    /**
     * Built in beginAnswer with the question text; the option buttons fill in answer and option
     * just before onAnswerChosen runs.
     */
    private static class AnswerRecord {
        String question;
        String answer;
        AnswerOption option;
    }

    // ===========================================================
    // AnswerOption：回答选项的数据封装
    // ===========================================================
    // 回答触发后会改变关系值，并可能影响后续新闻。
    // 一个选项提供了多种信息：
    //  - text：显示给玩家看的文字
    //  - kind：选项类别（0/1/2）
    //  - coachDelta / mateDelta / fanDelta：对各关系的直接影响
    //  - mediaDelta：对媒体关系的影响
    //  - hot：是否视为"热点选项"，影响新闻生成概率
    //  - reaction：回答触发的舆论类型，用于生成新闻标题/正文
    private static class AnswerOption {
        /**
         * Label shown on the option button and stored as the logged answer.
         */
        String text;
        /**
         * The factories set this to 0, 1 or 2, and createHot is the only one that also sets hot.
         */
        int kind; // 0=普通, 1=有争议, 2=热点
        /**
         * Added to the coach relation by applyOptionEffects; negative values lower it.
         */
        int coachDelta;
        int mateDelta;
        int fanDelta;
        /**
         * Added to the media relation; every option built in buildOptions has a positive value
         * here.
         */
        int mediaDelta;
        /**
         * A hot answer is published every time, even after a story has already come out for this
         * interview.
         */
        boolean hot;
        /**
         * NONE means the answer can never become news; any other value picks a story template in
         * buildNewsItem.
         */
        ReactionType reaction;

        /**
         * The constructor takes mediaDelta after fanDelta, while the factories below take it
         * first, so arguments must be passed through the factories in their own order.
         */
        AnswerOption(String text, int kind, int coachDelta, int mateDelta, int fanDelta,
                     int mediaDelta, boolean hot, ReactionType reaction) {
            this.text = text;
            this.kind = kind;
            this.coachDelta = coachDelta;
            this.mateDelta = mateDelta;
            this.fanDelta = fanDelta;
            this.mediaDelta = mediaDelta;
            this.hot = hot;
            this.reaction = reaction;
        }

        /**
         * Builds a kind-0, non-hot option; every plain option in buildOptions uses
         * ReactionType.NONE, so it changes relations but never yields news.
         */
        static AnswerOption createPlain(String text, int mediaDelta, int coachDelta,
                                        int mateDelta, int fanDelta, ReactionType reaction) {
            return new AnswerOption(text, 0, coachDelta, mateDelta, fanDelta, mediaDelta, false, reaction);
        }

        /**
         * Builds a kind-1, non-hot option; with a reaction set it can be published, but only as
         * the first story of the interview and only with 30% chance.
         */
        static AnswerOption createMild(String text, int mediaDelta, int coachDelta,
                                       int mateDelta, int fanDelta, ReactionType reaction) {
            return new AnswerOption(text, 1, coachDelta, mateDelta, fanDelta, mediaDelta, false, reaction);
        }

        /**
         * Builds a kind-2 option with hot set, which publishMediaStory always turns into a story.
         */
        static AnswerOption createHot(String text, int mediaDelta, int coachDelta,
                                      int mateDelta, int fanDelta, ReactionType reaction) {
            return new AnswerOption(text, 2, coachDelta, mateDelta, fanDelta, mediaDelta, true, reaction);
        }
    }

    // 每种舆论类型对应一个新闻主题，后续 buildNewsItem() 会据此生成专题文案。
    private enum ReactionType {
        /**
         * Filtered out before buildNewsItem is called, so the switch there never sees it.
         */
        NONE,
        TEAMMATE_BLAME,
        COACH_CRITICISM,
        REFEREE_CRITICISM,
        PLAYING_TIME,
        CONFIDENT_CHALLENGE,
        PERSONAL_CREDIT,
        FAN_PRESSURE,
        GENERAL_SPARK
    }

    /**
     * Title and body pair handed to NewsAssist.postMatchNews.
     */
    private static class NewsItem {
        String title;
        String body;

        NewsItem(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    // ========== 胜负问题库（每组8条） ==========
    // MATCH_QUESTIONS[0] —— 胜，[1] —— 平，[2] —— 负
    private static final String[][] MATCH_QUESTIONS = {
            // ---------------------- 赢 ----------------------
            {
                    "恭喜胜利！对今天的表现满意吗？",
                    "这场胜利对球队意味着什么？",
                    "进球后的心情如何？",
                    "如何看待球队的进攻表现？",
                    "胜利的关键因素是什么？",
                    "下一场能延续这个状态吗？",
                    "球迷的欢呼声感受到了吗？",
                    "这场胜利是否提升了士气？"
            },
            // ---------------------- 平 ----------------------
            {
                    "平局的结果可以接受吗？",
                    "比赛中哪里可以做得更好？",
                    "错失的机会可惜吗？",
                    "如何看待对手的防守？",
                    "下半场有哪些调整？",
                    "平局对排名有什么影响？",
                    "下次如何打破僵局？",
                    "对裁判的判罚有何看法？"
            },
            // ---------------------- 负 ----------------------
            {
                    "失利的感觉如何？",
                    "比赛中最大的问题是什么？",
                    "如何评价对手的表现？",
                    "防守端有哪些不足？",
                    "接下来如何调整心态？",
                    "教练的战术安排有效吗？",
                    "下场能反弹吗？",
                    "球迷的支持对你重要吗？"
            }
    };

    // ========== 出场类型问题库（每组8条） ==========
    // 按出场类型（首发/替补登场/替补未登场/未进大名单）分组
    private static final String[][] POSITION_QUESTIONS = {
            // ---------------------- 首发 ----------------------
            {
                    "作为首发球员，赛前紧张吗？",
                    "教练对你的期望是什么？",
                    "首发出战感觉如何？",
                    "如何评价自己的表现？",
                    "是否达到了教练的要求？",
                    "全场跑动感觉怎么样？",
                    "与队友配合默契吗？",
                    "下场还会首发吗？"
            },
            // ---------------------- 替补登场 ----------------------
            {
                    "替补登场后有什么感受？",
                    "上场后改变了什么？",
                    "如何看待自己的作用？",
                    "教练的战术调整有效吗？",
                    "准备好随时出场了吗？",
                    "替补身份会有压力吗？",
                    "希望获得更多机会吗？",
                    "对首发位置有想法吗？"
            },
            // ---------------------- 替补未登场 ----------------------
            {
                    "坐在板凳上是什么感觉？",
                    "对没有出场遗憾吗？",
                    "如何看待自己的角色？",
                    "训练中状态如何？",
                    "下场比赛有机会吗？",
                    "会考虑转会寻求机会吗？",
                    "如何保持比赛状态？",
                    "对教练的安排理解吗？"
            },
            // ---------------------- 未进大名单 ----------------------
            {
                    "未能进入大名单的感受？",
                    "最近训练状态如何？",
                    "是否需要调整心态？",
                    "对未来有什么计划？",
                    "会与教练沟通吗？",
                    "考虑过租借离队吗？",
                    "如何提升自己的竞争力？",
                    "相信会有机会的嗎？"
            }
    };

    // ========== 球队排名问题库（每档5条） ==========
    // 按排名档位（前3/4-6/7-10/11-15/16+）分组
    private static final String[][] RANK_QUESTIONS = {
            // ---------------------- rank 1-3（争冠级，5条） ----------------------
            {
                    "领跑联赛的感觉如何？",
                    "本赛季目标是冠军吗？",
                    "如何保持现在的状态？",
                    "压力会不会很大？",
                    "对直接竞争对手怎么看？"
            },
            // ---------------------- rank 4-6（欧战位置，5条） ----------------------
            {
                    "冲击欧战席位的决心如何？",
                    "距离前几名还有差距吗？",
                    "下半赛季的目标是什么？",
                    "球队进步明显吗？",
                    "有信心进入前四吗？"
            },
            // ---------------------- rank 7-10（中游稳定，5条） ----------------------
            {
                    "本赛季的定位是什么？",
                    "对目前的成绩满意吗？",
                    "希望进一步提升排名吗？",
                    "球队还有哪些潜力？",
                    "下赛季有什么期待？"
            },
            // ---------------------- rank 11-15（保级边缘，5条） ----------------------
            {
                    "保级压力大吗？",
                    "如何评价球队的表现？",
                    "需要加强哪些方面？",
                    "有信心摆脱困境吗？",
                    "转会窗会有动作吗？"
            },
            // ---------------------- rank 16+（保级区，5条） ----------------------
            {
                    "保级形势严峻吗？",
                    "最大的困难是什么？",
                    "如何扭转局面？",
                    "球迷还在支持你们吗？",
                    "有信心留在顶级联赛吗？"
            }
    };

    // ========== 通用题库 ==========
    private static final String[] GENERAL_QUESTIONS = {
            "今天比赛表现如何？",
            "对球队有什么感想？",
            "下一个目标是什么？",
            "如何看待对手的表现？",
            "教练的战术安排如何？",
            "对自己的评分满意吗？",
            "比赛中最大的困难是什么？",
            "如何看待球迷的支持？",
            "下场比赛有什么期待？",
            "本赛季的目标是什么？",
            "如何评价队友的表现？",
            "比赛中的关键转折点是什么？"
    };

    /**
     * Setup order matters: matchInfo must be read and its player role set before loadTeamRank and
     * chooseQuestion use it, and views must be bound before any card can be added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the timer, card container, counters and status text that bindViews and the
        // counter helpers look up by id.
        setContentView(R.layout.squad_interview);

        // 读取本场比赛信息
        matchInfo = (MatchInfo) getIntent().getSerializableExtra("matchInfo");
        // 确定球员在本场比赛中的角色。
        if (matchInfo != null) {
            // chooseQuestion later reads getPlayerRole(), so the role has to be computed here
            // before any card is built.
            matchInfo.setPlayerRole();
        }
        // 从数据库读取球队排名
        loadTeamRank();

        // Binding only places the start button; nothing is timed until that button is tapped.
        bindViews();
        // 进入页面时先弹出规则说明。
        showRulesDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the countdown, spawner and every card timer still queued on the handler, so none
        // of them touches views after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        // 输出本次采访的全部问答记录
        Log.d(TAG, "=== 采访记录 ===");
        // Only answered questions are in answerLog, so expired cards do not appear in this dump.
        for (AnswerRecord record : answerLog) {
            Log.d(TAG, "问: " + record.question + " | 答: " + record.answer);
        }
    }

    /**
     * Looks up the fixed views and adds a start button into the same FrameLayout that later hosts
     * the question cards.
     */
    private void bindViews() {
        timerText = findViewById(R.id.battle_timer);
        rulesButton = findViewById(R.id.rules_button);
        cardContainer = findViewById(R.id.card_container);
        closeButton = findViewById(R.id.close_button);
        statusText = findViewById(R.id.battle_status_text);

        // Reopening the rules does not pause the countdown or the card timers.
        rulesButton.setOnClickListener(v -> showRulesDialog());
        closeButton.setOnClickListener(v -> finish());

        // 点击"开始采访"后才开始倒计时和生成卡片。
        // 在卡片容器中央放置一个"开始采访"按钮
        MaterialButton startBtn = new MaterialButton(this, null);
        // The button is created in code rather than in the layout, so it lives in cardContainer
        // next to the cards.
        startBtn.setText("开始采访");
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        fp.gravity = android.view.Gravity.CENTER;
        startBtn.setLayoutParams(fp);
        // Hiding the button on the first tap means the countdown and spawner are started once per
        // screen.
        startBtn.setOnClickListener(v -> {
            startBtn.setVisibility(View.GONE);
            // 开始倒计时并生成记者提问卡片。
            startCountdown();
            startCardSpawning();
        });
        // Centered by the gravity set above; the cards use margins instead, so they can overlap
        // it.
        cardContainer.addView(startBtn);
    }

    /**
     * Shown on entry and from the rules button; the dialog only informs and has no effect on game
     * state.
     */
    private void showRulesDialog() {
        new AlertDialog.Builder(this)
                .setTitle("混合采访区说明")
                .setMessage("游戏规则：\n\n1. 10秒内回答记者提问\n\n2. 绿色气泡代表记者问题，5秒内点击回答\n\n3. 点击气泡展开选项，选择答案\n\n4. 超时未回答则问题消失，计入错过数\n\n5. 尖锐回答可能进入新闻中心并影响关系")
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * Ticks once per second on the main handler: after the first second the display reads 9, and
     * after ten ticks it reads the time-up text and stops rescheduling.
     */
    private void startCountdown() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Decrementing before displaying means the label never shows the starting 10 from
                // here, and the spawner sees 0 exactly when time runs out.
                remainingSeconds--;
                timerText.setText(String.valueOf(remainingSeconds));
                if (remainingSeconds > 0) {
                    uiHandler.postDelayed(this, 1000);
                } else {
                    timerText.setText("时间到！");
                }
            }
        }, 1000);
    }

    /**
     * Shows one card at once, then after 800 ms starts a loop that adds a card when fewer than
     * MAX_VISIBLE_CARDS are live.
     */
    private void startCardSpawning() {
        addQuestionCard();

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the countdown hits 0 the loop simply does not reschedule, which ends
                // spawning.
                if (remainingSeconds > 0) {
                    // When the screen is full, this tick adds nothing but still reschedules, so
                    // spawning resumes as soon as a card leaves.
                    if (cards.size() < MAX_VISIBLE_CARDS) {
                        addQuestionCard();
                    }
                    // Gives a gap of 500 to 1499 ms between spawn attempts.
                    long interval = 500 + random.nextInt(1000);
                    uiHandler.postDelayed(this, interval);
                }
            }
        }, 800);
    }

    /**
     * Builds one card: picks a question, inflates the card layout, places it at a random margin,
     * registers it in cards, starts its five-second timer and wires the tap that opens the
     * answers.
     */
    private void addQuestionCard() {
        // 每次生成卡片前，都会根据本场比赛的快照重新选题。
        QuestionPick pick = chooseQuestion();
        String question = pick.text;
        AnswerOption[] options = pick.options;

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the card gets no layout params from the XML root; the
        // FrameLayout params set below are the ones used.
        View cardView = inflater.inflate(R.layout.card_battle_question, null);

        TextView text = cardView.findViewById(R.id.question_text);
        TextView countdown = cardView.findViewById(R.id.card_countdown);
        CountdownArcView arc = cardView.findViewById(R.id.card_timer_arc);
        LinearLayout answerPanel = cardView.findViewById(R.id.answer_panel);
        MaterialButton btnA = cardView.findViewById(R.id.option_a);
        MaterialButton btnB = cardView.findViewById(R.id.option_b);
        LinearLayout openArea = cardView.findViewById(R.id.open_area);

        text.setText(question);
        // buildOptions returns exactly two options in every branch, so indexes 0 and 1 are always
        // present.
        btnA.setText(options[0].text);
        btnB.setText(options[1].text);

        // Starts at 5, matching the five-second card life that startCardTimer counts down.
        countdown.setText(String.valueOf(MAX_VISIBLE_CARDS));
        // Answers stay hidden until the open area is tapped and beginAnswer reveals them.
        answerPanel.setVisibility(View.GONE);

        // 随机位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 340 and 190 pixel margins keep the card's starting corner away from the right and
        // bottom edges; Math.max keeps the bound at least 1 because Random.nextInt needs a
        // positive argument.
        int safeWidth = Math.max(1, cardContainer.getWidth() - 340);
        int safeHeight = Math.max(1, cardContainer.getHeight() - 190);
        // 容器已经完成布局测量时，就根据真实宽高给气泡一个可落点区域。
        if (cardContainer.getWidth() > 0 && cardContainer.getHeight() > 0) {
            // With a 1000 px wide container, safeWidth is 660 and leftMargin falls in 20 to 679;
            // if the container is not yet measured, both margins stay at 0.
            params.leftMargin = 20 + random.nextInt(safeWidth);
            params.topMargin = 20 + random.nextInt(safeHeight);
        }
        cardView.setLayoutParams(params);

        QuestionCard card = new QuestionCard(cardView, question, options, arc, countdown,
                answerPanel, btnA, btnB, openArea);
        // Adding to cards before the timer starts lets the spawner count this card immediately.
        cards.add(card);
        cardContainer.addView(cardView);

        // The timer begins as soon as the card exists, whether or not the player has looked at it.
        startCardTimer(card);

        // The guard ignores taps while another card is open or after this card has expired.
        openArea.setOnClickListener(v -> {
            if (!isAnswering && !card.removed) {
                beginAnswer(card);
            }
        });
    }

    /**
     * Keeps a card fully inside the container after its answer panel expands, clamping both
     * margins into the range from 20 to the container size minus the card size minus 20.
     */
    private void clampCardPosition(QuestionCard card) {
        if (card == null || card.cardView == null || cardContainer == null) {
            return;
        }
        // 动态展开选项后，卡片高度会变化；这里二次修正位置，避免被撑出容器下沿或右沿。

        card.cardView.post(() -> {
            // Runs after the next layout pass, so getWidth and getHeight reflect the card with its
            // options shown.
            ViewGroup.LayoutParams rawParams = card.cardView.getLayoutParams();
            if (!(rawParams instanceof FrameLayout.LayoutParams)) {
                return;
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rawParams;
            // Example: container width 1000, card width 400 gives maxLeft 580, so a leftMargin of
            // 700 is pulled back to 580; a card wider than the container still gets at least 20.
            int maxLeft = Math.max(20, cardContainer.getWidth() - card.cardView.getWidth() - 20);
            int maxTop = Math.max(20, cardContainer.getHeight() - card.cardView.getHeight() - 20);
            params.leftMargin = Math.max(20, Math.min(params.leftMargin, maxLeft));
            params.topMargin = Math.max(20, Math.min(params.topMargin, maxTop));
            card.cardView.setLayoutParams(params);
        });
    }

    /**
     * Polls every 50 ms, updating the digit and arc from wall-clock elapsed time until the card is
     * answered, removed or runs out.
     */
    private void startCardTimer(QuestionCard card) {
        // Measuring from a fixed start time keeps the countdown accurate even if individual 50 ms
        // ticks run late.
        final long startTime = System.currentTimeMillis();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // 卡片一旦被回答或移除，就从计时循环里退出来。
                if (card.answered || card.removed) {
                    return;
                }

                long elapsed = System.currentTimeMillis() - startTime;
                // Progress falls linearly from 1 to 0 over 5000 ms; at 1200 ms elapsed it is 0.76.
                float progress = 1.0f - (float) elapsed / (MAX_VISIBLE_CARDS * 1000);
                // Rounding up shows 4 at progress 0.76 (5 × 0.76 = 3.8), and the digit only
                // reaches 1 in the last second.
                int secondsLeft = (int) Math.ceil(MAX_VISIBLE_CARDS * progress);

                if (progress > 0) {
                    card.countdownText.setText(String.valueOf(secondsLeft));
                    card.timerArc.setProgress(progress);
                    uiHandler.postDelayed(this, 50);
                } else {
                    // An expired card is removed first and then counted as missed.
                    removeCard(card);
                    incrementCounter();
                }
            }
        });
    }

    /**
     * Setting removed before detaching the view makes pending timer ticks and open-area taps
     * ignore this card.
     */
    private void removeCard(QuestionCard card) {
        card.removed = true;
        cardContainer.removeView(card.cardView);
        // Taking the card out of cards frees a slot for the spawner and keeps it out of the lock
        // and unlock loops.
        cards.remove(card);
    }

    /**
     * Opens one card for answering: stops its timer, dims and disables every other live card,
     * shows the two options and binds both buttons to a shared record.
     */
    private void beginAnswer(QuestionCard card) {
        // 开始回答单张卡后，先锁定其余卡片，再展开选项。
        // 这样总是“一题一题”地处理，不会出现两处同时答复的逻辑冲突。
        if (isAnswering) {
            return;
        }

        isAnswering = true;
        // Marking the card answered here, before any option is picked, ends its timer loop on the
        // next tick.
        card.answered = true;

        // 锁定其他卡片
        for (QuestionCard other : cards) {
            if (other != card) {
                // Other cards are disabled but their timers keep running, so they can expire while
                // this one is open.
                other.openArea.setEnabled(false);
                other.openArea.setAlpha(0.5f);
            }
        }

        // 显示选项
        card.answerPanel.setVisibility(View.VISIBLE);
        // Expanding the panel makes the card taller, so its position is rechecked after layout.
        clampCardPosition(card);

        AnswerRecord record = new AnswerRecord();
        record.question = card.questionText;

        // Both buttons fill in the same record object, copying the option's text as the answer and
        // keeping the option for its effects and news reaction.
        card.optionButtonA.setOnClickListener(v -> {
            record.answer = card.options[0].text;
            record.option = card.options[0];
            onAnswerChosen(card, record);
        });

        card.optionButtonB.setOnClickListener(v -> {
            record.answer = card.options[1].text;
            record.option = card.options[1];
            onAnswerChosen(card, record);
        });
    }

    /**
     * Finishes an answer in a fixed order: log it, apply relation deltas, maybe publish news, bump
     * the answered counter, remove the card, then release the lock and re-enable the remaining
     * cards.
     */
    private void onAnswerChosen(QuestionCard card, AnswerRecord record) {
        // 回答完成后：先写日志，再应用关系增减，再视情况生成新闻，更新计数，最后移除卡片并解锁其余卡片。
        // 记录
        answerLog.add(record);
        Log.d(TAG, "回答问题: " + record.question + " -> " + record.answer);

        // 应用关系值变化
        applyOptionEffects(record.option);

        // 发布新闻
        publishMediaStory(record);

        // 顶部统计区已回答数+1
        TextView answeredCounter = findViewById(R.id.answered_counter);
        // The counter text must hold an integer, because parseInt throws on anything else.
        if (answeredCounter != null) {
            int val = Integer.parseInt(answeredCounter.getText().toString());
            answeredCounter.setText(String.valueOf(val + 1));
        }
        // Removing before the unlock loop keeps the answered card out of the cards being
        // re-enabled.
        removeCard(card);
        isAnswering = false;

        // Every card still live gets full opacity and taps back, including ones that spawned while
        // the lock was on.
        for (QuestionCard otherCard : cards) {
            otherCard.openArea.setEnabled(true);
            otherCard.openArea.setAlpha(1.0f);
        }
    }

    /**
     * Adds one to the missed-question counter; like the answered counter, its text must parse as
     * an integer.
     */
    private void incrementCounter() {
        // 顶部统计区错过数+1
            TextView counter = findViewById(R.id.question_counter);
            if (counter != null) {
                int val = Integer.parseInt(counter.getText().toString());
                counter.setText(String.valueOf(val + 1));
            }
    }

    /**
     * Picks a question and its options from the match snapshot, falling back to the general pool
     * when there is no MatchInfo or the player belongs to neither side.
     */
    private QuestionPick chooseQuestion() {
        if (matchInfo == null) {
            // 没有比赛快照时退回通用题库
            String q = GENERAL_QUESTIONS[random.nextInt(GENERAL_QUESTIONS.length)];
            return new QuestionPick(q, buildOptions(q, -1));
        }

        // Compared against role below: both use the same 0/1 side numbering, and 2 here means a
        // draw.
        int resultType = matchInfo.getWinnerSide(); // 0/1=获胜一方（与 playerRole 同侧编号），2=平局
        int role = matchInfo.getPlayerRole();       // 0/1=球员所在一方，2=无

        // 计算"赢=0, 平=1, 负=2"的索引
        int matchIdx;
        // 球员不属于任何一方时，直接走通用题库
        if (role == 2) {
            // Passing -1 as matchIdx means buildOptions chooses answers by keywords alone.
            String q = GENERAL_QUESTIONS[random.nextInt(GENERAL_QUESTIONS.length)];
            return new QuestionPick(q, buildOptions(q, -1));
        }

        // Example: role 1 with winner side 0 is neither a draw nor a matching side, so matchIdx
        // becomes 2 (loss).
        if (resultType == 2) {
            matchIdx = 1; // 平局
        } else if ((role == 0 && resultType == 0)
                || (role == 1 && resultType == 1)) {
            matchIdx = 0; // 赢
        } else {
            matchIdx = 2; // 负
        }

        // 出场类型：0=首发, 1=替补登场, 2=替补未登场, 3=未进大名单
        int squadIdx;
        // Relies on the flags set by updatePlayerStatus; when none of them is set the player
        // counts as outside the matchday squad.
        if (isStarter) {
            squadIdx = 0; // 首发
        } else if (isSubstitute && playedOnField) {
            squadIdx = 1; // 替补且上场
        } else if (isSubstitute && !playedOnField) {
            squadIdx = 2; // 替补但没上场
        } else {
            squadIdx = 3; // 未进大名单
        }

        // 排名问题索引
        String[] rankQuestions = null;
        // A rank of -1 from a failed or empty lookup leaves rankQuestions null, so that branch
        // draws from the general pool instead.
        if (teamRank > 0) {
            if (teamRank <= 3) {
                rankQuestions = RANK_QUESTIONS[0];  // rank 1-3
            } else if (teamRank <= 6) {
                rankQuestions = RANK_QUESTIONS[1];  // rank 4-6
            } else if (teamRank <= 10) {
                rankQuestions = RANK_QUESTIONS[2];  // rank 7-10
            } else if (teamRank <= 15) {
                rankQuestions = RANK_QUESTIONS[3];  // rank 11-15
            } else {
                rankQuestions = RANK_QUESTIONS[4];  // rank 16+
            }
        }

        // 随机决定从哪个问题池抽取
        // 40% 胜负问题, 30% 出场问题, 30% 排名/通用问题
        double roll = random.nextDouble();

        // roll below 0.4 gives a result question, 0.4 to 0.7 a squad-role question, and 0.7 or
        // more a rank question, or a general one when no rank is known.
        if (roll < 0.4) {
            // 胜负问题
            String q = MATCH_QUESTIONS[matchIdx][random.nextInt(MATCH_QUESTIONS[matchIdx].length)];
            return new QuestionPick(q, buildOptions(q, matchIdx));
        } else if (roll < 0.7) {
            // 出场问题
            String q = POSITION_QUESTIONS[squadIdx][random.nextInt(POSITION_QUESTIONS[squadIdx].length)];
            // Squad and rank questions still pass matchIdx, so on a win any question without a
            // matching keyword gets the win answers.
            return new QuestionPick(q, buildOptions(q, matchIdx));
        } else {
            // 排名/通用问题
            if (rankQuestions != null) {
                String q = rankQuestions[random.nextInt(rankQuestions.length)];
                return new QuestionPick(q, buildOptions(q, matchIdx));
            }
            String q = GENERAL_QUESTIONS[random.nextInt(GENERAL_QUESTIONS.length)];
            return new QuestionPick(q, buildOptions(q, matchIdx));
        }
    }

    // ===========================================================
    // buildOptions：根据问题关键字（以及胜负索引）分流为不同类别再生成选项集合。
    //    每类问题有两条预制选项，选项的 reaction 与后续新闻模板关联。
    //    并非每次回答都会推送新闻，逻辑在 publishMediaStory 中。
    // ===========================================================
    private AnswerOption[] buildOptions(String question, int matchIdx) {
        // The first matching branch wins, so order decides overlaps: for example, "比赛中最大的问题是什么？"
        // on a loss hits the keyword 问题 here before the loss branch, and "如何看待对手的防守？" skips this
        // branch because it lacks 防守端 and lands in the opponent branch.
        if (question.contains("队友") || question.contains("配合") || question.contains("问题") || question.contains("防守端")) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("责任在我们每个人，回去会一起解决", 1, 0, 1, 1, ReactionType.NONE),
                    AnswerOption.createHot("有些队友没有执行好计划，这让比赛很困难", 2, 0, -4, -1, ReactionType.TEAMMATE_BLAME)
            };
        }

        if (question.contains("教练") || question.contains("战术")) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("我们会继续执行教练安排，把细节做好", 1, 2, 0, 0, ReactionType.NONE),
                    AnswerOption.createMild("战术确实限制了发挥，有些安排需要讨论", 2, -3, 0, -1, ReactionType.COACH_CRITICISM)
            };
        }

        if (question.contains("裁判") || question.contains("判罚")) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("判罚是比赛一部分，我们更该专注自己", 1, 0, 0, 1, ReactionType.NONE),
                    AnswerOption.createHot("几个判罚改变了比赛走势，我很难接受", 3, 0, 0, -1, ReactionType.REFEREE_CRITICISM)
            };
        }

        if (question.contains("转会") || question.contains("租借") || question.contains("机会") || question.contains("首发位置")) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("我会先在训练中证明自己，机会会来的", 1, 1, 1, 1, ReactionType.NONE),
                    AnswerOption.createMild("我需要稳定出场，如果这里没有机会就要考虑未来", 3, -2, -1, 0, ReactionType.PLAYING_TIME)
            };
        }

        if (question.contains("对手") || question.contains("竞争对手")) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("对手很有质量，我们尊重每一场比赛", 1, 0, 0, 1, ReactionType.NONE),
                    AnswerOption.createMild("我们不比他们差，下次会证明谁更强", 2, 0, 0, 1, ReactionType.CONFIDENT_CHALLENGE)
            };
        }

        // matchIdx 0 sends every win question not caught by an earlier keyword here; for example,
        // "比赛中最大的困难是什么？" on a win gets these answers rather than the loss set below.
        if (question.contains("胜利") || question.contains("进球") || matchIdx == 0) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("这是全队努力的结果，我只是做好本职", 1, 1, 2, 2, ReactionType.NONE),
                    AnswerOption.createMild("我今天的发挥很关键，也证明了自己的价值", 2, 0, -1, 1, ReactionType.PERSONAL_CREDIT)
            };
        }

        // With matchIdx -1, a general question such as "比赛中最大的困难是什么？" reaches this branch through
        // the keyword 困难.
        if (question.contains("失利") || question.contains("反弹") || question.contains("困难") || matchIdx == 2) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("输球很难受，但我们会把责任扛起来", 1, 0, 1, 1, ReactionType.NONE),
                    AnswerOption.createHot("问题不只在我，球队有些环节必须被正视", 3, -1, -3, -1, ReactionType.TEAMMATE_BLAME)
            };
        }

        if (question.contains("球迷") || question.contains("支持")) {
            return new AnswerOption[]{
                    AnswerOption.createPlain("球迷的支持很重要，我们会用表现回报他们", 1, 0, 0, 3, ReactionType.NONE),
                    AnswerOption.createMild("我理解嘘声，球队必须踢得更有说服力", 2, 0, 0, 1, ReactionType.FAN_PRESSURE)
            };
        }

        // 通用fallback
        return new AnswerOption[]{
                AnswerOption.createPlain("我们会保持专注，下一场继续提高", 1, 0, 1, 1, ReactionType.NONE),
                AnswerOption.createMild("有些问题需要摊开说，不能只说漂亮话", 2, -1, -1, 0, ReactionType.GENERAL_SPARK)
        };
    }

    // ===========================================================
    // 采访界面用到的数据容器类。
    // ===========================================================
    private static class QuestionPick {
        /**
         * Pairs the chosen question text with the options built for it, so addQuestionCard gets
         * both from a single call.
         */
        String text;
        AnswerOption[] options;

        QuestionPick(String text, AnswerOption[] options) {
            this.text = text;
            this.options = options;
        }
    }

    /**
     * Holds a live card's views and its two flags; the per-card timer and the click handlers share
     * the card through this object.
     */
    private static class QuestionCard {
        View cardView;
        String questionText;
        AnswerOption[] options;
        CountdownArcView timerArc;
        TextView countdownText;
        LinearLayout answerPanel;
        MaterialButton optionButtonA;
        MaterialButton optionButtonB;
        LinearLayout openArea;
        /**
         * Set when the card is opened rather than when an option is picked, which stops its
         * countdown.
         */
        boolean answered = false;
        /**
         * Set by removeCard; the timer loop and the open-area tap both check it so a gone card is
         * left alone.
         */
        boolean removed = false;

        QuestionCard(View cardView, String questionText, AnswerOption[] options,
                     CountdownArcView timerArc, TextView countdownText,
                     LinearLayout answerPanel, MaterialButton optionButtonA,
                     MaterialButton optionButtonB, LinearLayout openArea) {
            this.cardView = cardView;
            this.questionText = questionText;
            this.options = options;
            this.timerArc = timerArc;
            this.countdownText = countdownText;
            this.answerPanel = answerPanel;
            this.optionButtonA = optionButtonA;
            this.optionButtonB = optionButtonB;
            this.openArea = openArea;
        }
    }

    /**
     * Adds each of the option's four deltas to the current relation value read from Character, one
     * relation at a time.
     */
    private void applyOptionEffects(AnswerOption option) {
        // beginAnswer sets the option before onAnswerChosen runs, so this guard only matters for a
        // record built some other way.
        if (option == null) {
            return;
        }
        lanvovan.footballerlifelite.Subject.Character.setMediaRelation(
                lanvovan.footballerlifelite.Subject.Character.getMediaRelation() + option.mediaDelta);
        lanvovan.footballerlifelite.Subject.Character.setCoachRelation(
                lanvovan.footballerlifelite.Subject.Character.getCoachRelation() + option.coachDelta);
        lanvovan.footballerlifelite.Subject.Character.setMateRelation(
                lanvovan.footballerlifelite.Subject.Character.getMateRelation() + option.mateDelta);
        lanvovan.footballerlifelite.Subject.Character.setFanRelation(
                lanvovan.footballerlifelite.Subject.Character.getFanRelation() + option.fanDelta);
    }

    private void publishMediaStory(AnswerRecord record) {
        if (record == null || record.option == null) {
            return;
        }

        // An answer is published only if its reaction is not NONE, and either it is hot or no
        // story has come out yet and a 30% roll succeeds; the roll is drawn only for non-hot
        // answers while no story exists.
        AnswerOption option = record.option;
        // 有舆论倾向的回答才可能见报；已生成过新闻后，只有热点回答还能再生成。
        // 热点回答必发；普通回答只有 30% 概率被写进新闻稿。
        if (option.reaction != ReactionType.NONE && (!mediaTriggered || option.hot)
                && (option.hot || random.nextInt(100) < 30)) {
            // buildNewsItem relies on reaction not being NONE, which the condition above ensures.
            NewsItem item = buildNewsItem(record);
            new NewsAssist().postMatchNews(item.title, item.body);
            // 标记本场已发过媒体新闻，后续非热点回答不再生成新闻。
            mediaTriggered = true;

            // The status line tells hot coverage apart from an ordinary report.
            showStatusText(option.hot ? "回答引发媒体热议" : "回答被媒体写进报道");
            Log.d(TAG, "采访生成新闻: " + item.title + " | " + item.body);
            return;
        }
        // Answers that produce no story still update the status line, so each answer leaves
        // visible feedback.
        showStatusText("媒体记录了这次回答");
    }

    /**
     * Builds the headline and body for a published answer, using the character's name (or a
     * generic label when it is null or blank) and the scoreline from describeMatch.
     */
    private NewsItem buildNewsItem(AnswerRecord record) {
        String playerName = (lanvovan.footballerlifelite.Subject.Character.name != null
                && !lanvovan.footballerlifelite.Subject.Character.name.trim().isEmpty())
                ? lanvovan.footballerlifelite.Subject.Character.name : "这名球员";
        // Reads matchInfo, so the text falls back to a generic match label when there is no
        // snapshot.
        String matchName = describeMatch();

        // 媒体稿件正文依赖这次回答的舆论类型，所以这里按 ReactionType 分流。
        switch (record.option.reaction) {
            // Used by both hot blame answers: the teammate one and the one on the loss questions.
            case TEAMMATE_BLAME:
                return new NewsItem(
                        "更衣室炸了？" + playerName + "赛后疑似把锅甩给队友",
                        "据混合采访区现场记者透露，" + playerName + "在" + matchName
                                + "赛后没有选择常规的\"我们一起承担\"，而是直言部分队友没有执行好比赛计划。"
                                + "\n\n有在球员通道附近等候的媒体称，几名队友听到这段采访后表情并不好看，"
                                + "工作人员也很快结束了后续追问。俱乐部内部暂时没有公开回应，但这番话"
                                + "已经在球迷圈和媒体群里传开。"
                                + "\n\n一位接近球队的人士表示，输球后更衣室本来就情绪紧张，"
                                + playerName + "这次把问题直接摆到台面上，可能会让教练组不得不"
                                + "提前介入。接下来训练场上的气氛，或许比比赛本身更值得关注。");

            case COACH_CRITICISM:
                return new NewsItem(
                        "公开敲打教练组？" + playerName + "一句话让战术争议升温",
                        matchName + "赛后，" + playerName + "在采访中暗示战术安排限制了球队发挥。"
                                + "虽然他没有直接点名批评教练，但现场记者普遍认为，"
                                + "这已经不是简单的赛后情绪。"
                                + "\n\n据悉，教练组原本希望球员在公开场合保持口径一致，"
                                + "强调执行力和团结。但" + playerName + "的回答明显把焦点引向了战术层面，"
                                + "这让外界开始猜测他和教练之间是否存在分歧。"
                                + "\n\n有媒体人表示，如果球队接下来成绩没有起色，这段采访很可能会被"
                                + "反复提起，成为更大风波的开端。");

            case REFEREE_CRITICISM:
                return new NewsItem(
                        "裁判报告要来了？" + playerName + "赛后罕见质疑关键判罚",
                        "在" + matchName + "结束后，" + playerName + "面对镜头公开表示几个关键判罚改变了比赛走势。"
                                + "这样的表态很快引发讨论，因为球员通常会避免在赛后直接评价裁判。"
                                + "\n\n现场有记者透露，采访结束后仍有媒体追着询问具体是哪一次判罚，但"
                                + playerName + "没有继续展开，只留下一句\"大家都看到了\"。"
                                + "这句模糊回应反而让话题继续发酵。"
                                + "\n\n目前尚不清楚联盟是否会关注这番言论，不过从舆论反应看，"
                                + "这场比赛的争议恐怕不会很快结束。");

            case PLAYING_TIME:
                return new NewsItem(
                        "离队倒计时？" + playerName + "一句\"需要稳定出场\"引爆猜测",
                        playerName + "在赛后采访中明确表示自己需要更稳定的出场时间。"
                                + "虽然这句话听起来克制，但在转会窗口前后，这类表态往往会被视作信号。"
                                + "\n\n据接近球员身边的人透露，" + playerName + "近期对自己的角色"
                                + "并不完全满意，他希望通过比赛证明价值，而不是长期等待机会。"
                                + "俱乐部方面暂时没有释放离队态度，但内部可能已经注意到这次发声。"
                                + "\n\n几家媒体已经开始把他和需要补强同位置的球队联系在一起。"
                                + "如果出场时间问题继续存在，未来几周可能会出现更多传闻。");

            // This story and the personal-credit one below omit the scoreline, while the general
            // story omits both the scoreline and match context.
            case CONFIDENT_CHALLENGE:
                return new NewsItem(
                        playerName + "放话下次见真章，对手更衣室会怎么看？",
                        matchName + "之后，" + playerName + "没有选择低调收尾，"
                                + "而是向竞争对手释放了强硬信号，表示球队会在下一次交锋证明谁更强。"
                                + "\n\n这番话让赛后发布区多了一点火药味。有记者认为，"
                                + "这不是单纯的自信，而是在为下一场关键对话提前造势。"
                                + "球迷当然喜欢这样的态度，但对手是否会把它贴在更衣室墙上，就很难说了。");

            case PERSONAL_CREDIT:
                return new NewsItem(
                        "功劳簿先翻开？" + playerName + "赛后强调自己很关键",
                        playerName + "在赛后采访中强调自己的发挥对比赛很关键，"
                                + "并表示这证明了自己的价值。"
                                + "这样的回答很快被媒体截取传播，"
                                + "因为它和常见的\"团队第一\"口径略有不同。"
                                + "\n\n有评论员认为，球员有自信不是坏事，"
                                + "但如果表达过于突出个人，难免会让更衣室产生微妙反应。"
                                + "尤其是在竞争位置紧张的情况下，每一句赛后发言都可能被重新解读。");

            case FAN_PRESSURE:
                return new NewsItem(
                        playerName + "回应嘘声：球队必须拿出更硬的东西",
                        "面对球迷压力，" + playerName + "赛后没有回避。"
                                + "他承认球队必须踢得更有说服力，也理解看台上的不满情绪。"
                                + "\n\n据现场媒体观察，这段回应比普通安抚更直接。"
                                + "球迷群体中有人认为这是难得的坦诚，也有人担心球队内部压力会被进一步放大。"
                                + "无论如何，下一场比赛的表现将成为最直接的答案。");

            // In practice this serves GENERAL_SPARK, because NONE is filtered before this method
            // is called and every other reaction has its own case.
            default:
                return new NewsItem(
                        "话里有话？" + playerName + "赛后一句\"摊开说\"引发猜测",
                        playerName + "在混合采访区直言球队有些问题需要摊开讨论，"
                                + "不该只说漂亮话。虽然他说得并不激烈，"
                                + "但这类表态往往意味着更衣室内部已经有了不同声音。"
                                + "\n\n有记者透露，采访结束后仍有人追问具体问题指向哪里，"
                                + "但" + playerName + "没有继续点破。正因为没有说透，"
                                + "外界反而有了更多解读空间。"
                                + "接下来教练组如何回应，可能会决定这件事是很快降温，"
                                + "还是继续发酵。");
        }
    }

    /**
     * Formats the match as home name, score as home:away, then away name, for example "A 2:1 B".
     */
    private String describeMatch() {
        if (matchInfo == null) {
            return "比赛";
        }
        return matchInfo.getHomeClubName() + " "
                + matchInfo.getHomeScore() + ":" + matchInfo.getAwayScore()
                + " " + matchInfo.getAwayClubName();
    }

    /**
     * Finds the player's club on the match's competition table and stores its rank, leaving -1
     * when the database is unavailable, no row matches or the query fails; then sets the
     * squad-role flags.
     */
    private void loadTeamRank() {
        // 这里只需要读"我的球队在本赛事中的排名"，
        // 后面生成 RANK_QUESTIONS 才知道应该落到哪一档题库。
        if (matchInfo != null) {
            // If the home club is not the character's current club the away club is used, so a
            // player on neither side is looked up as the away team.
            int myClubId = (matchInfo.getHomeClubId() == lanvovan.footballerlifelite.Subject.Character.currentClubId)
                    ? matchInfo.getHomeClubId() : matchInfo.getAwayClubId();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = GameDatabase.getDatabase();
                if (db != null) {
                    // Only the first matching row is read; the rank column must exist or
                    // getColumnIndexOrThrow throws, and the catch below then resets the rank to
                    // -1.
                    cursor = db.query("league_standings", new String[]{"rank"},
                            "team_id=? AND competition_id=?",
                            new String[]{String.valueOf(myClubId), String.valueOf(matchInfo.getCompetitionId())},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        teamRank = cursor.getInt(cursor.getColumnIndexOrThrow("rank"));
                        Log.d(TAG, "球队排名: " + teamRank);
                    } else {
                        // -1 tells chooseQuestion to skip the rank pool and use general questions
                        // instead.
                        teamRank = -1;
                        Log.w(TAG, "未找到球队排名数据");
                    }
                }
            } catch (Exception e) {
                teamRank = -1;
                Log.w(TAG, "加载球队排名失败", e);
            } finally {
                // The cursor is closed on success, empty result and exception alike.
                if (cursor != null) cursor.close();
            }
            // 再根据阵容判断球员的出场状态。
            updatePlayerStatus();
        }
    }

    /**
     * Silently does nothing if the status view was not found in the layout.
     */
    private void showStatusText(String text) {
        if (statusText == null) {
            return;
        }
        statusText.setText(text);
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Searches home starters, away starters, home bench and away bench in that order and stops at
     * the first hit; a player found in none of them is left with all three flags false.
     */
    private void updatePlayerStatus() {
        // 根据首发阵容与替补名单，同时结合实际出场记录，判断玩家今天的采访题库。
        // 这里不仅看"有没有报名"，还会看 getStartMinute() 是否有效，
        // 因此能区分"替补登场"和"全场没踢上"。
        int playerId = lanvovan.footballerlifelite.Subject.Character.playerId;

        // Starters are treated as having played, without checking their statistics.
        if (containsPlayer(matchInfo.getHomeStartingPlayer(), playerId)) {
            isStarter = true;
            playedOnField = true;
            Log.d(TAG, "⭐ 玩家状态: 首发");
            return;
        }
        if (containsPlayer(matchInfo.getAwayStartingPlayer(), playerId)) {
            isStarter = true;
            playedOnField = true;
            Log.d(TAG, "⭐ 玩家状态: 首发");
            return;
        }

        // Being on the bench only marks a substitute; whether they came on depends on the
        // statistics entry checked next.
        if (containsPlayer(matchInfo.getHomeSubPlayer(), playerId)) {
            isSubstitute = true;
            // 检查是否实际上场（startMinute >= 0）
            if (matchInfo.getHomePlayerStatistics() != null
                    && matchInfo.getHomePlayerStatistics().containsKey(playerId)) {
                PlayerMatchStatistics stats =
                        matchInfo.getHomePlayerStatistics().get(playerId);
                // A start minute of 0 or more means the substitute entered the pitch; a negative
                // value keeps playedOnField false.
                playedOnField = stats.getStartMinute() >= 0;
            }
            Log.d(TAG, "⭐ 玩家状态: 替补, 实际上场: " + playedOnField);
            return;
        }
        if (containsPlayer(matchInfo.getAwaySubPlayer(), playerId)) {
            isSubstitute = true;
            // 检查是否实际上场（startMinute >= 0）
            if (matchInfo.getAwayPlayerStatistics() != null
                    && matchInfo.getAwayPlayerStatistics().containsKey(playerId)) {
                PlayerMatchStatistics stats =
                        matchInfo.getAwayPlayerStatistics().get(playerId);
                playedOnField = stats.getStartMinute() >= 0;
            }
            Log.d(TAG, "⭐ 玩家状态: 替补, 实际上场: " + playedOnField);
            return;
        }

        // All flags stay false here, which chooseQuestion maps to the outside-the-squad question
        // pool.
        Log.d(TAG, "⭐ 玩家状态: 未进入大名单");
    }

    /**
     * Matches on each Player's id rather than on the map keys, skipping null entries; a null map
     * counts as not containing the player.
     */
    private boolean containsPlayer(Map<Integer, Player> players, int playerId) {
        if (players == null) {
            return false;
        }
        for (Player p : players.values()) {
            if (p != null && p.getPlayerId() == playerId) {
                return true;
            }
        }
        return false;
    }
}
