/*
 * Presents one save slot, either as a detail dialog or as a card view filled in place, with load,
 * export and delete actions. It wraps an EventAlert instead of extending it, and it inflates
 * item_save once in the constructor and caches the child views. showSaveSlot and fillSaveSlotData
 * both write the same slot details into those views, and setupButtons is reached only through
 * fillSaveSlotData. Each button passes the slot to its optional callback, set through the three
 * setters, and then dismisses the EventAlert's dialog.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.SaveSlot;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;

/**
 * 存档项的弹窗类
 * 用于显示存档详细信息并处理读档等操作
 */
public class SaveItemAlert {
    
    // 需要用到父Activity才能使用AssetHelper，故持有
    private Activity activity;
    /**
     * Builds and owns the dialog that showSaveSlot shows and that each button handler dismisses.
     */
    private EventAlert eventAlert;
    
    // 存档项的视图
    private View saveItemView;
    private ImageView teamFlagView;
    private TextView playerNameView;
    private TextView clubNameView;
    private TextView dateInGameView;
    private TextView dateInRealityView;
    private TextView versionView;
    private MaterialButton loadButton;
    private MaterialButton exportButton;
    private MaterialButton deleteButton;
    
    // 回调接口
    public interface OnLoadClickListener {
        /**
         * Receives the same SaveSlot that was last passed to fillSaveSlotData.
         */
        void onLoadClick(SaveSlot saveSlot);
    }
    
    public interface OnExportClickListener {
        void onExportClick(SaveSlot saveSlot);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(SaveSlot saveSlot);
    }

    /**
     * Each callback is optional; a null one is skipped, but the dialog is still dismissed.
     */
    private OnLoadClickListener onLoadClickListener;
    private OnExportClickListener onExportClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    
    public SaveItemAlert(Activity activity, boolean isCancelable) {
        this.activity = activity;
        this.eventAlert = new EventAlert(activity, isCancelable);

        // Inflated without a parent, so the caller can place it either in the dialog or elsewhere
        // through getSaveItemView.
        saveItemView = activity.getLayoutInflater().inflate(R.layout.item_save, null);
        
        // 初始化视图组件
        teamFlagView = saveItemView.findViewById(R.id.teamFlag);
        playerNameView = saveItemView.findViewById(R.id.playerName);
        clubNameView = saveItemView.findViewById(R.id.clubName);
        dateInGameView = saveItemView.findViewById(R.id.dateInGame);
        dateInRealityView = saveItemView.findViewById(R.id.dateInReality);
        versionView = saveItemView.findViewById(R.id.version);
        loadButton = saveItemView.findViewById(R.id.loadButton);
        exportButton = saveItemView.findViewById(R.id.exportButton);
        deleteButton = saveItemView.findViewById(R.id.deleteButton);
    }
    
    /**
     * 显示存档项弹窗
     * @param saveSlot 存档数据
     */
    public void showSaveSlot(SaveSlot saveSlot) {
        // A null or empty slot leaves the views unchanged and shows no dialog.
        if (saveSlot == null || saveSlot.isEmpty) {
            return;
        }

        // 设置基本信息（2023为基准年份，所以要加2023）
        playerNameView.setText(saveSlot.playerName != null ? saveSlot.playerName : "未知");
        // The club is looked up by id; when none is found, the name falls back to a placeholder
        // and the logo to the question drawable below.
        Team team = DBHelper.loadClub(saveSlot.clubId);
        String clubName = team != null ? team.getName() : "未知俱乐部";
        clubNameView.setText(clubName);
        // The stored year is an offset from 2023, so year 2, week 15 shows as 2025年 第15周.
        dateInGameView.setText(String.format(Locale.getDefault(), "%d年 第%d周",
                ConstantUtil.BASIC_YEAR + saveSlot.year, saveSlot.week));
        
        // 格式化现实时间
        // 例如 2023-10-10 12:00:00
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // saveTimestamp is read as milliseconds since the epoch and formatted in the device's
        // default time zone and locale.
        String dateInRealityStr = sdf.format(new Date(saveSlot.saveTimestamp));
        dateInRealityView.setText(dateInRealityStr);
        
        // 设置版本
        versionView.setText(String.format(Locale.getDefault(), "v%s",
                saveSlot.gameVersion != null ? saveSlot.gameVersion : "?"));
        
        // 加载俱乐部logo
        if (team != null && team.getId() > 0) {
            // A logo is loaded only for a found club with a positive id, and AssetHelper is the
            // reason the Activity is kept.
            Drawable logoDrawable = new AssetHelper(activity).loadClubLogo(team.getId());
            teamFlagView.setImageDrawable(logoDrawable);
        } else {
            teamFlagView.setImageResource(R.drawable.question);
        }

        // The filled view becomes the dialog body before createAlert builds the dialog; this path
        // does not wire the buttons.
        eventAlert.setDetailView(saveItemView);
        eventAlert.createAlert();
    }
    
