/*
 * Prepares the app's on-device database folder and opens a SQLite database in it. openDatabase
 * first overwrites one database file with a bundled asset. It then makes a one-time working copy
 * of the awards XML, and only after that opens the requested database file. The handle stays in a
 * field until closeDatabase closes it. The static helpers copy files without overwriting the
 * target, and fileInitialize deletes the numbered main, player and event databases together with
 * their WAL files.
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
import java.nio.channels.FileChannel;

public class XMLManager {

    public XMLManager(Context context) {
        this.context = context;
    }

    public static final String PACKAGE_NAME = "lanvovan.footballerlifelite";
    /**
     * Built from the platform data directory; with the usual /data this gives
     * /data/data/lanvovan.footballerlifelite/databases, and every path the class builds is this
     * folder plus a file name.
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME + "/databases";
    public static final String MAIN_DB_NAME = "OD.png";
    public static final String FAKE_DB_NAME = "OD.png";

    public static final String EVENT_DB_NAME = "event.db";
    public static final String EVENT_DB_NAME_1 = "event1.db";
    public static final String EVENT_DB_NAME_1_WAL = "event1.db-wal";
    public static final String PLAYER_DB_NAME = "player.db";
    public static final String PLAYER_DB_NAME_1 = "player1.db";
    public static final String PLAYER_DB_NAME_1_WAL = "player1.db-wal";
    public static final String MAIN_DB_NAME_1 = "OD1.db";
    public static final String MAIN_DB_NAME_1_WAL = "OD1.db-wal";

    static String AWARDS = "Awards.xml";
    static String AWARDS_1 = "Awards1.xml";

    // private
    private SQLiteDatabase database;
    private Context context;
    /**
     * Chunk size for the asset copy; it bounds the memory used per read, not the size of the file.
     */
    private final int BUFFER_SIZE = 1024;
    public SQLiteDatabase getDatabase() {
        return database;
    }
    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * DB_NAME is the file that gets opened, and BASIC_DB_NAME is the file overwritten from the
     * asset named obscureName; the two may differ. CREATE_IF_NECESSARY means a missing DB_NAME
     * yields a new empty database rather than an error.
     */
    public void openDatabase(String DB_NAME, String BASIC_DB_NAME, String obscureName){
        System.out.println(DB_PATH + "/" + DB_NAME);
            // Runs on every call, so anything written to BASIC_DB_NAME since the last open is
            // replaced by the asset contents.
            refreshBasicDatabase(DB_PATH + "/" + BASIC_DB_NAME, obscureName);
            copyXMLs();
            this.database = SQLiteDatabase.openDatabase(DB_PATH + "/" + DB_NAME, null,
                    SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

        /**
         * Copies the asset unconditionally, and FileOutputStream truncates an existing target.
         * Read and write failures are logged and swallowed, and the method always returns null, so
         * callers cannot tell whether the copy succeeded.
         */
        public SQLiteDatabase refreshBasicDatabase(String basicDBFile, String obscureName) {
        try {
            File path = new File(DB_PATH);
            if (!path.exists()) {
                path.mkdirs();
                Log.d("DBManager", "XMLManager[67] | path don't exist");
            }

            Log.d("DBManager", "XMLManager[69] | " + obscureName + " db don't exist");
            //打开assets文件夹中的数据库，获得是一个输入流
            InputStream is = context.getAssets().open(obscureName);
            //在databases目录下创建目标数据库文件
            FileOutputStream fos = new FileOutputStream(basicDBFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;
            //将数据库文件中的数据读到缓存buffer中，然后写到新创建的文件中，即拷贝文件过程
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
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

    public static void copyXMLs() {
        File path = new File(DB_PATH);
        if (!path.exists()) {
            path.mkdirs();
            Log.d("DBManager", "XMLManager[100] | path don't exist");
        }
        // Awards1.xml is made from Awards.xml only once; after it exists, copyFile returns false
        // and leaves it untouched, so changes to the copy survive later opens.
        boolean awardXMLResult = copyFile(DB_PATH + "/" + AWARDS, DB_PATH + "/" + AWARDS_1);
        Log.d("DBManager", "copy awardXMLResult " + awardXMLResult);

    }

    /**
     * Returns true only when the whole transfer ran without an IOException. A null path or an
     * existing target returns false and changes nothing.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        boolean isCopyed = false;
        if (oldPath != null && newPath != null) {
            File file = new File(newPath);
            FileChannel inputChannel = null;
            FileChannel outputChannel = null;
            if (!file.exists()) {
                try {
                    // The empty target is created before the source is opened. If the source is
                    // missing, the transfer fails and this empty file is removed again, so a later
                    // call can retry the copy.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return false;
            }
            try {
                inputChannel = new FileInputStream(oldPath).getChannel();
                outputChannel = new FileOutputStream(file).getChannel();
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                isCopyed = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputChannel != null)
                        inputChannel.close();
                    if (outputChannel != null)
                        outputChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!isCopyed)
                    file.delete();
            }
        }
        return isCopyed;
    }


    /**
     * Needs openDatabase or setDatabase to have run first, since the field starts out null.
     */
    public void closeDatabase() {
        database.close();
    }

    /**
     * Only deletes; a deleted file comes back, empty, only when openDatabase is later asked to
     * open that name.
     */
    public static void fileInitialize() {
        deleteFiles(MAIN_DB_NAME_1);
        deleteFiles(MAIN_DB_NAME_1_WAL);
        deleteFiles(PLAYER_DB_NAME_1);
        deleteFiles(PLAYER_DB_NAME_1_WAL);
        deleteFiles(EVENT_DB_NAME_1);
        deleteFiles(EVENT_DB_NAME_1_WAL);
    }

    private static void deleteFiles(String dbName) {
        // Missing files are skipped. The result of delete is not checked, so the log line appears
        // even when deletion fails.
        File file = new File(DB_PATH + "/" + dbName);
        if (file.exists()) {
            file.delete();
            Log.d("DBManager", dbName + " delete");
        }
    }



}
