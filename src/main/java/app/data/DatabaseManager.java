/*
 * Copies the bundled SQLite databases from the app's assets into the app's databases directory,
 * and keeps an untouched temp copy of each next to its working file. initDatabase copies an asset
 * to its temp name, copies that temp to the working name only when no working file exists yet, and
 * opens the working file into the shared database field. restoreDatabases later overwrites every
 * working file with its temp copy. isSameAsAsset tells whether a working file still matches its
 * asset by comparing MD5 digests. Every path is built from the static databasesPath, so the static
 * helpers work without an instance.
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
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DatabaseManager {
    /**
     * Set by initDatabase or setDatabase; getDatabase and close use it as is, so one of those
     * calls must come first.
     */
    public SQLiteDatabase database;
    public Context context;
    /**
     * copyFromAssets reads and writes in chunks of this many bytes.
     */
    public final int bufferSize = 1024;

    // 包名
    public static final String packageName = "lanvovan.footballerlifelite";

    // 集中存储数据库路径
    public static final String databasesPath="/data"+ Environment.getDataDirectory().getAbsolutePath()+"/"+packageName+"/databases";

    // 数据库名称
    public static final String odAssetName = "OD.png";
    /**
     * odAssetName and odAssetDatabase both hold this asset name. isSameAsAsset maps working names
     * back to asset names with its own string literals rather than these constants, so renaming an
     * asset means changing both places.
     */
    public static final String odAssetDatabase = "OD.png";
    /**
     * Working database name. Its temp counterpart is odTempDatabase, and the same working, temp
     * and asset triple repeats for team, player and event below.
     */
    public static final String odDatabase = "OD1.db";
    /**
     * Name of the write-ahead log file that SQLite keeps beside the working database when it runs
     * in WAL mode.
     */
    public static final String odDatabaseWal = odDatabase +"-wal";
    public static final String odTempDatabase = "OD1temp.db";
    public static final String teamAssetDatabase = "team.png";
    public static final String teamDatabase = "team1.db";
    public static final String teamDatabaseWal = teamDatabase +"-wal";
    public static final String teamTempDatabase = "team1temp.db";
    public static final String playerAssetDatabase = "player.db";
    public static final String playerDatabase = "player1.db";
    public static final String playerDatabaseWal = playerDatabase +"-wal";
    public static final String playerTempDatabase = "player1temp.db";
    public static final String eventAssetDatabase = "event.db";
    public static final String eventDatabase = "event1.db";
    public static final String eventDatabaseWal = eventDatabase +"-wal";
    public static final String eventTempDatabase = "event1temp.db";

    // 所有数据库名称列表
    public static final String[] databaseNames = {
        odDatabase,
        playerDatabase,
        eventDatabase,
        teamDatabase
    };

    // 所有临时数据库名称列表
    public static final String[] tempDatabaseNames = {
        odTempDatabase,
        playerTempDatabase,
        eventTempDatabase,
        teamTempDatabase
    };

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the 16-byte digest as 32
     * lowercase hex characters, or null when the file cannot be read.
     */
    public static String computeFileMd5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            fis.close();
            byte[] md5Bytes = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : md5Bytes) {
                // %02x pads each byte to two digits and formats a negative byte as unsigned, so
                // byte -1 becomes "ff" and byte 10 becomes "0a".
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e("DBManager", "计算MD5时出错", e);
            // In isSameAsAsset a null digest from either file makes the comparison come out as not
            // identical.
            return null;
        }
    }




    /**
     * Keeps the context used to open assets; the static helpers need no instance.
     */
    public DatabaseManager(Context context) {
        this.context = context;
    }

    //初始化数据库：把数据库从工程的assets目录里拷贝到app的databases目录下
    public void initDatabase(String dbName,String tmpFileName,String dbAssetName){
        System.out.println(databasesPath+"/"+dbName);
        // Creates the databases directory on first run so the asset copy has somewhere to write.
        File file = new File(databasesPath);
        if(!file.exists()){
            file.mkdirs();
        }
        // Always rewrites the temp file from the asset, so it matches the shipped asset even when
        // a saved working database exists. The next step copies the temp to dbName only when
        // dbName is missing. The open then uses CREATE_IF_NECESSARY, so if both copies are absent
        // an empty database is opened.
        copyFromAssets(databasesPath+"/"+tmpFileName,dbAssetName);
        // 由临时文件复制出数据库（数据库已存在时不覆盖）
        copyDatabaseFromData(dbName,tmpFileName);
        //打开app的databases目录下的数据库
        database = SQLiteDatabase.openDatabase(databasesPath+"/"+dbName,null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }



    /**
     * 在data/databases目录内把from复制为to（to已存在时不复制）
     */
    public static void copyDatabaseFromData(String to, String from) {
        // Argument order is target first, then source, the reverse of copyFile; both are plain
        // file names resolved inside databasesPath.
        File file = new File(databasesPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String dbPath = databasesPath+"/" + from;
        String dataDbPath = databasesPath+"/" + to;
        // copyFile returns false without copying when the target already exists, which is how an
        // existing saved database survives initDatabase.
        boolean isCopied = copyFile(dbPath,dataDbPath);
        Log.d("DBManager","copy "+to+" "+isCopied);
    }



    /**
     * 复制文件，目标文件已存在时不复制
     */
    public static boolean copyFile(String from, String to) {
        // Stays false for null arguments or an existing target; it becomes true only after the
        // channel transfer finishes without an IOException.
        boolean result = false;
        if (from != null && to != null) {
            // 判断目标位置是否存在该文件，存在不对文件进行覆盖复制
            File toFile = new File(to);
            if (!toFile.exists()) {
                // 如果父目录不存在，需要先创建
                try {
                    // Parent directories and an empty target are created first. Failures here are
                    // only printed, and the copy below still runs.
                    File parentDir = toFile.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    // 创建目标文件
                    toFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                FileChannel fromChannel = null;
                FileChannel toChannel = null;
                try {
                    fromChannel = new FileInputStream(from).getChannel();
                    toChannel = new FileOutputStream(to).getChannel();
                    // Transfers fromChannel.size() bytes, starting at offset 0, into the target.
                    fromChannel.transferTo(0, fromChannel.size(), toChannel);


                } catch (IOException e) {
                    e.printStackTrace();
                    // The target is closed before being deleted so no partial copy is left behind.
                    // Setting toChannel to null keeps the finally block from closing it a second
                    // time.
                    try {
                        if (toChannel != null) {
                            toChannel.close();
                            toChannel = null;
                        }
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    toFile.delete();
                    // The finally block still runs after this return and closes fromChannel.
                    return false;
                } finally {
                    try {
                        if (fromChannel != null) {
                            fromChannel.close();
                        }
                        if (toChannel != null) {
                            toChannel.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * 写入文件，如果文件存在，则进行覆盖处理
     *
     * @param from 源文件
     * @param to   目标文件
     * @return 是否写入完成
     */
    public static boolean copyFileReplacing(String from, String to) {
        // Unlike copyFile, this overwrites an existing target through REPLACE_EXISTING. Parent
        // directories are created first, and any IOException, including a missing source, yields
        // false.
        Path fromFile = Paths.get(from);
        Path toFile = Paths.get(to);
        try {
            File destinationDir = toFile.toFile().getParentFile();
            if (destinationDir != null && !destinationDir.exists()) {
                destinationDir.mkdirs();
            }
            Files.copy(fromFile, toFile, StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Log.e("DBManager", "文件复制失败", e);
            return false;
        }
    }

    /**
     * 删除databases目录下的数据库文件
     *
     * @param dbFileName 数据库文件名
     */
    public static void deleteDatabase(String dbFileName) {
        // 文件路径
        String saveFilePath = databasesPath;
        // Does nothing when the file is absent, so repeated calls or names that were never created
        // simply return.
        File saveFile = new File(saveFilePath + "/" + dbFileName);
        if (saveFile.exists()) {
            saveFile.delete();
            Log.d("DBManager", dbFileName+" delete");
        }
    }

    /** 删除Temp数据库 */
    public static void deleteTempDatabases() {
        // Removes the four temp copies. After this, restoreDatabases has nothing to copy from
        // until initDatabase writes them again.
        deleteDatabase(odTempDatabase);
        deleteDatabase(playerTempDatabase);
        deleteDatabase(eventTempDatabase);
        deleteDatabase(teamTempDatabase);
    }

    /** 删除数据库 */
    public static void deleteDatabases() {
        // Deletes the four working files first and then the temp copies, leaving none of the eight
        // names in databasesPath.
        deleteDatabase(odDatabase);
        deleteDatabase(playerDatabase);
        deleteDatabase(eventDatabase);
        deleteDatabase(teamDatabase);
        deleteTempDatabases();
    }

    /**
     * 检查data下指定数据库是否与原始数据库一致（检查asset中的）
     * @return true:数据库一致；false:数据库不一致，不存在或被修改
     */
    public static boolean isSameAsAsset(Context context, String fileName) {
        boolean identical = false;
        InputStream assetsStream = null;
        FileOutputStream fileOutputStream = null;
        File tempFile;
        try {

            // 1. 获取当前数据库的完整路径
            String currentDbPath = DatabaseManager.databasesPath + "/" + fileName;
            File currentDbFile = new File(currentDbPath);

            Log.d("DBManager", "检查数据库：" + fileName);
            Log.d("DBManager", "当前数据库路径：" + currentDbPath);
            Log.d("DBManager", "数据库文件存在：" + currentDbFile.exists());
            // A missing working file returns false before any asset is opened.
            if (!currentDbFile.exists()) {
                Log.e("DBManager", "数据库文件不存在：" + currentDbPath);
                return false;
            }

            // 2. 获取这个数据库在assets中的原始版本路径
            String assetDbName;
            // Maps each working name to its asset name, for example "player1.db" to "player.db".
            // Any other name is looked up in assets unchanged.
            if (fileName.equals(playerDatabase)) {
                assetDbName = "player.db";
                Log.d("DBManager", "映射 assets 数据库：player.db");
            } else if (fileName.equals(eventDatabase)) {
                assetDbName = "event.db";
                Log.d("DBManager", "映射 assets 数据库：event.db");
            } else if (fileName.equals(teamDatabase)) {
                assetDbName = "team.png";
                Log.d("DBManager", "映射 assets 数据库：team.png");
            } else if (fileName.equals(odDatabase)) {
                assetDbName = "OD.png";
                Log.d("DBManager", "映射 assets 数据库：OD.png");
            } else {
                assetDbName = fileName;
                Log.d("DBManager", "映射 assets 数据库：" + fileName);
            }

            assetsStream = context.getAssets().open(assetDbName);
            String currentMd5 = computeFileMd5(currentDbFile);
            Log.d("DBManager", "当前数据库 MD5: " + currentMd5);


            // 4. 创建一个临时文件来存储assets中的数据库
            tempFile = File.createTempFile("asset_", ".db", context.getCacheDir());

            // 写入assets数据库到临时文件
            fileOutputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetsStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.close();
            assetsStream.close();

            // 5. 计算临时assets库的MD5
            String assetMd5 = computeFileMd5(tempFile);
            Log.d("DBManager", "assets 数据库 MD5: " + assetMd5);

            // 6. 清理临时文件
            tempFile.delete();

            // 7. 比较MD5
            identical = currentMd5 != null && currentMd5.equals(assetMd5);
            Log.d("DBManager", "数据库是否相同：" + identical);
            Log.d("DBManager", "=====================================");

            return identical;

        } catch (Exception e) {
            // Any failure, including a missing asset, is logged and reported as not identical.
            Log.e("DBManager", "存档等于初始数据库", e);
            return false;
        }

    }


    /**
     * 用临时数据库覆盖databases目录下对应的数据库
     */
    public static void restoreDatabases() {
        File file = new File(databasesPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // 遍历所有数据库进行复制
        for (int i = 0; i < databaseNames.length; i++) {
            // databaseNames and tempDatabaseNames are parallel arrays, so index i pairs
            // odTempDatabase with odDatabase, and so on; their orders must stay matched. Each pair
            // is copied on its own, so one failed pair does not stop the rest.
            String fromPath = databasesPath + "/" + tempDatabaseNames[i];
            String toPath = databasesPath + "/" + databaseNames[i];


            // Overwrites the working file even when it exists, resetting it to the temp copy that
            // initDatabase last wrote from assets.
            boolean result = copyFileReplacing(fromPath, toPath);
            if (result) {
                Log.d("DBManager", "成功将 " + tempDatabaseNames[i] + " 写入到 " + databaseNames[i]);
            } else {
                Log.e("DBManager", "写入失败，可能是文件不存在或复制过程中出错");
            }
        }
    }



    /**
     * Throws a NullPointerException if database was never set.
     */
    public void close() {
        database.close();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    //将数据库从app的assets目录中拷贝到app应用的数据库存储目录data/dababases里面
    public void copyFromAssets(String tempDbPath, String dbAssetName){
        InputStream inputStream;
        FileOutputStream fileOutputStream;
        try {
            File file = new File(databasesPath);
            if(!file.exists()){
                file.mkdirs();
                Log.d("DBManager","DBManager[124] | path don't exist");
            }

            Log.d("DBManager", "从 assets/" + dbAssetName + " 复制到 " + tempDbPath);
            inputStream = context.getAssets().open(dbAssetName);
            // FileOutputStream truncates an existing file, so each call replaces the temp copy in
            // full.
            fileOutputStream = new FileOutputStream(tempDbPath);
            byte[] buffer = new byte[bufferSize];
            int count;
            // With a non-empty buffer, read returns -1 at end of stream and never 0, so the > 0
            // test ends the loop only when the input is used up.
            while((count = inputStream.read(buffer)) > 0){
                fileOutputStream.write(buffer,0,count);
            }
            fileOutputStream.close();
            inputStream.close();
            Log.d("DBManager", "✅ 复制完成: " + tempDbPath);
        } catch (FileNotFoundException e) {
            Log.e("Database","File not found: " + dbAssetName, e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database","IO exception", e);
            e.printStackTrace();
            // A failed copy deletes the partial temp so copyFile will not later copy a truncated
            // database. The FileNotFoundException branch above leaves tempDbPath as it was.
            new File(tempDbPath).delete();
        }
    }

    /**
     * Copies the asset straight to dbLocPath, with no temp copy, only when dbLocPath is missing,
     * then opens it. Returns null when an IOException occurs before the open.
     */
    public final SQLiteDatabase openDatabaseFile(String dbLocPath, String dbSourcePath){
        SQLiteDatabase db = null;
        try {
            File fileDir = new File(databasesPath);
            File file = new File(dbLocPath);
            if(!fileDir.exists()){
                fileDir.mkdirs();//创建databases目录
                Log.d("DBManager","path don't exist");
            }
            if(!file.exists()){
                Log.d("DBManager", dbSourcePath+" db don't exist");
                InputStream inputStream = context.getAssets().open(dbSourcePath);
                FileOutputStream fileOutputStream = new FileOutputStream(dbLocPath);
                byte[] buffer = new byte[1024];
                int count;
                while((count = inputStream.read(buffer)) > 0){
                    fileOutputStream.write(buffer,0,count);
                }
                fileOutputStream.close();
                inputStream.close();
            }
            db = SQLiteDatabase.openDatabase(dbLocPath,null,
                    SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (FileNotFoundException e) {
            Log.e("Database","File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database","IO exception");
            e.printStackTrace();
        }
        return db;
    }


}
