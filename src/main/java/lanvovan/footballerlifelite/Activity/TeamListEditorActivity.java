/*
 * Lets the user browse, filter and save the team tables of a game database package, which is a zip
 * archive kept under DATABASE_DIR. On creation the package's team_save.db is extracted into the
 * app cache as team_temp.db and checked for a teams table. The list itself is always read through
 * the connection returned by GameDatabase.getTeamDB(). Searches and full loads refill the shared
 * teamList that the adapter displays, and edits reported by the adapter or by the detail editor
 * set hasUnsavedChanges. Saving exports that connection and the cached player database, then zips
 * them with the old metadata into a .wtdb package. Leaving with pending changes offers to save, to
 * discard (which rebuilds the cache files) or to stay.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TeamListAdapter;
import base.BaseActivity;
import app.data.GameDatabase;
import core.WtdbMetadata;
import util.CursorIdReader;
import util.EditTextUtils;
import util.ErrorLog;
import lanvovan.footballerlifelite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

import org.json.JSONObject;

/**
 * 球队列表编辑器 Activity
 */
public class TeamListEditorActivity extends BaseActivity implements TeamListAdapter.TeamClickListener {

    // 数据库路径常量（在 footballerlife_files/wtdb 目录下）
    public static final String DATABASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
        + "/footballerlife_files/wtdb";

    /**
     * File name of the package inside DATABASE_DIR, taken from the launching intent. After a
     * successful save-as it is replaced by the new .wtdb name, so later saves and metadata lookups
     * target that file.
     */
    public String databaseName;
    /**
     * When true, the save button is disabled and confirming save on exit opens the save-as dialog
     * instead, because there is no user package to overwrite.
     */
    public boolean isDefaultDatabase;
    public SQLiteDatabase database;

    // 设计器中定义的控件
    public RecyclerView recyclerView;
    /**
     * Search inputs: free text for team name, for country name or code, and for competition name,
     * plus two type check boxes. searchTeams refuses to run unless at least one box is ticked.
     */
    public EditText teamNameEdit;
    public EditText countryEdit;
    public CheckBox clubCheckBox;
    public CheckBox nationalCheckBox;
    public Button searchButton;
    public TextView summaryText;
    public Button closeButton;
    public Button newTeamButton;
    public Button saveButton;
    public Button saveAsButton;

    // 数据
    public List<TeamListEditorActivity.TeamItem> teamList;
    /**
     * Built from teamList. The list is cleared and refilled in place, and notifyDataSetChanged is
     * called afterwards so the view reflects it.
     */
    public TeamListAdapter teamAdapter;
    /**
     * Size of teamList after the latest load or search, shown in summaryText.
     */
    public int teamCount = 0;
    public EditText competitionEdit;

    // 是否有未保存的修改
    public boolean hasUnsavedChanges = false;

    /**
     * 标记数据已修改
     */
    public void markModified() {
        // Called from the adapter callback and from onActivityResult. The flag stays set until
        // exportTeamDb or a whole save succeeds, and confirmExit reads it to decide whether to
        // prompt.
        hasUnsavedChanges = true;
        Log.d("TeamListEditor", "数据已标记为修改");
    }

