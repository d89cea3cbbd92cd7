/*
 * Shows the player's relationship attributes and partner cards, and turns taps into changes in the
 * static game state held by GameData and Character. onCreate looks up the views, fills the
 * attribute bars and the card list, and wires the buttons; onResume rebuilds both so the screen
 * matches that state on each return. refreshGirlfriendList rebuilds the card container from
 * scratch on every call, and every date, confession, breakup and expand tap ends by calling it or
 * refreshAttributes again. Trait squares are drawn by bindTraitViews, and a tapped trait opens
 * showTraitInfo.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import lanvovan.footballerlifelite.Alert.EventAlert;

import lanvovan.footballerlifelite.Assist.AchievementAssist;
import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;

/**
 * Keeps no game data of its own; the only local state is the view references and the
 * candidatesExpanded flag, which controls whether candidate cards are listed next to a current
 * girlfriend.
 */
public class RelationActivity extends Activity {
    public Switch searchSwitch;//是否开启寻找伴侣功能的开关
    //UI组件
    //进度条与数值
    public ArrayList<ProgressBar> valueBars;
    /**
     * Parallel to valueBars: position i is the text showing the number for attribute i.
     */
    public ArrayList<TextView> valueTexts;
    /**
     * Emptied and refilled by refreshGirlfriendList; it holds the cards and the expand/collapse
     * text.
     */
    public LinearLayout container;
    public MaterialButton mainGameButton;

    // 标记候选名单是否展开
    public boolean candidatesExpanded = false;

