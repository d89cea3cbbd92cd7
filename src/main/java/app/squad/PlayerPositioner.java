/*
 * Builds the starting elevens of two sides and turns them into pitch coordinates on a 680 by 1050
 * field. getStartingEleven and pickBestPlayer pick players from GameDatabase by formation slot,
 * capacity and position affinity. buildFormationPlacements then runs the placement pipeline in
 * order: zone labels, the tactical line heights kept in the shared TacticalState, per-team slot
 * placement through createPlacement, and finally moving the ball beside one side's nearest player.
 * TacticalState is both read and written along the way, so callers must pass the same instance
 * through the whole pipeline. One Random instance supplies every per-team and per-player jitter.
 */
package app.squad;

import static lanvovan.footballerlifelite.Subject.Position.Position.BasicPositions.*;

import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Assist.Conversion;
import util.MathUtil;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * 阵容站位生成器
 */
public class PlayerPositioner {
    
    /**
     * Pitch size in the same units as all X and Y values; X runs across the width and Y along the
     * length.
     */
    public static final float FIELD_WIDTH = 680f;
    public static final float FIELD_LENGTH = 1050f;
    /**
     * Half of FIELD_WIDTH; central roles start here, and top-team X values are mirrored around it
     * through FIELD_WIDTH - x.
     */
    public static final float CENTER_X = 340f;
    /**
     * Default horizontal clamp for central roles in createPlacement, leaving 70 units on each
     * side; wide roles use their own bounds from getLowerBound and getUpperBound.
     */
    public static final float MIN_X = 70f;
    public static final float MAX_X = 610f;
    /**
     * Vertical margin kept at both ends; MAX_MARGIN_Y works out to 1005, and every tactical line
     * and createPlacement Y is clamped into 45..1005.
     */
    public static final float MIN_MARGIN_Y = 45f;
    public static final float MAX_MARGIN_Y = FIELD_LENGTH - MIN_MARGIN_Y;

    /**
     * Shared by all placement methods, so the number and order of calls changes every later random
     * offset.
     */
    public Random random = new Random();
    
    /**
     * Role-to-area bounds built once per instance.
     */
    public Map<Position.BasicPositions, PositionAreas.AreaBounds> positionAreas = PositionAreas.buildPositionBounds();
    
    /**
     * Builds an eleven with no database lookup, used as a fallback or as the opponent. Each entry
     * is an index into Position.BasicPositions.values(), stored as the main position. The two
     * lists differ only in their last three entries. Player IDs start at 1000 for the bottom side
     * and 2000 for the top, so the two sides never share an ID.
     */
    public final List<Player> createDefaultSquad(boolean isBottom) {
        List<Player> list = new ArrayList<>();
        int[] defaultLineup = isBottom
                ? new int[]{0, 1, 2, 2, 3, 5, 6, 7, 9, 10, 11}
                : new int[]{0, 1, 2, 2, 3, 5, 6, 7, 4, 11, 11};
        for (int i = 0; i < defaultLineup.length; i++) {
            Player p = new Player();
            p.setPlayerId((isBottom ? 1000 : 2000) + i);
            // The name is the side prefix plus the enum constant's name, so the index must stay
            // inside the enum's range or values() throws.
            p.setName((isBottom ? "Bottom_" : "Top_") + Position.BasicPositions.values()[defaultLineup[i]].name());
            p.setMainPosition(defaultLineup[i]);
            list.add(p);
        }
        return list;
    }
    
    /**
     * Mutable match snapshot shared through the placement pipeline. Ball position and zone labels
     * drive the line heights, and updateTacticalLines overwrites the four attack and defense Y
     * fields on every build. The defaults put the ball at the centre spot, (340, 525).
     */
    public static class TacticalState {
        public boolean bottomToTop = true;
        public float ballX = CENTER_X;
        public float ballY = 525;
        /**
         * Used only by updateZoneLabels: with 1, depth is measured from the far end as
         * FIELD_LENGTH - ballY, and otherwise from ballY directly.
         */
        public int direction = 1;
        /**
         * Written by updateZoneLabels as "left", "center" or "right"; adjustXForWidthZone switches
         * on these exact strings.
         */
        public String widthZone = "center";
        public String depthZone = "mid";
        /**
         * Tactics for the bottom side; getTeamLines maps bottomTeam true to homeLines and false to
         * awayLines.
         */
        public TacticSettings homeLines = TacticSettings.create();
        public TacticSettings awayLines = TacticSettings.create();
        public float bottomAttackY = 220f;
        public float bottomDefenseY = 780f;
        public float topAttackY = 830f;
        public float topDefenseY = 270f;
        public int fieldWidth = 680;
        public int fieldLength = 1050;
    }

    /**
     * Returns a state with a random attacking direction and ball position. direction is -1 when
     * bottomToTop is true and 1 otherwise. nextInt(521) gives 0..520, so ballX falls in 80..600,
     * and ballY falls in 90..960.
     */
    public static TacticalState createTacticalState() {
        TacticalState state = new TacticalState();
        Random rng = new Random();
        state.bottomToTop = rng.nextBoolean();
        state.direction = state.bottomToTop ? -1 : 1;
        state.ballX = 80 + rng.nextInt(521);
        state.ballY = 90 + rng.nextInt(871);
        state.homeLines = TacticSettings.create();
        state.awayLines = TacticSettings.create();
        return state;
    }
    
    /**
     * Returns up to eleven players for the club, or an empty list when the club has no players.
     * With no formation, it takes the eleven highest capacities with no status or tag filtering.
     * With a formation, it fills the parsed slots one by one from a pool of eligible players, and
     * a slot with no candidate is left out, so the list can be shorter than eleven.
     */
    public final List<Player> getStartingEleven(ClubBudget club) {
        List<Player> lineup = new ArrayList<>();
        TreeMap<Integer, Player> clubPlayers = GameDatabase.getClubPlayers(club.getId());
        if (clubPlayers.isEmpty()) return lineup;
        
        String formation = club.getFormation();
        
        if (formation == null) {
            List<Player> sorted = new ArrayList<>(clubPlayers.values());
            // compareByCapacity orders from high to low capacity, so the first eleven are the
            // strongest.
            sorted.sort(PlayerPositioner::compareByCapacity);
            for (int i = 0; i < Math.min(11, sorted.size()); i++) {
                lineup.add(sorted.get(i));
            }
            return lineup;
        }
        
        // Indexes 0..10 are read below, so the parsed array must have at least eleven entries.
        int[] fp = GameDatabase.parseFormation(formation);
        TreeMap<Integer, Player> pool = new TreeMap<>();
        
        for (Player p : clubPlayers.values()) {
            TreeMap<Integer, Integer> tags = GameDatabase.getPlayerTags(p.getPlayerId());
            // Only players with status 0 and no tag keyed -1 may start.
            if (GameDatabase.getPlayerStatus(p.getPlayerId()) == 0 && !tags.containsKey(-1)) {
                pool.put(p.getPlayerId(), p);
            }
        }
        
        for (int i = 0; i < 11; i++) {
            Player best = pickBestPlayer(fp[i], pool);
            if (best != null) {
                lineup.add(best);
                // Removing the chosen player keeps any player from filling two slots, and slot
                // order decides who gets first pick.
                pool.remove(best.getPlayerId());
            }
        }
        return lineup;
    }
    
