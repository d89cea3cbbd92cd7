/*
 * Manages the app's SQLite files in one databases directory. Each asset database is copied to a
 * base file, which is copied to a runtime file that is then opened; saving copies temp files back
 * over the runtime files. Version-1 runtime and temp names are paired by array index. Helpers
 * delete save files and compare a save with its asset by MD5.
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DBManager {
    public static final String PACKAGE_NAME = "lanvovan.footballerlifelite";
    /**
     * Built from "/data", then the data directory path, the package name and "databases"; the
     * value is fixed when the class loads.
     */
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + PACKAGE_NAME+ "/" +"databases";
    // 2.数据库文件的名称
    public static final String MAIN_DB_NAME = "OD.png";
    public static final String MAIN_DB_NAME_1 = "OD1.db";
    public static final String MAIN_DB_NAME_1_WAL = "OD1.db-wal";
    public static final String MAIN_DB_NAME_1_TEMP = "OD1temp.db";
    public static final String FAKE_DB_NAME="OD.png";                //虚拟文件名

    public static final String PLAYER_DB_NAME = "player.db";
    public static final String PLAYER_DB_NAME_1 = "player1.db";
    public static final String PLAYER_DB_NAME_1_WAL = "player1.db-wal";
    public static final String PLAYER_DB_NAME_1_TEMP = "player1temp.db";


    public static final String EVENT_DB_NAME = "event.db";
    public static final String EVENT_DB_NAME_1 = "event1.db";
    public static final String EVENT_DB_NAME_1_WAL = "event1.db-wal";
    public static final String EVENT_DB_NAME_1_TEMP = "event1temp.db";

    public static final String TEAM_DB_NAME = "team.png";
    public static final String TEAM_DB_NAME_1 = "team1.db";
    public static final String TEAM_DB_NAME_1_TEMP = "team1temp.db";

    /**
     * DB_1 and DB_1_TEMP must keep the same length and order, because saveDatabase pairs them by
     * index.
     */
    public static final String[] DB_1 = {MAIN_DB_NAME_1, PLAYER_DB_NAME_1,EVENT_DB_NAME_1, TEAM_DB_NAME_1};                  //版本1数据库文件数组
    public static final String[] DB_1_TEMP = {MAIN_DB_NAME_1_TEMP, PLAYER_DB_NAME_1_TEMP,EVENT_DB_NAME_1_TEMP, TEAM_DB_NAME_1_TEMP};     //版本1临时数据库文件数组

    // 3.SQLiteDatabase对象
    private SQLiteDatabase database;
    // 4.Context对象
    private Context context;
    // 5.定义的缓存大小
    private final int BUFFER_SIZE = 1024;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * 返回数据库
     *
     * @return database
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * 设置数据库
     */
    public void setDatabase(SQLiteDatabase database) {
         this.database = database;
    }

    /**
     * Order matters here. The base file is overwritten from the asset on every call and then
     * copied to the runtime file only when that file is absent. An existing save therefore
     * survives while its base is refreshed.
     */
    public void openDatabase(String DB_NAME,String BASIC_DB_NAME,String obscureName) {
        System.out.println(DB_PATH+ "/" + DB_NAME);
        File jhPath = new File(DB_PATH);
        //查看路径是否存在
        if (!jhPath.exists()) {
            //不存在就新建一个
            jhPath.mkdirs();
        }

        refreshBasicDatabase(DB_PATH+"/"+BASIC_DB_NAME,obscureName);

        //查看数据库文件是否存在
        copyDatabase(DB_NAME,BASIC_DB_NAME);

        // If no runtime file exists at this point, CREATE_IF_NECESSARY makes an empty database
        // instead of failing.
        this.database = SQLiteDatabase.openDatabase(DB_PATH + "/" + DB_NAME, null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
    /**
     * Unlike the public overload, this copies the asset only when the target file is missing, and
     * it returns null after logging any IO failure.
     */
    private SQLiteDatabase openDatabase(String dbfile,String obscureName) {

        try {
            File file = new File(DB_PATH);
            File datafile = new File(dbfile);
            if (!file.exists()) {   //存放普通数据库的文件夹
                file.mkdirs();
                Log.d("DBManager", "path don't exist");
            }
            if (!datafile.exists()) {   //从资产库导入数据库到文件夹
                Log.d("DBManager",obscureName+" db don't exist");
                InputStream is = this.context.getAssets().open(obscureName);
                FileOutputStream fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            //打开数据库
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbfile, null,
                    SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            return db;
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
     * Always overwrites basicDBFile with the asset named obscureName; failures are only logged,
     * and a file left part-written by a read or write error is deleted.
     */
    public void refreshBasicDatabase(String basicDBFile, String obscureName){
        try {
            File file = new File(DB_PATH);
            if (!file.exists()) {
                file.mkdirs();
                Log.d("DBManager", "DBManager[124] | path don't exist");
            }
            Log.d("DBManager",obscureName+" db don't exist");
            InputStream is = this.context.getAssets().open(obscureName);
            FileOutputStream fos = new FileOutputStream(basicDBFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;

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
            new File(basicDBFile).delete();
        }
    }

    /**
     * 复制基础数据库到运行时数据库
     */
    public static void copyDatabase(String DB_NAME, String FAKE_DB_NAME) {
        // The parameter FAKE_DB_NAME shadows the class constant, so the source is whatever base
        // name the caller passes.
        File path = new File(DB_PATH);
        if (!path.exists()) {
            path.mkdirs();}
        // copyFile refuses to overwrite, so the logged result is false whenever the runtime file
        // already exists.
        boolean MainDB=copyFile(DB_PATH+"/"+FAKE_DB_NAME, DB_PATH+"/"+DB_NAME);
        Log.d("DBManager","copy "+DB_NAME+" "+MainDB);

    }

    public static boolean copyFile(String src, String destPath) {
        // Returns false for a null path or an existing destination. Otherwise it first creates an
        // empty destination and then copies with a single transferTo call.
        if (src == null || destPath == null)
            return false;
        FileChannel in = null;
        FileChannel out = null;
        File dest = new File(destPath);
        if (!dest.exists()) {
            try {
                File parentDir = dest.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                // A failure here is only printed; the copy below still tries to open the
                // destination.
                dest.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            return false;

        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dest).getChannel();
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
            // Any read or write error yields false; the finally block closes whichever channels
            // were opened.
            return false;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static boolean copyFileNew(String srcPath, String destPath) {
        Path source = Paths.get(srcPath);
        Path destination = Paths.get(destPath);

        try {
            // 确保目标文件的父目录存在
            File destFile = destination.toFile();
            File parentDir = destFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // Unlike copyFile, this replaces an existing destination, which saving over runtime
            // files requires.
            Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            // 复制文件失败
            Log.e("DBManager", "文件复制失败", e);
            return false;
        }
    }

    public static void saveDatabase() {
        // 源路径和目标路径都是内部存储路径
        File path = new File(DB_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }

        // Each temp file replaces its matching runtime file; a failed copy is logged and the loop
        // moves on to the next pair.
        for (int i = 0; i < DB_1.length; i++) {
            String sourcePath = DB_PATH + "/" + DB_1_TEMP[i];
            String destPath = DB_PATH + "/" + DB_1[i];

            // 将文件从源路径复制到目标路径
            if(copyFileNew(sourcePath,destPath)){
                Log.d("DBManager","成功将 "+DB_1_TEMP[i]+" 写入到 "+DB_1[i]);
            }
            else{
                Log.e("DBManager","写入失败，可能是文件不存在或复制过程中出错");
            }
        }
    }
    //关闭数据库
    public void closeDatabase() {
        // Needs a prior openDatabase or setDatabase, because the field is null until then.
        this.database.close();
    }
    /**
     * Removes the four version-1 runtime files and then the four temp files; files that are
     * missing are skipped.
     */
    public static void fileInitialize() {
        deleteFiles(MAIN_DB_NAME_1);
        deleteFiles(PLAYER_DB_NAME_1);
        deleteFiles(EVENT_DB_NAME_1);
        deleteFiles(TEAM_DB_NAME_1);
        deleteTempFiles();          //删除临时文件
    }

    public static void deleteTempFiles() {
        deleteFiles(MAIN_DB_NAME_1_TEMP);
        deleteFiles(PLAYER_DB_NAME_1_TEMP);
        deleteFiles(EVENT_DB_NAME_1_TEMP);
        deleteFiles(TEAM_DB_NAME_1_TEMP);
    }
    private static void deleteFiles(String dbName) {
        File file2 = new File(DB_PATH + "/" + dbName);
        if (file2.exists()){
            // The delete result is not checked, so the log line is written whenever the file
            // existed.
            file2.delete();
            Log.d("DBManager",dbName+" delete");
        }
    }

    /**
     * 检查存档数据库文件是否与资产目录中的初始文件相同
     *
     * @param context 应用程序的上下文
     * @param dbName  要比较的数据库文件名称
     * @return 如果文件相同，返回 true；否则返回 false
     */
    public static boolean isDatabaseSameAsAsset(Context context, String dbName) {
        try {
            // 获取存档数据库文件的路径
            String currentDbPath = DB_PATH + "/" + dbName;
            File currentDbFile = new File(currentDbPath);

            // 如果存档文件不存在，则返回 false
            if (!currentDbFile.exists()) {
                return false;
            }

            // 获取资产目录中对应文件的输入流
            String name=dbName;
            // Save names map to their asset names: player1.db to player.db, event1.db to event.db
            // and OD1.db to FAKE_DB_NAME. Any other name is opened as given.
            if(dbName.equals(PLAYER_DB_NAME_1)){
                name=PLAYER_DB_NAME;
            }else if(dbName.equals(EVENT_DB_NAME_1)){
                name=EVENT_DB_NAME;
            }else if(dbName.equals(MAIN_DB_NAME_1)){
                name=FAKE_DB_NAME;
            }else if(dbName.equals(TEAM_DB_NAME_1)){
                name=TEAM_DB_NAME;
            }
            InputStream assetDbStream = context.getAssets().open(name);

            // 计算存档数据库文件的MD5哈希值
            String currentDbMD5 = calculateMD5(currentDbFile);

            // 读取资产中数据库文件的内容，并保存到临时文件中
            File tempAssetDbFile = File.createTempFile("asset_", ".db", context.getCacheDir());
            // The asset is written to a temp file in the cache directory so both sides can be
            // hashed by calculateMD5; the temp file is deleted after hashing. A null save hash
            // makes the result false.
            FileOutputStream tempFos = new FileOutputStream(tempAssetDbFile);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = assetDbStream.read(buffer)) != -1) {
                tempFos.write(buffer, 0, bytesRead);
            }
            tempFos.close();
            assetDbStream.close();

            // 计算临时文件中初始数据库文件的MD5哈希值
            String assetDbMD5 = calculateMD5(tempAssetDbFile);

            // 删除临时文件
            tempAssetDbFile.delete();

            // 比较两个数据库文件的MD5哈希值
            return currentDbMD5 != null && currentDbMD5.equals(assetDbMD5);
        } catch (Exception e) {
            // Any exception, including a missing asset, is logged and treated as not equal.
            Log.e("DBManager", "存档等于初始数据库", e);
            return false;
        }
    }

    /**
     * 计算文件的MD5哈希值
     *
     * @param file 要计算哈希值的文件
     * @return 文件的MD5哈希值
     */
    private static String calculateMD5(File file) {
        try {
            // Feeds the file to the digest in 1 KB blocks and writes each byte as two lowercase
            // hex digits, giving 32 characters; it returns null on IO or algorithm errors.
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                md.update(buffer, 0, bytesRead);
            }
            fis.close();
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e("DBManager", "计算MD5时出错", e);
            return null;
        }
    }
}