    /**
     * Startup order matters: read the intent extras, stage team_temp.db in the cache, check it has
     * a teams table, then require the shared team connection, and only then build the views. Each
     * failure path finishes the activity before any view is touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);

        // 获取传入的数据库名称
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras. database_name may be absent, and then the
        // extraction below is skipped.
        databaseName = extras.getString("database_name");
        isDefaultDatabase = extras.getBoolean("is_default_database", false);
        Log.d("TeamListEditor", "打开数据库：" + databaseName + ", isDefaultDatabase=" + isDefaultDatabase);

        // 从外部数据库复制球队数据到缓存目录
        File cacheDir = new File(getCacheDir(), "wtdb");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
            Log.d("TeamListEditor", "创建缓存目录：" + cacheDir.getAbsolutePath());
        }

        // 复制 teams 表
        File destFile = new File(cacheDir, "team_temp.db");

        // 🧩 如果是 wtdb，则先解压并取出 team_save.db
        if (databaseName != null && !databaseName.isEmpty() && !databaseName.equals("player.db")) {
            // Any name other than player.db is treated as a zip package in DATABASE_DIR. If that
            // file is missing, nothing is staged and the table check below decides what happens.
            File wtdbFile = new File(DATABASE_DIR + "/" + databaseName);
            if (wtdbFile.exists()) {
                try {
                    File unzipDir = new File(cacheDir, "wtdb_unzip");
                    if (!unzipDir.exists()) unzipDir.mkdirs();
                    // Every entry is extracted, but only team_save.db is used. The unzip folder is
                    // removed only in the branch where that copy succeeds.
                    unzipTo(wtdbFile, unzipDir);

                    // 找到 team_save.db 并复制为 team_temp.db
                    File teamSaveFile = null;
                    // Names are matched exactly and only at the top level of the unzip folder,
                    // which is where zipFiles places team_save.db.
                    for (File f : unzipDir.listFiles()) {
                        if (f.getName().equals("team_save.db")) {
                            teamSaveFile = f;
                            break;
                        }
                    }
                    if (teamSaveFile != null && teamSaveFile.exists()) {
                        // Byte copy that overwrites any team_temp.db left from an earlier session.
                        java.io.FileInputStream fis = new java.io.FileInputStream(teamSaveFile);
                        java.io.FileOutputStream fos = new java.io.FileOutputStream(destFile);
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = fis.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                        fos.close();
                        fis.close();
                        deleteRecursive(unzipDir);
                        Log.d("TeamListEditor", "已从 wtdb 复制球队数据到 team_temp.db");
                    } else {
                        Log.w("TeamListEditor", "wtdb 中没有找到球队数据库文件");
                    }
                } catch (Exception e) {
                    Log.e("TeamListEditor", "解压 wtdb 失败", e);
                }
            }
        }

        // ✅ 验证复制的数据库是否完整
        try {
            // Read-only probe of the staged file. A missing teams table finishes the activity,
            // while an exception such as an absent or unopenable file is only logged and startup
            // continues.
            SQLiteDatabase testDb = SQLiteDatabase.openDatabase(destFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = testDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='teams'", null);
            if (cursor.getCount() == 0) {
                Log.e("TeamListEditor", "数据库中不包含 teams 表！");
                cursor.close();
                testDb.close();
                Toast.makeText(this, "数据库格式错误：缺少 teams 表", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            cursor.close();
            testDb.close();
            Log.d("TeamListEditor", "数据库验证通过：包含 teams 表");
        } catch (Exception e) {
            Log.e("TeamListEditor", "数据库验证失败", e);
        }

        // 使用 DBHelper 中的活跃数据库连接，不创建新实例
        SQLiteDatabase teamDb = GameDatabase.getTeamDB();
        // The list is read through GameDatabase.getTeamDB(), not from team_temp.db directly.
        // Without an open connection there is nothing to show, so the activity closes.
        if (teamDb == null || !teamDb.isOpen()) {
            Log.e("TeamListEditor", "错误：DBHelper.getTeamDB() 未打开");
            Toast.makeText(this, "数据库未打开", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Log.d("TeamListEditor", "使用 DBHelper 活跃数据库加载球队列表");

        // initViews must run first, because it creates teamList and the adapter that loadTeamList
        // fills.
        initViews();
        loadTeamList();
    }

    /**
     * Binds the layout widgets, attaches the adapter with this activity as its click listener, and
     * wires each button. saveButton and saveAsButton are looked up here too, just before they get
     * their listeners.
     */
    private void initViews() {
        // 使用设计器中定义的控件
        recyclerView = findViewById(R.id.recycler_view);
        teamNameEdit = findViewById(R.id.team_name_edit);
        countryEdit = findViewById(R.id.edit_country);
        competitionEdit = findViewById(R.id.edit_competition);
        clubCheckBox = findViewById(R.id.checkbox_club);
        nationalCheckBox = findViewById(R.id.checkbox_national);
        searchButton = findViewById(R.id.search_button);
        closeButton = findViewById(R.id.btn_back);
        newTeamButton = findViewById(R.id.new_team_button);
        summaryText = findViewById(R.id.text_summary);

        // 设置 RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        teamList = new ArrayList<>();
        // Passing this as the listener routes adapter selections to onTeamSelected, which marks
        // the data modified.
        teamAdapter = new TeamListAdapter(teamList, this);
        recyclerView.setAdapter(teamAdapter);

        // 添加分隔线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);

        // 设置搜索按钮点击事件
        searchButton.setOnClickListener(v -> searchTeams());

        // 设置新增球队按钮点击事件
        newTeamButton.setOnClickListener(v -> openNewTeamEditor());

        // 设置保存按钮点击事件
        saveButton = findViewById(R.id.btn_save_list);
        saveButton.setOnClickListener(this::onSaveClicked);

        // 设置另存为按钮点击事件
        saveAsButton = findViewById(R.id.btn_save_as_list);
        saveAsButton.setEnabled(true); // 始终启用另存为
        saveAsButton.setOnClickListener(v -> showSaveAsDialog());

        // ✅ 关键：如果是内置数据库，禁用保存按钮
        if (isDefaultDatabase) {
            // The built-in database cannot be overwritten from this screen. Its edits can only
            // leave through save-as.
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(v -> confirmExit());
    }

    /**
     * 保存按钮点击事件
     */
    private void onSaveClicked(View v) {
        // Repeats the button's enabled rule, so nothing happens for the built-in data or a missing
        // name. saveTeamPackage reports success or failure itself.
        if (!isDefaultDatabase && databaseName != null && !databaseName.isEmpty()) {
            // 保存包（同时写入 team_save.db 和 player_save.db）
            saveTeamPackage(databaseName);
        }
    }

    /**
     * 另存为按钮点击事件
     */
    private void onSaveAsClicked(View v) {
        // Same action as the lambda set on saveAsButton in initViews.
        showSaveAsDialog();
    }


    /**
     * 返回按钮点击事件
     */
    private void onBackClicked(View v) {
        // Same path as the close button and the system back key.
        confirmExit();
    }

    /**
     * Copies an asset from the APK into cache/wtdb under a new name, replacing any file already
     * there. Returns true on success; any I/O error is logged and returns false.
     */
    public final boolean copyAssetToCache(String assetFileName, String targetFileName) {
        File cacheDir = new File(getCacheDir(), "wtdb");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File targetFile = new File(cacheDir, targetFileName);
        try {
            java.io.InputStream fis = getAssets().open(assetFileName);
            java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fos.close();
            fis.close();
            Log.d("TeamListEditor", "已复制 " + assetFileName + " 到 " + targetFile.getAbsolutePath());
            return true;
        } catch (Exception e) {
            Log.e("TeamListEditor", "复制数据库失败：" + e.getMessage(), e);
            return false;
        }
    }

    public final void openNewTeamEditor() {
        // Request code 1002 lets onActivityResult recognise the new-team result. The detail editor
        // only gets the is_new_team flag, with no team id.
        Intent intent = new Intent(this, TeamDetailEditActivity.class);
        intent.putExtra("is_new_team", true);
        startActivityForResult(intent, 1002);
    }

    /**
     * Rebuilds teamList from the three text filters and the two type boxes. Branches are chosen by
     * which texts are empty, and more than one can run in a call. Country and competition texts
     * are first turned into id lists from the main database, and those ids are spliced into IN
     * (...) clauses on the team tables.
     */
    public final void searchTeams() {
        String teamName = EditTextUtils.getTrimmedText(teamNameEdit);  // ✅ 变量1：球队名称
        String countryNameOrCode = EditTextUtils.getTrimmedText(countryEdit);  // ✅ 变量2：国家名称或代码
        String competitionName = EditTextUtils.getTrimmedText(competitionEdit);  // ✅ 变量3：比赛名称

        // With both boxes unticked nothing could match, so the search is refused before the list
        // is cleared.
        boolean isClub = clubCheckBox.isChecked();
        boolean isNational = nationalCheckBox.isChecked();

        // ✅ 如果 ClubCheck=0 且 NationalCheck=0，二者必须选择其一
        if (!isClub && !isNational) {
            Toast.makeText(this, "请至少选择一种球队类型", Toast.LENGTH_SHORT).show();
            return;
        }

        // 清空当前列表
        teamList.clear();

        // A closed connection ends the search after the list has already been cleared, with no
        // adapter refresh or summary update.
        SQLiteDatabase teamDb = GameDatabase.getTeamDB();
        if (teamDb == null || !teamDb.isOpen()) {
            Log.e("TeamListEditor", "DBHelper.getTeamDB() 未打开");
            return;
        }

        // ✅ 查询组合

        if (teamName.isEmpty() && countryNameOrCode.isEmpty() && competitionName.isEmpty()) {
            // 情况1：三项都为空 → 显示全部
            loadTeamList();  // 直接调用加载全部的方法
            // loadTeamList clears and fills the list, refreshes the adapter and writes its own
            // summary, so nothing below is needed.
            return;
        }

        // Country text without team text. Clubs and national teams whose countryId belongs to a
        // matching country are taken first. Then teams whose own name contains the same text are
        // appended, skipping ids already listed with the same type. For example, text 城 can match
        // a country and also a club name, and that club still appears once.
        if (teamName.isEmpty() && !countryNameOrCode.isEmpty()) {
            // 情况2：变量1为空，变量2不为空 → 变量2模糊匹配国家名称或代码
            SQLiteDatabase mainDb = GameDatabase.b;
            // The countries lookup needs the connection read just above. If it is unusable, the
            // search stops with an empty list.
            if (mainDb == null || !mainDb.isOpen()) {
                Toast.makeText(this, "主数据库未打开", Toast.LENGTH_SHORT).show();
                teamList.clear();
                return;
            }

            // Ids are collected as strings and joined with commas into an IN list, so ids 3 and 12
            // become IN (3,12).
            java.util.List<String> countryIds = new java.util.ArrayList<>();
            Cursor countryCursor = mainDb.rawQuery(
                    "SELECT id FROM countries WHERE chinese LIKE ? OR code LIKE ?",
                    new String[]{"%" + countryNameOrCode + "%", "%" + countryNameOrCode + "%"}
            );
            // The loop body is empty because all the work happens inside readInto, and the loop
            // ends when it returns false. moveToFirst must succeed first so that readInto starts
            // on a valid row.
            if (countryCursor.moveToFirst()) {
                // readInto 读取当前行的 id 加入列表，并移动到下一行
                while (CursorIdReader.readInto(countryCursor, "id", countryIds)) {
                }
            }
            countryCursor.close();

            if (!countryIds.isEmpty()) {
                String countryIdsStr = android.text.TextUtils.join(",", countryIds);

                // Club rows by country are added here only when no competition text is given. With
                // a competition, club rows come from the combined query near the end of the
                // method.
                if (isClub && competitionName.isEmpty()) {
                    Cursor teamCursor = teamDb.rawQuery(
                            "SELECT id, name, leagueId, countryId FROM teams WHERE countryId IN (" + countryIdsStr + ") ORDER BY name ASC",
                            null
                    );
                    if (teamCursor.moveToFirst()) {
                        do {
                            int id = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("id"));
                            String name = teamCursor.getString(teamCursor.getColumnIndexOrThrow("name"));
                            int leagueId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("leagueId"));
                            int countryId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("countryId"));
                            teamList.add(new TeamItem(id, name, countryId, leagueId, false));
                        } while (teamCursor.moveToNext());
                    }
                    teamCursor.close();
                }
            }