    /**
     * Picks from the pool the best candidate for one formation slot, or null when nothing
     * qualifies. The TreeMap is sorted in reverse, so firstKey is the highest score. A goalkeeper
     * slot (basic 0) accepts only players whose main position is GK, scored by save. Outfield
     * slots try affinity 2 and up first, then exactly 1, then exactly 0, taking the first tier
     * that is not empty. The game's own character (Character.playerId) gets 20000000 added to the
     * score, and everyone else gets the current map size as a small tie-breaker.
     */
    public final Player pickBestPlayer(int targetPosition, TreeMap<Integer, Player> pool) {
        int basic = Conversion.realPositionToBasicPosition(targetPosition);
        TreeMap<Integer, Player> sorted = new TreeMap<>(Comparator.reverseOrder());
        
        if (basic == 0) {
            for (Player p : pool.values()) {
                if (p.getMainPosition() == GK.getIndex()) {
                    // Example: a save of 80 scores 80 / 100 * 10000 = 8000 plus the tie-breaker.
                    // Saves up to 100 score at most 10000 here, so the 20000000 bonus always puts
                    // the character's goalkeeper first.
                    sorted.put((int)(p.getSave() / 100.0 * 10000) + (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId ? 20000000 : sorted.size()), p);
                }
            }
        } else {
            for (Player p : pool.values()) {
                int aff = getPositionAffinity(p, basic);
                if (aff >= 2) {
                    // Example: a capacity of 0.8 at affinity 2 is weighted to 0.72 and scores
                    // 7200000 plus the tie-breaker.
                    sorted.put((int)(getWeightedCapacity(p, aff) * 10000000) + (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId ? 20000000 : sorted.size()), p);
                }
            }
            
            if (sorted.isEmpty()) {
                for (Player p : pool.values()) {
                    int aff = getPositionAffinity(p, basic);
                    // Only the character can have affinity 1, because getPositionAffinity returns
                    // 3 or 0 for everyone else.
                    if (aff == 1) {
                        sorted.put((int)(getWeightedCapacity(p, aff) * 10000000) + (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId ? 20000000 : sorted.size()), p);
                    }
                }
            }
            
            if (sorted.isEmpty()) {
                for (Player p : pool.values()) {
                    int aff = getPositionAffinity(p, basic);
                    if (aff == 0) {
                        sorted.put((int)(getWeightedCapacity(p, aff) * 10000000) + (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId ? 20000000 : sorted.size()), p);
                    }
                }
            }
        }
        
        // Keys that come out equal overwrite each other, so only the last player stored under a
        // key can be returned.
        return sorted.isEmpty() ? null : sorted.get(sorted.firstKey());
    }
    
    /**
     * Scales capacity by how well the player fits the slot: 100% at affinity 3, then 90%, 80% and
     * 70% at 2, 1 and 0. Any other affinity keeps full capacity.
     */
    public final double getWeightedCapacity(Player p, int aff) {
        double cap = p.getCapacity();
        switch (aff) {
            case 3: return cap;
            case 2: return cap * 0.9;
            case 1: return cap * 0.8;
            case 0: return cap * 0.7;
            default: return cap;
        }
    }
    
    /**
     * For the game's own character, affinity is positionProficiency for the slot divided by 100
     * with integer division, so 250 gives 2 and 99 gives 0. Any other player gets 3 when their
     * main position index equals the slot's basic position, and 0 otherwise.
     */
    public final int getPositionAffinity(Player p, int basic) {
        if (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) {
            return lanvovan.footballerlifelite.Subject.Character.positionProficiency[basic] / 100;
        }
        if (p.getMainPosition() == basic) return 3;
        return 0;
    }
    
    /**
     * 根据阵型生成站位列表
     * @param state 战术状态
     * @param bottomPlayers 下方球队的11人
     * @param topPlayers 上方球队的11人
     * @return 所有球员的站位信息
     */
    public List<PlacedPlayer> buildFormationPlacements(TacticalState state,
                                                        List<Player> bottomPlayers,
                                                        List<Player> topPlayers) {
        List<PlacedPlayer> placements = new ArrayList<>();
        // Labels are set before the lines are computed, and set again at the end because
        // placeBallNearDefender moves the ball.
        updateZoneLabels(state);
        updateTacticalLines(state);
        
        if (bottomPlayers != null && !bottomPlayers.isEmpty()) {
            // Each side is placed against only its own already-placed players, so overlap
            // avoidance never pushes a player away from an opponent.
            placements.addAll(buildTeamSlots(bottomPlayers, state, true));
        }
        
        if (topPlayers != null && !topPlayers.isEmpty()) {
            placements.addAll(buildTeamSlots(topPlayers, state, false));
        }
        
        // Must run after both sides are placed, because it searches the finished placements for
        // the player nearest the ball.
        placeBallNearDefender(placements, state);
        updateZoneLabels(state);
        return placements;
    }
    
    /**
     * 使用数据库球队阵容生成站位
     */
    public List<PlacedPlayer> buildPlacements(TacticalState state) {
        // When there is no session, this only reads GameDatabase.instance into an unused local;
        // the club lookups below run either way.
        if (GameDatabase.getSession() == null) {
            Object database = GameDatabase.instance;
        }
        // Clubs 39001 and 39002 supply the bottom and top sides. If either yields no players, the
        // generated default squads are used for both sides.
        ClubBudget bottomClub = GameDatabase.getClub(39001);
        ClubBudget topClub = GameDatabase.getClub(39002);

        List<Player> bottomPlayers = getStartingEleven(bottomClub);
        List<Player> topPlayers = getStartingEleven(topClub);
        if (bottomPlayers.isEmpty() || topPlayers.isEmpty()) {
            return buildDefaultPlacements(state);
        }
        
        return buildFormationPlacements(state, bottomPlayers, topPlayers);
    }

    /**
     * 根据球队 ID 生成站位（使用数据库中的球队阵容）
     * @param state 战术状态
     * @param clubId 球队 ID
     * @return 所有球员的站位信息
     */
    public List<PlacedPlayer> buildPlacementsForClub(TacticalState state, int clubId) {
        if (GameDatabase.getSession() == null) {
            Object database = GameDatabase.instance;
        }
        ClubBudget club = GameDatabase.getClub(clubId);
        List<Player> players = getStartingEleven(club);
        if (players.isEmpty()) {
            return buildDefaultPlacements(state);
        }
        // The club's eleven always go on the bottom side, and the generated top-side squad plays
        // as the opponent.
        return buildFormationPlacements(state, players, createDefaultSquad(false));
    }

    /**
     * 使用默认阵型生成站位（后备方案）
     */
    public final List<PlacedPlayer> buildDefaultPlacements(TacticalState state) {
        return buildFormationPlacements(state, createDefaultSquad(true), createDefaultSquad(false));
    }
    
