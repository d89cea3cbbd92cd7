/*
 * Lists players from the database returned by GameDatabase.getPlayerDatabase in pages of twenty,
 * lets the user narrow them by name, team and nation, and writes the databases back out as a
 * zipped .wtdb archive. loadPlayers or filterPlayers build a WHERE clause, count the matching rows
 * and fill the first page. loadNextPage then appends further pages to displayedPlayers, the list
 * the adapter was built on, with whereClause, whereArgs and pageIndex carrying the query state
 * between pages. Broadcasts and results from PlayerDetailEditActivity trigger reloads, and
 * hasUnsavedChanges decides whether leaving asks to save. Saving exports the team and player
 * databases with VACUUM INTO, zips them with a metadata.json under DATABASE_DIRECTORY and deletes
 * the temporary copies.
 */
package lanvovan.footballerlifelite.Activity;

import app.ui.widgets.CountryPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import util.ErrorLog;
import util.EditTextUtils;

import app.data.GameDatabase;
import app.list.PlayerListAdapter;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

import core.WtdbMetadata;

public class PlayerListEditorActivity extends BaseActivity {

    public RecyclerView playerList;
    public PlayerListAdapter playerAdapter;
    public EditText nameInput, teamInput, nationInput;
    public Button filterButton, backButton, saveButton, saveAsButton, newPlayerButton;
    public TextView statusText;
    
    /**
     * Created and registered in onCreate through registerReceivers and unregistered in onDestroy
     * only when non-null, so registration and release stay paired over the activity's lifetime.
     */
    public android.content.BroadcastReceiver receiver;
    public List<Player> players = new ArrayList<>();
    /**
     * After initViews hands this list to PlayerListAdapter, the code changes it only in place with
     * clear and add, and notifies the adapter after each change.
     */
    public List<Player> displayedPlayers = new ArrayList<>();
    /**
     * Number of pages already appended; the next query starts at pageIndex * PAGE_SIZE, so after
     * two pages it is 2 and the next page begins at row 40.
     */
    public int pageIndex = 0;
    public static final int PAGE_SIZE = 20;
    /**
     * Result of the latest COUNT(*) under the current filter; if the count cursor has no row the
     * previous value stays and is shown again in statusText.
     */
    public int totalPlayers = 0;  // 总计球员数

    /**
     * Computed once when the class loads, from the external storage root; both save paths write
     * their .wtdb archives here, and zipFiles looks up the opened archive here to read its
     * metadata.
     */
    public static final String DATABASE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/footballerlife_files/wtdb";

    /**
     * When non-null, each page also queries this database with the same clause and row range, and
     * its players whose IDs are not yet displayed are appended marked as modified; onDestroy
     * closes it if it is still open.
     */
    public android.database.sqlite.SQLiteDatabase customDatabase;  // 自定义数据库（用于查询比较）
    /**
     * Null only until the first load; loadPlayers sets it to an empty string and filterPlayers to
     * the joined conditions, and loadNextPage reuses it so later pages follow the same filter. An
     * empty clause makes SQLiteDatabase.query add no WHERE, so every row matches.
     */
    public String whereClause = null;
    public String[] whereArgs = null;  // 搜索栏的 SQL 条件

    // 是否有未保存的修改
    public boolean hasUnsavedChanges = false;
    
    // 当前数据库名称和默认数据库标记
    public String databaseName;
    /**
     * When true the Save button is disabled and both save prompts ask for a new name instead of
     * overwriting.
     */
    public boolean isDefaultDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps that follow depend on their order: databaseName must be read before initViews
        // because the adapter is built with it, and initViews must run before loadPlayers because
        // loadPlayers notifies playerAdapter, which is still null until initViews creates it.
        setContentView(R.layout.activity_player_list_editor);
        
        // 注册广播接收器
        registerReceivers();
        
        // 获取传入的数据库名称和默认数据库标记
        Intent intent = getIntent();
        databaseName = intent.getStringExtra("database_name");
        isDefaultDatabase = intent.getBooleanExtra("is_default_database", false);
        
        Log.d("PlayerListEditor", "打开数据库：" + databaseName + ", isDefaultDatabase=" + isDefaultDatabase);
        
