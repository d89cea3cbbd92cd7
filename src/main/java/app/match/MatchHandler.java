/*
 * Runs one live football match: a Handler receives minute, action, card, injury, penalty and phase
 * messages from the match runner, updates team and per-player statistics, and writes commentary,
 * scores and buttons to the activity. The constructor copies starters and substitutes from
 * MatchInfo into slot-keyed maps and seeds per-player stamina. Each tick then drains stamina, sets
 * performance multipliers and can trigger fatigue substitutions. Action messages build a
 * commentary sequence through simulateActions and describeAction and hand it to a MatchTextRunner
 * thread, whose callback resumes the runner. Team strength, the automatic tactic choice and
 * penalty resolution all read the same stamina, performance and score state, and the message and
 * simulation paths run under MatchAssist.lock.
 */
package app.match;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Random;

import app.squad.MatchAssist;
import app.squad.OddsPicker;
import app.squad.PenaltyAssist;
import app.squad.PlayerMapLookup;
import app.squad.PositionUtils;

import app.ui.MatchEventFragment;
import app.ui.MatchPagerAdapter;

import app.data.GameDatabase;
import popup.ErrorAlert;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Coach;
import lanvovan.footballerlifelite.Subject.Event.MatchEvent;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * Uses the implicit no-argument Handler constructor, so messages are handled on the Looper of the
 * thread that builds this object; the view updates in handleMessage depend on that being the UI
 * thread.
 */
public class MatchHandler extends Handler {
    /**
     * Besides bounding tactics by name, canSubstitute uses this as the limit on how many players a
     * side may bring on, while MAX_SUBSTITUTIONS limits the number of substitution windows.
     */
    public static final int MAX_TACTIC_LEVEL = 5;
    public static final int MAX_SUBSTITUTIONS = 3;
    public static final double BASE_RATING = 40.0;
    public static final double MAX_RATING = 100.0;
    public static final int INVALID_SLOT = -2;
    public MatchRunner matchControl;
    /**
     * True when the home club is the character's current club or national team; it decides which
     * side's tactic label is shown and which side may get the penalty prompt.
     */
    public boolean isHomeClub;

    // 比赛event
    public List<MatchEvent> events;

    /**
     * Set while an action sequence or a card-driven pause is running, and cleared by the text
     * callback, resumeMatch and the card and substitution cases before the runner resumes.
     */
    public boolean actionPaused = false;
    /**
     * Set when the character starts or comes on as a substitute; nothing in this class resets it
     * to false.
     */
    public boolean characterInvolved = false;
    // 是否在球员阵容中
    public boolean characterInMatch = true;


    public TextView timeText;
    public TextView coachStyleText;
    public TextView homeScoreText;
    public TextView awayScoreText;

    public LinearLayout layout;
    public ScrollView scrollView;
    public MatchEventHandler matchView;

    public int tickCount = 0;

    /**
     * Button-driven levels cycled among 1, 2 and 3 by updateTacticButtons and zeroed when the
     * character is off the pitch; they feed tacticFactor and the character's weighting, separately
     * from the automatic homeTactic and awayTactic.
     */
    public int homeTacticLevel = 2;
    public int awayTacticLevel = 2;
    /**
     * Stays -1 until a setter or updateTacticButtons stores the sum of both levels plus 2, or 0
     * when the character is off the pitch.
     */
    public int tacticTotal = -1;

    /**
     * Automatic tactics picked by computeTactics; they scale team strength, pass factor and the
     * shown coach label.
     */
    public Tactic homeTactic = Tactic.BALANCED;
    public Tactic awayTactic = Tactic.BALANCED;

    public Context context;
    public MatchPagerAdapter listener;
    public MatchInfo matchInfo;

    public Button homeTacticButton;
    public Button awayTacticButton;
    public ProgressBar staminaBar;
    public Button mainButton;
    public Button speedButton;

    public MatchStatistics homeStats;
    public MatchStatistics awayStats;

    public Coach homeCoach;
    public Coach awayCoach;

    /**
     * Keyed by player id, not slot, and holding MatchAssist.positionCapacityFor for each starter
     * at the slot where updateRatings found them.
     */
    public TreeMap<Integer, Double> homeRatings;
    public TreeMap<Integer, Double> awayRatings;

    /**
     * Keyed by position slot index, not player id, so lookups by id go through findPlayerById or
     * findSlotOfPlayer.
     */
    public TreeMap<Integer, Player> homeStarters;
    public TreeMap<Integer, Player> awayStarters;
    public TreeMap<Integer, Player> homeSubs;
    public TreeMap<Integer, Player> awaySubs;

    /**
     * Stamina 0 to 100 per player id: seeded for starters by updateStamina, reduced each tick by
     * applyStaminaDrain, set for incoming substitutes by replacePlayer and removed by
     * clearPlayerState.
     */
    public final TreeMap<Integer, Double> playerStamina = new TreeMap<>();
    /**
     * Per-player multiplier in the range 0.75 to 1.06 written by updatePerformance; a player with
     * no entry counts as 1.0 in getPerformanceMultiplier.
     */
    public final TreeMap<Integer, Double> playerPerformance = new TreeMap<>();
    /**
     * The *SubPlayers counters count every player brought on, while the *SubCount counters count
     * substitution windows, so two changes in the same minute add 2 players but 1 window.
     */
    public int homeSubPlayers = 0;
    public int awaySubPlayers = 0;
    public int homeSubCount = 0;
    public int awaySubCount = 0;

    public TreeMap<Integer, PlayerMatchStatistics> homePlayerStats;
    public TreeMap<Integer, PlayerMatchStatistics> awayPlayerStats;

    public PlayerActionResolver actionPicker;
    /**
     * Separate generators for penalty rolls and for the per-tick performance noise in
     * calcPerformance.
     */
    public final Random shotRandom = new Random();
    public final Random performanceRandom = new Random();

    public boolean characterOnPitch;
    /**
     * Hold the minute of each side's last counted window, not a player id; -1 before any
     * substitution.
     */
    public int lastHomeSubId = -1;
    public int lastAwaySubId = -1;
    public MatchAssist substitutionManager;
    /**
     * Minutes whose label was already sent, so each minute's marker appears at most once however
     * many messages carry it.
     */
    public Set<Integer> notifiedMinutes = new HashSet<>();

    public MatchTextRunner actionRunner;

    public MatchActivity activity;
    /**
     * Null until isHighImportanceMatch first runs, then fixed for the rest of the match.
     */
    public Boolean importantMatchCache;