    /**
     * Places one side's players. The first pass counts how many players share each role, and the
     * second numbers them in list order, so same-role players spread around a centre point. The
     * four line-noise values and formationSpread are drawn once per call and shared by every
     * player on the side, so the whole shape shifts together rather than per player. Each
     * placement sees the side's earlier placements through result, so list order changes where
     * players end up.
     */
    public final List<PlacedPlayer> buildTeamSlots(List<Player> players, TacticalState state, boolean bottomTeam) {
        List<PlacedPlayer> result = new ArrayList<>();
        Map<Position.BasicPositions, Integer> totalByRole = new HashMap<>();
        Map<Position.BasicPositions, Integer> roleIndex = new HashMap<>();

        TacticSettings.LineArea allocatedArea = getTeamArea(state, bottomTeam);

        // Ranges: A is ±31, B is ±21, C is ±22 and D is ±18.
        float lineNoiseA = (random.nextFloat() - 0.5f) * 62f;
        float lineNoiseB = (random.nextFloat() - 0.5f) * 42f;
        float formationSpread = 0.82f + random.nextFloat() * 0.18f;
        // With pressure at 0.5 the factor is 1.0. Pressure 1.0 stretches spread by 1.12, and
        // pressure 0 shrinks it by 0.88.
        formationSpread *= (0.88f + allocatedArea.pressure * 0.24f);
        float lineNoiseC = (random.nextFloat() - 0.5f) * 44f;
        float lineNoiseD = (random.nextFloat() - 0.5f) * 36f;

        for (Player p : players) {
            Position.BasicPositions role = Position.BasicPositions.fromIndex(p.getMainPosition());
            // A null role from fromIndex is counted under a null key but skipped in the loop
            // below.
            totalByRole.put(role, totalByRole.getOrDefault(role, 0) + 1);
        }

        for (Player p : players) {
            Position.BasicPositions role = Position.BasicPositions.fromIndex(p.getMainPosition());
            if (role == null) continue;

            int idx = roleIndex.getOrDefault(role, 0);
            // The Math.max call keeps total at 1 or more, so the arrayMid arithmetic in
            // createPlacement never divides a zero-sized group.
            int total = Math.max(1, totalByRole.getOrDefault(role, 1));
            roleIndex.put(role, idx + 1);

            PlacedPlayer placed = createPlacement(p, role, state, bottomTeam, idx, total,
                    allocatedArea, lineNoiseA, lineNoiseB, formationSpread, lineNoiseC, lineNoiseD, result);
            result.add(placed);
        }

        return result;
    }

    /**
     * Computes one player's X and Y in a fixed order of steps. It starts from the role's base
     * column and line, adds the side's shared noise, and spreads players who share a role.
     * Outfield X is then blended toward the centre, adjusted for team depth and pressing, and
     * blended toward the ball; Y gets the lateral offset and is blended toward the ball. A
     * per-player jitter follows, then one push pass away from teammates already placed, then
     * role-specific clamps. The player ID is stored as slotId.
     */
    public final PlacedPlayer createPlacement(Player player,
                                         Position.BasicPositions role,
                                         TacticalState state,
                                         boolean bottomTeam,
                                         int index,
                                         int total,
                                         TacticSettings.LineArea allocatedArea,
                                         float lineNoiseA,
                                         float lineNoiseB,
                                         float formationSpread,
                                         float lineNoiseC,
                                         float lineNoiseD,
                                         List<PlacedPlayer> existing) {
        // attacking is true when the side's isBottomTeam equals !bottomToTop, the same test
        // getTeamArea uses to choose the withBall area.
        boolean attacking = isSameSide(bottomTeam, state);
        float attackY = bottomTeam ? state.bottomAttackY : state.topAttackY;
        float defenseY = bottomTeam ? state.bottomDefenseY : state.topDefenseY;
        // The bottom side uses -1 and the top side +1. This sign flips every Y offset below so
        // both sides move the same way relative to their own goal.
        float teamDirection = bottomTeam ? -1f : 1f;
        float baseX = getBaseX(role);
        // 上方球队左右镜像
        if (!bottomTeam) {
            baseX = FIELD_WIDTH - baseX;
        }
        float baseY = getLineY(role, attackY, defenseY, teamDirection, bottomTeam);

        if (role != GK) {
            baseY = baseY + lineNoiseB + getDepthFactor(role, bottomTeam) * lineNoiseD;
        }

        // Centres each role group on the base X. Example: two CBs get offsets -0.5 and +0.5 and a
        // step of 92, so X becomes 294 and 386. Their Y moves by 0.5 * 10 * -teamDirection, which
        // is +5 for the bottom side.
        float arrayMid = (total - 1) / 2f;
        float offset = index - arrayMid;
        float lateralStep = getSpacingStep(role);
        if (total > 1) {
            baseX += offset * lateralStep;
            if (role == CB || role == CM || role == DM || role == AM || role == CF) {
                baseY += Math.abs(offset) * 10f * -teamDirection;
            } else if (isWide(role)) {
                // Wide players in the same role are staggered along Y by 16 units per offset step
                // instead of being pushed back symmetrically.
                baseY += offset * 16f * teamDirection;
            }
        }

        float formationX;
        float formationY;

        if (role == GK) {
            // The goalkeeper ignores the line noise and spread blending; only its X moves a little
            // toward the ball, and its Y stays on the goal line from getLineY.
            formationX = lerpClamped(CENTER_X, state.ballX, 0.08f);
            formationY = baseY;
        } else {
            // Wide roles blend toward CENTER_X by getWidthScale, which depends on pressure and
            // formationSpread. Central roles are drawn toward the middle by 0.04 when the side is
            // attacking and 0.12 otherwise.
            float horizontalMixed = isWide(role)
                    ? MathUtil.interpolate(baseX, CENTER_X, getWidthScale(role, allocatedArea, attacking, formationSpread), CENTER_X)
                    : lerpClamped(baseX, CENTER_X, attacking ? 0.04f : 0.12f);
            float depthAdjusted = applyTeamDepth(horizontalMixed, allocatedArea);
            float pressedX = applyPressing(depthAdjusted, role, allocatedArea, attacking);
            // getLateralOffset's value moves the player along Y, scaled by tactic width or
            // density.
            formationY = baseY + getLateralOffset(role, allocatedArea, attacking, teamDirection);
            pressedX = lerpClamped(pressedX, state.ballX, getTeamSpacingX(role, attacking, allocatedArea));
            formationY = lerpClamped(formationY, state.ballY, getTeamSpacingY(role, attacking, allocatedArea));
            // lineNoiseA mostly affects central roles (weight 0.85), while lineNoiseC uses the
            // per-role, per-side sign from getOffsetDirection.
            formationX = pressedX + getLateralSpread(role) * lineNoiseA;
            formationX += getOffsetDirection(role, bottomTeam) * lineNoiseC;
        }

        // 站位重叠回避：按区域阵型密度但允许战术压紧
        float jitterRadius = getSpacingRadius(role);
        // A deeper defense line tightens the jitter. Example: defenseLine 0.5 gives tightness 1.0,
        // so a CM with radius 18 moves up to ±9 on each axis.
        float tightness = 1.12f - allocatedArea.defenseLine * 0.24f;
        formationX += (random.nextFloat() - 0.5f) * (jitterRadius * tightness);
        formationY += (random.nextFloat() - 0.5f) * (jitterRadius * tightness);

        float minDistance = role == GK ? 35f : 46f;
        // Example: with defenseLine 0.5 the factor is 1.0, so outfield players keep at least 46
        // units apart. A higher defenseLine lowers the gap, allowing a tighter block.
        float minDistance2 = minDistance * (1.14f - allocatedArea.defenseLine * 0.28f);
        // This is one pass in placement order, so a later push can move the player back toward a
        // teammate checked earlier. The result only reduces overlap and does not guarantee the
        // gap.
        for (PlacedPlayer other : existing) {
            float dx = formationX - other.x;
            float dy = formationY - other.y;
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            // Points within 0.01 units are skipped, because the division by dist would blow up.
            // Example: at 30 units with a 46 gap, the push is (46 - 30) * 0.65 = 10.4 units
            // straight away from the teammate.
            if (dist > 0.01f && dist < minDistance2) {
                float push = (minDistance2 - dist) * 0.65f;
                formationX += dx / dist * push;
                formationY += dy / dist * push;
            }
        }

        // Full-backs may reach 58..622 and other wide roles 78..602, while central roles stay
        // inside 70..610.
        formationX = clamp(formationX, getLowerBound(role), getUpperBound(role));
        formationY = clamp(formationY, MIN_MARGIN_Y, MAX_MARGIN_Y);
        return new PlacedPlayer(player.getPlayerId(), "", role, formationX, formationY, bottomTeam);
    }