            // National teams have no league, so they are listed by country even when a competition
            // text is present, and their leagueId is stored as 0.
            if (!countryIds.isEmpty() && isNational) {
                Cursor nationalCursor = teamDb.rawQuery(
                        "SELECT id, name, countryId FROM nationalTeams WHERE countryId IN (" + android.text.TextUtils.join(",", countryIds) + ") ORDER BY name ASC",
                        null
                );

                if (nationalCursor.moveToFirst()) {
                    do {
                        int id = nationalCursor.getInt(nationalCursor.getColumnIndexOrThrow("id"));
                        String name = nationalCursor.getString(nationalCursor.getColumnIndexOrThrow("name"));
                        int countryId = nationalCursor.getInt(nationalCursor.getColumnIndexOrThrow("countryId"));
                        teamList.add(new TeamItem(id, name, countryId, 0, true));
                    } while (nationalCursor.moveToNext());
                }
                nationalCursor.close();
            }

            // This pass reuses the country text as a club-name pattern and runs even when no
            // country matched. A row is skipped when a club with the same id is already listed.
            if (isClub) {
                Cursor teamCursor = teamDb.rawQuery(
                        "SELECT id, name, leagueId, countryId FROM teams WHERE name LIKE ? ORDER BY name ASC",
                        new String[]{"%" + countryNameOrCode + "%"}
                );
                if (teamCursor.moveToFirst()) {
                    do {
                        int id = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("id"));
                        String name = teamCursor.getString(teamCursor.getColumnIndexOrThrow("name"));
                        int leagueId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("leagueId"));
                        int countryId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("countryId"));
                        boolean exists = false;
                        // Linear scan of teamList for each row. Ids are compared only within the
                        // same type, because clubs and national teams come from different tables.
                        for (TeamItem item : teamList) {
                            if (item.teamId == id && !item.isNational) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            teamList.add(new TeamItem(id, name, countryId, leagueId, false));
                        }
                    } while (teamCursor.moveToNext());
                }
                teamCursor.close();
            }

            // Same name-pattern pass for national teams, again deduplicated by id within the
            // national type.
            if (isNational) {
                Cursor nationalCursor = teamDb.rawQuery(
                        "SELECT id, name, countryId FROM nationalTeams WHERE name LIKE ? ORDER BY name ASC",
                        new String[]{"%" + countryNameOrCode + "%"}
                );
                if (nationalCursor.moveToFirst()) {
                    do {
                        int id = nationalCursor.getInt(nationalCursor.getColumnIndexOrThrow("id"));
                        String name = nationalCursor.getString(nationalCursor.getColumnIndexOrThrow("name"));
                        int countryId = nationalCursor.getInt(nationalCursor.getColumnIndexOrThrow("countryId"));
                        boolean exists = false;
                        for (TeamItem item : teamList) {
                            if (item.teamId == id && item.isNational) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            teamList.add(new TeamItem(id, name, countryId, 0, true));
                        }
                    } while (nationalCursor.moveToNext());
                }
                nationalCursor.close();
            }
        }

        // Team text without country text: club and national names are matched with LIKE %text%.
        // Club rows are again left to the combined competition query when a competition is given.
        if (!teamName.isEmpty() && countryNameOrCode.isEmpty()) {
            // 情况3：变量2为空，变量1不为空 → 变量1模糊匹配球队名字
            if (isClub && competitionName.isEmpty()) {
                Cursor cursor = teamDb.rawQuery(
                        "SELECT id, name, leagueId, countryId FROM teams WHERE name LIKE ? ORDER BY name ASC",
                        new String[]{"%" + teamName + "%"}
                );
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        int leagueId = cursor.getInt(cursor.getColumnIndexOrThrow("leagueId"));
                        int countryId = cursor.getInt(cursor.getColumnIndexOrThrow("countryId"));
                        teamList.add(new TeamItem(id, name, countryId, leagueId, false));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            if (isNational) {
                Cursor cursor = teamDb.rawQuery(
                        "SELECT id, name, countryId FROM nationalTeams WHERE name LIKE ? ORDER BY name ASC",
                        new String[]{"%" + teamName + "%"}
                );
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        // Defaults to 0, so a row still lists, without a country, when the column
                        // lookup throws.
                        int countryId = 0;
                        try {
                            countryId = cursor.getInt(cursor.getColumnIndexOrThrow("countryId"));
                        } catch (IllegalArgumentException e) {
                            // ✅ nationalTeams 表可能没有 countryId 列
                        }
                        teamList.add(new TeamItem(id, name, countryId, 0, true));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        // Both team and country texts given. Countries are resolved first, and when none match the
        // search ends with a toast and an empty list, so the adapter is refreshed before
        // returning.
        if (!teamName.isEmpty() && !countryNameOrCode.isEmpty()) {
            // 情况4：变量1变量2都不为空 → 模糊匹配国家名称或代码下的球队名字
            SQLiteDatabase mainDb = GameDatabase.b;
            if (mainDb == null || !mainDb.isOpen()) {
                Toast.makeText(this, "主数据库未打开", Toast.LENGTH_SHORT).show();
                teamList.clear();
                return;
            }

            java.util.List<String> countryIds = new java.util.ArrayList<>();
            Cursor countryCursor = mainDb.rawQuery(
                    "SELECT id FROM countries WHERE chinese LIKE ? OR code LIKE ?",
                    new String[]{"%" + countryNameOrCode + "%", "%" + countryNameOrCode + "%"}
            );
            if (countryCursor.moveToFirst()) {
                // readInto 读取当前行的 id 加入列表，并移动到下一行
                while (CursorIdReader.readInto(countryCursor, "id", countryIds)) {
                }
            }
            countryCursor.close();

            if (countryIds.isEmpty()) {
                Toast.makeText(this, "未找到匹配的国家", Toast.LENGTH_SHORT).show();
                teamAdapter.notifyDataSetChanged();
                return;
            }

            String countryIdsStr = android.text.TextUtils.join(",", countryIds);

            // Country ids are inlined into the SQL while the team text stays a bound argument, so
            // the query has exactly one placeholder.
            if (isClub && competitionName.isEmpty()) {
                Cursor cursor = teamDb.rawQuery(
                        "SELECT id, name, leagueId, countryId FROM teams WHERE countryId IN (" + countryIdsStr + ") AND name LIKE ? ORDER BY name ASC",
                        new String[]{"%" + teamName + "%"}
                );
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        int leagueId = cursor.getInt(cursor.getColumnIndexOrThrow("leagueId"));
                        int countryId = cursor.getInt(cursor.getColumnIndexOrThrow("countryId"));
                        teamList.add(new TeamItem(id, name, countryId, leagueId, false));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            if (isNational) {
                Cursor cursor = teamDb.rawQuery(
                        "SELECT id, name, countryId FROM nationalTeams WHERE countryId IN (" + countryIdsStr + ") AND name LIKE ? ORDER BY name ASC",
                        new String[]{"%" + teamName + "%"}
                );
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        int countryId = cursor.getInt(cursor.getColumnIndexOrThrow("countryId"));
                        teamList.add(new TeamItem(id, name, countryId, 0, true));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        // ===== 情况5：变量1和变量2都为空，只有变量3不为空 → 根据联赛名字模糊匹配 =====
        if (teamName.isEmpty() && countryNameOrCode.isEmpty() && !competitionName.isEmpty()) {
            // Competition text alone. Competitions with matchType 0 are matched by name, and clubs
            // in those leagues are listed; national teams are not searched here. The block after
            // this one also runs for any competition text, re-queries the same leagues, and its
            // duplicate check keeps each club once.
            SQLiteDatabase mainDb = GameDatabase.b;
            if (mainDb == null || !mainDb.isOpen()) {
                Toast.makeText(this, "主数据库未打开", Toast.LENGTH_SHORT).show();
                teamList.clear();
                return;
            }

            java.util.List<String> leagueIds = new java.util.ArrayList<>();
            Cursor leagueCursor = mainDb.rawQuery(
                    "SELECT id FROM competitions WHERE name LIKE ? AND matchType=0",
                    new String[]{"%" + competitionName + "%"}
            );
            if (leagueCursor.moveToFirst()) {
                // readInto 读取当前行的 id 加入列表，并移动到下一行
                while (CursorIdReader.readInto(leagueCursor, "id", leagueIds)) {
                }
            }
            leagueCursor.close();

            // No matching league leaves the list empty, and the following block finds no leagues
            // either.
            if (leagueIds.isEmpty()) {
                // 无匹配联赛，保持列表为空
            } else {
                String leagueIdsStr = android.text.TextUtils.join(",", leagueIds);
                if (isClub) {
                    Cursor teamCursor = teamDb.rawQuery(
                            "SELECT id, name, leagueId, countryId FROM teams WHERE leagueId IN (" + leagueIdsStr + ") ORDER BY name ASC",
                            null
                    );
                    if (teamCursor.moveToFirst()) {
                        do {
                            int id = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("id"));
                            String name = teamCursor.getString(teamCursor.getColumnIndexOrThrow("name"));
                            int leagueId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("leagueId"));
                            int countryId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("countryId"));
                            teamList.add(new TeamItem(id, name, countryId, leagueId, false));
                        } while (teamCursor.moveToNext());
                    }
                    teamCursor.close();
                }
            }
        }

        // ===== 情况6：联赛名称可与球队名称、国家组合查询 =====
        if (!competitionName.isEmpty()) {
            // Runs for every non-empty competition text, after whichever branch above matched.
            // Unlike the earlier branches, an unusable connection here skips the block without a
            // toast or return.
            SQLiteDatabase mainDb = GameDatabase.b;
            if (mainDb != null && mainDb.isOpen()) {
                // 根据联赛名字找到联赛ID列表
                java.util.List<String> leagueIds = new java.util.ArrayList<>();
                Cursor leagueCursor = mainDb.rawQuery(
                        "SELECT id FROM competitions WHERE name LIKE ? AND matchType=0",
                        new String[]{"%" + competitionName + "%"}
                );
                if (leagueCursor.moveToFirst()) {
                    // readInto 读取当前行的 id 加入列表，并移动到下一行
                    while (CursorIdReader.readInto(leagueCursor, "id", leagueIds)) {
                    }
                }
                leagueCursor.close();

                if (!leagueIds.isEmpty()) {
                    String leagueIdsStr = android.text.TextUtils.join(",", leagueIds);
                    if (isClub) {
                        // 构造查询条件
                        String whereClause = "leagueId IN (" + leagueIdsStr + ")";
                        java.util.List<String> argsList = new java.util.ArrayList<>();

                        // 如果变量1不为空，加入 name LIKE ?
                        if (!teamName.isEmpty()) {
                            whereClause += " AND name LIKE ?";
                            argsList.add("%" + teamName + "%");
                        }

                        // 如果变量2不为空，加入 countryId IN (...)
                        if (!countryNameOrCode.isEmpty()) {
                            // If the country text matches no country, no country filter is added,
                            // so the result is limited by league and team text only.
                            java.util.List<String> countryIds = new java.util.ArrayList<>();
                            Cursor countryCursor = mainDb.rawQuery(
                                    "SELECT id FROM countries WHERE chinese LIKE ? OR code LIKE ?",
                                    new String[]{"%" + countryNameOrCode + "%", "%" + countryNameOrCode + "%"}
                            );
                            if (countryCursor.moveToFirst()) {
                                // readInto 读取当前行的 id 加入列表，并移动到下一行
                                while (CursorIdReader.readInto(countryCursor, "id", countryIds)) {
                                }
                            }
                            countryCursor.close();
                            if (!countryIds.isEmpty()) {
                                String countryIdsStr = android.text.TextUtils.join(",", countryIds);
                                whereClause += " AND countryId IN (" + countryIdsStr + ")";
                            }
                        }

                        // With no team text this is an empty array, which rawQuery accepts for a
                        // query without placeholders.
                        String[] args = argsList.toArray(new String[0]);
                        Cursor teamCursor = teamDb.rawQuery(
                                "SELECT id, name, leagueId, countryId FROM teams WHERE " + whereClause + " ORDER BY name ASC",
                                args
                        );
                        if (teamCursor.moveToFirst()) {
                            do {
                                int id = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("id"));
                                String name = teamCursor.getString(teamCursor.getColumnIndexOrThrow("name"));
                                int leagueId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("leagueId"));
                                int countryId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("countryId"));
                                // This check also covers clubs added by the earlier branches in
                                // the same call.
                                boolean exists = false;
                                for (TeamItem item : teamList) {
                                    if (item.teamId == id && !item.isNational) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    teamList.add(new TeamItem(id, name, countryId, leagueId, false));
                                }
                            } while (teamCursor.moveToNext());
                        }
                        teamCursor.close();
                    }
                }
            }
        }

        // 更新统计信息
        teamCount = teamList.size();
        // Called once after every branch has appended, so the view updates once per search.
        teamAdapter.notifyDataSetChanged();

        // ===== 统计已修改的球队数量 =====
        int modifiedCount = 0;
        // The counts cover the whole teams and nationalTeams tables, not only the filtered rows.
        // If either query throws, whatever was counted before the failure is still shown.
        try {
            // 统计 teams 表中 isEdit = 1 的数量
            Cursor modCursor = teamDb.rawQuery("SELECT COUNT(*) FROM teams WHERE isEdit = 1", null);
            if (modCursor.moveToFirst()) {
                modifiedCount += modCursor.getInt(0);
            }
            modCursor.close();

            // 统计 nationalTeams 表中 isEdit = 1 的数量
            modCursor = teamDb.rawQuery("SELECT COUNT(*) FROM nationalTeams WHERE isEdit = 1", null);
            if (modCursor.moveToFirst()) {
                modifiedCount += modCursor.getInt(0);
            }
            modCursor.close();
        } catch (Exception e) {
            // ✅ isEdit 字段不存在或其他错误时忽略
            Log.w("TeamListEditor", "查询已修改球队数量失败", e);
        }

        // 更新显示文本
        if (modifiedCount > 0) {
            // The modified part of the summary appears only when the count is positive.
            summaryText.setText("总计 " + teamCount + " 支球队，已修改 " + modifiedCount + " 条");
        } else {
            summaryText.setText("总计 " + teamCount + " 支球队");
        }
    }

    /**
     * 保存到原文件（覆盖）
     */
    public final void saveTeamDb(String targetFileName) throws Exception {
        // Overwrites DATABASE_DIR/targetFileName with a byte copy of cache/wtdb/team_temp.db. It
        // throws if the cached file cannot be opened as SQLite, and clears hasUnsavedChanges on
        // success.
        File targetFile = new File(DATABASE_DIR + "/" + targetFileName);
        File tempFile = new File(getCacheDir(), "wtdb/team_temp.db");

        if (targetFile.exists()) {
            targetFile.delete();
        }

        if (!isValidDatabase(tempFile)) {
            throw new RuntimeException("team_temp.db 不是有效的 SQLite 数据库，可能已损坏");
        }

        java.io.FileInputStream fis = new java.io.FileInputStream(tempFile);
        java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.close();
        fis.close();
        Log.d("TeamListEditor", "已保存球队数据库：" + targetFileName);
        hasUnsavedChanges = false;
    }

    /**
     * 保存球员数据库到原文件
     */
    public final void savePlayerDb(String targetFileName) throws Exception {
        // Copies cache/wtdb/editor_player.db over the named file in DATABASE_DIR. It returns
        // quietly when no cached player database exists, so callers cannot tell a skip from a
        // save.
        File targetFile = new File(DATABASE_DIR + "/" + targetFileName);
        File cacheDir = new File(getCacheDir(), "wtdb");
        File cachedPlayerDb = new File(cacheDir, "editor_player.db");

        if (!cachedPlayerDb.exists()) {
            Log.w("TeamListEditor", "缓存的球员数据库不存在，跳过保存");
            return;
        }

        if (!isValidDatabase(cachedPlayerDb)) {
            throw new RuntimeException("editor_player.db 不是有效的 SQLite 数据库，可能已损坏");
        }

        java.io.FileInputStream fis = new java.io.FileInputStream(cachedPlayerDb);
        java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.close();
        fis.close();
        Log.d("TeamListEditor", "已保存球员数据库：" + targetFileName);
    }

    /**
     * Returns true whenever the file opens read-only and the sqlite_master query runs, since a
     * cursor count is never negative. Any exception, such as a missing file or non-SQLite content,
     * gives false.
     */
    public final boolean isValidDatabase(File dbFile) {
        try {
            SQLiteDatabase testDb = SQLiteDatabase.openDatabase(
                    dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = testDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            boolean isValid = cursor.getCount() >= 0;
            cursor.close();
            testDb.close();
            return isValid;
        } catch (Exception e) {
            Log.e("TeamListEditor", "数据库验证失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * With pending changes, shows a three-way dialog: save goes to onConfirmSave, discard goes to
     * onDiscardChanges, and the neutral button only dismisses the dialog. Without changes, it
     * broadcasts the list refresh and finishes at once.
     */
    private void confirmExit() {
        if (hasUnsavedChanges) {
            new AlertDialog.Builder(this)
                    .setTitle("保存提示")
                    .setMessage("有未保存的修改，是否保存？")
                    .setPositiveButton("保存", (dialog, which) -> onConfirmSave(dialog, which))
                    .setNegativeButton("不保存", (dialog, which) -> onDiscardChanges(dialog, which))
                    .setNeutralButton("取消", null)
                    .show();
        } else {
            notifyListRefresh();
            finish();
        }
    }

    /**
     * Deletes depth-first, children before the directory itself, because File.delete cannot remove
     * a non-empty directory. A null listFiles result is treated as having no children.
     */
    private void deleteRecursive(File dir) {
        if (dir.exists()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteRecursive(child);
                    } else {
                        child.delete();
                    }
                }
            }
            dir.delete();
        }
    }

    /**
     * Throws away cached edits. team_temp.db is replaced by a fresh copy of a bundled asset and,
     * for a custom package, refilled with the teams and nationalTeams rows from that package's
     * team_save.db. That rebuild happens only when team_temp.db existed. editor_player.db is
     * deleted in every case.
     */
    public final void resetTempDatabase() {
        File cacheDir = new File(getCacheDir(), "wtdb");
        File tempFile = new File(cacheDir, "team_temp.db");

        if (tempFile.exists()) {
            tempFile.delete();
            Log.d("TeamListEditor", "已删除缓存的 team_temp.db");

            // 重置缓存数据库（从 assets 复制）
            copyAssetToCache("OD.png", "team_temp.db");

            // 🧩 如果是自定义数据库，从原文件恢复 teams 与 nationalTeams 数据
            if (!isDefaultDatabase && databaseName != null && !databaseName.isEmpty()) {
                File databaseDir = new File(DATABASE_DIR);
                File originalFile = new File(databaseDir, databaseName);
                if (originalFile.exists()) {
                    try {
                        File unzipDir = new File(cacheDir, "wtdb_unzip");
                        if (!unzipDir.exists()) unzipDir.mkdirs();
                        unzipTo(originalFile, unzipDir);
                        // The extracted team_save.db is opened read-only as the source, and the
                        // fresh cache file read-write as the target. A missing team_save.db
                        // throws, is caught below, and leaves the plain asset copy in place.
                        SQLiteDatabase sourceDb = SQLiteDatabase.openDatabase(
                                new File(unzipDir, "team_save.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                        SQLiteDatabase targetDb = SQLiteDatabase.openOrCreateDatabase(tempFile, null);

                        // === 复制 teams 表 ===
                        Cursor cursor = sourceDb.query("teams", null, null, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            do {
                                android.content.ContentValues values = new android.content.ContentValues();
                                for (String colName : cursor.getColumnNames()) {
                                    int index = cursor.getColumnIndexOrThrow(colName);
                                    if (cursor.isNull(index)) {
                                        values.putNull(colName);
                                    } else {
                                        values.put(colName, cursor.getString(index));
                                    }
                                }
                                targetDb.insertWithOnConflict("teams", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                        // === 复制 nationalTeams 表 ===
                        cursor = sourceDb.query("nationalTeams", null, null, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            do {
                                android.content.ContentValues values = new android.content.ContentValues();
                                for (String colName : cursor.getColumnNames()) {
                                    int index = cursor.getColumnIndexOrThrow(colName);
                                    if (cursor.isNull(index)) {
                                        values.putNull(colName);
                                    } else {
                                        values.put(colName, cursor.getString(index));
                                    }
                                }
                                targetDb.insertWithOnConflict("nationalTeams", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                        sourceDb.close();
                        targetDb.close();
                        // The unzip folder is removed only after both table copies succeed.
                        deleteRecursive(unzipDir);
                        Log.d("TeamListEditor", "已从自定义数据库恢复数据到 team_temp.db");
                    } catch (Exception e) {
                        Log.e("TeamListEditor", "恢复自定义数据库失败", e);
                    }
                }
            }

            Log.d("TeamListEditor", "已重置缓存数据库，DBHelper 会自动处理");
        }

        // Runs whether or not team_temp.db existed, so cached player edits are always dropped on
        // reset.
        File editorPlayerDb = new File(cacheDir, "editor_player.db");
        if (editorPlayerDb.exists()) {
            editorPlayerDb.delete();
            Log.d("TeamListEditor", "已删除缓存的 editor_player.db");
        }
    }

    /**
     * Sends the app's refresh action just before the activity finishes, so receivers of that
     * action can reload the database list.
     */
    private void notifyListRefresh() {
        Intent intent = new Intent("lanvovan.footballerlifelite.REFRESH_DATABASE_LIST");
        sendBroadcast(intent);
        Log.d("TeamListEditor", "已发送刷新数据库列表广播");
    }

    /**
     * The dialog's only content is a plain EditText, and the save button hands that field to
     * onSaveAsNameEntered. AlertDialog dismisses itself after the button click whatever the
     * outcome, so an empty name still closes it.
     */
    private void showSaveAsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("保存数据库");

        android.widget.EditText input = new android.widget.EditText(this);
        input.setHint("输入数据库名称（如：team_edit.db）");
        builder.setView(input);

        builder.setPositiveButton("保存", (dialog, which) -> onSaveAsNameEntered(input, dialog, which));

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Packs the current team connection and the cached player database into a new .wtdb in
     * DATABASE_DIR. Order matters: zipFiles reads metadata from the still-current databaseName, so
     * the new package keeps the year and week of the one that was open. Only afterwards are
     * databaseName and isDefaultDatabase switched to the new file. A failure anywhere sets
     * hasUnsavedChanges again and shows the error.
     */
    private void saveAsNewWtdb(String newDbName) {
        try {
            // 确保目录存在
            File dir = new File(DATABASE_DIR);
            if (!dir.exists()) dir.mkdirs();

            // 在缓存目录创建临时存放球队/球员数据库
            File cacheDir = new File(getCacheDir(), "wtdb");
            if (!cacheDir.exists()) cacheDir.mkdirs();

            File tempTeamFile = new File(cacheDir, "team_save.db");
            File tempPlayerFile = new File(cacheDir, "player_save.db");

            // 导出当前团队数据库
            exportTeamDb(tempTeamFile);
            exportPlayerDb(tempPlayerFile);

            // 最终打包文件
            String wtdbName = newDbName.replace(".db", "") + ".wtdb";
            File finalWtdb = new File(dir, wtdbName);

            // 打包 zip
            zipFiles(new File[]{tempTeamFile, tempPlayerFile}, finalWtdb);

            // 清理临时文件
            tempTeamFile.delete();
            tempPlayerFile.delete();
            hasUnsavedChanges = false;

            // 自动生成默认元数据
            if (WtdbMetadata.readWtdbMetadata(finalWtdb) == null) {
                WtdbMetadata.writeWtdbMetadata(finalWtdb, 2024, 1);
                Log.d("TeamListEditor", "已设置默认元数据: 2024年1周");
            }

            Toast.makeText(this, "数据库已打包保存为：" + wtdbName, Toast.LENGTH_LONG).show();
            Log.d("TeamListEditor", "WTDB 文件已保存：" + finalWtdb.getAbsolutePath());

            // 通知刷新数据库列表
            sendRefreshBroadcast();

            // 启用另存为按钮
            saveAsButton.setEnabled(true);

            // ✅ 更新当前使用的数据库名
            this.databaseName = wtdbName;
            // From here on the package is treated as a user file, so onConfirmSave repackages it
            // instead of asking for a name.
            this.isDefaultDatabase = false;

        } catch (Exception e) {
            // A failed step counts as unsaved, so exiting will prompt again.
            hasUnsavedChanges = true;
            Toast.makeText(this, ErrorLog.logAndBuildMessage("TeamListEditor", "保存数据库失败", e, "保存失败：").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    public final void sendRefreshBroadcast() {
        // Same action string as notifyListRefresh, used after a save-as so the list shows the new
        // package.
        Intent intent = new Intent("lanvovan.footballerlifelite.REFRESH_DATABASE_LIST");
        sendBroadcast(intent);
    }

    /**
     * Copies the cached editor_player.db to targetFile. When no cached copy exists it returns
     * without creating targetFile, and saveTeamPackage checks for exactly that afterwards.
     */
    private void exportPlayerDb(File targetFile) throws Exception {
        File cacheDir = new File(getCacheDir(), "wtdb");
        File cachedPlayerDb = new File(cacheDir, "editor_player.db");

        if (!cachedPlayerDb.exists()) {
            Log.w("TeamListEditor", "缓存的球员数据库不存在，跳过保存");
            return;
        }

        if (!isValidDatabase(cachedPlayerDb)) {
            throw new RuntimeException("editor_player.db 不是有效的 SQLite 数据库，可能已损坏");
        }

        java.io.FileInputStream fis = new java.io.FileInputStream(cachedPlayerDb);
        java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.close();
        fis.close();
        Log.d("TeamListEditor", "已保存球员数据库：" + targetFile.getName());
    }

    /**
     * Writes a compacted snapshot of the live team connection with VACUUM INTO. SQLite refuses a
     * target that already exists and is not empty, which is why the file is deleted first. A
     * closed connection throws so that callers' catch blocks report the failure.
     */
    private void exportTeamDb(File targetFile) throws Exception {
        SQLiteDatabase teamDb = GameDatabase.getTeamDB();
        if (teamDb == null || !teamDb.isOpen()) {
            Log.w("TeamListEditor", "DBHelper.teamDB 未打开，无法保存球队数据");
            throw new RuntimeException("球队数据库未打开");
        }
        Log.d("TeamListEditor", "从 DBHelper 导出球队数据库：" + teamDb.getPath());
        if (targetFile.exists()) {
            targetFile.delete();
            Log.d("TeamListEditor", "已删除旧的目标文件：" + targetFile.getName());
        }
        teamDb.execSQL("VACUUM INTO ?", new Object[]{targetFile.getAbsolutePath()});
        Log.d("TeamListEditor", "已保存球队数据库：" + targetFile.getName());
        // Cleared as soon as the team data is exported, before zipping. Both callers set it back
        // to true if a later step throws.
        hasUnsavedChanges = false;
    }

    /**
     * Extracts each file entry under targetDir, creating parent folders and overwriting existing
     * files. Each entry's canonical path must start with targetDir's canonical path plus a
     * separator, so a name such as ../x.db stops extraction with an IOException.
     */
    private void unzipTo(File zipFile, File targetDir) throws Exception {
        java.io.FileInputStream fis = new java.io.FileInputStream(zipFile);
        java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(fis);
        java.util.zip.ZipEntry entry;
        String targetPath = targetDir.getCanonicalPath() + File.separator;
        while ((entry = zis.getNextEntry()) != null) {
            File outFile = new File(targetDir, entry.getName());
            if (!outFile.getCanonicalPath().startsWith(targetPath)) {
                zis.close();
                fis.close();
                throw new java.io.IOException("Zip entry is outside of the target directory: " + entry.getName());
            }
            // Directory entries need no action, because folders are created on demand for the
            // files inside them.
            if (entry.isDirectory()) {
                // Directory, skip
            } else {
                if (!outFile.getParentFile().exists()) {
                    outFile.getParentFile().mkdirs();
                }
                java.io.FileOutputStream fos = new java.io.FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
            }
            zis.closeEntry();
        }
        zis.close();
        fis.close();
    }

    /**
     * Writes each existing file as a top-level entry. It then adds metadata.json holding the year
     * and week read from the currently open package, when that package has readable metadata.
     */
    private void zipFiles(File[] files, File outputZip) throws Exception {
        // 原 wtdb 可能就是 outputZip，须在打开输出流（清空文件）前读取其元数据
        File originalWtdb = new File(DATABASE_DIR + "/" + databaseName);
        WtdbMetadata.WtdbMetadataInfo info = databaseName != null && !databaseName.isEmpty() ? WtdbMetadata.readWtdbMetadata(originalWtdb) : null;
        java.io.FileOutputStream fos = new java.io.FileOutputStream(outputZip);
        java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(fos);
        for (File file : files) {
            if (file.exists()) {
                java.io.FileInputStream fis = new java.io.FileInputStream(file);
                // Only the base name is stored, so entries are named team_save.db and
                // player_save.db. These are the names onCreate and saveTeamPackage look for when
                // reading a package.
                ZipEntry entry = new ZipEntry(file.getName());
                zos.putNextEntry(entry);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fis.read(buffer)) > 0) zos.write(buffer, 0, length);
                fis.close();
                zos.closeEntry();
            }
        }

        // === 保留原 metadata.json ===
        if (databaseName != null && !databaseName.isEmpty()) {
            // No metadata entry is written when the previous package is gone or its metadata was
            // unreadable. The callers then write a default.
            if (originalWtdb.exists()) {
                try {
                    if (info != null) {
                        JSONObject json = new JSONObject();
                        json.put("year", info.year);
                        json.put("week", info.week);
                        zos.putNextEntry(new ZipEntry("metadata.json"));
                        // Metadata is stored as UTF-8 JSON with year and week keys.
                        zos.write(json.toString().getBytes("UTF-8"));
                        zos.closeEntry();
                        Log.d("TeamListEditor", "⭐ 已保留原 metadata.json: " + info.year + "年" + info.week + "周");
                    }
                } catch (Exception e) {
                    Log.w("TeamListEditor", "⚠️ 读取原 metadata.json 失败", e);
                }
            }
        }

        // Closing the zip stream writes the archive's central directory; the output is not a
        // readable zip until this runs.
        zos.close();
        fos.close();
        Log.d("TeamListEditor", "文件已打包成 ZIP: " + outputZip.getName());
    }

    /**
     * Trims the name, rejects an empty one with a toast, and appends .db when missing, so
     * team_edit and team_edit.db both become team_edit.wtdb.
     */
    public final void onSaveAsNameEntered(android.widget.EditText input, DialogInterface dialog, int which) {
        String newFileName = EditTextUtils.getTrimmedText(input);
        if (newFileName.isEmpty()) {
            Toast.makeText(this, "数据库名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newFileName.endsWith(".db")) {
            newFileName += ".db";
        }
        saveAsNewWtdb(newFileName);
    }

    /**
     * Saves into the open package and finishes only if saveTeamPackage cleared hasUnsavedChanges,
     * so a failed save keeps the editor open. The built-in data has no file to overwrite and gets
     * the save-as dialog instead, and the activity stays open after that save.
     */
    public final void onConfirmSave(DialogInterface d, int w) {
        // 保存逻辑
        if (!isDefaultDatabase && databaseName != null && !databaseName.isEmpty()) {
            saveTeamPackage(databaseName);
            if (!hasUnsavedChanges) {
                notifyListRefresh();
                finish();
            }
        } else {
            showSaveAsDialog();
        }
    }

    /**
     * Rebuilds the cache files before leaving, so the next session starts from the saved package
     * rather than the discarded edits.
     */
    public final void onDiscardChanges(DialogInterface d, int w) {
        resetTempDatabase();
        notifyListRefresh();
        finish();
    }


    /**
     * Repacks the named package in place. Team and player databases are exported into cache/wtdb,
     * then zipped over DATABASE_DIR/targetWtdbName. With no cached player database, the package's
     * existing player_save.db is extracted and reused so repacking does not drop it. If the old
     * package has none, renameTo does nothing and the archive has no player entry.
     */
    private void saveTeamPackage(String targetWtdbName) {
        try {
            // 1. 导出球队和球员数据库
            File tempDir = new File(getCacheDir(), "wtdb");
            File teamFile = new File(tempDir, "team_save.db");
            File playerFile = new File(tempDir, "player_save.db");
            exportTeamDb(teamFile);
            exportPlayerDb(playerFile);

            // 2. 打包成 wtdb
            File outputFile = new File(DATABASE_DIR + "/" + targetWtdbName);
            // Must run before zipFiles, because opening the output stream empties the old package.
            if (!playerFile.exists() && outputFile.exists()) {
                File unzipDir = new File(tempDir, "wtdb_unzip");
                if (!unzipDir.exists()) unzipDir.mkdirs();
                unzipTo(outputFile, unzipDir);
                new File(unzipDir, "player_save.db").renameTo(playerFile);
                deleteRecursive(unzipDir);
            }
            zipFiles(new File[]{teamFile, playerFile}, outputFile);

            // 3. 清理临时文件
            teamFile.delete();
            playerFile.delete();
            // Set only after the zip and cleanup succeed. The catch below sets it back to true on
            // any failure.
            hasUnsavedChanges = false;

            // 4. 设置默认元数据
            if (WtdbMetadata.readWtdbMetadata(outputFile) == null) {
                WtdbMetadata.writeWtdbMetadata(outputFile, 2024, 1);
                Log.d("TeamListEditor", "已设置默认元数据: 2024年1周");
            }

            Toast.makeText(this, "保存成功：" + targetWtdbName, Toast.LENGTH_SHORT).show();
            Log.d("TeamListEditor", "已重新打包 wtdb: " + outputFile.getAbsolutePath());

        } catch (Exception e) {
            hasUnsavedChanges = true;
            Toast.makeText(this, ErrorLog.logAndBuildMessage("TeamListEditor", "保存到自定义数据库失败", e, "保存失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从 DBHelper 指向的同一个数据库加载球队列表
     */
    public final void loadTeamList() {
        // Adds every club ordered by id, then every national team, which gets country and league 0
        // here. SQLite table names are case-insensitive, so Teams and NationalTeams are the same
        // tables searchTeams queries. The summary always shows the modified count, even when it is
        // zero.
        teamList.clear();

        // 使用 DBHelper 获取当前活跃的数据库
        SQLiteDatabase teamDb = GameDatabase.getTeamDB();
        // Returns with an empty list, without refreshing the adapter or the summary.
        if (teamDb == null || !teamDb.isOpen()) {
            Log.e("TeamListEditor", "DBHelper.getTeamDB() 未打开");
            return;
        }

        // 加载俱乐部球队
        Cursor clubCursor = teamDb.query("Teams", null, null, null, null, null, "id ASC");
        if (clubCursor.moveToFirst()) {
            do {
                int id = clubCursor.getInt(clubCursor.getColumnIndexOrThrow("id"));
                String name = clubCursor.getString(clubCursor.getColumnIndexOrThrow("name"));
                int leagueId = clubCursor.getInt(clubCursor.getColumnIndexOrThrow("leagueId"));
                int countryId = clubCursor.getInt(clubCursor.getColumnIndexOrThrow("countryId"));
                teamList.add(new TeamItem(id, name, countryId, leagueId, false));
            } while (clubCursor.moveToNext());
        }
        clubCursor.close();

        // 加载国家队
        Cursor nationalCursor = teamDb.query("NationalTeams", null, null, null, null, null, "id ASC");
        if (nationalCursor.moveToFirst()) {
            do {
                int id = nationalCursor.getInt(nationalCursor.getColumnIndexOrThrow("id"));
                String name = nationalCursor.getString(nationalCursor.getColumnIndexOrThrow("name"));
                teamList.add(new TeamItem(id, name, 0, 0, true));
            } while (nationalCursor.moveToNext());
        }
        nationalCursor.close();

        // 更新统计信息
        teamCount = teamList.size();
        teamAdapter.notifyDataSetChanged();

        // 统计已修改的球队数量
        int modifiedCount = 0;
        // Counting failures are logged only, and the count reached so far is shown.
        try {
            Cursor modCursor = teamDb.rawQuery("SELECT COUNT(*) FROM Teams WHERE isEdit = 1", null);
            if (modCursor.moveToFirst()) {
                modifiedCount += modCursor.getInt(0);
            }
            modCursor.close();

            modCursor = teamDb.rawQuery("SELECT COUNT(*) FROM NationalTeams WHERE isEdit = 1", null);
            if (modCursor.moveToFirst()) {
                modifiedCount += modCursor.getInt(0);
            }
            modCursor.close();
        } catch (Exception e) {
            Log.w("TeamListEditor", "查询已修改球队数量失败", e);
        }

        // 更新显示文本
        summaryText.setText("总计 " + teamCount + " 支球队             已修改" + modifiedCount + "条");
    }

    /**
     * 列表回调：标记数据已修改
     */
    @Override
    public void onTeamSelected() {
        // Any selection reported by the adapter is counted as a modification.
        markModified();
    }

    /**
     * Both request codes reload the list only when the child reports has_changes; 1002 is the
     * new-team request from openNewTeamEditor. A cancelled result or missing data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getBooleanExtra("has_changes", false)) {
                    markModified();
                    loadTeamList();
                    Log.d("TeamListEditor", "检测到 TeamDetailEditActivity 有修改，已刷新列表");
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getBooleanExtra("has_changes", false)) {
                    markModified();
                    loadTeamList();
                    Toast.makeText(this, "新球队已创建", Toast.LENGTH_SHORT).show();
                    Log.d("TeamListEditor", "新球队已创建，已刷新列表");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same save prompt as the close button instead of
        // finishing directly.
        confirmExit();
    }

    /**
     * Android also calls this right after onCreate, so on first start the list loads there and
     * again here. When the static connection read here is missing or closed, team_temp.db is
     * reopened and stored into that field by reflection. If team_temp.db does not exist, nothing
     * is reopened and loadTeamList finds no connection.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("TeamListEditor", "onResume - 刷新球队列表，DBHelper.teamDB=" + (GameDatabase.getTeamDB() == null ? "null" : GameDatabase.e.getPath()));

        // 确保数据库已打开
        SQLiteDatabase currentTeamDb = GameDatabase.e;
        if (currentTeamDb == null || !currentTeamDb.isOpen()) {
            Log.e("TeamListEditor", "⚠️ DBHelper.getTeamDB() 未打开，尝试重新加载");
            // 尝试重新打开
            File cacheDir = new File(getCacheDir(), "wtdb");
            File teamDb = new File(cacheDir, "team_temp.db");
            if (teamDb.exists()) {
                try {
                    // openOrCreateDatabase opens the file read-write, so edits through the
                    // restored connection go to the cache file.
                    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(teamDb, null);
                    java.lang.reflect.Field field = GameDatabase.class.getDeclaredField("e");
                    field.setAccessible(true);
                    field.set(null, db);
                    Log.d("TeamListEditor", "✅ 已重新打开 teamDB: " + teamDb.getAbsolutePath());
                } catch (Exception e) {
                    Log.e("TeamListEditor", "❌ 重新打开 teamDB 失败", e);
                    Toast.makeText(this, "数据库连接丢失，请重启应用", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
        }

        loadTeamList();
        Log.d("TeamListEditor", "onResume - 球队列表刷新完成");
    }

    /**
     * 销毁时关闭数据库
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * 球队项数据类
     */
    public static class TeamItem {
        /**
         * One list row. teamId is unique only together with isNational, because clubs and national
         * teams come from separate tables.
         */
        public int teamId;
        public String teamName;
        public int leagueId;
        public int countryId;
        public boolean isNational;

        /**
         * Shorthand for a row with no league.
         */
        public TeamItem(int teamId, String teamName, int countryId, boolean isNational) {
            this(teamId, teamName, countryId, 0, isNational);
        }

        /**
         * Parameter order is countryId before leagueId, unlike the field order, and every caller
         * in this class passes them in that order.
         */
        public TeamItem(int teamId, String teamName, int countryId, int leagueId, boolean isNational) {
            this.teamId = teamId;
            this.teamName = teamName;
            this.countryId = countryId;
            this.leagueId = leagueId;
            this.isNational = isNational;
        }
    }
}
