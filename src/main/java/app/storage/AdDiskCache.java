/*
 * Stores byte payloads as files under an ad_root folder in the app cache directory, capped at 200
 * MiB in total, and returns their file URIs as strings. writeToCache measures the folder with
 * getFileDirSize before writing and returns an empty string when the new bytes would not fit;
 * getCachedUri rebuilds the same path and returns a URI only if the file exists. Both read the
 * shared GameContext.appContext.
 */
package app.storage;

import core.GameContext;

import android.net.Uri;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdDiskCache {
  public static final String root = "/ad_root";
  /**
   * 200 × 1024 × 1024 = 209,715,200 bytes; the product is computed in int and fits before widening
   * to long.
   */
  public static final long TOTAL_SPACE = 200 * 1024 * 1024;

  public static long getFileDirSize(File file, int diff) {
    // Contents of directories nested four or more levels below the starting folder are not counted
    // toward the size.
    if (diff > 3) {
      return 0;
    }
    long size = 0;
    File[] fileList = file.listFiles();
    String diffChar = "";
    for (int i = 0; i < diff; i++) {
      diffChar += "--";
    }
    // listFiles returns null for a missing folder, so a cache never created measures 0.
    if (fileList != null) {
      for (File f : fileList) {
        if (f.isFile()) {
          size = size + f.length();
        } else if (f.isDirectory()) {
          size = size + getFileDirSize(f, diff + 1);
        }
      }
    }
    return size;
  }

  public static String writeToCache(byte[] bytes, String path, String filename) throws IOException {
    // A single payload larger than the whole budget throws, whereas a merely full cache returns an
    // empty string below.
    if (bytes.length > TOTAL_SPACE) {
      throw new IOException("Exceeded max storage space");
    }
    File cacheRootDir = new File(GameContext.appContext.getCacheDir(), root);
    long diskSize = getFileDirSize(cacheRootDir, 0);
    // 判断空间是否充足
    if (diskSize + bytes.length > TOTAL_SPACE) {
      // Nothing is evicted, so once full every write returns empty until the folder's size drops.
      long overSize = (diskSize + bytes.length - TOTAL_SPACE);
      TapADLogger.e("cacheRootDir lack of space:" + overSize);
      return "";
    }

    File pathScoDir = new File(cacheRootDir, path);
    if (!pathScoDir.exists() && !pathScoDir.mkdirs()) {
      return "";
    }
    File outfile = new File(pathScoDir, filename);
    if (!pathScoDir.exists()) {
      outfile.mkdirs();
    }
    // Opening the stream replaces any file of the same name; the finally block closes it even when
    // write throws.
    FileOutputStream fout = new FileOutputStream(outfile);
    try {
      fout.write(bytes);
    } finally {
      fout.flush();
      fout.close();
    }
    return Uri.fromFile(outfile).toString();
  }

  public static String getCachedUri(String path, String filename) {
    // Returns empty instead of failing when no context has been set.
    if (GameContext.appContext == null) {
      return "";
    }
    File cacheDir = GameContext.appContext.getCacheDir();
    File cacheRootDir = new File(cacheDir, root);
    File pathDir = new File(cacheRootDir, path);
    File file = new File(pathDir, filename);
    if (!file.exists()) {
      return "";
    }
    return Uri.fromFile(file).toString();
  }
}
