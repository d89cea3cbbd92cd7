/*
 * Runs a timed memory drill on a football pitch and pays a stat reward for a perfect result.
 * onAction takes stamina, resets state and asks PlayerPositioner for a club formation. setupRound
 * then gives each shown position a shuffled number, picks three target numbers and starts an
 * eight-second countdown. When the countdown ends, the fragment enters the marking phase: the
 * player picks a target number on a button and taps the pitch. handleFieldTouch maps the tap to
 * the nearest position and records the mark in positionMarks. confirmMarks and finishTraining
 * score the marks against positionToNumber, and a full score adds 200 to vision or composure.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.squad.PlayerPositioner;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.ui.FormationPlayerView;

// 视野/镇定记忆加练：记住指定数字所在站位，倒计时结束后在球场上标记
public class VisionTrainingFragment extends Fragment implements ActionCallback {

    /**
     * Bundle key read in onViewCreated; composureLabel is both a training type value and display
     * text, and any other type value is handled as vision training.
     */
    public static final String trainingTypeKey = "training_type";
    public static final String composureLabel = "镇定";
    /**
     * Deducted by onAction and given back by onDestroyView if the view is destroyed during the
     * memorize phase.
     */
    public static final int staminaCost = 20;
    public static final int memorizeSeconds = 8;
    public static final int experienceReward = 200;
    /**
     * Confirming with fewer marks than this opens a confirmation dialog instead of scoring at
     * once.
     */
    public static final int markCount = 3;
    /**
     * Caps only the composure player count; vision training is capped at 22 inside getPlayerCount.
     */
    public static final int maxPlayers = 11;

    // 数据成员
    public List<PlayerPositioner.PlacedPlayer> positions;
    /**
     * The three target numbers, sorted ascending, so index i belongs to choice button i+1;
     * setupRound appends to this list and only resetTraining clears it.
     */
    public List<Integer> chosenNumbers = new ArrayList<>();
    /**
     * Keys are 1-based position IDs (index into positions plus one); values are a shuffled
     * permutation of 1..playerCount.
     */
    public Map<Integer, Integer> positionToNumber = new HashMap<>();  // 每个位置编号对应的数字
    /**
     * Same keys as positionToNumber; 0 means unmarked, and onPositionMarked keeps each target
     * number on at most one key.
     */
    public Map<Integer, Integer> positionMarks = new HashMap<>();  // 玩家标记
    /**
     * -1 means no choice button is selected; touches are ignored while it holds.
     */
    public int selectedNumber = -1;  // 当前选中的数字
    /**
     * Together with markingPhase this gives four states: ready (nothing chosen yet), memorize
     * (active, not marking), marking (active and marking) and finished (inactive with
     * chosenNumbers non-empty).
     */
    public boolean trainingActive = false;
    public boolean markingPhase = false;
    /**
     * Kept so onDestroyView can cancel the pending onFinish.
     */
    public CountDownTimer countdownTimer;
    public String trainingType = "视野";

    // UI视图
    public FormationPlayerView fieldView;
    public TextView countdownText;
    public TextView statusText;
    public TextView hintText;
    public View countdownPanel;
    public Button choiceButton1;
    public Button choiceButton2;
    public Button choiceButton3;
    public MaterialButton rulesButton;
    public MaterialButton confirmButton;

    // ==================== 静态内部类定义区──────────────────────
    private static final class TeamActionClickListener implements View.OnClickListener {  // 游戏说明按钮
        /**
         * Each static listener holds the fragment explicitly and forwards the click to one
         * fragment method, with no logic of its own.
         */
        private final VisionTrainingFragment fragment;

        public TeamActionClickListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showRules();
        }
    }

    private static final class FirstModeClickListener implements View.OnClickListener {  // 第一个数字按钮
        private final VisionTrainingFragment fragment;

        public FirstModeClickListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.selectNumber(0);
        }
    }

    private static final class SecondModeClickListener implements View.OnClickListener {  // 第二个数字按钮
        private final VisionTrainingFragment fragment;

        public SecondModeClickListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.selectNumber(1);
        }
    }

    private static final class ThirdModeClickListener implements View.OnClickListener {  // 第三个数字按钮
        private final VisionTrainingFragment fragment;

        public ThirdModeClickListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.selectNumber(2);
        }
    }

    private static final class ResetClickListener implements View.OnClickListener {  // 确认按钮
        private final VisionTrainingFragment fragment;

        public ResetClickListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.confirmMarks();
        }
    }
    // ==================== 内部类定义结束──────────────────────

    // ==================== View.OnTouchListener 内部类 ====================
    private static final class FieldTouchListener implements View.OnTouchListener {
        private final VisionTrainingFragment fragment;

        public FieldTouchListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The boolean from handleFieldTouch decides whether the touch is consumed.
            return fragment.handleFieldTouch(v, event);
        }
    }

    // ==================== DialogInterface.OnClickListener 内部类 ====================
    private static final class DialogConfirmListener implements DialogInterface.OnClickListener {
        private final VisionTrainingFragment fragment;

        public DialogConfirmListener(VisionTrainingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any positive-button press on the short-mark dialog ends and scores the round.
            fragment.onDialogConfirm(dialog, which);
        }
    }

    // ==================== 点击回调 ====================
    public final void onRulesClicked(View view) {
        this.showRules();
    }

    private void onFirstChoiceClick(View view) {
        this.selectNumber(0);
    }

    public final void onSecondChoiceClick(View view) {
        this.selectNumber(1);
    }

    public final void onThirdChoiceClick(View view) {
        this.selectNumber(2);
    }

    public final void onConfirmClick(View view) {
        this.confirmMarks();
    }

    /**
     * Acts only in the marking phase with a number selected, and only on ACTION_DOWN; other
     * actions return false so they are not consumed.
     */
    public final boolean handleFieldTouch(View v, MotionEvent event) {
        Log.d("VisionTraining", "触摸事件: action=" + event.getAction() + ", isMarkingPhase=" + this.markingPhase + ", selectedNumber=" + this.selectedNumber);
        if (!this.markingPhase || this.selectedNumber == -1) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            Log.d("VisionTraining", "点击坐标: x=" + x + ", y=" + y);
            int nearestPosition = findNearestPosition(x, y);
            Log.d("VisionTraining", "找到位置: " + nearestPosition);
            // findNearestPosition returns -1 when no player lies within range, so a tap on empty
            // grass is consumed but changes nothing.
            if (nearestPosition > 0) {
                onPositionMarked(nearestPosition);
            }
            return true;
        }
        return false;
    }

    public final void onDialogConfirm(DialogInterface dialog, int which) {
        this.finishTraining();
    }

    /**
     * Used as a stream filter on positionMarks values; the shown code only ever stores int values
     * there, so unboxing always has a value.
     */
    public static boolean isNonZero(Integer value) {
        return value != 0;
    }

    /**
     * The type travels in the arguments Bundle so it survives fragment recreation; onViewCreated
     * reads it back.
     */
    public static VisionTrainingFragment newInstance(String trainingType) {
        VisionTrainingFragment fragment = new VisionTrainingFragment();
        Bundle args = new Bundle();
        args.putString(trainingTypeKey, trainingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vision_training, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d("VisionTraining", "Fragment onViewCreated被调用");

        // 直接使用传入的类型
        Bundle args = getArguments();
        // A missing, null or blank type leaves the default vision label in place.
        if (args != null) {
            String type = args.getString(trainingTypeKey);
            if (type != null && !type.trim().isEmpty()) {
                trainingType = type;
            }
        }

        // bindViews must run before setupClickListeners, which uses the bound buttons; the rules
        // dialog opens every time the view is created.
        bindViews(view);
        setupClickListeners();
        showRules();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onFinish from calling enterMarkingPhase against views that no longer
        // exist.
        CountDownTimer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // The stamina refund applies only in the memorize phase; once marking has started, leaving
        // keeps the cost.
        if (trainingActive && !markingPhase) {
            trainingActive = false;
            Character.setCurrentStamina(Character.getCurrentStamina() + staminaCost);
        }
    }

    // 开始一轮训练：消耗体力，生成站位并开始记忆倒计时
    @Override
    public void onAction() {
        // Blocks a second start while a round is running, so stamina is not taken twice.
        if (trainingActive) {
            Toast.makeText(getContext(), "本轮训练正在进行中", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Character.getCurrentStamina() < staminaCost) {
            Toast.makeText(getContext(), "体力不足！需要20点体力", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stamina is taken before the round is built; resetTraining must run before setupRound
        // because setupRound appends to chosenNumbers without clearing it.
        Character.setCurrentStamina(Character.getCurrentStamina() - staminaCost);
        resetTraining();
        trainingActive = true;
        showMemorizePhase();
        setupRound();
        startCountdown();
    }

    public final void bindViews(View view) {
        fieldView = view.findViewById(R.id.visionFieldView);
        countdownText = view.findViewById(R.id.visionCountdownText);
        statusText = view.findViewById(R.id.visionStatusText);
        hintText = view.findViewById(R.id.visionHintText);
        countdownPanel = view.findViewById(R.id.visionCountdownPanel);
        choiceButton1 = view.findViewById(R.id.visionChoiceButton1);
        choiceButton2 = view.findViewById(R.id.visionChoiceButton2);
        choiceButton3 = view.findViewById(R.id.visionChoiceButton3);
        rulesButton = view.findViewById(R.id.visionRulesButton);
        confirmButton = view.findViewById(R.id.visionResetButton);

        // An empty player list with the ball at 0,0 clears the pitch until the first round is set
        // up.
        fieldView.setShowPositionDivisions(false);
        fieldView.setPlayers(new java.util.ArrayList<>(), 0, 0);
        fieldView.setVisionTrainingMode(true);

        setFieldTouchListener();
        // Runs last because it touches every bound button and text view.
        showReadyState();
    }

    private void setupClickListeners() {
        // 游戏说明按钮
        rulesButton.setOnClickListener(new TeamActionClickListener(this));

        // 选择数字按钮（选中后点球场标记）
        choiceButton1.setOnClickListener(new FirstModeClickListener(this));
        choiceButton2.setOnClickListener(new SecondModeClickListener(this));
        choiceButton3.setOnClickListener(new ThirdModeClickListener(this));

        // 确认结束按钮
        confirmButton.setOnClickListener(new ResetClickListener(this));
    }

    // ==================== 工具方法 ====================
    public final boolean isComposureTraining() {
        // Exact string match, so only the composure label selects composure rules.
        return composureLabel.equals(trainingType);
    }

    public final String getTrainingLabel() {
        return isComposureTraining() ? composureLabel : "视野";
    }

    public final int getPlayerCount() {
        if (isComposureTraining()) {
            // Composure count is 2 plus one per 10 points, clamped to 3..11: composure 45 gives
            // 2+4=6, 95 gives 11, and 0 gives 3 through the floor.
            return Math.max(3, Math.min(maxPlayers, 2 + (int) (Character.getComposure() / 10.0)));
        }
        // Vision count is 3 plus one per 5 points, clamped to 3..22: vision 37 gives 3+7=10, and
        // 120 gives 27, cut to 22.
        int players = 3 + (int) (Character.getVision() / 5.0);
        if (players < 3) players = 3;
        if (players > 22) players = 22;
        return players;
    }

    public final void setupRound() {
        int playerCount = getPlayerCount();
        Log.d("VisionTraining", trainingType + "训练显示人数=" + playerCount);

        // 使用PlayerPositioner生成球员位置
        PlayerPositioner positioner = new PlayerPositioner();
        PlayerPositioner.TacticalState state = new PlayerPositioner.TacticalState();
        // The ball sits at the pitch centre with a fixed attack direction, so each round uses the
        // same tactical state and only the club decides the placements.
        state.ballX = PlayerPositioner.FIELD_WIDTH / 2;
        state.ballY = PlayerPositioner.FIELD_LENGTH / 2;
        state.bottomToTop = true;
        state.direction = 1;

        List<PlayerPositioner.PlacedPlayer> allPositions = positioner.buildPlacementsForClub(state, Character.currentClubId);
        Log.d("VisionTraining", "生成器返回位置数: " + allPositions.size() + ", playerCount=" + playerCount);

        // 只取前playerCount个位置
        positions = new ArrayList<>();
        // Keeps the first playerCount placements in generator order, so positions holds the
        // smaller of the generator's size and playerCount.
        for (int i = 0; i < allPositions.size() && i < playerCount; i++) {
            positions.add(allPositions.get(i));
        }
        Log.d("VisionTraining", "实际显示位置数: " + positions.size());

        fieldView.setVisionTrainingMode(true);
        fieldView.setPlayers(positions, state.ballX, state.ballY);

        // 生成1到playerCount的数字列表
        List<Integer> allNumbers = new ArrayList<>();
        // Numbers run 1..playerCount; with 5 players a shuffle such as [3,1,5,2,4] assigns
        // position 1→3, position 2→1, and so on.
        for (int i = 1; i <= playerCount; i++) {
            allNumbers.add(i);
        }
        Collections.shuffle(allNumbers);

        // 为每个位置分配一个数字（使用位置ID从1开始）
        positionToNumber.clear();
        for (int i = 0; i < positions.size(); i++) {
            int positionId = i + 1;  // 位置ID从1开始
            positionToNumber.put(positionId, allNumbers.get(i));
        }

        // 随机选择3个数字
        List<Integer> numbersCopy = new ArrayList<>(allNumbers);
        Collections.shuffle(numbersCopy);
        chosenNumbers.add(numbersCopy.get(0));
        chosenNumbers.add(numbersCopy.get(1));
        chosenNumbers.add(numbersCopy.get(2));
        Collections.sort(chosenNumbers);

        // 初始化标记
        positionMarks.clear();
        // Every shown position starts with 0 so the marked counts and the display treat it as
        // unmarked.
        for (int i = 0; i < positions.size(); i++) {
            positionMarks.put(i + 1, 0);
        }

        refreshFieldDisplay();
    }

    /**
     * Shows the assigned numbers whenever markingPhase is false, which covers the memorize phase
     * and the reveal after finishTraining; in marking it shows only the player's non-zero marks.
     */
    public final void refreshFieldDisplay() {
        if (positions == null) return;

        Log.d("VisionTraining", "refreshFieldDisplay: isMarkingPhase=" + markingPhase);

        Map<Integer, Integer> numbersToDisplay = new HashMap<>();

        for (int i = 0; i < positions.size(); i++) {
            int positionId = i + 1;  // 位置ID从1开始

            if (markingPhase) {
                // 标记阶段：从 positionMarks 获取标记的数字
                Integer marked = positionMarks.get(positionId);
                Log.d("VisionTraining", "位置" + positionId + "的mark=" + marked);
                if (marked != null && marked != 0) {
                    numbersToDisplay.put(positionId, marked);
                    Log.d("VisionTraining", "添加标记数字: positionId=" + positionId + ", mark=" + marked);
                }
            } else {
                // 记忆阶段：从 positionToNumber 获取分配的数字
                Integer assigned = positionToNumber.get(positionId);
                if (assigned != null) {
                    numbersToDisplay.put(positionId, assigned);
                }
            }
        }

        Log.d("VisionTraining", "最终positionNumbers: " + numbersToDisplay);
        fieldView.setPositionNumbers(numbersToDisplay);
        fieldView.invalidate();
    }

    public final void showMemorizePhase() {
        statusText.setText("记忆阶段");
        countdownText.setText(String.valueOf(memorizeSeconds));
        updateHint();
    }

    public final void onPositionMarked(int positionId) {
        Log.d("VisionTraining", "点击位置: " + positionId + ", selectedNumber: " + selectedNumber +
                ", isMarkingPhase: " + markingPhase);

        // Guards against direct calls, because handleFieldTouch already checks the selection.
        if (selectedNumber == -1) {
            Log.d("VisionTraining", "未选择数字，返回");
            return;
        }

        // 清除其他位置上同样数字的标记
        for (Map.Entry<Integer, Integer> entry : positionMarks.entrySet()) {
            if (entry.getValue() == selectedNumber) {
                positionMarks.put(entry.getKey(), 0);
                Log.d("VisionTraining", "清除位置" + entry.getKey() + "的标记");
                break;
            }
        }

        // 标记当前位置
        positionMarks.put(positionId, selectedNumber);
        Log.d("VisionTraining", "更新playerMarks[" + positionId + "] = " + selectedNumber);

        refreshFieldDisplay();
        updateHint();
        Log.d("VisionTraining", "已刷新显示");
    }

    /**
     * Reverse lookup by linear scan of positionToNumber; returns -1 if the number was never
     * assigned.
     */
    public final int findPositionForNumber(int number) {
        for (Map.Entry<Integer, Integer> entry : positionToNumber.entrySet()) {
            if (entry.getValue() != null && entry.getValue() == number) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public final void confirmMarks() {
        // Counts non-zero marks; with fewer than markCount the player must confirm, and Cancel
        // leaves the round in the marking phase.
        long markedCount = positionMarks.values().stream().filter(VisionTrainingFragment::isNonZero).count();
        if (markedCount < markCount) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您只标记了" + markedCount + "个位置，是否确认结束？")
                    .setPositiveButton("确认", new DialogConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            finishTraining();
        }
    }

    /**
     * A target counts as correct only when the position it was assigned to is marked with that
     * same number.
     */
    public final int countCorrectMarks() {
        int correct = 0;
        for (int number : chosenNumbers) {
            int positionId = findPositionForNumber(number);
            if (positionId == -1) continue;
            Integer markedNumber = positionMarks.get(positionId);
            if (markedNumber != null && markedNumber == number) {
                correct++;
            }
        }
        return correct;
    }

    public final int countMarkedPlayers() {
        int marked = 0;
        for (Integer value : positionMarks.values()) {
            if (value != null && value != 0) {
                marked++;
            }
        }
        return marked;
    }

    public final void finishTraining() {
        int correctCount = countCorrectMarks();
        int markedCount = countMarkedPlayers();
        // Each target number sits on at most one position, so marked cannot exceed three, and
        // success comes down to all three targets being correct.
        boolean success = correctCount == chosenNumbers.size() && markedCount == chosenNumbers.size();
        // Leaving the marking phase first makes refreshFieldDisplay below reveal the assigned
        // numbers instead of the marks.
        markingPhase = false;
        selectedNumber = -1;
        trainingActive = false;
        refreshFieldDisplay();
        setButtonsEnabled(false);
        updateButtonColors();
        // Hiding confirm and disabling the choice buttons leaves only a new onAction call able to
        // start play.
        confirmButton.setVisibility(View.GONE);
        if (success) {
            applyComposureBonus();
            statusText.setText("训练成功");
            Toast.makeText(getContext(), "训练成功！获得0.20" + getTrainingLabel() + "经验", Toast.LENGTH_LONG).show();
        } else {
            statusText.setText("训练失败");
            Toast.makeText(getContext(), "训练失败，正确标记 " + correctCount + "/3", Toast.LENGTH_SHORT).show();
        }
        updateHint();
    }

    public final void applyComposureBonus() {
        if (isComposureTraining()) {
            // The stat is kept within 0..10000, so the 200-point reward can be cut short near the
            // top.
            Character.composure = Math.max(0, Math.min(10000, Character.composure + experienceReward));
        } else {
            Character.vision = Math.max(0, Math.min(10000, Character.vision + experienceReward));
        }
    }

    public final void showRules() {
        // getContext is null once the fragment is detached, and building a dialog then would fail.
        if (getContext() == null) return;

        String label = isComposureTraining() ? composureLabel : "视野";
        String extra = isComposureTraining()
                ? "镇定加练会按镇定能力显示球员人数：每10点镇定+1人，90以上显示11人。"
                : "视野加练会按视野能力逐步增加球员人数。";

        new AlertDialog.Builder(getContext())
                .setTitle("游戏说明")
                .setMessage(label + "加练规则：\n\n" +
                        "1. 消耗20点体力开始训练\n\n" +
                        "2. 球场上会生成球员站位，每个位置有编号\n\n" +
                        "3. 8秒倒计时期间记住3个指定数字的位置\n\n" +
                        "4. 倒计时结束后数字隐藏，只显示颜色块\n\n" +
                        "5. 从左侧3个数字按钮中选择数字，然后点击球场上的颜色块进行标记\n\n" +
                        "6. 标记完3个位置后点击确认按钮\n\n" +
                        "7. 3个标记全部正确才能获得0.20" + label + "经验（200点）\n\n" +
                        extra + "\n\n" +
                        "提示：考验你的记忆力和观察力！")
                .setPositiveButton("知道了", null)
                .show();
    }

    public final void startCountdown() {
        countdownText.setVisibility(View.VISIBLE);
        if (countdownPanel != null) countdownPanel.setVisibility(View.VISIBLE);

        // Ticks once per second over memorizeSeconds*1000 ms; showMemorizePhase has already shown
        // the full 8 before the first tick.
        countdownTimer = new CountDownTimer(memorizeSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 7990 ms left shows as 7.
                int seconds = (int) (millisUntilFinished / 1000);
                countdownText.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                // enterMarkingPhase sets its own status text, which the line after it then
                // overwrites, so the status last reads the selection-phase text.
                countdownText.setText("0");
                enterMarkingPhase();
                if (statusText != null) statusText.setText("选择阶段");
            }
        };

        countdownTimer.start();
    }

    public final void showReadyState() {
        statusText.setText("准备开始");
        countdownText.setText(String.valueOf(memorizeSeconds));
        if (countdownPanel != null) {
            countdownPanel.setVisibility(View.VISIBLE);
        }
        choiceButton1.setText("?");
        choiceButton2.setText("?");
        choiceButton3.setText("?");
        confirmButton.setVisibility(View.GONE);
        setButtonsEnabled(false);
        updateButtonColors();
        updateHint();
    }

    public final void enterMarkingPhase() {
        // Set before refreshFieldDisplay so the pitch switches from assigned numbers to marks,
        // which start empty.
        markingPhase = true;
        Log.d("VisionTraining", "进入选择阶段，isMarkingPhase=" + markingPhase);

        // Relies on setupRound having filled chosenNumbers with exactly three entries.
        choiceButton1.setText(String.valueOf(chosenNumbers.get(0)));
        choiceButton2.setText(String.valueOf(chosenNumbers.get(1)));
        choiceButton3.setText(String.valueOf(chosenNumbers.get(2)));
        choiceButton1.setVisibility(View.VISIBLE);
        choiceButton2.setVisibility(View.VISIBLE);
        choiceButton3.setVisibility(View.VISIBLE);
        setButtonsEnabled(true);
        updateButtonColors();
        confirmButton.setVisibility(View.VISIBLE);

        if (statusText != null) statusText.setText("标记阶段");

        // 在 markingPhase = true 之后刷新显示，只显示玩家的标记
        Log.d("VisionTraining", "调用refreshFieldDisplay前，playerMarks: " + positionMarks);
        refreshFieldDisplay();
        updateHint();
        Log.d("VisionTraining", "已刷新显示");
    }

    public final void selectNumber(int index) {
        // Button presses before the countdown ends change nothing.
        if (!markingPhase) return;
        int number = chosenNumbers.get(index);
        selectedNumber = number;
        // updateButtonColors resets all three buttons first, so only the newly selected one keeps
        // the blue highlight.
        updateButtonColors();
        Button selected = index == 0 ? choiceButton1 : index == 1 ? choiceButton2 : choiceButton3;
        selected.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(3, 169, 244)));
        selected.setTextColor(Color.WHITE);
        updateHint();
    }

    public final void updateButtonColors() {
        // Green-tinted colours in the marking phase and grey otherwise show whether the buttons
        // are active.
        int normalBg = markingPhase ? Color.rgb(230, 246, 235) : Color.rgb(230, 230, 230);
        int normalText = markingPhase ? Color.rgb(0, 96, 64) : Color.rgb(96, 96, 96);
        styleButton(choiceButton1, normalBg, normalText);
        styleButton(choiceButton2, normalBg, normalText);
        styleButton(choiceButton3, normalBg, normalText);
    }

    public final void setButtonsEnabled(boolean enabled) {
        choiceButton1.setEnabled(enabled);
        choiceButton2.setEnabled(enabled);
        choiceButton3.setEnabled(enabled);
    }

    /**
     * Clears all per-round state and hides confirm; onAction calls it before setupRound, so no
     * marks or targets carry over.
     */
    public final void resetTraining() {
        chosenNumbers.clear();
        positionToNumber.clear();
        positionMarks.clear();
        selectedNumber = -1;
        markingPhase = false;
        choiceButton1.setText("?");
        choiceButton2.setText("?");
        choiceButton3.setText("?");
        choiceButton1.setVisibility(View.VISIBLE);
        choiceButton2.setVisibility(View.VISIBLE);
        choiceButton3.setVisibility(View.VISIBLE);
        setButtonsEnabled(false);
        updateButtonColors();
        confirmButton.setVisibility(View.GONE);
        updateHint();
    }

    public final void styleButton(Button button, int backgroundColor, int textColor) {
        button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        button.setTextColor(textColor);
    }

    /**
     * Converts the tap from view pixels to pitch units by scaling each axis on its own, then
     * returns the 1-based ID of the closest player within 60 pitch units, or -1.
     */
    public final int findNearestPosition(float clickX, float clickY) {
        if (positions == null || positions.isEmpty()) {
            Log.d("VisionTraining", "currentPositions为空");
            return -1;
        }

        // 将点击坐标从 View 坐标转换为场地坐标 (680 x 1050)
        float fieldWidth = PlayerPositioner.FIELD_WIDTH;
        float fieldHeight = PlayerPositioner.FIELD_LENGTH;
        float viewWidth = fieldView.getWidth();
        float viewHeight = fieldView.getHeight();

        // 转换为场地坐标
        float fieldX = (clickX / viewWidth) * fieldWidth;
        float fieldY = (clickY / viewHeight) * fieldHeight;

        Log.d("VisionTraining", "球场尺寸: width=" + viewWidth + ", height=" + viewHeight);
        Log.d("VisionTraining", "点击球场坐标: x=" + fieldX + ", y=" + fieldY);

        float minDistance = Float.MAX_VALUE;
        int nearestPosition = -1;

        for (int i = 0; i < positions.size(); i++) {
            PlayerPositioner.PlacedPlayer pos = positions.get(i);
            // 使用场地坐标计算距离
            float dx = fieldX - pos.x;
            float dy = fieldY - pos.y;
            float distance = (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
            Log.d("VisionTraining", "位置" + (i+1) + ": playerX=" + pos.x + ", playerY=" + pos.y + ", distance=" + distance);
            // Requiring a distance under 60 means a tap must land near a player; among several
            // players in range, the closest one wins.
            if (distance < 60 && distance < minDistance) {
                minDistance = distance;
                nearestPosition = i + 1;
            }
        }
        Log.d("VisionTraining", "最近位置: " + nearestPosition);
        return nearestPosition;
    }

    public final void setFieldTouchListener() {
        fieldView.setOnTouchListener(new FieldTouchListener(this));
    }

    /**
     * The branches follow the state order: marking shows progress and the current selection, then
     * memorize, then finished (targets still held), then ready.
     */
    public final void updateHint() {
        if (hintText == null) return;
        if (markingPhase) {
            String current = selectedNumber == -1 ? "未选择" : String.valueOf(selectedNumber);
            hintText.setText("已标记 " + countMarkedPlayers() + "/3    当前：" + current);
        } else if (trainingActive) {
            hintText.setText("记住目标数字的位置");
        } else if (!chosenNumbers.isEmpty()) {
            hintText.setText("本轮结束，可再次开始训练");
        } else {
            hintText.setText("消耗20点体力开始");
        }
    }
}
