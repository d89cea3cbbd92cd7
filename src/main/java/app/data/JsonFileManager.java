/*
 * Copies the game's bundled data into the app's databases folder and opens the SQLite database
 * there. Five JSON files are handled through three parallel arrays, so index i names one asset,
 * its working data file and its temp copy. openDatabase runs its steps in a fixed order. It
 * overwrites one file with the database asset, fills in any missing data files from the JSON
 * assets, rebuilds every temp copy from its data file, and only then opens the database. The
 * static copy and delete helpers resolve names against databaseDir, while an instance holds the
 * Context for the database asset and the opened database.
 */
package app.data;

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

public class JsonFileManager {

    /**
     * Each name field is public and can be reassigned, but the three arrays below copy these
     * values when the class initialises, so a later change to a field does not change what the
     * array loops use.
     */
    public static String attendancesFile = "Attendances.json";
    public static String attendances1File = "Attendances1.json";
    public static String attendances1TempFile = "Attendances1temp.json";
    public static String awardsFile = "Awards.json";
    public static String awards1File = "Awards1.json";
    public static String awards1TempFile = "Awards1temp.json";
    public static String historiesFile = "Histories.json";
    public static String histories1File = "Histories1.json";
    public static String histories1TempFile = "Histories1temp.json";
    public static String trophiesFile = "Trophies.json";
    public static String trophies1File = "Trophies1.json";
    public static String trophies1TempFile = "Trophies1temp.json";
    public static String leaguesFile = "Leagues.json";
    public static String leagues1File = "Leagues1.json";
    public static String leagues1TempFile = "Leagues1temp.json";

    public static final String packageName = "lanvovan.footballerlifelite";
    /**
     * Absolute folder that every path here is built from; with the usual data directory of /data
     * it reads /data/data/<packageName>/databases.
     */
    public static final String databaseDir = "/data" + Environment.getDataDirectory().
            getAbsolutePath() + "/" + packageName + "/databases";
    /**
     * Used only by copyDatabaseFromAssets; the static asset copy reads through ImageLoader.assets
     * instead, so it needs no instance.
     */
    public Context context;
    /**
     * Chunk size for the database asset copy only; the other copy loops use their own 8 KB
     * buffers.
     */
    public final int bufferSize = 1024;
    /**
     * Null until openDatabase or setDatabase assigns it; close() calls straight through to it, so
     * one of those must run first.
     */
    public SQLiteDatabase database;
    /**
     * Asset names in the order attendances, awards, histories, leagues, trophies; dataFileNames
     * and tempFileNames must keep this order, since the loops pair the three arrays by index.
     */
    public static String[] baseFileNames = {
            attendancesFile,
            awardsFile,
            historiesFile,
            leaguesFile,
            trophiesFile
    };

    /**
     * Working files in databaseDir, one per asset at the same index; for example, index 1 pairs
     * Awards.json with Awards1.json.
     */
    public static String[] dataFileNames = {
            attendances1File,
            awards1File,
            histories1File,
            leagues1File,
            trophies1File
    };
    public static String[] tempFileNames = {
            attendances1TempFile,
            awards1TempFile,
            histories1TempFile,
            leagues1TempFile,
            trophies1TempFile
    };

    public JsonFileManager (Context context)
    {
        this.context = context;
    }