    /**
     * Back opens MainGame with the extra "class" set to "RelationActivity", then finishes this
     * activity so it is not left under MainGame.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, MainGame.class);
        intent.putExtra("class","RelationActivity");
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        mainGameButton=findViewById(R.id.maingame);
        // 获取开关组件
        searchSwitch = findViewById(R.id.switch_search);
        
        // Must be assigned before refreshGirlfriendList runs below, because that method empties
        // and fills this container.
        container = findViewById(R.id.linear_girlfriend_container);
        // 球迷会按钮
        MaterialButton fallInLoveButton = findViewById(R.id.firstbutton);
        //属性栏
        valueBars=new ArrayList<ProgressBar>(){{
            add(findViewById(R.id.selflove));
            add(findViewById(R.id.attractiveness));
            add(findViewById(R.id.charm));
            add(findViewById(R.id.passion));
            add(findViewById(R.id.reliability));
            add(findViewById(R.id.coins));
            add(findViewById(R.id.breakup));
        }};//进度条
        valueTexts=new ArrayList<TextView>(){{
            add(findViewById(R.id.selfloveall));
            add(findViewById(R.id.attractivenessall));
            add(findViewById(R.id.charmall));
            add(findViewById(R.id.passionall));
            add(findViewById(R.id.reliabilityall));
            add(findViewById(R.id.coinsall));
            add(findViewById(R.id.breakupall));
        }};//数值

        // Both lists must be filled first, since refreshAttributes indexes them from 0 to 6.
        this.refreshAttributes();//刷新属性栏
        this.refreshGirlfriendList();
        //搜索伴侣
        // 初始化开关状态
        searchSwitch.setVisibility(View.VISIBLE);
        // The stored flag is applied before the listener is attached further down, so restoring it
        // here never calls setSearchEnabled or shows its toast.
        searchSwitch.setChecked(GameData.isGirlfriendSearchEnabled);
        if(GameData.isGirlfriendSearchEnabled){
            searchSwitch.setText("寻找伴侣开启中");
        }else{
            searchSwitch.setText("寻找伴侣已关闭");
        }

        // 开关监听器
        searchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every change of checked state, whether tapped or set in code later, passes through
            // setSearchEnabled, which writes GameData's flag and relabels the switch.
            setSearchEnabled(isChecked);
        });

        //点击球迷会按钮
        fallInLoveButton.setOnClickListener(view->{
            // Confirm dialog for the fan club; nothing changes unless the positive button is
            // pressed.
            EventAlert activityHintDialog = new EventAlert(this, true);
            TextView textView=new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setText("出席球迷举办的球迷会可以促进和球迷之间的关系，但是会消耗一定体力，是否参与？");
            activityHintDialog.setDetailView(textView);
            activityHintDialog.setConfirmOnClickListener(view2 -> {
                Log.d("MG.handler","0");
                // On confirm: 20 stamina is taken, fan relation rises by 1.0, the dialog closes
                // and the bars are redrawn.
                Character.setCurrentStamina(Character.getCurrentStamina()-20);
                Character.setFanRelation(Character.getFanRelation()+1.0);
                activityHintDialog.getAlertDialog().dismiss();
                this.refreshAttributes();
            });
            activityHintDialog.createAlert();
        });
        // Opens MainGame without the "class" extra and without finishing, unlike the back button.
        mainGameButton.setOnClickListener(view-> {
            Intent intent=new Intent(this,MainGame.class);
            this.startActivity(intent);
        });
    }
    @Override
    public void onResume(){
        // Both the list and the bars are rebuilt from the static state, since it may have changed
        // while this screen was paused.
        super.onResume();
        // 恢复女友列表
        this.refreshGirlfriendList();
        // If GameData's flag no longer matches the switch, the setChecked call below fires the
        // listener, so setSearchEnabled runs again and shows its toast.
        this.refreshAttributes();

        // 恢复开关状态
        searchSwitch.setChecked(GameData.isGirlfriendSearchEnabled);
        if(GameData.isGirlfriendSearchEnabled){
            searchSwitch.setText("寻找伴侣开启中");
        } else {
            searchSwitch.setText("寻找伴侣已关闭");
        }
    }

    // 刷新女友名单
    public final void refreshGirlfriendList() {
        // Every card is inflated fresh on each call, so views and click listeners from earlier
        // calls are dropped here.
        container.removeAllViews();

        // 如果当前有正式女友，显示正式女友
        if (GameData.girlfriend != null) {
            // The current girlfriend, if any, always gets the first card, above any candidates.
            View card = getLayoutInflater().inflate(R.layout.item_girlfriend_card, null);
            Girlfriend girlfriend = GameData.girlfriend;

            TextView nameText = card.findViewById(R.id.tv_name);
            TextView ageText = card.findViewById(R.id.tv_age);

            nameText.setText(girlfriend.getName() + "（正式女友）");
            ageText.setText(girlfriend.getBornYear() + "岁");

            ProgressBar barProgress = card.findViewById(R.id.pb_relation_percent);
            barProgress.setProgress(girlfriend.getDisplayTraitProgress());

            TextView traitText1 = card.findViewById(R.id.tv_trait_1);
            TextView traitText2 = card.findViewById(R.id.tv_trait_2);
            TextView traitText3 = card.findViewById(R.id.tv_trait_3);

            ArrayList<String> traits = girlfriend.getTraits();

            // 先同步显示与初始条件
            traitText1.setText("?");
            traitText2.setText("?");
            traitText3.setText("?");
            // bindTraitViews resets all three squares to "?" itself, then reveals as many traits
            // as the stored count allows.
            int revealedTraitCount = girlfriend.getRevealedTraitCount();
            bindTraitViews(traitText1, traitText2, traitText3, traits, revealedTraitCount);

            MaterialButton btnDate = card.findViewById(R.id.btn_date);
            MaterialButton btnConfess = card.findViewById(R.id.btn_confess);
            MaterialButton btnBreak=card.findViewById(R.id.btn_breakup);
            // 为正式女友设置约会按钮
            btnDate.setVisibility(View.VISIBLE);
            btnConfess.setVisibility(View.GONE);
            btnBreak.setVisibility(View.VISIBLE);

            // A date needs at least 20 stamina; happiness is capped at 100 and matchStatus floored
            // at 0, so happiness 99.0 becomes 100.0 and matchStatus 1 becomes 0.
            btnDate.setOnClickListener(v -> {
                if (Character.getCurrentStamina() >= 20) {
                    Character.setCurrentStamina(Character.getCurrentStamina() - 20);
                    Character.happiness = Math.min(100.0, Character.happiness + 2.0);
                    Character.matchStatus = Math.max(0, Character.matchStatus - 2);

                    // Progress is read before and after the increase so a crossed hundred can be
                    // detected.
                    int beforeProgress = girlfriend.getTraitProgress();
                    girlfriend.increaseTraitProgress(20);
                    int afterProgress = girlfriend.getTraitProgress();

                    // 刷新进度条
                    barProgress.setProgress(girlfriend.getDisplayTraitProgress());

                    // Stage is progress / 100; going from 180 to 200 moves the stage from 1 to 2,
                    // so two traits are revealed.
                    int beforeStage = beforeProgress / 100;
                    int afterStage = afterProgress / 100;

                    if (afterStage > beforeStage) {
                        // 刷新特质
                        bindTraitsOf(RelationActivity.this, traitText1, traitText2, traitText3, traits, afterStage);
                    }
                    // Sets WeeklyPeriod.weeksSinceLastDate to 0 through reflection; any exception is
                    // printed and the date still finishes.
                    try {
                        Field field = WeeklyPeriod.class.getDeclaredField("weeksSinceLastDate");
                        field.setAccessible(true);
                        field.set(null, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(RelationActivity.this, "约会消耗了20体力，提升了2点幸福度，但降低了2点比赛状态", Toast.LENGTH_LONG).show();
                    // Redraws the bars, since stamina and happiness just changed; the card itself
                    // is updated in place rather than rebuilt.
                    refreshAttributesOf(RelationActivity.this);
                } else {
                    Toast.makeText(RelationActivity.this, "体力不足，无法约会", Toast.LENGTH_SHORT).show();
                }
            });
            //为正式女友设置分手功能
            btnBreak.setOnClickListener(v->{
                // The girlfriend object is captured when the card is built; the dialog receives
                // that same object.
                showBreakupDialogFor(RelationActivity.this, girlfriend);
            });

            // Added before any candidate card, so the girlfriend stays at the top.
            container.addView(card);
        }

        // 如果没有正式女友，或者候选名单已展开，则显示候选名单
        if ((GameData.girlfriend == null || candidatesExpanded) && !GameData.girlfriendCandidates.isEmpty()) {
            // 当有正式女友时，只显示前4个候选女友，否则显示5个
            int displayLimit = (GameData.girlfriend != null) ? 4 : 5;
            // Candidates appear when there is no girlfriend or the list is expanded, and only if
            // the list is not empty; with a girlfriend at most 4 are shown, otherwise 5.
            int displayedCount = 0;

            // Cards follow the list order, so candidates past the limit, including ones appended
            // later, are not shown.
            for (Girlfriend candidate : GameData.girlfriendCandidates) {
                // 如果已显示足够的候选人，停止循环
                if (displayedCount >= displayLimit) {
                    break;
                }

                // Card fields are filled the same way as the girlfriend card above.
                View card = getLayoutInflater().inflate(R.layout.item_girlfriend_card, null);

                TextView nameText = card.findViewById(R.id.tv_name);
                TextView ageText = card.findViewById(R.id.tv_age);

                nameText.setText(candidate.getName());
                ageText.setText(candidate.getBornYear() + "岁");

                ProgressBar barProgress = card.findViewById(R.id.pb_relation_percent);
                barProgress.setProgress(candidate.getDisplayTraitProgress());

                TextView traitText1 = card.findViewById(R.id.tv_trait_1);
                TextView traitText2 = card.findViewById(R.id.tv_trait_2);
                TextView traitText3 = card.findViewById(R.id.tv_trait_3);

                ArrayList<String> traits = candidate.getTraits();

                // 初始化遮罩
                traitText1.setText("?");
                traitText2.setText("?");
                traitText3.setText("?");
                int revealedTraitCount = candidate.getRevealedTraitCount();
                bindTraitViews(traitText1, traitText2, traitText3, traits, revealedTraitCount);

                MaterialButton btnDate = card.findViewById(R.id.btn_date);
                MaterialButton btnConfess = card.findViewById(R.id.btn_confess);
                MaterialButton btnBreak=card.findViewById(R.id.btn_breakup);
                // 判断是否是正式女友
                if (candidate.isGirlfriend()) {
                    // A candidate still flagged as girlfriend gets date and breakup buttons and no
                    // confess button, like the card above.
                    btnDate.setVisibility(View.VISIBLE);
                    btnConfess.setVisibility(View.GONE);
                    btnBreak.setVisibility(View.VISIBLE);
                    // Same date logic as the girlfriend card, including the reflective reset of weeksSinceLastDate.
                    btnDate.setOnClickListener(v -> {
                        if (Character.getCurrentStamina() >= 20) {
                            Character.setCurrentStamina(Character.getCurrentStamina() - 20);
                            Character.happiness = Math.min(100.0, Character.happiness + 2.0);
                            Character.matchStatus = Math.max(0, Character.matchStatus - 2);

                            int beforeProgress = candidate.getTraitProgress();
                            candidate.increaseTraitProgress(20);
                            int afterProgress = candidate.getTraitProgress();

                            barProgress.setProgress(candidate.getDisplayTraitProgress());

                            int beforeStage = beforeProgress / 100;
                            int afterStage = afterProgress / 100;

                            if (afterStage > beforeStage) {
                                // 刷新特质
                                bindTraitsOf(RelationActivity.this, traitText1, traitText2, traitText3, traits, afterStage);
                            }
                            try {
                                Field field = WeeklyPeriod.class.getDeclaredField("weeksSinceLastDate");
                                field.setAccessible(true);
                                field.set(null, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(RelationActivity.this, "约会消耗了20体力，提升了2点幸福度，但降低了2点比赛状态", Toast.LENGTH_LONG).show();
                            refreshAttributesOf(RelationActivity.this);
                        } else {
                            Toast.makeText(RelationActivity.this, "体力不足，无法约会", Toast.LENGTH_SHORT).show();
                        }
                    });
                    btnBreak.setOnClickListener(v->{
                        // The breakup dialog works on this candidate object, not on
                        // GameData.girlfriend.
                        showBreakupDialogFor(RelationActivity.this, candidate);
                    });

                } else {
                    // An ordinary candidate can be dated or confessed to but not broken up with.
                    btnDate.setVisibility(View.VISIBLE);
                    btnConfess.setVisibility(View.VISIBLE);
                    btnBreak.setVisibility(View.GONE);

                    // Same stamina, happiness and progress rules as a girlfriend date, except that
                    // WeeklyPeriod.weeksSinceLastDate is left untouched.
                    btnDate.setOnClickListener(v -> {
                        if (Character.getCurrentStamina() >= 20) {
                            Character.setCurrentStamina(Character.getCurrentStamina() - 20);
                            Character.happiness = Math.min(100.0, Character.happiness + 2.0);
                            Character.matchStatus = Math.max(0, Character.matchStatus - 2);

                            int beforeProgress = candidate.getTraitProgress();
                            candidate.increaseTraitProgress(20);
                            int afterProgress = candidate.getTraitProgress();

                            barProgress.setProgress(candidate.getDisplayTraitProgress());

                            int beforeStage = beforeProgress / 100;
                            int afterStage = afterProgress / 100;

                            if (afterStage > beforeStage) {
                                bindTraitsOf(RelationActivity.this, traitText1, traitText2, traitText3, traits, afterStage);
                            }
                            Toast.makeText(RelationActivity.this, "约会消耗了20体力，提升了2点幸福度，但降低了2点比赛状态", Toast.LENGTH_LONG).show();
                            refreshAttributesOf(RelationActivity.this);
                        } else {
                            Toast.makeText(RelationActivity.this, "体力不足，无法约会", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Confessing always succeeds; trait progress only decides which extra
                    // achievements unlock.
                    btnConfess.setOnClickListener(v -> {
                        // 检查其他候选女友的特质进度
                        boolean isSecondGirlfriend = false;
                        // Stops at the first other candidate with progress of at least 300, which
                        // sets the flag for achievement 15.
                        for (Girlfriend gf : GameData.girlfriendCandidates) {
                            if (gf != candidate && gf.getTraitProgress() >= 300) {
                                isSecondGirlfriend = true;
                                break;
                            }
                        }

                        if (isSecondGirlfriend) {
                            new AchievementAssist().finishAchievement(this, 15);
                        }
                        // Achievement 16 unlocks when this candidate's own progress is at least
                        // 300.
                        if (candidate.getTraitProgress() >= 300) {
                            new AchievementAssist().finishAchievement(this, 16);
                        }

                        // The flag and GameData.girlfriend are set together, so later refreshes
                        // show this candidate as the girlfriend card.
                        Girlfriend previous = GameData.girlfriend;
                        if (previous != null && previous != candidate) {
                            previous.setGirlfriend(false);
                            if (!GameData.girlfriendCandidates.contains(previous)) {
                                GameData.girlfriendCandidates.add(previous);
                            }
                        }
                        candidate.setGirlfriend(true);
                        GameData.girlfriend = candidate;

                        // Writes element 5 of the attribute array to 8000, which refreshAttributes
                        // shows as 80; the honeymoon count is set to 10.
                        Character.getRelationAttributes()[5] = 8000;
                        candidate.setHoneymoonWeeksLeft(Girlfriend.HONEYMOON_DURATION); // 10周蜜月期

                        // 通过反射重置字段weeksSinceLastDate
                        try {
                            // Same reflective reset of WeeklyPeriod.weeksSinceLastDate as after a
                            // girlfriend date; failures are printed and ignored.
                            Field field = WeeklyPeriod.class.getDeclaredField("weeksSinceLastDate");
                            field.setAccessible(true);
                            field.set(null, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 从候选列表移除
                        GameData.girlfriendCandidates.remove(candidate);

                        // 关闭寻找伴侣功能
                        GameData.isGirlfriendSearchEnabled = false;
                        // If the switch was on, this call fires its listener, which again clears
                        // the flag and shows the "closed" toast.
                        searchSwitch.setChecked(false);
                        searchSwitch.setText("寻找伴侣已关闭");
                        candidatesExpanded = false;
                        // Collapsing first means the rebuilt list shows only the new girlfriend
                        // card plus the expand text if any candidates remain.
                        refreshGirlfriendList();
                        refreshAttributes();

                        Toast.makeText(RelationActivity.this, "你们成为了正式情侣！", Toast.LENGTH_SHORT).show();
                        // Achievement 7 is unlocked on every confession, after the list is
                        // rebuilt.
                        new AchievementAssist().finishAchievement(this, 7);
                    });
                }

                container.addView(card);
                // Only cards actually added count toward displayLimit.
                displayedCount++;
            }
        }

        // 有候选女友时显示展开/收起入口
        if (!GameData.girlfriendCandidates.isEmpty()) {
            // Added after all cards whenever the candidate list is non-empty, even when no
            // candidate card is shown.
            TextView expandTextView = new TextView(this);
            expandTextView.setText(candidatesExpanded ? "点击收起候选女友" : "点击展开候选女友");
            expandTextView.setGravity(Gravity.CENTER);
            expandTextView.setTextColor(getResources().getColor(R.color.colorAccent));
            expandTextView.setTextSize(14);
            expandTextView.setPadding(0, 10, 0, 10);
            expandTextView.setOnClickListener(v -> {
                // Flips the flag and rebuilds the whole container, which brings this text back
                // with the other label.
                candidatesExpanded = !candidatesExpanded;
                refreshGirlfriendList(); // 重新刷新列表
            });
            container.addView(expandTextView);
        }
    }

    // 绑定特质显示与事件
    public static void bindTraitsOf(RelationActivity that, TextView traitText1, TextView traitText2, TextView traitText3, ArrayList traits, int revealedTraitCount) {
        // Static forwarder used by the date handlers; the last argument is the stage number, used
        // as the count of revealed traits.
        that.bindTraitViews(traitText1, traitText2, traitText3, traits, revealedTraitCount);
    }

    // 分手按钮弹窗
    public static void showBreakupDialogFor(RelationActivity that, Girlfriend girlfriend){
        // Static forwarder to showBreakupDialog on the given instance.
        that.showBreakupDialog(girlfriend);
    }

    /**
     * Reads the given instance's expand flag.
     */
    public static boolean isCandidatesExpanded(RelationActivity that) {
        return that.candidatesExpanded;
    }

