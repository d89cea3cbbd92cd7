/*
 * Copies logcat lines that contain this process's id text into a single wt.log file, on a
 * background thread. getInstance keeps one shared recorder, whose constructor picks the output
 * directory and records the pid. startLogging launches at most one LogReaderThread, and
 * stopLogging asks it to stop. The thread reads plain logcat output, skips empty lines, and writes
 * each matching line indented by two spaces. When it ends, it releases the process, the reader and
 * the file.
 */
package app.squad;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatRecorder {

    public static LogcatRecorder instance = null;
    public LogReaderThread writer = null;
    public int pid;
    public static String logDir;

    public LogcatRecorder(Context context) {
        initLogDir(context);
        pid = android.os.Process.myPid();
    }

    public static LogcatRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatRecorder(context);
        }
        return instance;
    }

    public void initLogDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // When storage is mounted, the root of shared external storage is used, not an
            // app-specific folder.
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (logDir == null) {
            logDir = context.getFilesDir().getAbsolutePath();
        }

        //因为创建文件需要先创建路径，所以直接调用创建文件夹方法（如果文件夹已存在,创建不会覆盖并且返回false）
        File logDirFile = new File(logDir);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }

    }

    public void startLogging() {
        if (writer == null) {
            // The pid string becomes the thread's filter; for example, pid 1234 keeps every line
            // containing 1234 anywhere in its text.
            writer = new LogReaderThread(String.valueOf(pid), logDir);
            writer.start();
        }
    }

    public void stopLogging() {
        if (writer != null) {
            writer.stopWriting();
            writer = null;
        }
    }

    public class LogReaderThread extends Thread {
        public String filter;
        public BufferedReader reader = null;
        public volatile boolean running = true;
        public String command = null;
        public Process logcatProcess;
        public FileOutputStream outputStream = null;

        public LogReaderThread(String filterSpelc, String dir) {
            filter = filterSpelc;
            try {
                // The name is fixed and the file is opened without append, so each new thread
                // truncates the previous log.
                outputStream = new FileOutputStream(new File(dir, "wt" + ".log"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            command = "logcat";
        }

        public void stopWriting() {
            running = false;
        }

        @Override
        public void run() {
            // If the file could not be opened, the thread ends at once without starting logcat.
            if (outputStream == null) {
                return;
            }

            try {
                // Runs logcat directly with no shell, so no piping is involved.
                logcatProcess = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()), 1024);
                String line;

                // readLine blocks until a line arrives, so a stop request takes effect only at the
                // next line or at the end of the stream.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    if (outputStream != null && line.contains(filter)) {
                        outputStream.write(("  " + line + "\n").getBytes());
                    }
                }

            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                if (logcatProcess != null) {
                    logcatProcess.destroy();
                    logcatProcess = null;
                }

                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                    outputStream = null;
                }
            }
        }
    }

}
