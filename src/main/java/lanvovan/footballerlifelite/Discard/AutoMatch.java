/*
 * Simulates a match score without play-by-play and records the season tallies. usualMatch reads
 * both clubs' level from the teams table of OD1.db, looking them up by fake_name or name depending
 * on Option.getRealName(). It then runs ninety one-minute checks in which each side may score.
 * Every goal goes through temporaryChoose, which picks a scorer and an assister by their position
 * in that side's player map and adds the scorer's name to MatchInfo. At the end the scores go into
 * MatchInfo, and every player in both maps has goals, assists and one more appearance written to
 * player1.db.
 */
package lanvovan.footballerlifelite.Discard;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Option;
import lanvovan.footballerlifelite.Subject.Player;

public class AutoMatch {

    NewsAssist newsAssist = new NewsAssist();

    //没有球员过程的模拟系统
    public void usualMatch(MatchInfo matchInfo, Map homePlayer, Map awayPlayer) {

        //匹配球队与比分
        SQLiteDatabase databaseTeam = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/OD1.db", null);
        Cursor cursorHome;
        if (Option.getRealName()==0){
            cursorHome = databaseTeam.query("teams", null, "fake_name=?", new String[]{matchInfo.getHomeClubName()}, null, null, null);
        }else {
            cursorHome = databaseTeam.query("teams", null, "name=?", new String[]{matchInfo.getHomeClubName()}, null, null, null);
        }
        Club homeClub = new Club();
        if (cursorHome.moveToFirst()) {
            if (Option.getRealName()==0) {
                homeClub.setName(cursorHome.getString(cursorHome.getColumnIndex("fake_name")));
            }else {
                homeClub.setName(cursorHome.getString(cursorHome.getColumnIndex("name")));
            }
            // The level column is read as a float and truncated, so 72.8 becomes a rate of 72.
            homeClub.setClubRate((int)cursorHome.getFloat(cursorHome.getColumnIndex("level")));
        }
        Cursor cursorAway;
        if (Option.getRealName()==0){
            cursorAway = databaseTeam.query("teams", null, "fake_name=?", new String[]{matchInfo.getAwayClubName()}, null, null, null);
        }else {
            cursorAway = databaseTeam.query("teams", null, "name=?", new String[]{matchInfo.getAwayClubName()}, null, null, null);
        }
        Club awayClub = new Club();
        if (cursorAway.moveToFirst()) {
            if (Option.getRealName()==0) {
                awayClub.setName(cursorAway.getString(cursorAway.getColumnIndex("fake_name")));
            }else {
                awayClub.setName(cursorAway.getString(cursorAway.getColumnIndex("name")));
            }

            awayClub.setClubRate((int)cursorAway.getFloat(cursorAway.getColumnIndex("level")));
        }
        cursorAway.close();
        cursorHome.close();
        databaseTeam.close();


        // Weighted table of map positions for scorers: position i is added i times for i from 2 to
        // 11, giving 2+3+...+11 = 65 entries. Position 11 is drawn with chance 11/65, and position
        // 1 never scores.
        ArrayList goalChances = new ArrayList();
        for (int i = 2; i <= 11; i++) {
            int count = 0;
            while (count < i) {
                count++;
                goalChances.add(i);
            }
        }

        // Assist table: positions 1 to 4 appear once each and 5 to 11 twice each, 18 entries in
        // all, so position 5 is drawn with chance 2/18 and position 1 with 1/18.
        ArrayList assistChances = new ArrayList();
        for (int i = 1; i <= 11; i++) {
            if (i<5){
                assistChances.add(i);
            }else{
                assistChances.add(i);
                assistChances.add(i);
            }
        }

        Log.d("autoMatch","autoMatch");

        int homeScore = 0;
        int awayScore = 0;
        for (int time = 1; time <= 90; time++) {
            // A club of rate 75 passes 25 to Odds.Odds_100 each minute. Both sides are tested in
            // the same minute, so both can score in it.
            int homeOddsScore = homeClub.getClubRate() / 3;
            if (Odds.Odds_100(homeOddsScore)) {
                homeScore++;
                Log.d("autoMatch","home score");
                Log.d("Match/AutoMatch","autoMatch|homePlayerMapSize: "+ homePlayer.size());
                // The returned map is the same object that was passed in, changed in place.
                homePlayer = temporaryChoose(homePlayer, goalChances, assistChances,matchInfo.getHomeScorePlayer());
            }

            int awayOddsScore = awayClub.getClubRate() / 3;
            if (Odds.Odds_100(awayOddsScore)) {
                awayScore++;
                Log.d("autoMatch","away score");
                awayPlayer = temporaryChoose(awayPlayer, goalChances, assistChances,matchInfo.getAwayScorePlayer());
            }

            Log.d("autoMatch"," "+time);
        }
        matchInfo.setHomeScore(homeScore);
        matchInfo.setAwayScore(awayScore);
        matchInfo.setFinish(true);
        //Data update
        Log.d("result", homeClub.getName() + " " + homeScore + ":" + awayScore + " " + awayClub.getName());
        Log.d("Name1","homePlayerSize:"+homePlayer.size());
        Log.d("Name2","awayPlayerSize:"+awayPlayer.size());
        updateDatabase(homePlayer);
        updateDatabase(awayPlayer);

    }

