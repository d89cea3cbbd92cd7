/*
 * Edits one club stored in the game's team and player databases. In edit mode it loads an existing
 * club. In new mode it builds an empty ClubBudget and reserves an id in the 999001–999999 range.
 * onCreate reads the intent extras, bindViews wires the views and one shared TextWatcher,
 * fillTeamFields copies the club into the text fields, and refreshPlayerLists rebuilds both roster
 * lists from the player table. Adding or removing a player writes to the player table at once and
 * sets isEdit=1 on the player and team rows, while name, country, training and youth values reach
 * the teams table only through saveTeamEdit or saveNewTeam. The flags isDataModified, isNewTeam
 * and newTeamCreated decide what the save, cancel and back actions do, and each player change and
 * each successful save or delete sets RESULT_OK with has_changes=true.
 */
package lanvovan.footballerlifelite.Activity;

import app.ui.widgets.CountryPicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.button.MaterialButton;

import util.ErrorLog;
import util.EditTextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.list.PlayerListAdapter;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * 球队详情编辑界面
 * <p>
 * 功能：
 * 1. 编辑本队球员列表（增删）
 * 2. 编辑租借球员列表（借入或返回母队）
 * 3. 编辑基本信息（名称、国家、训练等级、青训等级）
 * 4. 新建或删除球队
 * <p>
 * 球员的增删会立即保存到数据库。
 */
public class TeamDetailEditActivity extends Activity {
    private static final String TAG = "TeamDetailEdit";

    // 基本信息视图
    public ImageView teamLogo;
    /**
     * The three input fields all share textWatcher, so a keystroke in any of them sets
     * isDataModified; saves read them back, trimmed.
     */
    public EditText nameEdit;
    public EditText trainingEdit;
    public EditText youthEdit;

    // 国家选择
    public ImageTextView countryView;

    // 球队和数据
    public int teamId;
    /**
     * Reloaded from GameDatabase.loadClub after every player add or remove, so its name and budget
     * values follow the database rather than the text fields.
     */
    public ClubBudget team;
    public boolean isNationalTeam;
    /**
     * Starts from the is_new_team extra and is set to false after the first successful
     * saveNewTeam, which sends later confirm clicks to saveTeamEdit.
     */
    public boolean isNewTeam;
    /**
     * Guards saveNewTeam so the teams row is inserted once; later calls update the same id instead
     * of inserting it again.
     */
    public boolean newTeamCreated = false;  // 标记是否已创建新球队

    // 列表容器
    public LinearLayout ownPlayersLayout;
    public LinearLayout rentedPlayersLayout;

    // 按钮
    public Button saveButton;
    public Button cancelButton;
    public Button addOwnPlayerButton;
    public Button addRentedPlayerButton;

    // 数据状态
    public boolean isDataModified = false;

