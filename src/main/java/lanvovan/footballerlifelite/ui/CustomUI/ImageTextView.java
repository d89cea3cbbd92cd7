/*
 * Shows a team's badge next to its name, looking the team up by id and loading the badge from the
 * app's assets. setTeamInfo picks the name and asset path from the id range and makes sure a
 * question-mark placeholder is cached. It then calls loadBitmapFromAsset, which returns a cached
 * bitmap or decodes and caches a downscaled one. All instances share one static LruCache keyed by
 * asset path. setIsLeft discards the filled children, so it must come before setTeamInfo.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.League;

public class ImageTextView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;
    private ColorStateList defaultTextColors;
    private int teamId;
    /**
     * This limit is in megabytes while the cache counts kilobytes, hence the multiplication by
     * 1024 below.
     */
    private static final int MAX_CACHE_SIZE = 15; // 缓存上限（MB）
    private static LruCache<String, Bitmap> globalBitmapCache;
    private boolean isLeft = true;
    
    // 初始化全局静态缓存
    static {
        // 使用可用内存的1/16作为缓存大小
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Both sides are in kilobytes. Example: a 256 MB heap gives 262144 / 16 = 16384 KB, which
        // is capped at 15 * 1024 = 15360 KB.
        int cacheSize = Math.min(maxMemory / 16, MAX_CACHE_SIZE * 1024); // 限制缓存最大为15MB
        
        // 创建全局缓存
        globalBitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Returns kilobytes to match the limit above, so a bitmap under 1 KB counts as 0.
                return bitmap.getByteCount() / 1024;
            }
            
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Evicted bitmaps may still be shown by other views, so they are left to the GC.
            }
        };
        
        preloadGlobalImages();
    }
    
    /**
     * At class load the cache is empty and create is not overridden, so this lookup returns null.
     * The placeholder is actually decoded later, in setTeamInfo.
     */
    private static void preloadGlobalImages() {
        // 查询全局缓存中的问号图片
        globalBitmapCache.get("question_placeholder");
    }
    
    public enum TeamType {
        CLUB,
        COUNTRY
    }
    
    public ImageTextView(Context context) {
        super(context);
        init();
    }
    
    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Constructors always run this while isLeft is still true, so the text-first layout appears
     * only through setIsLeft. Both layouts must provide teamImage and club_name.
     */
    private void init() {
        // 加载布局
        if (isLeft) {
            inflate(getContext(), R.layout.item_image_text, this);
        } else {
            inflate(getContext(), R.layout.item_text_image, this);
        }
        // 获取视图组件引用
        imageView = findViewById(R.id.teamImage);
        textView = findViewById(R.id.club_name);
        defaultTextColors = textView.getTextColors();
    }

    public void setTeamInfo(int teamId) {
        this.teamId = teamId;
        // Ids of 1000 and above are loaded as clubs, with the badge at teams/<league country
        // id>/<id>.png. Ids from 900 to 999 are continents, using flags/<id>.png. Lower ids are
        // countries, using flags/<country code>.png.
        String assetPath = "";

        // 如果是存俱乐部
        if (teamId >= 1000) { 
            // 俱乐部队名
            Club club = DBHelper.loadClub(teamId);
            textView.setText(club.getName());

            // 俱乐部队标
            League league = DBHelper.loadLeague(club.getLeagueId());
            assetPath = "teams/" + league.getCountry_id() + "/" + teamId + ".png";
        } else {
            if (teamId >= 900) { 
                // 大洲名
                String continent = DBHelper.loadContinentName(teamId);
                textView.setText(continent);

                // 大洲队标
                assetPath = "flags/" + teamId + ".png";
            } else {
                // 国家名
                Country country = DBHelper.loadCountry(teamId);
                textView.setText(country.getChinese());

                // 国家队队标
                assetPath = "flags/" + country.getCode() + ".png";
            }
        }

        // 处理图片缓存
        Bitmap defaultBitmap = globalBitmapCache.get("question_placeholder");
        // The placeholder is cached before any asset is loaded, so both the IOException path and
        // the null fallback below can find it.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.question);
            if (defaultBitmap != null) {
                globalBitmapCache.put("question_placeholder", defaultBitmap);
            }
        }
        
        // 从 assets 加载图片
        Bitmap bitmap = loadBitmapFromAsset(assetPath);
        if (bitmap == null) {
            // 如果加载失败使用缓存的问号图片
            bitmap = globalBitmapCache.get("question_placeholder");
        }
        
        // 设置图片到 ImageView
        imageView.setImageBitmap(bitmap);

        // 如果是用户自己的队伍，用不同颜色标出
        if (teamId == lanvovan.footballerlifelite.Subject.Character.currentClub.getId()) {
            // The id is compared with the current club's id whichever branch above ran.
            textView.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            textView.setTextColor(defaultTextColors);
        }
    }

    private Bitmap loadBitmapFromAsset(String assetPath) {
        // 先从缓存中获取图片
        Bitmap cachedBitmap = globalBitmapCache.get(assetPath);
        // A hit returns the shared bitmap itself, so several views may show the same instance.
        if (cachedBitmap != null) {
            return cachedBitmap;
        }
        
        try {
            // 获取 assets 管理器
            AssetManager assetManager = getContext().getAssets();
            // 打开指定路径的输入流（在try-with-resources中自动关闭）
            try (InputStream inputStream = assetManager.open(assetPath)) {
                // 首先获取图片尺寸，不加载完整图片
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the width and height, so no pixel memory is allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                
                // 关闭流并重新打开（因为decodeStream已经消耗了流）
                inputStream.close();
                
                // 定义目标最大尺寸
                int maxDimension = 128; // 单边最大128像素
                
                // 计算缩放比例
                int originalWidth = options.outWidth;
                int originalHeight = options.outHeight;
                int inSampleSize = 1;
                
                Log.d("ImageSize", "ImageTextView | Original image: " + assetPath + ", original size: " + originalWidth + "x" + originalHeight);
                
                // 只有当图片太大时才缩放
                if (originalWidth > maxDimension || originalHeight > maxDimension) {
                    // 计算合适的缩放因子
                    while (originalWidth / inSampleSize > maxDimension || 
                           originalHeight / inSampleSize > maxDimension) {
                        // Doubling continues until both integer quotients are at most 128. For
                        // 500x300, it tries 500, then 250, then 125 with 75, ending at 4 for
                        // roughly a 125x75 bitmap.
                        inSampleSize *= 2;
                    }
                }
                
                // 使用计算出的缩放因子解码图片
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                
                // 重新打开流并解码实际图片
                try (InputStream scaledInputStream = assetManager.open(assetPath)) {
                    // A fresh stream is needed because the bounds pass used up the first one. A
                    // null decode result is not cached and goes back to setTeamInfo, which then
                    // uses the placeholder.
                    Bitmap scaledBitmap = BitmapFactory.decodeStream(scaledInputStream, null, options);
                    
                    if (scaledBitmap != null) {
                        Log.d("ImageSize", "ImageTextView | Loaded and scaled: " + assetPath + ", scaled size: " + 
                              scaledBitmap.getWidth() + "x" + scaledBitmap.getHeight() + ", bytes: " + 
                              (scaledBitmap.getByteCount()/1024) + "KB, inSampleSize: " + inSampleSize);
                    }
                    
                    // 加入全局共享的缓存
                    if (scaledBitmap != null) {
                        globalBitmapCache.put(assetPath, scaledBitmap);
                    }
                    
                    return scaledBitmap;
                }
            }
        } catch (IOException e) {
            // A missing asset lands here and returns the placeholder, which is null if it has
            // never been cached.
            Log.e("ImageSize", "ImageTextView | Failed to load: " + assetPath + ", error: " + e.getMessage());
            // 返回缓存的问号图片
            return globalBitmapCache.get("question_placeholder");
        }
    }

    // 方法用于获取 ImageView 和 TextView 引用
    public ImageView getImageView() {
        return imageView;
    }
    
    public TextView getTextView() {
        return textView;
    }

    public int getTeamId() {
        return teamId;
    }

    /**
     * Rebuilds the children from scratch, losing any image and name already set.
     */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        // 重新初始化布局
        removeAllViews();
        init();
    }

}
