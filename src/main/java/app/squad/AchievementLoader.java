/*
 * Reads achievements.json from the app's assets as text, parses it as a JSON array, and builds one
 * Achievement per element with id, name, description, points and an optional category.
 */
package app.squad;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import lanvovan.footballerlifelite.Subject.Achievement;

/**
 * 成就加载工具类
 * 从 assets 目录加载成就配置文件
 */
public class AchievementLoader {
    public static final String ASSET_FILE = "achievements.json";

    /**
     * 从 assets 加载成就列表
     * @param context 上下文
     * @return 成就列表
     */
    public static List<Achievement> loadFromAssets(Context context) {
        List<Achievement> list = new ArrayList<>();
        try {
            // 读取 assets 文件
            StringBuilder builder = new StringBuilder();
            // Try-with-resources closes both streams before parsing starts, even if reading fails
            // part way.
            try (InputStream is = context.getAssets().open(ASSET_FILE);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line;
            
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }

            // 解析 JSON
            JSONArray array = new JSONArray(builder.toString());
            // id, name, description and points are required. A missing one throws, and the outer
            // catch then returns only the achievements parsed before that element.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Achievement a = new Achievement();
                a.setId(obj.getInt("id"));
                a.setName(obj.getString("name"));
                a.setDescription(obj.getString("description"));
                a.setPoints(obj.getInt("points"));
                // category falls back to a fixed default label when the key is absent.
                a.setCategory(obj.optString("category", "普通"));
                list.add(a);
            }
            
            Log.d("AchievementLoader", "成功加载 " + list.size() + " 个成就");
        } catch (Exception e) {
            // Any failure, such as a missing asset or malformed JSON, is logged and the empty or
            // partial list is still returned, so callers never receive an exception.
            Log.e("AchievementLoader", "加载成就文件失败: " + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }
}
