/*
 * Captures the device logcat stream on a background thread into a timestamped file under a
 * footballerlife folder. getInstance creates one shared helper, whose constructor picks the
 * directory and records the process id. startLogging launches at most one LogWriterThread, and
 * stopLogging asks it to stop and drops the reference. The thread runs logcat through a shell with
 * one tag filtered out and copies each non-empty line to the file. When it ends, it posts a toast
 * with the written line count to the main thread.
 */
package app.squad;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper {
    /**
     * The first context passed to getInstance is the one kept; contexts passed in later calls are
     * ignored.
     */
    public static LogcatHelper instance;
    public Context context;
    /**
     * Static, so every instance shares the directory chosen by the most recent initLogDir call.
     */
    public static String logDir;
    public int pid;
    public LogWriterThread writer = null;

    public LogcatHelper(Context context) {
        initLogDir(context);
        pid = android.os.Process.myPid();
    }

    public static LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public void initLogDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Uses the app-specific external files directory when external storage is mounted, and
            // the internal files directory otherwise.
            logDir = context.getExternalFilesDir(null).getPath() + "/footballerlife";
        } else {
            logDir = context.getFilesDir().getPath() + "/footballerlife";
        }

        File logDirFile = new File(logDir);
        // A failed mkdirs is only logged. The writer's constructor then fails to create its file
        // and clears running, so its run just starts and destroys logcat and reports 0 lines.
        if (!logDirFile.exists()) {
            boolean created = logDirFile.mkdirs();
            if (!created) {
                Log.e("LogcatHelper", "Failed to create log directory: " + logDir);
            }
        }
        // The context is kept for the toast that the writer thread posts from its finally block.
        this.context = context;
    }

    public void startLogging() {
        // Calling start while a writer already exists does nothing.
        if (writer == null) {
            writer = new LogWriterThread(String.valueOf(pid), logDir);
            writer.start();
        }
    }

    public void stopLogging() {
        if (writer != null) {
            // This only requests a stop. The thread sees the flag on its next loop check, which
            // waits for the next logcat line, so it may keep running until a line arrives.
            writer.stopWriting();
            writer = null;
        }
    }

    public class LogWriterThread extends Thread {
        public String pidText;
        public BufferedReader reader = null;
        /**
         * volatile, so the stop request made on the caller's thread is seen by the reading thread.
         */
        public volatile boolean running = true;
        public String command = null;
        public Process logcatProcess;
        public FileOutputStream outputStream = null;
        /**
         * Counts lines written to the file; it sets the flush interval and the count shown in the
         * final toast.
         */
        public int writtenLines = 0; // 记录写入的行数

        public LogWriterThread(String pid, String dir) {
            pidText = pid;
            // The timestamp has second resolution, so each start gets a new file unless two starts
            // fall in the same second, in which case the later one truncates the earlier file.
            String Sata = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new java.util.Date());
            try {
                outputStream = new FileOutputStream(new File(dir, "wt" + Sata + ".log"));
            } catch (FileNotFoundException e) {
                Log.e("LogcatHelper", "Failed to create log file in: " + dir, e);
                running = false;
            }
            // Filter the logcat stream
            command = "logcat | grep -v \"TapInitializer\"";
        }

        public void stopWriting() {
            running = false;
        }

        @Override
        public void run() {
            try {
                Log.d("LogcatHelper", "Starting logcat process with command: " + command);
                // Running through sh -c lets the pipe to grep work; a plain exec would pass the
                // pipe and grep to logcat as literal arguments.
                logcatProcess = Runtime.getRuntime().exec(new String[] {"sh", "-c", command});
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()), 1024);

                String line = null;
                int processedLines = 0;

                // readLine blocks until logcat emits a line or its stream ends, and null ends the
                // loop; the inner running check catches a stop that arrived while it was blocked.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }

                    if (line.length() == 0) {
                        continue;
                    }

                    // Skips lines carrying this class's own tag, so its progress messages are not
                    // written back into the file they report on.
                    if (line.contains("LogcatHelper")) {
                        continue; // Avoid noisy helper logs
                    }

                    if (outputStream != null) {
                        outputStream.write(("  " + line + "\n").getBytes());
                        writtenLines++;
                        if (writtenLines % 100 == 0) {
                            outputStream.flush();
                        }
                        processedLines++;
                        // A progress log every 1000 lines; it carries the LogcatHelper tag, so the
                        // filter above keeps it out of the file.
                        if (processedLines % 1000 == 0) {
                            Log.d("LogcatHelper", "Processed " + processedLines + " lines, written " + writtenLines + " lines");
                        }
                    }
                }

                if (outputStream != null) {
                    outputStream.flush();
                }
                Log.d("LogcatHelper", "Logcat process finished. Total lines processed: " + processedLines + ", written: " + writtenLines);
            } catch (IOException exception) {
                // On a read or write failure, the message is also appended to the file if the file
                // is still open.
                Log.e("LogcatHelper", "日志写入异常", exception);
                if (outputStream != null) {
                    try {
                        outputStream.write(("Error: " + exception.getMessage() + "\n").getBytes());
                        outputStream.flush();
                    } catch (IOException e) {
                        Log.e("LogcatHelper", "Failed to write error to file", e);
                    }
                }
                exception.printStackTrace();
            } finally {
                // This block runs however the loop ends. The toast is posted to the main looper
                // because Toast needs a looper thread. The logcat process is then destroyed and
                // the reader and file are closed, each in its own try, so one failure does not
                // skip the rest.
                Log.d("LogcatHelper", "日志写入完成，共写入 " + writtenLines + " 行");

                if (context != null) {
                    // Copies the count so the anonymous Runnable captures an effectively final
                    // value.
                    final int finalWrittenLines = writtenLines;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "日志写入完成，共写入 " + finalWrittenLines + " 行", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Log.e("LogcatHelper", "mContext为null，无法显示Toast");
                }
                if (logcatProcess != null) {
                    logcatProcess.destroy();
                    logcatProcess = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputStream = null;
                }
            }
        }
    }
}