    /**
     * Weight on the shared horizontal noise lineNoiseA. Central roles (0.85) take most of it and
     * wide roles (0.35) less, which keeps flank players near their touchline; the goalkeeper takes
     * none.
     */
    public final float getLateralSpread(Position.BasicPositions role) {
        if (role == GK) return 0f;
        if (role == LB || role == RB || role == LM || role == RM || role == LW || role == RW) {
            return 0.35f;
        }
        return 0.85f;
    }

    /**
     * Jitter radius that grows from the goalkeeper (8) through defenders (14) and holding
     * midfielders (18) to everyone else (22); createPlacement scales it by tightness.
     */
    public final float getSpacingRadius(Position.BasicPositions role) {
        if (role == GK) return 8f;
        if (role == CB || role == LB || role == RB) return 14f;
        if (role == DM || role == CM) return 18f;
        return 22f;
    }

    /**
     * Weight on the shared vertical noise lineNoiseD; the weights rise toward the forward line,
     * with CF at 1. The sign is negative for the bottom side, so the same noise moves both sides
     * the same way relative to their own goal.
     */
    public final float getDepthFactor(Position.BasicPositions role, boolean bottomTeam) {
        float sign = bottomTeam ? -1f : 1f;
        if (role == GK) return 0f;
        if (role == CB || role == LB || role == RB) return sign * 0.35f;
        if (role == DM || role == CM) return sign * 0.6f;
        if (role == LW || role == RW || role == AM) return sign * 0.8f;
        if (role == CF) return sign * 1f;
        return sign * 0.5f;
    }

    /**
     * Lateral gap between players sharing a role: 92 units for central roles and 42 for wide ones,
     * so two LMs sit 42 apart.
     */
    public final float getSpacingStep(Position.BasicPositions role) {
        if (role == GK) return 0f;
        if (role == CB || role == DM || role == CM || role == AM || role == CF) return 92f;
        return 42f;
    }

    /**
     * Weight on lineNoiseC. The sign flips with the side, and CB and DM take a small opposite
     * weight of -0.2 compared with the other outfield roles.
     */
    public final float getOffsetDirection(Position.BasicPositions role, boolean bottomTeam) {
        if (role == GK) return 0f;
        float teamSign = bottomTeam ? 1f : -1f;
        if (role == LB || role == RB) return teamSign * 0.45f;
        if (role == LM || role == RM) return teamSign * 0.7f;
        if (role == LW || role == RW) return teamSign * 0.85f;
        if (role == CB || role == DM) return teamSign * -0.2f;
        return teamSign * 0.3f;
    }

    /**
     * Returns the role's starting Y from the side's attack and defense lines. The goalkeeper is
     * fixed at 990 for the bottom side and 60 for the top. CB and CF sit on defenseY and attackY.
     * The fraction passed to lerp rises from DM 0.3 through CM and the wide midfielders at 0.5 and
     * AM at 0.68 to the wingers at 0.8. Full-backs take defenseY shifted 24 units by direction,
     * which is -1 for the bottom side.
     */
    public final float getLineY(Position.BasicPositions role,
                           float attackY,
                           float defenseY,
                           float direction,
                           boolean bottomTeam) {
        switch (role) {
            case GK:
                return bottomTeam ? FIELD_LENGTH - 60f : 60f;
            case CB:
                return defenseY;
            case DM:
                return lerp(defenseY, attackY, 0.3f);
            case CM:
                return lerp(defenseY, attackY, 0.5f);
            case AM:
                return lerp(defenseY, attackY, 0.68f);
            case CF:
                return attackY;
            case LB:
            case RB:
                return defenseY + direction * 24f;
            case LW:
            case RW:
                return lerp(defenseY, attackY, 0.8f);
            case LM:
            case RM:
                return lerp(defenseY, attackY, 0.5f);
            default:
                return attackY;
        }
    }

    /**
     * Starting X on the bottom side's view: full-backs at 115 and 565, wide midfielders and
     * wingers at 105 and 575. Other roles take CENTER_X; createPlacement mirrors these values for
     * the top side.
     */
    public final float getBaseX(Position.BasicPositions role) {
        switch (role) {
            case LB: return CENTER_X - 225f;
            case RB: return CENTER_X + 225f;
            case LM: return CENTER_X - 235f;
            case RM: return CENTER_X + 235f;
            case LW: return CENTER_X - 235f;
            case RW: return CENTER_X + 235f;
            default: return CENTER_X;
        }
    }

    /**
     * Fraction by which createPlacement blends X toward the ball. Defending sides get larger
     * fractions, adjusted by density. Example: a defending CB with density 0.75 gets 0.11 + 0.25 *
     * 0.08 = 0.13, inside its 0.03..0.24 clamp.
     */
    public final float getTeamSpacingX(Position.BasicPositions role, boolean attacking, TacticSettings.LineArea allocatedArea) {
        float scale = attacking ? 0.0f : (allocatedArea.density - 0.5f) * 0.08f;
        if (role == GK) return 0.08f;
        if (role == CB || role == LB || role == RB) {
            return clamp((attacking ? 0.05f : 0.11f) + scale, 0.03f, 0.24f);
        }
        if (role == DM || role == CM) {
            return clamp((attacking ? 0.14f : 0.24f) + scale, 0.08f, 0.34f);
        }
        return clamp((attacking ? 0.18f : 0.28f) + scale, 0.1f, 0.4f);
    }

    /**
     * Fraction by which Y is blended toward the ball. Forward roles on a defending side are held
     * near 0.05 so they stay up the pitch. The last case, returned for other roles such as the
     * wide midfielders, is neither clamped nor density-scaled.
     */
    public final float getTeamSpacingY(Position.BasicPositions role, boolean attacking, TacticSettings.LineArea allocatedArea) {
        float scale = attacking ? 0.0f : (allocatedArea.density - 0.5f) * 0.07f;
        if (!attacking && (role == CF || role == LW || role == RW || role == AM)) {
            return clamp(0.05f + scale, 0.03f, 0.18f);
        }
        if (role == GK) return 0.02f;
        if (role == CB || role == LB || role == RB) {
            return clamp((attacking ? 0.05f : 0.12f) + scale, 0.03f, 0.24f);
        }
        if (role == DM || role == CM) {
            return clamp((attacking ? 0.08f : 0.16f) + scale, 0.05f, 0.28f);
        }
        return attacking ? 0.1f : 0.18f;
    }

    /**
     * Blend factor that wide roles pass to MathUtil.interpolate with CENTER_X. Full-backs cap the
     * formation spread at 1.04 before scaling. Example: an attacking full-back with pressure 0.5
     * gets 0.97 times the spread.
     */
    public final float getWidthScale(Position.BasicPositions role,
                                TacticSettings.LineArea allocatedArea,
                                boolean attacking,
                                float scale) {
        if (role == LB || role == RB) {
            float widen = attacking ? 0.88f + allocatedArea.pressure * 0.18f
                    : 0.78f + allocatedArea.pressure * 0.14f;
            return widen * Math.min(scale, 1.04f);
        }
        return scale * (attacking ? 0.78f + allocatedArea.pressure * 0.28f
                : 0.5f + allocatedArea.pressure * 0.2f);
    }

    /**
     * Y shift that uses tactic width when attacking and density when defending, both measured from
     * 0.5. Example: an attacking CF with width 0.8 gets 0.3 * 58 * 1 = 17.4, times the side's
     * direction, so -17.4 for the bottom side.
     */
    public final float getLateralOffset(Position.BasicPositions role, TacticSettings.LineArea allocatedArea, boolean attacking, float direction) {
        float shift = (attacking ? allocatedArea.width : allocatedArea.density) - 0.5f;
        return shift * 58f * getAttackWeight(role, attacking) * direction;
    }