    /**
     * Created in bindViews; fillTeamFields detaches and reattaches it, so bindViews must run
     * first.
     */
    public TextWatcher textWatcher;
    /**
     * Zero means no country chosen: saveNewTeam refuses to save with zero, and saveTeamEdit writes
     * countryId only when the value is above zero.
     */
    public int selectedCountryId = 0;
    /**
     * Filled by initCountryPicker with each country's Chinese name, in the order the loadCountries
     * map returns them.
     */
    public List<String> countryNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_detail_edit);

        // 获取 Intent 参数
        Bundle extras = getIntent().getExtras();
        // Defaults to -1 when the extra is missing; that value fails the id check below, so the
        // activity closes.
        teamId = extras.getInt("team_id", -1);
        isNationalTeam = extras.getBoolean("is_national_team", false);
        isNewTeam = extras.getBoolean("is_new_team", false);

        Log.d(TAG, "加载球队：" + teamId + ", 国家队：" + isNationalTeam + ", 新建模式：" + isNewTeam);

        // 🔍 验证数据库连接
        Log.d(TAG, "========== 验证活跃数据库连接 ==========");
        // This block only logs the open databases and whether the player table exists; nothing
        // later reads its results.
        SQLiteDatabase verifyMainDB = GameDatabase.getMainDatabase();
        SQLiteDatabase verifyPlayerDB = GameDatabase.playerDatabase;

        Log.d(TAG, "verifyMainDB=" + (verifyMainDB == null ? "null" : "path=" + verifyMainDB.getPath()));
        Log.d(TAG, "verifyPlayerDB=" + (verifyPlayerDB == null ? "null" : "path=" + verifyPlayerDB.getPath()));

        // 验证 playerDB 是否包含 player 表
        if (verifyPlayerDB != null && verifyPlayerDB.isOpen()) {
            try {
                // sqlite_master lists the schema objects of the database, so a count above zero
                // means a table named player is present.
                android.database.Cursor cursor = verifyPlayerDB.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='player'", null);
                boolean hasPlayerTable = cursor.getCount() > 0;
                cursor.close();
                Log.d(TAG, "✓ verifyPlayerDB 是否有 player 表：" + hasPlayerTable + ", path=" + verifyPlayerDB.getPath());
            } catch (Exception e) {
                Log.e(TAG, "验证 playerDB 失败", e);
            }
        } else {
            Log.e(TAG, "✗ ERROR: verifyPlayerDB 未打开或为 null!");
        }
        Log.d(TAG, "========== 活跃数据库准备完成 ==========");

        // 如果是新建模式，创建全新的 Team 对象
        if (isNewTeam) {
            // New mode starts from a blank ClubBudget built with 0; the generated id replaces
            // teamId, so every later player write and teams update uses the new id.
            team = new ClubBudget(0);
            // 生成新球队的数据库 ID
            int newTeamIdCounter = generateTeamId(GameDatabase.teamDatabase);
            // generateTeamId returns -1 once all 999 ids are taken; that -1 becomes teamId here,
            // and saveNewTeam later rejects it with a toast.
            team.setId(newTeamIdCounter);
            teamId = newTeamIdCounter;  // 同步到成员变量

            Log.d(TAG, "⭐ 新建球队生成 ID: " + newTeamIdCounter);
        } else if (teamId > 300 && !isNationalTeam) {
            // 编辑现有球队
            team = GameDatabase.loadClub(teamId);
        } else {
            // Reached for national teams, for ids of 300 or below, and for the -1 default, so the
            // activity closes before any view is bound.
            Log.e(TAG, "不支持国家队或无效球队 ID");
            finish();
            return;
        }

        // The order matters: fillTeamFields needs the views and textWatcher that bindViews
        // creates, and refreshPlayerLists needs the two list layouts.
        bindViews();
        fillTeamFields();
        refreshPlayerLists();
    }

    /**
     * 绑定视图和按钮点击事件
     */
    public final void bindViews() {
        // 基本信息
        teamLogo = findViewById(R.id.teamLogo);
        nameEdit = findViewById(R.id.name_edit);
        trainingEdit = findViewById(R.id.training_edit);
        youthEdit = findViewById(R.id.youth_edit);

        // 更新 Logo
        if (team.getReserveBudget() > 0) {
            // The alternate logo is chosen only when getReserveBudget is positive; otherwise the
            // layout's own image stays.
            teamLogo.setImageResource(R.drawable.team_logo_b);
        }

        // 球员列表容器
        ownPlayersLayout = findViewById(R.id.own_players_layout);
        rentedPlayersLayout = findViewById(R.id.rented_players_layout);

        // 返回按钮
        MaterialButton backButton = findViewById(R.id.btn_back);
        if (backButton != null) {
            // Routes the toolbar back button through onBackPressed, so it gets the same
            // unsaved-changes prompt as the system back key.
            backButton.setOnClickListener(v -> onBackPressed());
        }

        // 国家选择
        countryView = findViewById(R.id.countryView);
        if (countryView != null) {
            // The country picker is set up only when the layout has the view; initCountryPicker
            // also sets the default selectedCountryId in new mode.
            initCountryPicker();
        }

        // 保存按钮
        saveButton = findViewById(R.id.btn_confirm);
        if (saveButton != null) {
            saveButton.setOnClickListener(this::onConfirmClicked);
        }

        // 取消按钮
        cancelButton = findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this::onCancelClicked);
        }

        // 监听 EditText 变化（标记数据已修改）
        textWatcher = new TextWatcher() {
            // Only afterTextChanged acts; any edit, even one that restores the old text, marks the
            // data as modified.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 任一输入框修改都标记为已修改
                isDataModified = true;
                Log.d(TAG, "⭐ 数据已修改");
            }
        };
        // nameEdit, trainingEdit and youthEdit are used without null checks, so the layout must
        // contain all three.
        nameEdit.addTextChangedListener(textWatcher);
        trainingEdit.addTextChangedListener(textWatcher);
        youthEdit.addTextChangedListener(textWatcher);

        // 添加球员按钮
        addOwnPlayerButton = findViewById(R.id.btn_add_own_player);
        if (addOwnPlayerButton != null) {
            addOwnPlayerButton.setOnClickListener(this::onAddOwnPlayerClicked);
        }

        addRentedPlayerButton = findViewById(R.id.btn_add_rented_player);
        if (addRentedPlayerButton != null) {
            addRentedPlayerButton.setOnClickListener(this::onAddRentedPlayerClicked);
        }
    }

    /**
     * 填充球队基本信息到视图
     */
    public final void fillTeamFields() {
        // 移除 TextWatcher，避免填充时被标记为已修改
        nameEdit.removeTextChangedListener(textWatcher);
        trainingEdit.removeTextChangedListener(textWatcher);
        youthEdit.removeTextChangedListener(textWatcher);

        // 设置文本
        nameEdit.setText(team.getName());
        // Training and youth are shown as decimal strings of getTrainingLevel and
        // getSponsorIncome; the save methods parse the same fields back with Integer.parseInt.
        trainingEdit.setText(String.valueOf(team.getTrainingLevel()));
        youthEdit.setText(String.valueOf(team.getSponsorIncome()));

        // 恢复 TextWatcher
        nameEdit.addTextChangedListener(textWatcher);
        // Reattaching only after setText keeps the programmatic fill from setting isDataModified,
        // so opening the screen alone never triggers the save prompt.
        trainingEdit.addTextChangedListener(textWatcher);
        youthEdit.addTextChangedListener(textWatcher);
    }

    /**
     * 刷新球员列表显示（核心方法，供增删后调用）
     */
    public final void refreshPlayerLists() {
        // 清空旧视图
        ownPlayersLayout.removeAllViews();
        rentedPlayersLayout.removeAllViews();

        // 使用 GameDatabase 静态方法加载球员
        Map<Integer, Player> ownPlayers = GameDatabase.loadOwnPlayers(teamId);
        // Both maps are reread from the database on each call, so the in-memory Player objects
        // from a picker or an earlier list never need updating.
        Map<Integer, Player> rentPlayers = GameDatabase.loadRentedPlayers(teamId);

        Log.d(TAG, "loadPlayerList - 母队球员数量=" + ownPlayers.size());
        Log.d(TAG, "loadPlayerList - 租借球员数量=" + rentPlayers.size());

        // 渲染本队球员
        boolean ownHasData = false;
        if (!ownPlayers.isEmpty()) {
            int index = 0;
            // Sorts by main position index, ascending, and collects into a LinkedHashMap to keep
            // that order; the source is a Map, so keys never collide and the merge function is
            // required only by this toMap overload.
            var sortedOwnPlayers = ownPlayers.entrySet().stream()
                .sorted(Map.Entry.<Integer, Player>comparingByValue(
                    java.util.Comparator.comparingInt(p -> p.getMainPosition())))
                .collect(java.util.stream.Collectors.toMap(
                    Map.Entry::getKey,
                    Map.Entry::getValue,
                    TeamDetailEditActivity::keepFirstPlayer,
                    LinkedHashMap::new
                ));
            for (Player player : sortedOwnPlayers.values()) {
                // Inflating with a null parent means the row's own root layout params are not
                // applied from a container.
                View row = LayoutInflater.from(this).inflate(R.layout.team_player_row, null);
                bindPlayerRow(row, player);

                // 设置斑马条纹
                if (index % 2 == 0) {
                    // Even indices get the light stripe and odd ones the other colour, e.g. rows
                    // 0, 2, 4 light and 1, 3 alternate.
                    row.setBackgroundColor(getResources().getColor(R.color.zebra_stripe_light));
                } else {
                    row.setBackgroundColor(getResources().getColor(R.color.on_secondary_light));
                }

                ownPlayersLayout.addView(row);
                index++;
                ownHasData = true;
            }
        }

        // 渲染租借球员
        boolean rentedHasData = false;
        // Rented players are sorted and striped the same way as own players, with their index
        // counter starting again at 0.
        if (!rentPlayers.isEmpty()) {
            Log.d(TAG, "准备显示租借球员，rentPlayers size=" + rentPlayers.size());
            int index = 0;
            var sortedRentedPlayers = rentPlayers.entrySet().stream()
                .sorted(Map.Entry.<Integer, Player>comparingByValue(
                    java.util.Comparator.comparingInt(p -> p.getMainPosition())))
                .collect(java.util.stream.Collectors.toMap(
                    Map.Entry::getKey,
                    Map.Entry::getValue,
                    TeamDetailEditActivity::keepOriginalPlayer,
                    LinkedHashMap::new
                ));
            for (Player player : sortedRentedPlayers.values()) {
                Log.d(TAG, "显示租借球员：" + player.getName() +
                     " (motherClubId=" + player.getMotherClubId() +
                     ", currentClubId=" + player.getCurrentClubId() + ")");
                View row = LayoutInflater.from(this).inflate(R.layout.team_player_row, null);
                bindPlayerRow(row, player);

                // 设置斑马条纹
                if (index % 2 == 0) {
                    row.setBackgroundColor(getResources().getColor(R.color.zebra_stripe_light));
                } else {
                    row.setBackgroundColor(getResources().getColor(R.color.on_secondary_light));
                }

                rentedPlayersLayout.addView(row);
                index++;
                rentedHasData = true;
            }
        } else {
            Log.d(TAG, "rentPlayers 为空或 null");
        }

        // 显示"暂无数据"提示
        if (!ownHasData) {
            // Each list shows a placeholder message when nothing was added to it, so a team with
            // no loans still has a visible rented section.
            TextView emptyText = new TextView(this);
            emptyText.setText("该球队暂无本队球员数据");
            emptyText.setTextSize(16);
            emptyText.setPadding(50, 50, 50, 50);
            ownPlayersLayout.addView(emptyText);
        }

        if (!rentedHasData) {
            TextView emptyText = new TextView(this);
            emptyText.setText("该球队暂无租借球员数据");
            emptyText.setTextSize(16);
            emptyText.setPadding(50, 50, 50, 50);
            rentedPlayersLayout.addView(emptyText);
        }
    }

    /**
     * 绑定球员行数据
     */
    public final void bindPlayerRow(View view, Player player) {
        TextView nameText = view.findViewById(R.id.name);
        LinearLayout positionLayout = view.findViewById(R.id.position);
        TextView positionText = view.findViewById(R.id.position_text);
        TextView capacityText = view.findViewById(R.id.capacity);
        MaterialButton deleteBtn = view.findViewById(R.id.delete_button);

        // 设置文本内容
        nameText.setText(player.getName());
        // The main position index is turned into a display name through
        // Position.BasicPositions.fromIndex.
        positionText.setText(Position.BasicPositions.fromIndex(player.getMainPosition()).getName());
        // If the capacity is fractional, the int cast drops the fraction, e.g. 78.9 shows as 78.
        capacityText.setText(String.valueOf((int) player.getCapacity()));

        // 设置删除按钮点击事件
        deleteBtn.setOnClickListener(v -> confirmRemovePlayer(player, v));

        // 特殊状态：玩家本人
        if (player.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) {
            // The player matching Character.playerId is drawn in the special colour in all three
            // text views.
            nameText.setTextColor(getResources().getColor(R.color.special_player_text));
            positionText.setTextColor(getResources().getColor(R.color.special_player_text));
            capacityText.setTextColor(getResources().getColor(R.color.special_player_text));
        }
    }

    /**
     * 确认删除球员（弹窗确认）
     */
    public final void confirmRemovePlayer(Player player, View view) {
        String message;
        // Whether the player belongs to this club decides the wording: own players are removed,
        // and anyone else in the list is sent back to the mother club.
        if (player.getMotherClubId() == teamId) {
            message = "确定要从本队删除球员 " + player.getName() + " 吗？";
        } else {
            message = "确定要将租借球员 " + player.getName() + " 返回母队吗？";
        }

        new AlertDialog.Builder(this)
            .setTitle("确认删除")
            .setMessage(message)
            .setPositiveButton("确定", (dialog, which) -> onRemovePlayerConfirmed(player, dialog, which))
            .setNegativeButton("取消", null)
            .show();
    }

    /**
     * 删除确认后：本队球员解除关系，租借球员返回母队
     */
    public final void onRemovePlayerConfirmed(Player player, DialogInterface dialog, int which) {
        // Own players (motherClubId equals teamId) are released; loanees currently here with a
        // different mother club are returned; a player matching neither case causes no write.
        if (player.getMotherClubId() == teamId) {
            removePlayerFromTeam(player, false);
        } else if (player.getCurrentClubId() == teamId && player.getMotherClubId() != teamId) {
            removePlayerFromTeam(player, true);
        }
    }

    /**
     * 从球队中删除球员（立即保存到数据库）
     * @param player 要删除的球员
     * @param isRental true=租借球员返回母队, false=本队球员解除关系
     */
    public final void removePlayerFromTeam(Player player, boolean isRental) {
        Log.d(TAG, "删除球员：" + player.getName() + " (ID: " + player.getPlayerId() + "), 是租借：" + isRental);
        // The Player fields read here are the values loaded when the list was built, not a fresh
        // read from the table.
        SQLiteDatabase playerDB = GameDatabase.getPlayerDatabase();
        if (playerDB != null && playerDB.isOpen()) {
            ContentValues values = new ContentValues();
            // A loan return copies the motherClubId into currentClubId, e.g. mother 512 and
            // current teamId become current 512; an own player gets 0 in both columns.
            if (isRental) {
                // 租借球员返回母队：修改 currentClubId 为母队 ID
                values.put("currentClubId", player.getMotherClubId());
                Log.d(TAG, "租借返回母队：currentClubId=" + player.getMotherClubId());
            } else {
                // 本队球员：修改 motherClubId 和 currentClubId 为 0（解除关系）
                values.put("motherClubId", 0);
                values.put("currentClubId", 0);
                Log.d(TAG, "本队删除：motherClubId=0, currentClubId=0");
            }
            // Both updates match on the playerID column, so they change exactly the rows with this
            // player's id, usually one.
            playerDB.update("player", values,
                "playerID=?", new String[]{String.valueOf(player.getPlayerId())});

            // ✅ 标记球员为已编辑（isEdit=1）
            ContentValues editValues = new ContentValues();
            // isEdit is written in a second, separate update after the club change.
            editValues.put("isEdit", 1);
            playerDB.update("player", editValues,
                "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
            Log.d(TAG, "已设置球员 isEdit=1: " + player.getPlayerId());

            // ✅ 标记球队为已编辑（isEdit=1）
            SQLiteDatabase teamDB = GameDatabase.teamDatabase;
            // The team's isEdit flag is set only when the team database is open; the player change
            // above is kept either way.
            if (teamDB != null && teamDB.isOpen()) {
                ContentValues teamEditValues = new ContentValues();
                teamEditValues.put("isEdit", 1);
                teamDB.update("teams", teamEditValues,
                    "id=?", new String[]{String.valueOf(teamId)});
                Log.d(TAG, "已设置球队 isEdit=1: " + teamId);
            } else {
                Log.w(TAG, "teamDB 未打开，无法设置 isEdit");
            }

            // ✅ 重新加载 ClubBudget 数据
            team = GameDatabase.loadClub(teamId);

            // ✅ 刷新列表显示
            refreshPlayerLists();

            // 显示提示
            Toast.makeText(this, "已删除球员：" + player.getName(), Toast.LENGTH_SHORT).show();

            // ✅ 标记数据已修改
            isDataModified = true;

            // ✅ 标记有数据修改（用于返回 RESULT_OK）
            setResult(RESULT_OK, new Intent().putExtra("has_changes", true));

            Log.d(TAG, "球员 " + player.getName() + " 已从" + (isRental ? "租借" : "本队") + "名单删除");
        } else {
            Log.e(TAG, "DBHelper.playerDB 未打开");
            Toast.makeText(this, "数据库错误，无法删除球员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按姓名搜索球员（最多 50 名）
     */
    public final void searchPlayers(SQLiteDatabase db, String query, List<Player> displayedPlayers,
                                PlayerListAdapter adapter, TextView contentText) {
        // The query matches any name containing the text, e.g. "an" matches any name with "an"
        // inside it; "0,50" is offset 0 with at most 50 rows, the highest capacities first.
        Cursor cursor = db.query(
            "player",
            null,
            "name LIKE ?",
            new String[]{"%" + query + "%"},
            null, null,
            "capacity DESC",
            "0,50"
        );

        // parsePlayers returns a TreeMap, so rows are listed in its key order; the capacity
        // ordering only decides which 50 rows are fetched.
        TreeMap<Integer, Player> playerMap = GameDatabase.parsePlayers(cursor);
        List<Player> newPlayers = new ArrayList<>();
        for (Player player : playerMap.values()) {
            // The user's own character is left out, so at most 49 results can show when it is
            // among the fetched rows.
            if (player.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) continue;
            player.setModified(false);
            newPlayers.add(player);
        }

        // 更新列表（全量刷新）
        displayedPlayers.clear();
        displayedPlayers.addAll(newPlayers);
        adapter.notifyDataSetChanged();
        contentText.setText("找到 " + displayedPlayers.size() + " 名匹配的球员");
    }

    /**
     * 显示球员选择对话框
     * @param isRental true=租借球员, false=本队球员
     */
    public final void showPlayerPicker(boolean isRental) {
        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // isRental only changes the dialog title here and is passed on to onPlayerSelected, which
        // decides how the player joins.
        builder.setTitle(isRental ? "选择租借球员" : "选择本队球员");

        // 使用布局文件（含搜索框）
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_player_picker, null);
        EditText dialogSearchEdit = dialogView.findViewById(R.id.dialog_search_edit);
        TextView dialogContent = dialogView.findViewById(R.id.content);
        RecyclerView dialogIndexList = dialogView.findViewById(R.id.dialog_index_list);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        // 对话框宽度铺满，高度自适应
        dialog.getWindow().setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);

        // 创建列表
        List<Player> displayedPlayers = new ArrayList<>();

        // 创建适配器
        PlayerListAdapter adapter = new PlayerListAdapter(displayedPlayers, this, "player.db");
        dialogIndexList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dialogIndexList.setAdapter(adapter);

        // When the player database is closed, no list or listener is set up and the unshown dialog
        // is dismissed.
        SQLiteDatabase playerDB = GameDatabase.getPlayerDatabase();
        if (playerDB != null && playerDB.isOpen()) {
            // 加载初始 50 名球员
            loadInitialPlayers(playerDB, displayedPlayers, adapter, dialogContent);

            // 搜索框文本变化监听器（实时搜索）
            dialogSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change clears the list and notifies the adapter before reloading,
                    // so stale rows never stay while a new query runs.
                    String query = s.toString().trim();

                    // An empty or whitespace-only query falls back to the top-50 list instead of
                    // running a LIKE '%%' search.
                    displayedPlayers.clear();
                    adapter.notifyDataSetChanged();
                    if (query.isEmpty()) {
                        // 搜索框为空：加载初始 50 名球员
                        loadInitialPlayers(playerDB, displayedPlayers, adapter, dialogContent);
                    } else {
                        // 执行搜索
                        searchPlayers(playerDB, query, displayedPlayers, adapter, dialogContent);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // 设置点击监听器
            adapter.listener = player -> {
                // Selecting a row closes the dialog and writes the change at once through
                // addPlayerToTeam.
                onPlayerSelected(dialog, isRental, player);
            };

            dialog.show();
        } else {
            Log.e(TAG, "ERROR: DBHelper.playerDB 未打开！请检查 DatabaseEditorActivity 是否正确加载");
            Toast.makeText(this, "数据库未加载，请重试", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * 处理球员选择事件
     */
    public final void onPlayerSelected(AlertDialog dialog, boolean isRental, Player player) {
        Log.d(TAG, "========== 球员项被点击 ==========");
        Log.d(TAG, "点击的球员：" + player.getName() + ", ID=" + player.getPlayerId());
        // The dialog is dismissed before the database write, so the toast from addPlayerToTeam
        // shows over the edit screen.
        dialog.dismiss();

        // 添加球员到球队（方法内部会显示 Toast）
        Log.d(TAG, "准备调用 addPlayerToTeam");
        addPlayerToTeam(player, isRental);
    }

    /**
     * 加载初始 50 名球员
     */
    public final void loadInitialPlayers(SQLiteDatabase db, List<Player> displayedPlayers,
                                     PlayerListAdapter adapter, TextView contentText) {
        // Returns early with an error message, leaving the list untouched, when the database is
        // missing or closed.
        if (db == null || !db.isOpen()) {
            Log.e(TAG, "数据库未打开或无效");
            contentText.setText("数据库错误");
            return;
        }

        try {
            Log.d(TAG, "开始加载球员列表，db=" + db.getPath());
            // The same top-50-by-capacity query as searchPlayers, without a name filter.
            Cursor cursor = db.query(
                "player",
                null,
                null,
                null,
                null, null,
                "capacity DESC",
                "0,50"
            );
            Log.d(TAG, "查询完成，cursor count=" + cursor.getCount());

            TreeMap<Integer, Player> playerMap = GameDatabase.parsePlayers(cursor);
            Log.d(TAG, "loadPlayerCoreInfo 完成，playerMap size=" + playerMap.size());

            List<Player> newPlayers = new ArrayList<>();
            for (Player player : playerMap.values()) {
                if (player.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) continue;
                player.setModified(false);
                newPlayers.add(player);
            }

            Log.d(TAG, "准备添加到列表，newPlayers size=" + newPlayers.size() + ", displayedPlayers size=" + displayedPlayers.size());
            displayedPlayers.addAll(newPlayers);
            // The insert range starts where the new rows begin; the caller clears the list first,
            // so with 49 new players this notifies positions 0 to 48.
            adapter.notifyItemRangeInserted(displayedPlayers.size() - newPlayers.size(), newPlayers.size());
            Log.d(TAG, "notifyItemRangeInserted 完成");

            contentText.setText("显示前 50 名球员，请输入姓名搜索更多");
            // An exception thrown before this line is caught and shown as a load error in
            // contentText.
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, "加载球员失败：" + e.getMessage(), e);
            contentText.setText("加载失败：" + e.getMessage());
        }
    }

    /**
     * 添加球员到球队（立即保存到数据库）
     * @param player 要添加的球员
     * @param isRental true=租借球员, false=本队球员
     */
    public final void addPlayerToTeam(Player player, boolean isRental) {

        Log.d(TAG, "========== 开始添加球员 ==========");
        Log.d(TAG, "添加球员到" + (isRental ? "租借" : "本队") + "名单：" +
              player.getName() + " (ID: " + player.getPlayerId() + ")");
        SQLiteDatabase playerDB = GameDatabase.getPlayerDatabase();
        Log.d(TAG, "playerDB=" + (playerDB == null ? "null" : "isOpen=" + playerDB.isOpen() + ", path=" + playerDB.getPath()));
        // The before and after reads of motherClubId and currentClubId below only feed the log;
        // the write does not depend on them.
        if (playerDB != null && playerDB.isOpen()) {
            // 查询数据库当前状态
            Cursor beforeCursor = playerDB.query("player",
                new String[]{"playerID", "name", "motherClubId", "currentClubId"},
                "playerID=?",
                new String[]{String.valueOf(player.getPlayerId())},
                null, null, null);
            if (beforeCursor.moveToFirst()) {
                int motherClubId = beforeCursor.getInt(beforeCursor.getColumnIndexOrThrow("motherClubId"));
                int currentClubId = beforeCursor.getInt(beforeCursor.getColumnIndexOrThrow("currentClubId"));
                Log.d(TAG, "更新前 - motherClubId=" + motherClubId + ", currentClubId=" + currentClubId);
            }
            beforeCursor.close();

            // 更新数据库
            ContentValues values = new ContentValues();
            // A loan only moves currentClubId to this team and keeps motherClubId, so removing the
            // player later returns them to that mother club.
            if (isRental) {
                // 租借入队：只更新 currentClubId
                values.put("currentClubId", teamId);
                Log.d(TAG, "设置为租借：currentClubId=" + teamId);
            } else {
                // 本队加入：同时更新 motherClubId 和 currentClubId
                values.put("motherClubId", teamId);
                values.put("currentClubId", teamId);
                Log.d(TAG, "设置为本队：motherClubId=" + teamId + ", currentClubId=" + teamId);
            }
            // updateResult is only logged; a player id that matches no row still leads to the
            // success toast and RESULT_OK.
            int updateResult = playerDB.update("player", values,
                "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
            Log.d(TAG, "UPDATE 执行完成，影响行数=" + updateResult);

            // ✅ 标记球员为已编辑（isEdit=1）
            ContentValues editValues = new ContentValues();
            editValues.put("isEdit", 1);
            playerDB.update("player", editValues,
                "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
            Log.d(TAG, "已设置球员 isEdit=1: " + player.getPlayerId());

            // 验证更新后的数据
            Cursor afterCursor = playerDB.query("player",
                new String[]{"playerID", "name", "motherClubId", "currentClubId"},
                "playerID=?",
                new String[]{String.valueOf(player.getPlayerId())},
                null, null, null);
            if (afterCursor.moveToFirst()) {
                int motherClubId = afterCursor.getInt(afterCursor.getColumnIndexOrThrow("motherClubId"));
                int currentClubId = afterCursor.getInt(afterCursor.getColumnIndexOrThrow("currentClubId"));
                Log.d(TAG, "数据库更新后 - motherClubId=" + motherClubId + ", currentClubId=" + currentClubId);
            }
            afterCursor.close();

            // 记录内存中 Player 对象的状态
            Log.d(TAG, "Player 对象 - motherClubId=" + player.getMotherClubId() + ", currentClubId=" + player.getCurrentClubId());

            SQLiteDatabase teamDB = GameDatabase.teamDatabase;
            Log.d(TAG, "teamDB=" + (teamDB == null ? "null" : "isOpen=" + teamDB.isOpen()));
            // In new mode the teams row does not exist until saveNewTeam inserts it, so this
            // update changes zero rows then.
            if (teamDB != null && teamDB.isOpen()) {
                // ✅ 标记球队为已编辑（isEdit=1）
                ContentValues teamEditValues = new ContentValues();
                teamEditValues.put("isEdit", 1);
                int teamUpdateResult = teamDB.update("teams", teamEditValues,
                    "id=?", new String[]{String.valueOf(teamId)});
                Log.d(TAG, "已设置球队 isEdit=1: " + teamId + ", 影响行数=" + teamUpdateResult);
            } else {
                Log.w(TAG, "teamDB 未打开，无法设置 isEdit");
            }

            // ✅ 重新加载 ClubBudget 数据
            team = GameDatabase.loadClub(teamId);

            // ✅ 刷新列表显示
            refreshPlayerLists();

            // 显示提示
            Toast.makeText(this, "已添加球员：" + player.getName(), Toast.LENGTH_SHORT).show();

            // ✅ 标记数据已修改
            isDataModified = true;

            // ✅ 标记有数据修改（用于返回 RESULT_OK）
            setResult(RESULT_OK, new Intent().putExtra("has_changes", true));

            Log.d(TAG, "球员 " + player.getName() + " 已添加到" + (isRental ? "租借" : "本队") + "名单");
            Log.d(TAG, "========== 添加球员结束 ==========");
        } else {
            Log.e(TAG, "DBHelper.playerDB 未打开");
            Toast.makeText(this, "数据库错误，无法添加球员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ✅ 保存球队修改（统一保存入口）
     * 功能：保存基本信息修改到数据库
     */
    public final void saveTeamEdit() {
        try {
            String teamName = nameEdit.getText().toString().trim();

            // Basic fields are written through getEditDatabase, while roster changes above go
            // straight to the player database.
            SQLiteDatabase db = GameDatabase.getEditDatabase();
            if (db == null || !db.isOpen()) {
                Toast.makeText(this, "数据库错误", Toast.LENGTH_SHORT).show();
                return;
            }

            // 1. 保存基本信息
            ContentValues values = new ContentValues();
            values.put("name", teamName);

            // 国家字段（仅在已选择时写入）
            if (selectedCountryId > 0) {
                // With no country chosen, countryId is left out of the update and the stored value
                // stays.
                values.put("countryId", selectedCountryId);
            }

            // 训练等级
            try {
                // A value that is not an integer, such as an empty field or "abc", is left out of
                // the update, so the stored training level stays.
                int trainingLevel = Integer.parseInt(trainingEdit.getText().toString().trim());
                values.put("training_level", trainingLevel);
            } catch (NumberFormatException e) {
                // 忽略
            }

            // 青训等级
            try {
                int youthLevel = Integer.parseInt(youthEdit.getText().toString().trim());
                values.put("youth_level", youthLevel);
            } catch (NumberFormatException e) {
                // 忽略
            }

            // isEdit 标记
            values.put("isEdit", 1);

            // A result of 0 means no teams row has this id, which is reported as a failed save and
            // keeps isDataModified set.
            int result = db.update("teams", values, "id=?", new String[]{String.valueOf(teamId)});
            if (result > 0) {
                Toast.makeText(this, "球队数据已保存", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "球队数据已保存: " + teamId);

                // 标记有数据修改（用于返回 RESULT_OK）
                setResult(RESULT_OK, new Intent().putExtra("has_changes", true));

                // 清除未保存标记
                isDataModified = false;
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage(TAG, "保存球队数据失败", e, "保存失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ✅ 新建球队（保存到 teams 表）
     */
    public final void saveNewTeam() {
        try {
            String name = nameEdit.getText().toString().trim();
            // Checks run in this order: name, country, then id, and each failure returns with a
            // toast before anything is written.
            if (name.isEmpty()) {
                Toast.makeText(this, "请输入球队名称", Toast.LENGTH_SHORT).show();
                return;
            }

            // 1. 验证国家
            if (selectedCountryId == 0) {
                // Zero is the unset value of selectedCountryId; initCountryPicker sets 39 for new
                // teams, so this fails only if that default was not applied.
                Toast.makeText(this, "请选择国家/地区", Toast.LENGTH_SHORT).show();
                return;
            }

            // 2. 使用 onCreate 中生成的 teamId
            int finalTeamId = teamId;
            // teamId already holds the id reserved in onCreate, so the row is saved under the same
            // id the roster writes used.
            Log.d(TAG, "⭐ saveNewTeam - club.getId()=" + team.getId() + ", teamId=" + teamId);

            // 3. 验证 ID 有效性
            if (finalTeamId == -1 || finalTeamId == 0) {
                // -1 comes from generateTeamId when the range is full, and 0 would mean no id was
                // ever assigned.
                Toast.makeText(this, "球队ID无效: " + finalTeamId, Toast.LENGTH_SHORT).show();
                return;
            }

            // 4. 插入/更新数据库
            SQLiteDatabase db = GameDatabase.getEditDatabase();
            // The id is written explicitly and leagueId is fixed at 0 for a new club.
            ContentValues values = new ContentValues();
            values.put("id", finalTeamId);
            values.put("name", name);
            values.put("countryId", selectedCountryId);
            values.put("leagueId", 0);

            try {
                int trainingLevel = Integer.parseInt(trainingEdit.getText().toString().trim());
                values.put("training_level", trainingLevel);
            } catch (NumberFormatException e) {
                // Unlike saveTeamEdit, a non-numeric level is stored as 0 here, so the inserted
                // row always has both level columns.
                values.put("training_level", 0);
            }

            try {
                int youthLevel = Integer.parseInt(youthEdit.getText().toString().trim());
                values.put("youth_level", youthLevel);
            } catch (NumberFormatException e) {
                values.put("youth_level", 0);
            }

            values.put("isEdit", 1);  // 标记为编辑数据

            final long result;

            // 只在首次保存时插入，避免重复插入导致 ID 冲突
            if (!newTeamCreated) {
                // insert returns -1 on failure, e.g. when a row with this id already exists;
                // newTeamCreated is set only on success.
                result = db.insert("teams", null, values);
                if (result != -1) {
                    newTeamCreated = true;  // 标记已创建
                    Toast.makeText(this, "新球队已创建：" + name + " (ID: " + finalTeamId + ")", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "新球队已创建: " + finalTeamId + ", " + name);
                }
            } else {
                // 已创建过，执行更新（允许用户修改名称等字段但不改变 ID）
                int updateResult = db.update("teams", values, "id=?", new String[]{String.valueOf(finalTeamId)});
                // The update count is mapped onto insert's convention, 1 for success and -1 for
                // none, so both paths share the check below.
                result = updateResult > 0 ? 1 : -1;  // update 返回受影响行数
                if (updateResult > 0) {
                    Toast.makeText(this, "球队数据已更新", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "球队数据已更新: " + finalTeamId);
                }
            }

            if (result != -1) {
                // 清除未保存标记
                isDataModified = false;
                // After the first successful save the screen behaves as edit mode: confirm calls
                // saveTeamEdit and back no longer offers the new-team prompt.
                isNewTeam = false;  // 标记已创建

                // 标记有数据修改（用于返回 RESULT_OK）
                setResult(RESULT_OK, new Intent().putExtra("has_changes", true));
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage(TAG, "保存新球队失败", e, "保存失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ✅ 删除球队（从 teams 表中永久删除）
     */
    public final void deleteTeam() {
        try {
            // The teams row is deleted through the edit database, and the player links are reset
            // through the player database.
            SQLiteDatabase db = GameDatabase.getEditDatabase();
            if (db == null || !db.isOpen()) {
                Toast.makeText(this, "数据库错误", Toast.LENGTH_SHORT).show();
                return;
            }

            // 1. 将本队球员的 motherClubId 和 currentClubId 设置为 0，租借球员返回母队
            SQLiteDatabase playerDB = GameDatabase.playerDatabase;
            // Players are reset before the team row is removed; the first update also catches
            // players owned here but on loan elsewhere, setting both of their ids to 0.
            if (playerDB != null && playerDB.isOpen()) {
                ContentValues playerValues = new ContentValues();
                playerValues.put("motherClubId", 0);
                playerValues.put("currentClubId", 0);

                // 更新所有母队属于该球队的球员
                int affectedOwnPlayers = playerDB.update("player", playerValues,
                    "motherClubId=?", new String[]{String.valueOf(teamId)});

                // 更新所有当前效力于该球队的租借球员
                android.database.sqlite.SQLiteStatement returnStmt = playerDB.compileStatement(
                    "UPDATE player SET currentClubId=motherClubId WHERE currentClubId=? AND motherClubId!=?");
                // After the first update, own players have currentClubId 0, so this statement
                // matches only loanees whose mother club is elsewhere, e.g. current teamId and
                // mother 412 become current 412.
                returnStmt.bindLong(1, teamId);
                returnStmt.bindLong(2, teamId);
                int affectedRentedPlayers = returnStmt.executeUpdateDelete();
                returnStmt.close();

                Log.d(TAG, "已重置球员关联 - 母队: " + affectedOwnPlayers + " 人, 租借队: " + affectedRentedPlayers + " 人");
            }

            // 2. 从 teams 表中永久删除该球队
            int deleteResult = db.delete("teams", "id=?", new String[]{String.valueOf(teamId)});

            // The activity finishes only when a row was deleted; with 0 rows it stays open with a
            // failure toast.
            if (deleteResult > 0) {
                Toast.makeText(this, "已删除球队：" + team.getName(), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "已删除球队: " + teamId + ", " + team.getName());

                // 标记有数据修改
                setResult(RESULT_OK, new Intent().putExtra("has_changes", true));

                // 返回到列表界面
                finish();
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage(TAG, "删除球队失败", e, "删除失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 返回时检查未保存的修改
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "点击返回按钮，isDataModified=" + isDataModified);

        // 检查是否有未保存的修改
        if (isDataModified) {
            // Saving from this dialog runs onConfirmClicked and leaves the screen open; only "不保存"
            // finishes without writing the text fields. Player changes are already stored either
            // way.
            new AlertDialog.Builder(this)
                .setTitle("保存修改")
                .setMessage("检测到未保存的修改，是否保存？")
                .setPositiveButton("保存", (dialog, which) -> onConfirmClicked(null))
                .setNegativeButton("不保存", (dialog, which) -> finish())
                .setNeutralButton("取消", null)
                .show();
        } else if (isNewTeam) {
            // 新建球队且未保存：提示保存
            String teamName = EditTextUtils.getTrimmedText(nameEdit);
            // In new mode with a name typed, the user is offered saveNewTeam; with an empty name
            // the screen closes without saving.
            if (!teamName.isEmpty()) {
                new AlertDialog.Builder(this)
                    .setTitle("保存新球队")
                    .setMessage("是否保存新球队：" + teamName + "？")
                    .setPositiveButton("保存", (dialog, which) -> saveNewTeam())
                    .setNegativeButton("不保存", (dialog, which) -> finish())
                    .setNeutralButton("取消", null)
                    .show();
            } else {
                // 名称为空，直接返回（不保存）
                finish();
            }
        } else {
            // 无修改：直接返回
            finish();
        }
    }

    public final void onBackClicked(View v) {
        // Same path as the system back key, including the unsaved-changes check.
        onBackPressed();
    }

    /**
     * 保存按钮：根据模式新建或保存修改
     */
    public final void onConfirmClicked(View v) {
        // isNewTeam picks the save path: insert-or-update in saveNewTeam, or the teams update in
        // saveTeamEdit.
        if (isNewTeam) {
            // 新建模式：直接调用新建逻辑
            saveNewTeam();
        } else {
            // 编辑模式：调用保存编辑逻辑
            saveTeamEdit();
        }
    }

    /**
     * 取消按钮：根据模式区分逻辑
     */
    public final void onCancelClicked(View v) {
        // In edit mode the cancel button deletes the whole team after confirmation, not just the
        // pending edits.
        if (isNewTeam) {
            // 新建模式：取消新建，直接返回
            new AlertDialog.Builder(this)
                .setTitle("取消新建")
                .setMessage("确定要取消新建球队吗？")
                .setPositiveButton("确定", (dialog, which) -> finish())
                .setNegativeButton("取消", null)
                .show();
        } else {
            // 编辑模式：确认删除
            new AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setMessage("确定要从数据库中永久删除球队 " + team.getName() + " 吗？\n此操作不可恢复！")
                .setPositiveButton("确定", (dialog, which) -> deleteTeam())
                .setNegativeButton("取消", null)
                .show();
        }
    }

    /**
     * Opens the picker in own-player mode, which sets both motherClubId and currentClubId to this
     * team.
     */
    public final void onAddOwnPlayerClicked(View v) {
        showPlayerPicker(false);
    }

    /**
     * Opens the picker in loan mode, which changes only currentClubId.
     */
    public final void onAddRentedPlayerClicked(View v) {
        showPlayerPicker(true);
    }

    // ==================== 对话框回调方法 ====================

    public final void onCancelNewConfirmed(DialogInterface dialog, int which) {
        // Each method in this group has the parameters of DialogInterface.OnClickListener.onClick,
        // so it can be passed as a method reference to a dialog button.
        finish();
    }

    public final void onDeleteTeamConfirmed(DialogInterface dialog, int which) {
        deleteTeam();
    }

    public final void onExitDialogConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    public final void onSaveUpdateConfirmed(DialogInterface dialog, int which) {
        saveTeamEdit();
    }

    public final void onLeaveConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    public final void onSaveNewConfirmed(DialogInterface dialog, int which) {
        saveNewTeam();
    }

    /**
     * 国家选择回调
     */
    public final void onCountrySelected(String englishName, int flagResId) {
        // 更新国旗和名称
        countryView.setTeamInfo(flagResId);

        // 更新 selectedCountryId（用于保存到数据库）
        selectedCountryId = flagResId;
        // The flagResId passed to the callback is stored as selectedCountryId and is the value the
        // save methods write to countryId.
        isDataModified = true;

        Log.d(TAG, "选中国家: " + englishName + ", ID: " + flagResId);
    }

    /**
     * 国家选择对话框点击事件
     */
    public final void onCountryPickClicked(View v) {
        // CountryPicker reports the choice through onCountrySelected.
        CountryPicker.show(this, this::onCountrySelected);
    }

    /**
     * 初始化国家选择器
     */
    public final void initCountryPicker() {
        // 预加载国家列表
        for (Country country : GameDatabase.loadCountries().values()) {
            // Loads every country from GameDatabase once, when the picker is set up.
            countryNames.add(country.getChinese());
        }

        // 设置默认国家（ID 39）
        if (isNewTeam) {
            // Only new teams get the default country id 39; an existing team keeps 0, so
            // saveTeamEdit leaves its countryId untouched unless another country is picked.
            selectedCountryId = 39;
        }
        // The view always shows the entry for 39 at start, even when editing a club whose stored
        // country differs.
        countryView.setTeamInfo(39);

        // 设置点击事件
        countryView.setOnClickListener(this::onCountryPickClicked);
    }

    // ==================== 新建球队相关方法 ====================

    /**
     * ✅ 生成新球队ID
     * 范围：999001-999999
     * 逻辑：查询数据库已用ID，找到最小可用ID
     *
     * @param db teams 表数据库连接
     * @return 新ID，失败返回 -1
     */
    public final int generateTeamId(SQLiteDatabase db) {
        // The query also covers 999000, which the search below never hands out.
        Cursor cursor = db.rawQuery(
            "SELECT id FROM teams WHERE id >= ? AND id <= ?",
            new String[]{String.valueOf(999000), String.valueOf(999999)}
        );

        java.util.Set<Integer> usedIds = new java.util.HashSet<>();
        while (cursor.moveToNext()) {
            // Collecting used ids into a set makes each check in the loop a hash lookup instead of
            // a new query.
            usedIds.add(cursor.getInt(0));
        }
        cursor.close();

        // 从 999001 开始查找第一个可用ID
        for (int newId = 999001; newId <= 999999; newId++) {
            // Returns the lowest free id, e.g. with 999001 and 999002 taken it returns 999003, and
            // a gap left by a deleted team is reused first.
            if (!usedIds.contains(newId)) {
                Log.d(TAG, "生成新球队 ID: " + newId);
                return newId;
            }
        }

        Log.e(TAG, "无法生成新球队 ID，已满");
        // -1 means all 999 ids from 999001 to 999999 are in use.
        return -1;
    }

    /**
     * 根据国家名称查找国家 ID
     */
    public final int findCountryId(String countryName) {
        // A null or empty name returns 0 without touching the database.
        if (countryName == null || countryName.isEmpty()) return 0;

        SQLiteDatabase mainDB = GameDatabase.getMainDatabase();
        if (mainDB != null && mainDB.isOpen()) {
            // The name may match either the chinese or the code column; when several rows match,
            // only the first is used.
            Cursor cursor = mainDB.query("countries", new String[]{"id"}, "chinese=? OR code=?", new String[]{countryName, countryName}, null, null, null);
            int id = 0;
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                Log.d(TAG, "找到国家 ID: " + id + " for " + countryName);
            }
            cursor.close();

            // 0 is returned both when no row matched and when the main database is closed.
            if (id == 0) {
                Log.w(TAG, "未找到国家：" + countryName);
            }
            return id;
        }

        Log.e(TAG, "mainDB 未打开");
        return 0;
    }

    /**
     * Collectors.toMap 的合并函数：键冲突时保留第一个球员
     */
    public static Player keepFirstPlayer(Player p1, Player p2) {
        // Merge function for Collectors.toMap; when two entries share a key, the one met first is
        // kept.
        return p1;
    }

    /**
     * Collectors.toMap 的合并函数：键冲突时保留左侧球员
     */
    public static Player keepLeftPlayer(Player left, Player right) {
        // Same behaviour as keepFirstPlayer: the left argument, met first, always wins.
        return left;
    }

    /**
     * Collectors.toMap 的合并函数：键冲突时保留原有球员
     */
    public static Player keepOriginalPlayer(Player p1, Player p2) {
        // Returns its first argument, so the player already in the map stays when a key repeats.
        return p1;
    }

    /**
     * Collectors.toMap 的合并函数：键冲突时保留已有球员
     */
    public static Player retainPlayer(Player existing, Player replacement) {
        // Returns the existing entry and ignores the replacement, like the other merge functions
        // here.
        return existing;
    }
}
