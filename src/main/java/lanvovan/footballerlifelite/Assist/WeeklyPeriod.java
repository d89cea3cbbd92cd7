/*
 * Runs the game's weekly cycle for the player's career. weekStart advances the calendar, runs the
 * week's random events (sponsors, transfers, girlfriend candidates and dates), records this week's
 * own fixtures, then calls weekPeriodCheck to pick the player's next unfinished match.
 * weekPeriodNextStep goes through a trophy phase and then a league phase, simulating the rest of a
 * phase's fixtures only once the player has no unfinished match left in it. weekEnd pays salary,
 * counts down suspensions, opens competitions whose entrants are settled and starts new seasons;
 * refreshStatus redraws the news feed and applies training and trait buffs. All state is shared
 * through static fields on GameData, Character, Buff and MainGame.weekPeriod, so the order of
 * calls matters.
 */
package lanvovan.footballerlifelite.Assist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taptap.sdk.core.TapTapEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Alert.EventAlert;
import lanvovan.footballerlifelite.Alert.NewsAlert;
import lanvovan.footballerlifelite.Assist.Fixture.AttendanceHelper;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.Fixture.TournamentScheduler;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Event.SpecialEvents;
import lanvovan.footballerlifelite.Match.AutoMatch;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Award;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.Sponsor;
import lanvovan.footballerlifelite.Subject.TransferOffer;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.WeekInfo;

/**
 * Stateless apart from static fields: every method is static and reads or writes the shared game
 * state directly, so nothing here is tied to an instance.
 */
public class WeeklyPeriod {
    static AutoMatch autoMatch = new AutoMatch();
    static WeekInfo weekInfo;
    /**
     * Display labels indexed by a status number: index 0 no match, 1 enter match, 2 skip match.
     */
    public static String[] nextMatchStatus = {"无比赛", "进入比赛", "跳过比赛"};
    public static String[] nextTransferStatus = {"转会窗关闭"};
    // 记录从上次约会到现在的星期数
    public static int weeksSinceLastDate = 0;

    /**
     * Opens a new week. The calendar is advanced first, so every later step (fixture lookup,
     * transfer window, autosave) sees the new absolute week. With AUTO_WEEK on, only the calendar,
     * analytics and autosave run; events and match selection are skipped.
     */
    public static void weekStart(Activity activity) {
        //update week info
        if (Date.week < 52) {
            // Weeks run 1 to 52. From week 51 this gives 52, and the next call takes the else
            // branch.
            ++Date.week;
        } else {
            // Year rollover: week 52 becomes week 1 of the next year, and the contract loses one
            // year, e.g. a length of 3 becomes 2. Only the rollover reduces the contract, so its
            // length counts years.
            Date.week = 1;
            ++Date.year;
            Character.contract.setContractLength(Character.contract.getContractLength() - 1);
        }

        Log.d("WeeklyPeriod", "WeeklyPeriod[59] | ----- week " + Date.getAbsoluteWeek() + " start -----");
        
        // Clean up finished trophy matches from weekRemainTrophyMatchIds at the start of each week
        cleanupFinishedTrophyMatches();

        // Analytics are sent only outside debug mode. If a put fails, the partly filled object is
        // still logged.
        if (!Setting.DEBUG_MODE) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("basic_year", ConstantUtil.BASIC_YEAR);
                jsonObject.put("absolute_week", Date.getAbsoluteWeek());

                jsonObject.put("attack", Character.getSelfAttack());
                jsonObject.put("defense", Character.getSelfDefense());
                jsonObject.put("speed", Character.getSelfSpeed());
                jsonObject.put("strength", Character.getSelfStrength());
                jsonObject.put("skill", Character.getSelfSkill());
                jsonObject.put("pass", Character.getSelfPass());
            } catch (Exception e) {
                e.printStackTrace();
            }

