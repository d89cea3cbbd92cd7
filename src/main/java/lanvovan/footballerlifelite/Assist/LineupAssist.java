/*
 * Builds a team's match lineup and renders lineup and match-statistics rows into Android layouts.
 * LineupGenerate loads the formation and players through DBHelper and drops injured players and
 * those card-suspended in the match's competition. It then fills each formation slot in order
 * through getPositionHighestCapacityPlayer, which ranks candidates by position proficiency and
 * discounted capacity and favours the player whose id equals Character.playerId. The starter map
 * (keyed by position index) and substitute map (keyed by player id) feed addLineup and
 * addPlayerStatistics. Both share addPosition and reuse the same proficiency discount, so
 * displayed capacities match those used in selection.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.NationTeam;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * Every method is static and reads the shared Character.playerId and Character.positionProficiency
 * at call time, so results change if those are updated between calls.
 */
public class LineupAssist {
    Conversion conversion;

    //球队阵容生成
    public static List<TreeMap<Integer, Player>> LineupGenerate(MatchInfo matchInfo, Team team) {
        // The returned list always holds exactly two maps: index 0 the starters keyed by real
        // position index, index 1 the substitutes keyed by player id; callers get this shape even
        // when both maps are empty.
        List<TreeMap<Integer, Player>> startAndSub = new ArrayList<>();
        TreeMap<Integer, Player> startLineup = new TreeMap<> ();
        TreeMap<Integer, Player> subLineup = new TreeMap<> ();

        //如果球队没有设置阵型，则返回空阵容
        if (team.getFormation() == null) {
            // Without a formation there are no slots to fill, so two empty maps are returned
            // before any database access.
            startAndSub.add(startLineup);
            startAndSub.add(subLineup);
            return startAndSub;
        }

        //加载出战阵型数据
        int[] formation = DBHelper.loadDefaultFormation(team.getFormation());

        //加载球队阵容
        TreeMap<Integer, Player> players = new TreeMap<>();
        // Only Club and NationTeam load players; any other Team type keeps the empty map, which
        // yields empty starters and substitutes.
        if (team instanceof Club) {
            players = DBHelper.loadClubPlayers(team.getId());
        } else if (team instanceof NationTeam) {
            players = DBHelper.loadNationTeamPlayers(team.getId());
        }

        //排除禁赛和伤病球员
        TreeMap<Integer, Player> availablePlayers = new TreeMap<>();
        for (Player player : players.values()) {
            // A player is available only when the injury count is 0 and the card-suspension map,
            // keyed by competition id, is null or lacks this match's competition; a suspension in
            // another competition does not exclude them.
            TreeMap<Integer, Integer> suspension = DBHelper.loadPlayerSuspensionOfCard(player.getPlayerId());
            int injury = DBHelper.loadPlayerSuspensionOfInjury(player.getPlayerId());
            //未伤病
            if (injury == 0) {
                //没有牌禁或牌禁但与比赛无关
                if (suspension == null) {
                    availablePlayers.put(player.getPlayerId(), player);
                } else if (!suspension.containsKey(matchInfo.getCompetitionId())) {
                    availablePlayers.put(player.getPlayerId(), player);
                }
            }
        }

        //生成首发阵容
        for (int realPosition : formation) {
            //根据位置找到该位置能力值最高的球员
            Player nominatePlayer = getPositionHighestCapacityPlayer(realPosition, availablePlayers);
            //找到可用球员则放入首发
            if (nominatePlayer != null) {
                // Slots are filled in formation array order and each chosen player is removed at
                // once, so no one starts twice and earlier slots get first pick; a slot with no
                // candidate is simply skipped, so the starter map can be smaller than the
                // formation.
                startLineup.put(realPosition, nominatePlayer);
                availablePlayers.remove(nominatePlayer.getPlayerId());
            }
        }

        //生成替补阵容
        subLineup = availablePlayers;

        //添加到返回值
        startAndSub.add(startLineup);
        // Everyone still available after the starters are taken becomes a substitute, with no
        // limit on the count, keyed and therefore later displayed by ascending player id.
        startAndSub.add(subLineup);

        return startAndSub;
    }

