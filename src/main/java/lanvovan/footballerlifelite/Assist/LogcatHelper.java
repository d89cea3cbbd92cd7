/*
 * Streams the device log into a timestamped file on a background thread. getInstance builds one
 * shared helper, and its init picks the storage directory. start launches a LogDumper thread that
 * runs the log command, filters lines and writes them, and stop asks that thread to end. On exit
 * the thread shows a Toast with the written count through the main looper and releases the
 * process, reader and file. Calls go getInstance, then start, then stop; a start after stop opens
 * a new file.
 */
package lanvovan.footballerlifelite.Assist;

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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatHelper {
	private static LogcatHelper INSTANCE = null;
	/**
	 * Static, so it is shared by every instance and overwritten by each init call.
	 */
	private static String PATH_LOGCAT;
	private Context mContext;
	private LogDumper mLogDumper = null;
	private int mPId;

	/**
	 * 初始化目录
	 *
	 */
	public void init(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 优先保存到SD卡中
			// 使用应用专属目录
			PATH_LOGCAT = context.getExternalFilesDir(null).getPath() + "/footballerlife";

		} else{// 如果SD卡不存在或无法使用，则保存到应用的files目录中
			// Internal files directory, used when external storage is not mounted.
			PATH_LOGCAT = context.getFilesDir().getPath() + "/footballerlife";
		}
		
		File file = new File(PATH_LOGCAT);
		if (!file.exists()) {
			boolean created = file.mkdirs();
			if (!created) {
				// 创建目录失败时记录错误
				Log.e("LogcatHelper", "Failed to create log directory: " + PATH_LOGCAT);
			}
		}
		
		mContext = context;
	}

	private LogcatHelper(Context context) {
		init(context);
		mPId = android.os.Process.myPid();
	}

	/**
	 * The first caller's context is kept; later contexts are ignored because the existing instance
	 * is returned.
	 */
	public static LogcatHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new LogcatHelper(context);
		}
		return INSTANCE;
	}
	
	public void start() {
		// Guarding on mLogDumper makes repeated start calls a no-op while a dumper is active.
		if (mLogDumper == null) {
			mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
			mLogDumper.start();
		}
	}
	
	public void stop() {
		if (mLogDumper != null) {
			mLogDumper.stopLogs();
			// Dropping the reference lets the next start create a fresh thread and file, while the
			// old thread finishes on its own.
			mLogDumper = null;
		}
	}

	private class LogDumper extends Thread {

		private Process logcatProc;
		private BufferedReader mReader = null;
		private volatile boolean mRunning = true;
		String cmds = null;
		private String mPID;
		private FileOutputStream out = null;
		private int lineCount = 0; // 行计数器

		public LogDumper(String pid, String dir) {
			mPID = pid;
			
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			String date = dateFormat.format(new Date());
			
			try {
				// If the file cannot be opened, out stays null and run ends at once.
				out = new FileOutputStream(new File(dir, "wt" + date
						+ ".log"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				mRunning = false;
			}

			cmds = "logcat | grep -v \"TapInitializer\"";
			
		}

		public void stopLogs() {
			mRunning = false;
		}

		@Override
		public void run() {
			// 使用Runtime.exec执行logcat命令
			try {
				// 执行logcat命令
				Log.d("LogcatHelper", "Starting logcat process with command: " + cmds);
				logcatProc = Runtime.getRuntime().exec(new String[] {"sh", "-c", cmds});
				mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
				String line = null;
				int linesProcessed = 0;
				// mRunning is tested on both sides of readLine, so a stop request takes effect
				// only once the next line arrives or the stream ends.
				while (mRunning && (line = mReader.readLine()) != null && mRunning) {
					if (line.length() == 0) {
						continue;
					}
					// 过滤掉包含LogcatHelper的行，避免日志递归
					if (line.contains("LogcatHelper")) {
						continue;
					}
					if (out != null) {
						out.write(("  " + line + "\n").getBytes());
						lineCount++;
						
						// 每写入100行强制刷新一次缓冲区，确保数据写入文件
						if (lineCount % 100 == 0) {
							out.flush();
						}
						
						// 每处理1000行输出一次进度信息
						linesProcessed++;
						// linesProcessed grows only for written lines, so here it always equals
						// lineCount.
						if (linesProcessed % 1000 == 0) {
							Log.d("LogcatHelper", "Processed " + linesProcessed + " lines, written " + lineCount + " lines");
						}
					}

				}

				if (out != null) {
					out.flush(); // 最后一次刷新确保所有数据都写入文件
				}
				Log.d("LogcatHelper", "Logcat process finished. Total lines processed: " + linesProcessed + ", written: " + lineCount);

			} catch (IOException e1) {
				Log.e("LogcatHelper", "日志写入异常", e1);
				// 记录异常到文件
				if (out != null) {
					try {
						out.write(("Error: " + e1.getMessage() + "\n").getBytes());
						out.flush();
					} catch (IOException e) {
						Log.e("LogcatHelper", "Failed to write error to file", e);
					}
				}
				e1.printStackTrace();

			} finally {
				Log.d("LogcatHelper", "日志写入完成，共写入 " + lineCount + " 行");
				
				// 显示Toast - 确保在主线程中执行
				if (mContext != null) {
					// run executes on this worker thread and the Toast is shown from the main
					// looper, so the count is copied into a final local for the posted Runnable.
					final int finalLineCount = lineCount;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "日志写入完成，共写入 " + finalLineCount + " 行", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					Log.e("LogcatHelper", "mContext为null，无法显示Toast");
				}
				
				if (logcatProc != null) {
					// Destroying the process ends the log command so it does not keep producing
					// output after the thread exits.
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
			}
		}

	}
}
