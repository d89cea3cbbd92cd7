/*
 * Picks a match-day lineup from a club or national-team roster and draws lineup rows into Android
 * LinearLayouts. splitSquad loads the roster from GameDatabase and drops players who are injured
 * or banned for the match's competition. It then fills eleven formation slots with
 * pickPlayerForSlot, which ranks candidates by capacity scaled by positional proficiency plus a
 * form bonus, and lets pruneBench drop the user's player from the bench. The render methods
 * inflate one row per map entry, with colour and label from bindPositionLabel, a rating from
 * scaledCapacity and proficiencyFor, and optional stat icons, form and captain badge. Many methods
 * read the static Character fields (playerId, currentClubId, nationalTeamId, relations), so
 * results depend on that shared state.
 */
package app.squad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Coach;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.NationTeam;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class LineupUi {

    public PositionUtils positionUtils;

    public LineupUi() {
    }

    /**
     * Returns a two-element list: index 0 maps formation slot index to starter, index 1 maps
     * player id to every fit player not chosen, that is the bench. A club of a type other than
     * ClubBudget or NationTeam gets an empty roster, so both maps come back empty.
     */
    public static List<TreeMap<Integer, Player>> splitSquad(MatchInfo matchInfo, ClubBase club) {
        List<TreeMap<Integer, Player>> lineups = new ArrayList<>();
        TreeMap<Integer, Player> homePlayers = new TreeMap<>();
        TreeMap<Integer, Player> awayPlayers = new TreeMap<>();
        // Only the club's own formation is checked for null here, even though resolveFormation may
        // later swap in the coach's preferred one.
        if (club.getFormation() == null) {
            lineups.add(homePlayers);
            lineups.add(awayPlayers);
            return lineups;
        }

        // The slot loop below reads eleven entries, so the formation must map to at least eleven
        // slot indices.
        int[] starterPositions = GameDatabase.formationSlots(resolveFormation(club));
        TreeMap<Integer, Player> fullRoster = new TreeMap<>();
        if (club instanceof ClubBudget) {
            fullRoster = GameDatabase.loadClubPlayers(club.getId());
        } else if (club instanceof NationTeam) {
            // The player-row write happens before the nation roster is read, so the load sees the
            // updated national-team ids in world-cup mode.
            saveNationalAssignment(club);
            fullRoster = GameDatabase.loadNationPlayers(club.getId());
        }

        // A player is fit only with zero injury weeks and no ban entry keyed by this match's
        // competition id; anyone else never reaches the starters or the bench.
        TreeMap<Integer, Player> freePlayers = new TreeMap<>();
        for (Iterator<Player> iterator = fullRoster.values().iterator(); iterator.hasNext(); ) {
            Player player = iterator.next();
            TreeMap<Integer, Integer> matchInjury = GameDatabase.loadCompetitionBans(player.getPlayerId());
            int week = GameDatabase.loadInjuryWeeks(player.getPlayerId());
            if (week == 0 && !matchInjury.containsKey(matchInfo.getCompetitionId())) {
                freePlayers.put(player.getPlayerId(), player);
            }
        }

        // Each chosen player is taken out of the free pool at once, so a later slot can't pick the
        // same player; a slot with no candidate is left out of the starters map.
        for (int slot = 0; slot < 11; slot++) {
            Integer position = starterPositions[slot];
            Player chosen = pickPlayerForSlot(position.intValue(), freePlayers, club);
            if (chosen != null) {
                homePlayers.put(position, chosen);
                freePlayers.remove(Integer.valueOf(chosen.getPlayerId()));
            }
        }
        // Runs after the starters are fixed, because it checks whether the user's player already
        // starts before it touches the bench.
        pruneBench(matchInfo, club, homePlayers, freePlayers);

        lineups.add(homePlayers);
        // The second map holds the players left over after selection and pruning, keyed by player
        // id rather than by slot.
        lineups.add(freePlayers);
        return lineups;
    }

    /**
     * Adds a round "C" badge beside the player's name when that player is the match captain for
     * the lineup shown. The captain is the first of the four stored captains, in priority order,
     * who appears in lineupRenderMap. If none of them start, the first goalkeeper in ascending key
     * order takes the role.
     */
    public static void addCaptainBadge(Context context, Player player, TextView textView,
                                       TreeMap<Integer, Player> lineupRenderMap) {
        // The captain row is always read for the user's current club, whichever team the lineup
        // belongs to; a non-positive id shows no badge.
        int teamId = Character.currentClubId;
        if (teamId <= 0) {
            Log.w("LineupAssist", "⚠️ teamId无效: " + teamId);
            return;
        }

        // Zero marks an empty captain slot, and the checks below skip ids that are not positive,
        // so a missing tactics row leaves all four slots unusable.
        int[] captainIds = new int[4]; // captain1, captain2, captain3, captain4
        boolean isCaptain = false;

        // 获取tactics表中的队长信息
        Cursor tacticsCursor = GameDatabase.readableDatabase().query(
                "tactics",
                new String[]{"captain1", "captain2", "captain3", "captain4"},
                "id=?",
                new String[]{String.valueOf(teamId)},
                null, null, null);

        // Only the first matching row is read; the cursor is closed right after, whether or not a
        // row was found.
        if (tacticsCursor.moveToFirst()) {
            captainIds[0] = tacticsCursor.getInt(tacticsCursor.getColumnIndexOrThrow("captain1"));
            captainIds[1] = tacticsCursor.getInt(tacticsCursor.getColumnIndexOrThrow("captain2"));
            captainIds[2] = tacticsCursor.getInt(tacticsCursor.getColumnIndexOrThrow("captain3"));
            captainIds[3] = tacticsCursor.getInt(tacticsCursor.getColumnIndexOrThrow("captain4"));

            Log.d("LineupAssist", new StringBuilder("📋 tactics表读取队长: ").append(captainIds[0]).append(", ")
                    .append(captainIds[1]).append(", ").append(captainIds[2]).append(", ").append(captainIds[3]).toString());
        } else {
            Log.w("LineupAssist", "⚠️ tactics表中没有数据，teamId=" + teamId);
        }
        tacticsCursor.close();

        // 检查球员是否为首发队长（只看第一个在首发中的队长）
        for (int i = 0; i < 4; i++) {
            // The loop stops at the first starting captain, even when that captain is another
            // player, so lower-priority captains never get the badge.
            if (captainIds[i] > 0 && containsPlayerId(lineupRenderMap, captainIds[i])) {
                Log.d("LineupAssist", "✅ 找到首发队长ID: " + captainIds[i] + ", 当前球员ID: " + player.getPlayerId());
                if (captainIds[i] == player.getPlayerId()) {
                    Log.d("LineupAssist", "🎯 当前球员是队长，准备显示C标记");
                    isCaptain = true;
                }
                break;
            }
        }

        // 如果没有设置队长，检查是否是默认的大腿队长
        if (!isCaptain) {
            // Reaching here with a starting captain set means someone else holds the armband, so
            // the goalkeeper fallback must not run; this loop tells that case apart from the case
            // where no captain starts.
            boolean hasCaptainSet = false;
            for (int i = 0; i < 4; i++) {
                if (captainIds[i] > 0 && containsPlayerId(lineupRenderMap, captainIds[i])) {
                    hasCaptainSet = true;
                    break;
                }
            }

            if (!hasCaptainSet) {
                // 没有设置队长，选择第一个守门员作为大腿队长
                for (Map.Entry<Integer, Player> entry : lineupRenderMap.entrySet()) {
                    // Main position 0 is the goalkeeper; the loop breaks at the first one, so only
                    // that keeper can get the fallback badge.
                    Player p = entry.getValue();
                    if (p.getMainPosition() == 0) { // 守门员位置
                        if (p.getPlayerId() == player.getPlayerId()) {
                            isCaptain = true;
                        }
                        break;
                    }
                }
            }
        }

        if (isCaptain) {
            // The name view's parent must be a LinearLayout that holds a view with id
            // captain_container; without that container nothing is added.
            LinearLayout parentLayout = (LinearLayout) textView.getParent();
            LinearLayout captainContainer = parentLayout.findViewById(R.id.captain_container);

            if (captainContainer != null) {
                // 创建队长标记
                TextView captainIcon = new TextView(context);
                captainIcon.setText("C");
                captainIcon.setTextSize(10);
                captainIcon.setTextColor(Color.BLACK);
                captainIcon.setBackgroundColor(context.getResources().getColor(R.color.green_dark));
                captainIcon.setGravity(Gravity.CENTER);

                // 设置为圆形背景
                int size = (int) (20 * context.getResources().getDisplayMetrics().density);
                // The circle is 20 dp scaled by screen density, and a corner radius of half the
                // side turns the square background round, e.g. 2.0 density gives 40 px with radius
                // 20.
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(context.getResources().getColor(R.color.green_dark));
                shape.setCornerRadius(size / 2.0f);
                captainIcon.setBackground(shape);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        size, size);
                // These margins are raw pixels and are not scaled by density like the size is.
                layoutParams.setMargins(4, 0, 4, 0);
                captainIcon.setLayoutParams(layoutParams);

                captainContainer.addView(captainIcon);
            }
        }
    }

    /**
     * Appends one simple row per map entry without clearing the container first. When
     * positionBySlot is true, keys are slot indices and drive the label and rating; when it is
     * false, each player's main position is used and no captain badge is drawn.
     */
    public static void addPlayerRows(Context  context, LinearLayout linearLayout,
                                     TreeMap<Integer, Player> lineupRenderMap, boolean positionBySlot) {

        Iterator<Map.Entry<Integer, Player>> iterator = lineupRenderMap.entrySet().iterator();
        while (iterator.hasNext()) {
            LinearLayout lineup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.home_team_lineup, null);

            TextView position = lineup.findViewById(R.id.home_position);
            TextView mainPosition = lineup.findViewById(R.id.home_main_position);
            TextView placeHolder = lineup.findViewById(R.id.home_place_holder);
            TextView textViewName = lineup.findViewById(R.id.home_player_name);
            TextView textViewRating = lineup.findViewById(R.id.home_player_rating);

            // This row layout has a placeholder view that stays hidden for every real entry.
            placeHolder.setVisibility(View.GONE);

            Map.Entry<Integer, Player> positionEntry = iterator.next();

            // The label is bound before the null check, but a null entry is skipped and its row is
            // never added, so the "-" fallback in bindPositionLabel has no visible effect here.
            bindPositionLabel(context, positionEntry, position, mainPosition, positionBySlot);

            Player player = positionEntry.getValue();

            if (player == null) {
                Log.w("LineupAssist", "skip null player in statistics, slot=" + positionEntry.getKey());
                continue;
            }
            // In slot mode the rating is capacity scaled by how well the player fits the slot's
            // basic position, e.g. capacity 80 off position gives 0.7 × 80 = 56; otherwise the raw
            // capacity is shown, truncated to an int.
            if (positionBySlot) {
                double effectiveCapacity = scaledCapacity(player, proficiencyFor(player,
                        PositionUtils.toBasicPosition(positionEntry.getKey())));
                textViewRating.setText(String.valueOf((int) effectiveCapacity));
            } else {
                textViewRating.setText(String.valueOf((int) positionEntry.getValue().getCapacity()));
            }
            textViewName.setText(positionEntry.getValue().getName());

            // The user's own player is highlighted in dark green.
            if (player.getPlayerId() == Character.playerId) {
                textViewName.setTextColor(context.getResources().getColor(R.color.green_dark));
            }

            // Badges are only meaningful when keys are real slots, since the captain logic relies
            // on the starters map.
            if (positionBySlot) {
                addCaptainBadge(context, player, textViewName, lineupRenderMap);
            }

            linearLayout.addView(lineup);
        }
    }

    /**
     * Full render with stat icons and a form column; with no forms map, every form value falls
     * back to 100.
     */
    public static void renderLineup(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> lineupRenderMap, TreeMap<Integer, PlayerMatchStatistics> playerMatchStatistics, boolean positionBySlot) {

        renderLineupRows(context, linearLayout, lineupRenderMap, playerMatchStatistics, positionBySlot, true, null, true);
    }

    /**
     * Same as renderLineup, but the caller chooses whether goal, card, injury and substitution
     * icons are drawn.
     */
    public static void renderLineupWithIcons(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> lineupRenderMap, TreeMap<Integer, PlayerMatchStatistics> playerMatchStatistics, boolean positionBySlot, boolean showIcons) {

        renderLineupRows(context, linearLayout, lineupRenderMap, playerMatchStatistics, positionBySlot, showIcons, null, true);
    }

    /**
     * Passes per-player form values keyed by player id; players missing from the map show 100.
     */
    public static void renderLineupWithForm(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> lineupRenderMap, TreeMap<Integer, PlayerMatchStatistics> playerMatchStatistics,
                                            boolean positionBySlot, boolean showIcons, Map<Integer, Double> playerForms) {
        renderLineupRows(context, linearLayout, lineupRenderMap, playerMatchStatistics, positionBySlot, showIcons, playerForms, true);
    }

    /**
     * Rebuilds the container with one detailed row per entry: position, rating, form, goals,
     * assists, icons and a colour-graded match point. Unlike addPlayerRows, null players are not
     * skipped, so every value in lineupRenderMap must be non-null. playerMatchStatistics may be
     * null, which shows zeros and no icons.
     */
    public static void renderLineupRows(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> lineupRenderMap, TreeMap<Integer, PlayerMatchStatistics> playerMatchStatistics,
                                        boolean positionBySlot, boolean showIcons, Map<Integer, Double> playerForms, boolean formAvailable) {
        // Clearing first makes repeated calls replace the rows instead of stacking duplicates.
        linearLayout.removeAllViews();
        Iterator<Map.Entry<Integer, Player>> iterator = lineupRenderMap.entrySet().iterator();
        while (iterator.hasNext()) {
            LinearLayout lineup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.home_team_lineup_general_ui, null);

            TextView position = lineup.findViewById(R.id.home_position);
            TextView mainPosition = lineup.findViewById(R.id.home_main_position);
            TextView textViewName = lineup.findViewById(R.id.home_player_name);
            TextView textViewRating = lineup.findViewById(R.id.home_player_rating);
            TextView textViewForm = lineup.findViewById(R.id.home_player_form);

            TextView textViewGoal = lineup.findViewById(R.id.home_goal);
            TextView textViewAssist = lineup.findViewById(R.id.home_assist);
            LinearLayout AssistNGoal = lineup.findViewById(R.id.AssistNGoal);
            TextView textViewPoint = lineup.findViewById(R.id.home_point);

            // Shrinks the position text to 5 sp for this denser row layout.
            mainPosition.setTextSize(5);

            Map.Entry<Integer, Player> positionEntry = iterator.next();

            bindPositionLabel(context, positionEntry, position, mainPosition, positionBySlot);
            Player player = positionEntry.getValue();
            // The rating follows the same rule as in addPlayerRows: scaled by slot proficiency in
            // slot mode, raw capacity otherwise.
            if (positionBySlot) {
                double effectiveCapacity = scaledCapacity(player, proficiencyFor(player,
                        PositionUtils.toBasicPosition(positionEntry.getKey())));
                textViewRating.setText(String.valueOf((int) effectiveCapacity));
            } else {
                textViewRating.setText(String.valueOf((int) positionEntry.getValue().getCapacity()));
            }
            textViewName.setText(positionEntry.getValue().getName());

            if (positionEntry.getValue().getPlayerId() == Character.playerId) {
                textViewName.setTextColor(context.getResources().getColor(R.color.green_dark));
            }
            // When formAvailable is false the form view is hidden; every overload shown here
            // passes true.
            if (formAvailable) {
                setRatingText(context, textViewForm, player, playerForms);
            } else {
                textViewForm.setVisibility(View.GONE);
            }

            // Statistics are keyed by player id; a player with no entry shows 0 goals and 0
            // assists.
            if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())) {
                PlayerMatchStatistics statistics = PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics);

                textViewGoal.setText(String.valueOf(statistics.getGoal()));
                textViewAssist.setText(String.valueOf(statistics.getAssist()));
            } else {

                textViewGoal.setText("0");
                textViewAssist.setText("0");
            }

            // The icon strip is emptied before icons are added, so a reused row layout doesn't
            // carry icons over.
            AssistNGoal.removeAllViews();

            // Icons go in a fixed order: goals, assists, yellow cards, red card, injury,
            // substituted on, substituted off. Each is 16 dp square with 2 dp margins on every
            // side.
            if (showIcons) {
                //添加进球图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getGoal() > 0) {


                    // One ball icon per goal, e.g. three goals give three icons in a row.
                    for (int i = 0; i < PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getGoal(); i++) {
                        ImageView imageViewGoal = new ImageView(context);

                        imageViewGoal.setImageResource(R.drawable.icon_soccer);
                        //注意像素(pixel)和dp转换
                        int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                        //设置imageview的大小
                        LinearLayout.LayoutParams goalIconParams = new LinearLayout.LayoutParams(
                                sizes, sizes);
                        goalIconParams.setMargins(margins, margins, margins, margins);
                        imageViewGoal.setLayoutParams(goalIconParams);

                        AssistNGoal.addView(imageViewGoal);
                        imageViewGoal.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }
                //添加助攻图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getAssist() > 0) {

                    for (int i = 0; i < PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getAssist(); i++) {
                        ImageView imageViewAssist = new ImageView(context);

                        imageViewAssist.setImageResource(R.drawable.icon_boot);
                        //注意像素(pixel)和dp转换
                        int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                        //设置imageview的大小
                        LinearLayout.LayoutParams assistIconParams = new LinearLayout.LayoutParams(
                                sizes, sizes);
                        assistIconParams.setMargins(margins, margins, margins, margins);
                        imageViewAssist.setLayoutParams(assistIconParams);

                        AssistNGoal.addView(imageViewAssist);
                        imageViewAssist.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }
                //添加黄卡图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getYellowCard() != 0) {

                    // The guard only checks for a non-zero count, but the loop adds icons only for
                    // a positive count, one per yellow card.
                    for (int i = 0; i < PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getYellowCard(); i++) {
                        ImageView imageViewYellowCard = new ImageView(context);

                        imageViewYellowCard.setImageResource(R.drawable.icon_yellowcard);
                        //注意像素(pixel)和dp转换
                        int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                        //设置imageview的大小
                        LinearLayout.LayoutParams yellowCardIconParams = new LinearLayout.LayoutParams(
                                sizes, sizes);
                        yellowCardIconParams.setMargins(margins, margins, margins, margins);
                        imageViewYellowCard.setLayoutParams(yellowCardIconParams);

                        AssistNGoal.addView(imageViewYellowCard);
                        imageViewYellowCard.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }
                //添加红卡图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getRedCard() != 0) {

                    // A red card gets a single icon, whatever the count.
                    ImageView imageViewRedCard = new ImageView(context);

                    imageViewRedCard.setImageResource(R.drawable.icon_redcard);
                    //注意像素(pixel)和dp转换
                    int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                    //设置imageview的大小
                    LinearLayout.LayoutParams redCardIconParams = new LinearLayout.LayoutParams(
                            sizes, sizes);
                    redCardIconParams.setMargins(margins, margins, margins, margins);
                    imageViewRedCard.setLayoutParams(redCardIconParams);

                    AssistNGoal.addView(imageViewRedCard);
                    imageViewRedCard.setScaleType(ImageView.ScaleType.FIT_START);

                }
                //添加受伤图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getInjuryWeek() > 3) {

                    // Injuries longer than three weeks get one icon and injuries of one to three
                    // weeks get another, so a 5-week injury shows icon_injury and a 2-week one
                    // shows icon_injured.
                    ImageView imageViewInjury = new ImageView(context);

                    imageViewInjury.setImageResource(R.drawable.icon_injury);
                    //注意像素(pixel)和dp转换
                    int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                    //设置imageview的大小
                    LinearLayout.LayoutParams injuryIconParams = new LinearLayout.LayoutParams(
                            sizes, sizes);
                    injuryIconParams.setMargins(margins, margins, margins, margins);
                    imageViewInjury.setLayoutParams(injuryIconParams);

                    AssistNGoal.addView(imageViewInjury);
                    imageViewInjury.setScaleType(ImageView.ScaleType.FIT_START);

                } else if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getInjuryWeek() > 0) {

                    ImageView imageViewInjury = new ImageView(context);

                    imageViewInjury.setImageResource(R.drawable.icon_injured);
                    //注意像素(pixel)和dp转换
                    int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                    //设置imageview的大小
                    LinearLayout.LayoutParams injuryIconParams = new LinearLayout.LayoutParams(
                            sizes, sizes);
                    injuryIconParams.setMargins(margins, margins, margins, margins);
                    imageViewInjury.setLayoutParams(injuryIconParams);

                    AssistNGoal.addView(imageViewInjury);
                    imageViewInjury.setScaleType(ImageView.ScaleType.FIT_START);

                }
                //添加换入图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).isSubstitutedIn()) {

                    // The variable names are reused from the injury branch, but this branch adds
                    // the substituted-on icon.
                    ImageView imageViewInjury = new ImageView(context);

                    imageViewInjury.setImageResource(R.drawable.icon_substitute_on);
                    //注意像素(pixel)和dp转换
                    int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                    //设置imageview的大小
                    LinearLayout.LayoutParams injuryIconParams = new LinearLayout.LayoutParams(
                            sizes, sizes);
                    injuryIconParams.setMargins(margins, margins, margins, margins);
                    imageViewInjury.setLayoutParams(injuryIconParams);

                    AssistNGoal.addView(imageViewInjury);
                    imageViewInjury.setScaleType(ImageView.ScaleType.FIT_START);

                }
                //添加换出图标
                if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())
                        && PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).isSubstitutedOut()) {

                    ImageView imageViewInjury = new ImageView(context);

                    imageViewInjury.setImageResource(R.drawable.icon_substitute_off);
                    //注意像素(pixel)和dp转换
                    int sizes = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margins = (int) (2 * context.getResources().getDisplayMetrics().density);

                    //设置imageview的大小
                    LinearLayout.LayoutParams injuryIconParams = new LinearLayout.LayoutParams(
                            sizes, sizes);
                    injuryIconParams.setMargins(margins, margins, margins, margins);
                    imageViewInjury.setLayoutParams(injuryIconParams);

                    AssistNGoal.addView(imageViewInjury);
                    imageViewInjury.setScaleType(ImageView.ScaleType.FIT_START);

                }

            }

            if (playerMatchStatistics != null && playerMatchStatistics.containsKey(positionEntry.getValue().getPlayerId())) {

                // The match point is rounded to one decimal, e.g. 7.46 becomes 74.6, then 75, then
                // 7.5, and the colour bands below use that rounded value.
                double point = Math.round(PlayerMapLookup.lookupByPlayer(positionEntry.getValue(), playerMatchStatistics).getPoint() * 10.0d) / 10.0d;

                textViewPoint.setText(String.valueOf(point));
                // Above 6 the red channel is always 255 (ratio × 255 plus (1 − ratio) × 255) while
                // green and blue fade, e.g. 8.0 gives ratio 0.5 and rgb(255, 79, 69), and 10.0
                // gives pure red.
                if (point > 6) {
                    float ratio = (float) ((point - 6) / 4);  // 根据相对位置, 取出相应的颜色
                    float iR = (1 - ratio) * 255;
                    float iG = (1 - ratio) * 158;
                    float iB = (1 - ratio) * 138;
                    textViewPoint.setTextColor(Color.rgb((int) ((ratio * 255) + iR), (int) iG, (int) iB));
                }
                else if (point > 0) {
                    // From just above 0 up to 6 the colour moves from grey-blue toward green, e.g.
                    // 3.0 gives ratio 0.5 and rgb(68, 173, 78), and exactly 6.0 gives rgb(0, 211,
                    // 0), while 6.1 jumps to the red band.
                    float ratio = (float) (point / 6);
                    float iR = (1 - ratio) * 136;
                    float iG = ratio * 211 + (1 - ratio) * 136;
                    float iB = (1 - ratio) * 156;
                    textViewPoint.setTextColor(Color.rgb((int) iR, (int) iG, (int) iB));
                }
                else {
                    // Zero or negative points use the default light-theme text colour.
                    textViewPoint.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));

                }
            } else {
                // A player with no statistics entry shows "0.0" in the default colour.
                textViewPoint.setText("0.0");
                textViewPoint.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));

            }

            linearLayout.addView(lineup);
        }
    }

    /**
     * Despite its name, `color` is the view that gets the background colour and `positionLabel`
     * gets the text. In slot mode the key is a detailed slot index; otherwise the player's main
     * position is a basic-position index. A null entry or player shows "-" on grey.
     */
    public static void bindPositionLabel(Context context, Map.Entry<Integer, Player> positionEntry,
                                         TextView color, TextView positionLabel, boolean positionBySlot) {
        if (positionEntry == null || positionEntry.getValue() == null) {
            positionLabel.setText("-");
            color.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
            return;
        }

        // Slot ranges: 0 is the goalkeeper (green), 1–7 defenders (blue), 8–18 midfielders
        // (orange), and anything higher is forward (red).
        if (positionBySlot) {
            Position.Positions position = Position.Positions.fromIndex(positionEntry.getKey());
            positionLabel.setText(position.getName());
            if (positionEntry.getKey() == 0) {
                color.setBackgroundColor(context.getResources().getColor(R.color.green_dark));
            } else if (positionEntry.getKey() <= 7) {
                color.setBackgroundColor(context.getResources().getColor(R.color.defender_blue));
            } else if (positionEntry.getKey() <= 18) {
                color.setBackgroundColor(context.getResources().getColor(R.color.midfielder_orange));
            } else {
                color.setBackgroundColor(context.getResources().getColor(R.color.forward_red));
            }
        } else {
            // Basic ranges: 0 goalkeeper, 1–3 defender, 4–8 midfielder, higher forward, with the
            // same four colours as slot mode.
            Position.BasicPositions position = Position.BasicPositions.fromIndex(positionEntry.getValue().getMainPosition());
            positionLabel.setText(position.getName());
            int mainPosition = positionEntry.getValue().getMainPosition();
            if (mainPosition == 0) {
                color.setBackgroundColor(context.getResources().getColor(R.color.green_dark));
            } else if (mainPosition <= 3) {
                color.setBackgroundColor(context.getResources().getColor(R.color.defender_blue));
            } else if (mainPosition <= 8) {
                color.setBackgroundColor(context.getResources().getColor(R.color.midfielder_orange));
            } else {
                color.setBackgroundColor(context.getResources().getColor(R.color.forward_red));
            }
        }
    }

    /**
     * May take the user's player off the bench map when the coach relationship is poor; the
     * starters map is never changed.
     */
    public static void pruneBench(MatchInfo matchInfo, ClubBase club,
                                  TreeMap<Integer, Player> selected, TreeMap<Integer, Player> rest) {
        // In world-cup mode the user's national team never loses the user from the bench.
        if (isWorldCupNationTeam(club)) {
            return;
        }

        // Applies to the user's club and the user's national team, both read from Character.
        if (isUserTeam(club)) {
            boolean onBench = rest.containsKey(Integer.valueOf(Character.playerId));
            boolean userOutOfLineups = !containsUserPlayer(selected);
            // Removal needs all three: the user is on the bench, isn't starting, and the
            // deterministic per-match roll fails.
            if (onBench && userOutOfLineups && rollCoachBenching(matchInfo)) {
                rest.remove(Integer.valueOf(Character.playerId));
            }
        }
    }

    /**
     * Converts a proficiency level into a capacity multiplier, e.g. capacity 80 at level 1 gives
     * 0.8 × 80 = 64.
     */
    public static double scaledCapacity(Player player, int level) {
        double capacity = player.getCapacity();
        double weight;
        switch (level) {
            case 0:
                weight = 0.7d;
                break;
            case 1:
                weight = 0.8d;
                break;
            case 2:
                weight = 0.9d;
                break;
            case 3:
            // Level 3 and any value outside 0–2, including levels above 3 from the user's
            // proficiency, use full capacity.
            default:
                weight = 1.0d;
                break;
        }
        return weight * capacity;
    }

    /**
     * Only the user's current club can follow its coach's formation; every other club uses its
     * stored formation.
     */
    public static String resolveFormation(ClubBase club) {
        if (!isPlayerClub(club)) {
            return club.getFormation();
        }
        Coach coach = GameDatabase.loadCoach(club);
        // A null, empty or blank preferred formation falls back to the club formation.
        if (coach != null && coach.getPreferredFormation() != null && !coach.getPreferredFormation().trim().isEmpty()) {
            return coach.getPreferredFormation();
        }
        return club.getFormation();
    }

    /**
     * Picks the player with the highest capacity plus form, ignoring position; returns null for an
     * empty pool.
     */
    public static Player pickBestPlayer(TreeMap<Integer, Player> pool, ClubBase club) {
        TreeMap<Integer, Player> scored = new TreeMap<>(Comparator.reverseOrder());
        for (Player player : pool.values()) {
            double capacity = player.getCapacity();
            double form = computeFormScore(player, club);
            // Scaling by 1e7 keeps about seven decimal places of the score in an int key, e.g.
            // capacity 75 and form 2.5 give 775,000,000.
            int value = (int) ((capacity + form) * 1E7d);
            // Adding the id remainder (at most 999,999) separates equal scores, so near-equal
            // players rarely overwrite each other in the map. The remainder is smaller than a 0.1
            // score step, which is worth 1,000,000.
            scored.put(sortKey(player, scored.size()) + value, player);
        }
        // The map sorts keys in reverse, so the first key is the highest score.
        return scored.isEmpty() ? null : scored.get(scored.firstKey());
    }

    /**
     * Form bonus used when ranking players; it is non-zero only for the user's current club and is
     * clamped to [-22, 15].
     */
    public static double computeFormScore(Player player, ClubBase club) {
        if (player == null) {
            return 0.0d;
        }
        double raw = 0.0d;
        if (isPlayerClub(club)) {
            raw += SelectionModifier.compute(player, club);
        }
        // The user's own player gets 0.12 per point of sponsor relation above 50, e.g. relation 80
        // adds 3.6, and relation 30 subtracts 2.4.
        if (isPlayerClub(club) && player.getPlayerId() == Character.playerId) {
            raw += 0.12d * (Character.getSponsorRelation() - 50.0d);
        }
        // The clamp bounds the bonus, e.g. a raw 20 becomes 15 and a raw -30 becomes -22.
        return Math.max(-22.0d, Math.min(15.0d, raw));
    }

    /**
     * Tie-break term for the score keys: the player id modulo 1,000,000, or the fallback (the
     * map's current size) for null players or ids that are not positive.
     */
    public static int sortKey(Player player, int fallback) {
        if (player == null || player.getPlayerId() <= 0) {
            return fallback;
        }
        return player.getPlayerId() % 1_000_000;
    }

    /**
     * Returns a proficiency level for basic position pos. The user's player uses the stored
     * proficiency divided by 100 with integer division, e.g. 250 gives level 2. Any other player
     * is level 3 at the main position and level 0 elsewhere. pos must be a valid index into
     * Character.positionProficiency.
     */
    public static int proficiencyFor(Player p, int pos) {
        int level;
        if (p.getPlayerId() == Character.playerId) {
            // 用户真人：使用真实熟练度数值
            level = Character.positionProficiency[pos] / 100;
        } else {
            // 电脑球员：主位置给3（有效系数1.0），其他位置给0（有效系数0.7）
            level = (p.getMainPosition() == pos) ? 3 : 0;
        }
        return level;
    }

    /**
     * A null club makes every form bonus 0, so players are ranked on capacity and proficiency
     * alone.
     */
    public static Player pickPlayer(int position, TreeMap<Integer, Player> pool) {
        return pickPlayerForSlot(position, pool, null);
    }

    /**
     * Chooses the best candidate for one formation slot after reducing it to its basic position.
     * Goalkeeper slots rank natural keepers by save rating. Other slots rank candidates in tiers
     * of proficiency and only fall to a weaker tier when the stronger one is empty. Returns null
     * only when the pool is empty.
     */
    public static Player pickPlayerForSlot(int position, TreeMap<Integer, Player> pool, ClubBase club) {
        final int basic = PositionUtils.toBasicPosition(position);

        TreeMap<Integer, Player> scored = new TreeMap<>(Comparator.reverseOrder());
        // Keeper score is save / 100 plus a tenth of the form bonus, e.g. save 80 with form 5
        // gives 0.8 + 0.5 = 1.3, key about 13,000,000 plus the id term.
        if (basic == 0) {
            for (Player p : pool.values()) {
                if (p.getMainPosition() == Position.BasicPositions.GK.getIndex()) {
                    double value = p.getSave() / 100.0d;
                    double form = computeFormScore(p, club);
                    int score = (int) ((value + form / 10d) * 1E7d);
                    scored.put(sortKey(p, scored.size()) + score, p);
                }
            }
            // With no natural keeper available, the best overall player is put in goal.
            if (scored.isEmpty()) {
                return pickBestPlayer(pool, club);
            }
        } else {
            // The first tier accepts level 2 or more, so a computer player at their main position
            // (level 3) beats anyone playing out of position.
            int allowLevel = 2;
            for (Player p : pool.values()) {
                int level = proficiencyFor(p, basic);
                if (level >= allowLevel) {
                    double capacity = scaledCapacity(p, level);
                    double form = computeFormScore(p, club);
                    int value = (int) ((capacity + form) * 1E7d);
                    scored.put(sortKey(p, scored.size()) + value, p);
                }
            }
            // The second tier is only tried when no one reached level 2, and takes exactly level
            // 1.
            if (scored.isEmpty()) {
                allowLevel = 1;
                for (Player p : pool.values()) {
                    int level = proficiencyFor(p, basic);
                    if (level == allowLevel) {
                        double capacity = scaledCapacity(p, level);
                        double form = computeFormScore(p, club);
                        int value = (int) ((capacity + form) * 1E7d);
                        scored.put(sortKey(p, scored.size()) + value, p);
                    }
                }
            }
            // The last tier takes players at level 0, that is out of position, scaled to 0.7 of
            // capacity.
            if (scored.isEmpty()) {
                allowLevel = 0;
                for (Player p : pool.values()) {
                    int level = proficiencyFor(p, basic);
                    if (level == allowLevel) {
                        double capacity = scaledCapacity(p, level);
                        double form = computeFormScore(p, club);
                        int value = (int) ((capacity + form) * 1E7d);
                        scored.put(sortKey(p, scored.size()) + value, p);
                    }
                }
            }
        }

        return scored.isEmpty() ? null : scored.get(scored.firstKey());
    }

    /**
     * Same level-to-weight table as scaledCapacity: 0.7, 0.8, 0.9, and 1.0 for anything else.
     */
    public static double slotWeight(int level) {
        switch (level) {
            case 0:
                return 0.7d;
            case 1:
                return 0.8d;
            case 2:
                return 0.9d;
            default:
                return 1.0d;
        }
    }


    /**
     * True only for the user's current club; a null club is false.
     */
    public static boolean isPlayerClub(ClubBase club) {
        return club != null && club.getId() == Character.currentClubId;
    }

    /**
     * Looks at player ids in the values, not the map keys, so it works whether keys are slot
     * indices or player ids.
     */
    public static boolean containsUserPlayer(TreeMap<Integer, Player> lineup) {
        for (Player player : lineup.values()) {
            if (player != null && player.getPlayerId() == Character.playerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isPlayerClub, this also matches the user's national team.
     */
    public static boolean isUserTeam(ClubBase club) {
        return club != null && (club.getId() == Character.currentClubId
                || club.getId() == Character.nationalTeamId);
    }

    /**
     * Linear scan by player id over the values; null players are skipped.
     */
    public static boolean containsPlayerId(TreeMap<Integer, Player> map, int id) {
        for (Player player : map.values()) {
            if (player != null && player.getPlayerId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the game mode to equal "world_cup" and the club id to match the user's national team.
     */
    public static boolean isWorldCupNationTeam(ClubBase club) {
        return club != null && "world_cup".equals(GameData.gameMode) && club.getId() == Character.nationalTeamId;
    }

    /**
     * Decides whether a coach with a poor relationship leaves the user's player out of the squad.
     * Relation 45 or above never benches. Below that, the chance is twice the gap below 45, minus
     * 0.6 per sponsor point above 60, clamped to 0–90 percent.
     */
    public static boolean rollCoachBenching(MatchInfo matchInfo) {
        double relation = Character.getCoachRelation();
        if (relation >= 45.0d) {
            return false;
        }
        double sponsorBuffer = Math.max(0.0d, Character.getSponsorRelation() - 60.0d);
        // Example: relation 30 and sponsor relation 70 give 15 × 2 − 10 × 0.6 = 24, so the player
        // is benched when the roll falls below 24.
        int rate = (int) Math.round((45.0d - relation) * 2.0d - sponsorBuffer * 0.6d);
        rate = Math.max(0, Math.min(90, rate));
        // The roll is deterministic: the seed is the match id plus 97 × the player id, with the
        // player id alone standing in for a missing match. The same match always gives the same
        // result, e.g. match 1000 and player 5 give seed 1485, roll 85, not benched at rate 24.
        long seed = (matchInfo != null ? matchInfo.getMatchId().longValue() : (long) Character.playerId)
                + (long) Character.playerId * 97L;
        return (int) (Math.abs(seed % 100L)) < rate;
    }

    /**
     * In world-cup mode, writes the user's national team, nation and club ids into the user's
     * player row before the nation roster is loaded.
     */
    public static void saveNationalAssignment(ClubBase club) {
        if (!isWorldCupNationTeam(club)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("nationalTeamId", Character.nationalTeamId);
        values.put("nation", Character.nationId);
        values.put("currentClubId", Character.currentClubId);
        values.put("motherClubId", Character.motherClubId);
        int updated = GameDatabase.writableDatabase().update("player", values,
                "playerID=?", new String[]{String.valueOf(Character.playerId)});
        // When no row matches the user's player id, SquadGenerator is asked to insert the
        // character player instead.
        if (updated == 0) {
            new SquadGenerator(0).insertCharacterPlayer();
        }
    }

    /**
     * Shows a player's form as a whole number and tints it by band. A null view does nothing, and
     * a null player hides the view.
     */
    public static void setRatingText(Context context, TextView textView, Player player, Map<Integer, Double> playerForms) {
        if (textView == null) {
            return;
        }
        if (player == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        // A missing forms map or missing entry counts as 100, the value shown in full-form default
        // colour.
        double form = (playerForms == null || !playerForms.containsKey(player.getPlayerId()))
                ? 100.0d
                : playerForms.get(player.getPlayerId());
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf((int) Math.round(form)));
        // 30 or below is red, above 30 up to 55 is orange, and anything higher uses the default
        // text colour, e.g. 42.6 shows "43" in orange.
        if (form <= 30.0d) {
            textView.setTextColor(Color.rgb(210, 35, 35));
        } else if (form <= 55.0d) {
            textView.setTextColor(Color.rgb(230, 126, 34));
        } else {
            textView.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
        }
    }

    public LineupUi(int ignored) {
    }
}