        initViews();
        loadPlayers();
    }
    
    /**
     * 注册广播接收器
     */
    public final void registerReceivers() {
        // DATABASE_CHANGED swaps in the cached editor database and reloads the list; PLAYER_SAVED
        // only reloads, and its player_id extra is used just for logging.
        receiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("lanvovan.footballerlifelite.DATABASE_CHANGED".equals(action)) {
                    Log.d("PlayerListEditor", "收到数据库切换广播，重新加载 DBHelper.playerDB");
                    reloadDatabase();
                } else if ("lanvovan.footballerlifelite.PLAYER_SAVED".equals(action)) {
                    int playerId = intent.getIntExtra("player_id", -1);
                    Log.d("PlayerListEditor", "收到球员保存广播，playerId=" + playerId + "，刷新列表");
                    loadPlayers();
                }
            }
        };
        
        android.content.IntentFilter filter = new android.content.IntentFilter();
        filter.addAction("lanvovan.footballerlifelite.DATABASE_CHANGED");
        filter.addAction("lanvovan.footballerlifelite.PLAYER_SAVED");
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * 重新加载数据库（从缓存目录的 editor_player.db）
     */
    public final void reloadDatabase() {
        // 用缓存中的 editor_player.db 替换 DBHelper.playerDB
        File cacheDir = new File(getCacheDir(), "wtdb");
        // If this cached file does not exist the broadcast is ignored and the list keeps showing
        // the current database.
        File playerDbFile = new File(cacheDir, "editor_player.db");
        if (playerDbFile.exists()) {
            // The file is opened, created if absent, and the handle is written through reflection
            // into the static field d of GameDatabase; passing null as the target works only
            // because that field is static.
            try {
                // 打开新的数据库
                android.database.sqlite.SQLiteDatabase newPlayerDb = 
                    android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                        playerDbFile, null);
                
                // 更新 DBHelper 的 playerDB 引用
                java.lang.reflect.Field field = GameDatabase.class.getDeclaredField("d");
                field.setAccessible(true);
                field.set(null, newPlayerDb);
                
                Log.d("PlayerListEditor", "已更新 DBHelper.playerDB: " + playerDbFile.getAbsolutePath());
                // Logs the path GameDatabase.getPlayerDatabase now reports, to show which database
                // the following load reads from.
                Log.d("PlayerListEditor", "新 DBHelper.playerDB 路径：" + GameDatabase.getPlayerDatabase().getPath());
                
                loadPlayers();
            } catch (Exception e) {
                Log.e("PlayerListEditor", "更新 DBHelper.playerDB 失败", e);
            }
        }
    }
    
    private void initViews() {
        playerList = findViewById(R.id.player_list);
        nameInput = findViewById(R.id.name_input);
        teamInput = findViewById(R.id.team_input);
        nationInput = findViewById(R.id.nation_input);
        filterButton = findViewById(R.id.filter_button);
        backButton = findViewById(R.id.back_button);
        saveButton = findViewById(R.id.save_button);
        saveAsButton = findViewById(R.id.save_as_button);
        newPlayerButton = findViewById(R.id.new_player_button);
        statusText = findViewById(R.id.status_text);
        
        // 隐藏左侧图标
        ImageTextView nationImg = findViewById(R.id.nation_img);
        ImageTextView playerImg = findViewById(R.id.player_img);
        // Both custom views must be in the layout; if either is missing, the icons stay visible
        // and the nation label keeps its layout text.
        if (nationImg != null && playerImg != null) {
            nationImg.getImageView().setVisibility(View.GONE);
            playerImg.getImageView().setVisibility(View.GONE);
            nationImg.getTextView().setText("国籍");
        }
        
        // 球员输入框
        nameInput.setOnClickListener(v -> showPlayerPicker());
        
        // 球队输入框
        teamInput.setOnClickListener(v -> showTeamPicker());
        
        // 国家输入框
        nationInput.setOnClickListener(v -> showCountryPicker());

        // 新建球员按钮
        newPlayerButton.setOnClickListener(v -> openNewPlayerEditor());
        
        // RecyclerView 设置
        playerList.setLayoutManager(new LinearLayoutManager(this));
        // This list instance is passed to the adapter, which is why later code clears and refills
        // it rather than assigning a new list.
        displayedPlayers = new ArrayList<>();
        playerAdapter = new PlayerListAdapter(displayedPlayers, this, databaseName);
        playerList.setAdapter(playerAdapter);
        
        // 滚动监听，实现分页加载
        playerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads when the last visible row is within five of the end while scrolling down:
                // with 20 rows loaded, reaching position 15 triggers the next page.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                
                // 滚动到底部前 5 个时加载
                if (lastVisibleItem >= totalItemCount - 5 && dy > 0) {
                    // Posting defers the load until after the scroll callback, so the adapter is
                    // not changed while RecyclerView is handling the scroll.
                    recyclerView.post(() -> loadNextPage());
                }
            }
        });
        
        // 筛选按钮
        filterButton.setOnClickListener(v -> filterPlayers());
        
        // 保存按钮（根据 isDefaultDatabase 设置可用性）
        // 如果是默认数据库，禁用保存按钮；否则启用
        saveButton.setOnClickListener(v -> onSaveButtonClicked(v));
        // Relies on isDefaultDatabase already being read from the intent in onCreate.
        updateSaveButton();
        
        // 另存为按钮
        saveAsButton.setOnClickListener(v -> showSaveDialog());

        // 返回按钮
        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Only onActivityResult calls this in the code shown; saving clears the flag again.
     */
    public void markModified() {
        hasUnsavedChanges = true;
        Log.d("PlayerListEditor", "数据已标记为修改");
    }
    
    public final void loadPlayers() {
        // 清空并重新加载
        players.clear();
        displayedPlayers.clear();
        playerAdapter.notifyDataSetChanged();
        pageIndex = 0;
        
        // 不应用筛选条件，只统计
        List<String> clauses = new ArrayList<>();
        List<String> args = new ArrayList<>();
        
        whereClause = TextUtils.join(" AND ", clauses);
        whereArgs = args.toArray(new String[0]);
        
        // 从 DBHelper 获取数据库读取
        android.database.sqlite.SQLiteDatabase db = GameDatabase.getPlayerDatabase();
        // With no open player database the method returns after clearing, leaving totalPlayers and
        // statusText as they were.
        if (db == null || !db.isOpen()) {
            Log.e("PlayerListEditor", "DBHelper.playerDB 未打开");
            return;
        }
        
        // 先查询总计数
        android.database.Cursor countCursor = db.query("player", new String[]{"COUNT(*)"}, whereClause, whereArgs, null, null, null);
        if (countCursor.moveToFirst()) {
            totalPlayers = countCursor.getInt(0);
        }
        countCursor.close();
        
        Log.d("PlayerListEditor", "loadAllPlayers - 总计球员数：" + totalPlayers);
        
        // 加载第一页
        loadNextPage();
    }
    
    public final void loadNextPage() {
        // With PAGE_SIZE 20, pageIndex 0 reads rows 0 to 19 and pageIndex 2 reads rows 40 to 59.
        int offset = pageIndex * PAGE_SIZE;
        
        // 从 DBHelper 获取数据库读取
        android.database.sqlite.SQLiteDatabase db = GameDatabase.getPlayerDatabase();
        if (db == null || !db.isOpen()) {
            Log.e("PlayerListEditor", "DBHelper.playerDB 未打开");
            return;
        }
        
        Log.d("PlayerListEditor", "loadMorePlayers - page=" + pageIndex + ", start=" + offset + ", limit=" + PAGE_SIZE);
        Log.d("PlayerListEditor", "playerDB=" + ("open=" + db.isOpen()));
        Log.d("PlayerListEditor", "customDB=" + (customDatabase == null ? "null" : "open=" + customDatabase.isOpen()));
        
        // 直接从 DBHelper.playerDB 读取球员列表
        android.database.Cursor cursor = db.query("player", null, whereClause, whereArgs, null, null, "playerID ASC", offset + "," + PAGE_SIZE);
        Log.d("PlayerListEditor", "playerDB query 成功，cursor count=" + cursor.getCount());
        
        java.util.Map<Integer, Player> playerMap = GameDatabase.parsePlayers(cursor);

        // 过滤掉控制目标数据（playerId == Character.playerId）
        for (Player p : playerMap.values()) {
            // The player whose ID equals Character.playerId is left out, so a page can show one
            // row fewer than PAGE_SIZE.
            if (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) continue;

            // Rows from the main database start unmarked; only extra players found in
            // customDatabase below are shown as modified.
            p.setModified(false);  // 默认为原始数据
            displayedPlayers.add(p);
            playerAdapter.notifyItemInserted(displayedPlayers.size() - 1);
        }
        
        // 同步读取 customDB 并标记修改的球员（基于 PlayerId）
        if (customDatabase != null) {
            // Uses the same condition and row range as the main query, so the comparison is made
            // one page window at a time, not over the whole table.
            java.util.Map<Integer, Player> customPlayerMap = GameDatabase.parsePlayers(customDatabase.query("player", null, whereClause, whereArgs, null, null, "playerID ASC", offset + "," + PAGE_SIZE));
            for (Player customPlayer : customPlayerMap.values()) {
                boolean foundInList = false;
                // Searches every displayed player, not only this page, so an ID already shown on
                // an earlier page is not added again; the cost grows with the length of the list.
                for (Player displayedPlayer : displayedPlayers) {
                    if (displayedPlayer.getPlayerId() == customPlayer.getPlayerId()) {
                        foundInList = true;
                        break;
                    }
                }
                if (!foundInList) {
                    // 过滤掉控制目标数据
                    if (customPlayer.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) continue;

                    // customDB 中有新增球员，标记为修改
                    customPlayer.setModified(true);
                    displayedPlayers.add(customPlayer);
                    playerAdapter.notifyItemInserted(displayedPlayers.size() - 1);
                }
            }
        }
        
        // Advanced even when the page came back empty, so the next call asks for the following
        // window.
        pageIndex++;

        // 全局查询已修改的球员数量（而非仅当前页）
        int globalModifiedCount = 0;
        try {
            // Counts isEdit = 1 over the whole table, ignoring the current filter, so the figure
            // stays the same while the user filters.
            android.database.Cursor countCursor2 = db.rawQuery("SELECT COUNT(*) FROM player WHERE isEdit = 1", null);
            if (countCursor2.moveToFirst()) {
                globalModifiedCount = countCursor2.getInt(0);
                Log.d("PlayerListEditor", "loadMorePlayers - 全局已修改球员数：" + globalModifiedCount);
            }
            countCursor2.close();
        } catch (Exception e) {
            Log.e("PlayerListEditor", "查询已修改球员数量失败", e);
        }

        statusText.setText("总计 " + totalPlayers + " 名球员             已修改" + globalModifiedCount + "条");
    }
    
    public final void filterPlayers() {
        // Each value is trimmed text, and an empty field adds no condition.
        String name = EditTextUtils.getTrimmedText(nameInput);
        String teamName = EditTextUtils.getTrimmedText(teamInput);
        String nationName = EditTextUtils.getTrimmedText(nationInput);
        
        Log.d("PlayerListEditor", "筛选开始 - 姓名:" + name + ", 球队:" + teamName + ", 国家:" + nationName);
        
        displayedPlayers.clear();
        pageIndex = 0;
        // The list is cleared and pageIndex reset before the lookups below, so an early return for
        // an unknown team or nation leaves an empty list with only the message in statusText.
        playerAdapter.notifyDataSetChanged();
        
        List<String> clauses = new ArrayList<>();
        List<String> args = new ArrayList<>();
        
        // 名字模糊搜索
        if (!name.isEmpty()) {
            clauses.add("name LIKE ?");
            // Wrapping in % makes this a substring match: "ron" matches any name containing it,
            // and SQLite's LIKE ignores case for ASCII letters.
            args.add("%" + name + "%");
        }
        
        // 球队查询
        if (!teamName.isEmpty()) {
            java.util.ArrayList<Integer> teamIds = GameDatabase.findTeamIds(teamName);
            // An unknown team returns early and leaves whereClause and whereArgs as they were, so
            // later pages still follow the previous filter.
            if (teamIds.isEmpty()) {
                statusText.setText("未找到匹配的球队");
                return;
            }
            // Builds one placeholder per matching ID, so three team IDs give "currentClubId IN
            // (?,?,?)", and the IDs are appended to args in the same order.
            clauses.add("currentClubId IN (" + TextUtils.join(",", Collections.nCopies(teamIds.size(), "?")) + ")");
            for (Integer id : teamIds) {
                args.add(String.valueOf(id));
            }
        }
        
        // 国家查询
        if (!nationName.isEmpty()) {
            java.util.ArrayList<Integer> countryIds = GameDatabase.findCountryIds(nationName);
            if (countryIds.isEmpty()) {
                statusText.setText("未找到匹配的国家");
                return;
            }
            clauses.add("nation IN (" + TextUtils.join(",", Collections.nCopies(countryIds.size(), "?")) + ")");
            for (Integer id : countryIds) {
                args.add(String.valueOf(id));
            }
        }
        
        // Clauses and args are added in the same order, so name plus team gives "name LIKE ? AND
        // currentClubId IN (?,?)" with args [%name%, id1, id2]; with every field empty the clause
        // is empty and all players match.
        String newWhereClause = TextUtils.join(" AND ", clauses);
        String[] newWhereArgs = args.toArray(new String[0]);
        
        // 保存条件以供分页使用
        whereClause = newWhereClause;
        whereArgs = newWhereArgs;
        
        Log.d("PlayerListEditor", "SQL 条件：" + newWhereClause + ", 参数：" + String.join(", ", newWhereArgs));

        // 从 DBHelper 获取数据库读取
        android.database.sqlite.SQLiteDatabase db = GameDatabase.getPlayerDatabase();
        if (db == null || !db.isOpen()) {
            Log.e("PlayerListEditor", "DBHelper.playerDB 未打开");
            return;
        }

        // 查询总计数
        android.database.Cursor countCursor = db.query("player", new String[]{"COUNT(*)"}, newWhereClause, newWhereArgs, null, null, null);
        if (countCursor.moveToFirst()) {
            totalPlayers = countCursor.getInt(0);
        }
        countCursor.close();

        // 直接从 DBHelper.playerDB 读取球员列表
        android.database.Cursor cursor = db.query("player", null, newWhereClause, newWhereArgs, null, null, "playerID ASC", "0," + PAGE_SIZE);
        java.util.Map<Integer, Player> playerMap = GameDatabase.parsePlayers(cursor);

        // 过滤掉控制目标数据（playerId == Character.playerId）
        for (Player p : playerMap.values()) {
            if (p.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) continue;

            // Each listed player is passed back to GameDatabase.savePlayer on the same database
            // before it is shown.
            GameDatabase.savePlayer(db, p.getPlayerId(), p);
            p.setModified(false);
            displayedPlayers.add(p);
            playerAdapter.notifyItemInserted(displayedPlayers.size() - 1);
        }

        // 同步读取 customDB 并标记修改的球员（基于 PlayerId）
        if (customDatabase != null) {
            java.util.Map<Integer, Player> customPlayerMap = GameDatabase.parsePlayers(customDatabase.query("player", null, newWhereClause, newWhereArgs, null, null, "playerID ASC", "0," + PAGE_SIZE));
            for (Player customPlayer : customPlayerMap.values()) {
                boolean foundInList = false;
                for (Player displayedPlayer : displayedPlayers) {
                    if (displayedPlayer.getPlayerId() == customPlayer.getPlayerId()) {
                        foundInList = true;
                        break;
                    }
                }
                if (!foundInList) {
                    // 过滤掉控制目标数据
                    if (customPlayer.getPlayerId() == lanvovan.footballerlifelite.Subject.Character.playerId) continue;

                    // customDB 中有新增球员，标记为修改
                    GameDatabase.savePlayer(customDatabase, customPlayer.getPlayerId(), customPlayer);
                    customPlayer.setModified(true);
                    displayedPlayers.add(customPlayer);
                    playerAdapter.notifyItemInserted(displayedPlayers.size() - 1);
                }
            }
        }

        // Set directly to 1 because the first window has just been loaded, so the next scroll
        // reads from row 20.
        pageIndex = 1;

        // 全局查询已修改的球员数量（而非仅当前页）
        int globalModifiedCount = 0;
        try {
            android.database.Cursor countCursor2 = db.rawQuery("SELECT COUNT(*) FROM player WHERE isEdit = 1", null);
            if (countCursor2.moveToFirst()) {
                globalModifiedCount = countCursor2.getInt(0);
                Log.d("PlayerListEditor", "filterPlayers - 全局已修改球员数：" + globalModifiedCount);
            }
            countCursor2.close();
        } catch (Exception e) {
            Log.e("PlayerListEditor", "查询已修改球员数量失败", e);
        }

        statusText.setText("总计 " + totalPlayers + " 名球员             已修改" + globalModifiedCount + "条");
    }
    
    /**
     * 打开新建球员编辑页面
     */
    public final void openNewPlayerEditor() {
        Intent intent = new Intent(this, PlayerDetailEditActivity.class);
        // The new-player flag tells PlayerDetailEditActivity to create rather than edit; its
        // result comes back under request code 2002.
        intent.putExtra("is_new_player", true);
        startActivityForResult(intent, 2002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act only when the result is RESULT_OK, the data is non-null and
        // has_changes is true; any other return leaves the flag and the list unchanged.
        if (requestCode == 2001) {
            // PlayerDetailEditActivity 返回
            if (resultCode == RESULT_OK && data != null) {
                boolean hasChanges = data.getBooleanExtra("has_changes", false);
                if (hasChanges) {
                    // 标记有修改
                    markModified();
                    // 重新加载列表以显示修改后的数据
                    loadPlayers();
                    Log.d("PlayerListEditor", "检测到 PlayerDetailEditActivity 有修改，已刷新列表");
                }
            }
        } else if (requestCode == 2002) {
            // PlayerDetailEditActivity 创建新球员后返回
            if (resultCode == RESULT_OK && data != null) {
                boolean hasChanges = data.getBooleanExtra("has_changes", false);
                if (hasChanges) {
                    // 标记有修改
                    markModified();
                    // 重新加载列表以显示新创建的球员
                    loadPlayers();
                    Toast.makeText(this, "新球员已创建", Toast.LENGTH_SHORT).show();
                    Log.d("PlayerListEditor", "新球员已创建，已刷新列表");
                }
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        handleBack();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // 返回此页面时刷新列表
        // 检查是否有筛选条件，如果有则重新应用筛选，否则重新加载所有数据
        Log.d("PlayerListEditor", "onResume - 重新加载球员列表");
        // This test holds only before the first load: onCreate's loadPlayers sets whereClause to
        // an empty string, so even the first onResume takes the filterPlayers branch, which with
        // empty fields builds the same empty clause and loads the same first page.
        if (whereClause == null && whereArgs == null) {
            // 没有筛选条件，加载所有球员
            loadPlayers();
        } else {
            // 有筛选条件，重新应用筛选
            filterPlayers();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregistering a receiver that is not registered throws, so this relies on
            // registerReceivers having run in onCreate.
            unregisterReceiver(receiver);
        }
        if (customDatabase != null && customDatabase.isOpen()) {
            customDatabase.close();
        }
    }
    
    public final void handleBack() {
        // With unsaved changes the user picks Save, Don't save or Cancel; Cancel has no listener,
        // so it only closes the dialog and stays on this screen.
        if (hasUnsavedChanges) {
            new AlertDialog.Builder(this)
                .setTitle("保存提示")
                .setMessage("有未保存的修改，是否保存？")
                .setPositiveButton("保存", (dialog, which) -> onSavePromptConfirmed(dialog, which))
                .setNegativeButton("不保存", (dialog, which) -> onDiscardConfirmed(dialog, which))
                .setNeutralButton("取消", null)
                .show();
        } else {
            // 没有修改，直接退出
            sendRefreshBroadcast();
            finish();
        }
    }

    /**
     * 退出提示中选择保存
     */
    public final void onSavePromptConfirmed(android.content.DialogInterface dialog, int which) {
        // 如果有预设的数据库名称，使用它而不是弹窗
        if (!isDefaultDatabase && databaseName != null && !databaseName.isEmpty()) {
            saveToCustomDatabase(databaseName);
        } else {
            showSaveDialog();
        }
    }

    /**
     * 退出提示中选择不保存，直接退出
     */
    public final void onDiscardConfirmed(android.content.DialogInterface dialog, int which) {
        // Leaves without exporting anything, clearing nothing, and still tells the database list
        // to refresh.
        sendRefreshBroadcast();
        finish();
    }
    
    /**
     * 复制 assets 中的数据库到缓存目录
     */
    public final void copyAssetDatabase(String assetFileName, String targetFileName) {
        // The cache wtdb folder is created on demand; the target file is overwritten if it already
        // exists.
        File cacheDir = new File(getCacheDir(), "wtdb");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        
        File targetFile = new File(cacheDir, targetFileName);
        
        try {
            android.content.res.AssetManager assetManager = getAssets();
            java.io.InputStream inputStream = assetManager.open(assetFileName);
            java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile);
            
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            
            fos.flush();
            fos.close();
            inputStream.close();
            
            Log.d("PlayerListEditor", "已复制 " + assetFileName + " 到 " + targetFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e("PlayerListEditor", "复制数据库失败：" + e.getMessage(), e);
        }
    }

    private void onFilterClicked(View v) { filterPlayers(); }

    private void onBackClicked(View v) { onBackPressed(); }

    private void onPlayerFieldClicked(View v) { showPlayerPicker(); }

    private void onTeamFieldClicked(View v) { showTeamPicker(); }

    /**
     * 国家选择回调
     */
    public final void onCountrySelected(String countryName, int countryId) {
        // Only the name goes into the field; filterPlayers later turns the name back into IDs with
        // GameDatabase.findCountryIds, and the ID passed here is only logged.
        nationInput.setText(countryName);
        Log.d("PlayerListEditor", "选中国家：" + countryName + ", ID: " + countryId);
    }

    /**
     * 球员名输入框完成回调
     */
    public final void onPlayerNameEntered(EditText input, android.content.DialogInterface dialog, int which) {
        String playerName = EditTextUtils.getTrimmedText(input);
        // Blank input leaves the field unchanged, so this dialog cannot clear an existing name.
        if (!playerName.isEmpty()) {
            nameInput.setText(playerName);
            Log.d("PlayerListEditor", "选中球员：" + playerName);
        }
    }

    private void onSaveClicked(View v) { showSaveDialog(); }

    /**
     * 另存为：输入名字，保存并打包 wtdb
     */
    private void showSaveDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("保存数据库");
        
        // The name typed here goes to saveWithName, which adds the extension before saveAsWtdb
        // builds the archive name.
        EditText input = new EditText(this);
        input.setHint("输入数据库名称（如：player_edit.db）");
        
        builder.setView(input);
        
        builder.setPositiveButton("保存", (dialog, which) -> saveWithName(input, dialog, which));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 球队输入框完成回调
     */
    public final void onTeamNameEntered(EditText input, android.content.DialogInterface dialog, int which) {
        String teamName = EditTextUtils.getTrimmedText(input);
        if (!teamName.isEmpty()) {
            teamInput.setText(teamName);
            Log.d("PlayerListEditor", "选中球队：" + teamName);
        }
    }

    public final void onCountryFieldClicked(View v) { showCountryPicker(); }

    public final void onNewPlayerClicked(View v) { openNewPlayerEditor(); }

    public final void saveWithName(EditText input, android.content.DialogInterface dialog, int which) {
        String fileName = EditTextUtils.getTrimmedText(input);
        // An empty name only shows a toast; the dialog closes and nothing is written.
        if (fileName.isEmpty()) {
            Toast.makeText(this, "数据库名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 添加 .db 扩展名
        if (!fileName.endsWith(".db")) {
            fileName += ".db";
        }
        
        saveAsWtdb(fileName);
    }

    public final void saveAsWtdb(String fileName) {
        try {
            // 1. 创建目标目录
            File wtdbDir = new File(DATABASE_DIRECTORY);
            if (!wtdbDir.exists()) {
                wtdbDir.mkdirs();
            }
            
            // 2. 导出数据库到文件
            File teamDbFile = new File(wtdbDir, "team_save.db");
            File playerDbFile = new File(wtdbDir, "player_save.db");
            
            // 从 DBHelper 导出球队数据库
            exportTeamDb(teamDbFile);
            
            // 从 DBHelper 导出球员数据库
            exportPlayerDb(playerDbFile);
            
            // 3. 创建 ZIP 文件（.wtdb）
            if (!fileName.endsWith(".wtdb")) {
                // replace drops every ".db" in the name, so "league.db" becomes "league.wtdb"; a
                // name already ending in .wtdb is used as is.
                fileName = fileName.replace(".db", "") + ".wtdb";
            }
            File wtdbFile = new File(wtdbDir, fileName);
            // zipFiles still sees the previous databaseName here, so the metadata copied into the
            // new archive comes from the archive that was opened, not from the new name.
            zipFiles(new File[]{teamDbFile, playerDbFile}, wtdbFile);
            hasUnsavedChanges = false;  // 保存后清除标记
            
            // 4. 清理临时文件
            teamDbFile.delete();
            playerDbFile.delete();
            
            Toast.makeText(this, "数据库已打包保存为：" + fileName, Toast.LENGTH_LONG).show();
            Log.d("PlayerListEditor", "WTDB 文件已保存：" + wtdbFile.getAbsolutePath());
            
            // 更新当前数据库名，后续保存可直接使用
            databaseName = fileName;
            isDefaultDatabase = false;  // 不再是默认数据库
            updateSaveButton();
            
        } catch (Exception e) {
            // Any export or ZIP failure lands here: the flags and the database name stay as they
            // were, and the temporary files may be left in place.
            Toast.makeText(this, ErrorLog.logAndBuildMessage("PlayerListEditor", "保存数据库失败", e, "保存失败：").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * 从 DBHelper 导出球员数据库
     */
    public final void exportPlayerDb(File targetFile) throws Exception {
        android.database.sqlite.SQLiteDatabase sourceDb = GameDatabase.getPlayerDatabase();
        // The exception aborts the caller's whole save, so no archive is written with a missing
        // player database.
        if (sourceDb == null || !sourceDb.isOpen()) {
            Log.w("PlayerListEditor", "DBHelper.playerDB 未打开，无法保存球员数据");
            throw new RuntimeException("球员数据库未打开");
        }
        
        Log.d("PlayerListEditor", "从 DBHelper 导出球员数据库：" + sourceDb.getPath());
        
        // 如果目标文件已存在，先删除
        if (targetFile.exists()) {
            targetFile.delete();
            Log.d("PlayerListEditor", "已删除旧的目标文件：" + targetFile.getName());
        }
        
        // Vacuum 并保存
        sourceDb.execSQL("VACUUM INTO ?", new Object[]{targetFile.getAbsolutePath()});
        Log.d("PlayerListEditor", "已保存球员数据库：" + targetFile.getName());
    }
    
    /**
     * 从 DBHelper 导出球队数据库
     */
    public final void exportTeamDb(File targetFile) throws Exception {
        android.database.sqlite.SQLiteDatabase sourceDb = GameDatabase.getTeamDatabase();
        // Same rule as exportPlayerDb: an unopened team database aborts the save before anything
        // is zipped.
        if (sourceDb == null || !sourceDb.isOpen()) {
            Log.w("PlayerListEditor", "DBHelper.teamDB 未打开，无法保存球队数据");
            throw new RuntimeException("球队数据库未打开");
        }
        
        Log.d("PlayerListEditor", "从 DBHelper 导出球队数据库：" + sourceDb.getPath());
        
        // 如果目标文件已存在，先删除
        if (targetFile.exists()) {
            targetFile.delete();
            Log.d("PlayerListEditor", "已删除旧的目标文件：" + targetFile.getName());
        }
        
        // Vacuum 并保存
        sourceDb.execSQL("VACUUM INTO ?", new Object[]{targetFile.getAbsolutePath()});
        Log.d("PlayerListEditor", "已保存球队数据库：" + targetFile.getName());
    }
    
    /**
     * 直接保存到自定义数据库（ZIP 压缩格式）
     */
    public final void saveToCustomDatabase(String dbFileName) {
        try {
            // 从 DBHelper 导出数据库到临时文件
            File teamTempFile = new File(getCacheDir(), "wtdb/team_save.db");
            exportTeamDb(teamTempFile);
            
            File playerTempFile = new File(getCacheDir(), "wtdb/player_save.db");
            exportPlayerDb(playerTempFile);
            
            // 验证临时文件存在
            if (!teamTempFile.exists() || teamTempFile.length() == 0) {
                throw new RuntimeException("球队数据库文件无效：" + teamTempFile.getAbsolutePath());
            }
            if (!playerTempFile.exists() || playerTempFile.length() == 0) {
                throw new RuntimeException("球员数据库文件无效：" + playerTempFile.getAbsolutePath());
            }
            
            Log.d("PlayerListEditor", "临时文件大小 - team: " + teamTempFile.length() + 
                  ", player: " + playerTempFile.length());
            
            // 重新打包 wtdb 文件（ZIP 格式）
            File wtdbFile = new File(DATABASE_DIRECTORY + "/" + dbFileName);
            zipFiles(new File[]{teamTempFile, playerTempFile}, wtdbFile);
            hasUnsavedChanges = false;  // 保存后清除标记
            
            // 验证生成的 wtdb 文件
            if (!wtdbFile.exists() || wtdbFile.length() == 0) {
                throw new RuntimeException("生成的 wtdb 文件无效：" + wtdbFile.getAbsolutePath());
            }
            
            Log.d("PlayerListEditor", "✓ wtdb 文件已生成：" + wtdbFile.length() + " bytes");
            
            // 清理临时文件
            teamTempFile.delete();
            playerTempFile.delete();
            
            Toast.makeText(this, "保存成功：" + dbFileName, Toast.LENGTH_SHORT).show();
            Log.d("PlayerListEditor", "已重新打包 wtdb: " + wtdbFile.getAbsolutePath());
            
        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage("PlayerListEditor", "保存到自定义数据库失败", e, "保存失败：").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    public final void sendRefreshBroadcast() {
        // 发送广播通知 DB 管理列表刷新
        Intent refreshBroadcast = new Intent("lanvovan.footballerlifelite.REFRESH_DATABASE_LIST");
        sendBroadcast(refreshBroadcast);
        Log.d("PlayerListEditor", "已发送刷新数据库列表广播");
    }

    public final void showPlayerPicker() {
        // 弹出 EditText dialog 输入球员名
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("选择球员");
        
        android.widget.EditText input = new android.widget.EditText(this);
        input.setHint("输入球员名称");
        // Padding is given in pixels, so it looks different on screens of different density.
        input.setPadding(50, 50, 50, 50);
        builder.setView(input);
        
        builder.setPositiveButton("确定", (dialog, which) -> onPlayerNameEntered(input, dialog, which));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public final void showTeamPicker() {
        // 弹出 EditText dialog 输入球队名
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("选择球队");
        
        android.widget.EditText input = new android.widget.EditText(this);
        input.setHint("输入球队名称");
        input.setPadding(50, 50, 50, 50);
        builder.setView(input);
        
        // As with the player dialog, blank input leaves the team field unchanged.
        builder.setPositiveButton("确定", (dialog, which) -> onTeamNameEntered(input, dialog, which));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public final void showCountryPicker() {
        // The picker reports the chosen country's name and ID, which onCountrySelected writes into
        // nationInput.
        CountryPicker.show(this, (name, id) -> onCountrySelected(name, id));
    }

    // ===== ZIP 压缩和解压缩工具方法 =====

    /**
     * 解压 wtdb 文件，并将其中的 player 数据库复制为缓存目录下的 editor_player.db
     */
    public final void extractPlayerDbFromWtdb(File wtdbFile, String dbName) throws Exception {
        File cacheDir = new File(getCacheDir(), "wtdb");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 准备干净的解压目录
        File unzipDir = new File(cacheDir, "wtdb_unzip");
        if (unzipDir.exists()) {
            deleteRecursively(unzipDir);
        }
        unzipDir.mkdirs();

        Log.d("PlayerListEditor", "开始解压 wtdb: " + wtdbFile.getAbsolutePath() + " (" + wtdbFile.length() + " bytes)");
        unzipFile(wtdbFile, unzipDir);

        Log.d("PlayerListEditor", "=== 解压完成，检查文件列表 ===");
        // listFiles returns null when the folder cannot be read; that case is only logged here,
        // and the search below then finds nothing and throws.
        File[] files = unzipDir.listFiles();
        Log.d("PlayerListEditor", "文件数量：" + (files != null ? String.valueOf(files.length) : "null"));
        if (files != null) {
            for (File file : files) {
                Log.d("PlayerListEditor", "  文件：" + file.getName() + " (" + file.length() + " bytes, exists=" + file.exists() + ")");
            }
        } else {
            Log.e("PlayerListEditor", "ERROR: unzipDir.listFiles() 返回 null!");
            Log.e("PlayerListEditor", "unzipDir 路径：" + unzipDir.getAbsolutePath());
            Log.e("PlayerListEditor", "unzipDir 是否存在：" + unzipDir.exists());
            Log.e("PlayerListEditor", "unzipDir 是否是目录：" + unzipDir.isDirectory());
        }

        // 查找 player 数据库文件
        File playerDbFile = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                Log.d("PlayerListEditor", "检查文件：" + name);
                // The first file whose name matches is used, for example "league_players.db",
                // "x_player.db", "player_save.db" or "player.db"; listFiles gives no order, so an
                // archive with several matches may yield any of them.
                if (name.contains("_players.db") || name.contains("_player.db") || name.equals("player_save.db")
                        || name.equals("player.db")) {
                    Log.d("PlayerListEditor", "✓ 找到 player 数据库：" + name);
                    playerDbFile = file;
                    break;
                }
            }
        }

        if (playerDbFile == null || !playerDbFile.exists()) {
            Log.e("PlayerListEditor", "ERROR: wtdb 中没有找到 player 数据库文件！selectedDbName=" + databaseName);
            throw new RuntimeException("wtdb 中没有找到 player 数据库文件");
        }

        // 复制到 editor_player.db
        File editorDbFile = new File(cacheDir, "editor_player.db");
        java.io.FileInputStream fis = new java.io.FileInputStream(playerDbFile);
        java.io.FileOutputStream fos = new java.io.FileOutputStream(editorDbFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.close();
        fis.close();

        Log.d("PlayerListEditor", "已从 wtdb 复制 player 到 editor_player.db: " + editorDbFile.getAbsolutePath());
        // The unpacked copies are removed once the player database has been copied out.
        deleteRecursively(unzipDir);
    }

    /**
     * 解压 ZIP 文件到指定目录
     */
    private void unzipFile(File zipFile, File targetDir) throws Exception {
        java.io.FileInputStream fis = new java.io.FileInputStream(zipFile);
        java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(fis);
        java.util.zip.ZipEntry entry;
        // The trailing separator keeps a sibling such as "wtdb_unzip2" from passing the prefix
        // check below.
        String targetPath = targetDir.getCanonicalPath() + File.separator;

        while ((entry = zis.getNextEntry()) != null) {
            File outFile = new File(targetDir, entry.getName());
            // Directory entries are skipped; the parent folders of each file entry are created as
            // needed instead.
            if (!entry.isDirectory()) {
                // An entry such as "../x.db" resolves outside the target folder, so extraction
                // stops with an IOException and nothing further is written.
                if (!outFile.getCanonicalPath().startsWith(targetPath)) {
                    zis.close();
                    fis.close();
                    throw new java.io.IOException("ZIP 条目路径超出解压目录：" + entry.getName());
                }
                // 文件：解压
                File parent = outFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                java.io.FileOutputStream fos = new java.io.FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fos.close();
            }
            zis.closeEntry();
        }

        zis.close();
        fis.close();
        Log.d("PlayerListEditor", "已解压 wtdb 文件到：" + targetDir.getAbsolutePath());
    }

    /**
     * 递归删除目录及其内容
     */
    private void deleteRecursively(File dir) {
        // Children are deleted first because File.delete removes a directory only once it is
        // empty.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            dir.delete();
        } else {
            dir.delete();
        }
    }

    /**
     * 将多个文件打包成 ZIP 文件
     */
    public final void zipFiles(File[] files, File targetFile) throws Exception {
        // 在打开目标文件前先读取原 wtdb 的 year/week（目标可能就是原文件）
        WtdbMetadata.WtdbMetadataInfo srcMeta = null;
        // The old archive's metadata is read before the output stream is opened, because the
        // target may be that same file and opening it for writing truncates it.
        if (databaseName != null && !databaseName.isEmpty() && new File(DATABASE_DIRECTORY + "/" + databaseName).exists()) {
            try {
                srcMeta = WtdbMetadata.readMetadata(new File(DATABASE_DIRECTORY + "/" + databaseName));
            } catch (Exception e) {
                Log.w("PlayerListEditor", "读取原 wtdb metadata.json 失败", e);
            }
        }
        java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile);
        java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(fos);

        for (File file : files) {
            // Input files that do not exist are skipped, so the archive can end up with fewer
            // entries than files passed in.
            if (!file.exists()) continue;

            java.io.FileInputStream fis = new java.io.FileInputStream(file);
            // Entries are stored flat under the bare file name, so both save paths produce
            // "team_save.db" and "player_save.db" at the archive root.
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(file.getName());
            zos.putNextEntry(entry);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, length);
            }

            fis.close();
            zos.closeEntry();
        }

        // 打包 metadata.json（如果有）
        File metaCacheFile = new File(getCacheDir(), "wtdb/metadata.json");
        // A metadata.json in the cache wtdb folder takes priority and is copied byte for byte into
        // the archive.
        if (metaCacheFile.exists()) {
            try {
                java.io.FileInputStream mfis = new java.io.FileInputStream(metaCacheFile);
                // The buffer is sized to the whole file and filled with a single read call.
                byte[] mbuf = new byte[(int) metaCacheFile.length()];
                mfis.read(mbuf);
                mfis.close();
                java.util.zip.ZipEntry mentry = new java.util.zip.ZipEntry("metadata.json");
                zos.putNextEntry(mentry);
                zos.write(mbuf);
                zos.closeEntry();
            } catch (Exception e) {
                Log.w("PlayerListEditor", "读取缓存 metadata.json 失败", e);
            }
        } else {
            // 尝试从原 wtdb 读取 year/week 并写入 metadata.json
            String selectedDb = databaseName;
            if (selectedDb != null && !selectedDb.isEmpty()) {
                File srcDb = new File(DATABASE_DIRECTORY + "/" + selectedDb);
                if (srcDb.exists()) {
                    try {
                        WtdbMetadata.WtdbMetadataInfo meta = srcMeta;
                        if (meta != null) {
                            org.json.JSONObject obj = new org.json.JSONObject();
                            obj.put("year", meta.year);
                            obj.put("week", meta.week);
                            java.util.zip.ZipEntry mentry = new java.util.zip.ZipEntry("metadata.json");
                            zos.putNextEntry(mentry);
                            zos.write(obj.toString().getBytes("UTF-8"));
                            zos.closeEntry();
                        }
                    } catch (Exception e) {
                        Log.w("PlayerListEditor", "读取原 wtdb metadata.json 失败", e);
                    }
                }
            }
        }

        zos.close();
        fos.close();
        Log.d("PlayerListEditor", "文件已打包成 ZIP: " + targetFile.getName());
    }
    
    public final void ensurePlayerTable(android.database.sqlite.SQLiteDatabase db) {
        // Queries sqlite_master to find whether a player table exists before choosing between
        // creating it and adding columns to it.
        android.database.Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='player'", null);
        boolean tableExists = c.getCount() > 0;
        c.close();
        
        if (!tableExists) {
            // 创建 player 表（只包含主要列）
            String createSql = "CREATE TABLE IF NOT EXISTS player (playerID INTEGER PRIMARY KEY,name TEXT,birth_year INTEGER,position INTEGER,attack INTEGER,defense INTEGER,speed INTEGER,strength INTEGER,dribble INTEGER,pass INTEGER,save INTEGER,capacity INTEGER,currentClubId INTEGER,motherClubId INTEGER,nation INTEGER,nationalTeamId INTEGER,bornYear INTEGER,mainContractId INTEGER DEFAULT 0,loanContractId INTEGER DEFAULT 0,isEdit INTEGER DEFAULT 0)";
            // A new table gets only this main column set, with the contract and isEdit columns
            // defaulting to 0.
            db.execSQL(createSql);
            Log.d("PlayerListEditor", "已创建 player 表");
        } else {
            try {
                // 检查并添加 isEdit、mainContractId、loanContractId 字段
                boolean hasIsEdit = false;
                boolean hasMainContract = false;
                boolean hasLoanContract = false;
                android.database.Cursor pragmaCursor = db.rawQuery("PRAGMA table_info(player)", null);
                if (pragmaCursor.moveToFirst()) {
                    do {
                        String colName = pragmaCursor.getString(pragmaCursor.getColumnIndexOrThrow("name"));
                        if ("isEdit".equals(colName)) hasIsEdit = true;
                        if ("mainContractId".equals(colName)) hasMainContract = true;
                        if ("loanContractId".equals(colName)) hasLoanContract = true;
                    } while (pragmaCursor.moveToNext());
                }
                pragmaCursor.close();
                
                if (!hasIsEdit) {
                    // SQLite fills the new column with the default for existing rows, so every
                    // existing player starts with isEdit 0.
                    db.execSQL("ALTER TABLE player ADD COLUMN isEdit INTEGER DEFAULT 0");
                    Log.d("PlayerListEditor", "已为 player 表添加 isEdit 字段");
                }
                if (!hasMainContract) {
                    db.execSQL("ALTER TABLE player ADD COLUMN mainContractId INTEGER DEFAULT 0");
                    Log.d("PlayerListEditor", "已为 player 表添加 mainContractId 字段");
                }
                if (!hasLoanContract) {
                    db.execSQL("ALTER TABLE player ADD COLUMN loanContractId INTEGER DEFAULT 0");
                    Log.d("PlayerListEditor", "已为 player 表添加 loanContractId 字段");
                }
            
                // 检查 loanList 和 transferList 字段
                boolean hasLoanList = false;
                boolean hasTransferList = false;
                // The table is read again after the ALTERs above, so each check sees the columns
                // as they now stand.
                android.database.Cursor pragmaCursor2 = db.rawQuery("PRAGMA table_info(player)", null);
                if (pragmaCursor2.moveToFirst()) {
                    do {
                        String colName = pragmaCursor2.getString(pragmaCursor2.getColumnIndexOrThrow("name"));
                        if ("loanList".equals(colName)) hasLoanList = true;
                        if ("transferList".equals(colName)) hasTransferList = true;
                    } while (pragmaCursor2.moveToNext());
                }
                pragmaCursor2.close();
                
                if (!hasLoanList) {
                    db.execSQL("ALTER TABLE player ADD COLUMN loanList INTEGER DEFAULT 0");
                    Log.d("PlayerListEditor", "已为 player 表添加 loanList 字段");
                }
                if (!hasTransferList) {
                    db.execSQL("ALTER TABLE player ADD COLUMN transferList INTEGER DEFAULT 0");
                    Log.d("PlayerListEditor", "已为 player 表添加 transferList 字段");
                }
            
                // 检查 listingPrice 字段
                boolean hasListingPrice = false;
                android.database.Cursor pragmaCursor3 = db.rawQuery("PRAGMA table_info(player)", null);
                if (pragmaCursor3.moveToFirst()) {
                    do {
                        String colName = pragmaCursor3.getString(pragmaCursor3.getColumnIndexOrThrow("name"));
                        if ("listingPrice".equals(colName)) hasListingPrice = true;
                    } while (pragmaCursor3.moveToNext());
                }
                pragmaCursor3.close();
                
                if (!hasListingPrice) {
                    db.execSQL("ALTER TABLE player ADD COLUMN listingPrice INTEGER DEFAULT 0");
                    Log.d("PlayerListEditor", "已为 player 表添加 listingPrice 字段");
                }
            } catch (Exception e) {
                // A failure at any step is only logged, and the columns after that step are not
                // added.
                Log.e("PlayerListEditor", "检查字段失败", e);
            }
        }
    }
    
    /**
     * 更新保存按钮状态
     * 如果是默认数据库，禁用保存按钮；否则启用
     */
    public final void updateSaveButton() {
        if (isDefaultDatabase) {
            // 默认数据库：禁用保存按钮
            saveButton.setEnabled(false);
            // The half alpha shows the button as disabled, matching setEnabled(false).
            saveButton.setAlpha(0.5f);
            Log.d("PlayerListEditor", "保存按钮已禁用（默认数据库）");
        } else {
            // 自定义数据库：启用保存按钮
            saveButton.setEnabled(true);
            saveButton.setAlpha(1.0f);
            Log.d("PlayerListEditor", "保存按钮已启用（自定义数据库：" + databaseName + ")");
        }
    }
    
    /**
     * 保存按钮点击事件
     * 如果是自定义数据库，直接保存；否则弹出命名窗口
     */
    public final void onSaveButtonClicked(View v) {
        // The button is disabled for the default database, so a tap reaches the naming dialog only
        // when databaseName is null or empty.
        if (!isDefaultDatabase && databaseName != null && !databaseName.isEmpty()) {
            // 自定义数据库：直接保存
            saveToCustomDatabase(databaseName);
        } else {
            // 默认数据库或无database_name：弹出命名窗口
            showSaveDialog();
        }
    }
}
