/*
 * Writes a timestamped diagnostic text file into a folder under the app's external files
 * directory. dumpSystemLog first calls initLogDirectory to set the static logDir, then builds the
 * path "wt<timestamp>.log". It then picks one writer: writeSystemLog if /system/etc/event-log-tags
 * exists, otherwise writePlaceholderLog, and writeErrorReport if choosing or writing throws.
 * writeSystemLog passes one open stream through appendFileContents for each /proc section. Each
 * writer opens and closes its own stream and sends failures only to the Android log under TAG.
 */
package app.squad;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiagnosticLog {
    public static final String TAG = "LogReader";
    /**
     * Set only by initLogDirectory, and only when external storage is mounted; dumpSystemLog reads
     * it right after that call to build the output path.
     */
    public static String logDir;

	public static void writeErrorReport(String path, String e) {
		FileOutputStream out = null;
		try {
			// FileOutputStream(path) truncates an existing file, so the error report replaces
			// anything already written at the same path.
			out = new FileOutputStream(path);
			out.write("--- LogReader 错误 ---\n".getBytes());
			out.write(("错误信息: " + e + "\n").getBytes());
			out.write("----------------------\n".getBytes());
		} catch (Exception ex) {
			Log.e(TAG, "创建错误日志时出错", ex);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(TAG, "关闭文件流出错", ex);
				}
			}
		}
	}

	public static void writePlaceholderLog(String path) {
		FileOutputStream out = null;
		try {
			// Truncates any existing file at path, just as writeErrorReport does.
			out = new FileOutputStream(path);
			out.write("--- LogReader 占位符 ---\n".getBytes());
			out.write("无法直接读取系统日志\n".getBytes());
			out.write("设备可能受限于 SELinux 策略\n".getBytes());
			out.write("------------------------\n".getBytes());
		} catch (Exception ex) {
			Log.e(TAG, "创建占位符日志时出错", ex);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(TAG, "关闭文件流出错", ex);
				}
			}
		}
	}

	public static void initLogDirectory(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Also rebuilt on every call, so logDir follows the current context's external files
			// directory.
			logDir = context.getExternalFilesDir(null).getPath() + "/footballerlife";
            File dir = new File(logDir);
            if (!dir.exists())
                dir.mkdirs();
        }
    }

	public static void dumpSystemLog(Context context) {
		initLogDirectory(context);

        // The timestamp has second resolution, so two dumps within the same second get the same
        // name and the later one overwrites the earlier.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        String fileName = "wt" + timestamp + ".log";
        final String fullPath = logDir + "/" + fileName;

        try {
			// Only the existence of this file decides between the real dump and the placeholder;
			// its contents are never read.
			File systemLogFile = new File("/system/etc/event-log-tags");
			if (systemLogFile.exists()) {
                writeSystemLog(fullPath);
            } else {
                writePlaceholderLog(fullPath);
            }
		} catch (Exception e) {
            Log.e(TAG, "读取日志时发生错误", e);
            // getMessage() can be null, which string concatenation writes as "null".
            writeErrorReport(fullPath, e.getMessage());
		}
	}

	/**
	 * Appends to a stream the caller owns and does not close it; every outcome writes either the
	 * section, an unreadable notice or an error line.
	 */
	public static void appendFileContents(FileOutputStream out, String path, String title) {
        try {
            File file = new File(path);
            if (file.exists() && file.canRead()) {
                out.write(("=== " + title + " ===\n").getBytes());
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String l;
                while ((l = reader.readLine()) != null)
                    out.write((l + "\n").getBytes());
                reader.close();
                out.write("\n".getBytes());
                // Returning here skips the "cannot read" line written below for missing or
                // unreadable files.
                return;
            }
            out.write(("无法读取 " + title + " (" + path + ")\n").getBytes());
        } catch (Exception e) {
			// Nested try because the failure may come from out itself, and writing the error line
			// then fails too.
			try {
                out.write(("读取 " + title + " 时出错: " + e.getMessage() + "\n").getBytes());
			} catch (IOException ex) {
				Log.e(TAG, "写入错误信息时出错", ex);
			}
		}
	}

	public static void writeSystemLog(String fullPath) {
		FileOutputStream out = null;
		try {
            out = new FileOutputStream(fullPath);
			out.write("--- LogReader 开始 ---\n".getBytes());
			// Sections are written in a fixed order between the start and end markers.
			appendFileContents(out, "/proc/version", "系统版本信息");
            appendFileContents(out, "/proc/cpuinfo", "CPU信息");
            appendFileContents(out, "/proc/meminfo", "内存信息");
            out.write("--- LogReader 结束 ---\n".getBytes());
		} catch (Exception e) {
            Log.e(TAG, "读取系统日志时发生错误", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(TAG, "关闭文件流出错", ex);
				}
			}
		}
	}

}
