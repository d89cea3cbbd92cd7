/*
 * Loads logos and flags from the app's assets, choosing the path by id range and falling back to
 * the R.drawable.question image. The constructor fills the static AssetManager and the default
 * drawable that static loadClubLogo reads, so an instance must be created before any call.
 */
package lanvovan.footballerlifelite.Database;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.League;

public class AssetHelper {
    static Drawable defaultDrawable; // 默认图片的 Drawable
    static AssetManager assetManager; // AssetManager 对象
    Context context;

    public AssetHelper(Context context) {
        assetManager = context.getAssets();
        defaultDrawable = ContextCompat.getDrawable(context, R.drawable.question); // 默认图片的 Drawable
    }

    // 使用 AssetManager 加载 assets 目录下的图片
    public static Drawable loadClubLogo(int clubId) {
        InputStream inputStream = null;
        String IconBase;
        try {
            // Ids from 1000 are clubs: the club's league supplies the country folder in
            // teams/<country>/<clubId>.png. Ids 900 to 999 use flags/<id>.png directly, so 950
            // gives flags/950.png. Lower ids look up the country and use its code.
            if(clubId>=1000){       //俱乐部logo
                Club club=DBHelper.loadClub(clubId);
                League league=DBHelper.loadLeague(club.getLeagueId());
                DBHelper.loadCountry(league.getCountryId());
                IconBase = "teams/"+league.getCountry_id()+"/"+clubId+".png";
            }else{
                if(clubId>=900){        //国家队logo
                    IconBase = "flags/"+clubId+".png";
                }else{                  //国家国旗
                    Country country=DBHelper.loadCountry(clubId);
                    IconBase = "flags/"+country.getCode()+".png";
                }
            }
            // 依据得到的图片名称从 assets 目录下获取对应的图片文件
            inputStream = assetManager.open(IconBase);
            // A null drawable or an IOException returns the default; other exceptions, such as one
            // from an unset assetManager, are not caught here.
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            // 如果成功加载图片，则返回加载的图片，否则返回默认图片
            return drawable != null ? drawable : defaultDrawable;
        } catch (IOException e) {
            // 捕获 IO 异常并返回默认图片
            return defaultDrawable;
        } finally {
            // 在操作完毕后确保关闭输入流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
    }
}
