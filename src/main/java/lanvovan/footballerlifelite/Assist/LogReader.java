/*
 * Writes a one-off diagnostic snapshot to a timestamped file under the app's external files
 * directory. readAndSaveLogs prepares the directory through init, builds the file name, then picks
 * one writer. readSystemLogs copies the /proc version, CPU and memory text when
 * /system/etc/event-log-tags exists, createPlaceholderLog writes an explanation when it does not,
 * and createErrorLog records an exception message. Each writer opens its own stream on the shared
 * path, so the chosen writer replaces any earlier content of that file.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogReader {
	private static final String TAG = "LogReader";
	/**
	 * Shared directory path, set only by init and only when external storage is mounted; otherwise
	 * it keeps whatever value it had before.
	 */
	private static String PATH_LOGCAT;
	
	public static void init(Context context) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			PATH_LOGCAT = context.getExternalFilesDir(null).getPath() + "/footballerlife";
			File file = new File(PATH_LOGCAT);
			if (!file.exists()) {
				// mkdirs also creates any missing parent directories; its result is not checked
				// here.
				file.mkdirs();
			}
		}
	}
	
	public static void readAndSaveLogs(Context context) {
		// 确保初始化日志目录
		init(context);
		
		// 创建日志文件路径
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		// The pattern yields names like wt<yyyy-MM-dd>_14-05-09.log; two calls within the same
		// second reuse one name, and the later write truncates the earlier file.
		String date = dateFormat.format(new Date());
		String logFileName = "wt" + date + ".log";
		String logFilePath = PATH_LOGCAT + "/" + logFileName;
		
		try {
			// 首先检查系统日志文件是否存在
			File systemLogFile = new File("/system/etc/event-log-tags");
			// This file only acts as the switch between the /proc dump and the placeholder; its
			// contents are never read.
			if (systemLogFile.exists()) {
				readSystemLogs(logFilePath);
			} else {
				// 如果无法读取系统日志，创建一个占位文件
				createPlaceholderLog(logFilePath);
			}
		} catch (Exception e) {
			// The writers below catch their own exceptions, so this branch only sees failures from
			// the path checks above, and it then overwrites the same file with the message.
			Log.e(TAG, "读取日志时发生错误", e);
			// 出错时写入错误信息到文件
			createErrorLog(logFilePath, e.getMessage());
		}
	}
	
	/**
	 * 尝试读取系统日志
	 */
	private static void readSystemLogs(String outputPath) {
		FileOutputStream out = null;
		try {
			// Opening a FileOutputStream on an existing path truncates that file.
			out = new FileOutputStream(outputPath);
			out.write("--- LogReader 开始 ---\n".getBytes());
			
			// 尝试读取系统信息文件
			readAndWriteFile(out, "/proc/version", "系统版本信息");
			readAndWriteFile(out, "/proc/cpuinfo", "CPU信息");
			readAndWriteFile(out, "/proc/meminfo", "内存信息");
			
			out.write("--- LogReader 结束 ---\n".getBytes());
		} catch (Exception e) {
			Log.e(TAG, "读取系统日志时发生错误", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "关闭文件流出错", e);
				}
			}
		}
	}
	
	/**
	 * 读取文件并写入到输出流
	 */
	private static void readAndWriteFile(FileOutputStream out, String filePath, String description) {
		try {
			File file = new File(filePath);
			// Checking existence and readability first means an inaccessible source yields one
			// note line instead of an exception.
			if (file.exists() && file.canRead()) {
				out.write(("=== " + description + " ===\n").getBytes());
				
				BufferedReader reader = new BufferedReader(new FileReader(file));
				String line;
				while ((line = reader.readLine()) != null) {
					out.write((line + "\n").getBytes());
				}
				reader.close();
				// out is left open because readSystemLogs owns it and closes it after all
				// sections.
				out.write("\n".getBytes());
			} else {
				out.write(("无法读取 " + description + " (" + filePath + ")\n").getBytes());
			}
		} catch (Exception e) {
			try {
				// The error is written into the output itself so the file shows which section
				// failed.
				out.write(("读取 " + description + " 时出错: " + e.getMessage() + "\n").getBytes());
			} catch (IOException ioException) {
				Log.e(TAG, "写入错误信息时出错", ioException);
			}
		}
	}
	
	/**
	 * 创建一个占位符日志文件，说明无法直接读取系统日志
	 */
	private static void createPlaceholderLog(String outputPath) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(outputPath);
			out.write("--- LogReader 占位符 ---\n".getBytes());
			out.write("无法直接读取系统日志\n".getBytes());
			out.write("设备可能受限于 SELinux 策略\n".getBytes());
			out.write("------------------------\n".getBytes());
		} catch (Exception e) {
			Log.e(TAG, "创建占位符日志时出错", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "关闭文件流出错", e);
				}
			}
		}
	}
	
	/**
	 * 创建一个错误日志文件，记录出错信息
	 */
	private static void createErrorLog(String outputPath, String errorMessage) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(outputPath);
			out.write("--- LogReader 错误 ---\n".getBytes());
			out.write(("错误信息: " + errorMessage + "\n").getBytes());
			out.write("----------------------\n".getBytes());
		} catch (Exception e) {
			Log.e(TAG, "创建错误日志时出错", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "关闭文件流出错", e);
				}
			}
		}
	}
}
