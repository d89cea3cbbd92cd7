/*
 * Sends report parameters through one static worker thread, which is shared by all instances and
 * started when the class loads. The constructor posts a task that initializes the worker with the
 * application, device info provider and config map, and then sets initialized. report converts the
 * parameters and hands them, with the callback, to the worker.
 */
package tracker;

import android.app.Application;

import provider.InfoProvider;
import app.messages.DeviceInfo;
import config.ReportConfig;
import sdk.report.event.ReportParams;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TdsTracker {
  public static TaskThread worker = new TaskThread("TdsTracker_Thread", 1);
  public ReportConfig config;
  public String tag;
  public AtomicBoolean initialized = new AtomicBoolean(false);
  public Achievements callback;
  static {
    worker.start();
  }

  public TdsTracker(Achievements achievements,
    Application application,
    InfoProvider<DeviceInfo> infoProvider,
    Map<String, ReportConfig> configMap) {
    callback = achievements;
    worker.post(new TaskThread.Task() {
      @Override public void run() {
        worker.initialize(application, infoProvider, configMap);
        // Set only after initialize returns without throwing.
        initialized.set(true);
      }
    });
  }

  public void report(ReportParams reportParams) {
    try {
      worker.report(callback, reportParams.toParams());
    } catch (Exception e) {
      // Exceptions from toParams or the worker are printed, never rethrown.
      e.printStackTrace();
    }
  }
}
