/*
 * Holds a process-wide ApiManager singleton and a static key-value store built on the game
 * context; handleResponse does nothing with its arguments.
 */
package sdk.core;

import app.sdk.GameContext;
import app.storage.ConcurrentStringCache;
import app.storage.KeyValueStore;

import org.json.JSONObject;

/**
 * API管理器
 */
public class ApiManager {
    
    /**
     * Created when the class is initialised, so GameContext.context must already be set when
     * ApiManager is first touched.
     */
    public static KeyValueStore store = new ConcurrentStringCache(GameContext.context);

    /**
     * 单例实例
     */
    public static class SingletonHolder {
        public static ApiManager instance = new ApiManager();
    }

    /**
     * 获取单例实例
     */
    public static ApiManager getInstance() {
        return SingletonHolder.instance;
    }

    public ApiManager() {
    }
    
    public void handleResponse(int statusCode, JSONObject body) {
    }


}
