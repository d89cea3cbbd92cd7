/*
 * Generates and maintains squads in the game database: it fills club rosters that are short of 22
 * players with generated players, gives a nation to players who lack one, and picks a national
 * squad of up to 24 for each country. refreshSquadsForSeason drives the whole pass. It fills
 * league clubs, then fills cup clubs that are short of players. In full database mode it then
 * deletes orphan national players and assigns nations. Last, it selects every national squad. All
 * state lives in the static GameDatabase, Character and GameData values, and every change is
 * written straight to the player tables.
 */
package app.squad;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeMap;

import app.data.GameDatabase;
import app.data.JsonCacheManager;


import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

/**
 * The class has no fields, so any instance behaves like any other; each method reads and writes
 * through the static database and character state.
 */
public class SquadGenerator{

    // 比较能力值（降序）
    public static int compareCapacity(Player p1, Player p2) {
        // The arguments are swapped to give descending order. For p1 with capacity 80 and p2 with
        // 70, Double.compare(70, 80) is -1, so p1 sorts first.
        return Double.compare(p2.getCapacity(), p1.getCapacity());
    }
    public static int compareByCapacity(Player o1, Player o2) {
        // Delegates to compareCapacity with the same argument order, so the stronger player still
        // comes first.
        return SquadGenerator.compareCapacity(o1, o2);
    }

    public SquadGenerator() {
    }

    /**
     * The integer argument is ignored; this behaves like the no-argument constructor.
     */
    public SquadGenerator(int i) {
    }

    public final void pickTopDomesticPlayers(java.util.TreeMap<Integer, Player> squad, java.util.ArrayList<Player> availablePlayers, int count) {
        // The map is in reverse key order, so iterating its values yields the highest save first.
        java.util.TreeMap<Integer, Player> domesticGoalkeepers = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Player player : availablePlayers) {
            if (player == null || player.getMainPosition() != 0) continue;
            // The key is save*100000 plus the last five digits of the ID, so keepers with equal
            // save stay separate entries. For example, save 7000 and ID 123 give 700000123. Only
            // players whose main position is 0 are taken, and null entries are skipped.
            domesticGoalkeepers.put(player.getSave() * 100000 + player.getPlayerId() % 100000, player);
        }

        int added = 0;
        // Keepers already in the squad are skipped without counting toward the limit, and the loop
        // stops once count new keepers have been added.
        for (Player goalkeeper : domesticGoalkeepers.values()) {
            if (added >= count) break;
            if (squad.containsKey(goalkeeper.getPlayerId())) continue;
            squad.put(goalkeeper.getPlayerId(), goalkeeper);
            added++;
        }

