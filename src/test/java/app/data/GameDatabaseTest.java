/*
 * Robolectric tests of database setup, each starting from a fresh install: the open database is
 * closed, DBManager.fileInitialize runs, and GameDatabase opens again. The tests check three
 * things. Asset databases are copied into DB_PATH and their handles are shared with DBHelper.
 * Career-start reads return fixed seed values, and saved edits survive a close and reopen.
 * ContractBackfill writes one contract row for a new player.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.TreeMap;

import app.squad.ContractBackfill;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Subject.Player;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {
    private Context context;

    @Before
    public void freshInstall() {
        context = RuntimeEnvironment.getApplication();
        // Closing before fileInitialize and openDatabases means each test opens fresh handles
        // rather than reusing the previous test's.
        DBHelper.closeDatabase();
        DBManager.fileInitialize();
        GameDatabase.openDatabases(context);
    }

    /**
     * Returns column 0 of the first row of the query on the combined handle; COUNT(*) always
     * yields exactly one row.
     */
    private static int count(String sql) {
        Cursor cursor = GameDatabase.database.rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    @Test
    public void databasesAreCopiedFromTheAssetsAndShared() {
        // DB_1 and DB_1_TEMP are read with the same index, so they are expected to be pairs of
        // equal length.
        for (int i = 0; i < DBManager.DB_1.length; i++) {
            assertTrue(DBManager.DB_1[i], new File(DBManager.DB_PATH, DBManager.DB_1[i]).exists());
            assertTrue(DBManager.DB_1_TEMP[i], new File(DBManager.DB_PATH, DBManager.DB_1_TEMP[i]).exists());
        }
        assertTrue(DBManager.isDatabaseSameAsAsset(context, "OD1.db"));
        assertTrue(DBManager.isDatabaseSameAsAsset(context, "team1.db"));
        // assertSame checks identity, so GameDatabase and DBHelper must hand out the very same
        // database objects.
        assertSame(DBHelper.getMainDB(), GameDatabase.getDatabase());
        assertSame(DBHelper.getEventDB(), GameDatabase.c);
        assertSame(DBHelper.getPlayerDB(), GameDatabase.getPlayerDatabase());
        // the one combined handle reaches a table of each of the four files
        assertTrue(count("SELECT COUNT(*) FROM teams") > 0);
        assertTrue(count("SELECT COUNT(*) FROM difficultyOption") > 0);
        // statistics starts empty, while the other tables hold seed rows; the team. prefix reads a
        // database attached under that schema name.
        assertEquals(0, count("SELECT COUNT(*) FROM statistics"));
        assertTrue(count("SELECT COUNT(*) FROM team.teams") > 0);
    }

    @Test
    public void newCareerReadsClubCountryAndOptions() {
        ClubBudget club = GameDatabase.getClub(39003);
        assertEquals("南江队", club.getName());
        assertEquals(130931, club.getLeagueId());
        assertEquals(130931, club.getReserveBudget());
        assertTrue(GameDatabase.getClubsByLeague(130931).containsKey(39003));
        assertEquals("CHN", GameDatabase.getCountry(39).getCode());
        assertFalse(GameDatabase.getDifficultyOptions(-1).isEmpty());
    }

    @Test
    public void savedChangesSurviveAReopen() {
        // Changes two databases, the contract table and the competitions table, then saves before
        // closing so the reopen reads them from disk.
        GameDatabase.insertContract(1, 3000, 260, 0, 260, 0, 39003);
        ContentValues chosen = new ContentValues();
        chosen.put("isChosen", 1);
        GameDatabase.getCompetitionDatabase().update("competitions", chosen, "id=?", new String[]{"130931"});
        DBManager.saveDatabase();
        DBHelper.closeDatabase();

        GameDatabase.openDatabases(context);
        assertEquals(1, GameDatabase.getContractCount(1));
        assertTrue(GameDatabase.getAvailableClubIds().contains(130931));
        // The copied OD1.db now differs from its asset, which shows that the save reached the
        // file.
        assertFalse(DBManager.isDatabaseSameAsAsset(context, "OD1.db"));
    }

    @Test
    public void backfilledContractHoldsTheWageAndSigningFee() {
        Player player = new Player();
        player.setPlayerId(999999);
        TreeMap<Integer, Player> players = new TreeMap<>();
        players.put(999999, player);
        // One player in the map gives a return value of 1, one contract written.
        assertEquals(1, ContractBackfill.backfillContracts(GameDatabase.getPlayerDatabase(), players, null));
        Cursor cursor = GameDatabase.getPlayerDatabase().rawQuery("SELECT weekly_wage, signing_bonus FROM contract WHERE player_id=999999", null);
        cursor.moveToFirst();
        // the wage is 4 to 12 times the prestige score, the signing fee 2 to 6 times it
        assertTrue(cursor.getInt(0) + " / " + cursor.getInt(1), cursor.getInt(0) * 2 > cursor.getInt(1));
        cursor.close();
    }
}