    /**
     * Sets the flag and returns the value passed in; the list is not rebuilt, so the caller must
     * call refreshGirlfriendList to show the change.
     */
    public static boolean setCandidatesExpanded(RelationActivity that, boolean expanded) {
        that.candidatesExpanded = expanded;
        return expanded;
    }

    /**
     * Static forwarder that rebuilds the card list of the given instance.
     */
    public static void refreshGirlfriendListOf(RelationActivity that) {
        that.refreshGirlfriendList();
    }

    // 弹窗解释特质
    public final void showTraitInfo(String value) {
        // Opens a dialog with no positive action, showing the trait name and its effect text.
        EventAlert traitInfoDialog = new EventAlert(this, true);
        TextView traitExplanation = new TextView(this);
        traitExplanation.setGravity(Gravity.CENTER);
        traitExplanation.setTextSize(12);

        String traitDescription = "";
        // Matches the trait string exactly; any string not listed falls through to the
        // unknown-trait text.
        switch (value) {
            case "专一":
                traitDescription = "未开启寻找女友功能时每周+0.5幸福度+1女友关系，开启寻找女友功能时每周-0.5幸福度-1女友关系";
                break;
            case "冷淡":
                traitDescription = "每周-1幸福度";
                break;
            case "热情":
                traitDescription = "每周+1幸福度";
                break;
            case "表现欲":
                traitDescription = "花边新闻增加50%概率";
                break;
            case "贤内助":
                traitDescription = "花边新闻减少50%概率";
                break;
            case "大手大脚":
                traitDescription = "金钱每周-当前0.1%";
                break;
            case "理财高手":
                traitDescription = "金钱每周+当前0.1%";
                break;
            default:
                traitDescription = "未知特性";
        }

        traitExplanation.setText(value + "：" + traitDescription);
        traitInfoDialog.setDetailView(traitExplanation);
        traitInfoDialog.createAlert();
    }

