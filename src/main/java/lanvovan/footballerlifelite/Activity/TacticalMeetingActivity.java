/*
 * Runs the pre-match tactical meeting screen: it reads the next fixture from game state, takes the
 * current club's coach to set the tactical tendency, rates the match and shows a team-talk line,
 * then lists stat goals for the player character by position. onCreate runs views, match, coach,
 * importance and role tasks in that order, and the fields currentMatch, coach and tendency carry
 * state from one step to the next. Each task line goes both into the layout and into coachAims,
 * which the continue button hands to LineupActivity. Pressing back goes to MatchdayActivity
 * instead.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.google.android.material.button.MaterialButton;

import app.data.GameDatabase;

import java.util.ArrayList;
import java.util.Map;


import lanvovan.footballerlifelite.Assist.Conversion;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Coach;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;

/**戰術布置界面
 *
 * 本界面職責：
 * 1. 展示比賽重要程度
 * 2. 展示戰術風格（進攻/均衡/防守）
 * 3. 生成主角任務
 * 4. 引導到陣容調整
 */
public class TacticalMeetingActivity extends BaseActivity {

    /**
     * Tag used by every Log call in this screen, so its debug output can be filtered together.
     */
    public static final String LOG_TAG = "TacticalMeeting";
    /**
     * Club-side talks for key matches. Each importance case pairs a club pool with a national-team
     * pool of five lines, and pickText picks one line from whichever pool applies.
     */
    public static final String[] KEY_MATCH_TEXTS = {
            "这是能改变赛季走向的一场球。更衣室里每个人都知道分量，别去想压力，去想我们训练里反复做过的东西：第一脚处理、第二落点、丢球后的反抢。把这些做好，结果自然会站到我们这边。",
            "今天没有保留，也没有借口。关键战看的不是谁喊得更响，而是谁在第一个对抗、第一个回追、第一个定位球里先亮出态度。我们要让对手从开场就知道，这里不是他们能舒服踢球的地方。",
            "这场比赛会被球迷记住，也会被我们自己记住。你们不需要踢得花哨，需要踢得坚决。每次压迫都一起上，每次回防都有人补，每次机会都敢往前一步。",
            "赛季里总有几场球会把球队分出层次，今天就是其中之一。别被比分牌绑住，先把节奏抢回来，把对抗顶住，把禁区守干净。我们用九十分钟证明自己配得上更高的位置。",
            "我不要求你们做超出能力的事，我要求你们把能力范围内的事做到极致。关键战没有小动作，每一次传跑、每一次盯人、每一次沟通都会决定最后的方向。",
    };
    /**
     * Used when the competition rating is more than two above team prestige, for example rating 8
     * against prestige 5.
     */
    public static final String[] STRONGER_OPPONENT_TEXTS = {
            "对手纸面实力更强，这一点没人否认。但强队也会犯错，也会怕被拖进我们熟悉的节奏。我们要耐心、防线要紧、反击第一脚要准，让他们为每一次轻敌付出代价。",
            "今天我们不是来陪跑的。对手名气大，意味着他们背上的包袱也大。先把身体对抗顶上去，把空间压小，把比赛拖到他们急躁的时候，机会就会出现。",
            "这会是一场硬仗，但硬仗不是坏事。我们要把每一分钟都踢得具体：边路别轻易被打穿，中路别让他们转身，前场拿到球就果断冲他们身后。",
            "外面的人可能不看好我们，那正好。足球场上没有声望加成，只有跑动、站位和执行力。把比赛踢成我们能承受的节奏，他们就不会舒服。",
            "面对强敌，最忌讳的是一开始就退到没有退路。我们要敢于把第一道压力给出去，敢于在该争的时候争，敢于在该射的时候射。",
    };
    /**
     * Used when the competition rating is one or two above team prestige.
     */
    public static final String[] FAVOURABLE_TEXTS = {
            "这是一场重要比赛，对手比我们强一点，但差距没有大到不能跨过去。关键是别给他们轻松推进的线路，进攻时第一时间找空当，防守时每个人都把自己的区域管住。",
            "今天的胜负会取决于细节。我们不能等机会掉下来，要靠跑动把机会做出来。前场多一点压迫，中场多一点接应，后场多一点提醒。",
            "对手有质量，我们也有办法。别被他们的节奏带着走，抢下球权后第一脚要冷静，阵地进攻要耐心，定位球要像训练一样坚决。",
            "这不是需要畏惧的比赛，是需要专注的比赛。你们每个人都清楚自己的任务，完成任务，互相补位，我们就有足够的机会拿下它。",
            "今天我们要踢得聪明一点。该压的时候压，该收的时候收，别因为一两次失误乱掉。比赛会给我们窗口，重要的是窗口出现时别犹豫。",
    };
    /**
     * Used when team prestige is more than two above the competition rating.
     */
    public static final String[] WEAKER_OPPONENT_TEXTS = {
            "纸面优势只说明我们有责任把比赛踢好，不说明三分会自动到手。别给对手信心，开局就把节奏握住，领先后继续控制球，别让比赛变成混战。",
            "我们比对手强，但强队最怕的是自以为已经赢了。每一次回防都要到位，每一次处理球都要干净，先用专注把悬念压下去。",
            "今天要踢出耐心，也要踢出强度。对手会收得很深，我们不能急躁。把球转起来，把他们的防线拉开，机会自然会出来。",
            "优势局更要讲纪律。不要为了漂亮丢掉站位，不要为了个人表现浪费机会。我们用团队的稳定拿下比赛。",
            "对手会等我们犯错，所以我们先别给他们这个礼物。传球简单一点，反抢快一点，禁区前的选择果断一点。",
    };
    /**
     * Fallback pool: team prestige minus competition rating is 0, 1 or 2.
     */
    public static final String[] EVEN_TEXTS = {
            "双方实力接近，这种比赛拼的是谁更少犯错、谁更能坚持自己的计划。别把球踢得太急，别让防线脱节，把每一次攻防转换都处理清楚。",
            "今天不会轻松，也不会没有机会。我们要在中场争到足够多的二点球，边路推进要有保护，禁区前的最后一传要冷静。",
            "势均力敌的比赛最怕情绪起伏。比分没变时别急，领先时别飘，落后时别乱。只要结构还在，我们就一直有办法。",
            "我希望你们从第一分钟就保持沟通。盯人、换位、补防、前插，都要有人提醒。细节做到位，均势就会慢慢倒向我们。",
            "今天不需要奇迹，需要稳定。把训练里反复练过的线路踢出来，把对手的核心限制住，把握住属于我们的两三次机会。",
    };
    /**
     * National-team counterpart of KEY_MATCH_TEXTS, chosen only when isNationalTeamMatch is true.
     */
    public static final String[] KEY_MATCH_NATIONAL_TEXTS = {
            "这是环球杯里最重的一类比赛，胸前这件球衣会替你们记住今天。别把压力当负担，把它当提醒：每一次拼抢、每一次回追、每一次封堵，身后都是整个国家的目光。",
            "今天不只是为自己踢。我们代表的是这支国家队，是看台上和屏幕前所有等待的人。关键战没有退路，但也正因为没有退路，才最能看出谁敢站出来。",
            "环球杯的比赛不会给第二次解释机会。把小组形势、淘汰压力都放到一边，先赢下眼前的对抗，先守住禁区，先把第一粒进球的机会抢到手。",
            "这场球可能决定我们能走多远。别怕犯错，怕的是犯错后没人补、没人喊、没人继续跑。我们要像一个整体一样踢完九十分钟。",
            "国家队比赛的关键时刻，不需要英雄主义，需要每个人都比平时多做一步。多补一步、多追一步、多顶一步，比赛就会向我们倾斜。",
    };
    /**
     * The national pools follow the same case order as the club pools above, so each club array
     * and its national partner must stay matched to the same branch in updateMatchImportance.
     */
    public static final String[] STRONGER_OPPONENT_NATIONAL_TEXTS = {
            "对手排名和名气都在我们之上，但环球杯不是纸面实力的展览。我们要把比赛踢紧，把空间压小，把反击踢狠，让他们每一次推进都付出代价。",
            "强敌面前，最重要的是别先认输。我们可以少控球，但不能少对抗；可以被压迫，但不能丢纪律。只要比分咬住，压力就会回到他们身上。",
            "外界可能觉得我们只是挑战者，但挑战者也能让热门球队难受。防守时一起收，反击时一起冲，定位球时每个人都要相信自己能改变比赛。",
            "今天我们要踢得勇敢，但不是蛮干。别轻易出脚，别轻易丢位置，拿到球后第一时间找他们身后的空间。强队最怕被拖进焦躁。",
            "环球杯的冷门从来不是凭空出现的，是靠每一分钟的纪律堆出来的。我们先把比赛咬住，再去寻找属于我们的那一下。",
    };
    public static final String[] FAVOURABLE_NATIONAL_TEXTS = {
            "这场环球杯比赛很重要，对手略强，但没有强到我们不能赢。我们要把国家队的整体性踢出来：中场别断线，边路有保护，禁区里必须有人先到。",
            "今天的目标很清楚，至少要让对手感到不舒服。别让他们轻松起速，别让他们舒服转身，抢到球后要敢于把球送到前场。",
            "环球杯的积分和净胜球都可能改变命运，所以每一分钟都要认真。领先了继续控，落后了别乱冲，平局时保持耐心。",
            "国家队集训时间短，更要靠简单明确的执行。防守站位别散，进攻线路别犹豫，所有人都按同一个节奏踢。",
            "我们尊重对手，但不会把主动权交出去。今天要敢于在中场身体对抗里站住，敢于在禁区前做决定。",
    };
    public static final String[] WEAKER_OPPONENT_NATIONAL_TEXTS = {
            "我们实力占优，但环球杯最不缺的就是意外。别让对手看到希望，开局就压住节奏，领先后继续保持距离和站位，把比赛稳稳拿下。",
            "今天所有人都期待我们赢，这不是压力，是责任。别急着一口吃掉对手，耐心转移，持续压迫，用成熟的方式解决比赛。",
            "优势局更要像国家队。传球要稳，回防要快，禁区前处理要果断。只要我们不松，对手很难真正威胁到我们。",
            "对手会等反击和定位球，所以我们不能给他们轻松起球的机会。压上时身后有人保护，丢球后第一时间围抢。",
            "今天要把该拿的分拿到。不要轻视任何一次对抗，不要浪费任何一次机会。环球杯的每个细节都会算账。",
    };
    public static final String[] EVEN_NATIONAL_TEXTS = {
            "这是一场五五开的环球杯比赛，谁更稳定谁就能占到先机。别急着证明什么，先把阵型站住，把二点球争下来，把该进的禁区人数送进去。",
            "双方实力接近，国家队比赛里这种局最看临场沟通。后场多喊，中场多接，前场多跑。只要我们连成一体，对手就很难拆开我们。",
            "今天要踢得清醒。平局不是安全，落后不是结束，领先也不是终点。我们按计划推进，一段一段把比赛吃下来。",
            "环球杯的均势局，常常由一次回追、一次封堵、一次定位球决定。不要放过这些看起来不起眼的瞬间，它们就是比赛。",
            "我希望你们记住，国家队没有旁观者。首发、替补、场边所有人都是这场球的一部分。场上十一个人要把这股劲踢出来。",
    };