    /**
     * Order matters here: views are bound first, then statistics and coaches, then the four lineup
     * maps, then ratings, then MatchInfo.initialize before its per-player statistics maps are
     * read, and stamina is seeded last, after the starters exist.
     */
    public MatchHandler(MatchActivity mActivity, MatchPagerAdapter mListener, MatchInfo mMatchInfo) {
        this.activity = mActivity;
        // Base context of the activity, used only to resolve colours when the tactic buttons
        // change.
        this.context = mActivity.getBaseContext();
        this.matchInfo = mMatchInfo;

        this.isHomeClub =
                mMatchInfo.getHomeClubId() == Character.currentClubId ||
                        mMatchInfo.getHomeClubId() == Character.nationalTeamId;
        this.listener = mListener;
        this.mainButton =
                (Button) mActivity.findViewById(R.id.match_text_button);
        this.timeText =
                (TextView) mActivity.findViewById(R.id.time_text);
        this.coachStyleText =
                (TextView) mActivity.findViewById(R.id.coach_style_text);
        this.homeScoreText =
                (TextView) mActivity.findViewById(R.id.home_score_text);
        this.awayScoreText =
                (TextView) mActivity.findViewById(R.id.away_score_text);
        this.staminaBar =
                (ProgressBar) mActivity.findViewById(R.id.match_stamina_bar);
        this.homeTacticButton =
                (Button) mActivity.findViewById(R.id.match_home_tactic_button);
        this.awayTacticButton =
                (Button) mActivity.findViewById(R.id.match_away_tactic_button);
        this.speedButton =
                (Button) mActivity.findViewById(R.id.match_speed_button);

        this.layout =
                (LinearLayout) mActivity.findViewById(R.id.liveText);
        this.scrollView =
                (ScrollView) mActivity.findViewById(R.id.infoScrollView);

        // Either both containers are kept or both are dropped, so MatchEventHandler never gets a
        // layout without its scroll view; refreshViews can later supply the activity's current
        // pair.
        if (layout==null || scrollView== null){
            layout = null;
            scrollView = null;
        }

        events = new ArrayList<>();

        this.substitutionManager = new MatchAssist(0);
        this.matchView = new MatchEventHandler(mActivity, layout, scrollView);
        // Back reference so the event view can reach this handler's state.
        this.matchView.matchHandler = this;
        this.actionRunner = new MatchTextRunner(matchView);
        // Called when the text runner thread finishes one action sequence. Score text is posted to
        // the UI thread, then the pause flag is cleared and the runner resumed unless playState is
        // -1, so setMatchControl must have been called before the first action message.
        this.actionRunner.callback = new MatchTextRunner.TextFinishedListener() {
            @Override
            public void onFinished(boolean isCharacterTeam, boolean isHome, int confrontDifficulty, int tacticLevelDelta) {
                // Only the character team's score label is refreshed here, and only while the
                // activity is still alive.
                if (isCharacterTeam && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isHome)
                                homeScoreText.setText(String.valueOf(homeStats.getGoal()));
                            else
                                awayScoreText.setText(String.valueOf(awayStats.getGoal()));
                        }
                    });
                }
                actionPaused = false;

                if (MatchActivity.playState != -1) {
                    matchControl.resume();
                }
            }
        };

        this.homeStats = new MatchStatistics(mMatchInfo.getHomeClubId());
        this.awayStats = new MatchStatistics(mMatchInfo.getAwayClubId());
        this.homeCoach = GameDatabase.getClubCoach(GameDatabase.getClub(mMatchInfo.getHomeClubId()));
        this.awayCoach = GameDatabase.getClubCoach(GameDatabase.getClub(mMatchInfo.getAwayClubId()));
        // Shows the BALANCED label at start, because homeTactic and awayTactic still hold their
        // field defaults.
        updateCoachText();

        // addStartingPlayer reloads each player from GameDatabase by id and skips null or unknown
        // entries, so these maps keep MatchInfo's slot keys but hold database instances.
        this.homeStarters = new TreeMap<>();
        for (java.util.Map.Entry<Integer, Player> next : mMatchInfo.getHomeStartingPlayer().entrySet()) {
            addStartingPlayer(homeStarters, next, "home starting");
        }
        this.awayStarters = new TreeMap<>();
        for (java.util.Map.Entry<Integer, Player> next : mMatchInfo.getAwayStartingPlayer().entrySet()) {
            addStartingPlayer(awayStarters, next, "away starting");
        }
        this.homeSubs = new TreeMap<>();
        for (java.util.Map.Entry<Integer, Player> next : mMatchInfo.getHomeSubPlayer().entrySet()) {
            addStartingPlayer(homeSubs, next, "home substitute");
        }
        this.awaySubs = new TreeMap<>();
        for (java.util.Map.Entry<Integer, Player> next : mMatchInfo.getAwaySubPlayer().entrySet()) {
            addStartingPlayer(awaySubs, next, "away substitute");
        }
        // Needs the starter maps filled above, since it walks them slot by slot.
        updateRatings();
        mMatchInfo.initialize();
        this.homePlayerStats = mMatchInfo.getHomePlayerStatistics();
        this.awayPlayerStats = mMatchInfo.getAwayPlayerStatistics();

        // Seeds stamina for starters only; bench players get their entry when replacePlayer brings
        // them on.
        updateStamina();

        this.actionPicker = new PlayerActionResolver();
        // Depends on the statistics maps read just above; true when either side's map has an entry
        // for the character.
        this.characterInMatch =
                homePlayerStats.containsKey(Character.playerId) ||
                        awayPlayerStats.containsKey(Character.playerId);

        if (mMatchInfo.isCharacterStating()) {
            this.characterOnPitch = true;
            this.characterInvolved = true;
        }
    }

    /**
     * Scales the character's odds of receiving a pass from a teammate. Example: a relation of 50
     * gives 50 / 62.5 + 0.2 = 1.0; 100 gives 1.8, the upper clamp; 0 gives 0.2, the lower clamp.
     */
    public final double mateFactor() {
        return Math.max(0.2d, Math.min(1.8d, ((double) Character.getMateRelation() / 62.5d) + 0.2d));
    }

    /**
     * Grows with both button levels: levels 2 and 2 give 4 × 0.2 + 0.6 = 1.4, levels 3 and 3 give
     * 1.8, and levels 0 and 0 give the 0.6 floor.
     */
    public final double tacticFactor() {
        return Math.max(0.6d, Math.min(1.8d, ((double) (homeTacticLevel + awayTacticLevel) * 0.2d) + 0.6d));
    }

    public final double clampPercent(double value) {
        return Math.max(0d, Math.min(100d, value));
    }

    /**
     * Returns tracked stamina rather than ability: the playerStamina entry if present, otherwise
     * getStamina's fresh value. A null player counts as fully fresh (100), so getConditionFactor
     * gives it 1.0.
     */
    public final double getRating(Player player) {
        if (player == null) {
            return MAX_RATING;
        }
        if (playerStamina.containsKey(player.getPlayerId())) {
            return ((Double) PlayerMapLookup.lookupByPlayer(player, playerStamina)).doubleValue();
        }
        return getStamina(player);
    }

    /**
     * Only the character has real stamina outside this match; every other player starts at 100.
     */
    public final double getStamina(Player player) {
        if (player.getPlayerId() == Character.playerId) {
            return clampPercent(Character.getCurrentStamina());
        }
        return MAX_RATING;
    }

    /**
     * Loses 0.03 per 10 points of missing stamina. Example: stamina 60 → weariness 40 → 1 − 4 ×
     * 0.03 = 0.88; stamina 0 reaches the 0.7 floor.
     */
    public final double getConditionFactor(Player player) {
        double weariness = MAX_RATING - getRating(player);
        return Math.max(0.7d, Math.min(1.0d, 1.0d - (weariness / 10d) * 0.03d));
    }

    /**
     * Example: base 80, condition 0.88, performance 1.0 → 80 × 0.88 = 70.4, rounded to 70.
     */
    public final int weightedStat(Player player, int base) {
        return (int) Math.round(base * getConditionFactor(player) * getPerformanceMultiplier(player));
    }

    /**
     * Sums the condition- and performance-weighted attributes of every starter with a main
     * position, skipping null entries and those whose main position is 0, then combines them with
     * fixed weights. Example: if all six sums are 700, attack = 700 × (5+1+3+1+2+3) = 10500 and
     * defense = 700 × (5+1+3+4+1+1) = 10500.
     */
    public final int[] computeTeamStrength(TreeMap<Integer, Player> players) {
        int attack = 0;
        int defense = 0;
        int speed = 0;
        int strength = 0;
        int dribble = 0;
        int pass = 0;
        for (Player player : players.values()) {
            if (player == null || player.getMainPosition() == 0) {
                continue;
            }
            attack += weightedStat(player, player.getAttack());
            defense += weightedStat(player, player.getDefense());
            speed += weightedStat(player, player.getSpeed());
            strength += weightedStat(player, player.getStrength());
            dribble += weightedStat(player, player.getDribble());
            pass += weightedStat(player, player.getPass());
        }
        // The long literals widen each product before the final cast back to int.
        int attackStrength = (int) ((attack * 5L) + defense + (speed * 3L) + strength + (dribble * 2L) + (pass * 3L));
        int defenseStrength = (int) ((defense * 5L) + attack + (speed * 3L) + (strength * 4L) + dribble + pass);
        return new int[]{attackStrength, defenseStrength};
    }

    /**
     * Example: ALL_OUT_ATTACK turns {10000, 10000} into {15000, 5000}; BALANCED returns equal
     * values in a new array.
     */
    public final int[] applyTacticMultiplier(int[] strength, Tactic tactic) {
        return new int[]{
                (int) Math.round(strength[0] * tactic.attackFactor),
                (int) Math.round(strength[1] * tactic.defenseFactor)
        };
    }

    /**
     * Each coach point adds one percent; negative coach values count as 0. Example: coach attack
     * 10 and defense −5 turn {10000, 10000} into {11000, 10000}. A null coach returns the same
     * array that was passed in.
     */
    public final int[] applyCoachBonus(int[] strength, Coach coach) {
        if (coach == null) {
            return strength;
        }
        double attackFactor = 1d + (Math.max(0, coach.getAttack()) / 100d);
        double defenseFactor = 1d + (Math.max(0, coach.getDefense()) / 100d);
        return new int[]{
                (int) Math.round(strength[0] * attackFactor),
                (int) Math.round(strength[1] * defenseFactor)
        };
    }

    /**
     * Builds a level score from the goal difference and the minute, shifts it by coach traits,
     * maps it with Tactic.fromLevel, then tones down the two extreme tactics unless late-game
     * rules allow them. Example: trailing 0–1 at minute 85 gives 1, then 2 (minute ≥ 60), then 3
     * (minute ≥ 80), which is ALL_OUT_ATTACK and is kept; at minute 75 the score is 2 but falls
     * back to ATTACK.
     */
    public final Tactic chooseTactic(boolean isHomeTeam, int minute, int[] ownStrength, int[] oppStrength) {
        int ownGoals = isHomeTeam ? homeStats.getGoal() : awayStats.getGoal();
        int oppGoals = isHomeTeam ? awayStats.getGoal() : homeStats.getGoal();
        int goalDiff = ownGoals - oppGoals;

        // Totals are floored at 1 so the ratio tests below cannot compare against zero.
        double ownTotal = Math.max(1d, ownStrength[0] + ownStrength[1]);
        double oppTotal = Math.max(1d, oppStrength[0] + oppStrength[1]);
        Coach coach = isHomeTeam ? homeCoach : awayCoach;

        int score = Tactic.BALANCED.level;
        if (goalDiff < 0) {
            score = Tactic.BALANCED.level + 1;
            if (minute >= 60 || goalDiff <= -2) {
                score = Tactic.BALANCED.level + 2;
            }
            if (minute >= 80) {
                score++;
            }
        } else if (goalDiff > 0) {
            score = Tactic.BALANCED.level - 1;
            if (minute >= 60 || goalDiff >= 2) {
                score = Tactic.BALANCED.level - 2;
            }
            if (minute >= 82 || minute >= 72 && goalDiff >= 2) {
                score--;
            }
        } else {
            // When level, a side at least 8% stronger pushes from the second half on, and one at
            // least 8% weaker holds back before minute 75.
            if (ownTotal >= oppTotal * 1.08d && minute >= 45) {
                score++;
            } else if (ownTotal <= oppTotal * 0.92d && minute < 75) {
                score--;
            }
            if (minute >= 80) {
                score++;
            }
        }

        // Tendency 1 adds one level and 2 removes one; an attack–defense gap of 3 or more in
        // either direction adds or removes one more.
        if (coach != null) {
            int tendency = coach.getTacticalTendency();
            if (tendency == 1) {
                score++;
            } else if (tendency == 2) {
                score--;
            }

            int styleBias = coach.getAttack() - coach.getDefense();
            if (styleBias >= 3) {
                score++;
            } else if (styleBias <= -3) {
                score--;
            }
        }

        Tactic selected = Tactic.fromLevel(score);
        // All-out attack needs a deficit and either minute ≥ 82, or minute ≥ 72 with a deficit of
        // two or more; otherwise it becomes ATTACK.
        if (selected == Tactic.ALL_OUT_ATTACK && (goalDiff >= 0 || minute < 82 && (minute < 72 || goalDiff > -2))) {
            selected = Tactic.ATTACK;
        }
        // Example: leading 1–0 at minute 85 scores −1, then −2, then −3, which is PARK_BUS; it
        // stays only if shouldPressForward agrees, otherwise it becomes DEFENSE.
        if (selected == Tactic.PARK_BUS && !shouldPressForward(minute, goalDiff, ownTotal, oppTotal)) {
            selected = Tactic.DEFENSE;
        }
        return selected;
    }

    /**
     * True only for a lead of 1 or 2 goals, at minute 82 or later, or from minute 72 with a
     * two-goal lead, and only when the sides differ by at least 12% or the match counts as
     * important. A lead of 3 or more always gives false.
     */
    public final boolean shouldPressForward(int minute, int goalDiff, double ownTotal, double oppTotal) {
        if (goalDiff <= 0) {
            return false;
        }
        if (minute < 82 && (minute < 72 || goalDiff < 2)) {
            return false;
        }
        if (goalDiff >= 3) {
            return false;
        }
        return isSignificantDiff(ownTotal, oppTotal) || isHighImportanceMatch();
    }

    /**
     * Example: 11200 against 10000 is exactly 1.12 × and counts; 11000 does not.
     */
    public final boolean isSignificantDiff(double ownTotal, double oppTotal) {
        return ownTotal >= oppTotal * 1.12d || ownTotal <= oppTotal * 0.88d;
    }

    /**
     * Important when the competition's importance is 8 or more, otherwise when the match allows
     * extra time or penalties; the result is cached after the first call.
     */
    public final boolean isHighImportanceMatch() {
        if (importantMatchCache != null) {
            return importantMatchCache;
        }
        if (matchInfo == null) {
            importantMatchCache = false;
            return false;
        }
        if (GameDatabase.getCompetition(matchInfo.getCompetitionId()).getImportance() >= 8) {
            importantMatchCache = true;
        } else {
            importantMatchCache = matchInfo.hasExtraMatch() || matchInfo.hasPenalty();
        }
        return importantMatchCache;
    }

    /**
     * Replaces the weight of the first entry holding the character with attack × 10 × tacticFactor
     * and stops, so whatever weight the caller built for that entry is discarded. Example: attack
     * 70 with levels 2 and 2 gives 700 × 1.4 = 980.
     */
    public final void boostCharacterOdds(ArrayList<OddsItem<Player>> odds) {
        for (int index = 0; index < odds.size(); index++) {
            Player player = odds.get(index).getItem();
            if (player == null || player.getPlayerId() != Character.playerId) {
                continue;
            }
            double adjusted = ((double) player.getAttack() * 10) * tacticFactor();
            odds.set(index, new OddsItem<>(player, adjusted));
            break;
        }
    }

    /**
     * Players without an updatePerformance entry, and null players, use a neutral 1.0.
     */
    public final double getPerformanceMultiplier(Player player) {
        if (player == null) {
            return 1d;
        }
        Double performance = (Double) PlayerMapLookup.lookupByPlayer(player, playerPerformance);
        return performance == null ? 1d : performance;
    }

    /**
     * Starts from the side's automatic tactic pass factor; the character is further scaled by 0.7
     * + homeTacticLevel × 0.15, clamped to 0.85 to 1.15, using the home level on either side.
     * Example: level 3 gives 1.15, level 2 gives 1.0, and levels 1 or 0 give 0.85.
     */
    public final double getTacticMultiplier(Player player, boolean isHomeTeam) {
        Tactic tactic = isHomeTeam ? homeTactic : awayTactic;
        double multiplier = tactic.passFactor;
        if (player != null && player.getPlayerId() == Character.playerId) {
            multiplier *= Math.max(0.85d, Math.min(1.15d, 0.7d + homeTacticLevel * 0.15d));
        }
        return multiplier;
    }

    /**
     * Weaker players tire faster: strength 60 gives impact 1.0, strength 20 gives 1.2, strength
     * 100 gives 0.8, within the 0.75 to 1.25 clamp. The rating argument is the per-tick
     * performance value, and the result is that value × 6 × impact.
     */
    public final double calcFatigue(Player player, double rating) {
        double strengthImpact = Math.max(0.75d, Math.min(1.25d, 1 + ((60d - player.getStrength()) / 200d)));
        return rating * 6d * strengthImpact;
    }

    /**
     * Example: a non-character in a BALANCED side with default factor 9.4 and stamina 100 gets 1.0
     * × 9.4 / 90 × 1.0 × 1.0 ≈ 0.104 when the random factor is 1.0; the random factor spans 0.94
     * to 1.06, and full fatigue lowers the rating factor to 0.75.
     */
    public final double calcPerformance(Player player, int minute, boolean isHomeTeam, double rating) {
        double positionFactor = getPositionFactor(minute) / 90d;
        double ratingFactor = 0.75d + clampPercent(rating) / 100d * 0.25d;
        double randomFactor = 0.94d + performanceRandom.nextDouble() * 0.12d;
        return getTacticMultiplier(player, isHomeTeam) * positionFactor * ratingFactor * randomFactor;
    }

    /**
     * Skips null entries and ids GameDatabase does not know, logging the group and slot, so a
     * missing player leaves a gap in the target map rather than a null value.
     */
    public final void addStartingPlayer(TreeMap<Integer, Player> target, java.util.Map.Entry<Integer, Player> entry, String group) {
        if (entry == null || entry.getValue() == null) {
            Log.w("MatchHandler", "skip null match player, group=" + group);
            return;
        }
        int playerId = entry.getValue().getPlayerId();
        Player player = GameDatabase.getPlayer(playerId);
        if (player == null) {
            Log.w("MatchHandler", "skip missing match player, group=" + group
                    + ", slot=" + entry.getKey() + ", playerId=" + playerId);
            return;
        }
        target.put(entry.getKey(), player);
    }

    /**
     * Returns a factor chosen by exact match on the argument, with 9.4 for any value outside 0 to
     * 20; applyStaminaDrain and updatePerformance pass the player's slot key here.
     */
    public final double getPositionFactor(int minute) {
        switch (minute) {
            case 0:
                return 4.2d;
            case 3:
            case 4:
            case 5:
                return 8.3d;
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
                return 10.8d;
            case 1:
            case 2:
            case 6:
            case 7:
            case 11:
            case 15:
            case 19:
            case 20:
                return 10.6d;
            default:
                return 9.4d;
        }
    }

    /**
     * Overwrites any tracked value with a fresh one, so a non-character player is reset to 100 and
     * the character to the stamina stored on Character.
     */
    public final void setStamina(Player player) {
        if (player == null) {
            return;
        }
        playerStamina.put(player.getPlayerId(), getStamina(player));
    }

    public final void setTeamStamina(TreeMap<Integer, Player> team) {
        for (Player player : team.values()) {
            setStamina(player);
        }
    }

    /**
     * Finds the keeper among the starters by id and adds 0.2 points only if that slot's position
     * line is 30, the same test isGoalkeeperSlot uses; the search stops at the first id match.
     */
    public final void boostGoalkeeperStats(boolean isHomeTeam, Player goalkeeper) {
        TreeMap<Integer, PlayerMatchStatistics> stats = isHomeTeam ? homePlayerStats : awayPlayerStats;
        TreeMap<Integer, Player> starters = isHomeTeam ? homeStarters : awayStarters;
        for (java.util.Map.Entry<Integer, Player> next : starters.entrySet()) {
            if (next.getValue().getPlayerId() != goalkeeper.getPlayerId()) {
                continue;
            }
            if (Position.Positions.fromIndex(next.getKey()).getLine() == 30) {
                MatchAssist.adjustPoint(stats, goalkeeper.getPlayerId(), 0.2d);
            }
            break;
        }
    }

    /**
     * Any exception from the slot lookup is treated as not a keeper slot.
     */
    public final boolean isGoalkeeperSlot(int slot) {
        try {
            return Position.Positions.fromIndex(slot).getLine() == 30;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Increments exactly one counter: shotOnTarget when onTarget, otherwise shot, so
     * describeAction's shoot followed by save records one of each. Players without a statistics
     * entry are ignored.
     */
    public final void addShotStat(boolean isHomeTeam, Player player, boolean onTarget) {
        if (player == null) {
            return;
        }
        TreeMap<Integer, PlayerMatchStatistics> stats = isHomeTeam ? homePlayerStats : awayPlayerStats;
        PlayerMatchStatistics target = (PlayerMatchStatistics) PlayerMapLookup.lookupByPlayer(player, stats);
        if (target == null) {
            return;
        }
        if (onTarget) {
            target.setShotOnTarget(target.getShotOnTarget() + 1);
        } else {
            target.setShot(target.getShot() + 1);
        }
    }

    /**
     * Zero or negative distances, and players without a statistics entry, are ignored.
     */
    public final void addDistance(TreeMap<Integer, PlayerMatchStatistics> stats, Player player, double distance) {
        if (stats == null || player == null || distance <= 0d) {
            return;
        }
        PlayerMatchStatistics target = (PlayerMatchStatistics) PlayerMapLookup.lookupByPlayer(player, stats);
        if (target != null) {
            target.setDistance(target.getDistance() + distance);
        }
    }

    /**
     * Shows the penalty prompt only when the penalty belongs to the user's club, PenaltyAssist
     * allows a prompt and finds the character among the starters; every other case resolves the
     * kick automatically. Each path resolves the kick, then resumes the match.
     */
    public final void handlePenalty(final int minute, final boolean isHomeTeam, final TreeMap<Integer, Player> starters, final TreeMap<Integer, PlayerMatchStatistics> stats) {
        if (isHomeTeam != isHomeClub || !PenaltyAssist.canShowPrompt() || !PenaltyAssist.containsPlayer(starters)) {
            resolvePenaltyKick(minute, isHomeTeam, starters, stats, false);
            resumeMatch();
            return;
        }

        PenaltyAssist.showPenaltyPrompt(activity, isHomeTeam, starters, new PenaltyAssist.PenaltyCallback() {
            @Override
            public void onDecided(boolean characterTakesKick) {
                resolvePenaltyKick(minute, isHomeTeam, starters, stats, characterTakesKick);
                resumeMatch();
            }

            @Override
            public void onAutoHandled() {
                resolvePenaltyKick(minute, isHomeTeam, starters, stats, false);
                resumeMatch();
            }
        });
    }

    /**
     * Counts the shot for team and shooter, rolls the outcome with MatchAssist.rollAttackChance,
     * and on a goal also adds goal and shot-on-target, +0.5 points to the shooter, +0.2 to every
     * teammate and −0.4 to every opponent. A miss costs the shooter 0.2. The score display is
     * refreshed either way.
     */
    public final void resolvePenaltyKick(int minute, boolean isHomeTeam, TreeMap<Integer, Player> starters, TreeMap<Integer, PlayerMatchStatistics> stats, boolean characterTakesKick) {
        Player shooter = pickShooter(starters, characterTakesKick);
        if (shooter == null) {
            postMatchMessage("获得点球机会，但场上没有可主罚球员。", isHomeTeam, false, false, false, 0, false);
            return;
        }

        MatchStatistics statistics = isHomeTeam ? homeStats : awayStats;
        TreeMap<Integer, PlayerMatchStatistics> opponentStats = isHomeTeam ? awayPlayerStats : homePlayerStats;
        statistics.setShoot(statistics.getShoot() + 1);
        // Per-player statistics are keyed by player id, unlike the slot-keyed starters.
        PlayerMatchStatistics shooterStats = stats.get(shooter.getPlayerId());
        if (shooterStats != null) {
            shooterStats.setShot(shooterStats.getShot() + 1);
        }

        boolean scored = MatchAssist.rollAttackChance(shooter, shotRandom);
        if (scored) {
            statistics.setGoal(statistics.getGoal() + 1);
            if (shooterStats != null) {
                shooterStats.setGoal(shooterStats.getGoal() + 1);
                shooterStats.setShotOnTarget(shooterStats.getShotOnTarget() + 1);
            }
            MatchAssist.adjustPoint(stats, shooter.getPlayerId(), 0.5d);
            MatchAssist.addPointsToAll(stats, 0.2d);
            MatchAssist.addPointsToAll(opponentStats, -0.4d);
            // Event type 1 is the same code used for this shooter's goal entry in the event list.
            events.add(new MatchEvent(minute, shooter.getName(), isHomeTeam, 1));
            postMatchMessage(shooter.getName() + "点球命中！", isHomeTeam, true, false, false, 0, false);
        } else {
            MatchAssist.adjustPoint(stats, shooter.getPlayerId(), -0.2d);
            postMatchMessage(shooter.getName() + "点球没有罚进。", isHomeTeam, false, false, false, 0, false);
        }

        updateScore();
        Log.d("Match", "Penalty | " + minute + "' " + shooter.getName() + (scored ? " goal" : " miss"));
    }

    public final Player pickShooter(TreeMap<Integer, Player> starters, boolean characterTakesKick) {
        if (characterTakesKick && starters != null) {
            // starters are keyed by position slot, so look the character up by id
            Player character = findPlayerById(starters, Character.playerId);
            if (character != null) {
                return character;
            }
        }
        return findBestPlayer(starters);
    }

    /**
     * Picks the starter with the highest attack × 2 + shoot. Example: attack 80 and shoot 70 score
     * 230. A keeper slot loses 1000, so a keeper is chosen only if no other starter scores higher;
     * on a tie the earlier slot wins, because the test is strict.
     */
    public final Player findBestPlayer(TreeMap<Integer, Player> starters) {
        Player best = null;
        int bestScore = Integer.MIN_VALUE;
        if (starters == null || starters.isEmpty()) {
            return null;
        }
        for (java.util.Map.Entry<Integer, Player> next : starters.entrySet()) {
            Player player = next.getValue();
            if (player == null) {
                continue;
            }
            int score = (player.getAttack() * 2) + player.getShoot();
            if (isGoalkeeperSlot(next.getKey())) {
                score -= 1000;
            }
            if (score > bestScore) {
                bestScore = score;
                best = player;
            }
        }
        return best;
    }

    /**
     * Used in simulateActions to reset the attack streak; the outcomes goal, save, goalpost and
     * out_of_target also appear in isDefenseAction, but this check runs first.
     */
    public final boolean isAttackAction(String behavior) {
        return behavior.equals("shoot") || behavior.equals("long_shoot") ||
                behavior.equals("goal") || behavior.equals("save") ||
                behavior.equals("goalpost") || behavior.equals("out_of_target");
    }

    public final boolean isDefenseAction(String behavior) {
        return behavior.equals("tackle") || behavior.equals("save") ||
                behavior.equals("goal") || behavior.equals("goalpost") ||
                behavior.equals("out_of_target");
    }

    /**
     * Every call counts one player; a window is counted only for minute > 0 and a minute different
     * from the last counted one. Example: two changes at minute 60 give players 2 and windows 1; a
     * change at minute 0 counts no window.
     */
    public final void recordSubstitution(int minute, boolean isHomeTeam) {
        if (isHomeTeam) {
            homeSubPlayers += 1;
            // substitutions made in the same minute use one substitution window
            if (minute > 0 && lastHomeSubId != minute) {
                homeSubCount += 1;
                lastHomeSubId = minute;
            }
        } else {
            awaySubPlayers += 1;
            if (minute > 0 && lastAwaySubId != minute) {
                awaySubCount += 1;
                lastAwaySubId = minute;
            }
        }
    }

    public TreeMap<Integer, Player> getHomeStarters() {
        return homeStarters;
    }

    public TreeMap<Integer, Player> getAwayStarters() {
        return awayStarters;
    }

    public TreeMap<Integer, Player> getHomeSubs() {
        return homeSubs;
    }

    public TreeMap<Integer, Player> getAwaySubs() {
        return awaySubs;
    }

    public TreeMap<Integer, PlayerMatchStatistics> getHomePlayerStats() {
        return homePlayerStats;
    }

    public TreeMap<Integer, PlayerMatchStatistics> getAwayPlayerStats() {
        return awayPlayerStats;
    }

    public MatchStatistics getHomeStats() {
        return homeStats;
    }

    public MatchStatistics getAwayStats() {
        return awayStats;
    }

    /**
     * Returns a new TreeMap, so callers can read it without touching the live stamina map.
     */
    public TreeMap<Integer, Double> getStaminaSnapshot() {
        return new TreeMap<>(playerStamina);
    }

    /**
     * Pipeline: weighted starter strength, then the automatic tactic factors, then the coach
     * bonus.
     */
    public int[] getHomeStrength() {
        return applyCoachBonus(applyTacticMultiplier(computeTeamStrength(homeStarters), homeTactic), homeCoach);
    }

    public int[] getAwayStrength() {
        return applyCoachBonus(applyTacticMultiplier(computeTeamStrength(awayStarters), awayTactic), awayCoach);
    }

    /**
     * Minute 0 and earlier leave stamina untouched; otherwise home then away starters are drained.
     */
    public void applyStaminaTick(int minute) {
        if (minute <= 0) {
            return;
        }
        applyStaminaDrain(homeStarters, true);
        applyStaminaDrain(awayStarters, false);
    }

    public void refreshMinute(int minute) {
        refreshViews();
    }

    /**
     * Both sides are judged on raw strength without tactic or coach factors, and both use
     * strengths taken before either tactic changes.
     */
    public void computeTactics(int minute) {
        int[] homeStrength = computeTeamStrength(homeStarters);
        int[] awayStrength = computeTeamStrength(awayStarters);
        homeTactic = chooseTactic(true, minute, homeStrength, awayStrength);
        awayTactic = chooseTactic(false, minute, awayStrength, homeStrength);
    }

    /**
     * For each starter: read current stamina, derive this tick's performance from it, add that as
     * distance, store the performance multiplier, then drain stamina by calcFatigue. Example:
     * stamina 100, strength 60, performance 0.104 → fatigue 0.104 × 6 × 1.0 ≈ 0.63 → stamina ≈
     * 99.37.
     */
    public final void applyStaminaDrain(TreeMap<Integer, Player> starters, boolean isHomeTeam) {
        TreeMap<Integer, PlayerMatchStatistics> stats = isHomeTeam ? homePlayerStats : awayPlayerStats;
        for (java.util.Map.Entry<Integer, Player> next : starters.entrySet()) {
            Player player = next.getValue();
            if (player == null) {
                continue;
            }
            double rating = playerStamina.containsKey(player.getPlayerId()) ? ((Double) PlayerMapLookup.lookupByPlayer(player, playerStamina)).doubleValue() : getStamina(player);
            // The slot key goes in as the minute argument, so getPositionFactor's table picks the
            // base distance per slot.
            double performance = calcPerformance(player, next.getKey(), isHomeTeam, rating);
            addDistance(stats, player, performance);
            updatePerformance(player, next.getKey(), isHomeTeam, performance);
            playerStamina.put(player.getPlayerId(), clampPercent(rating - calcFatigue(player, performance)));
        }
    }

    /**
     * Divides out the slot and tactic parts of the performance, leaving roughly the rating ×
     * random product, then maps it to 0.75 + adjusted × 0.25, clamped to 0.75 to 1.06. Example:
     * adjusted 1.0 gives 1.0, and adjusted 0.75 gives 0.9375.
     */
    public final void updatePerformance(Player player, int minute, boolean isHomeTeam, double performance) {
        if (player == null) {
            return;
        }
        double normalDistance = getPositionFactor(minute) / 90d;
        // The 0.01 floor keeps the division finite if the product is ever 0.
        double adjusted = performance / Math.max(0.01d, normalDistance * getTacticMultiplier(player, isHomeTeam));
        playerPerformance.put(player.getPlayerId(), Math.max(0.75d, Math.min(1.06d, 0.75d + adjusted * 0.25d)));
    }

    /**
     * Allowed while the side has used fewer than 3 windows, brought on fewer than 5 players, and
     * made no substitution in this same minute.
     */
    public final boolean canSubstitute(int minute, boolean isHomeTeam) {
        return getSubCount(isHomeTeam) < MAX_SUBSTITUTIONS &&
                getDistinctSubCount(isHomeTeam) < MAX_TACTIC_LEVEL &&
                !isSameAsLastSub(minute, isHomeTeam);
    }

    public boolean canMakeSubstitution(int minute) {
        return canSubstituteSide(minute, true) || canSubstituteSide(minute, false);
    }

    /**
     * Nothing before minute 45; after that it also requires findSubstitute to name a starter who
     * has a suitable bench player.
     */
    public boolean canSubstituteSide(int minute, boolean isHomeTeam) {
        if (minute < 45 || !canSubstitute(minute, isHomeTeam)) {
            return false;
        }
        TreeMap<Integer, Player> starters = isHomeTeam ? homeStarters : awayStarters;
        TreeMap<Integer, Player> subs = isHomeTeam ? homeSubs : awaySubs;
        TreeMap<Integer, PlayerMatchStatistics> stats = isHomeTeam ? homePlayerStats : awayPlayerStats;
        return findSubstitute(minute, isHomeTeam, starters, subs, stats) != -1;
    }

    public final boolean shouldSkipMinute(int minute) {
        return false;
    }

    /**
     * Picks the most tired eligible starter, asks MatchAssist to swap them, then resets stamina
     * and performance state, counts the substitution, updates the character flags and posts the
     * change. Returns false with nothing changed when no starter qualifies or no replacement comes
     * back.
     */
    public final boolean tryStaminaSubstitution(int minute, boolean isHomeTeam) {
        if (!canSubstitute(minute, isHomeTeam)) {
            return false;
        }
        TreeMap<Integer, Player> starters = isHomeTeam ? homeStarters : awayStarters;
        TreeMap<Integer, Player> subs = isHomeTeam ? homeSubs : awaySubs;
        TreeMap<Integer, PlayerMatchStatistics> stats = isHomeTeam ? homePlayerStats : awayPlayerStats;
        int out = findSubstitute(minute, isHomeTeam, starters, subs, stats);
        if (out == -1) {
            return false;
        }
        // Read before substitutePlayer runs; if not found, the outgoing name is later taken from
        // GameDatabase.
        Player outPlayer = findPlayerById(starters, out);
        int in = substitutionManager.substitutePlayer(out, starters, subs, stats, true, minute);
        if (in == -1) {
            return false;
        }
        replacePlayer(out, in);
        recordSubstitution(minute, isHomeTeam);
        if (in == Character.playerId) {
            characterOnPitch = true;
            characterInvolved = true;
        }
        if (out == Character.playerId) {
            characterOnPitch = false;
        }
        String outName = outPlayer != null ? outPlayer.getName() : GameDatabase.getPlayer(out).getName();
        postMatchMessageFull(outName + "体能下降被换下，" + GameDatabase.getPlayer(in).getName() + "替补登场", isHomeTeam, false, false, false, 0, true, out, in);
        return true;
    }

    /**
     * Linear scan over values, because the maps are keyed by slot; null entries are skipped.
     */
    public final Player findPlayerById(TreeMap<Integer, Player> team, int playerId) {
        for (Player player : team.values()) {
            if (player != null && player.getPlayerId() == playerId) {
                return player;
            }
        }
        return null;
    }

    public boolean isCharacterPlaying() {
        return characterOnPitch;
    }

    public List<MatchEvent> getEvents() {
        return this.events;
    }

    public MatchInfo getMatchInfo() {
        return this.matchInfo;
    }

    public int getHomeTacticLevel() {
        return homeTacticLevel;
    }

    public int getAwayTacticLevel() {
        return awayTacticLevel;
    }

    /**
     * Keeps tacticTotal equal to both levels plus 2; example: levels 3 and 2 give 7.
     */
    public void setHomeTacticLevel(int tacticId) {
        this.homeTacticLevel = tacticId;
        this.tacticTotal = homeTacticLevel + awayTacticLevel + 2;
    }

    public void setAwayTacticLevel(int tacticId) {
        this.awayTacticLevel = tacticId;
        this.tacticTotal = homeTacticLevel + awayTacticLevel + 2;
    }

    public final int getSubCount(boolean isHomeTeam) {
        return isHomeTeam ? homeSubCount : awaySubCount;
    }

    public final int getDistinctSubCount(boolean isHomeTeam) {
        return isHomeTeam ? homeSubPlayers : awaySubPlayers;
    }

    /**
     * Minute 0 never counts as a repeat.
     */
    public final boolean isSameAsLastSub(int minute, boolean isHomeTeam) {
        return minute > 0 && (isHomeTeam ? lastHomeSubId : lastAwaySubId) == minute;
    }

    public final int findSubstitute(int minute, boolean isHomeTeam, TreeMap<Integer, Player> currentTeam, TreeMap<Integer, Player> subTeam, TreeMap<Integer, PlayerMatchStatistics> stats) {
        int formation = chooseFormation(minute, isHomeTeam);
        int out = findPenaltyTaker(currentTeam, subTeam, stats, formation, formation == -1 ? 40 : 55);
        if (out != -1) {
            return out;
        }
        return findPenaltyTaker(currentTeam, subTeam, stats, -1, 40);
    }

    /**
     * Returns a position line number, or -1 for no preference. Trailing sides get 33 from minute
     * 55 if at least 5% stronger by summed ratings, otherwise from minute 65; leading sides get 31
     * from minute 70 if at least 5% weaker, otherwise from minute 75.
     */
    public final int chooseFormation(int minute, boolean isHomeTeam) {
        int myGoals = isHomeTeam ? homeStats.getGoal() : awayStats.getGoal();
        int oppGoals = isHomeTeam ? awayStats.getGoal() : homeStats.getGoal();
        double myStrength = MatchAssist.sumRatings(isHomeTeam ? homeStarters : awayStarters);
        double oppStrength = MatchAssist.sumRatings(isHomeTeam ? awayStarters : homeStarters);
        boolean stronger = myStrength >= oppStrength * 1.05d;
        boolean weaker = myStrength <= oppStrength * 0.95d;
        if (stronger && myGoals < oppGoals && minute >= 55) {
            return 33;
        }
        if (weaker && myGoals > oppGoals && minute >= 70) {
            return 31;
        }
        if (myGoals < oppGoals && minute >= 65) {
            return 33;
        }
        if (myGoals > oppGoals && minute >= 75) {
            return 31;
        }
        return -1;
    }

    /**
     * Returns the player id of the starter with the lowest stamina at or below minRating, among
     * those on the given line (any line for −1) who have a usable bench player, or −1. Starting
     * bestRating at 101 lets any stamina up to 100 qualify.
     */
    public final int findPenaltyTaker(TreeMap<Integer, Player> currentTeam, TreeMap<Integer, Player> subTeam, TreeMap<Integer, PlayerMatchStatistics> stats, int formation, double minRating) {
        int bestId = -1;
        double bestRating = 101;
        // Java monitors are reentrant, so taking MatchAssist.lock again while handleMessage
        // already holds it does not block.
        synchronized (MatchAssist.lock){
            for (java.util.Map.Entry<Integer, Player> next : currentTeam.entrySet()) {
                Player player = next.getValue();
                if (player == null) {
                    continue;
                }
                if (formation != -1 && Position.Positions.fromIndex(next.getKey()).getLine() != formation) {
                    continue;
                }
                if (!hasBenchCandidate(next.getKey(), subTeam, stats)) {
                    continue;
                }
                double rating = getRating(player);
                if (rating <= minRating && rating < bestRating) {
                    bestId = player.getPlayerId();
                    bestRating = rating;
                }
            }
        }

        return bestId;
    }

    /**
     * Bench players qualify only if they have a statistics entry with start minute −1, which marks
     * one not yet used, and a positive proficiency for the slot's basic position.
     */
    public final boolean hasBenchCandidate(int slotKey, TreeMap<Integer, Player> subTeam, TreeMap<Integer, PlayerMatchStatistics> stats) {
        int main = PositionUtils.toBasicPosition(slotKey);
        synchronized (MatchAssist.lock){
            for (Player candidate : subTeam.values()) {
                if (candidate == null) {
                    continue;
                }
                PlayerMatchStatistics candidateStats = stats.get(candidate.getPlayerId());
                if (candidateStats == null || candidateStats.getStartMinute() != -1) {
                    continue;
                }
                if (MatchAssist.positionProficiency(candidate, main) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An inId of 0 or less means no one came on, so only the outgoing player's state is cleared.
     */
    public final void replacePlayer(int outId, int inId) {
        clearPlayerState(outId);
        if (inId > 0) {
            setStamina(GameDatabase.getPlayer(inId));
        }
    }

    /**
     * Ids of 0 or less are ignored.
     */
    public final void clearPlayerState(int playerId) {
        if (playerId > 0) {
            playerStamina.remove(playerId);
            playerPerformance.remove(playerId);
        }
    }

    /**
     * Like the text callback, but tolerates matchControl not yet being set.
     */
    public final void resumeMatch() {
        actionPaused = false;
        if (MatchActivity.playState != -1) {
            MatchRunner runner = matchControl;
            if (runner != null) {
                runner.resume();
            }
        }
    }

    /**
     * Shows the automatic tactic of the user's side, not the button level.
     */
    public final void updateCoachText() {
        if (coachStyleText == null) {
            return;
        }
        Tactic tactic = isHomeClub ? homeTactic : awayTactic;
        coachStyleText.setText("教练心态：" + tactic.label);
    }

    /**
     * The minute marker goes to whichever fragment is active; with none, it is silently skipped.
     */
    public final void sendMinuteLabel(int minute) {
        MatchEventFragment fragment = activity.getActiveFragment();
        if (fragment != null) {
            fragment.addEvent(minute + "'", false, false, false, false, false, minute, true);
        }
    }

    public final void postMatchMessage(String text, boolean isHomeTeam, boolean goal, boolean card, boolean substitution, int cardType, boolean defaultChoice) {
        postMatchMessageFull(text, isHomeTeam, goal, card, substitution, cardType, defaultChoice, -1, -1);
    }

    /**
     * Any positive cardType becomes true for the fragment, so injury messages, which pass 1 or 2,
     * set that flag as well.
     */
    public final void postMatchMessageFull(String text, boolean isHomeTeam, boolean goal, boolean card, boolean substitution, int cardType, boolean defaultChoice, int playerOutId, int playerInId) {
        MatchEventFragment fragment = activity.getActiveFragment();
        if (fragment != null) {
            fragment.addEventEntry(text, isHomeTeam, goal, card, substitution, cardType > 0, 0, false, defaultChoice, playerOutId, playerInId);
        }
    }

    /**
     * Writes the goals into MatchInfo and both score labels and then notifies the pager adapter;
     * it touches views, so it must run on the UI thread.
     */
    public final void updateScore() {
        matchInfo.setHomeScore(homeStats.getGoal());
        matchInfo.setAwayScore(awayStats.getGoal());
        homeScoreText.setText(String.valueOf(homeStats.getGoal()));
        awayScoreText.setText(String.valueOf(awayStats.getGoal()));
        listener.updateMatchInfo(matchInfo);
    }

    /**
     * Progress is stamina × 10, e.g. 73.4 → 734; nothing changes while the character is off the
     * pitch or has no tracked stamina.
     */
    public final void updateStaminaBar() {
        Double stamina = playerStamina.get(Character.playerId);
        if (characterOnPitch && stamina != null) {
            staminaBar.setProgress((int) Math.round(stamina * 10));
        }
    }

    public final void updateStamina() {
        setTeamStamina(homeStarters);
        setTeamStamina(awayStarters);
    }

    /**
     * Rebuilt from scratch each call, so players no longer starting drop out of the ratings.
     */
    public final void updateRatings() {
        this.homeRatings = new TreeMap<>();
        this.awayRatings = new TreeMap<>();
        for (java.util.Map.Entry<Integer, Player> next : homeStarters.entrySet()) {
            Player player = next.getValue();
            double proficiency = MatchAssist.positionCapacityFor(player, next.getKey());
            this.homeRatings.put(player.getPlayerId(), proficiency);
        }
        for (java.util.Map.Entry<Integer, Player> next : awayStarters.entrySet()) {
            Player player = next.getValue();
            double proficiency = MatchAssist.positionCapacityFor(player, next.getKey());
            this.awayRatings.put(player.getPlayerId(), proficiency);
        }
    }

    /**
     * A negative value, such as the −1 default handleMessage uses for a missing key, leaves the
     * bar unchanged.
     */
    public final void updatePower(int homeStrength, int awayStrength) {
        if (homeStrength < 0 || awayStrength < 0 || this.activity == null) {
            return;
        }
        MatchEventFragment fragment = this.activity.getActiveFragment();
        if (fragment != null) {
            fragment.updatePercentBar(homeStrength, awayStrength);
        }
    }

    /**
     * Prefers the activity's current lineup layout and scroll view and falls back to those stored
     * at construction when the activity returns null.
     */
    public final void refreshViews() {
        LinearLayout nextLayout = getLayout();
        ScrollView nextScrollView = getScrollView();
        MatchEventHandler view = this.matchView;
        if (view != null) {
            view.setContainer(nextLayout==null?layout:nextLayout);
            view.setScrollView(nextScrollView==null?scrollView:nextScrollView);
        }
    }

    public final LinearLayout getLayout() {
        return this.activity != null ? this.activity.getHomeLineupLayout() : this.layout;
    }

    public final ScrollView getScrollView() {
        return this.activity != null ? this.activity.getHomeScrollView() : this.scrollView;
    }

    /**
     * Returns the slot key holding the id, or −1 when the player is not in the map.
     */
    public final int findSlotOfPlayer(int playerId, TreeMap<Integer, Player> team) {
        for (java.util.Map.Entry<Integer, Player> entry : team.entrySet()) {
            if (entry.getValue().getPlayerId() == playerId) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public final boolean isCoachCallEnabled() {
        return false;
    }

    /**
     * Each message refreshes view targets, handles errors, posts a minute label, updates points,
     * runs the obj-named event, then the what-coded phase step, and finally the tactic buttons,
     * all under MatchAssist.lock.
     */
    @Override
    public void handleMessage(Message msg) {
        // shares its lock with MatchAssist
        synchronized (MatchAssist.lock) {
            refreshViews();
            int minute = msg.arg1;
            if (minute == 0 && msg.obj != null && !"UPDATE_TIME".equals(msg.obj)) {
                Log.d("MatchRunner", "111 111");
            }
            // Error messages show an alert and skip all match processing.
            if (msg.what == 999) {
                String errorMsg = msg.getData().getString("errorMsg");
                if (errorMsg != null && this.activity != null) {
                    new ErrorAlert(this.activity, errorMsg);
                }
                return;
            }
            // Action messages and any event other than a time update post the minute label once.
            if (msg.what == 1 || msg.what == 2 || (msg.obj != null && !"UPDATE_TIME".equals(msg.obj))) {
                if (!notifiedMinutes.contains(minute)) {
                    sendMinuteLabel(minute);
                    notifiedMinutes.add(minute);
                }
            }

            // Player points are updated only for minutes 1 to 90, so later minutes of the match
            // leave them untouched here.
            if (minute > 0 && minute <= 90) {
                MatchAssist.updatePoints(minute, homePlayerStats, awayPlayerStats, homeStarters, awayStarters);
            }

            // The event's side is taken from the bundle's isHome flag and selects that side's
            // statistics, starters and bench.
            if (msg.obj != null) {
                Bundle bundle = msg.getData();
                boolean isHomeTeam = bundle.getBoolean("isHome");
                TreeMap<Integer, PlayerMatchStatistics> stats;
                TreeMap<Integer, Player> starters;
                TreeMap<Integer, Player> subs;
                if (isHomeTeam) {
                    stats = homePlayerStats;
                    starters = homeStarters;
                    subs = homeSubs;
                } else {
                    stats = awayPlayerStats;
                    starters = awayStarters;
                    subs = awaySubs;
                }
                // A time update falls through the switch below because it has no case there.
                if (msg.obj.equals("UPDATE_TIME")) {
                    Log.d("Match/Runner", "-----match time: " + minute + "----- isPlaying: " + characterOnPitch);
                    timeText.setText(minute + "'");
                    updateCoachText();
                    updatePower(bundle.getInt("homePower", -1), bundle.getInt("awayPower", -1));
                    updateStaminaBar();
                }

                switch ((String) msg.obj) {
                    // Removes the sent-off player through MatchAssist, clears their stamina and
                    // performance state and resumes; a second yellow or a red posts this message
                    // to the same handler, so it runs only after the card message has finished.
                    case "LEAVE_MATCH_BY_CARD":
                        int playerId = bundle.getInt("playerId");
                        postMatchMessageFull(GameDatabase.getPlayer(playerId).getName() + "被罚下场！", isHomeTeam, false, false, true, 0, false, playerId, -1);
                        substitutionManager.substitutePlayer(playerId, starters, subs, stats, false, minute);
                        clearPlayerState(playerId);
                        if (playerId == Character.playerId) {
                            characterOnPitch = false;
                        }

                        Log.d("Match", "MatchHandler | " + msg.arg1 + "' " + GameDatabase.getPlayer(playerId).getName() + "[" + playerId + "]被罚下场");

                        actionPaused = false;
                        if (MatchActivity.playState != -1) {
                            matchControl.resume();
                        }
                        break;

                    case "CARD":
                        // Type 1 is a yellow card and type 2 a red card, matching event codes 3
                        // and 4 added below.
                        Integer cardId = (Integer) bundle.getSerializable("cardType");
                        Integer cardPlayerId = (Integer) bundle.getSerializable("playerId");
                        if (cardId == 1) {
                            stats.get(cardPlayerId).setYellowCard(stats.get(cardPlayerId).getYellowCard() + 1);
                            MatchAssist.adjustPoint(stats, cardPlayerId, -0.3d);

                            // A second yellow pauses the runner and queues the send-off, reusing
                            // this bundle with the player id added.
                            if (stats.get(cardPlayerId).getYellowCard() == 2) {
                                actionPaused = true;
                                matchControl.requestPause();

                                Message nMsg = new Message();
                                nMsg.arg1 = minute;
                                nMsg.obj = "LEAVE_MATCH_BY_CARD";
                                bundle.putInt("playerId", cardPlayerId);
                                nMsg.setData(bundle);
                                sendMessage(nMsg);
                            }

                            String cardName = GameDatabase.getPlayer(cardPlayerId).getName() + "吃到了黄牌";
                            postMatchMessage(cardName, isHomeTeam, false, true, false, 0, false);

                            events.add(new MatchEvent(minute, GameDatabase.getPlayer(cardPlayerId).getName(), isHomeTeam, 3));
                            Log.d("Match", "MatchHandler | " + msg.arg1 + "' " + GameDatabase.getPlayer(cardPlayerId).getName() + "[" + cardPlayerId + "]黄牌");

                        } else if (cardId == 2) {
                            actionPaused = true;
                            matchControl.requestPause();
                            stats.get(cardPlayerId).setRedCard(stats.get(cardPlayerId).getRedCard() + 1);
                            MatchAssist.adjustPoint(stats, cardPlayerId, -1.0d);
                            Message nMsg = new Message();
                            nMsg.arg1 = minute;
                            nMsg.obj = "LEAVE_MATCH_BY_CARD";
                            bundle.putInt("playerId", cardPlayerId);
                            nMsg.setData(bundle);
                            sendMessage(nMsg);

                            String cardName = GameDatabase.getPlayer(cardPlayerId).getName() + "吃到了红牌！";
                            postMatchMessage(cardName, isHomeTeam, false, true, false, 0, false);

                            events.add(new MatchEvent(minute, GameDatabase.getPlayer(cardPlayerId).getName(), isHomeTeam, 4));
                            Log.d("Match", "MatchHandler | " + msg.arg1 + "' " + GameDatabase.getPlayer(cardPlayerId).getName() + "[" + cardPlayerId + "]红牌");
                        }
                        break;

                    case "INJURY":
                        // Maps player id to injury kind: a small injury keeps the player out 2
                        // weeks and a severe one 5. Each injured player is substituted at once;
                        // any other kind string still triggers the substitution but sets no injury
                        // weeks.
                        TreeMap<Integer, String> injuryList = (TreeMap<Integer, String>) bundle.getSerializable("injuryList");
                        for (java.util.Map.Entry<Integer, String> next : injuryList.entrySet()) {
                            PlayerMatchStatistics injurer = stats.get(next.getKey());

                            Player player = GameDatabase.getPlayer(next.getKey());
                            String injurerName = player.getName();

                            int injuryId = 0;
                            if (next.getValue().equals("SMALL_INJURY")) {
                                injuryId = 1;
                                injurerName += "受伤被换下场！";
                                Log.d("Match", "MatchHandler | player 小伤".replace("player", injurerName));
                                injurer.setInjuryWeek(2);
                                if (next.getKey() == Character.playerId) {
                                    Character.suspensionCuzOfInjury = 2;
                                    characterOnPitch = false;
                                }
                            } else if (next.getValue().equals("SEVERE_INJURY")) {
                                injuryId = 2;
                                injurerName += "受伤被换下场，看起来比较严重！";
                                Log.d("Match", "MatchHandler | player 大伤".replace("player", injurerName));
                                injurer.setInjuryWeek(5);
                                if (next.getKey() == Character.playerId) {
                                    Character.suspensionCuzOfInjury = 5;
                                    characterOnPitch = false;
                                }
                            }

                            //替换下场的球员
                            int subId = substitutionManager.substitutePlayer(player.getPlayerId(), starters, subs, stats, true, minute);

                            replacePlayer(player.getPlayerId(), subId);
                            if (subId == Character.playerId) {
                                characterOnPitch = true;
                                characterInvolved = true;
                            }

                            if (subId > 0) {
                                injurerName += GameDatabase.getPlayer(subId).getName() + "替补登场";
                            } else {
                                injurerName += "，无人可换";
                            }

                            // The injury code is passed as cardType, which postMatchMessageFull
                            // turns into its card flag.
                            postMatchMessageFull(injurerName, isHomeTeam, false, false, false, injuryId, true, player.getPlayerId(), subId);
                        }
                        break;

                    // handlePenalty resumes the runner itself once the kick is resolved.
                    case "PENALTY":
                        handlePenalty(minute, isHomeTeam, starters, stats);
                        break;

                    // Only reports a shootout kick; the scores come from the bundle and no
                    // statistics change here.
                    case "PENALTY_SHOOTOUT_KICK":
                        int penaltyRound = bundle.getInt("round");
                        boolean scored = bundle.getBoolean("scored");
                        int homePenaltyScore = bundle.getInt("homePenaltyScore");
                        int awayPenaltyScore = bundle.getInt("awayPenaltyScore");
                        String teamName = isHomeTeam ? this.matchInfo.getHomeClubName() : this.matchInfo.getAwayClubName();
                        String penaltyText = "点球大战第" + penaltyRound + "轮，" + teamName + (scored ? "罚进！" : "罚失！") +
                                " 当前点球比分 " + homePenaltyScore + ":" + awayPenaltyScore;
                        postMatchMessage(penaltyText, isHomeTeam, scored, false, false, 0, false);
                        Log.d("Match/Handler", penaltyText);
                        break;

                    case "VITALITY_UNDER_30":
                        String msg1 = Character.name + "好像有些跑不动了";
                        postMatchMessageFull(msg1, this.isHomeClub, false, false, false, 0, false, -1, -1);
                        Log.d("Match", "Handler | " + "体力小于30");
                        break;

                    // The match resumes whether or not a substitution was actually made.
                    case "STAMINA_SUBSTITUTION":
                        tryStaminaSubstitution(minute, isHomeTeam);
                        actionPaused = false;
                        if (MatchActivity.playState != -1) {
                            matchControl.resume();
                        }
                        break;

                    case "PAUSE_THREAD":
                        matchControl.requestPause();
                        break;
                    case "RESUME_THREAD":
                        matchControl.resume();
                        break;
                }


                // Sent after every named event, including time updates.
                listener.updateMatchInfo(matchInfo);
            }

            switch (msg.what) {
                case -1:
                    Log.d("Match/Runner", "no action");
                    break;

                // The home sequence is simulated on this thread under the lock, then replayed by
                // the text runner on a new thread, whose callback clears the pause and resumes the
                // runner.
                case 1:
                    actionPaused = true;
                    ArrayList<String> host = simulateActions(homeStarters, true);
                    actionRunner.setTexts(minute, host, true);
                    new Thread(actionRunner).start();
                    break;

                case 2:
                    Log.d("match", "handler start");
                    ArrayList<String> team = simulateActions(awayStarters, false);
                    actionRunner.setTexts(minute, team, false);
                    new Thread(actionRunner).start();
                    break;

                // Setting playState to −1 stops the callbacks and resumeMatch from restarting the
                // runner until the user presses the main button.
                case 3:
                    MatchActivity.playState = -1;
                    mainButton.setText("开始下半场");
                    break;

                // A draw with extra time available waits for the user; otherwise statistics are
                // closed and the main button offers leaving the match.
                case 4:
                    if (matchInfo.getHomeScore() == matchInfo.getAwayScore() && matchInfo.hasExtraMatch()) {
                        Log.d("Match/Handler", "MatchHandler[450] | 常规时间结束，将进入加时赛");
                        MatchActivity.playState = -1;
                        mainButton.setText("进入加时赛");
                    } else {
                        MatchActivity.playState = 2;
                        MatchAssist.closeOpenStatistics(minute, matchInfo);
                        mainButton.setText("离开比赛");
                    }
                    break;

                // After extra time, penalties follow only when MatchSimulator still sees a level
                // result and the match allows penalties.
                case 5:
                    if (MatchSimulator.needsExtraTime(matchInfo) && matchInfo.hasPenalty()) {
                        Log.d("Match/Handler", "MatchHandler[464] | 加时赛结束，将进入点球大战");
                        MatchActivity.playState = -1;
                        mainButton.setText("进入点球大战");
                    } else {
                        MatchActivity.playState = 2;
                        MatchAssist.closeOpenStatistics(minute, matchInfo);
                        mainButton.setText("离开比赛");
                    }
                    break;

                case 6:
                    MatchActivity.playState = 2;
                    MatchAssist.closeOpenStatistics(minute, matchInfo);
                    mainButton.setText("离开比赛");
                    Log.d("Match/Handler", "点球大战结束，比赛完成");
                    break;
            }

            // Called with the main button's id, so neither side's level cycles; with the character
            // on the pitch only tacticTotal is recomputed, and otherwise the buttons are disabled.
            updateTacticButtons(this.mainButton.getId());
        }
    }

    //主动替换战术
    public final void updateTacticButtons(int clickedId) {
        // A clicked side cycles 2 → 3 → 1 → 2 with matching label and colour, and tacticTotal
        // becomes both levels plus 2. Off the pitch, both levels and the total become 0 and the
        // buttons stop responding.
        if (characterOnPitch) {
            if (clickedId == R.id.match_home_tactic_button) {
                if (this.homeTacticLevel == 3) {
                    this.homeTacticButton.setText(R.string.totalDefence);
                    this.homeTacticButton.setBackgroundColor(this.context.getResources().getColor(R.color.liver));
                    this.homeTacticLevel = 1;
                } else if (this.homeTacticLevel == 2) {
                    this.homeTacticButton.setText(R.string.totalAttack);
                    this.homeTacticButton.setBackgroundColor(this.context.getResources().getColor(R.color.colorImportant));
                    this.homeTacticLevel = 3;
                } else if (this.homeTacticLevel == 1) {
                    this.homeTacticButton.setText(R.string.negative);
                    this.homeTacticButton.setBackgroundColor(this.context.getResources().getColor(R.color.positive));
                    this.homeTacticLevel = 2;
                }
            } else if (clickedId == R.id.match_away_tactic_button) {
                if (this.awayTacticLevel == 3) {
                    this.awayTacticButton.setText(R.string.totalDefence);
                    this.awayTacticButton.setBackgroundColor(this.context.getResources().getColor(R.color.liver));
                    this.awayTacticLevel = 1;
                } else if (this.awayTacticLevel == 2) {
                    this.awayTacticButton.setText(R.string.totalAttack);
                    this.awayTacticButton.setBackgroundColor(this.context.getResources().getColor(R.color.colorImportant));
                    this.awayTacticLevel = 3;
                } else if (this.awayTacticLevel == 1) {
                    this.awayTacticButton.setText(R.string.negative);
                    this.awayTacticButton.setBackgroundColor(this.context.getResources().getColor(R.color.positive));
                    this.awayTacticLevel = 2;
                }
            }
            this.tacticTotal = this.homeTacticLevel + this.awayTacticLevel + 2;
        } else {
            this.homeTacticLevel = 0;
            this.awayTacticLevel = 0;
            this.tacticTotal = 0;
            this.homeTacticButton.setEnabled(false);
            this.awayTacticButton.setEnabled(false);
        }
    }

    // Simulates one attacking sequence and returns its commentary lines
    public final ArrayList<String> simulateActions(TreeMap<Integer, Player> units, boolean isHomeTeam) {
        Field field = MatchAssist.class.getDeclaredFields()[0];
        // Builds shooter weights from attack × 10, with the character's weight scaled by the
        // tactic factor and by 4 before boostCharacterOdds replaces it.
        synchronized (MatchAssist.lock) {
            ArrayList<String> actions = new ArrayList<>();
            if (isHomeTeam) {
                Log.d("Match/Runner", "home action");
            } else {
                Log.d("Match/Runner", "away action");
            }

            String behavior = "next";
            ArrayList<OddsItem<Player>> shooters = new ArrayList<>();
            for (java.util.Map.Entry<Integer, Player> next : units.entrySet()) {
                Player value = next.getValue();
                if (value == null) {
                    Log.e("MatchAssist", "setPlayerBehaviour | value is null");
                    for (Player allPlayer : units.values()) {
                        Log.e("MatchAssist", "changeSelf | player id:" + allPlayer.getPlayerId());
                    }
                } else if (value.getPlayerId() == Character.playerId) {
                    double offense = ((double) value.getAttack() * 10) * ((double) (homeTacticLevel + awayTacticLevel) * 0.2d + 0.6d);
                    shooters.add(new OddsItem<>(value, offense * 4d));
                } else {
                    double offense = (double) value.getAttack() * 10;
                    shooters.add(new OddsItem<>(value, offense));
                }
            }

            // After this, the character's shooting weight is attack × 10 × tacticFactor.
            boostCharacterOdds(shooters);

            String[] playMode = new String[]{"next", "pass_success", "dribble_success"};
            Player shooter = null;
            boolean block = false;
            int attackStreak = 0;
            // Each pass picks a ball carrier by (dribble + pass) × 10, picks a new receiver after
            // a neutral or successful step, resolves the next behaviour and records its text; the
            // loop ends on a tackle, save, goal, post or miss.
            do {
                ArrayList<OddsItem<Player>> participants = new ArrayList<>();
                for (java.util.Map.Entry<Integer, Player> next : units.entrySet()) {
                    Player value = next.getValue();
                    if (value.getPlayerId() == Character.playerId) {
                        double offense = (double) (value.getDribble() + value.getPass()) * 10;
                        participants.add(new OddsItem<>(value, offense * ((double) (homeTacticLevel + awayTacticLevel) * 0.2d + 0.6d)));
                    } else {
                        double offense = (value.getDribble() + value.getPass()) * 10;
                        participants.add(new OddsItem<>(value, offense));
                    }
                }
                // Every starter may carry the ball in each pass, weighted again from scratch.
                Player assistOwner = (Player) OddsPicker.pickWeighted(participants);
                // The first pass always picks a receiver because behavior starts as "next"; the
                // current carrier is excluded.
                if (Arrays.asList(playMode).contains(behavior)) {
                    ArrayList<OddsItem<Player>> receivers = new ArrayList<>();
                    for (OddsItem<Player> shooter2 : shooters) {
                        Player item = shooter2.getItem();
                        if (item != assistOwner) {
                            double odd = shooter2.getProbability();
                            // A teammate's successful pass to the character is scaled by
                            // mateFactor, e.g. up to 1.8 at full relation.
                            if (behavior.equals("pass_success") && assistOwner.getPlayerId() != Character.playerId && item.getPlayerId() == Character.playerId) {
                                odd *= mateFactor();
                            }
                            receivers.add(new OddsItem<>(item, odd));
                        }
                    }
                    shooter = (Player) OddsPicker.pickWeighted(receivers);
                    Log.d("Match/Runner", "action player:" + shooter.getName());
                }

                // After three build-up steps with no attack or ending, a neutral or successful
                // step is forced into a shot.
                if (attackStreak >= 3 && Arrays.asList(playMode).contains(behavior)) {
                    behavior = "shoot";
                    attackStreak = 0;
                } else {
                    behavior = actionPicker.resolveAction(shooter, behavior);
                }

                String text = describeAction(behavior, shooter, isHomeTeam);
                // Attacking outcomes reset the streak; passes, dribbles and other non-ending steps
                // add one.
                if (isAttackAction(behavior)) {
                    attackStreak = 0;
                } else if (!isDefenseAction(behavior)) {
                    attackStreak++;
                }
                // Goal lines carry a "goal" prefix so the text runner can tell them apart; the
                // scorer gains a goal and 0.5 points and the carrier an assist and 0.3, in
                // addition to the team effects in describeAction.
                if (behavior.equals("goal")) {
                    actions.add("goal" + text);
                    if (shooter != null) {
                        TreeMap<Integer, PlayerMatchStatistics> stats = isHomeTeam ? homePlayerStats : awayPlayerStats;
                        try {
                            PlayerMatchStatistics posn = stats.get(shooter.getPlayerId());
                            if (posn != null) {
                                posn.setGoal(posn.getGoal() + 1);
                                stats.put(shooter.getPlayerId(), posn);
                                MatchAssist.adjustPoint(stats, shooter.getPlayerId(), 0.5d);
                            }

                            PlayerMatchStatistics aPosn = stats.get(assistOwner.getPlayerId());
                            if (aPosn != null) {
                                aPosn.setAssist(aPosn.getAssist() + 1);
                                stats.put(assistOwner.getPlayerId(), aPosn);
                                MatchAssist.adjustPoint(stats, assistOwner.getPlayerId(), 0.3d);
                            }
                        } catch (Exception e) {
                            Log.e("match", "player not found");
                        }
                    }
                } else {
                    actions.add(text);
                }

                Log.d("Match/Runner", "behavior:" + behavior);
                // The same five outcomes as isDefenseAction end the sequence.
                block =
                        behavior.equals("tackle") ||
                        behavior.equals("save") ||
                        behavior.equals("goal") ||
                        behavior.equals("goalpost") ||
                        behavior.equals("out_of_target");
            } while (!block);

            return actions;
        }
    }

    /**
     * Returns the commentary line and applies the team statistics tied to the behaviour; tackles
     * and saves are credited to the opposing side. Unknown behaviours return an empty string.
     */
    public final String describeAction(String behavior, Player shooter, boolean isHomeTeam) {
        String text = "";
        MatchStatistics mainStats = isHomeTeam ? homeStats : awayStats;
        MatchStatistics subStats = isHomeTeam ? awayStats : homeStats;
        switch (behavior) {
            case "long_pass":
                text = shooter.getName() + "长传";
                break;
            case "pass_success":
                text = shooter.getName() + "精准的传球找到了队友";
                break;
            case "cross":
                text = shooter.getName() + "传中";
                break;
            case "dribble":
                text = shooter.getName() + "尝试过人";
                break;
            case "out_of_target":
                text = shooter.getName() + "打飞了";
                break;
            case "goalpost":
                text = shooter.getName() + "的射门击中了门柱！";
                break;
            case "dribble_success":
                text = shooter.getName() + "过掉了对手";
                break;
            case "short_pass":
                text = shooter.getName() + "传球";
                break;
            case "tackle":
                text = shooter.getName() + "被断";
                subStats.setTackle(subStats.getTackle() + 1);
                break;
            case "shoot":
                text = shooter.getName() + "射门！";
                mainStats.setShoot(mainStats.getShoot() + 1);
                addShotStat(isHomeTeam, shooter, false);
                break;
            case "save":
                text = "门将做出精彩扑救！";
                // A save records a shot on target for the shooter and passes the first keeper-slot
                // player of the defending side to boostGoalkeeperStats.
                subStats.setSave(subStats.getSave() + 1);
                addShotStat(isHomeTeam, shooter, true);
                TreeMap<Integer, Player> defenders = isHomeTeam ? awayStarters : homeStarters;
                for (java.util.Map.Entry<Integer, Player> next : defenders.entrySet()) {
                    if (next.getValue() != null && isGoalkeeperSlot(next.getKey())) {
                        boostGoalkeeperStats(!isHomeTeam, next.getValue());
                        break;
                    }
                }
                break;
            case "goal":
                // Adds the team goal and shot on target and shifts all player points, +0.2 for the
                // scorers' side and −0.4 for the other; the player's own goal count is added by
                // simulateActions.
                mainStats.setGoal(mainStats.getGoal() + 1);
                addShotStat(isHomeTeam, shooter, true);
                if (isHomeTeam) {
                    text = this.matchInfo.getHomeClubName() + "破门！";
                    MatchAssist.addPointsToAll(homePlayerStats, 0.2d);
                    MatchAssist.addPointsToAll(awayPlayerStats, -0.4d);
                } else {
                    text = this.matchInfo.getAwayClubName() + "破门！";
                    MatchAssist.addPointsToAll(awayPlayerStats, 0.2d);
                    MatchAssist.addPointsToAll(homePlayerStats, -0.4d);
                }
                break;
            case "long_shoot":
                text = shooter.getName() + "远射！";
                mainStats.setShoot(mainStats.getShoot() + 1);
                addShotStat(isHomeTeam, shooter, false);
                break;
            case "penalty":
                text = shooter.getName() + "主罚点球！";
                mainStats.setShoot(mainStats.getShoot() + 1);
                addShotStat(isHomeTeam, shooter, false);
                break;
            // Penalty goals from the action flow add the team goal but no shot statistics.
            case "penalty_goal":
                text = shooter.getName() + "点球命中！";
                mainStats.setGoal(mainStats.getGoal() + 1);
                break;
            case "penalty_miss":
                text = shooter.getName() + "点球打偏了！";
                break;
        }

        return text;
    }

    /**
     * Must be called before any message path that calls matchControl directly, such as cards,
     * stamina substitutions or the pause and resume events.
     */
    public void setMatchControl(MatchRunner m) {
        this.matchControl = m;
    }

    /**
     * Each tactic has a level from −2 to 2, a label, and factors for attack strength, defense
     * strength and pass distance; ALL_OUT_ATTACK and PARK_BUS trade half of one strength for half
     * again of the other.
     */
    public enum Tactic {
        ALL_OUT_ATTACK(2, "强攻", 1.50d, 0.50d, 1.12d),
        ATTACK(1, "进攻", 1.08d, 0.96d, 1.04d),
        BALANCED(0, "均衡", 1.00d, 1.00d, 1.00d),
        DEFENSE(-1, "防守", 0.96d, 1.08d, 0.98d),
        PARK_BUS(-2, "死守", 0.50d, 1.50d, 0.90d);

        public final int level;
        public final String label;
        public final double attackFactor;
        public final double defenseFactor;
        public final double passFactor;

        Tactic(int level, String label, double attackFactor, double defenseFactor, double passFactor) {
            this.level = level;
            this.label = label;
            this.attackFactor = attackFactor;
            this.defenseFactor = defenseFactor;
            this.passFactor = passFactor;
        }

        /**
         * Clamps any score: 2 or more → ALL_OUT_ATTACK, −2 or less → PARK_BUS, 1 and −1 match
         * exactly, and 0 → BALANCED.
         */
        public static Tactic fromLevel(int level) {
            if (level >= ALL_OUT_ATTACK.level) {
                return ALL_OUT_ATTACK;
            }
            if (level == ATTACK.level) {
                return ATTACK;
            }
            if (level == DEFENSE.level) {
                return DEFENSE;
            }
            if (level <= PARK_BUS.level) {
                return PARK_BUS;
            }
            return BALANCED;
        }
    }

}