    /**
     * Scales getLateralOffset by role: 0 for the goalkeeper, rising from defenders through
     * midfielders to 1 for forwards and any role not listed.
     */
    public final float getAttackWeight(Position.BasicPositions role, boolean attacking) {
        if (role == GK) return 0f;
        if (role == CB || role == LB || role == RB) return attacking ? 0.45f : 0.35f;
        if (role == DM || role == CM) return 0.7f;
        if (role == LM || role == RM) return 0.82f;
        if (role == CF || role == LW || role == RW || role == AM) return 1f;
        return 1f;
    }

    /**
     * Moves the ball to a random point 30 units from the nearest player on the side whose
     * isBottomTeam equals !bottomToTop. Distances are compared squared, which keeps the order
     * without a square root. The result is clamped 20 units inside the pitch; with no such player,
     * the ball stays put.
     */
    public final void placeBallNearDefender(List<PlacedPlayer> players, TacticalState state) {
        boolean defenderTeam = !state.bottomToTop;
        PlacedPlayer closest = null;
        float minD = Float.MAX_VALUE;

        for (PlacedPlayer p : players) {
            if (p.isBottomTeam == defenderTeam) {
                float dx = p.x - state.ballX;
                float dy = p.y - state.ballY;
                float d = dx * dx + dy * dy;
                if (d < minD) {
                    minD = d;
                    closest = p;
                }
            }
        }

        if (closest != null) {
            float angle = (float) Math.toRadians(random.nextFloat() * 360f);
            float offset = 30f;
            float nx = (float) Math.cos(angle) * offset;
            float ny = (float) Math.sin(angle) * offset;
            state.ballX = clamp(closest.x + nx, 20, FIELD_WIDTH - 20);
            state.ballY = clamp(closest.y + ny, 20, FIELD_LENGTH - 20);
        }
    }

    /**
     * Pull toward the pressing column used by applyPressing; wide roles are pulled most (0.24) and
     * defenders least (0.05).
     */
    public final float getSpacingWeight(Position.BasicPositions role) {
        if (role == CF || role == AM) return 0.12f;
        if (role == LW || role == RW || role == LM || role == RM) return 0.24f;
        if (role == CM || role == DM) return 0.1f;
        return 0.05f;
    }

    public final boolean isWide(Position.BasicPositions role) {
        return role == LB || role == RB || role == LM || role == RM || role == LW || role == RW;
    }

    public final boolean isDefensive(Position.BasicPositions role) {
        return role == CB || role == LB || role == RB || role == DM;
    }

    public final boolean isAttacking(Position.BasicPositions role) {
        return role == CF || role == LW || role == RW || role == AM;
    }

    /**
     * Decides which of a side's two line areas applies: true picks withBall and drives the
     * attacking flag in createPlacement.
     */
    public final boolean isSameSide(boolean bottomTeam, TacticalState state) {
        return bottomTeam == !state.bottomToTop;
    }

    /**
     * Looks at the first CB in the list from either side, or uses 525 when none is found. It
     * returns that Y moved 10 units, toward lower Y when attacking and higher Y otherwise.
     */
    public final float getBackLineY(List<PlacedPlayer> alreadyPlaced, boolean bottomTeam, boolean attacking) {
        float backY = 525f;
        for (PlacedPlayer pp : alreadyPlaced) {
            if (pp.position == CB) {
                backY = pp.y;
                break;
            }
        }
        float depth = attacking ? -10f : 10f;
        return backY + depth;
    }

    /**
     * Recomputes all four line heights from the ball's Y and both sides' tactics, so it must run
     * before any slot is placed. The base values are interpolated by how far the ball is along the
     * pitch. Width, direction and defenseLine then add shifts around 0.5, and the results are
     * clamped to the Y margins.
     */
    public final void updateTacticalLines(TacticalState state) {
        state.homeLines.clampAll();
        state.awayLines.clampAll();

        TacticSettings.LineArea home = getTeamArea(state, true);
        TacticSettings.LineArea away = getTeamArea(state, false);

        // Example: ballY 525 gives 0.5 for both bases, and ballY 210 gives a home base of 0.8 and
        // an away base of 0.2.
        float homeLayerBase = clamp((FIELD_LENGTH - state.ballY) / FIELD_LENGTH, 0f, 1f);
        float awayLayerBase = clamp(state.ballY / FIELD_LENGTH, 0f, 1f);

        if (!state.bottomToTop) {
            state.bottomAttackY = lerpClamped(440f, 165f, homeLayerBase);
            state.bottomDefenseY = lerpClamped(835f, 610f, homeLayerBase);
            state.topDefenseY = lerpClamped(410f, 165f, homeLayerBase);
            // Here the top side's attack line follows its defense line at 320 units further down
            // the pitch, kept within 430..690; the other branch does the same for the bottom side,
            // going up the pitch.
            state.topAttackY = clamp(state.topDefenseY + 320f, 430f, 690f);
        } else {
            state.topAttackY = lerpClamped(610f, 885f, awayLayerBase);
            state.topDefenseY = lerpClamped(215f, 440f, awayLayerBase);
            state.bottomDefenseY = lerpClamped(640f, 890f, awayLayerBase);
            state.bottomAttackY = clamp(state.bottomDefenseY - 320f, 360f, 620f);
        }

        float homeWidth = (home.width - 0.5f) * 90f;
        float awayWidth = (away.width - 0.5f) * 90f;
        state.bottomAttackY -= homeWidth;
        state.topAttackY += awayWidth;

        float homePress = (home.direction - 0.5f) * 70f;
        float awayPress = (away.direction - 0.5f) * 70f;
        state.bottomDefenseY -= homePress;
        state.topDefenseY += awayPress;

        float homeDepth = (home.defenseLine - 0.5f) * 42f;
        float awayDepth = (away.defenseLine - 0.5f) * 42f;
        state.bottomAttackY += homeDepth;
        state.topAttackY -= awayDepth;

        state.bottomAttackY = clamp(state.bottomAttackY, MIN_MARGIN_Y, MAX_MARGIN_Y);
        state.bottomDefenseY = clamp(state.bottomDefenseY, MIN_MARGIN_Y, MAX_MARGIN_Y);
        state.topAttackY = clamp(state.topAttackY, MIN_MARGIN_Y, MAX_MARGIN_Y);
        state.topDefenseY = clamp(state.topDefenseY, MIN_MARGIN_Y, MAX_MARGIN_Y);

        Log.d("TacticalLines", String.format("Lines top A/D %.1f/%.1f, bottom A/D %.1f/%.1f, ball=(%.1f, %.1f)",
                state.topAttackY, state.topDefenseY,
                state.bottomAttackY, state.bottomDefenseY,
                state.ballX, state.ballY));
    }

    /**
     * Both helpers pass their arguments to MathUtil.interpolate in the same order, so lerp and
     * lerpClamped give identical results.
     */
    public final float lerp(float a, float b, float t) {
        return MathUtil.interpolate(b, a, t, a);
    }

    public final float lerpClamped(float a, float b, float t) {
        return MathUtil.interpolate(b, a, t, a);
    }

    /**
     * Keeps v inside min..max; when min is greater than max, min wins.
     */
    public final float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * defenseLine above 0.5 pulls X toward the centre by (defenseLine - 0.5) * 0.24. Below 0.5 it
     * stretches X away from the centre instead. Example: defenseLine 0 gives a factor of 1.09, so
     * x 115 becomes 340 - 225 * 1.09 = 94.75.
     */
    public final float applyTeamDepth(float x, TacticSettings.LineArea allocatedArea) {
        float offset = (allocatedArea.defenseLine - 0.5f);
        if (offset >= 0) {
            return lerpClamped(x, CENTER_X, offset * 0.24f);
        }
        return CENTER_X + (x - CENTER_X) * (1f - offset * 0.18f);
    }

