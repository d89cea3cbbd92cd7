/*
 * Loads team images and country flags from the app's assets as Drawables, falling back to a
 * default image. The constructor fills the shared static asset manager and default drawable that
 * loadDrawable reads. Until one ImageLoader has been constructed, loadDrawable returns null.
 */
package app.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import androidx.core.content.ContextCompat;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;

public class ImageLoader {

    public static Drawable defaultDrawable;
    public static AssetManager assets;
    public Context context;



    public ImageLoader(Context context) {
        this.assets = context.getAssets();
        defaultDrawable = ContextCompat.getDrawable(context,R.drawable.default_photo);
    }



    public static Drawable loadDrawable(int id) {
        String path;
        InputStream inputStream = null;
        if(assets==null||defaultDrawable==null)return null;
        try {


            // Ids from 1000 up are team ids, so 1234 gives
            // "teams/<competition.getCountry_id()>/1234.png" for the team's competition. Ids 900
            // to 999 load flags/<id>.png, and lower ids load the flag named by the country's code.
            if(id>=1000){
                Competition competition = GameDatabase.getCompetition(GameDatabase.getTeam(id).competitionId);
                GameDatabase.getCountry(competition.getCountryId());
                path = "teams/"+ competition.getCountry_id() +"/" +id+".png";
            }else{
                if(id>=900 ){
                    path = "flags/"+id+".png";
                }else{
                    path = "flags/"+ GameDatabase.getCountry(id).getCode()+".png";
                }

            }
            inputStream = assets.open(path);


            // 从Stream创建Drawable对象
            Drawable d = Drawable.createFromStream(inputStream, null);

            // An image that cannot be decoded, or an IOException, yields defaultDrawable; other
            // exceptions propagate.
            return d == null?defaultDrawable:d;
        } catch (IOException e) {
            // 读取失败时返回默认图片
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
        return defaultDrawable;
    }
}
