/*
 * Shows one save slot's summary in a BaseAlert: player, club, in-game year and week, save time,
 * version, and a team logo or default icon, with load, copy and delete buttons. Callers set the
 * callbacks they need and then call show, which binds the slot, adds the card view to the alert
 * and shows it. Each button runs its callback, if one is set, and then dismisses the dialog.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.data.ImageLoader;
import app.squad.SaveSlot;

import lanvovan.footballerlifelite.R;

public class SaveSlotDialog {
    public final Activity activity;
    public final BaseAlert alert;
    public View view;

    public ImageView iconView;
    public TextView titleView;
    public TextView nameView;
    public TextView dateView;
    public TextView timeView;
    public TextView versionView;

    public MaterialButton loadButton;
    public MaterialButton copyButton;
    public MaterialButton deleteButton;

    public LoadCallback loadCallback;
    public DeleteCallback deleteCallback;
    public CopyCallback copyCallback;

    /**
     * The flag is passed on as BaseAlert's negative-button flag, so false hides the alert's
     * negative button.
     */
    public SaveSlotDialog(Activity activity, boolean showPositiveButton) {
        this.activity = activity;
        this.alert = new BaseAlert(activity, showPositiveButton);
        initViews();
    }

    public final void initViews() {
        view = activity.getLayoutInflater().inflate(R.layout.card_save_game, null);
        iconView = view.findViewById(R.id.save_slot_icon);
        titleView = view.findViewById(R.id.save_slot_title_text);
        nameView = view.findViewById(R.id.save_slot_name_text);
        dateView = view.findViewById(R.id.save_slot_date_text);
        timeView = view.findViewById(R.id.save_slot_time_text);
        versionView = view.findViewById(R.id.save_slot_version_text);
        loadButton = view.findViewById(R.id.loadButton);
        copyButton = view.findViewById(R.id.copyButton);
        deleteButton = view.findViewById(R.id.deleteButton);
    }

    public View getView() {
        return view;
    }

    // 绑定存档数据
    public void bind(SaveSlot slot) {
        // Null or empty slots are ignored, and the view keeps whatever it showed before.
        if(slot == null || slot.isEmpty) return;
        // 确保视图已初始化
        if (titleView == null || nameView == null) {
            initViews();
        }

        titleView.setText(slot.playerName != null ? slot.playerName : "未知");
        nameView.setText(slot.clubName != null ? slot.clubName : "未知");

        // The stored year is an offset added to a fixed base year.
        int correctYear = 2023 + slot.year;

        dateView.setText(String.format(Locale.getDefault(), "%d年 第%d周", correctYear, slot.week));

        // saveTimestamp is read as milliseconds since the epoch and formatted in the device's
        // default locale.
        DateFormat shortTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String shortTime = shortTimeFormat.format(new Date(slot.saveTimestamp));
        timeView.setText(shortTime);

        versionView.setText(String.format(Locale.getDefault(), "v%s", slot.gameVersion != null ? slot.gameVersion : "?"));

        // A positive team id loads that team's logo; zero or a negative id falls back to the
        // bundled football icon.
        if(slot.displayTeamId > 0)
        {
            ImageLoader imageLoader = new ImageLoader(activity);
            Drawable teamLogo = ImageLoader.loadDrawable(slot.displayTeamId);
            iconView.setImageDrawable(teamLogo);
        }
        else
        {
            iconView.setImageResource(R.drawable.football_icon);
        }

        bindButtons(slot);
    }

    /**
     * Each listener captures this slot, so binding another slot rebinds all three buttons to it.
     */
    public final void bindButtons(SaveSlot slot){
        loadButton.setOnClickListener(v -> {
            if(loadCallback != null) loadCallback.load(slot);
            alert.getDialog().dismiss();
        });

        copyButton.setOnClickListener(v -> {
            if(copyCallback != null) copyCallback.copy(slot);
            alert.getDialog().dismiss();
        });

        deleteButton.setOnClickListener(v -> {
            if(deleteCallback != null) deleteCallback.delete(slot);
            alert.getDialog().dismiss();
        });
    }

    public void show(SaveSlot slot) {
        if(slot == null || slot.isEmpty) return;
        bind(slot);
        // The card is appended to the alert's content each time show is called.
        alert.addContentView(view);
        alert.show();
    }

    // 显示空存档位
    public void showEmptySlot(int slotIndex) {
        // Replaces the view field with the empty-slot layout but shows nothing. The other view
        // fields still point at the previous card, and only getView exposes the new one.
        view = activity.getLayoutInflater().inflate(R.layout.card_save_game_empty, null);
        TextView text = view.findViewById(R.id.save_slot_empty_text);
        text.setText("空存档位 " + slotIndex);
    }

    public void setTitle(String title) {
        alert.setTitle(title);
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setCopyCallback(CopyCallback copyCallback) {
        this.copyCallback = copyCallback;
    }

    /**
     * Unlike setTitle, which changes the alert's header, this changes the player-name line inside
     * the card, and only once that view exists.
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public interface LoadCallback {
        void load(SaveSlot slot);
    }

    public interface DeleteCallback {
        void delete(SaveSlot slot);
    }

    public interface CopyCallback {
        void copy(SaveSlot slot);
    }
}