    //设置伴侣搜索功能开关
    public final void setSearchEnabled(boolean isChecked){
        // Only writes GameData's flag and updates the label and toast; the weekly cost mentioned
        // in the toast is charged elsewhere.
        if (isChecked) {
            // 开启功能
            GameData.isGirlfriendSearchEnabled = true;
            Toast.makeText(this,"已开启寻找女友功能，之后每周将消耗声望*20的金钱",Toast.LENGTH_LONG).show();
            searchSwitch.setText("寻找伴侣开启中");
        } else {
            // 关闭功能
            GameData.isGirlfriendSearchEnabled = false;
            Toast.makeText(this, "已关闭寻找女友功能", Toast.LENGTH_SHORT).show();
            searchSwitch.setText("寻找伴侣已关闭");
        }
    }
    /**
     * Static forwarder to setSearchEnabled.
     */
    public static void applySearchSwitch(RelationActivity that, boolean isChecked){
        that.setSearchEnabled(isChecked);
    }
    /**
     * 刷新：关系属性栏
     */
    public final void refreshAttributes(){
        // The first six attributes share one loop; the seventh is handled in the same way after
        // it.
        for (int i = 0; i < 6; i++) {//第i个属性
            // Attributes are stored scaled by 100: a value of 4567 gives progress 45 and text
            // "45", or "45.7" when both decimal settings are on.
            int value = (int) (Character.getRelationAttributes()[i] / 100.0);
            valueBars.get(i).setProgress(value);
            //两个设置都开启时显示一位小数
            if(MatchSettings.SHOW_DECIMAL_PLACES &&MatchSettings.DEBUG_MODE) {
                valueTexts.get(i).setText(String.format("%.1f",Character.getRelationAttributes()[i]/100.0));
            }
            else{
                valueTexts.get(i).setText(String.valueOf(value));
            }
        }
        //第7个属性
        int value = (int) (Character.getRelationAttributes()[6] / 100.0);
        // Attribute 6 uses the same scaling and the same decimal rule as the loop above.
        valueBars.get(6).setProgress(value);
        if(MatchSettings.SHOW_DECIMAL_PLACES &&MatchSettings.DEBUG_MODE) {
            valueTexts.get(6).setText(String.format("%.1f",Character.getRelationAttributes()[6]/100.0));
        }else{
            valueTexts.get(6).setText(String.valueOf(value));
        }
    }
    /**
     * Static forwarder used by the date handlers to redraw the bars.
     */
    public static void refreshAttributesOf(RelationActivity that){
        that.refreshAttributes();
    }
    // 绑定特质，revealedTraitCount决定显示几个特质
    public final void bindTraitViews(TextView traitText1, TextView traitText2, TextView traitText3, ArrayList<String> traits,int revealedTraitCount) {
        // Starts from a fully hidden square: "?" text, default background, white text and no click
        // action, so squares from an earlier, higher stage cannot keep old content.
        traitText1.setText("?");
        traitText2.setText("?");
        traitText3.setText("?");

        traitText1.setBackground(getResources().getDrawable(R.drawable.trait_square_bg));
        traitText2.setBackground(getResources().getDrawable(R.drawable.trait_square_bg));
        traitText3.setBackground(getResources().getDrawable(R.drawable.trait_square_bg));

        traitText1.setTextColor(getResources().getColor(android.R.color.white));
        traitText2.setTextColor(getResources().getColor(android.R.color.white));
        traitText3.setTextColor(getResources().getColor(android.R.color.white));

        // Clearing the listeners matters when bindTraitsOf rebinds squares that already had
        // handlers.
        traitText1.setOnClickListener(null);
        traitText2.setOnClickListener(null);
        traitText3.setOnClickListener(null);

        // 根据当前进度显示相应数量的特质
        if (revealedTraitCount > 0) {//已显示1条特质
            // If the count allows a square but the list is shorter, "-" is shown instead; count 2
            // with one trait gives the trait, "-" and "?".
            if (traits.size() >= 1) {
                traitText1.setText(traits.get(0));
                applyTraitBackground(traitText1, traits.get(0));
                // The listener holds the list and reads the trait only when tapped.
                traitText1.setOnClickListener(v -> onFirstTraitClicked(traits, v));
            } else {
                traitText1.setText("-");
            }
        }

        if (revealedTraitCount > 1) {//已显示2条特质
            if (traits.size() >= 2) {
                traitText2.setText(traits.get(1));
                applyTraitBackground(traitText2, traits.get(1));
                traitText2.setOnClickListener(v -> onSecondTraitClicked(traits, v));
            } else {
                traitText2.setText("-");
            }
        }

        if (revealedTraitCount > 2) {//已显示3条特质
            if (traits.size() >= 3) {
                traitText3.setText(traits.get(2));
                applyTraitBackground(traitText3, traits.get(2));
                traitText3.setOnClickListener(v -> onThirdTraitClicked(traits, v));
            } else {
                traitText3.setText("-");
            }
        }
    }