    public final float applyPressing(float x, Position.BasicPositions role, TacticSettings.LineArea allocatedArea, boolean attacking) {
        if (!attacking || role == GK) return x;
        // The pressing column is computed between 163.2 and 516.8, which are 24% and 76% of
        // FIELD_WIDTH, using the side's press value.
        float poachZone = lerpClamped(163.2f, 516.8f, allocatedArea.press);
        return lerpClamped(x, poachZone, getSpacingWeight(role));
    }

    /**
     * Returns x unchanged for every input.
     */
    public final float passThroughX(float x, Position.BasicPositions role, TacticalState state, boolean bottomTeam, boolean attacking) {
        return x;
    }

    /**
     * Shifts flank roles outward or inward by the home side's withBall pressure, whichever side
     * the player is on. Example: pressure 0.7 gives 20, so left-side roles move to x - 20 and
     * right-side roles to x + 20.
     */
    public final float applyFlankOffset(float x, Position.BasicPositions role, TacticalState state) {
        if (role == LW || role == LM || role == LB || role == RW || role == RM || role == RB) {
            float flankStyle = (state.homeLines.withBall.pressure - 0.5f) * 100f;
            if (role == LW || role == LM || role == LB) return x - flankStyle;
            return x + flankStyle;
        }
        return x;
    }

    /**
     * When bottomTeam equals bottomToTop, the offset comes from tactic width; otherwise it comes
     * from tactic direction. Each is measured from 0.5 and scaled by 100, and the sign flips with
     * offensive.
     */
    public final float applyLineShift(float y, Position.BasicPositions role, TacticalState state, boolean bottomTeam, boolean offensive) {
        TacticSettings.LineArea allocatedArea = getTeamArea(state, bottomTeam);
        if (bottomTeam == state.bottomToTop) {
            float attackAdvance = (allocatedArea.width - 0.5f) * 100f;
            return offensive ? y - attackAdvance : y + attackAdvance;
        } else {
            float retreat = (allocatedArea.direction - 0.5f) * 100f;
            return offensive ? y + retreat : y - retreat;
        }
    }

    // 按球所在的横向区域调整 X，再与球的 X 混合
    public final float adjustXForWidthZone(Position.BasicPositions role, float x, TacticalState state, boolean bottomTeam) {
        // Switches on the label set by updateZoneLabels. Example for "right": an RB at 565 becomes
        // (565 - 680) * 0.6 + 680 = 611, and an LB at 115 becomes 115 * 0.5 + 175 = 232.5.
        switch (state.widthZone) {
            case "left":
                if (role == LB || role == LW || role == LM) {
                    x *= 0.6f;
                } else if (role == RB || role == RW || role == RM) {
                    x = MathUtil.interpolate(x, FIELD_WIDTH, 0.5f, FIELD_WIDTH - 175f);
                }
                break;
            case "right":
                if (role == RB || role == RW || role == RM) {
                    x = (x - FIELD_WIDTH) * 0.6f + FIELD_WIDTH;
                } else if (role == LB || role == LW || role == LM) {
                    x = x * 0.5f + 175f;
                }
                break;
            default:
                break;
        }
        // Every role ends 30% on the ball's X and 70% on its own adjusted X, including the
        // "center" zone, where no adjustment is made.
        return state.ballX * 0.3f + x * 0.7f;
    }

