/*
 * Reads achievements.json from the app's assets as a JSON array and turns each object into an
 * Achievement with id, name, description, points and category ("普通" when absent), returning them in file order.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import lanvovan.footballerlifelite.Subject.Achievement;

public class AchievementLoader {

    private static final String ACHIEVEMENTS_FILE = "achievements.json";

    /**
     * 从assets目录加载成就配置
     * @param context 应用上下文
     * @return 成就列表
     */
    public static List<Achievement> loadAchievementsFromAssets(Context context) {
        List<Achievement> achievements = new ArrayList<>();
        
        // Any failure is only logged: a missing file, invalid JSON, or an object lacking one of
        // the four keys. The method then returns whatever was added before the failure. For
        // example, if the third object has no points the list holds the first two, and if the file
        // cannot be opened the list is empty.
        BufferedReader reader = null;
        try {
            // 打开assets文件夹中的成就配置文件
            InputStream is = context.getAssets().open(ACHIEVEMENTS_FILE);
            
            // 读取文件内容
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which the JSON parser tolerates
                // because breaks between tokens are only whitespace.
                jsonBuilder.append(line);
            }
            
            // 解析JSON数据
            JSONArray jsonArray = new JSONArray(jsonBuilder.toString());
            
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                
                // 创建成就对象
                Achievement achievement = new Achievement();
                achievement.setId(obj.getInt("id"));
                achievement.setName(obj.getString("name"));
                achievement.setDescription(obj.getString("description"));
                achievement.setPoints(obj.getInt("points"));
                achievement.setCategory(obj.optString("category", "普通"));
                
                achievements.add(achievement);
            }
            
            Log.d("AchievementLoader", "成功加载 " + achievements.size() + " 个成就");
            
        } catch (Exception e) {
            Log.e("AchievementLoader", "加载成就文件失败: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        
        return achievements;
    }
}