    /**
     * Positions count from 1 in the map's iteration order, so which player a number hits depends
     * on the map type and its keys. If the map has fewer entries than the drawn number, no scorer
     * or assister is credited, although the goal already counted. When both draws give the same
     * position, only the goal is credited.
     */
    private Map temporaryChoose(Map map, ArrayList goalChances, ArrayList assistChances,ArrayList scorePlayer) {
        Log.d("Match/AutoMatch","temporaryChoose|homePlayerMapSize: "+ map.size());
        int sum = 0;
        sum = goalChances.size();
        // Math.random() is below 1, so the index always stays within 0 to size-1.
        int randomNumber1 = (int) (Math.random() * sum);
        randomNumber1 = (int) goalChances.get(randomNumber1);

        sum = assistChances.size();
        int randomNumber2 = (int) (Math.random() * sum);
        randomNumber2 = (int) assistChances.get(randomNumber2);

        int[] randomNumber = new int[]{randomNumber1, randomNumber2};

        Player player1 = new Player();
        Player player2 = new Player();
        int j = 1;
        for (Object o : map.entrySet()) {
            Map.Entry pair = (Map.Entry) o;

            if (j == randomNumber[0]) {

                player1 = (Player) pair.getValue();
                player1.setGoal(player1.getGoal() + 1);
                map.put(player1.getPlayerId(), player1);
                scorePlayer.add(player1.getName());
                Log.d("temporaryChoose", "seasonGoal:" + player1.getName());
                Log.d("temporaryChoose", "already seasonGoal:" + String.valueOf(player1.getGoal()));


            }
            if (randomNumber[0] != randomNumber[1] && j == randomNumber[1]) {

                player2 = (Player) pair.getValue();
                player2.setAssist(player2.getAssist() + 1);
                map.put(player2.getPlayerId(), player2);
                Log.d("temporaryChoose", "seasonAssist:" + player2.getName());
                Log.d("temporaryChoose", "already seasonGoal:" + String.valueOf(player2.getGoal()));

            }
            j++;
        }

        Log.d("temporaryChoose12", "id:" + String.valueOf(player1.getPlayerId()));
        Log.d("temporaryChoose12", "id:" + String.valueOf(player2.getPlayerId()));

        Log.d("temporaryChoose12", "size2:" + String.valueOf(map.size()));
        return map;
    }

    /**
     * Writes absolute season totals, so each Player must already hold its stored goals and assists
     * plus this match's. Every player in the map gets one more appearance, whether or not they
     * scored.
     */
    private void updateDatabase(Map map) {

        SQLiteDatabase databasePlayer = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/player1.db", null);
        //Data update
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Player> entry = (Map.Entry<String, Player>) iterator.next();
            Player player = entry.getValue();
            ContentValues cvPlayer = new ContentValues();
            cvPlayer.put("seasonGoal", player.getGoal());
            cvPlayer.put("seasonAssist", player.getAssist());
            cvPlayer.put("seasonAppearance", player.getAppearance() + 1);
            // Rows are matched on playerID; a player with no matching row updates nothing and
            // raises no error.
            databasePlayer.update("player", cvPlayer, "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
            Log.d("usualMatch2", String.valueOf(player.getPlayerId()));
            Log.d("usualMatch2", String.valueOf(player.getName()));
            player.getName().equals(lanvovan.footballerlifelite.Subject.Character.name);
            Log.d("usualMatch: ", String.valueOf(player.getPlayerId()));
            Log.d("usualMatch: ", String.valueOf(player.getName()));
            Log.d("usualMatch: ", String.valueOf(player.getGoal()));
            Log.d("usualMatch: ", String.valueOf(player.getAssist()));
        }
        databasePlayer.close();

    }

}