    /**
     * Filled in initViews. importanceText and tacticsText are null-checked before use, but
     * roleSection, taskContainer and continueButton are used directly, so the layout has to supply
     * them.
     */
    public TextView importanceText;
    public TextView tacticsText;
    public TextView roleStatusText;
    public LinearLayout roleSection;
    public LinearLayout taskContainer;
    public com.google.android.material.button.MaterialButton continueButton;

    /**
     * Copied from GameData.selfNextMatchInfo and left null when there is no fixture; later steps
     * check for that before reading it.
     */
    public MatchInfo currentMatch;
    /**
     * Stays null when there is no current club or no coach record, and updateFormationText then
     * shows the style alone.
     */
    public Coach coach;

    // 战术风格：0 均衡，1 进攻，2 防守
    public int tendency = 0;
    /**
     * Task descriptions in the order addTask added them; openLineup passes them on as a String
     * array.
     */
    public ArrayList<String> coachAims = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tactical_meeting);

        // Views come first because loadCoach calls updateFormationText, which writes into
        // tacticsText.
        initViews();
        // finish() only schedules the close, so onCreate keeps going with a null match;
        // showMatchImportance and showRoleTask both return early in that case.
        loadCurrentMatch();
        // The coach must load before showRoleTask, because the task targets read tendency, which
        // loadCoach may overwrite.
        loadCoach();
        showMatchImportance();
        showRoleTask();
    }

    private void initViews() {
        importanceText = findViewById(R.id.importance_text);
        tacticsText = findViewById(R.id.tactics_text);
        roleStatusText = findViewById(R.id.role_status_text);
        roleSection = findViewById(R.id.role_section);
        taskContainer = findViewById(R.id.task_container);
        continueButton = findViewById(R.id.continue_button);

        // 默认：均衡
        tendency = 0;
        // Default label shown until loadCoach replaces it from the coach's tendency.
        if (tacticsText != null) {
            tacticsText.setText("均衡（稳扎稳打）");
        }

        // Continue only leads to the lineup screen; it does not pass tendency on, only the
        // recorded task texts.
        continueButton.setOnClickListener(v -> onContinueClick(v));
    }

    private void onContinueClick(View v) {
        openLineup();
    }

    /**
     * 更新戰術風格顯示
     */
    public final void updateFormationText() {
        // Skipped when the layout has no tactics label.
        if (tacticsText == null) return;

        String styleText;
        // 1 is attacking, 2 is defending, and 0 or any other value falls back to balanced. For
        // example, a coach tendency of 3 shows the balanced label.
        switch (tendency) {
            case 1:
                styleText = "进攻（主动压上）";
                break;
            case 2:
                styleText = "防守（稳固阵线）";
                break;
            case 0:
            default:
                styleText = "均衡（稳扎稳打）";
                break;
        }

        // 添加教練首選陣型提示（如果有）
        if (coach != null && coach.getPreferredFormation() != null) {
            styleText = styleText + " | " + coach.getPreferredFormation();
        }

        tacticsText.setText(styleText);
    }

    /**
     * 添加任务到界面，并记录到coachAims
     */
    public final void addTask(String taskDescription) {
        // Each task becomes its own bullet-prefixed TextView appended under any earlier lines, so
        // the call order sets the display order.
        TextView taskView = new TextView(this);
        taskView.setText("· " + taskDescription);
        taskView.setTextSize(14);
        taskView.setPadding(0, 8, 0, 8);
        taskContainer.addView(taskView);

        // 记录到coachAims
        coachAims.add(taskDescription);
    }

    public final void loadCurrentMatch() {
        // Reads shared game state, so this screen shows whatever fixture was stored as next before
        // it opened.
        currentMatch = GameData.selfNextMatchInfo;
        if (currentMatch == null) {
            Log.e(LOG_TAG, "当前没有比赛信息");
            // Logs the missing fixture and closes the screen.
            finish();
        }
    }

    public final void loadCoach() {
        // With no current club, no coach is looked up and tendency keeps the default set in
        // initViews.
        if (Character.currentClub == null) return;
        coach = GameDatabase.findCoachByClub(Character.currentClub);

        if (coach != null) {
            // 根据教练信息调整初始战术风格
            tendency = coach.getTacticalTendency();
            // The tendency comes straight from the coach, so values outside 0 to 2 show as
            // balanced here and as unknown in getStyleName.
            updateFormationText();
            Log.d(LOG_TAG, "加载主教练: " + coach.getName()
                    + " | 主打阵型=" + coach.getPreferredFormation()
                    + " | 战术倾向=" + tendency);
        } else {
            // No coach record: reset to balanced and refresh the label without a formation suffix.
            tendency = 0;
            updateFormationText();
        }
    }

    // ========== 比赛重要程度 ==========

    public final void showMatchImportance() {
        // Whenever a fixture exists, the work goes to updateMatchImportance and the method returns
        // at once.
        if (currentMatch != null) {
            updateMatchImportance();
            return;
        }

        if (currentMatch == null) return;

        // 1. 获取各维度数值
        int myPrestige = Character.currentClub.getPrestige();
        int competitionImportance = getCompetitionImportance(currentMatch.getCompetitionId());
        boolean isKeyMatch = isKeyMatch(currentMatch);

        String importanceLevel;
        String importanceDesc;

        if (isKeyMatch || competitionImportance > myPrestige + 2) {
            importanceLevel = "极高";
            importanceDesc = isKeyMatch
                    ? "这是一场不容有失的关键战役！无论是德比对决、保级生死战还是争冠关键分，这场比赛的结果可能决定我们的赛季命运。每个人都必须拿出120%的专注和斗志，为了荣誉而战！"
                    : "对手的实力远在我们之上，这将是一场严峻的考验。但足球的魅力就在于不确定性，我们需要展现出顽强的斗志和不屈的精神。即使困难重重，也要让所有人看到我们的决心！";
        } else if (competitionImportance > myPrestige) {
            importanceLevel = "高";
            importanceDesc = "这是一场重要的比赛。对手实力略胜一筹，但我们并非没有机会。只要战术执行到位，每个人都发挥出自己的水平，我们完全有能力拿下这场胜利。";
        } else if (myPrestige > competitionImportance + 2) {
            importanceLevel = "低";
            importanceDesc = "从纸面实力来看，我们占据明显优势。但这并不意味着可以轻松对待。足球是圆的，任何疏忽都可能导致意外。我希望球队保持专注，用稳定的表现拿下比赛。";
        } else {
            importanceLevel = "中";
            importanceDesc = "这是一场势均力敌的较量。双方实力相当，胜负往往取决于细节和临场发挥。我们需要做好充分准备，抓住每一个机会，避免不必要的失误。";
        }

        importanceText.setText(importanceLevel);
        TextView importanceDescText = findViewById(R.id.importance_desc_text);
        if (importanceDescText != null) {
            importanceDescText.setText(importanceDesc);
        }

        Log.d(LOG_TAG, "⭐ 比赛重要程度生成 | 俱乐部声望:" + myPrestige + " | 赛事等级:" + competitionImportance + " | 关键比赛:" + isKeyMatch + " | 重要程度:" + importanceLevel);
    }

    public final void updateMatchImportance() {
        // Uses national-team prestige during a national match, otherwise the club's, with
        // fallbacks described in getTeamPrestige.
        int myPrestige = getTeamPrestige();
        int competitionImportance = getCompetitionImportance(currentMatch.getCompetitionId());
        boolean isKeyMatch = isKeyMatch(currentMatch);
        boolean isNationalTeamMatch = isNationalTeamMatch();

        String importanceLevel;
        String importanceDesc;

        // The checks run in order and the first match wins. With prestige 5: a key match gives 极高;
        // rating 8 gives 极高 (8 > 7); rating 6 or 7 gives 高; rating 2 gives 低 (5 > 4); ratings 3 to
        // 5 give 中.
        if (isKeyMatch) {
            importanceLevel = "极高";
            importanceDesc = pickText(isNationalTeamMatch, KEY_MATCH_TEXTS, KEY_MATCH_NATIONAL_TEXTS);
        } else if (competitionImportance > myPrestige + 2) {
            importanceLevel = "极高";
            importanceDesc = pickText(isNationalTeamMatch, STRONGER_OPPONENT_TEXTS, STRONGER_OPPONENT_NATIONAL_TEXTS);
        } else if (competitionImportance > myPrestige) {
            importanceLevel = "高";
            importanceDesc = pickText(isNationalTeamMatch, FAVOURABLE_TEXTS, FAVOURABLE_NATIONAL_TEXTS);
        } else if (myPrestige > competitionImportance + 2) {
            importanceLevel = "低";
            importanceDesc = pickText(isNationalTeamMatch, WEAKER_OPPONENT_TEXTS, WEAKER_OPPONENT_NATIONAL_TEXTS);
        } else {
            importanceLevel = "中";
            importanceDesc = pickText(isNationalTeamMatch, EVEN_TEXTS, EVEN_NATIONAL_TEXTS);
        }

        // Null-checked so a layout without the level label still gets the description.
        if (importanceText != null) {
            importanceText.setText(importanceLevel);
        }

        // The description view is looked up on every call rather than kept in a field, and it is
        // optional.
        TextView importanceDescText = findViewById(R.id.importance_desc_text);
        if (importanceDescText != null) {
            importanceDescText.setText(importanceDesc);
        }

        Log.d(LOG_TAG, "match importance generated | teamPrestige=" + myPrestige
                + " | competitionLevel=" + competitionImportance
                + " | keyMatch=" + isKeyMatch
                + " | nationalTeam=" + isNationalTeamMatch
                + " | importance=" + importanceLevel);
    }

    // ========== 主角任务 ==========

    public final void showRoleTask() {
        // Nothing is shown for the role section when there is no fixture.
        if (currentMatch == null) return;

        Log.d(LOG_TAG, "⭐ TacticalMeeting | currentMatch ID: " + currentMatch.getMatchId());
        Log.d(LOG_TAG, "⭐ TacticalMeeting | HomeStartingPlayer size: " + (currentMatch.getHomeStartingPlayer() != null ? currentMatch.getHomeStartingPlayer().size() : "null"));
        Log.d(LOG_TAG, "⭐ TacticalMeeting | AwayStartingPlayer size: " + (currentMatch.getAwayStartingPlayer() != null ? currentMatch.getAwayStartingPlayer().size() : "null"));
        Log.d(LOG_TAG, "⭐ TacticalMeeting | playerRole: " + currentMatch.getPlayerRole());
        Log.d(LOG_TAG, "⭐ TacticalMeeting | isCharacterStating: " + currentMatch.isCharacterStating());

        // Starting status and squad membership come from the match record, not from the resolved
        // position.
        boolean isStarting = currentMatch.isCharacterStating();
        boolean inSquad = currentMatch.isCharacterInSquad();

        // Can be null when no player record matches Character.playerId; tasks are then skipped.
        Player character = GameDatabase.findPlayer(Character.playerId);
        int actualPosition = resolvePosition(currentMatch, character);

        Log.d(LOG_TAG, "主角任务检查 | 球员ID:" + Character.playerId
                + " | 是否首发:" + isStarting
                + " | 主位置:"
                + (character != null ? getPositionName(character.getMainPosition()) : "N/A")
                + " | 实际首发位置:" + getPositionName(actualPosition));

        if (roleStatusText != null) {
            // A starter shows 首发, a squad member who is not starting shows 替补, and anyone else
            // shows 未入选. Only a starter gets the green colour.
            String status = isStarting ? "首发" : (inSquad ? "替补" : "未入选");
            roleStatusText.setText(status);
            roleStatusText.setTextColor(
                    getResources().getColor(isStarting ? R.color.green_light : R.color.gray));
        }

        // Tasks are shown only for a starter who is also in the squad and has a player record;
        // every other case hides the whole section.
        if (isStarting && inSquad && character != null) {
            roleSection.setVisibility(View.VISIBLE);
            // Clears earlier task views before new ones are added.
            taskContainer.removeAllViews();

            Log.d(LOG_TAG, "⭐ 显示主角任务区域");
            addRoleTasks(character, actualPosition);
        } else {
            roleSection.setVisibility(View.GONE);
            Log.d(LOG_TAG, "⭐ 隐藏主角任务区域（非首发或无球员数据）");
        }
    }

    public final void addRoleTasks(Player character, int position) {
        // If the resolved position is outside 0 to 11, the player's main position is used instead.
        if (!isValidPosition(position)) {
            position = character.getMainPosition();
        }

        String posName = getPositionName(position);
        String styleName = getStyleName(tendency);

        Log.d(LOG_TAG, "⭐ 生成主角任务 | 位置:" + posName + " | 风格:" + styleName + " | 风格代码:" + tendency);

        TextView positionView = new TextView(this);
        positionView.setText("位置：" + posName + " | 风格：" + styleName);
        positionView.setTextSize(13);
        positionView.setTextColor(Color.GRAY);
        taskContainer.addView(positionView);

        // 0 is goalkeeper, 1 to 3 defender, 4 to 8 midfielder, 9 to 11 forward. Any other value
        // adds no tasks, but the header line above has already been added.
        switch (position) {
            case 0:
                addTask("扑救次数 ≥ " + getSaveTarget());
                addTask("零封对手");
                Log.d(LOG_TAG, "⭐ 门将任务生成完成");
                break;
            case 1:
            case 2:
            case 3:
                addTask("抢断次数 ≥ " + getInterceptTarget());
                addTask("解围次数 ≥ " + getClearanceTarget());
                // The attacking style adds a passing-accuracy task for defenders on top of the
                // defensive counts.
                if (tendency == 1) {
                    addTask("传球成功率 ≥ 85%");
                }
                Log.d(LOG_TAG, "⭐ 后卫任务生成完成");
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                addTask("传球次数 ≥ " + getPassTarget());
                addTask("关键传球 ≥ " + getKeyPassTarget());
                if (tendency == 1) {
                    addTask("射门次数 ≥ 2");
                }
                addTask("跑动距离 ≥ 11km");
                Log.d(LOG_TAG, "⭐ 中场任务生成完成");
                break;
            case 9:
            case 10:
            case 11:
                // Stored once so the on-target task can use the same number.
                int shotTarget = getShotTarget();
                addTask("射门次数 ≥ " + shotTarget);
                addTask("进球数 ≥ " + getGoalTarget());
                addTask("跑动距离 ≥ 10km");
                if (tendency == 1) {
                    // Integer division: an attacking style gives 5 shots and therefore 5 / 2 = 2
                    // on target.
                    addTask("射正次数 ≥ " + shotTarget / 2);
                }
                Log.d(LOG_TAG, "⭐ 前锋任务生成完成 | 射门目标:" + shotTarget);
                break;
        }
    }

    // ========== 任务目标动态计算 ==========

    public final int getCompetitionImportance(int competitionId) {
        // Takes the importance rating of the competition record for that id.
        return GameDatabase.findCompetition(competitionId).getImportance();
    }

    public final boolean isNationalTeamMatch() {
        // Only the world_cup game mode with a positive national team id can count as a
        // national-team match.
        if (!"world_cup".equals(GameData.gameMode) || Character.nationalTeamId <= 0) {
            return false;
        }
        if (currentMatch == null) {
            return false;
        }
        // The match counts when the character's national team plays on either side.
        return currentMatch.getHomeClubId() == Character.nationalTeamId
                || currentMatch.getAwayClubId() == Character.nationalTeamId;
    }

    public final String pickText(boolean nationalTeamMatch, String[] clubTexts, String[] nationalTexts) {
        // A null or empty national pool falls back to the club pool.
        String[] source = nationalTeamMatch ? nationalTexts : clubTexts;
        if (source == null || source.length == 0) {
            source = clubTexts;
        }
        // Without a match, the current time is the key, so the line chosen can change each time.
        long matchKey = currentMatch != null ? currentMatch.getMatchId() : System.currentTimeMillis();
        // The index stays fixed for the same match, match count and player. For example, match 7,
        // match count 3 and player 10 give 20 % 5 = 0, the first line.
        int index = (int) ((Math.abs(matchKey + GameData.matchCount + Character.playerId)) % source.length);
        return source[index];
    }

    public final int getTeamPrestige() {
        ClubBase team = null;
        // The national team is used only inside a national match; otherwise the current club is
        // used when there is one.
        if (isNationalTeamMatch()) {
            team = GameDatabase.findNationalTeam(Character.nationalTeamId);
        } else if (Character.currentClub != null) {
            team = Character.currentClub;
        }

        if (team == null) {
            // 5 is the neutral prestige used when no team can be found.
            return 5;
        }

        int prestige = team.getPrestige();
        // A non-positive prestige falls back to the club rate, and if that is also non-positive,
        // to 5.
        if (prestige <= 0) {
            prestige = team.getClubRate();
        }
        return prestige > 0 ? prestige : 5;
    }

    public final int getGoalTarget() {
        // The goal target is 1 only when attacking and 0 otherwise, so balanced and defending
        // forwards get a goal task of at least zero.
        switch (tendency) {
            case 1:
                return 1;
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * An attacking midfielder has 60 passes and 3 key passes; any other style has 40 and 2.
     */
    public final int getPassTarget() {
        switch (tendency) {
            case 1:
                return 60;
            default:
                return 40;
        }
    }

    public final int getKeyPassTarget() {
        return tendency == 1 ? 3 : 2;
    }

    /**
     * The shot target is 5 when attacking and 3 otherwise. getGoalTarget and the on-target task
     * depend on the same tendency value.
     */
    public final int getShotTarget() {
        switch (tendency) {
            case 1:
                return 5;
            default:
                return 3;
        }
    }

    /**
     * The defending style raises the goalkeeper and defender targets: saves 5, tackles 4,
     * clearances 6, against 3, 2 and 3 for any other style.
     */
    public final int getSaveTarget() {
        switch (tendency) {
            case 2:
                return 5;
            default:
                return 3;
        }
    }

    public final int getInterceptTarget() {
        switch (tendency) {
            case 2:
                return 4;
            default:
                return 2;
        }
    }

    public final int getClearanceTarget() {
        switch (tendency) {
            case 2:
                return 6;
            default:
                return 3;
        }
    }

    /**
     * A match counts as key only as a non-group-stage second-leg tie in which the current club is
     * behind on aggregate by exactly one goal.
     */
    public final boolean isKeyMatch(MatchInfo match) {
        if (match == null) return false;
        Competition competition = GameDatabase.findCompetition(match.getCompetitionId());

        // Group-stage competitions never produce a key match.
        if (competition.isGroupStage()) {
            return false;
        }

        int round = match.getRound();
        // Round 1 is treated as a first leg and is never key. Rounds below 1 also fall through to
        // false.
        if (round == 1) return false;

        if (round >= 2) {
            // Fetches this season's matches in the same competition for the current club, to
            // search for the earlier leg.
            ArrayList<MatchInfo> previousMatches =
                    GameDatabase.findMatchesBySeason(
                            competition.getYearOfCurrentSeason(),
                            match.getCompetitionId(),
                            Character.currentClubId
                    );

            // At least two matches are needed: the current one and a possible first leg.
            if (previousMatches.size() >= 2) {
                MatchInfo firstLeg = null;
                // The first leg is the fixture with home and away reversed. If several qualify,
                // the last one in the list is kept.
                for (MatchInfo previous : previousMatches) {
                    if (previous != null
                            && previous.getHomeClubId() == match.getAwayClubId()
                            && previous.getAwayClubId() == match.getHomeClubId()) {
                        firstLeg = previous;
                    }
                }
                if (firstLeg == null) {
                    return false;
                }

                // Goal difference from the current club's side across both legs. Example: the club
                // hosts now, lost the first leg 1–2 away, and the current match stands 0–0, so (1
                // + 0) − (2 + 0) = −1.
                int aggregateScore;
                if (Character.currentClubId == match.getHomeClubId()) {
                    aggregateScore = (firstLeg.getAwayScore() + match.getHomeScore())
                            - (firstLeg.getHomeScore() + match.getAwayScore());
                } else {
                    aggregateScore = (firstLeg.getHomeScore() + match.getAwayScore())
                            - (firstLeg.getAwayScore() + match.getHomeScore());
                }

                // Only a deficit of exactly one counts: −1 is key, while 0, a lead, or −2 or worse
                // is not.
                if (aggregateScore < 0 && Math.abs(aggregateScore) < 2) {
                    return true;
                }
            }
        }

        return false;
    }

    public final int getDefaultLimit() {
        return 10;
    }

    public final int getBaseCount() {
        return 2;
    }

    public final int getFieldPlayerCount() {
        return 11;
    }

    // ========== 辅助方法 ==========

    public final boolean isValidPosition(int position) {
        // Positions 0 to 11 are the basic positions that getPositionName and addRoleTasks
        // understand.
        return position >= 0 && position <= 11;
    }

    public final String getPositionName(int position) {
        switch (position) {
            case 0:
                return "门将";
            case 1:
                return "后卫";
            case 2:
                return "后卫";
            case 3:
                return "后卫";
            case 4:
                return "中场";
            case 5:
                return "中场";
            case 6:
                return "中场";
            case 7:
                return "中场";
            case 8:
                return "中场";
            case 9:
                return "前锋";
            case 10:
                return "前锋";
            case 11:
                return "前锋";
            default:
                return "未知";
        }
    }

    public final String getStyleName(int tendency) {
        switch (tendency) {
            case 0:
                return "均衡";
            case 1:
                return "进攻";
            case 2:
                return "防守";
            default:
                return "未知";
        }
    }

    public final int findPlayerPosition(Map<Integer, Player> players) {
        // Returns the lineup slot key of the first starter whose id matches the character, or -1
        // when the map is null or the character is absent.
        if (players == null) return -1;
        for (Map.Entry<Integer, Player> entry : players.entrySet()) {
            Player player = entry.getValue();
            if (player != null && player.getPlayerId() == Character.playerId) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public final int resolvePosition(MatchInfo match, Player character) {
        Map<Integer, Player> homeStarters = match != null ? match.getHomeStartingPlayer() : null;
        // Home starters are searched before away starters, so the character's slot is found
        // whichever side the club plays on.
        int position = findPlayerPosition(homeStarters);
        if (position < 0) {
            Map<Integer, Player> awayStarters = match != null ? match.getAwayStartingPlayer() : null;
            position = findPlayerPosition(awayStarters);
        }
        if (position >= 0) {
            // Slot keys are real positions and are converted to the basic 0 to 11 scale. A result
            // outside that range is dropped.
            int basicPosition = Conversion.realPositionToBasicPosition(position);
            if (isValidPosition(basicPosition)) {
                return basicPosition;
            }
        }
        // Without a usable lineup slot, the player record's main position is used, or the stored
        // Character.mainPosition when there is no record.
        return character != null ? character.getMainPosition() : Character.mainPosition;
    }

    // ========== 导航 ==========

    public final void openLineup() {
        Intent intent = new Intent(this, LineupActivity.class);
        // Tells LineupActivity which screen opened it.
        intent.putExtra("class", "TacticalMeetingActivity");
        // The coach_aims extra is added only when at least one task was recorded, so the lineup
        // screen may receive none.
        if (!coachAims.isEmpty()) {
            intent.putExtra("coach_aims", coachAims.toArray(new String[0]));
        }
        startActivity(intent);
        // Closes this screen so that back from the lineup does not return to the meeting.
        finish();
    }

    public final void openMatchday() {
        Intent intent = new Intent(this, MatchdayActivity.class);
        intent.putExtra("class", "MainGame");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the matchday screen and closes this one, rather than going to whatever
        // screen opened the meeting.
        openMatchday();
    }
}