    /**
     * Gives the same result as copyAssetIfMissing: an existing target is left untouched and false
     * is returned.
     */
    public static boolean copyAssetToFile(String assetFileName, String targetFilePath) {
         return copyAssetIfMissing(assetFileName, targetFilePath);
    }
    /**
     * Returns true only when the target was absent and the whole asset was written; null
     * arguments, an existing target or any IO failure give false.
     */
    public static boolean copyAssetIfMissing(String assetFileName, String targetFilePath) {
        if (assetFileName == null || targetFilePath == null) {
            return false;
        }

        File targetFile = new File(targetFilePath);

        if (!targetFile.exists()) {
            try {
                // Throws, so the method returns false, when the parent folder is missing, which is
                // why the callers create databaseDir first.
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            try {
                InputStream in = ImageLoader.assets.open(assetFileName);
                OutputStream out = new FileOutputStream(targetFile);

                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

                in.close();
                out.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the partial file so that the next call sees the target as missing and
                // tries the copy again.
                targetFile.delete();
            }
        }
        // Reached when the target already existed, which is the normal result on every run after
        // the first.
        return false;
    }

    /**
     * Force copy a file from source to destination (overwrites if exists)
     */
    public static boolean copyFile(String srcPath, String destPath) {
        // Unlike copyAssetIfMissing, this replaces an existing destination; it returns false for
        // null paths, a missing source or an IO failure.
        if (srcPath == null || destPath == null) {
            return false;
        }

        File srcFile = new File(srcPath);
        File destFile = new File(destPath);

        if (!srcFile.exists()) {
            Log.w("DBManager", "Source file not found: " + srcPath);
            return false;
        }

        try {
            // Delete existing temp file if present
            if (destFile.exists()) {
                destFile.delete();
                Log.d("DBManager", "Deleted existing temp file: " + destPath);
            }

            destFile.createNewFile();

            InputStream in = new FileInputStream(srcFile);
            OutputStream out = new FileOutputStream(destFile);

            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            in.close();
            out.close();

            Log.d("DBManager", "Successfully copied: " + srcPath + " to " + destPath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("DBManager", "Failed to copy file: " + srcPath + " to " + destPath);
            return false;
        }
    }
    /**
     * Makes two passes over the parallel arrays. Data files are created from assets only when
     * missing, so progress already written to them survives, while temp files are always rebuilt
     * from the current data files.
     */
    public static void prepareDataFiles(){
        File rootDir = new File(databaseDir);

        if (!rootDir.exists()) {
            // The folder must exist before copying, since createNewFile in copyAssetIfMissing
            // cannot create folders.
            rootDir.mkdirs();
            Log.d("DBManager", "JSONManager[98] | path don't exist");
        }

        // Step 1: Copy Base files to data folder (if not exist)
        for (int i = 0; i < baseFileNames.length; i++) {
            String assetFileName = baseFileNames[i];
            String targetFilePath = databaseDir + "/" + dataFileNames[i];

            // On a first run all five copies log true; later runs log false for each, because the
            // data files already exist.
            Boolean ifCopy = copyAssetIfMissing(assetFileName, targetFilePath);
            Log.d("DBManager","JSONManager[102] | copy " +baseFileNames[i] + " " + ifCopy);
        }

        // Step 2: Create temp copies of data files
        for (int i = 0; i < dataFileNames.length; i++) {
            String srcPath = databaseDir + "/" + dataFileNames[i];
            String destPath = databaseDir + "/" + tempFileNames[i];

            // Logs false for any data file that step 1 could not create, since copyFile needs an
            // existing source.
            Boolean ifCopy = copyFile(srcPath, destPath);
            Log.d("DBManager","JSONManager[temp] | copy " + dataFileNames[i] + " to " + tempFileNames[i] + " " + ifCopy);
        }
    }

    /**
     * Create temp copies of all data files
     */
    public static void createTempCopies() {
        // Repeats step 2 of prepareDataFiles without the asset step, so a temp copy is made only
        // for a data file that already exists.
        File rootDir = new File(databaseDir);

        if (!rootDir.exists()) {
            rootDir.mkdirs();
            Log.d("DBManager", "JSONManager[temp] | path don't exist");
        }

        for (int i = 0; i < dataFileNames.length; i++) {
            String srcPath = databaseDir + "/" + dataFileNames[i];
            String destPath = databaseDir + "/" + tempFileNames[i];

            Boolean ifCopy = copyFile(srcPath, destPath);
            Log.d("DBManager","JSONManager[temp only] | copy " + dataFileNames[i] + " to " + tempFileNames[i] + " " + ifCopy);
        }
    }

    /**
     * Delete data file if exists
     */
    public static void deleteDataFile(String dataFileName) {
        // Takes a bare name relative to databaseDir; a missing file is a no-op, and the result of
        // delete is not checked.
        File dataFile = new File(databaseDir + "/" + dataFileName);
        if (dataFile.exists()) {
            dataFile.delete();
            Log.d("DBManager", dataFileName + " delete");
        }
    }

    /**
     * Removes the five data files and the five temp files but not the database; the next
     * prepareDataFiles then copies fresh data files from the assets.
     */
    public static void deleteAllDataFiles() {
        // Delete data files
        for (String dataFileName : dataFileNames) {
            deleteDataFile(dataFileName);
        }
        // Delete temp files
        for (String tempFileName : tempFileNames) {
            deleteDataFile(tempFileName);
        }
    }

    public void close() {
        database.close();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Copy the database file from the asset directory, prepare the JSON data files
     * and then open the database
     * @param dbfile The database file to open
     * @param dbTempFile The file the asset is copied to
     * @param dbJSONFile The asset to copy
     */
    public void openDatabase(String dbfile, String dbTempFile, String dbJSONFile){
        System.out.println(databaseDir +"/"+ dbfile);
        SQLiteDatabase db = null;

        // Overwrites dbTempFile with the dbJSONFile asset on every call, whether or not the file
        // already exists.
        copyDatabaseFromAssets(databaseDir +"/"+ dbTempFile, dbJSONFile);
        prepareDataFiles();
        // Opens dbfile, which receives the asset only when it names the same file as dbTempFile;
        // CREATE_IF_NECESSARY makes an empty database when dbfile is absent.
        db = SQLiteDatabase.openDatabase(databaseDir +"/"+ dbfile, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS |
                        SQLiteDatabase.OPEN_READWRITE |
                        SQLiteDatabase.CREATE_IF_NECESSARY);
        database = db;
        return;
    }

    /**
     * Returns null on every path, so success or failure shows only in the log; a failure leaves
     * whatever part of dbfile was already written.
     */
    public SQLiteDatabase copyDatabaseFromAssets(String dbfile, String dbAsset) {
        SQLiteDatabase db = null;

        try {
            File fileDir = new File(databaseDir);
            // create the database directory if missing
            if (!fileDir.exists()) {
                fileDir.mkdirs();
                Log.d("DBManager", "JSONManager[65] | path don't exist");
            }
            Log.d("DBManager", "JSONManager[65] | " +dbAsset+ " db don't exist");
            InputStream is = context.getAssets().open(dbAsset);
            // FileOutputStream truncates an existing file, so the asset always replaces the
            // previous contents of dbfile.
            FileOutputStream fos = new FileOutputStream(dbfile);
            byte[] buffer = new byte[bufferSize];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

            fos.close();
            is.close();
            return db;
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }
        return db;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
