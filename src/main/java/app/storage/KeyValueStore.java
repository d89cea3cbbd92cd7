/*
 * Declares a string-to-string store with get, put, remove and clear.
 */
package app.storage;

/** 简单的键值存储接口 */
public interface KeyValueStore {
    
    void clear();

    String get(String key);

    void remove(String key);

    void put(String key, String value);
}
