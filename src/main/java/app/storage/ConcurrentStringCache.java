/*
 * Keeps strings in a ConcurrentHashMap in front of a LocalStorage store named SimpleCache: reads
 * fill the map from disk on first access, and writes go to both layers. Construction with a null
 * context leaves diskStore null, after which get returns empty strings, put does nothing, and
 * remove and clear touch only the map.
 */
package app.storage;

import android.content.Context;

import kvstore.LocalStorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 并发安全的字符串缓存实现 使用内存缓存与 LocalStorage 双层存储 */
public final class ConcurrentStringCache implements KeyValueStore {
  public static volatile Context appContext;
  public static final String STORE_NAME = "SimpleCache";

  public final Map<String, String> memoryCache = new ConcurrentHashMap<>();

  public LocalStorage diskStore;

  public ConcurrentStringCache(Context context) {
    if (context == null) {
      return;
    }
    // Stored statically, so each new instance replaces the context seen by every instance.
    appContext = context.getApplicationContext();
    if (!LocalStorage.isInitialized()) {
      LocalStorage.initialize(appContext);
    }
    diskStore = LocalStorage.withId(STORE_NAME);
  }

  @Override
  public String get(String key) {
    if (diskStore == null) {
      return "";
    }
    String cached = memoryCache.get(key);
    if (cached != null) {
      return cached;
    }
    String diskValue = diskStore.getString(key, "");
    // A missing key is cached as the empty default; putIfAbsent keeps a value another thread
    // stored first and returns that one instead.
    String existing = memoryCache.putIfAbsent(key, diskValue);
    return existing != null ? existing : diskValue;
  }

  @Override
  public synchronized void remove(String key) {
    memoryCache.remove(key);
    if (diskStore != null) {
      diskStore.remove(key);
    }
  }

  @Override
  public void clear() {
    memoryCache.clear();
    if (diskStore != null) {
      diskStore.clearAll();
    }
  }

  @Override
  public synchronized void put(String key, String value) {
    if (diskStore == null) {
      return;
    }
    memoryCache.put(key, value);
    diskStore.putString(key, value);
  }
}
