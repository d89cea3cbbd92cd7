/*
 * Manages the on-device copies of the game's SQLite database and JSON data under DB_PATH.
 * openDatabase overwrites a basic database file from assets, makes sure the JSON copies exist, and
 * then opens the working database, which callers reach through getDatabase. Each JSON data set
 * exists in three forms: an asset, a local base copy and a local temp copy. copyJsons creates any
 * missing base copies from assets and then resets every temp copy from its base. fileInitialize
 * deletes both local forms, so the next copy starts again from assets.
 */
package lanvovan.footballerlifelite.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JSONManager {

    /**
     * Each data set has an asset name, a local base name and a local temp name. The three arrays
     * below list them in the same order, and the copy loops pair entries by index, so a new data
     * set must go at the same position in all three arrays.
     */
    static String ATTENDANCES = "Attendances.json";
    static String ATTENDANCES_1 = "Attendances1.json";
    static String ATTENDANCES_1_TEMP = "Attendances1temp.json";

    static String AWARDS = "Awards.json";
    static String AWARDS_1 = "Awards1.json";
    static String AWARDS_1_TEMP = "Awards1temp.json";

    static String HISTORIES = "Histories.json";
    static String HISTORIES_1 = "Histories1.json";
    static String HISTORIES_1_TEMP = "Histories1temp.json";

    static String TROPHIES = "Trophies.json";
    static String TROPHIES_1 = "Trophies1.json";
    static String TROPHIES_1_TEMP = "Trophies1temp.json";

    static String LEAGUES = "Leagues.json";
    static String LEAGUES_1 = "Leagues1.json";
    static String LEAGUES_1_TEMP = "Leagues1temp.json";


    public static final String PACKAGE_NAME = "lanvovan.footballerlifelite";
    static String[] JSON_LIST = {JSONManager.ATTENDANCES,
            JSONManager.AWARDS,
            JSONManager.HISTORIES,
            JSONManager.LEAGUES,
            JSONManager.TROPHIES

    };

    static String[] JSON_LIST1 = {JSONManager.ATTENDANCES_1,
            JSONManager.AWARDS_1,
            JSONManager.HISTORIES_1,
            JSONManager.LEAGUES_1,
            JSONManager.TROPHIES_1};

    static String[] JSON_LIST1_TEMP = {JSONManager.ATTENDANCES_1_TEMP,
            JSONManager.AWARDS_1_TEMP,
            JSONManager.HISTORIES_1_TEMP,
            JSONManager.LEAGUES_1_TEMP,
            JSONManager.TROPHIES_1_TEMP};

    private final int BUFFER_SIZE = 1024;
    /**
     * Built from the platform data directory; with the usual /data this gives
     * /data/data/lanvovan.footballerlifelite/databases. Every file name in this class is joined
     * to it with a slash.
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory()
            .getAbsolutePath() + "/" + PACKAGE_NAME + "/databases";
    private Context context;
    private SQLiteDatabase database;

    public JSONManager(Context context) {
        this.context = context;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The steps run in a fixed order. First, BASIC_DB_NAME is overwritten from the asset named by
     * obscureNameDB. Next, the JSON copies are prepared. Only then is DB_NAME opened read-write,
     * and it is created if it does not exist. DB_NAME itself is not refreshed; it is opened as it
     * already stands.
     */
    public void openDatabase(String DB_NAME,String BASIC_DB_NAME,String obscureNameDB) {

        System.out.println(DB_PATH + "/" + DB_NAME);
        refreshBasicDatabase(DB_PATH + "/" + BASIC_DB_NAME, obscureNameDB);
        copyJsons();
        database = SQLiteDatabase.openDatabase(DB_PATH + "/" + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);

    }


    /**
     * Creates DB_PATH if needed, then overwrites outFileName with the bytes of asset basic_db_name
     * on every call. The read loop ends when read returns zero or -1. Errors are logged and
     * swallowed, and the return value is always null; the file write is the only effect.
     */
    public SQLiteDatabase refreshBasicDatabase(String outFileName, String basic_db_name) {
        try {
            File file = new File(DB_PATH);
            if (!file.exists()) {
                file.mkdirs();
               Log.d("DBManager", "JSONManager[65] | path don't exist");

            }
           Log.d("DBManager", "JSONManager[65] | " + basic_db_name + " db don't exist");


            InputStream is = context.getAssets().open(basic_db_name);
            FileOutputStream fos = new FileOutputStream(outFileName);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.close();
            is.close();

        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();

        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Step 1 skips any base file that already exists, so changes written to xxx1.json survive
     * later calls. Step 2 always overwrites the temp files, so each call resets them to the
     * current base contents.
     */
    public static void copyJsons() {
        File file = new File(DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
            Log.d("DBManager", "JSONManager[98] | path don't exist");
        }

        // Step 1: Copy raw JSONs (Named xxx.json) from assets to local storage as base files (named xxx1.json)
        for (int i = 0; i < JSON_LIST.length; i++) {
            boolean result = copyFileFromAssets(JSON_LIST[i], DB_PATH + "/" + JSON_LIST1[i]);
            Log.d("DBManager", "JSONManager[102] | copy " + JSON_LIST[i] + " " + result);
        }

        // Step 2: Copy base JSON files (xxx1.json) to temp files (xxx1temp.json)
        for (int i = 0; i < JSON_LIST1.length; i++) {
            boolean result = copyFileLocal(DB_PATH + "/" + JSON_LIST1[i], DB_PATH + "/" + JSON_LIST1_TEMP[i]);
            Log.d("DBManager", "JSONManager[temp] | copy " + JSON_LIST1[i] + " to " + JSON_LIST1_TEMP[i] + " " + result);
        }
    }

    /**
     * Copies only base JSON files (xxx1.json) to temp files (xxx1temp.json)
     * This is useful when you want to refresh the temp files without re-copying from assets
     */
    public static void copyJsonsTemp() {
        File file = new File(DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
            Log.d("DBManager", "JSONManager[temp] | path don't exist");
        }

        for (int i = 0; i < JSON_LIST1.length; i++) {
            boolean result = copyFileLocal(DB_PATH + "/" + JSON_LIST1[i], DB_PATH + "/" + JSON_LIST1_TEMP[i]);
            Log.d("DBManager", "JSONManager[temp only] | copy " + JSON_LIST1[i] + " to " + JSON_LIST1_TEMP[i] + " " + result);
        }
    }

    /**
     * Returns false for null arguments and also when the destination already exists, in which case
     * that file is left untouched; false therefore does not by itself mean failure. Reads through
     * the static AssetHelper.assetManager, which must be set before this runs. On an IOException
     * the destination is deleted, so a later call copies again, and the result is false.
     */
    public static boolean copyFileFromAssets(String sourceFileName, String destinationFilePath) {
        if (sourceFileName == null || destinationFilePath == null) {
            return false;
        }
        boolean isCopied = false;
        File destinationFile = new File(destinationFilePath);
        if (destinationFile.exists()) {
            return isCopied;
        }

        try {
            destinationFile.createNewFile();
            InputStream is = AssetHelper.assetManager.open(sourceFileName);
            OutputStream os = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            is.close();
            os.close();
            isCopied = true;
        } catch (IOException e) {
            e.printStackTrace();
            destinationFile.delete();
        }

        return isCopied;
    }

    /**
     * Copies a file from source path to destination path in local storage
     * Overwrites if destination already exists (useful for temp files)
     */
    public static boolean copyFileLocal(String sourceFilePath, String destinationFilePath) {
        if (sourceFilePath == null || destinationFilePath == null) {
            return false;
        }
        boolean isCopied = false;
        File sourceFile = new File(sourceFilePath);
        File destinationFile = new File(destinationFilePath);

        // Returning before the delete keeps an existing destination when the source is missing.
        if (!sourceFile.exists()) {
            Log.w("DBManager", "Source file not found: " + sourceFilePath);
            return false;
        }

        try {
            // Delete existing temp file if it exists
            if (destinationFile.exists()) {
                destinationFile.delete();
                Log.d("DBManager", "Deleted existing temp file: " + destinationFilePath);
            }

            // If copying fails after this point, the destination is left empty or partial and
            // false is returned.
            destinationFile.createNewFile();
            InputStream is = new FileInputStream(sourceFile);
            OutputStream os = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            is.close();
            os.close();
            isCopied = true;
            Log.d("DBManager", "Successfully copied: " + sourceFilePath + " to " + destinationFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("DBManager", "Failed to copy file: " + sourceFilePath + " to " + destinationFilePath);
        }

        return isCopied;
    }

    /**
     * Follows the same rule as copyFileFromAssets: an existing destination is kept and false is
     * returned.
     */
    public static boolean copyFile(String fileName, String destinationPath) {
        return copyFileFromAssets(fileName, destinationPath);
    }

    /**
     * Requires openDatabase or setDatabase to have set the field first; otherwise this throws a
     * NullPointerException.
     */
    public void closeDatabase() {
        database.close();
    }

    /**
     * Deletes the local base JSON files and their temp copies from the database path
     */
    public static void fileInitialize() {

        // Delete xxx1.json files (basic JSONs)
        for (String s : JSON_LIST1) {
            // Once these files are gone, the next copyJsons finds no base files and copies every
            // data set fresh from assets.
            deleteFiles(s);
        }

        // Delete xxx1temp.json files (temp JSONs)
        for (String s : JSON_LIST1_TEMP) {
            deleteFiles(s);
        }
    }

    /**
     * Deletes a single file from the database path
     */
    private static void deleteFiles(String dbName) {
        // Names are resolved under DB_PATH, and a file that does not exist is skipped without
        // logging.
        File f = new File(DB_PATH + "/" + dbName);
        if (f.exists()) {
            f.delete();
            Log.d("DBManager", dbName + " delete");
        }
    }
}
