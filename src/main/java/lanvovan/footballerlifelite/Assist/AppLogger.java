/*
 * Writes timestamped log lines to a file under the app's external files directory and mirrors them
 * to Logcat. init sets the directory, and openNewLog closes any previous file and opens a new one
 * named after the current time. Every write goes through writeLog, which queues the work on one
 * background thread. The open stream and its name are static, so all callers share a single
 * current log file.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用日志记录工具类
 * 提供日志记录功能，支持异步写入文件
 */
public class AppLogger {
    private static final String TAG = "AppLogger";
    private static String LOG_DIR_PATH;
    private static String currentLogFileName;
    private static volatile FileOutputStream currentLogFileOut;
    /**
     * A single worker thread runs write tasks one at a time in the order they were queued, so
     * lines appear in call order.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();
    
    // 初始化日志目录
    public static void init(Context context) {
        // 检查外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // LOG_DIR_PATH is set only when external storage is mounted. openNewLog builds its
            // path from this value, so init must run first.
            LOG_DIR_PATH = context.getExternalFilesDir(null).getPath() + "/footballerlife";
            File logDir = new File(LOG_DIR_PATH);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
        }
    }
    
    // 打开新的日志文件
    public static void openNewLog() {
        // 关闭之前的日志文件
        closeLog();
        
        try {
            // 生成新的日志文件名
            DateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String timeString = mTimeFormat.format(new Date());
            // The name is "wt" followed by the time in yyyy-MM-dd_HH-mm-ss form and ".log". Each
            // open in a new second gets its own file, while a second open within the same second
            // reopens and overwrites that file.
            currentLogFileName = "wt" + timeString + ".log";
            
            // 创建日志文件
            String logFilePath = LOG_DIR_PATH + "/" + currentLogFileName;
            currentLogFileOut = new FileOutputStream(logFilePath);
            
            // 写入日志文件头
            writeLog("INFO", "AppLogger", "日志记录开始");
            writeLog("INFO", "AppLogger", "时间: " + timeString);
        } catch (Exception e) {
            Log.e(TAG, "打开日志文件失败", e);
        }
    }
    
    // 关闭当前日志文件
    public static void closeLog() {
        final FileOutputStream out = currentLogFileOut;
        if (out != null) {
            writeLog("INFO", "AppLogger", "日志记录结束");
            // Clearing the fields lets later writeLog calls see that no file is open and
            // drop their entries.
            currentLogFileOut = null;
            currentLogFileName = null;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(TAG, "关闭日志文件失败", e);
                    }
                }
            });
        }
    }
    
    // 写入日志到文件
    public static void writeLog(String level, String tag, String message) {
        final FileOutputStream out = currentLogFileOut;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The stream is taken when the entry is queued, so an entry is dropped whenever
                // no file is open at that moment and otherwise goes to the file open then.
                if (out == null) {
                    return;
                }
                
                try {
                    // 格式化日志消息
                    String timeString = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
                    // Each entry is one line of the form "HH:mm:ss.SSS LEVEL/tag: message".
                    String logEntry = String.format("%s %s/%s: %s\n", 
                            timeString, level, tag, message);
                    
                    // 写入文件
                    synchronized (AppLogger.class) {
                        // getBytes uses the platform default charset. Flushing after every entry
                        // pushes each line out to the file immediately.
                        out.write(logEntry.getBytes());
                        out.flush(); // 立即刷新到文件
                    }
                    
                    // 同时输出到系统日志
                    switch (level) {
                        case "DEBUG":
                            Log.d(tag, message);
                            break;
                        case "INFO":
                            Log.i(tag, message);
                            break;
                        case "WARN":
                            Log.w(tag, message);
                            break;
                        case "ERROR":
                            Log.e(tag, message);
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "写入日志失败", e);
                }
            }
        });
    }
    
    // 获取当前日志文件名
    public static String getCurrentLogFileName() {
        return currentLogFileName;
    }
    
    // 调试日志
    public static void d(String tag, String message) {
        writeLog("DEBUG", tag, message);
    }
    
    // 信息日志
    public static void i(String tag, String message) {
        writeLog("INFO", tag, message);
    }
    
    // 警告日志
    public static void w(String tag, String message) {
        writeLog("WARN", tag, message);
    }
    
    // 错误日志
    public static void e(String tag, String message) {
        writeLog("ERROR", tag, message);
    }
}