    // 按球所在的纵深区域调整 Y，再与球的 Y 混合
    public final float adjustYForDepthZone(Position.BasicPositions role, float y, TacticalState state, boolean bottomTeam) {
        // The bottom side uses formulas anchored at 340 and the top side uses plain
        // scale-and-offset ones. Both switch on the depth label, leave "mid" unchanged, and finish
        // with the same 30% blend toward the ball's Y.
        if (bottomTeam) {
            switch (state.depthZone) {
                case "offensive":
                    if (role == CF || role == LW || role == RW) {
                        y = MathUtil.interpolate(y, 340f, 0.5f, 340f);
                    } else if (role == CM || role == DM) {
                        y = (y - 340f) * 0.6f + 340f + 100f;
                    } else {
                        y = (y - 340f) * 0.7f + 340f + 200f;
                    }
                    break;
                case "defensive":
                    if (role == GK) {
                        y = (y - 340f) * 0.9f + 340f + 50f;
                    } else if (role != CB && role != LB && role != RB) {
                        y = y * 0.8f + 100f;
                    } else {
                        y = y * 0.7f + 200f;
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (state.depthZone) {
                case "offensive":
                    if (role == CF || role == LW || role == RW) {
                        y = y * 0.5f + 100f;
                    } else if (role == CM || role == DM) {
                        y = y * 0.6f + 50f;
                    } else {
                        y *= 0.7f;
                    }
                    break;
                case "defensive":
                    if (role == GK) {
                        y = 0.1f * y + 30f;
                    } else if (role != CB && role != LB && role != RB) {
                        y = y * 0.8f + 50f;
                    } else {
                        y *= 0.7f;
                    }
                    break;
                default:
                    break;
            }
        }
        return state.ballY * 0.3f + y * 0.7f;
    }

    // 在区域内按攻防线确定位置，并避开已放置的球员
    public final PlacedPlayer createLinePlacement(Position.BasicPositions role,
                                                  PositionAreas.AreaBounds area,
                                                  TacticalState state,
                                                  boolean flipField,
                                                  float attackingLineY,
                                                  float defenseLineY,
                                                  float offsideLine,
                                                  float lineA,
                                                  float lineB,
                                                  float lineMin,
                                                  float lineMax,
                                                  List<PlacedPlayer> existing,
                                                  Map<Position.BasicPositions, Integer> roleCounts,
                                                  boolean isBottomToTopTeam) {
        // The free zone inside the area is 60% of its half-width and half-height, and it sets both
        // the left and right role spread and the final random offset.
        float centerX = area.centerX;
        float baseY = area.centerY;
        float halfWidth = area.width / 2f * 0.6f;
        float halfHeight = area.height / 2f * 0.6f;
        if (role == GK) {
            // The goalkeeper skips everything below and goes straight to Y 75 when flipped or 975
            // otherwise, with X mirrored when flipped.
            float goalY = flipField ? 75f : 975f;
            float goalX = flipField ? FIELD_WIDTH - centerX : centerX;
            return new PlacedPlayer(0, "", role, clamp(goalX, 100f, 950f), clamp(goalY, 50f, 1000f), isBottomToTopTeam);
        }
        float minX;
        float maxX;
        // Flipping mirrors the area's horizontal bounds, so minX and maxX stay ordered.
        if (flipField) {
            minX = FIELD_WIDTH - area.right;
            maxX = FIELD_WIDTH - area.left;
        } else {
            minX = area.left;
            maxX = area.right;
        }
        Log.d("PlayerPos_Init",
                String.format("%s \u521d\u59cb baseY=centerY=%.1f (from baseArea) | baseArea.top=%.1f bottom=%.1f left=%.1f right=%.1f",
                role.name(), baseY, area.top, area.bottom, area.left, area.right));
        float baseX = flipField ? FIELD_WIDTH - centerX : centerX;
        String teamLabel = isBottomToTopTeam ? "\u4e0b\u65b9\u7403\u961f" : "\u4e0a\u65b9\u7403\u961f";
        if (role == CF) {
            // The striker starts within ±25 of attackingLineY, and the ±50 clamp that follows
            // bounds it around that line.
            float randomY = (random.nextFloat() - 0.5f) * 50f + attackingLineY;
            Log.d("PlayerPos_CF",
                    String.format("CF \u950b\u7ebf\u8ba1\u7b97\uff1aoldBaseY=%.1f -> attackingLineY=%.1f + random -> baseY=%.1f",
                    baseY, attackingLineY, randomY));
            float cfMaxY = attackingLineY + 50f;
            float cfMinY = attackingLineY - 50f;
            baseY = clamp(randomY, cfMinY, cfMaxY);
            Log.d("PlayerPos_CF",
                    String.format("CF clamp \u5230\u950b\u7ebf\u8303\u56f4\uff1a%.1f -> %.1f (cfMinY=%.1f, cfMaxY=%.1f)",
                    randomY, baseY, cfMinY, cfMaxY));
            float fieldRatio = baseY / FIELD_LENGTH;
            Log.d("PlayerPos",
                    String.format("%s %s: Y=%.1f (%.1f%%, \u7b2c%.1f\u5206\u4f4d) | \u950b\u7ebf=%.1f (%.1f%%) | lineMin=%.1f lineMax=%.1f | \u539f\u59cb\u4e24\u7ebf\u8303\u56f4=%.1f-%.1f | flipField=%s",
                    teamLabel, role.name(), baseY, fieldRatio * 100f, fieldRatio * 10f, attackingLineY,
                    attackingLineY / FIELD_LENGTH * 100f, lineMin, lineMax, Math.min(lineA, lineB),
                    Math.max(lineA, lineB), flipField));
            Log.d("PlayerPos_CF_Track",
                    String.format("%s %s CF \u950b\u7ebf\u5904\u7406\u540e\uff1abaseY=%.1f, attackingLineY=%.1f, isBottomToTopTeam=%s, flipField=%s",
                    teamLabel, role.name(), baseY, attackingLineY, isBottomToTopTeam, flipField));
        } else if (role == CB || role == LB || role == RB) {
            // Defenders start within ±25 of defenseLineY. Other outfield roles keep the area's
            // centre Y.
            baseY = (random.nextFloat() - 0.5f) * 50f + defenseLineY;
            float fieldRatio = baseY / FIELD_LENGTH;
            Log.d("PlayerPos",
                    String.format("%s %s: Y=%.1f (%.1f%%, \u7b2c%.1f\u5206\u4f4d) | \u9632\u7ebf=%.1f (%.1f%%) | lineMin=%.1f lineMax=%.1f | \u539f\u59cb\u4e24\u7ebf\u8303\u56f4=%.1f-%.1f | flipField=%s",
                    teamLabel, role.name(), baseY, fieldRatio * 100f, fieldRatio * 10f, defenseLineY,
                    defenseLineY / FIELD_LENGTH * 100f, lineMin, lineMax, Math.min(lineA, lineB),
                    Math.max(lineA, lineB), flipField));
        }
        float bestY = clamp(baseY, lineMin, lineMax);
        if (role == CF) {
            Log.d("PlayerPos_CF_Track",
                    String.format("CF \u4e24\u7ebf\u9650\u5236\uff1abaseY=%.1f -> %.1f (lineMin=%.1f, lineMax=%.1f)",
                    baseY, bestY, lineMin, lineMax));
        }
        if (role == CF) {
            // The offside line is mirrored when the field is flipped. A top side's striker is then
            // kept at or beyond it in Y, and a bottom side's at or before it.
            float mirroredOffsideLine = flipField ? FIELD_LENGTH - offsideLine : offsideLine;
            Log.d("PlayerPos_CF_Track",
                    String.format("CF \u8d8a\u4f4d\u7ebf\u68c0\u67e5\uff1abaseY=%.1f, offsideLine=%.1f -> mirroredOffsideLine=%.1f, isBottomToTopTeam=%s, flipField=%s",
                    bestY, offsideLine, mirroredOffsideLine, isBottomToTopTeam, flipField));
            if (!isBottomToTopTeam && bestY < mirroredOffsideLine) {
                Log.d("PlayerPos_CF_Track",
                        String.format("CF \u88ab\u8d8a\u4f4d\u7ebf\u8c03\u6574\uff1a%.1f -> %.1f (\u4e0a\u65b9\u7403\u961f\uff0cY \u5fc5\u987b>=mirroredOffsideLine)",
                        bestY, mirroredOffsideLine));
                bestY = mirroredOffsideLine;
            } else if (isBottomToTopTeam && bestY > mirroredOffsideLine) {
                Log.d("PlayerPos_CF_Track",
                        String.format("CF \u88ab\u8d8a\u4f4d\u7ebf\u8c03\u6574\uff1a%.1f -> %.1f (\u4e0b\u65b9\u7403\u961f\uff0cY \u5fc5\u987b<=mirroredOffsideLine)",
                        bestY, mirroredOffsideLine));
                bestY = mirroredOffsideLine;
            }
        }
        // roleCounts is the caller's map and persists across calls, so the first player of a role
        // goes to one side of the area centre and the second to the other. Example: an area 200
        // wide gives halfWidth 60 and a spread of 48. A third or later player takes baseX.
        int roleIndex = roleCounts.getOrDefault(role, 0);
        roleCounts.put(role, roleIndex + 1);
        float spreadX = 0.8f * halfWidth;
        float bestX;
        if (roleIndex == 0) {
            bestX = flipField ? centerX + spreadX : centerX - spreadX;
        } else if (roleIndex != 1) {
            bestX = baseX;
        } else {
            bestX = !flipField ? centerX + spreadX : centerX - spreadX;
        }
        Log.d("PlayerPos_Debug",
                String.format("%s \u521d\u59cb\u4f4d\u7f6e\uff1abaseY=%.1f, baseX=%.1f, adjustedX=%.1f",
                role.name(), bestY, baseX, bestX));
        if (role == CF) {
            Log.d("PlayerPos_CF_Track",
                    String.format("%s %s CF \u8fdb\u5165\u51b2\u7a81\u68c0\u6d4b\u524d\uff1abaseY=%.1f, bestY \u5c06\u521d\u59cb\u5316\u4e3a baseY",
                    teamLabel, role.name(), bestY));
        }
        // CF 和 CB 只与同位置球员做冲突检测
        boolean sameRoleOnly = role == CF || role == CB;
        for (int attempt = 0; attempt < 10; attempt++) {
            boolean conflict = false;
            for (PlacedPlayer other : existing) {
                if (sameRoleOnly && other.position != role) {
                    continue;
                }
                float dx = bestX - other.x;
                float dy = bestY - other.y;
                float dist = (float) Math.sqrt(dy * dy + dx * dx);
                if (!(dist < 25f)) {
                    continue;
                }
                Log.d("PlayerPos_Debug",
                        String.format("%s \u51b2\u7a81\u68c0\u6d4b\uff1aattempt=%d, \u4e0e%s \u8ddd\u79bb=%.1fpx (dx=%.1f, dy=%.1f), bestY \u539f\u503c=%.1f",
                        role.name(), attempt, other.position.name(), dist, dx, dy, bestY));
                bestX = (random.nextFloat() - 0.5f) * 30f + bestX;
                float jitteredY = (random.nextFloat() - 0.5f) * 30f + bestY;
                Log.d("PlayerPos_Debug",
                        String.format("%s \u968f\u673a\u6270\u52a8\u540e\uff1abestX=%.1f, bestY=%.1f", role.name(), bestX, jitteredY));
                // Midfield roles outside the attacking and defensive sets are also clamped to the
                // area's X bounds. Attacking and defensive roles are clamped only in Y.
                if (!isAttacking(role) && !isDefensive(role)) {
                    bestX = clamp(bestX, minX, maxX);
                    bestY = clamp(jitteredY, lineMin, lineMax);
                } else {
                    bestY = clamp(jitteredY, lineMin, lineMax);
                    if (role == CF) {
                        Log.d("PlayerPos_Debug",
                                String.format("CF \u9650\u5236\u540e\uff1aoldY=%.1f -> newY=%.1f (lineMin=%.1f, lineMax=%.1f)",
                                jitteredY, bestY, lineMin, lineMax));
                    }
                }
                conflict = true;
                break;
            }
            if (!conflict) {
                Log.d("PlayerPos_Debug",
                        String.format("%s \u627e\u5230\u6709\u6548\u4f4d\u7f6e\uff1aattempt=%d, bestY=%.1f",
                        role.name(), attempt, bestY));
                break;
            }
        }
        float ballDx = bestX - state.ballX;
        float ballDy = bestY - state.ballY;
        Math.sqrt(ballDy * ballDy + ballDx * ballDx);
        // The final offset can reach ±20% of the free half-width and half-height.
        float finalX = (random.nextFloat() - 0.5f) * 2f * halfWidth * 0.2f + bestX;
        float finalY = (random.nextFloat() - 0.5f) * 2f * halfHeight * 0.2f + bestY;
        Log.d("PlayerPos_Debug",
                String.format("%s \u6700\u7ec8\u504f\u79fb\u524d\uff1abestY=%.1f -> finalY=%.1f (offset=%.1f)",
                role.name(), bestY, finalY, (random.nextFloat() - 0.5f) * 2f * halfHeight * 0.2f));
        // 最终偏移后若仍有冲突则保留偏移前的位置
        boolean finalConflict = false;
        // The offset is kept only if it creates no new clash, using the same 25-unit test and the
        // same-role rule as the loop above.
        for (PlacedPlayer other : existing) {
            if (sameRoleOnly && other.position != role) {
                continue;
            }
            float dx = finalX - other.x;
            float dy = finalY - other.y;
            float dist = (float) Math.sqrt(dy * dy + dx * dx);
            if (dist < 25f) {
                Log.d("PlayerPos_Debug",
                        String.format("%s \u6700\u7ec8\u504f\u79fb\u540e\u51b2\u7a81\uff1a\u4e0e%s \u8ddd\u79bb=%.1fpx < %.1fpx\uff0c\u56de\u9000\u5230 bestY=%.1f",
                        role.name(), other.position.name(), dist, 25f, bestY));
                finalConflict = true;
                break;
            }
        }
        if (!finalConflict) {
            bestX = finalX;
            bestY = finalY;
        }
        float clampedY;
        if (!isAttacking(role) && !isDefensive(role)) {
            bestX = clamp(bestX, minX, maxX);
            clampedY = clamp(bestY, lineMin, lineMax);
        } else {
            clampedY = clamp(bestY, lineMin, lineMax);
            if (role == CF) {
                Log.d("PlayerPos_Debug",
                        String.format("CF \u6700\u7ec8\u9650\u5236\uff1aoldY=%.1f -> finalY=%.1f (lineMin=%.1f, lineMax=%.1f)",
                        bestY, clampedY, lineMin, lineMax));
                Log.d("PlayerPos_Return",
                        String.format("%s %s \u8fd4\u56de\uff1ax=%.1f, y=%.1f, isBottomToTopTeam=%s",
                        teamLabel, role.name(), clamp(bestX, 100f, 950f), clamp(clampedY, 50f, 1000f),
                        isBottomToTopTeam));
            }
        }
        // slotId is 0 here, and X is clamped to 100..950, which reaches past FIELD_WIDTH.
        return new PlacedPlayer(0, "", role, clamp(bestX, 100f, 950f), clamp(clampedY, 50f, 1000f), isBottomToTopTeam);
    }

    /**
     * Puts the player at the area's centre X, mirrored when flipped. Y is 75% down the area for
     * the bottom-to-top side and 25% for the other. Example: top 500 and height 200 give Y 650 or
     * 550.
     */
    public final PlacedPlayer createAreaPlacement(Position.BasicPositions role,
                                                  PositionAreas.AreaBounds area,
                                                  TacticalState state,
                                                  boolean flipField,
                                                  boolean isBottomToTopTeam) {
        float centerX = area.centerX;
        float y = area.height * (isBottomToTopTeam ? 0.75f : 0.25f) + area.top;
        float x = flipField ? FIELD_WIDTH - centerX : centerX;
        return new PlacedPlayer(0, "", role, clamp(x, 100f, 950f), clamp(y, 50f, 1000f), isBottomToTopTeam);
    }

    public final void updateZoneLabels(TacticalState state) {
        // The width thirds split at about 226.7 and 453.3. For depth, direction 1 measures from
        // the far end; ballY 900 with direction -1 gives 0.857, which is labelled "offensive".
        float xThrd = FIELD_WIDTH / 3f;
        if (state.ballX < xThrd) state.widthZone = "left";
        else if (state.ballX > xThrd * 2) state.widthZone = "right";
        else state.widthZone = "center";

        float yRelative = state.direction == 1 ? FIELD_LENGTH - state.ballY : state.ballY;
        float yThrd = yRelative / FIELD_LENGTH;
        if (yThrd < 1f / 3f) state.depthZone = "defensive";
        else if (yThrd > 2f / 3f) state.depthZone = "offensive";
        else state.depthZone = "mid";
    }

    public final TacticSettings getTeamLines(TacticalState state, boolean bottomTeam) {
        return bottomTeam ? state.homeLines : state.awayLines;
    }

    /**
     * A side uses its withBall area when isSameSide is true and its withoutBall area otherwise.
     */
    public final TacticSettings.LineArea getTeamArea(TacticalState state, boolean bottomTeam) {
        TacticSettings lines = getTeamLines(state, bottomTeam);
        return isSameSide(bottomTeam, state) ? lines.withBall : lines.withoutBall;
    }

    public final float getUpperBound(Position.BasicPositions role) {
        if (role == LB || role == RB) return 622f;
        if (isWide(role)) return 602f;
        return MAX_X;
    }

    public final float getLowerBound(Position.BasicPositions role) {
        if (role == LB || role == RB) return 58f;
        if (isWide(role)) return 78f;
        return MIN_X;
    }

    /**
     * Averages the Y of one side's CBs, or returns 525, the middle of the pitch, when that side
     * has none.
     */
    public final float averageCenterBackY(List<PlacedPlayer> players, boolean bottomTeam) {
        float sum = 0;
        int count = 0;
        for (PlacedPlayer player : players) {
            if (player.isBottomTeam == bottomTeam && player.position == CB) {
                sum += player.y;
                count++;
            }
        }
        return count > 0 ? sum / count : 525f;
    }

    /**
     * One placed player. createPlacement stores the player ID in slotId, while the line and area
     * placements store 0, and the shown builders always leave slotName empty.
     */
    public static class PlacedPlayer {
        public int slotId;
        public String slotName;
        public Position.BasicPositions position;
        public float x, y;
        public boolean isBottomTeam;

        public PlacedPlayer(int slotId, String slotName, Position.BasicPositions position,
                            float x, float y, boolean isBottomTeam) {
            this.slotId = slotId;
            this.slotName = slotName;
            this.position = position;
            this.x = x;
            this.y = y;
            this.isBottomTeam = isBottomTeam;
        }
    }

    /**
     * The arguments are compared in reverse order, so sorting with this puts higher capacity
     * first.
     */
    public static int compareByCapacity(Player a, Player b) {
        return Double.compare(b.getCapacity(), a.getCapacity());
    }
}