    //根据实际位置找到该位置能力值最高的球员
    public static Player getPositionHighestCapacityPlayer(int realPosition, TreeMap<Integer, Player> availablePlayers) {
        // The branch is chosen by the basic position: 0 takes the save-based goalkeeper ranking,
        // anything else the capacity-based proficiency tiers.
        int basicPosition = Conversion.realPositionToBasicPosition(realPosition);
        // Reverse key order makes firstKey the largest sort key, so the highest-scoring candidate
        // is the one returned at the end.
        TreeMap<Integer, Player> nominatePlayers = new TreeMap<>(Comparator.reverseOrder());

        //门将的位置判断
        if (basicPosition == 0) {
            // Only players whose main position is GK are considered here; if none is available the
            // method returns null, with no fallback to outfield players.
            for (Player player : availablePlayers.values()) {
                //门将位置,即主位置为GK
                if (player.getMainPosition() == Position.BasicPositions.GK.getIndex()) {
                    //扑救 挑选扑救最高者
                    double saveAbility = player.getSave()/100.0;
                    //主角加成
                    int sortKey = (int) (10000.0*saveAbility)+ ((player.getPlayerId() == Character.playerId ?  20000000 : nominatePlayers.size()));
                    // Sort key = save × 100, plus either the candidate count so far or 20000000
                    // for Character.playerId; e.g. a keeper with save 85 scores 8500 plus the
                    // count, while the protagonist with save 60 scores 20006000.
                    nominatePlayers.put(sortKey, player);
                }
            }
        }
        //其余位置
        else {
            // 第一优先级：先筛选熟练度≥2的球员
            for (Player player : availablePlayers.values()) {
                // Tier one accepts level 2 or higher; since other players only ever get 3 or 0,
                // this means natural-position players plus the protagonist when their stored
                // proficiency is at least 200.
                int proficiencyLevel = getPlayerPositionProficiency(player, basicPosition);
                if (proficiencyLevel >= 2) {
                    double adjustedCapacity = getAdjustedCapacityWithProficiency(player, proficiencyLevel);
                    //主角加成
                    int sortKey = (int) (10000000.0*adjustedCapacity)
                            + ((player.getPlayerId() == Character.playerId ?  20000000 : nominatePlayers.size()));
                    // Sort key = adjusted capacity × 10000000, truncated, plus the candidate count
                    // or the 20000000 protagonist bonus; e.g. a natural player with capacity 80
                    // scores 800000000 plus the count, while the protagonist at level 2 with
                    // capacity 78 scores 702000000 + 20000000 = 722000000, so the bonus is worth
                    // about two capacity points.
                    nominatePlayers.put(sortKey, player);
                }
            }

            // 第二优先级：如果没有熟练度≥2的，选择熟练度为1的（打8折）
            if (nominatePlayers.isEmpty()) {
                // Tier two runs only if tier one found nobody; level 1 can come only from a
                // protagonist proficiency of 100–199, so this tier holds at most that one player.
                for (Player player : availablePlayers.values()) {
                    int proficiencyLevel = getPlayerPositionProficiency(player, basicPosition);
                    if (proficiencyLevel == 1) {
                        double adjustedCapacity = getAdjustedCapacityWithProficiency(player, proficiencyLevel);
                        //主角加成
                        int sortKey = (int) (10000000.0*adjustedCapacity)
                                + ((player.getPlayerId() == Character.playerId ?  20000000 : nominatePlayers.size()));
                        nominatePlayers.put(sortKey, player);
                    }
                }
            }

            // 第三优先级：如果都没有，选择熟练度为0的（打7折）
            if (nominatePlayers.isEmpty()) {
                // The last tier runs only if both earlier tiers are empty and takes every
                // available level-0 player with the 0.7 multiplier, including goalkeepers and
                // players whose main position differs.
                for (Player player : availablePlayers.values()) {
                    int proficiencyLevel = getPlayerPositionProficiency(player, basicPosition);
                    if (proficiencyLevel == 0) {
                        double adjustedCapacity = getAdjustedCapacityWithProficiency(player, proficiencyLevel);
                        //主角加成
                        int sortKey = (int) (10000000.0*adjustedCapacity)
                                + ((player.getPlayerId() == Character.playerId ?  20000000 : nominatePlayers.size()));
                        nominatePlayers.put(sortKey, player);
                    }
                }
            }
        }

        // Returns null when no candidate was found, otherwise the player under the largest key.
        return nominatePlayers.isEmpty() ? null : nominatePlayers.get(nominatePlayers.firstKey());
    }