            TapTapEvent.logEvent("new_week", jsonObject);
        }

        // The order below matters. The sponsor and transfer steps may raise the MainGame triggers
        // that refreshStatus later clears. isHaveMatch must fill the remaining-match records
        // before weekPeriodCheck reads them. New candidates are added before
        // checkGirlfriendEvents, so one met this week can already leave in the same week.
        if (!Setting.AUTO_WEEK) {
            Log.d("stamina", "maxStamina： " + Character.maxStamina + " currentStamina： " + Character.getCurrentStamina());
            
            //newTransferTrigger
            if (NewsAssist.newTransferTrigger) {
                NewsAssist.newTransferTrigger = false;
            }
            
            // 检查特殊事件
            SpecialEvents specialEvents = new SpecialEvents();
            // A new SpecialEvents object is made each week, so any state it keeps does not carry
            // over between weeks.
            specialEvents.checkSpecialEvents(activity);
            
            //sponsor
            updateSponsor(DBHelper.loadSponsor());

            //match info
            isHaveMatch();

            //transfer window
            updateTransferWindow();

            // 检查女友候选人
            checkGirlfriendCandidate(activity);

            // 检查女友事件
            checkGirlfriendEvents(activity);
            
            // 更新女友特性进度
            updateGirlfriendTraitProgress();

            // 检查女友约会状态
            checkGirlfriendDateStatus(activity);

            // 应用女友的每周buff
            applyGirlfriendWeeklyBoost();

            //match start
            MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.TROPHY;
            // weekPeriod was just set to TROPHY, so the match search starts with trophy fixtures
            // and only reaches league fixtures once no trophy match is left for the player.
            weekPeriodCheck(activity);
        }

        Log.d("WeeklyPeriod", "WeeklyPeriod[74] | --- week " + Date.getAbsoluteWeek() + " start stage end ---");

        // Autosave runs even in AUTO_WEEK mode. A failed save is only logged and does not stop the
        // week.
        if (Setting.AUTO_SAVE) {
            try {
                GameDataIO.saveGame(activity, Setting.AUTO_SAVE_SLOT);
                Log.d("AutoSave", "WeeklyPeriod[weekStart] | 自动保存到槽位 " + Setting.AUTO_SAVE_SLOT + " 成功");
            } catch (Exception e) {
                Log.e("AutoSave", "WeeklyPeriod[weekStart] | 自动保存失败", e);
            }
        }
        
        Log.d("Performance", String.format("WeeklyPeriod[1097] | WeeklyPeriod.weekStart completed"));

    }

    /**
     * 更新女友特性进度
     */
    private static void updateGirlfriendTraitProgress() {
        // 更新所有女友候选人的特性进度
        for (Girlfriend candidate : GameData.girlfriendCandidates) {
            // Every candidate gains 5 trait progress per week, including one met this week.
            // Candidates removed later in the same week keep nothing.
            candidate.increaseTraitProgress(5); // 每周增加5点特性进度
        }
        
        // 如果有固定女友且在蜜月期，减少蜜月期计数
        if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
            // The honeymoon counter is decreased only while isInHoneymoon reports true, so it
            // ticks once per week until the honeymoon ends.
            GameData.girlfriend.decreaseHoneymoonWeek();
        }
    }

    /**
     * 应用女友的每周buff
     */
    private static void applyGirlfriendWeeklyBoost() {
        // 重置所有女友相关的buff
        Buff.happinessBoost = 0;
        // All three boosts are zeroed before being reassigned. Without a girlfriend they stay 0,
        // so a breakup leaves no boost from the previous week.
        Buff.matchStatusBoost = 0;
        Buff.staminaBoost = 0;

        // 如果有女友，应用其基础buff
        if (GameData.girlfriend != null) {
            // The girlfriend's base boosts are set first. Buff.applyGirlfriendTraitEffects runs
            // after them, so trait effects are applied on top of these values and not overwritten
            // by them.
            Buff.happinessBoost = GameData.girlfriend.getHappinessBoost();
            Buff.matchStatusBoost = GameData.girlfriend.getMatchStatusBoost();
            Buff.staminaBoost = GameData.girlfriend.getStaminaBoost();
        }

        // 应用女友特性的详细效果
        Buff.applyGirlfriendTraitEffects();
    }

    /**
     * 检查是否有新的女友候选人
     */
    private static void checkGirlfriendCandidate(Activity activity) {
        // 如果找女友功能未开启，不会遇到女友候选人
        if (!GameData.isGirlfriendSearchEnabled) {
            // With searching turned off, no candidates appear at all, whatever the probability.
            return;
        }

        // 如果当前有女友候选人+固定女友总数已经达到5人，不再添加新的候选人
        int totalGirlfriends = (GameData.girlfriend != null ? 1 : 0) + GameData.girlfriendCandidates.size();
        // The cap of 5 counts the current girlfriend plus all candidates. With a girlfriend and 4
        // candidates, nothing is added.
        if (totalGirlfriends >= 5) {
            return;
        }

        // 根据概率决定是否遇到女友候选人
        Random random = new Random();
        int newCandidatesCount = 0;
        // A hit on the probability roll does not guarantee a new candidate, because the count
        // drawn below can be 0.
        if (Odds.Odds_100(GameData.girlfriendCandidateProbability)) {
            // 随机生成最多2个新的女友候选人，但总数不能超过5人
            int maxNewCandidates = Math.min(2, 5 - totalGirlfriends);
            // The cap is the smaller of 2 and the room left under 5, and nextInt is exclusive.
            // With a total of 4 the cap is 1 and the draw is 0 or 1. With a total of 2 the cap is
            // 2 and the draw is 0, 1 or 2.
            newCandidatesCount = random.nextInt(maxNewCandidates + 1); // 0到maxNewCandidates个新候选人
            for (int i = 0; i < newCandidatesCount; i++) {
                Girlfriend candidate = new Girlfriend();
                // nextInt(10) gives 0 to 9, so the value passed to setBornYear is between 18 and
                // 27.
                candidate.setBornYear(random.nextInt(10) + 18); // 18-27岁
                GameData.girlfriendCandidates.add(candidate);
            }
        }

        // The count is copied into a final local so the Runnable below can use it. The dialog is
        // posted to the UI thread because this method may run off it.
        final int finalNewCandidatesCount = newCandidatesCount;
        if (newCandidatesCount > 0) {
            // The alert is shown only when at least one candidate was actually added.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventAlert eventAlert = new EventAlert(activity, false);
                    TextView textView = new TextView(activity);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    textView.setText("本周你遇到了" + finalNewCandidatesCount + "位心动的女士，你们或许有更进一步的机会……");
                    eventAlert.setDetailView(textView);
                    eventAlert.setConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eventAlert.getAlertDialog().dismiss();
                        }
                    });
                    eventAlert.createAlert();
                }
            });
        }
    }

    /**
     * 检查女友相关事件
     */
    private static void checkGirlfriendEvents(Activity activity) {
        Random random = new Random();

        // An explicit iterator is used so candidates can be removed while looping. Calling remove
        // on the list inside a for-each would throw ConcurrentModificationException.
        Iterator<Girlfriend> iterator = GameData.girlfriendCandidates.iterator();
        while (iterator.hasNext()) {
            Girlfriend candidate = iterator.next();
            // 只检查尚未成为女友的候选人
            if (!candidate.isGirlfriend()) { 
                // Each candidate who is not yet a girlfriend leaves with
                // girlfriendDisappearanceProbability percent, rolled separately. With 30 and three
                // candidates, each has its own 30% chance.
                if (random.nextInt(100) < GameData.girlfriendDisappearanceProbability) {
                    // 女友候选人离开
                    iterator.remove();
                }
            }
        }
        
        // 检查被抓现行事件
        if (GameData.girlfriend != null && GameData.isGirlfriendSearchEnabled && random.nextInt(100) < GameData.cheatingDiscoveryProbability) {
            // 使用AttributeChangeUtil获取被抓现行事件的属性变化
            List<AttributeChangeUtil.AttributeChange> changes = AttributeChangeUtil.getEventChanges(
                AttributeChangeUtil.EventType.CHEATING_DISCOVERY);
            
            // 应用属性变化
            for (AttributeChangeUtil.AttributeChange change : changes) {
                // Change values are scaled by 100 for relation attributes, which are capped
                // between 0 and 10000. Happiness takes the raw value. For example, a change of 0.1
                // removes 10 relation points but only 0.1 happiness.
                switch (change.getAttributeName()) {
                    case "主教练关系":
                        // For every attribute except media, only negative changes are applied; a
                        // positive change for these names is ignored.
                        if(!change.isPositive()) Character.getRelationAttributes()[2] = Math.max(0, Character.getRelationAttributes()[2]-(int)(change.getChangeValue() * 100));
                        break;
                    case "队友关系":
                        if(!change.isPositive()) Character.getRelationAttributes()[4] = Math.max(0, Character.getRelationAttributes()[4]-(int)(change.getChangeValue() * 100));
                        break;
                    case "女友关系":
                        if(!change.isPositive()) Character.getRelationAttributes()[5] = Math.max(0, Character.getRelationAttributes()[5]-(int)(change.getChangeValue() * 100));
                        break;
                    case "高层关系":
                        if(!change.isPositive()) Character.getRelationAttributes()[0] = Math.max(0, Character.getRelationAttributes()[0]-(int)(change.getChangeValue() * 100));
                        break;
                    case "媒体关系":
                        // Media is the only attribute that can rise here. It is capped at 10000 on
                        // the way up and 0 on the way down.
                        if(change.isPositive()) Character.getRelationAttributes()[6] = Math.min(10000, Character.getRelationAttributes()[6]+(int)(change.getChangeValue() * 100));
                        else Character.getRelationAttributes()[6] = Math.max(0, Character.getRelationAttributes()[6]-(int)(change.getChangeValue() * 100));
                        break;
                    case "幸福度":
                        // Happiness is capped at 0 here. Elsewhere, updateNewSeason uses a
                        // happiness of 0 or less to retire the player.
                        if(!change.isPositive()) Character.happiness = Math.max(0, Character.happiness-change.getChangeValue());
                        break;
                    case "球迷关系":
                        if(!change.isPositive()) Character.getRelationAttributes()[3] = Math.max(0, Character.getRelationAttributes()[3]-(int)(change.getChangeValue() * 100));
                        break;
                }
            }
            News news = new News();
            news.setCategory("事件");
            news.setNews("你的女友" + GameData.girlfriend.getName() + "对你继续寻找其他女孩的行为感到不满，你们之间产生了矛盾。近日，有媒体拍到了你和候选女友约会的照片，此事在玩家引起了热议。虽然你并未承认，但各种猜测和指责已经铺天盖地。作为公众人物，私生活受到关注在所难免，但这种事件无疑会对你的形象和人际关系造成影响。");
            news.setPicture("pic_quarrel");

            // The new entry's key is one more than the current size, so with keys 1 to n it is
            // stored as n + 1.
            GameData.news.put(GameData.news.size() + 1, news);
            // 触发图片新闻弹窗
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewsAlert.showCheatingDiscoveryNews(activity);
                }
            });
        }

        // 检查女友特性相关效果
        if (GameData.girlfriend != null) {
            // 专一特性：如果启用找女友功能，降低幸福度和女友关系
            if (GameData.girlfriend.getTraits().contains("专一")) {
                // A girlfriend with the 专一 trait changes happiness by 0.5 and affection by 1 every
                // week. Both go down while searching is on and up while it is off, with affection
                // capped at 0 and 100 and happiness at 0 and 100.
                if (GameData.isGirlfriendSearchEnabled) {
                    Character.happiness = Math.max(0, Character.happiness - 0.5);
                    GameData.girlfriend.setAffectionLevel(Math.max(0, GameData.girlfriend.getAffectionLevel() - 1));
                } else {
                    Character.happiness = Math.min(100, Character.happiness + 0.5);
                    GameData.girlfriend.setAffectionLevel(Math.min(100, GameData.girlfriend.getAffectionLevel() + 1));
                }
            }

        }
    }

    /**
     * 检查约会状态
     */
    private static void checkGirlfriendDateStatus(Activity activity) {
        // Without a girlfriend the counter is not increased, so weeks spent single do not count
        // towards the penalty.
        if (GameData.girlfriend == null) return;

        // 记录星期数
        weeksSinceLastDate++;
        // 如果超过5个星期没有约会，女友关系可能降低
        if (weeksSinceLastDate >= 5) {
            // 20%概率触发
            if (new Random().nextInt(100) < 20) {
                // From the fifth week on, each week has a 20% chance of the penalty, and the
                // counter is not reset here. The girlfriend relation, index 5, loses 1000 raw
                // points, which the dialog shows as 10 because relation values are stored at 100
                // times their displayed size.
                Character.getRelationAttributes()[5] = Math.max(0, Character.getRelationAttributes()[5] - 1000);
                News news = new News();
                news.setCategory("事件");
                news.setNews("由于长时间没有约会，你的女友" + GameData.girlfriend.getName() + "对你有些不满。");
                GameData.news.put(GameData.news.size() + 1, news);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventAlert eventAlert = new EventAlert(activity, false);
                        TextView textView = new TextView(activity);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(12);
                        textView.setText("由于长时间没有约会，你的女友" + GameData.girlfriend.getName() + "对你有些不满，女友关系减少了10点。");
                        eventAlert.setDetailView(textView);
                        eventAlert.setConfirmOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                eventAlert.getAlertDialog().dismiss();
                            }
                        });
                        eventAlert.createAlert();
                    }
                });
            }
        }
    }

    /**
     * Closes the week. Salary and suspensions are settled first, then competitions are advanced:
     * knockout schedules, opening competitions whose entrants are complete, and season renewal.
     * Event money buffs are cleared last.
     */
    public static void weekEnd() {
        Log.d("WeeklyPeriod", String.format("WeeklyPeriod[78] | --- %d week end stage start ---", Date.getAbsoluteWeek()));
        // Sets the phase to END before anything else, so the week-end steps run with the phase
        // already marked as finished.
        MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.END;

        // addBuff runs only in manual weeks, but salary is paid every week regardless of
        // AUTO_WEEK.
        if (!Setting.AUTO_WEEK) {
            //buff
            Buff buff = new Buff();
            buff.addBuff();
        }

        //earn salary
        Character.money += Character.contract.getWeekSalary();

        // The player's injury counter drops by 1 per week and stops at 0. renewSuspensionOfInjury
        // below counts down the stored rows separately.
        if (Character.suspensionCuzOfInjury != 0) {
            --Character.suspensionCuzOfInjury;
            Log.d("injury", "injury-1 current injury " + Character.suspensionCuzOfInjury);
        }
        // Days at the current club increase by 7 each week.
        Character.joinCurrentClubDay += 7;

        //check injury suspension
        renewSuspensionOfInjury();

        //洲际赛开始
        FixtureAssist.continentCompetitionStartCheck();

        //赛季更新
        ArrayList<Integer> countryList = new ArrayList<>();
        HashSet<Integer> renewCompetitionList = new HashSet<>();

        // Knockout schedules are updated only for competitions that are not finished and not in a
        // group stage. updateKnockoutStageAdvancingTeams also skips double-round stages.
        for (int competitionId : DBHelper.loadNotFinishedCompetitions()) {
            Competition competition = JSONHelper.loadCompetitionById(competitionId);
            if (!competition.isGroupStage()) {
                updateKnockoutStageAdvancingTeams(competitionId);
            }
        }

        // For competitions that are not yet open: each stage listed for the competition whose
        // isNeedUpdate is set has its attendance refreshed. Once the attendance is full, the
        // parent competition row is marked isOpen = 1 and that stage is updated. Without stages,
        // the competition itself is checked and moved to its next stage.
        for (int competitionId : DBHelper.loadNotOpenAndFinishedCompetitions()) {
            Competition trophy = JSONHelper.loadCompetitionById(competitionId);
            if (!trophy.getMatchStage().isEmpty()) {
                for (int trophyId : trophy.getMatchStageList()) {
                    Competition trophy1 = DBHelper.loadCompetition(trophyId);
                    if (trophy1.isNeedUpdate()) {
                        AttendanceHelper.renewCompetitionAttendances(trophyId);
                        if (FixtureAssist.isTrophyAttendanceFullOfTrueTeam(trophy1)) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("isOpen", 1);
                            // The isOpen flag is written to the parent competition id, not the
                            // stage id. The cache entry for that id is cleared right after the
                            // write.
                            DBHelper.getMainDB().update("competitions", contentValues, "id=?", new String[]{String.valueOf(competitionId)});
                            JSONHelper.clearTrophyCache(competitionId);
                            FixtureAssist.updateTrophy(trophyId);
                            Log.d("competition", String.format("FixtureAssist[405] | %d can start", competitionId));
                        }
                    }
                }
            } else {
                // Same opening check for a competition without stages, except that the next stage
                // comes from updateNextCompetitionStage.
                AttendanceHelper.renewCompetitionAttendances(competitionId);
                if (FixtureAssist.isTrophyAttendanceFullOfTrueTeam(trophy)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("isOpen", 1);
                    DBHelper.getMainDB().update("competitions", contentValues, "id=?", new String[]{String.valueOf(competitionId)});
                    JSONHelper.clearTrophyCache(competitionId);
                    FixtureAssist.updateNextCompetitionStage(trophy);
                    Log.d("competition", String.format("FixtureAssist[417] | %d can start", competitionId));
                }
            }
        }

        // Debug模式跳过国家判断直接更新新赛季
        if (Setting.DEBUG_MODE && Setting.SKIP_COUNTRY_CHECK) {
            Log.d("WeeklyPeriod", "WeeklyPeriod[506] | SKIP_COUNTRY_CHECK enabled, calling updateNewSeason directly");
                        
            // Debug path: every finished root competition is renewed, including several from the
            // same country in one week.
            for (int competitionId : DBHelper.loadNeedUpdateRootCompetitions()) {
                Competition rootCompetition = JSONHelper.loadCompetitionById(competitionId);
                if(rootCompetition.isFinished()){
                    renewCompetitionList.add(competitionId);
                    if (!countryList.contains(rootCompetition.getCountryId())) {
                        countryList.add(rootCompetition.getCountryId());
                    }
                }
            }
        } else {
            // Normal path: only the first finished root competition from each country is renewed
            // in a given week. If country 3 has two finished roots, the second waits for a later
            // week.
            for (int competitionId : DBHelper.loadNeedUpdateRootCompetitions()) {
                Competition rootCompetition = JSONHelper.loadCompetitionById(competitionId);
                if (rootCompetition.isFinished() && !countryList.contains(rootCompetition.getCountryId())) {
                    countryList.add(rootCompetition.getCountryId());
                    renewCompetitionList.add(competitionId);
                }
            }
        }
        
        // updateNewSeason is called only when at least one finished root competition was found.
        if (!renewCompetitionList.isEmpty()) {
            updateNewSeason(renewCompetitionList);
        }

        // Clearing the EVENT_ money buffs at the end of the week means event rewards last for
        // exactly one weekly cycle.
        clearEventBuffs();

        // Final cleanup of finished trophy matches at the end of week
        cleanupFinishedTrophyMatches();

        Log.d("WeeklyPeriod", String.format("WeeklyPeriod[114] | ----- week %d end -----", Date.getAbsoluteWeek()));
    }

    /**
     * 清除所有事件Buff（以EVENT_开头的key）
     */
    private static void clearEventBuffs() {
        // Only keys with the EVENT_ prefix are removed; other entries in moneyBuff, such as trait
        // buffs, stay.
        Buff.moneyBuff.entrySet().removeIf(entry -> entry.getKey().startsWith("EVENT_"));
    }
    
    /**
     * Clean up finished trophy matches from weekRemainTrophyMatchIds
     */
    private static void cleanupFinishedTrophyMatches() {
        // Runs at both the start and the end of the week. Matches that are still unfinished stay
        // in the set for the next check.
        if (!GameData.weekRemainTrophyMatchIds.isEmpty()) {
            Log.d("WeeklyPeriod", "WeeklyPeriod[cleanup] | Checking " + GameData.weekRemainTrophyMatchIds.size() + " remaining trophy matches");
            
            Iterator<Long> iterator = GameData.weekRemainTrophyMatchIds.iterator();
            while (iterator.hasNext()) {
                Long matchId = iterator.next();
                MatchInfo matchInfo = DBHelper.loadMatchInfo(matchId);
                // Ids whose match row cannot be loaded are dropped as well, so the set never keeps
                // ids that have no match.
                if (matchInfo != null && matchInfo.isFinish()) {
                    Log.d("WeeklyPeriod", "WeeklyPeriod[cleanup] | Removing finished match " + matchId + " from weekRemainTrophyMatchIds");
                    iterator.remove();
                } else if (matchInfo == null) {
                    Log.d("WeeklyPeriod", "WeeklyPeriod[cleanup] | Removing non-existent match " + matchId + " from weekRemainTrophyMatchIds");
                    iterator.remove();
                }
            }
            
            Log.d("WeeklyPeriod", "WeeklyPeriod[cleanup] | After cleanup, " + GameData.weekRemainTrophyMatchIds.size() + " matches remain in weekRemainTrophyMatchIds");
        }
    }
    
    /**
     * 更新淘汰赛阶段晋级队伍信息
     */
    private static void updateKnockoutStageAdvancingTeams(int trophyId) {
        Trophy trophy = JSONHelper.loadTrophyById(trophyId);

        // Group stages and double-round ties return here. Only single-match knockout rounds get
        // their schedule updated.
        if (trophy.isGroupStage() || trophy.isDoubleRound()) {
            return; // 只处理非双轮淘汰赛阶段
        }

        int yearOfCurrentSeason = trophy.getYearOfCurrentSeason();
        ArrayList<MatchInfo> allMatches = DBHelper.loadMatchInfoBySeasonAndCompetition(yearOfCurrentSeason, trophyId);

        // With no matches recorded for the current season there is nothing to schedule from, so
        // the scheduler is not called.
        if (allMatches.isEmpty()) {
            return;
        }

        // 更新淘汰赛赛程
        TournamentScheduler.updateKnockoutStageSchedule(trophyId, allMatches);
    }

    /**
     * 每周刷新，更新新闻、训练和buff
     */
    public static void refreshStatus(Context context, LinearLayout messageLayout) {
        Log.d("MG.weeklyThing", "WeeklyPeriod[623] | refresh status");

        // The list is rebuilt from GameData.news first. Training and trait buffs then change the
        // player's stats once per refresh.
        updateNews(context, messageLayout);
        updateTraining();
        buffCheck();

        // The triggers were raised by updateSponsor and updateTransferWindow during weekStart.
        // Resetting them here means the next refresh sees them only if they are raised again.
        MainGame.newSponsorTrigger = false;
        MainGame.transferWindowSwitchTrigger = false;
    }

    /**
     * Picks the player's next match for the current phase and records it in
     * GameData.selfNextMatchInfo with lineups filled in. It sets weekPeriod to TROPHY or LEAGUE to
     * match that match, or to END when none is left.
     */
    public static void weekPeriodCheck(Activity activity) {
        //match type period
        MatchInfo selfMatchInfo = weekPeriodNextStep(activity);

        if (selfMatchInfo != null) {
            Log.d("match", String.format("WeeklyPeriod[634] | select match %d", selfMatchInfo.getMatchId()));
        } else {
            Log.d("match", "WeeklyPeriod[636] | no match");
        }

        // Consistency check: when no match is returned, isHaveMatch's records should already have
        // been removed by match handling. Anything left is only logged and does not change the
        // flow.
        if (selfMatchInfo == null && (GameData.weekRemainLeagueMatchIds != 0 || !GameData.weekRemainTrophyMatchIds.isEmpty())) {
            Log.e("match", "WeeklyPeriod[639] | weekRemainMatch not delete!");
        }

        // Stored before updateMatchInfo, which sets lineups on the same object, so the stored
        // match gets its lineups too.
        GameData.selfNextMatchInfo = selfMatchInfo;
        updateMatchInfo(GameData.selfNextMatchInfo);

        // Status 1 marks that a match is waiting. Without a match the phase ends and
        // nextMatchStatus is left unchanged.
        if (selfMatchInfo != null) {
            GameData.nextMatchStatus = 1;
            if (selfMatchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.TROPHY;
            } else if (selfMatchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.LEAGUE;
            }
        } else {
            MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.END;
        }
    }

    /**
     * Returns the first unfinished match of the player's club or national team in the current
     * phase. Once none are left in a phase, it simulates all of that phase's fixtures this week
     * and runs stage-finish checks, then moves on. Returns null when both phases are done.
     */
    public static MatchInfo weekPeriodNextStep(Activity activity) {
        ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek(), Character.currentClubId);

        // A nationalTeamId of 0 means no national team, so only the club's fixtures are loaded.
        if (Character.nationalTeamId != 0) {
            matchInfos.addAll(DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek(), Character.nationalTeamId));
        }

        WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());

        // TROPHY has no break: once trophy fixtures are finished and simulated, it sets the phase
        // to LEAGUE and falls into the league case in the same call. A call made in the LEAGUE
        // phase never goes back to trophies.
        switch (MainGame.weekPeriod) {
            case TROPHY:
                Log.d("week", String.format("WeeklyPeriod[567] | --- week %d period trophy ---", Date.getAbsoluteWeek()));

                // Returning early leaves the other trophy fixtures unplayed. They are simulated on
                // a later call, once the player's trophy match is finished.
                for (MatchInfo matchInfo : matchInfos) {
                    if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue() && !matchInfo.isFinish()) {
                        return matchInfo;
                    }
                }

                //杯赛之后处理
                if (weekInfo != null && weekInfo.getTrophyMap() != null) {
                    // The calendar's trophy map keys are competition ids. Each one is simulated
                    // and then checked for stage completion, in that order, so the check sees the
                    // final results.
                    for (Integer trophyId : weekInfo.getTrophyMap().keySet()) {
                        autoFinishMatches(activity, trophyId);
                        FixtureAssist.competitionStageFinishCheck(trophyId);
                    }
                }
                // Setting the phase here keeps MainGame in step when the case falls into LEAGUE.
                MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.LEAGUE;
            case LEAGUE:
                Log.d("week", String.format("WeeklyPeriod[593] | --- week %d period league ---", Date.getAbsoluteWeek()));
                for (MatchInfo matchInfo : matchInfos) {
                    if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue() && !matchInfo.isFinish()) {
                        return matchInfo;
                    }
                }

                //联赛之后处理
                if (weekInfo != null && weekInfo.getLeagueMap() != null) {
                    for (Integer leagueId : weekInfo.getLeagueMap().keySet()) {
                        autoFinishMatches(activity, leagueId);
                        FixtureAssist.competitionStageFinishCheck(leagueId);
                    }
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 本周剩余比赛模拟
     */
    public static void autoFinishMatches(Activity activity, int competitionId) {
        finishCompetitionForWeek(activity, competitionId, Date.getAbsoluteWeek());
    }

    /**
     * Loads all of the given week's fixtures in the competition and simulates them with no third
     * argument, then writes the rankings. Matches already finished are passed in as well.
     */
    public static void finishCompetitionForWeek(Activity activity, int competitionId, int absoluteWeek) {
        ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoByWeekAndCompetition(absoluteWeek, competitionId);
        MatchAssist.autoMatches(activity, matchInfoList, null);
        FixtureAssist.updateRankingToData(competitionId);
    }

    /**
     * If a trophy match of the player's club or national team is still unplayed this week, makes
     * it the next match (with lineups), sets the phase to TROPHY and returns true.
     */
    public static boolean prepareTrophyMatch(Activity activity) {
        MatchInfo matchInfo = firstUnfinishedSelfMatch(ConstantUtil.COMPETITION_TYPE.TROPHY.getValue());
        if (matchInfo == null) {
            return false;
        }
        GameData.selfNextMatchInfo = matchInfo;
        updateMatchInfo(matchInfo);
        GameData.nextMatchStatus = 1;
        MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.TROPHY;
        return true;
    }

    /**
     * Sets GameData.selfNextMatchInfo again from this week's fixtures when it was lost: the first
     * unplayed trophy match, else the first unplayed league match, with lineups.
     */
    public static void repairSelfNextMatch() {
        MatchInfo matchInfo = firstUnfinishedSelfMatch(ConstantUtil.COMPETITION_TYPE.TROPHY.getValue());
        if (matchInfo == null) {
            matchInfo = firstUnfinishedSelfMatch(ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue());
        }
        GameData.selfNextMatchInfo = matchInfo;
        updateMatchInfo(matchInfo);
    }

    /**
     * Rebuilds this week's remaining-match records from the fixtures still unplayed, as
     * isHaveMatch records them at the start of the week.
     */
    public static void refreshWeekRemainMatches() {
        GameData.weekRemainTrophyMatchIds.clear();
        GameData.weekRemainLeagueMatchIds = 0L;
        for (MatchInfo matchInfo : DBHelper.loadSelfMatchInfo(Date.getAbsoluteWeek(), null, null)) {
            if (matchInfo.isFinish()) {
                continue;
            }
            if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                GameData.weekRemainTrophyMatchIds.add(matchInfo.getMatchId());
            } else if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                GameData.weekRemainLeagueMatchIds = matchInfo.getMatchId();
            }
        }
    }

    /** This week's first unplayed match of the given type for the player's club or national team. */
    private static MatchInfo firstUnfinishedSelfMatch(int matchType) {
        ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek(), Character.currentClubId);
        if (Character.nationalTeamId != 0) {
            matchInfos.addAll(DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek(), Character.nationalTeamId));
        }
        for (MatchInfo matchInfo : matchInfos) {
            if (matchInfo.getMatchType() == matchType && !matchInfo.isFinish()) {
                return matchInfo;
            }
        }
        return null;
    }

    /**
     * For a null match nothing is changed. Otherwise both clubs' lineups are built for this match.
     */
    public static void updateMatchInfo(MatchInfo selfMatch) {
        if (selfMatch != null) {
            // LineupGenerate returns a list where index 0 holds the starting players and index 1
            // the substitutes, each as a TreeMap keyed by Integer.
            List<TreeMap<Integer, Player>> homeList = LineupAssist.LineupGenerate(selfMatch, DBHelper.loadTeam(selfMatch.getHomeClubId()));
            List<TreeMap<Integer, Player>> awayList = LineupAssist.LineupGenerate(selfMatch, DBHelper.loadTeam(selfMatch.getAwayClubId()));
            selfMatch.setHomeStartingPlayer(homeList.get(0));
            selfMatch.setAwayStartingPlayer(awayList.get(0));
            selfMatch.setHomeSubPlayer(homeList.get(1));
            selfMatch.setAwaySubPlayer(awayList.get(1));
        }
    }

    /**
     * Two rolls are needed. First a 20% chance that any sponsor is checked this week, then a 20%
     * chance for each unwilling sponsor whose minimum capacity the player meets. That gives about
     * a 4% chance per eligible sponsor per week.
     */
    private static void updateSponsor(TreeMap<Integer, Sponsor> sponsors) {
        Log.d("sponsor", "WeeklyPeriod[595] | updateSponsor");
        if (Odds.Odds_100(20)) {
            Log.d("sponsor", "WeeklyPeriod[597] | step1");
            int newWilling = 0;
            for (Map.Entry<Integer, Sponsor> entry : sponsors.entrySet()) {
                Sponsor sponsor = entry.getValue();
                // Only sponsors with willingOrNot 0 are considered; ones already set to 1 are
                // never reset here.
                if (sponsor.getWillingOrNot() == 0) {
                    if (Capacity.getCapacity(Character.getPlayer()) >= sponsor.getMinCapacity()) {
                        if (Odds.Odds_100(20)) {
                            Log.d("sponsor", "WeeklyPeriod[604] |step3");
                            sponsor.setWillingOrNot(1);
                            // kept in the database too, so the offer outlasts MainGame reloading the sponsor list
                            DBHelper.updateSponsor(sponsor);
                            ++newWilling;
                        }
                    }
                }
            }
            if (newWilling > 0) {
                MainGame.newSponsorTrigger = true;
            }
        }
    }

    private static void updateNews(Context context, LinearLayout messageLayout) {
        // All views are removed first, so repeated refreshes do not add duplicate rows.
        messageLayout.removeAllViews();
        Log.d("updateNews", "news size " + GameData.news.size());
        Iterator<Map.Entry<Integer, News>> iterator = GameData.news.entrySet().iterator();
        // At most 16 entries are shown, taken in the map's iteration order; later entries are left
        // out.
        for (int i = 0; i < 16 && iterator.hasNext(); ++i) {
            Map.Entry<Integer, News> entry = iterator.next();
            News news = entry.getValue();
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news, null);
            TextView timeView = linearLayout.findViewById(R.id.time_view);
            timeView.setText(news.getYear() + "年" + news.getWeek() + "周");

            TextView nameView = linearLayout.findViewById(R.id.name_view);
            nameView.setText(news.getCategory());

            TextView messageView = linearLayout.findViewById(R.id.message_view);
            messageView.setText(news.getNews());

            // 设置新闻图片
            ImageView newsImageView = linearLayout.findViewById(R.id.news_image);
            // The picture is a drawable resource name looked up at runtime. getIdentifier returns
            // 0 for an unknown name, and the image is then hidden instead of showing a broken one.
            if (news.getPicture() != null && !news.getPicture().isEmpty()) {
                // 尝试加载图片
                int resourceId = context.getResources().getIdentifier(
                    news.getPicture(), 
                    "drawable", 
                    context.getPackageName()
                );
                if (resourceId != 0) {
                    newsImageView.setImageResource(resourceId);
                    newsImageView.setVisibility(View.VISIBLE);
                } else {
                    newsImageView.setVisibility(View.GONE);
                }
            } else {
                newsImageView.setVisibility(View.GONE);
            }

            //根据不同的新闻分类展示不同颜色
            switch (news.getCategory()) {
                // Only the categories 比赛, 事件 and 转会 get colours; any other category keeps the
                // layout's default background.
                case "比赛":
                    nameView.setBackground(context.getResources().getDrawable(R.color.dark_red));
                    messageView.setBackground(context.getResources().getDrawable(R.color.light_red));
                    break;
                case "事件":
                    nameView.setBackground(context.getResources().getDrawable(R.color.dark_blue));
                    messageView.setBackground(context.getResources().getDrawable(R.color.light_blue));
                    break;
                case "转会":
                    nameView.setBackground(context.getResources().getDrawable(R.color.dark_yellow));
                    messageView.setBackground(context.getResources().getDrawable(R.color.light_yellow));
                    break;
            }

            messageLayout.addView(linearLayout);
        }
    }

    /**
     * Training point index 0 raises maximum stamina. Index i from 1 on raises player attribute i -
     * 1, so the two arrays are offset by one.
     */
    private static void updateTraining() {
        // Stamina gain is the points times the training correction times 0.1. For example, 20
        // points with a correction of 1.0 add 2.
        Character.maxStamina += Character.trainingPoint[0] * Buff.trainingCorrection() * 0.1;
        for (int i = 1; i <= Character.getPlayerAttributes().length; ++i) {
            // The int cast truncates. With 5 points and a correction of 1.0, 5 × 1.0 × 0.01 × 100
            // adds 5 to the attribute.
            Character.getPlayerAttributes()[i - 1] += (int) (Character.trainingPoint[i] * Buff.trainingCorrection() * 0.01 * 100);
        }
    }

    /**
     * Compares last week's calendar entry with this week's to detect the window opening or
     * closing. While it is open and the player is neither transferred nor on loan, it finds
     * interested clubs and may answer pending offers.
     */
    private static void updateTransferWindow() {
        TransferAssist transferAssist = new TransferAssist();

        // Last week counts as open only if its calendar entry exists and has a transfer window
        // list.
        boolean prevWindowStatus = false;
        if(GameData.calendar.get(Date.getAbsoluteWeek()-1) != null &&
                GameData.calendar.get(Date.getAbsoluteWeek()-1).getTransferWindowList() != null) {
            prevWindowStatus = true;
        }

        // 当转会窗口关闭时，为没有统计的数据补充0数据
        if (prevWindowStatus && GameData.getTransferWindowList() == null) {
            // On the week the window closes, zero statistics rows are added if needed.
            addZeroPlayerStatisticsIfNeeded();
        }

        // The switch trigger is raised only on a change in either direction and never in debug
        // mode.
        if (!Setting.DEBUG_MODE && prevWindowStatus != (GameData.getTransferWindowList() != null)) {
            MainGame.transferWindowSwitchTrigger = true;
        }

        // In debug mode the open flag comes from the setting, while the trigger check above still
        // used the calendar.
        if (Setting.DEBUG_MODE) {
            GameData.transferWindowOpen = Setting.IS_TRANSFER_WINDOW_OPEN;
        } else {
            GameData.transferWindowOpen = GameData.getTransferWindowList() != null;
        }

        if (GameData.transferWindowOpen) {
            Log.d("transfer", "WeeklyPeriod | isTransfer:"+ Character.isTransfer + " isRent:" + Character.isRent);

            // No new interest or offer responses happen while the player is already marked as
            // transferred or on loan.
            if (!Character.isTransfer && !Character.isRent) {
                transferAssist.getWilledClub(Character.getPlayer());

                Map<Integer, TransferOffer> offers = DBHelper.loadTransferOffer(Character.playerId);
                int i = 0;
                for (TransferOffer transferOffer : offers.values()) {
                    Log.d("transfer", "WeeklyPeriod | i:"+i+" offer club:"+transferOffer.getOfferClub()+" submit offer: "
                            + transferOffer.isSubmitOffer()+" negotiateStatus:"+transferOffer.getNegotiateStatus());
                    // Only submitted offers with negotiate status 0 are answered, each with its
                    // own 80% chance, so an offer may wait over several weeks.
                    if (transferOffer.isSubmitOffer() && transferOffer.getNegotiateStatus() == 0 && Odds.Odds_100(80)) {
                        transferAssist.response(transferOffer, DBHelper.loadClub(transferOffer.getOfferClubID()), Character.getPlayer());
                    }
                    ++i;
                }
            }

        }
    }

    private static void addZeroPlayerStatisticsIfNeeded() {
        int year = Date.getAbsoluteYear();
        int teamId = Character.currentClubId;

        // Rows are loaded for the player, year and club with -1 as the last argument. Zero rows
        // are written only when nothing is found.
        ArrayList<PlayerStatistics> existingStats = DBHelper.loadPlayerStatistics(Character.playerId, year, teamId, -1);
        if (existingStats.isEmpty()) {
            addZeroPlayerStatisticsForAllCompetitions(year, teamId);
        }
    }

    private static void addZeroPlayerStatisticsForAllCompetitions(int year, int teamId) {
        ArrayList<Integer> activeCompetitions = DBHelper.loadActiveCompetitions();

        for (int competitionId : activeCompetitions) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("playerId", Character.playerId);
            contentValues.put("year", year);
            contentValues.put("teamId", teamId);
            contentValues.put("competitionId", competitionId);
            contentValues.put("seasonAppearance", 0);
            contentValues.put("seasonGoal", 0);
            contentValues.put("seasonAssist", 0);
            contentValues.put("seasonYellowCard", 0);
            contentValues.put("seasonRedCard", 0);

            // CONFLICT_IGNORE skips any row that breaks a constraint on the statistics table
            // instead of failing the whole loop, so existing rows are kept.
            DBHelper.getPlayerDB().insertWithOnConflict("statistics", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    private static void buffCheck() {
        Buff buff = new Buff();

        // Only two traits have an effect here. Because put replaces the entry under a fixed key,
        // repeating this every week does not stack the ±10 on the six relation slots.
        for (int i = 0; i < Character.trait.size(); ++i) {
            switch (Character.trait.get(i)) {
                //球员特质
                case "天赋异禀":
                    break;
                case "身体素质极佳":
                    break;
                case "长相帅气":
                    break;
                case "能言善辩":
                    Buff.relationBuff.put("TRAIT_OUTWARD", new int[]{10, 10, 10, 10, 10, 10});
                    break;
                case "不善言语":
                    Buff.relationBuff.put("TRAIT_INWARD", new int[]{-10, -10, -10, -10, -10, -10});
                    break;
            }
        }
        // buff.update runs after the trait entries are written, so it sees this week's trait
        // buffs.
        buff.update();
    }

    /**
     * Starts a new season for the country when the current relative week equals its season start
     * week or start + 51. With a start of 30 that means 30 or 81.
     */
    public static void newCountrySeasonCheck(int countryId) {
        Country country = DBHelper.loadCountry(countryId);

        //更新意味着赛季将开始
        if (country.getRelativeSeasonStartWeek() == Date.getRelativeWeek() || country.getRelativeSeasonStartWeek() + 52 - 1 == Date.getRelativeWeek()) {
            DBHelper.loadCompetitionsByCountry(country.getId());

            ArrayList<Integer> countryList = new ArrayList<>();
            if (!countryList.contains(country.getId())) {
                countryList.add(country.getId());
                updateNewSeason();

                //角色所在国更新赛季
                if (country.getCode().equals(Character.leagueCountry)) {
                    // For the player's own league country, the current club is reloaded after the
                    // season update so it has the new league, and the round counter goes back to
                    // 0.
                    Character.currentClub = DBHelper.loadClub(Character.currentClub.getId());
                    GameData.alreadyMatchRounds = 0;
                }
            } else {
                Log.e("competition check", "FixtureAssist | Trophy is null");
            }
        }
    }

    /**
     * Renews the given finished root competitions. Leagues move each club to its stored next
     * league and clear that value, then get next season's data (with the clubs other divisions
     * flagged to move in, which may not have moved yet); trophies get next season's data. The
     * player's club is reloaded with its league. If the player's happiness is 0
     * or less and they take part in one of them, the player retires and the remaining ids are not
     * processed.
     */
    public static void updateNewSeason(HashSet<Integer> renewCompetitionList) {
        //赛季开始，更新角色、更新competition、更新俱乐部
        for (int id : renewCompetitionList) {
            //玩家退役
            if (Character.happiness <= 0.0 && Character.competitionList.contains(id)) {
                Character.retire = true;
                break;
            }

            int competitionType = DBHelper.loadCompetitionType(id);
            //联赛更新俱乐部联赛，次赛季正式开始
            if (competitionType == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                DBHelper.loadLeague(id);
                ArrayList<Integer> ids = DBHelper.loadClubListByLeagueId(id);

                // Clubs with nextLeagueId -1 stay put. The others get leagueId set to the stored
                // value and nextLeagueId reset to -1, so the same move is not applied in a later
                // season.
                for (int clubId : ids) {
                    int nextClubId = DBHelper.loadClubNextLeagueId(clubId);
                    if (nextClubId != -1) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("leagueId", nextClubId);
                        contentValues.put("nextLeagueId", -1);
                        DBHelper.getMainDB().update("teams", contentValues, "id=?", new String[]{String.valueOf(clubId)});
                    }
                }
                Character.currentClub = DBHelper.loadClub(Character.currentClub.getId());
                // createXLeagueData lists the league again when the player's club plays its next season
                Character.competitionList.remove(id);
                FixtureAssist.createXLeagueData(LeagueData.getLeagueDataByLeagueId(id));
            } else if (competitionType == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                //生成下赛季杯赛数据
                FixtureAssist.createXTrophyData(TrophyData.getXTrophyDataByRootCompetitionId(id));
            }
        }
    }

    /**
     * Whole-season update: retires the player at happiness 0 or less and drops competitions whose
     * root is finished from the player's list. It adds the current club's league, moves clubs
     * between leagues for every active league, then rebuilds competition data with
     * FixtureAssist.createCompetitionsData.
     */
    public static void updateNewSeason() {
        //检查退役
        if (Character.happiness <= 0.0) {
            // Retirement is only flagged here; the season update still runs afterwards.
            Character.retire = true;
        }

        HashSet<Integer> countryList = new HashSet<>();
        TreeMap<Integer, ArrayList<Integer>> leagueClubList = new TreeMap<>();

        //更新角色新赛季的联赛进度
        Iterator<Integer> iterator = Character.competitionList.iterator();
        // The iterator allows removal during the loop. The finished check looks at each
        // competition's root, so every stage of a finished competition is dropped.
        while (iterator.hasNext()) {
            int competitionId = iterator.next();
            Competition currentCompetition = DBHelper.loadCompetition(competitionId);
            Competition rootCompetition = DBHelper.loadCompetition(currentCompetition.getRootCompetitionId());
            if (rootCompetition.isFinished()) {
                iterator.remove();
            }
        }

        // The league is added after the pruning, so the current league stays in the list even when
        // its previous season has just ended.
        Character.competitionList.add(Character.currentClub.getLeagueId());

        ArrayList<Integer> activeCompetitions = DBHelper.loadActiveCompetitions();

        //更新联赛
        for (int competitionId : activeCompetitions) {
            Competition competition = DBHelper.loadCompetition(competitionId);
            // Only league competitions move clubs, using the same nextLeagueId rule as the other
            // updateNewSeason.
            if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                ArrayList<Integer> ids = DBHelper.loadClubListByLeagueId(competition.getId());

                for (int clubId : ids) {
                    int nextClubId = DBHelper.loadClubNextLeagueId(clubId);
                    if (nextClubId != -1) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("leagueId", nextClubId);
                        contentValues.put("nextLeagueId", -1);
                        DBHelper.getMainDB().update("teams", contentValues, "id=?", new String[]{String.valueOf(clubId)});
                    }
                }
            }
        }

        //赛程、历史数据更新
        FixtureAssist.createCompetitionsData();
    }

    /**
     * Records this week's own fixtures. Trophy ids are added to a set, while the league record
     * holds one id, so with several league matches the last one loaded wins. Nothing is recorded
     * in a week without a calendar entry.
     */
    public static void isHaveMatch() {
        WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());
        if (weekInfo != null) {
            ArrayList<MatchInfo> selfMatches = DBHelper.loadSelfMatchInfo(Date.getAbsoluteWeek(), null, null);
            for (MatchInfo matchInfo : selfMatches) {
                if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                    GameData.weekRemainTrophyMatchIds.add(matchInfo.getMatchId());
                    Log.d("match", "WeeklyPeriod[1051] | have trophy : " + matchInfo.getMatchId());
                } else if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                    GameData.weekRemainLeagueMatchIds = matchInfo.getMatchId();
                    Log.d("match", "WeeklyPeriod[1054] | have league : " + matchInfo.getMatchId());
                }
            }
        }
    }

    /**
     * Only in week 1, shows the name of the award loaded with id 2 in an alert; no confirm
     * listener is set.
     */
    private static void awardsCheck(Activity activity) {
        if (Date.week == 1) {
            Award award = JSONHelper.loadAwardById(2);
            EventAlert eventAlert = new EventAlert(activity, false);

            TextView textView = new TextView(activity.getBaseContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setText(award.getName());

            eventAlert.setDetailView(textView);

            eventAlert.createAlert();
        }
    }

    /*
     *检查受伤惩罚
     */
    public static void renewSuspensionOfInjury() {
        // Counts down every stored injury suspension by one week, separately from the player's own
        // counter in Character.
        TreeMap<Integer, Integer> injuryList = DBHelper.loadSuspensionsOfInjury();
        injuryList.forEach((id, week) -> {
            // A row in its last week is deleted only when the same id has no card suspension.
            // Otherwise the row stays with its value still 1. For example, 3 becomes 2, and 1
            // deletes the row unless cards remain.
            if (week - 1 == 0) {
                TreeMap<Integer, Integer> cardList = DBHelper.loadPlayerSuspensionOfCard(id);

                if (cardList.isEmpty()) {
                    DBHelper.getPlayerDB().delete("suspension", "id=?", new String[]{String.valueOf(id)});
                }
            } else {
                // Rows with more than one week left get the value reduced by 1, keyed by the
                // suspension id.
                ContentValues contentValues = new ContentValues();
                contentValues.put("suspensionCuzOfInjury", week - 1);

                DBHelper.getPlayerDB().update("suspension", contentValues, "id = ?", new String[]{String.valueOf(id)});
            }
        });
    }
}