    /**
     * 设置按钮点击事件
     */
    private void setupButtons(SaveSlot saveSlot) {
        // 读档按钮
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadClickListener != null) {
                    onLoadClickListener.onLoadClick(saveSlot);
                }
                // Dismissal follows the callback, whether or not one is set.
                eventAlert.getAlertDialog().dismiss();
            }
        });
        
        // 导出按钮
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExportClickListener != null) {
                    onExportClickListener.onExportClick(saveSlot);
                }
                eventAlert.getAlertDialog().dismiss();
            }
        });
        
        // 删档按钮
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(saveSlot);
                }
                eventAlert.getAlertDialog().dismiss();
            }
        });
    }
    
    // 设置回调接口
    public void setOnLoadClickListener(OnLoadClickListener listener) {
        this.onLoadClickListener = listener;
    }
    
    public void setOnExportClickListener(OnExportClickListener listener) {
        this.onExportClickListener = listener;
    }
    
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    /**
     * 设置存档项的标题（例如存档名称或槽位信息）
     * @param title 要显示的标题
     */
    public void setHeadline(String title) {
        // Passes the title straight to the wrapped EventAlert.
        eventAlert.setHeadline(title);
    }

    public void setPlayerName(String name) {
        // Guarded against a null view before setting the name.
        if (playerNameView != null) {
            playerNameView.setText(name);
        }
    }

    /**
     * 设置为空存档视图
     */
    public void setAsEmptySlot(int slotId) {
        // Replaces the view returned by getSaveItemView with the empty-slot layout, whose text
        // shows the slot number, such as 空存档位 3.
        saveItemView = activity.getLayoutInflater().inflate(R.layout.item_save_empty, null);
        TextView emptySlotText = saveItemView.findViewById(R.id.emptySlotText);
        emptySlotText.setText("空存档位 " + slotId);
    }

    /**
     * 获取存档项的视图
     * @return 存档项视图
     */
    public View getSaveItemView() {
        return saveItemView;
    }

    /**
     * 在现有视图中填充存档数据
     * 用于在卡片上显示简要信息
     */
    public void fillSaveSlotData(SaveSlot saveSlot) {
        // Uses the same formatting as showSaveSlot on the same cached views, but shows no dialog
        // and instead wires the buttons for this slot.
        if (saveSlot == null || saveSlot.isEmpty) {
            return;
        }

        // 设置基本信息
        playerNameView.setText(saveSlot.playerName != null ? saveSlot.playerName : "未知");
        Team team = DBHelper.loadClub(saveSlot.clubId);
        String clubName = team != null ? team.getName() : "未知俱乐部";
        clubNameView.setText(clubName);
        dateInGameView.setText(String.format(Locale.getDefault(), "%d年 第%d周",
                ConstantUtil.BASIC_YEAR + saveSlot.year, saveSlot.week));
        
        // 格式化现实时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateInRealityStr = sdf.format(new Date(saveSlot.saveTimestamp));
        dateInRealityView.setText(dateInRealityStr);
        
        // 设置版本
        versionView.setText(String.format(Locale.getDefault(), "v%s",
                saveSlot.gameVersion != null ? saveSlot.gameVersion : "?"));
        
        // 加载俱乐部logo
        if (team != null && team.getId() > 0) {
            Drawable logoDrawable = new AssetHelper(activity).loadClubLogo(team.getId());
            teamFlagView.setImageDrawable(logoDrawable);
        } else {
            teamFlagView.setImageResource(R.drawable.question);
        }

        // The handlers are replaced on every call, so they act on the slot filled most recently.
        setupButtons(saveSlot);
    }
}