    /**
     * 获取球员在指定位置的熟练度等级
     * 0-不会踢（打7折）
     * 1-熟悉（打8折）
     * 2-会踢（打9折）
     * 3-本位置（原值）
     */
    private static int getPlayerPositionProficiency(Player player, int basicPosition) {
        // The protagonist's level is Character.positionProficiency for the basic position
        // integer-divided by 100 (e.g. 250 gives level 2), and it takes precedence even at their
        // main position.
        if(player.getPlayerId() == Character.playerId){
            return Character.positionProficiency[basicPosition] / 100;
        }
        // Other players are either natural (3) or not (0); levels 1 and 2 never arise for them.
        if (player.getMainPosition() == basicPosition) {
            // 本位置
            return 3;
        }
        return 0;
    }

    /**
     * 根据熟练度调整能力值
     * 0-不会踢（打7折）
     * 1-熟悉（打8折）
     * 2-会踢（打9折）
     * 3-本位置（原值）
     */
    private static double getAdjustedCapacityWithProficiency(Player player, int proficiencyLevel) {
        // Capacity times the level multiplier, e.g. capacity 80 at level 1 gives 64.0.
        double baseCapacity = player.getCapacity();
        double multiplier = getProficiencyMultiplier(proficiencyLevel);
        return baseCapacity * multiplier;
    }

    /**
     * 获取熟练度对应的能力值倍数
     */
    private static double getProficiencyMultiplier(int proficiencyLevel) {
        // Any level outside 0–3, such as 4 from a stored proficiency of 400 or more, falls through
        // to the default 1.0.
        switch (proficiencyLevel) {
            case 0: return 0.7;  // 不会踢，打7折
            case 1: return 0.8; // 熟悉，打8折
            case 2: return 0.9;  // 会踢，打9折
            case 3: return 1.0;  // 本位置，原值
            default: return 1.0;  // 默认原值
        }
    }

