/*
 * Fills the player table. createPlayer first builds club rosters for every team in the league
 * data. It then builds rosters for continental cup entrants that still have fewer than 22
 * registered players, and last picks a squad for every country. Club players are generated per
 * formation slot from the team's club rate. National squads are drawn from each nation's top 50
 * players by position proficiency and capacity, and any shortfall below 24 is filled with
 * generated players. Every write goes straight to DBHelper.getPlayerDB(), and the protagonist's
 * first call-up updates static fields on Character and GameData.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.NationTeam;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

public class CreatePlayer {
    public void createPlayer() {
        //先生成主要联赛的在籍球员
        for (XLeagueData leagueDatumX : LeagueData.getLeagueData()) {
            for (XLeagueDataY leagueDatumY : leagueDatumX.getXLeagueDatum()) {
                // Entrant list for the current absolute year. League teams are generated with no
                // roster-size check, so they are handled before cup teams, and the cup pass's size
                // check then sees their rows.
                ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(leagueDatumY.getLeagueId(), Date.getAbsoluteYear());
                for (int j = 0; j < teamList.size(); j++) {
                    createClubPlayer(DBHelper.loadTeam(teamList.get(j)));
                }
            }
        }

        //然后生成洲际杯赛固定名额的在籍球员
        for (lanvovan.footballerlifelite.Subject.XTrophyData xTrophyDatum : TrophyData.getTrophyData()) {//遍历XTropyData
            Competition competition = DBHelper.loadCompetition(xTrophyDatum.getRootCompetitionId()); //查询根杯赛
            if (competition.getTeamType() == 0) {//根杯赛必须是洲际杯赛
                for (XTrophyDatumY xTrophyDatumY : xTrophyDatum.getXTrophyData()) {
                    ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(xTrophyDatumY.getCompetitionId(), Date.getAbsoluteYear());
                    // A -1 anywhere in the list skips the whole competition for this pass,
                    // including any fixed entrants it also lists.
                    if (teamList.contains(-1)) {
                        //如果JSONHelper无此赛事,即该赛事本届有名额上的波动,不直接在此刻为该届赛事随机生成球队
                        //等赛制规则生成后再为其生成球员(在球队赛制规则生成后生成球员)
                    } else {
                        for (int k = 0; k < teamList.size(); k++) {
                            // createClubPlayer would itself add no players at 22 or more. This
                            // check also avoids reloading the team and rerunning capacity
                            // regeneration for a team already handled by the league pass or by an
                            // earlier competition.
                            if (DBHelper.loadClubPlayersSize(teamList.get(k)) < 22) {//只有球队在籍球员不足基础数量(22人)时才生成,已足够说明已生成过该球队的在籍球员
                                //导致重复生成的目前情况是,在有多个国家可报名队伍的赛事,生成了多个国家的球队,可能重叠
                                Team team = DBHelper.loadTeam(teamList.get(k));
                                createClubPlayer(team);
                            }
                        }
                    }
                }
            }
        }

        // Runs last, after the club rows from both passes are in the database.
        createNationalTeamPlayers();
    }

    /**
     * 为所有国家创建国家队球员
     */
    private void createNationalTeamPlayers() {
        // Every country in the table gets a squad, in ascending key order, and each call runs its
        // selection and its database writes independently.
        TreeMap<Integer, Country> countries = DBHelper.loadCountries();
        for (Map.Entry<Integer, Country> entry : countries.entrySet()) {
            Country country = entry.getValue();
            createNationalTeamForCountry(country);
        }
    }

    /**
     * 为指定国家创建国家队球员
     *
     * @param country 国家对象
     * @return 始终为0
     */
    private int createNationalTeamForCountry(Country country) {
        // 获取原国家队球员（用于清除落选球员）
        TreeMap<Integer, Player> oldNationTeamPlayers = DBHelper.loadNationTeamPlayers(country.getId());
        // 获取该国家真实存在的top50球员
        TreeMap<Integer, Player> successTeamList = DBHelper.loadTop50PlayersByNation(country.getId());
        // 获取该国家队
        NationTeam nationTeam = DBHelper.loadNationTeam(country.getId());
        // 获取该国家队的阵型
        int[] masterFormation = DBHelper.loadDefaultFormation(nationTeam.getFormation());

        // treeMapTeam holds the chosen squad keyed by player id. top50PlayersList is a shrinking
        // pool, so a player chosen for one formation slot cannot be picked again for a later one.
        TreeMap<Integer, Player> treeMapTeam = new TreeMap<>();
        ArrayList<Player> top50PlayersList = new ArrayList<>(successTeamList.values());

        // 首先为每个阵型位置选择球员
        for (int i = 0; i < masterFormation.length; i++) {
            int formationPosition = masterFormation[i];


            int position = Conversion.realPositionToBasicPosition(formationPosition);
            // Reverse key order puts the highest weight first, so iterating the values yields the
            // best-fitting candidates first.
            TreeMap<Integer, Player> treeMap = new TreeMap<>(Comparator.reverseOrder());

            for (Iterator<Player> iterator = top50PlayersList.iterator(); iterator.hasNext(); ) {
                Player player = iterator.next();
                // 检查球员是否适合当前位置
                int proficiency = MatchAssist.getPlayerPositionProficiency(player, position);
                // 只选择位置熟练度不低于2的球员
                if (proficiency >= 2) {
                    // cp is capacity adjusted for this slot's proficiency. The weight scales it by
                    // 10^7 so fractional differences survive the int cast, and adding
                    // treeMap.size() separates equal values: two players at 7.25 get 72500000 and
                    // 72500001.
                    double cp = MatchAssist.getAdjustedCapacityWithProficiency(player, proficiency);
                    // 用能力值作为权重，相同权重的时候用球员的序号补救
                    int weight = (int) (cp * 10000000) + treeMap.size();
                    treeMap.put(weight, player);
                }
            }

            // 从候选球员中选择能力最高的2个球员
            int selectedCount = 0;
            // At most two are taken per slot. An 11-slot formation therefore yields up to 22, and
            // fewer when the pool runs short of players with proficiency 2 or more.
            for (Player player : treeMap.values()) {
                if (selectedCount >= 2) {
                    break;
                }
                // 防止后续重复添加
                if (!treeMapTeam.containsKey(player.getPlayerId())) {
                    treeMapTeam.put(player.getPlayerId(), player);
                    // 从top50中移除，避免重复选择
                    for (Iterator<Player> iterator = top50PlayersList.iterator(); iterator.hasNext(); ) {
                        Player p = iterator.next();
                        if (p.getPlayerId() == player.getPlayerId()) {
                            iterator.remove();
                            break;
                        }
                    }
                    selectedCount++;
                }
            }
        }

        // 现在为剩余的位置选择能力值最高的2个球员
        // 按能力值降序排序剩余的top50球员
        top50PlayersList.sort((a, b) -> Double.compare(b.getCapacity(), a.getCapacity()));

        // Two more players of any position are taken by raw capacity from what remains, bringing a
        // full selection to 24.
        int additionalCount = 0;
        for (Player player : top50PlayersList) {
            if (additionalCount >= 2) {
                break;
            }
            if (!treeMapTeam.containsKey(player.getPlayerId())) {
                treeMapTeam.put(player.getPlayerId(), player);
                additionalCount++;
            }
        }

        // 如果选择的球员不足24名，生成补充球员
        if (treeMapTeam.size() < 24) {
            // Generated players get nationalTeamId at insert and are not added to treeMapTeam, so
            // the update and clear steps below never touch them.
            generateSupplementPlayersForNationalTeam(country.getId(), 24 - treeMapTeam.size());
        }

        //更新这24名球员的国家队ID,清除更新球队中没有的球员
        boolean hasCharacter = false;
        // The flag is set only when the protagonist is in the new squad and
        // Character.nationalTeamId is still 0. Later call-ups therefore repeat neither the alert
        // nor the achievement.
        if (treeMapTeam.containsKey(Character.playerId) && Character.nationalTeamId == 0) {
            hasCharacter = true;
        }

        updatePlayersNationalTeamId(treeMapTeam, country.getId());
        // oldNationTeamPlayers was loaded before selection, and any of them missing from
        // treeMapTeam has nationalTeamId reset to 0.
        clearDeselectedPlayersNationalTeamId(country.getId(), oldNationTeamPlayers, treeMapTeam);
        //如果主角首次进入了国家队,进行一些后续处理
        if (hasCharacter) {
            Character.nationalTeamId = country.getId();
            triggerNationalTeamDebutAchievement();
            // These pending fields are only set here and are left for other code to act on.
            GameData.pendingNationalTeamDebutAlert = true;
            GameData.pendingNationalTeamId = country.getId();
        }
        // Always 0, so createNationalTeamForCountryWithAlert carries no status back to its caller.
        return 0;
    }

    /**
     * Public entry that discards the always-zero result.
     */
    public void createNationalTeamForCountryPublic(Country country) {
        createNationalTeamForCountry(country);
    }

    public int createNationalTeamForCountryWithAlert(Country country) {
        return createNationalTeamForCountry(country);
    }

    /**
     * 为指定国家生成补充球员
     *
     * @param nationId 国家ID
     * @param count    需要生成的球员数量
     */
    private void generateSupplementPlayersForNationalTeam(int nationId, int count) {
        Random rand = new Random();
        Country country = DBHelper.loadCountry(nationId);

        for (int i = 0, created = 0; created < count && i < 999; i++) {
            Player player = new Player();
            // 生成唯一的球员ID：国家ID*1000 + 序号
            int playerId = nationId * 1000 + i + 1;

            // 检查球员ID是否已存在，避免重复
            if (DBHelper.loadPlayer(playerId) == null) {
                // IDs are nationId*1000 plus a 1-based counter, so nation 86 gives 86001, 86002
                // and so on. An ID that already exists is passed over and the next free one is
                // tried, until count rows are added.
                created++;
                player.setPlayerId(playerId);
                player.setName(country.getChinese() + "国脚" + (i + 1) + "号");
                player.setNation(nationId);

                // 随机选择位置
                int position = rand.nextInt(9); // 0-8对应不同位置
                // Position is drawn uniformly from 0 to 8 and selects the ATTRIBUTES_RATIO row
                // used below.
                player.setMainPosition(position);

                // 根据国家实力生成能力值
                int[] masterAttributes = ConstantUtil.ATTRIBUTES_RATIO.get(position);
                // Six match attributes plus the save slot (index 6) that setSave writes.
                int[] attributes = new int[7];

                // 基于国家实力生成基础能力值
                for (int j = 0; j < masterAttributes.length; j++) {
                    // Example: ratio 8 and skill 5 give 8*0.1*5*1.6 = 6.4. Adding an offset from
                    // -3 to 6 and truncating gives 3..12, scaled to 300..1200. Results under 100
                    // are raised to 100, and there is no upper cap here.
                    int baseValue = (int) ((masterAttributes[j] * 0.1 * country.getSkill() * 1.6 + rand.nextInt(10) - 3));
                    attributes[j] = baseValue * 100;
                    // 确保能力值在合理范围内
                    if (attributes[j] < 100) {
                        attributes[j] = 100;
                    }
                }

                player.setPlayerAttributes(attributes);

                // 设置守门员特殊属性（位置为0）
                if (position == 0) {
                    // Only goalkeepers get a skill-based save, floored at 100; every other
                    // position gets a fixed 500.
                    player.setSave((int) (country.getSkill() * 10 + rand.nextInt(10) - 3) * 100);
                    if (player.getSave() < 100) {
                        player.setSave(100);
                    }
                } else {
                    player.setSave(500);
                }

                // 保存到数据库
                ContentValues values = new ContentValues();
                values.put("playerID", player.getPlayerId());
                values.put("name", player.getName());
                values.put("position", player.getMainPosition());
                values.put("capacity", Capacity.getCapacity(player));
                values.put("nation", player.getNation());
                // Supplement rows are written with nationalTeamId already set and no club or
                // birth-year columns.
                values.put("nationalTeamId", nationId);

                // 保存能力值（只保存MATCH_ATTRIBUTES数组中的属性）
                for (int m = 0; m < ConstantUtil.MATCH_ATTRIBUTES.length; m++) {
                    values.put(ConstantUtil.MATCH_ATTRIBUTES[m], player.getPlayerAttributes()[m]);
                }
                values.put("save", player.getSave());

                // A plain insert that does not replace on conflict, relying on the loadPlayer
                // check above to skip existing IDs.
                DBHelper.getPlayerDB().insert("player", null, values);
            }
        }
    }

    /**
     * 更新球员的国家队ID
     *
     * @param players  国家队球员
     * @param nationId 国家ID
     */
    private void updatePlayersNationalTeamId(TreeMap<Integer, Player> players, int nationId) {
        for (Player player : players.values()) {
            ContentValues values = new ContentValues();
            values.put("nationalTeamId", nationId);
            // One update per player, matched on playerID; a selected player with no row changes
            // nothing.
            DBHelper.getPlayerDB().update("player", values,
                    "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
        }
    }

    /**
     * 清除未被选中的球员的国家队ID
     *
     * @param nationId              国家ID
     * @param oldNationTeamPlayers  原国家队球员
     * @param newNationTeamPlayers  新国家队球员
     */
    private void clearDeselectedPlayersNationalTeamId(int nationId, TreeMap<Integer, Player> oldNationTeamPlayers, TreeMap<Integer, Player> newNationTeamPlayers) {
        // Only rows from the old squad are examined, so players outside it keep whatever
        // nationalTeamId they had.
        for (Player oldPlayer : oldNationTeamPlayers.values()) {
            // 如果原球员不在新球队中，清除其国家队ID
            if (!newNationTeamPlayers.containsKey(oldPlayer.getPlayerId())) {
                ContentValues values = new ContentValues();
                values.put("nationalTeamId", 0);
                DBHelper.getPlayerDB().update("player", values,
                        "playerID=?", new String[]{String.valueOf(oldPlayer.getPlayerId())});
            }
        }
    }

    /**
     * 触发首次入选国家队成就
     */
    private void triggerNationalTeamDebutAchievement() {
        // 检查成就是否已经完成
        if (!AchievementAssist.isAchievementCompleted(17)) {
            // 完成成就
            AchievementAssist.completeAchievement(17);
            // The completion check keeps the achievement from being completed and logged more than
            // once.
            Log.d("Achievement", "解锁成就：国脚首秀 - 首次入选国家队");
        }
    }

    /**
     * 重新生成某个球员的能力值(在能力值不大于0时调用)
     * 仅能力值
     */
    private void regeneratePlayerData(Player player, Team team) {
        // 1.根据球员位置获取能力比例
        int[] masterAttributes = ConstantUtil.ATTRIBUTES_RATIO.get(player.getMainPosition());
        int[] attributes = new int[7];
        Random rand = new Random();

        // 2.以俱乐部等级计算基础强度
        // The only caller passes players whose capacity is 0 or below, so the club rate, clamped
        // to 1..10, sets the strength as it does for new club players.
        int baseStrength = team.getClubRate();

        // 3.确保基础强度在合理范围内
        if (baseStrength < 1) baseStrength = 1;
        if (baseStrength > 10) baseStrength = 10;

        // 4.生成能力值
        for (int i = 0; i < masterAttributes.length; i++) {
            // Same formula as the club generator, with results bounded to 100..10000.
            int baseValue = (int) (masterAttributes[i] * 0.1 * baseStrength * 1.6 + rand.nextInt(10) - 3);
            attributes[i] = baseValue * 100;
            // 确保能力值在合理范围内
            if (attributes[i] < 100) {
                attributes[i] = 100;
            }
            if (attributes[i] > 10000) {
                attributes[i] = 10000;
            }
        }
        player.setPlayerAttributes(attributes);

        // 5.设置守门员特殊属性（位置为0）
        if (player.getMainPosition() == 0) {
            // Unlike the other generators, this goalkeeper save has neither a floor nor a cap.
            int saveValue = (baseStrength * 10 + rand.nextInt(10) - 3) * 100;
            player.setSave(saveValue);
        } else {
            player.setSave(500);
        }

        // 6.更新数据库中的能力值
        updatePlayerInDatabase(player);
    }

    /**
     * 更新数据库中的球员能力值
     */
    private void updatePlayerInDatabase(Player player) {
        ContentValues values = new ContentValues();
        // Capacity is recomputed from the regenerated values. Name, position and club columns are
        // left as they are.
        values.put("capacity", Capacity.getCapacity(player));

        // 保存能力值（只保存MATCH_ATTRIBUTES数组中的属性）
        for (int i = 0; i < ConstantUtil.MATCH_ATTRIBUTES.length; i++) {
            values.put(ConstantUtil.MATCH_ATTRIBUTES[i], player.getPlayerAttributes()[i]);
        }
        values.put("save", player.getSave());

        DBHelper.getPlayerDB().update("player", values,
                "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
    }

    /**
     * 根据球队生成在籍球员
     *
     * @param team 球队;能力值不大于0的在籍球员会重新生成能力值,
     *             在籍球员不足22人时,按阵型为每个首发位置准备两个号码(1-11与12-22),
     *             已有在籍球员按主位置各占掉一个号码,剩余号码生成新球员
     */
    private void createClubPlayer(Team team) {
        // The fallback is also written into the Team object the caller holds.
        if (team.getFormation() == null) { //球队阵型为null,设置成默认阵型
            team.setFormation("442");
        }
        // The formation array needs at least 11 entries. The first 11 are converted in place to
        // basic positions so they compare directly with getMainPosition values.
        int[] masterFormation = DBHelper.loadDefaultFormation(team.getFormation());
        TreeMap<Integer, Player> clubPlayers = DBHelper.loadClubPlayers(team.getId());

        for (int i = 0; i < 11; i++) {
            masterFormation[i] = Conversion.realPositionToBasicPosition(masterFormation[i]);
        }

        // 检查并重新生成能力值为0的球员
        for (Player player : clubPlayers.values()) {
            // Regeneration runs on every call regardless of roster size and updates the rows in
            // place.
            double capacity = Capacity.getCapacity(player);
            if (capacity <= 0) {
                // 重新生成该球员的能力值
                regeneratePlayerData(player, team);
            }
        }

        // Slots are filled only below 22 players, so a team with 22 or more gets no new players
        // even if its positions are uneven.
        if (clubPlayers.size() < 22) {
            TreeMap<Integer, Integer> needGeneratePlayer = new TreeMap<>();
            // Numbers i and i+11 share slot i's position. If slot 1 is the keeper, numbers 1 and
            // 12 are both position 0.
            for (int i = 1; i <= 11; i++) {
                needGeneratePlayer.put(i, masterFormation[i - 1]);
                needGeneratePlayer.put(i + 11, masterFormation[i - 1]);
            }

            // Each existing player cancels one open number with the same position, the lowest
            // first because the TreeMap iterates in ascending order. Two existing keepers remove 1
            // and then 12. A third keeper, or a player whose position is not in the formation,
            // removes nothing.
            for (Player player : clubPlayers.values()) {
                if (needGeneratePlayer.containsValue(player.getMainPosition())) {
                    for (Iterator<Map.Entry<Integer, Integer>> iterator = needGeneratePlayer.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<Integer, Integer> entry = iterator.next();
                        if (entry.getValue() == player.getMainPosition()) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            // Every number still open gets a new player, so the roster can end above 22 when
            // existing players hold positions outside the formation.
            for (Map.Entry<Integer, Integer> entry : needGeneratePlayer.entrySet()) {
                createSinglePlayer(team, entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * 根据球队强度生成一名在籍球员并写入数据库
     *
     * @param team          所属球队
     * @param basicPosition 基础位置
     * @param number        球员号码
     */
    public void createSinglePlayer(Team team, int basicPosition, int number) {
        Player player = new Player();
        // IDs are team ID*100 + number, so team 12, number 5 gives 1205, and the name is the team
        // name followed by 5号.
        player.setPlayerId(team.getId() * 100 + number);
        player.setCurrentClubId(team.getId());
        player.setName(team.getName() + number + "号");
        player.setMainPosition(basicPosition);
        player.setClubName(team.getName());

        int[] masterAttributes = ConstantUtil.ATTRIBUTES_RATIO.get(basicPosition);
        int[] attributes = new int[7];
        Random rand = new Random();

        // 生成能力值
        for (int i = 0; i < masterAttributes.length; i++) {
            // Strength here comes from the team's club rate, and each value is clamped to
            // 100..10000.
            int baseValue = (int) (masterAttributes[i] * 0.1 * team.getClubRate() * 1.6 + rand.nextInt(10) - 3);
            attributes[i] = baseValue * 100;
            // 确保能力值在合理范围内
            if (attributes[i] < 100) {
                attributes[i] = 100;
            }
            if (attributes[i] > 10000) {
                attributes[i] = 10000;
            }
        }
        player.setPlayerAttributes(attributes);

        // 设置出生年份
        if (player.getBornYear() == 0) {
            // 以1995为中心、6为标准差的正态分布
            double standardDeviation = 6 * rand.nextGaussian();
            // Example: a Gaussian draw of 2.5 gives 15 years, 1995+15 = 2010, which is clamped to
            // 2007. The cast truncates toward zero.
            int bornYear = (int) (1995 + standardDeviation);
            // 限制出生年份在1983-2007之间
            bornYear = Math.max(1983, Math.min(2007, bornYear));
            player.setBornYear(bornYear);
        }

        // 设置守门员特殊属性（位置为0）
        if (basicPosition == 0) {
            // Goalkeeper save is clamped to 500..10000, so a keeper never has a lower save than
            // the fixed 500 other positions get.
            int saveValue = (team.getClubRate() * 10 + rand.nextInt(10) - 3) * 100;
            if (saveValue < 500) saveValue = 500;
            if (saveValue > 10000) saveValue = 10000;
            player.setSave(saveValue);
        } else {
            player.setSave(500);
        }

        ContentValues values = new ContentValues();
        values.put("playerID", player.getPlayerId());
        values.put("name", player.getName());
        values.put("position", player.getMainPosition());
        values.put("capacity", Capacity.getCapacity(player));
        values.put("currentClubId", player.getCurrentClubId());
        // A generated player's mother club is the club that generated it.
        values.put("motherClubId", player.getCurrentClubId());
        values.put("bornYear", player.getBornYear());

        // 保存能力值（只保存MATCH_ATTRIBUTES数组中的属性）
        for (int i = 0; i < ConstantUtil.MATCH_ATTRIBUTES.length; i++) {
            values.put(ConstantUtil.MATCH_ATTRIBUTES[i], player.getPlayerAttributes()[i]);
        }
        values.put("save", player.getSave());

        DBHelper.getPlayerDB().insert("player", null, values);
    }

    public void createSelf() {
        Player player = Character.getPlayer();
        // The protagonist always occupies playerID 1.
        player.setPlayerId(1);
        player.setName(Character.name);
        player.setCapacity(Character.getCapacity());

        ContentValues values = new ContentValues();
        values.put("playerID", player.getPlayerId());
        values.put("name", player.getName());
        values.put("nation", Character.nationId);
        values.put("bornYear", Character.bornYear);
        values.put("position", player.getMainPosition());
        values.put("capacity", player.getCapacity());
        values.put("currentClubId", Character.currentClubId);
        values.put("motherClubId", Character.motherClubId);
        // The six attributes are written as named columns from the Character's player, not through
        // MATCH_ATTRIBUTES.
        values.put("attack", player.getAttack());
        values.put("defense", player.getDefense());
        values.put("speed", player.getSpeed());
        values.put("strength", player.getStrength());
        values.put("dribble", player.getDribble());
        values.put("pass", player.getPass());
        values.put("save", player.getSave());

        // Replace on conflict lets repeated calls overwrite the protagonist's row instead of
        // failing on the existing ID.
        DBHelper.getPlayerDB().insertWithOnConflict("player", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