        // Removes every squad member from the pool so that later picking steps cannot choose the
        // same player twice.
        java.util.Iterator<Player> iterator = availablePlayers.iterator();
        while (iterator.hasNext()) {
            Player remainingPlayer = iterator.next();
            if (squad.containsKey(remainingPlayer.getPlayerId())) {
                iterator.remove();
            }
        }
    }

    public final void unlockNationalTeamAchievement() {
        // The guard keeps achievement 17 from being unlocked, and logged, more than once.
        if (!AchievementManager.isUnlocked(17)) {
            AchievementManager.unlock(17);
            Log.d("Achievement", "解锁成就：国脚首秀 - 首次入选国家队");
        }
    }

    /**
     * 统一保存球员属性到数据库
     */
    public final void savePlayerAttributes(Player player) {
        ContentValues cv = new ContentValues();
        // Capacity is recomputed from the player's current attributes rather than taken from a
        // stored field. The attribute array must be at least as long as attributeColumns, because
        // the loop indexes both with the same counter.
        cv.put("capacity", Capacity.getCapacity(player));
        for (int i = 0; i < PlayerConstants.attributeColumns.length; i++) {
            cv.put(PlayerConstants.attributeColumns[i], player.getPlayerAttributes()[i]);
        }
        cv.put("save", player.getSave());
        GameDatabase.getGameDb().update(
                "player", cv,
                "playerID=?",
                new String[]{String.valueOf(player.getPlayerId())}
        );
    }

    public final void updatePlayerNation(int playerId, int nationId) {
        // Writes only the nation column; the other columns of the row stay as they are.
        ContentValues cv = new ContentValues();
        cv.put("nation", nationId);
        GameDatabase.getGameDb().update(
                "player", cv,
                "playerID=?",
                new String[]{String.valueOf(playerId)}
        );
    }

    public final void setNationalTeamForPlayers(TreeMap<Integer, Player> squad, int nationalTeamId) {
        // Issues one UPDATE per squad member. Players who left the squad are not touched here;
        // clearNationalTeamForDropped resets them.
        for (Player p : squad.values()) {
            ContentValues cv = new ContentValues();
            cv.put("nationalTeamId", nationalTeamId);
            GameDatabase.getGameDb().update(
                    "player", cv,
                    "playerID=?",
                    new String[]{String.valueOf(p.getPlayerId())}
            );
        }
    }

    public final void assignNationsToUnaffiliatedPlayers() {
        SQLiteDatabase db = GameDatabase.getGameDb();
        TreeMap<Integer, Country> nationalTeams = GameDatabase.getCountries();
        // Returns without changes when there is no game database or no country to assign.
        if (db == null || nationalTeams.isEmpty()) return;

        ArrayList<Integer> allNations = new ArrayList<>(nationalTeams.keySet());
        // The pools are keyed 1, 4 and 7, which are the only keys pickNationForPlayer asks for.
        HashMap<Integer, ArrayList<Integer>> nationPools = buildNationPools(allNations);
        ArrayList<Integer> zeroLevelNations = new ArrayList<>();
        Random rnd = new Random();

        // Picks up both NULL and non-positive nation values, because either one means the player
        // has no nation.
        Cursor c = db.rawQuery("SELECT playerID,currentClubId,motherClubId FROM player WHERE nation IS NULL OR nation<=0", null);
        try {
            while (c.moveToNext()) {
                int playerID = c.getInt(c.getColumnIndexOrThrow("playerID"));
                int currentClubId = c.getInt(c.getColumnIndexOrThrow("currentClubId"));
                int motherClubId = c.getInt(c.getColumnIndexOrThrow("motherClubId"));
                // A result of 0 is the 10% roll in pickNationForPlayer that defers the choice. The
                // player is then handled after the loop, using the understaffed-country list.
                int assignedNation = pickNationForPlayer(currentClubId, motherClubId, nationPools, allNations, rnd);
                if (assignedNation > 0) {
                    updatePlayerNation(playerID, assignedNation);
                } else {
                    // Despite its name, this list holds player IDs whose nation is still to be
                    // decided.
                    zeroLevelNations.add(playerID);
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even if an update throws.
            c.close();
        }

        if (!zeroLevelNations.isEmpty()) {
            // The counts are taken after the first pass has written its nations, so countries that
            // just gained players may no longer fall under 50.
            ArrayList<Integer> compensationNations = findUnderstaffedCountries(nationalTeams, 50);
            if (compensationNations.isEmpty()) {
                // If no country has fewer than 50 players, any country may be chosen. Because
                // allNations is non-empty here, pickRandomId never falls back to 0.
                compensationNations = allNations;
            }
            for (Integer playerID : zeroLevelNations) {
                updatePlayerNation(playerID, pickRandomId(compensationNations, 0, rnd));
            }
        }
    }
    // 根据球员年龄和当前能力计算潜力值（0-100）
    public final int calculatePotential(int capacity, int age) {
        // 年轻球员更容易提升，成熟球员提升空间小
        int potentialBoost;
        if (age <= 18) potentialBoost = 10; // 18岁以下：+10~18点潜力空间
        else if (age <= 21) potentialBoost = 8; // 19-21岁：+8~16点
        else if (age <= 24) potentialBoost = 5; // 22-24岁：+5~13点
        else if (age <= 28) potentialBoost = 2; // 25-28岁：+2~5点
        else potentialBoost = 0; // 29岁以上：+0~3点

        // 增加一些随机性（24岁及以下 0~8 点，其余 0~3 点）
        int randomFactor = new java.util.Random().nextInt(age <= 24 ? 9 : 4);
        // The base boost falls with age and the random part ranges from 0 to 8 (age 24 or under)
        // or 0 to 3. For capacity 60 at age 20: 60 + 8 + 0..8 gives 68..76. The clamp below caps
        // the result at 100 but never lets it fall under capacity, so a capacity of 105 is
        // returned as 105.
        int potential = capacity + potentialBoost + randomFactor;

        // 限制在合理范围内（能力值到100）
        potential = Math.max(capacity, Math.min(100, potential));
        return potential;
    }
    public final int pickNationForPlayer(int currentClubId, int motherClubId, HashMap<Integer, ArrayList<Integer>> nationPools, ArrayList<Integer> allNations, Random rnd) {
        // The roll splits 0..99 into bands. 0-59 uses the club's country, 60-74 pool 7, 75-84 pool
        // 4 and 85-89 pool 1. 90-99 returns 0, which tells the caller to defer the choice.
        int roll = rnd.nextInt(100);
        if (roll < 60) {
            int countryId = resolveClubCountryId(currentClubId);
            if (countryId <= 0) {
                // Falls back from the current club to the mother club when the current club has no
                // country.
                countryId = resolveClubCountryId(motherClubId);
            }
            if (countryId > 0) {
                return countryId;
            }
            return pickRandomId(allNations, 0, rnd);
        }
        if (roll < 75) {
            // The fallback ID is drawn before the pool is checked, so each of these branches uses
            // two random draws even when the pool is non-empty.
            return pickRandomId(nationPools.get(7), pickRandomId(allNations, 0, rnd), rnd);
        }
        if (roll < 85) {
            return pickRandomId(nationPools.get(4), pickRandomId(allNations, 0, rnd), rnd);
        }
        if (roll < 90) {
            return pickRandomId(nationPools.get(1), pickRandomId(allNations, 0, rnd), rnd);
        }
        return 0;
    }

    public final void clearNationalTeamForDropped(int nationId, java.util.TreeMap<Integer, Player> oldSquad, java.util.TreeMap<Integer, Player> newSquad) {
        // Every player in the old squad who is missing from the new one gets nationalTeamId 0. The
        // caller runs this after setNationalTeamForPlayers, so players who stay keep the new ID.
        for (Player oldPlayer : oldSquad.values()) {
            if (newSquad.containsKey(oldPlayer.getPlayerId())) {
                continue;
            }
            ContentValues cv = new ContentValues();
            cv.put("nationalTeamId", 0);
            GameDatabase.getGameDb().update("player", cv,
                    "playerID=?",
                    new String[]{String.valueOf(oldPlayer.getPlayerId())});
        }
    }

    public final int countGoalkeepers(java.util.TreeMap<Integer, Player> squad) {
        int count = 0;
        for (Player player : squad.values()) {
            // Main position 0 is counted as a goalkeeper, the same test pickTopDomesticPlayers
            // uses.
            if (player != null && player.getMainPosition() == 0) {
                count++;
            }
        }
        return count;
    }

    //当球员不足时补充球员
    public final void fillClubSquad(ClubBase c){

        // A club with no formation is given "442" and keeps it, since the setter changes the club
        // object.
        if(c.getFormation() == null) c.setFormation("442");
        int[] pl = GameDatabase.parseFormation(c.getFormation());
        TreeMap<Integer,Player> players = GameDatabase.getClubPlayers(c.getId());
        // 获取基础的原形位置（将左前卫/右后卫等细分位置转换为基础位置）

        for (int i = 0; i < 11; i++){
            // Only the first 11 entries are converted, so the parsed formation must hold at least
            // 11 positions.
            pl[i] = PositionUtils.toBasePosition(pl[i]);
        }


        //检查是否存在球员能力值为0
        for (Player pc:players.values()) {
            // A player whose computed capacity is 0 or below gets new attributes from the club
            // rate, written to the database.
            if (Capacity.getCapacity(pc) <= 0) {
                regenerateAttributes(pc, c);
            }
        }
        // Rosters of 22 or more get no new players, only the birth-year repair below.
        if(players.size() < 22){
            java.util.TreeMap<Integer,Integer> neededPlayers = new java.util.TreeMap<>();
            for (int i = 1; i <= 11; i++) {
                // Every formation slot is needed twice, under keys i and i+11, which become the
                // shirt numbers 1..22 of any player created for that slot.
                neededPlayers.put(i, pl[i-1]);
                neededPlayers.put(i+11, pl[i-1]);
            }
            for (Player pc:players.values()) {
                if(neededPlayers.containsValue(pc.getMainPosition())) {
                    java.util.Iterator<java.util.Map.Entry<Integer, Integer>> iterator = neededPlayers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // Each existing player uses up only the first open slot with the same
                        // position. Two slots of position 3 and three such players use both slots;
                        // the third player uses none. Players whose position is not in the
                        // formation use no slot.
                        if (iterator.next().getValue() == pc.getMainPosition()) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            for(java.util.Map.Entry<Integer,Integer> pc:neededPlayers.entrySet()) {
                // A player is created for each slot still open, with its key as the shirt number.
                // The squad can end above 22 when some existing players matched no slot.
                createClubPlayer(c,pc.getValue(),pc.getKey());
            }
        }else {
            Log.d("CreatePlayer", "球队 " + c.getName() + " 已有 " + players.size() + " 名球员，检查出生年...");
            for (Player pc:players.values()) {
                if(pc.getBornYear() == 0){
                    Log.d("CreatePlayer", "  发现出生年为 0 的球员：" + pc.getName() + " ID=" + pc.getPlayerId());
                    // 为已存在的球员生成新的出生年（1983-2007 之间，符合高斯分布，中心年份 1995）
                    java.util.Random rng = new java.util.Random();
                    double youngMean = 1995.0;
                    double youngStdDev = 6.0;
                    // The draw has mean 1995 and standard deviation 6. The cast truncates toward
                    // zero, and the clamp keeps the year in 1983..2007. A Gaussian draw of 2.5
                    // gives 2010, which is clamped to 2007.
                    int bornYear = (int) (rng.nextGaussian() * youngStdDev + youngMean);
                    bornYear = Math.max(1983, Math.min(2007, bornYear));
                    ContentValues cv = new ContentValues();
                    cv.put("bornYear", bornYear);
                    // Only the bornYear column is rewritten; the in-memory Player keeps its year
                    // of 0.
                    GameDatabase.gameDb.update("player", cv, "playerID=?",
                            new String[]{String.valueOf(pc.getPlayerId())});
                    Log.d("CreatePlayer", "  已更新出生年：" + bornYear);
                }
            }
        }

    }

    // 选取国家队大名单
    public final int selectNationalSquad(Country c){

        // The previous squad is loaded first so that players dropped from it can have their
        // national team cleared at the end.
        TreeMap<Integer,Player> originSquad = GameDatabase.getNationalSquad(c.getId());
        TreeMap<Integer,Player> players = GameDatabase.getPlayersByNation(c.getId());
        int[] pl = GameDatabase.parseFormation(GameDatabase.getNationalTeam(c.getId()).getFormation());
        TreeMap<Integer,Player> squad = new TreeMap<>();
        ArrayList<Player> remainingPlayers = new ArrayList<>(players.values());

        // Three goalkeepers, ranked by save, are taken before any formation slot, and they leave
        // the pool.
        pickTopDomesticPlayers(squad, remainingPlayers, 3);

        // For each of the 11 formation positions, up to two of the best remaining players for that
        // position are added. That gives up to 22 players plus the keepers.
        for (int i = 0; i <= 10; i++) {
            int proper = PositionUtils.toBasePosition(pl[i]);
            java.util.TreeMap<Integer, Player> candidates = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for(Player player : remainingPlayers){
                int pn = MatchAssist.positionProficiency(player,proper);
                // Players whose proficiency level for the position is below 2 are not considered
                // for it.
                if(pn < 2) continue;
                // The positional capacity is scaled by 1E07 and truncated. Adding the current map
                // size makes the key unique, so equal capacities do not overwrite each other. With
                // equal capacity, the later entry gets the larger key and ranks first in the
                // reversed map.
                int ik = (int)(MatchAssist.positionCapacity(player,pn) * 1E07);
                //捕获具有相同capacity的对象
                ik += candidates.size();
                candidates.put(ik,player);
            }
            int added = 0;
            for (Player candidate : candidates.values()) {
                if (added >= 2) {
                    break;
                }
                if (!squad.containsKey(candidate.getPlayerId())) {
                    squad.put(candidate.getPlayerId(), candidate);
                    // Removes the chosen player from the pool by ID, so later positions cannot
                    // pick them again.
                    java.util.Iterator<Player> removeIterator = remainingPlayers.iterator();
                    while (removeIterator.hasNext()) {
                        if (removeIterator.next().getPlayerId() == candidate.getPlayerId()) {
                            removeIterator.remove();
                            break;
                        }
                    }
                    added++;
                }
            }
        }

        // After sorting with this comparator, the first two players not already chosen are added,
        // in list order.
        remainingPlayers.sort(new PlayerComparator(0));
        int extraGoalkeepers = 0;
        for (Player extraGoalkeeper : remainingPlayers) {
            if (extraGoalkeepers >= 2) {
                break;
            }
            if (!squad.containsKey(extraGoalkeeper.getPlayerId())) {
                squad.put(extraGoalkeeper.getPlayerId(), extraGoalkeeper);
                extraGoalkeepers++;
            }
        }

        // Tops the squad up to 24 from the pool in the sorted order; nothing happens if the pool
        // runs out.
        fillSquadToSize(squad, remainingPlayers, 24);
        // In world cup mode this may swap the user's character in for the weakest eligible player.
        insertCharacterIntoWorldCupSquad(c.getId(), squad);
        //若选取国家队大名单时存在不足，自动创建国家队球员
        if (!MatchSettings.fullDatabaseMode) {
            if (squad.size() < 24) {
                // Generated players are inserted with nationalTeamId already set but are not added
                // to this squad map. The log line, the birth-year pass and the national-team
                // updates below count only the selected players.
                createNationalPlayers(c.getId(), 24 - squad.size());
            }
        }
        // 最终检查所有队员的出生年
        Log.d("CreatePlayer", "国家队 " + c.getChinese() + " 选中 " + squad.size() + " 名球员，检查出生年...");
        for (Player pc:squad.values()) {
            if(pc.getBornYear() == 0){
                Log.d("CreatePlayer", "  发现出生年为 0 的球员：" + pc.getName() + " ID=" + pc.getPlayerId());
                // Uses the same clamped Gaussian birth-year rule as fillClubSquad, and writes only
                // the database row.
                java.util.Random rng = new java.util.Random();
                double youngMean = 1995.0;
                double youngStdDev = 6.0;
                int bornYear = (int) (rng.nextGaussian() * youngStdDev + youngMean);
                bornYear = Math.max(1983, Math.min(2007, bornYear));
                ContentValues cv = new ContentValues();
                cv.put("bornYear", bornYear);
                GameDatabase.gameDb.update("player", cv, "playerID=?",
                        new String[]{String.valueOf(pc.getPlayerId())});
                Log.d("CreatePlayer", "  已更新出生年：" + bornYear);
            }
        }
        // Evaluated before the updates below, so a debut means the character was picked while
        // Character.nationalTeamId was still 0.
        boolean firstNationalTeamDebut = squad.containsKey(Character.playerId) && Character.nationalTeamId == 0;
        setNationalTeamForPlayers(squad, c.getId());
        // Dropped players are never in the new squad, so this reset cannot undo the IDs just
        // written.
        clearNationalTeamForDropped(c.getId(), originSquad, squad);
        if (firstNationalTeamDebut) {
            Character.nationalTeamId = c.getId();
            unlockNationalTeamAchievement();
            // The debut is stored in GameData flags for other code to act on; nothing here clears
            // them.
            GameData.pendingNationalTeamDebutAlert = true;
            GameData.pendingNationalTeamId = c.getId();
        }
        // The result is always 0, whatever the squad size.
        return 0;

    }

    public void generateNationalSquad(Country country) {
        selectNationalSquad(country);
    }

    public int generateNationalSquadCount(Country country) {
        selectNationalSquad(country);
        // Always returns 0; the squad itself is written to the database.
        return 0;
    }

    public final void selectAllNationalSquads() { // 选择所有国家队大名单
        java.util.TreeMap<Integer,Country> countries = GameDatabase.getCountries();
        // Countries are processed in ascending ID order, and each one makes its own database reads
        // and writes.
        for (java.util.Map.Entry<Integer,Country> entry : countries.entrySet()) {
            selectNationalSquad(entry.getValue());
        }

    }

    public void refreshSquadsForSeason() {
        // The absolute year selects which team list each competition has for this season.
        int y = Date.getAbsoluteYear();
        for (XLeagueData x : LeagueData.getLeagueData()) {
            for (XLeagueDataY m : x.getXLeagueDatum()) {
                ArrayList<Integer> team = JsonCacheManager.getTeamIds(m.getLeagueId(), y);
                for (int i = 0; i < team.size(); i++) {
                    ClubBase c = GameDatabase.getClub(team.get(i));
                    // Every league club is passed in, since fillClubSquad itself checks for the
                    // 22-player threshold.
                    fillClubSquad(c);
                }
            }
        }
        for (XTrophyData y1 : TrophyData.getTrophyData()) {
            Competition c = GameDatabase.getCompetition(y1.getRootCompetitionId());
            // Only competitions of team type 0 are filled; others are skipped whole.
            if (c.getTeamType() != 0) continue;
            for (XTrophyDatumY x : y1.getXTrophyData()) {
                ArrayList<Integer> team = JsonCacheManager.getTeamIds(x.getCompetitionId(), y);
                // A team list containing -1 is skipped entirely rather than partly filled.
                if (team.contains(-1)) continue;
                for (int i = 0; i < team.size(); i++) {
                    int teamId = team.get(i);
                    // The count is checked first, so clubs that already have 22 players are not
                    // loaded.
                    if (GameDatabase.getClubPlayerCount(teamId) < 22) {
                        ClubBase clubBase = GameDatabase.getClub(teamId);
                        fillClubSquad(clubBase);
                    }
                }
            }
        }
        if (MatchSettings.fullDatabaseMode) {
            android.database.sqlite.SQLiteDatabase db = app.data.GameDatabase.getGameDb();
            // Orphan national players are deleted before nations are assigned, and both steps run
            // before squad selection so that it sees the cleaned data.
            deleteOrphanNationalPlayers(db);
            assignNationsToUnaffiliatedPlayers();
        }
        // Runs last, so national squads are picked from rosters that have just been filled.
        selectAllNationalSquads();
    }
 //插入角色球员
    public void insertCharacterPlayer(){
        Player player = Character.getPlayer();
        // The character is always stored as player 1, and CONFLICT_REPLACE below overwrites any
        // existing row with that ID.
        player.setPlayerId(1);
        player.setName(Character.name);
        player.setCapacity(Character.getCapacity());
        ContentValues charcontentValues = new ContentValues();
        charcontentValues.put("playerID", player.getPlayerId());
        charcontentValues.put("name", player.getName());
        charcontentValues.put("nation", Character.nationId);
        charcontentValues.put("bornYear", Character.bornYear);
        charcontentValues.put("position", player.getMainPosition());
        charcontentValues.put("capacity", player.getCapacity());
        charcontentValues.put("currentClubId", Character.currentClubId);
        charcontentValues.put("motherClubId", Character.motherClubId);
        charcontentValues.put("nationalTeamId", Character.nationalTeamId);
        charcontentValues.put("attack", player.getAttack());
        charcontentValues.put("defense", player.getDefense());
        charcontentValues.put("speed", player.getSpeed());
        charcontentValues.put("strength", player.getStrength());
        charcontentValues.put("dribble", player.getDribble());
        charcontentValues.put("pass", player.getPass());
        charcontentValues.put("save", player.getSave());
        charcontentValues.put("needUpdate", 1);
        GameDatabase.getGameDb().insertWithOnConflict("player", null, charcontentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    //创建俱乐部球员（使用简易名）
    public void createClubPlayer(ClubBase club,int type,int no){
        Player player = new Player();
        // The ID is club ID times 100 plus the shirt number, so club 512, shirt 14 gives 51214.
        // Shirt numbers up to 22 keep IDs from different clubs apart.
        player.setPlayerId(club.getId()*100+no);
        player.setCurrentClubId(club.getId());
        player.setMotherClubId(club.getId());
        // 使用数字命名
        player.setName(club.getName() + no + "号");
        player.setMainPosition(type);
        player.setClubName(club.getName());
        int[] weights = PlayerConstants.positionWeights.get(type);
        int[] attributes = new int[7];
        Random random = new Random();
        for (int i = 0; i < weights.length; i++) {
            // Each attribute is weight*0.1*clubRate*1.6 plus a random -3..6, truncated, then
            // scaled by 100 and clamped to 100..10000. Weight 8 at rate 5 gives 6.4; with a random
            // draw of 4 that becomes 7.4, then 7, then 700.
            attributes[i] = (int)(weights[i] * 0.1 * club.getClubRate() * 1.6
                    + random.nextInt(10) - 3.0);
            attributes[i] *= 100;
            if(attributes[i] < 100) attributes[i] = 100;
            if(attributes[i] > 10000) attributes[i] = 10000;
        }
        player.setPlayerAttributes(attributes);
        // 生成高斯分布的出生年
        double youngMean = 1995.0;
        double youngStdDev = 6.0;
        int bornYear = (int) (random.nextGaussian() * youngStdDev + youngMean);
        bornYear = Math.max(1983, Math.min(2007, bornYear));
        player.setBornYear(bornYear);
        // 守门员设置扑救，其他位置设置为默认值
        if (type == 0) {
            // The keeper save is rate*10 plus -3..6, times 100, clamped to 500..10000. Rate 6 with
            // a draw of 5 gives 62, then 6200; every non-keeper gets a fixed 500.
            int saveValue = (club.getClubRate() * 10 + random.nextInt(10) - 3) * 100;
            if(saveValue < 500) saveValue = 500;
            if(saveValue > 10000) saveValue = 10000;
            player.setSave(saveValue);
        } else {
            player.setSave(500);
        }
        int[] posProf = new int[12];
        // Only the main position gets proficiency 300; the other 11 slots stay 0.
        posProf[type] = 300;
        player.setPositionProficiency(posProf);

        ContentValues cv = new ContentValues();
        cv.put("playerID", player.getPlayerId());
        cv.put("name", player.getName());
        cv.put("position", player.getMainPosition());
        // Capacity is computed only after attributes and save are set. Potential then uses the age
        // derived from the generated birth year.
        int capacityValue = (int) Capacity.getCapacity(player);
        cv.put("capacity", capacityValue);
        cv.put("potential", calculatePotential(capacityValue, player.getAge()));
        cv.put("currentClubId", player.getCurrentClubId());
        cv.put("motherClubId", player.getCurrentClubId());
        cv.put("bornYear", player.getBornYear());
        for (int i = 0; i < PlayerConstants.attributeColumns.length; i++) {
            cv.put(PlayerConstants.attributeColumns[i], player.getPlayerAttributes()[i]);
        }
        cv.put("save", player.getSave());
        // 检查球员是否已存在（保留已有数据）
        android.database.Cursor cursor = GameDatabase.getGameDb().query(
                "player",
                new String[]{"bornYear"},  // 只查询出生年
                "playerID=?",
                new String[]{String.valueOf(player.getPlayerId())},
                null, null, null
        );
        // An existing row is overwritten with all generated values only when its stored birth year
        // is 0. Any other existing row is left unchanged.
        if (cursor != null && cursor.moveToFirst()) {
            // 球员已存在，只更新出生年为 0 的球员（修复旧数据）
            int existingBornYear = cursor.getInt(cursor.getColumnIndexOrThrow("bornYear"));
            cursor.close();
            if (existingBornYear == 0) {
                cv.put("bornYear", player.getBornYear());  // 数据库中 bornYear=0 才更新
                cv.put("needUpdate", 1);  // 标记需要更新
                GameDatabase.gameDb.update("player", cv,
                        "playerID=?",
                        new String[]{String.valueOf(player.getPlayerId())});
            }
            // 其他球员完全保留，不覆盖
        } else {
            if (cursor != null) cursor.close();
            // 球员不存在，插入新记录（标记需要更新）
            cv.put("needUpdate", 1);
            // New rows are marked needUpdate = 1, like the repaired ones above.
            GameDatabase.gameDb.insert("player", null, cv);
        }

        // Proficiency is written only when the player has no row yet, so existing proficiency data
        // is kept.
        insertPositionProficiencyIfMissing(player.getPlayerId(), posProf);

    }

    public final int deleteOrphanNationalPlayers(SQLiteDatabase db) {
        if (db == null) return 0;
        // 删除同时没有俱乐部和母俱乐部但标记为国家队成员的球员
        String condition = "nationalTeamId>0 AND (currentClubId IS NULL OR currentClubId<=0) AND (motherClubId IS NULL OR motherClubId<=0)";
        // Returns the number of rows deleted, or 0 when there is no database.
        return db.delete("player", condition, null);
    }

    public final void insertCharacterIntoWorldCupSquad(int nationId, TreeMap<Integer, Player> squad) {
        // Runs only in world cup mode, only for the character's own national team, and only when
        // the character is not already in the squad.
        if (!"world_cup".equals(GameData.gameMode)) return;
        if (nationId != Character.nationalTeamId) return;
        if (squad.containsKey(Character.playerId)) return;

        // The stored record is preferred; the in-memory character player is used only when the
        // database has none.
        Player characterPlayer = GameDatabase.getPlayer(Character.playerId);
        if (characterPlayer == null) {
            characterPlayer = Character.getPlayer();
        }
        // Nation and national team are set on the object only; setNationalTeamForPlayers later
        // writes them to the database.
        characterPlayer.setNation(nationId);
        characterPlayer.setNationalTeamId(nationId);

        // A full squad drops its lowest-capacity member, never the character. Goalkeepers are
        // protected while there are 3 or fewer. If every member is protected, nothing is removed
        // and the squad grows past 24.
        if (squad.size() >= 24) {
            int gkCount = countGoalkeepers(squad);
            Integer removeId = null;
            double lowest = Double.MAX_VALUE;
            for (Player p : squad.values()) {
                if (p == null || p.getPlayerId() == Character.playerId) continue;
                if (p.getMainPosition() == 0 && gkCount <= 3) continue;
                if (p.getCapacity() < lowest) {
                    lowest = p.getCapacity();
                    removeId = p.getPlayerId();
                }
            }
            if (removeId != null) {
                squad.remove(removeId);
            }
        }
        // Added under its own player ID, so a later containsKey(Character.playerId) finds it only
        // if the two IDs match.
        squad.put(characterPlayer.getPlayerId(), characterPlayer);
    }

    public final void fillSquadToSize(java.util.TreeMap<Integer, Player> squad,
                                 java.util.ArrayList<Player> remaining,
                                 int targetSize) {
        // Adds players in list order until the target is reached, skipping nulls and players
        // already chosen.
        for (Player p : remaining) {
            if (squad.size() >= targetSize) break;
            if (p == null || squad.containsKey(p.getPlayerId())) continue;
            squad.put(p.getPlayerId(), p);
        }
    }

    public final void createNationalPlayers(int nationId,int co){
        Random rn = new Random();
        // IDs run from nation*1000+1 to nation*1000+999, so nation 7 uses 7001..7999. IDs already
        // taken are skipped. After 999 tries, fewer than co players may have been created.
        int basePlayerId = nationId * 1000;
        Country country = GameDatabase.getCountry(nationId);
        for(int i = 0, created = 0; created < co && i < 999; i++){
            Player model = new Player();
            int pi = basePlayerId + i + 1;
            if(GameDatabase.getPlayer(pi) != null) continue;
            created++;
            model.setPlayerId(pi);
            model.setName(country.getChinese() + "国脚" + (i + 1) + "号");
            model.setNation(nationId);
            // Only positions 0..8 are drawn, and each is equally likely.
            int ma = rn.nextInt(9); // 随机位置（0-8）
            model.setMainPosition(ma);
            // 生成高斯分布的出生年
            double youngMean = 1995.0;
            double youngStdDev = 6.0;
            int bornYear = (int) (rn.nextGaussian() * youngStdDev + youngMean);
            bornYear = Math.max(1983, Math.min(2007, bornYear));
            model.setBornYear(bornYear);

            int realType = ma;
            int[] is = PlayerConstants.positionWeights.get(realType);
            int[] ir = new int[7];
            for(int ip = 0; ip < is.length; ip++){
                // This uses the same formula as club players but with the country's skill, and has
                // only a lower bound of 100.
                ir[ip] = (int)(is[ip] * 0.1 * country.getSkill() * 1.6
                        + rn.nextInt(10) - 3.0);
                ir[ip] *= 100;
                if(ir[ip] < 100) ir[ip] = 100;
            }
            model.setPlayerAttributes(ir);
            // 守门员设置扑救，其他位置设置为默认值
            if(ma == 0){
                // The cast applies to the whole sum, so skill 5.5 with a draw of 4 gives 56, then
                // 5600; the result is floored at 100.
                model.setSave((int)(country.getSkill() * 10.0F + rn.nextInt(10) - 3.0F) * 100);
                if(model.getSave() < 100) model.setSave(100);
            } else {
                model.setSave(500);
            }

            int[] posProf = new int[12];
            posProf[realType] = 300;
            model.setPositionProficiency(posProf);

            ContentValues cv = new ContentValues();
            cv.put("playerID", model.getPlayerId());
            cv.put("name", model.getName());
            cv.put("position", model.getMainPosition());
            cv.put("bornYear", model.getBornYear());
            cv.put("capacity", Capacity.getCapacity(model));
            cv.put("nation", model.getNation());
            cv.put("nationalTeamId", nationId);
            for (int j = 0; j < PlayerConstants.attributeColumns.length; j++) {
                cv.put(PlayerConstants.attributeColumns[j], model.getPlayerAttributes()[j]);
            }
            cv.put("save", model.getSave());
            // The ID was checked to be absent, so CONFLICT_REPLACE does not overwrite an existing
            // player here.
            GameDatabase.gameDb.insertWithOnConflict(
                "player", null, cv,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
            // Proficiency is inserted without a prior existence check, unlike createClubPlayer.
            GameDatabase.insertPositionProficiency(GameDatabase.gameDb, model.getPlayerId(), posProf);
        }
    }

    public final ArrayList<Integer> findUnderstaffedCountries(TreeMap<Integer, Country> nations, int minCount) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Integer nationId : nations.keySet()) {
            // Runs one COUNT query per nation, counting every player row whose nation matches.
            Cursor c = GameDatabase.getGameDb().rawQuery("SELECT COUNT(*) FROM player WHERE nation=?", new String[]{String.valueOf(nationId)});
            try {
                if (c.moveToFirst()) {
                    int count = c.getInt(0);
                    if (count < minCount) result.add(nationId);
                }
            } finally {
                c.close();
            }
        }
        return result;
    }

    public final HashMap<Integer, ArrayList<Integer>> buildNationPools(ArrayList<Integer> allNations) {
        // Pool 1 holds levels 1-3, pool 4 holds levels 4-6 and pool 7 holds levels 7-10. Other
        // levels are ignored, and IDs are read from the reference database.
        HashMap<Integer, ArrayList<Integer>> pools = new HashMap<>();
        pools.put(1, new ArrayList<>());
        pools.put(4, new ArrayList<>());
        pools.put(7, new ArrayList<>());

        Cursor c = GameDatabase.getReferenceDb().rawQuery(
                "SELECT id,level FROM nationalTeams", null);
        try {
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndexOrThrow("id"));
                int level = c.getInt(c.getColumnIndexOrThrow("level"));
                if (level >= 1 && level <= 3) {
                    pools.get(1).add(id);
                } else if (level >= 4 && level <= 6) {
                    pools.get(4).add(id);
                } else if (level >= 7 && level <= 10) {
                    pools.get(7).add(id);
                }
            }
        } finally {
            c.close();
        }

        for (ArrayList<Integer> pool : pools.values()) {
            if (pool.isEmpty()) {
                // An empty pool is replaced by all nations, so lookups in pickNationForPlayer
                // return a list whenever allNations is non-empty.
                pool.addAll(allNations);
            }
        }
        return pools;
    }

    /**
     * 从国家ID列表中以 rnd 随机取一个，列表为空时返回 fallback。
     */
    public final int pickRandomId(ArrayList<Integer> countries, int fallback, Random rnd) {
        if (countries == null || countries.isEmpty()) return fallback;
        return countries.get(rnd.nextInt(countries.size()));
    }

    public final int pickRandomIdFromList(ArrayList<Integer> countries, Random rnd) {
        // An empty or null list yields 0.
        return pickRandomId(countries, 0, rnd);
    }

    /**
     * 为球员重新生成属性值
     * 根据球员位置和当前能力值生成属性值
     */
    public final void regenerateAttributes(Player player, ClubBase club) {
        // 获取该位置的基础属性权重
        int[] baseAttrs = PlayerConstants.positionWeights.get(player.getMainPosition());
        // Seven slots are allocated, so a weight array longer than 7 would overflow this array.
        int[] newAttrs = new int[7];
        Random rnd = new Random();

        // 根据俱乐部等级计算属性基准值（限制在 1-10）
        int clubLevel = club.getClubRate();
        // Clamping the rate to 1..10 bounds the base value. Level 10 with weight 10 gives 16, and
        // after the random -3..6 and scaling that becomes 1300..2200.
        if (clubLevel < 1) clubLevel = 1;
        if (clubLevel > 10) clubLevel = 10;

        // 生成每个能力值
        for (int i = 0; i < baseAttrs.length; i++) {
            // 基础值 = 位置权重 * 0.1 * 基准值 * 1.6
            double value = baseAttrs[i] * 0.1 * clubLevel * 1.6;

            // 添加随机波动（-3 到 +6 点）
            value = value + rnd.nextInt(10) - 3.0;

            // 转换为整数
            int finalValue = (int) value;

            // 限制在合理范围内
            finalValue = finalValue * 100;
            if (finalValue < 100) finalValue = 100;
            if (finalValue > 10000) finalValue = 10000;

            newAttrs[i] = finalValue;
        }

        // savePlayerAttributes later writes these attributes and the save below, and recomputes
        // capacity.
        player.setPlayerAttributes(newAttrs);

        // 守门员设置扑救能力值
        if (player.getMainPosition() == 0) {
            // Unlike createClubPlayer, no clamp is applied here. With levels 1..10 the save ranges
            // from 700 to 10600.
            int saveValue = clubLevel * 10 + rnd.nextInt(10) - 3;
            player.setSave(saveValue * 100);
        } else {
            player.setSave(500);
        }

        // 保存到数据库
        savePlayerAttributes(player);
    }

    public final int resolveClubCountryId(int clubId) {
        // Club IDs of 300 or below return 0 at once, which pickNationForPlayer treats as no
        // country.
        if (clubId <= 300) return 0;
        try {
            // Any exception during the league lookup is logged, and the direct club-country lookup
            // below is used instead.
            int leagueId = GameDatabase.getClubRecord(clubId).leagueId;
            if (leagueId > 0) {
                Competition competition = GameDatabase.getCompetition(leagueId);
                if (competition.getCountryId() > 0) {
                    return competition.getCountryId();
                }
            }
        } catch (Exception e) {
            Log.w("CreatePlayer", "resolveClubCountryId fallback, clubId=" + clubId, e);
        }
        // Also reached when the club has no league or the league's competition has no positive
        // country ID.
        return GameDatabase.getClubCountryId(clubId);
    }

    /**
     * 检查指定球员是否存在于 playerPositionProficiency 表中，不存在则插入。
     * 避免覆盖已有（可能被修改过的）熟练度数据。
     */
    public final void insertPositionProficiencyIfMissing(int playerId, int[] positionProficiency) {
        android.database.Cursor cursor = GameDatabase.getGameDb().query(
            "playerPositionProficiency",
            new String[]{"playerId"},
            "playerId=?",
            new String[]{String.valueOf(playerId)},
            null, null, null
        );
        // Only the presence of a row matters; the stored values are never read.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
            GameDatabase.insertPositionProficiency(GameDatabase.gameDb, playerId, positionProficiency);
        }
    }

}