    //添加阵容信息
    public static void addLineup(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> players, boolean isStartup) {
        // Rows are appended in the map's key order (real position for starters, player id for
        // substitutes) without clearing the layout first, so the caller must clear it to avoid
        // duplicate rows.
        for (Map.Entry<Integer, Player> entry : players.entrySet()) {
            //新布局
            LinearLayout itemLineup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_lineup, null);
            //获取控件
            TextView color = itemLineup.findViewById(R.id.color);
            TextView position = itemLineup.findViewById(R.id.position);
            TextView playerNumber = itemLineup.findViewById(R.id.number);
            TextView playerName = itemLineup.findViewById(R.id.sponsorName);
            TextView capacity = itemLineup.findViewById(R.id.capacity);

            // 设置球员号码隐藏
            playerNumber.setVisibility(View.GONE);

            //添加位置信息
            addPosition(context, entry, color, position, isStartup);

            //加入球员信息
            Player player = entry.getValue();

            // 如果是首发阵容，显示打折后的能力值
            if (isStartup) {
                // 获取首发位置对应的基础位置
                int basicPosition = Conversion.realPositionToBasicPosition(entry.getKey());

                // Starters show the same discounted capacity used during selection, truncated to
                // an int, so an out-of-position player shows less than their raw value.
                int proficiencyLevel = getPlayerPositionProficiency(player, basicPosition);
                double adjustedCapacity = getAdjustedCapacityWithProficiency(player, proficiencyLevel);
                capacity.setText(String.valueOf((int) adjustedCapacity));
            } else {
                // Substitutes have no slot to discount against, so their raw capacity is shown.
                capacity.setText(String.valueOf((int) player.getCapacity()));
            }
            playerName.setText(player.getName());

            // 如果是主角，设置黄色字体
            if (player.getPlayerId() == Character.playerId) {
                // Only the protagonist's row is recoloured; other rows keep the layout's default
                // colour because each row is freshly inflated.
                playerName.setTextColor(context.getResources().getColor(R.color.yellow));
            }

            //添加到布局
            linearLayout.addView(itemLineup);
        }
    }

    /**
     * Overload that always shows the status icons.
     */
    public static void addPlayerStatistics(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> players, TreeMap<Integer, PlayerMatchStatistics> playerStatistics, boolean isStartup) {
        // 默认显示状态图标
        addPlayerStatistics(context, linearLayout, players, playerStatistics, isStartup, true);
    }

    /**
     * Unlike addLineup, this clears the layout first, so repeated calls replace rather than append
     * rows; statistics are matched to players by player id.
     */
    public static void addPlayerStatistics(Context context, LinearLayout linearLayout, TreeMap<Integer, Player> players, TreeMap<Integer, PlayerMatchStatistics> playerStatistics, boolean isStartup, boolean showStatusIcons) {
        //每次调用都刷新里面的内容（防止加两次）
        linearLayout.removeAllViews();
        for (Map.Entry<Integer, Player> entry : players.entrySet()) {
            //新布局
            LinearLayout itemPlayerMatchStatistics = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_player_match_statistics, null);
            //获取控件
            TextView color = itemPlayerMatchStatistics.findViewById(R.id.color);
            TextView position = itemPlayerMatchStatistics.findViewById(R.id.position);
            TextView playerName = itemPlayerMatchStatistics.findViewById(R.id.sponsorName);
            TextView capacity = itemPlayerMatchStatistics.findViewById(R.id.capacity);
            TextView goal = itemPlayerMatchStatistics.findViewById(R.id.goal);
            TextView assist = itemPlayerMatchStatistics.findViewById(R.id.assist);
            LinearLayout statusIcon = itemPlayerMatchStatistics.findViewById(R.id.statusIcon);
            TextView point = itemPlayerMatchStatistics.findViewById(R.id.point);

            //添加位置信息
            addPosition(context, entry, color, position, isStartup);

            //加入球员信息
            Player player = entry.getValue();

            // 如果是首发阵容，显示打折后的能力值
            if (isStartup) {
                // 获取首发位置对应的基础位置
                int basicPosition = Conversion.realPositionToBasicPosition(entry.getKey());

                int proficiencyLevel = getPlayerPositionProficiency(player, basicPosition);
                double adjustedCapacity = getAdjustedCapacityWithProficiency(player, proficiencyLevel);
                capacity.setText(String.valueOf((int) adjustedCapacity));
            } else {
                capacity.setText(String.valueOf((int) player.getCapacity()));
            }
            playerName.setText(entry.getValue().getName());

            // 如果是主角，设置黄色字体
            if (entry.getValue().getPlayerId() == Character.playerId) {
                playerName.setTextColor(context.getResources().getColor(R.color.yellow));
            }

            //加入比赛数据
            if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId())) {
                PlayerMatchStatistics playerMatchStatistics = playerStatistics.get(entry.getValue().getPlayerId());
                goal.setText(String.valueOf(playerMatchStatistics.getGoal()));
                assist.setText(String.valueOf(playerMatchStatistics.getAssist()));
            }
            else {
                // A null statistics map and a missing entry both show 0 goals and 0 assists.
                goal.setText("0");
                assist.setText("0");
            }

            //显示状态图标（根据参数决定）
            statusIcon.removeAllViews();
            
            // Goals, assists and yellow cards each add one icon per counted event, so two goals
            // give two football icons.
            if (showStatusIcons) {
                //进球
                if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId()) && playerStatistics.get(entry.getValue().getPlayerId()).getGoal() > 0) {
                    for (int i = 0; i < playerStatistics.get(entry.getValue().getPlayerId()).getGoal(); i++) {
                        // Icon size and margin are dp values multiplied by screen density and
                        // truncated: at density 2.75 the 16dp icon is 44px and the 2dp margin 5px.
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.icons8_football);
                        //设置imageview的大小（16dp）和边距（2dp）
                        int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        imageView.setLayoutParams(layoutParams);
                        statusIcon.addView(imageView);
                        //设置图标填充模式
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }

                //助攻
                if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId()) && playerStatistics.get(entry.getValue().getPlayerId()).getAssist() > 0) {
                    for (int i = 0; i < playerStatistics.get(entry.getValue().getPlayerId()).getAssist(); i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.icon_assist);
                        //设置imageview的大小（16dp）和边距（2dp）
                        int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        imageView.setLayoutParams(layoutParams);
                        statusIcon.addView(imageView);
                        //设置图标填充模式
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }

                //黄牌
                if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId()) && playerStatistics.get(entry.getValue().getPlayerId()).getYellowCard() != 0) {
                    for (int i = 0; i < playerStatistics.get(entry.getValue().getPlayerId()).getYellowCard(); i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.icon_yellow_card);
                        //设置imageview的大小（16dp）和边距（2dp）
                        int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        imageView.setLayoutParams(layoutParams);
                        statusIcon.addView(imageView);
                        //设置图标填充模式
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }

                //红牌
                if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId()) && playerStatistics.get(entry.getValue().getPlayerId()).getRedCard() != 0) {
                    // A red card adds a single icon whatever the count, unlike yellow cards.
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.icon_red_card);
                    //设置imageview的大小（16dp）和边距（2dp）
                    int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.setMargins(margin, margin, margin, margin);
                    imageView.setLayoutParams(layoutParams);
                    statusIcon.addView(imageView);
                    //设置图标填充模式
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                }

                //重伤
                if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId()) && playerStatistics.get(entry.getValue().getPlayerId()).getInjuryWeek() > 3) {
                    // Injury icons are exclusive: injuryWeek above 3 shows the severe icon, 1–3
                    // the small one, 0 none.
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.icon_severe_injury);
                    //设置imageview的大小（16dp）和边距（2dp）
                    int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.setMargins(margin, margin, margin, margin);
                    imageView.setLayoutParams(layoutParams);
                    statusIcon.addView(imageView);
                    //设置图标填充模式
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                }
                //轻伤
                else if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId()) && playerStatistics.get(entry.getValue().getPlayerId()).getInjuryWeek() > 0) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.icon_small_injury);
                    //设置imageview的大小（16dp）和边距（2dp）
                    int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                    int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.setMargins(margin, margin, margin, margin);
                    imageView.setLayoutParams(layoutParams);
                    statusIcon.addView(imageView);
                    //设置图标填充模式
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                }

                //换上
                if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId())) {
                    PlayerMatchStatistics playerMatchStatistics = playerStatistics.get(entry.getValue().getPlayerId());
                    // The substitution checks are independent, so a player both brought on and
                    // taken off shows both arrows.
                    if (playerMatchStatistics.isSubstitutedIn()) {
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.icon_circle_double_up);
                        //设置imageview的大小（16dp）和边距（2dp）
                        int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        imageView.setLayoutParams(layoutParams);
                        statusIcon.addView(imageView);
                        //设置图标填充模式
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    //换下
                    if (playerMatchStatistics.isSubstitutedOut()) {
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.icon_circle_double_down);
                        //设置imageview的大小（16dp）和边距（2dp）
                        int width = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int height = (int) (16 * context.getResources().getDisplayMetrics().density);
                        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        imageView.setLayoutParams(layoutParams);
                        statusIcon.addView(imageView);
                        //设置图标填充模式
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }
            }

            //评分
            if (playerStatistics != null && playerStatistics.containsKey(entry.getValue().getPlayerId())) {
                // The rating is rounded to one decimal before it is displayed and coloured, e.g.
                // 7.26 becomes 7.3.
                double playerPoint = (double) Math.round(playerStatistics.get(entry.getValue().getPlayerId()).getPoint() * 10.0) / 10.0;
                point.setText(String.valueOf(playerPoint));
                // 设置评分文字颜色
                //6-10之间橙色渐变到红色
                if (playerPoint > 6.0) {
                    // 6分时为橙色(255,158,138)，10分时为红色(255,0,0)
                    float ratio = (float)((playerPoint - 6.0) / (10.0 - 6.0)); // 归一化到0-1
                    // Above 6, red stays 255 because both terms sum to it, while green and blue
                    // fade with the ratio; e.g. 8.0 gives ratio 0.5 and colour (255, 79, 69).
                    int r = (int)(255 * ratio + 255 * (1f - ratio)); // 红色保持255
                    int g = (int)(158 * (1f - ratio)); // 绿色从158渐变到0
                    int b = (int)(138 * (1f - ratio)); // 蓝色从138渐变到0
                    point.setTextColor(Color.rgb(r, g, b));
                } 
                //0-6之间由灰色变成绿色
                else if (playerPoint > 0) {
                    // 0分时为灰色(136,136,156)，6分时为绿色(0,211,0)
                    float ratio = (float)(playerPoint / 6.0); // 归一化到0-1
                    // Exactly 6.0 lands in this branch with ratio 1, giving (0, 211, 0); e.g. 3.0
                    // gives ratio 0.5 and colour (68, 173, 78).
                    int r = (int)(136 * (1f - ratio)); // 红色从136渐变到0
                    int g = (int)(136 * (1f - ratio) + 211 * ratio); // 绿色从136渐变到211
                    int b = (int)(156 * (1f - ratio)); // 蓝色从156渐变到0
                    point.setTextColor(Color.rgb(r, g, b));
                } 
                else {
                    // A rating of 0 or below uses the platform's primary light-theme text colour.
                    point.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
                }
            } 
            else {
                // Without statistics the rating reads 0.0 in that same default colour.
                point.setText("0.0");
                point.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
            }

            //添加球员信息
            linearLayout.addView(itemPlayerMatchStatistics);
        }
    }

    //添加球员位置信息
    public static void addPosition(Context context, Map.Entry<Integer, Player> entry, TextView color, TextView position, boolean isStartup) {
        //添加球员位置信息
        if (isStartup) {
            // Starters are labelled from the full position index used as the map key and coloured
            // by its range: 0 yellow, 1–7 blue, 8–18 green, above 18 red.
            position.setText(Position.Positions.fromIndex(entry.getKey()).getName());
            if (entry.getKey() == 0) {
                color.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            } else if (entry.getKey() <= 7) {
                color.setBackgroundColor(context.getResources().getColor(R.color.blue));
            } else if (entry.getKey() <= 18) {
                color.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else {
                color.setBackgroundColor(context.getResources().getColor(R.color.red));
            }
        } else {
            // Substitutes are keyed by player id, so their label and colour come from the main
            // basic position instead: 0 yellow, 1–3 blue, 4–8 green, above 8 red.
            position.setText(Position.BasicPositions.fromIndex(entry.getValue().getMainPosition()).getName());
            //根据球员位置赋予球员不同颜色
            int basicPosition = entry.getValue().getMainPosition();
            if (basicPosition == 0) {
                color.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            } else if (basicPosition <= 3) {
                color.setBackgroundColor(context.getResources().getColor(R.color.blue));
            } else if (basicPosition <= 8) {
                color.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else {
                color.setBackgroundColor(context.getResources().getColor(R.color.red));
            }
        }
    }
}