    // 点击第一个特质
    public final void onFirstTraitClicked(ArrayList<String> traits, View v) {
        // Each click handler reads a fixed position, which exists because a listener is only
        // attached when the list holds that position.
        showTraitInfo(traits.get(0));
    }

    // 点击第二个特质
    public final void onSecondTraitClicked(ArrayList<String> traits, View v) {
        showTraitInfo(traits.get(1));
    }

    // 点击第三个特质
    public final void onThirdTraitClicked(ArrayList<String> traits, View v) {
        showTraitInfo(traits.get(2));
    }

    // 根据特质设置背景
    public final void applyTraitBackground(TextView view, String trait) {
        // Four traits get the green background and three get red; any other trait keeps the
        // default background set in bindTraitViews.
        if ("贤内助".equals(trait) || "热情".equals(trait) ||
                "理财高手".equals(trait) || "专一".equals(trait)) {
            view.setBackground(getResources().getDrawable(R.drawable.trait_square_bg_green));
        } else if ("表现欲".equals(trait) || "冷淡".equals(trait) || "大手大脚".equals(trait)) {
            view.setBackground(getResources().getDrawable(R.drawable.trait_square_bg_red));
        }
    }

    // 分手确认对话框
    public final void showBreakupDialog(Girlfriend girlfriend) {
        // With no girlfriend object, a toast is shown and both views are rebuilt instead of
        // opening the dialog.
        if (girlfriend == null) {
            Toast.makeText(this, "当前没有正式女友", Toast.LENGTH_SHORT).show();
            refreshGirlfriendList();
            refreshAttributes();
            return;
        }
        EventAlert breakupDialog = new EventAlert(this, true);
        TextView confirmTextView = new TextView(this);
        confirmTextView.setGravity(Gravity.CENTER);
        confirmTextView.setTextSize(12);
        confirmTextView.setText("分手后会降低幸福度，且可能会被媒体报道，确定要分手吗？");
        breakupDialog.setDetailView(confirmTextView);

        // Everything below runs only when the breakup is confirmed.
        breakupDialog.setConfirmOnClickListener(view -> {
            // 降低幸福度
            Character.happiness = Math.max(0.0, Character.happiness - 10.0);

            // 将当前正式女友移回候选名单
            String formerName = girlfriend.getName();

            // The girlfriend is appended to the end of the candidate list, so it may fall past the
            // display limit.
            GameData.girlfriend = null;
            girlfriend.setGirlfriend(false);
            GameData.girlfriendCandidates.add(girlfriend);

            // 关系进度设为0
            Character.getRelationAttributes()[5] = 0;

            // 解锁成就
            new AchievementAssist().finishAchievement(this, 8);

            // 随机花边新闻
            int probability = new Random().nextInt(100);
            // nextInt(100) gives 0 to 99, so a breakupNewsProbability of 30 sets the MainGame
            // event flag and name on 30 of 100 outcomes; otherwise both are cleared.
            if (probability < GameData.breakupNewsProbability) {
                GameData.shouldShowBreakupEventInMainGame = true;
                GameData.recentBreakupGirlfriendName = formerName;
                // Both branches add 500 (5 points on the 0-10000 scale) to element 6, capped at
                // 10000; only the event flag and the stored name depend on the roll.
                Character.getRelationAttributes()[6] = Math.min(10000, Character.getRelationAttributes()[6] + 500);
            } else {
                GameData.shouldShowBreakupEventInMainGame = false;
                GameData.recentBreakupGirlfriendName = "";
                Character.getRelationAttributes()[6] = Math.min(10000, Character.getRelationAttributes()[6] + 500);
            }

            // 更新界面
            refreshGirlfriendList();
            // The list and bars are rebuilt before the dialog is dismissed and the toast is shown.
            refreshAttributes();

            breakupDialog.getAlertDialog().dismiss();
            Toast.makeText(this, "你们分手了，幸福度减少了10点", Toast.LENGTH_LONG).show();
        });

        breakupDialog.createAlert();
    }
}
