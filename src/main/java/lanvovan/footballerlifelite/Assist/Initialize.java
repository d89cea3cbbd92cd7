/*
 * Resets all saved-game state to a fresh start. It zeroes the static week and year counters and
 * re-initializes the character, ability flags, game data and ability objects. It then
 * re-initializes the database and JSON files, and empties the finished-competition list and the
 * pending weekly match records before logging completion.
 */
package lanvovan.footballerlifelite.Assist;

import android.util.Log;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Database.JSONManager;
import lanvovan.footballerlifelite.Subject.Ability;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;

//清空存档数据的类
public class Initialize {

    //初始化
    public void initialize() {
        //date
        Date.year = 0;
        Date.week = 0;

        //character
        Character.initialize();

        //ability
        for (int i = 0; i < Ability.abilities.length; i++) {
            // Indexes Character.ability by the length of Ability.abilities, so that array must be
            // at least as long or this loop throws.
            Character.ability[i] = false;
        }

        //game
        GameData gameData = new GameData();
        gameData.initialize();

        //ability
        Ability ability = new Ability();
        ability.initialize();

        //初始化数据库和json数据
        DBManager.fileInitialize();
        JSONManager.fileInitialize();

        //赛事信息
        MainGame.finishedCompetitions.clear();

        //比赛信息
        GameData.weekRemainTrophyMatchIds.clear();
        GameData.weekRemainLeagueMatchIds = 0L;

        Log.d("initialize", "initialize complete");
    }
}
