/*
 * Writes timestamped log lines to a file under the app's external files directory and mirrors them
 * to Logcat. init sets logDir. startNewLog closes any open file, then opens a new one named from
 * the current time. log queues each line on a single-thread executor, so lines reach the file in
 * call order without blocking the caller. close queues an end marker, waits for the queue to
 * drain, then closes the stream; a line whose task runs while no stream is open is dropped.
 */
package app.squad;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppLogger {
    public static final String TAG = "AppLogger";
    public static String logDir;
    /**
     * Shared by every queued task; null means no file is open, and that is checked when a task
     * runs, not when it is queued.
     */
    public static FileOutputStream logStream;
    /**
     * One worker thread, so queued tasks run one at a time in submission order; close relies on
     * this to drain pending writes.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static String logFileName;

    public static FileOutputStream getLogStream() {
        return logStream;
    }

    // 初始化日志系统
    public static void init(Context context) {
        // 获取存储目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // logDir is only set when external storage is mounted; startNewLog builds its file
            // path from it, so init has to run first.
            logDir = context.getExternalFilesDir(null).getPath() + "/footballerlife";
            // 确保目录存在
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    // 开始新的日志记录
    public static void startNewLog() {
        // 关闭现有的日志文件（如果有）
        close();

        try {
            // 创建新的日志文件
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String timestamp = sdf.format(new Date());
            // The name is "wt", then the timestamp in yyyy-MM-dd_HH-mm-ss form, then ".log";
            // getLogFileName returns it until close clears it.
            logFileName = "wt" + timestamp + ".log";
            String logFilePath = logDir + "/" + logFileName;
            logStream = new FileOutputStream(logFilePath);

            // 写入开始标记
            log("INFO", TAG, "日志记录开始");
            log("INFO", TAG, "时间: " + timestamp);
        } catch (Exception e) {
            Log.e(TAG, "打开日志文件失败", e);
        }
    }

    // 关闭日志记录
    public static void close() {
        if (logStream != null) {
            try {
                // Queued before the wait below, so the end marker is written while the stream is
                // still open.
                log("INFO", TAG, "日志记录结束");
                // 等待已排队的日志写完再关闭文件
                try {
                    // The empty task can only finish after every earlier queued write, so get()
                    // blocks until pending lines are written; if interrupted, the stream is still
                    // closed.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).get();
                } catch (InterruptedException | ExecutionException e) {
                    Log.e(TAG, "关闭日志文件失败", e);
                }
                logStream.close();
                logStream = null;
                logFileName = null;
            } catch (IOException e) {
                Log.e(TAG, "关闭日志文件失败", e);
            }
        }
    }

    // 获取当前日志文件名
    public static String getLogFileName() {
        return logFileName;
    }

    // 异步写入日志
    public static void log(final String level, final String tag, final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, so a line queued before startNewLog or after close
                // is skipped.
                if (getLogStream() == null) return;

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
                    String timestamp = sdf.format(new Date());
                    // Each line reads HH:mm:ss.SSS LEVEL/tag: message and ends with a newline.
                    String logMessage = String.format("%s %s/%s: %s\n",
                            timestamp, level, tag, message);

                    synchronized (AppLogger.class) {
                        logStream.write(logMessage.getBytes());
                        logStream.flush();
                    }

                    // Only these four level strings reach Logcat; any other level is written to
                    // the file alone.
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

    // 调试级别日志
    public static void debug(String tag, String message) {
        log("DEBUG", tag, message);
    }

    // 信息级别日志
    public static void info(String tag, String message) {
        log("INFO", tag, message);
    }

    // 警告级别日志
    public static void warn(String tag, String message) {
        log("WARN", tag, message);
    }

    // 错误级别日志
    public static void error(String tag, String message) {
        log("ERROR", tag, message);
    }
}
