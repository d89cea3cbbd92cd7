/*
 * Lists, creates, deletes and opens for editing the game database packages kept as .wtdb zip files
 * in a wtdb folder on external storage, plus a built-in default entry that reloadDatabaseList
 * always puts first. setupViews builds the list from the folder, wires the buttons and registers a
 * receiver that reloads the list on request; onDestroy unregisters it. Creating goes through a
 * dialog, input checks and a background thread that zips two asset-derived databases and then
 * writes year and week metadata into the package. Editing first stages database files in the app
 * cache and sets GameDatabase's static connections to them by reflection. Only when that staging
 * succeeds does a chooser open the player or team editor activity.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;

import util.EditTextUtils;
import util.ErrorLog;

import base.BaseActivity;

import lanvovan.footballerlifelite.Database.DBManager;
import app.data.GameDatabase;

import core.LicenseValidator;
import core.WtdbMetadata;

import lanvovan.footballerlifelite.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Activity state is shared between the list adapter, the dialogs and the loaders. The adapter and
 * the actions all read and change the same databaseItems list, and editorDatabaseLoaded carries
 * the result of a load back to the chooser.
 */
public class DatabaseEditorActivity extends BaseActivity {
    
    public ListView listView;
    public DatabaseListAdapter adapter;
    /**
     * Each entry holds two string keys: name (the file name, or a display label for the default)
     * and isDefault ("true" or "false"). The adapter reads this same list object, so any change
     * here needs notifyDataSetChanged to reach the screen.
     */
    public List<Map<String, String>> databaseItems;
    /**
     * Computed once when the class loads. Every list, create, delete and metadata operation
     * resolves package names against this folder.
     */
    public static final String databaseDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/footballerlife_files/wtdb";
    /**
     * Matched in onRequestPermissionsResult, which only shows a toast for it.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1001; // 请求码
    /**
     * Matched in onActivityResult when the user comes back from the all-files-access settings
     * screen.
     */
    public static final int REQUEST_ALL_FILES_ACCESS = 1002; // 请求 MANAGE_EXTERNAL_STORAGE
    /**
     * showEditChooser clears this before loading, and only the final step of a load that gets
     * through every step sets it. Any early return or caught exception leaves it false, so the
     * chooser dialog stays closed.
     */
    private boolean editorDatabaseLoaded;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_editor);
        // Views are built right away without any storage check. Access is checked only when an
        // action that touches the files is tapped.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the all-files-access screen is handled. On grant the list is rebuilt from the
        // folder, which may not have been readable before. On refusal the activity finishes after
        // the toast.
        if (requestCode == REQUEST_ALL_FILES_ACCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                Log.d("DBEditor", "MANAGE_EXTERNAL_STORAGE 权限已授予");
                setupViews(); // 延迟加载视图
            } else {
                Toast.makeText(this, "需要所有文件访问权限才能管理数据库", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This only reports the outcome with a toast; nothing is reloaded here.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限已授予", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "需要存储权限才能访问数据库文件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when files may be used now. On Android 11 and later, without all-files access,
     * it opens the settings screen for this package, falling back to the general all-files screen
     * if that intent cannot be started, and returns false. The flow then resumes in
     * onActivityResult, not in the caller.
     */
    public final boolean ensureAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, REQUEST_ALL_FILES_ACCESS);
                } catch (Exception e) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, REQUEST_ALL_FILES_ACCESS);
                }
                // Callers return on false, so the tapped action is dropped and the user must tap
                // again after granting access.
                return false;
            }
            return true;
        }
        // Below Android 11 this method grants without asking for any runtime permission.
        return true;
    }

    /**
     * Same effect as setupViews: a new list and adapter built from the folder.
     */
    public final void onStorageReady() {
        setupViews();
    }

    /**
     * Each call replaces the list and adapter, so earlier rows and their data are dropped. The
     * default player.db is seeded only when the wtdb folder does not exist yet. An existing folder
     * is never reseeded.
     */
    public final void setupViews() {
        listView = findViewById(R.id.list_databases);
        Button createButton = findViewById(R.id.btn_create_database);
        Button backButton = findViewById(R.id.btn_back);
        
        // The adapter keeps this exact list object, which is why reloadDatabaseList clears and
        // refills it instead of replacing it.
        databaseItems = new ArrayList<>();
        adapter = new DatabaseListAdapter(databaseItems);
        listView.setAdapter(adapter);
        
        // 确保 wtdb 目录存在
        File dbDir = new File(databaseDirectory);
        if (!dbDir.exists()) {
            // mkdirs result is not checked. If the folder cannot be made, the copy below fails, is
            // only logged, and the list shows just the default entry.
            dbDir.mkdirs();
            // 复制默认 player.db 到 wtdb 目录
            copyDefaultPlayerDb(dbDir);
        }
        
        // 加载数据库列表
        reloadDatabaseList();

        
        // 设置按钮事件
        createButton.setOnClickListener(v -> onCreateDatabaseClicked(v));
        backButton.setOnClickListener(v -> finish());

        // 注册刷新列表的广播接收器
        IntentFilter filter = new IntentFilter("lanvovan.footballerlifelite.REFRESH_DATABASE_LIST");
        // From Android 13 a receiver must state whether it is exported. The not-exported flag
        // limits delivery to broadcasts from this app. Older versions get the exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    
    /**
     * The order is access check, then license unlock, then the name dialog. If either gate returns
     * false, nothing more happens here.
     */
    public final void onCreateDatabaseClicked(View v) {
        // 检查权限
        if (!ensureAllFilesAccess()) {
            return;
        }
        if (!LicenseValidator.requireUnlock(this, true)) {
            return;
        }
        showCreateDatabaseDialog();
    }
    
    public final void onBackClicked(View v) {
        finish();
    }
    
    /**
     * Runs on the UI thread, posted from createDatabaseInBackground. On success the list is
     * rebuilt from disk so the new .wtdb row appears.
     */
    public final void showCreateResult(boolean success, String dbName) {
        if (success) {
            Toast.makeText(this, "数据库创建成功：" + dbName, Toast.LENGTH_SHORT).show();
            reloadDatabaseList();
        } else {
            Toast.makeText(this, "数据库创建失败", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Builds a .wtdb zip with two entries, team_save.db taken from the team.png asset and
     * player_save.db taken from player.db, then stores year and week metadata in it. Returns false
     * for an existing name or any exception. The dialog always passes a name ending in .db.
     */
    public final boolean createDatabaseFile(String dbName, int year, int week) {
        File dbDir = new File(databaseDirectory);
        
        // 确保文件名是 .wtdb 格式
        if (!dbName.endsWith(".wtdb")) {
            // Every ".db" is removed before the suffix is added. For example "club.db" becomes
            // "club.wtdb", and "a.db.b.db" becomes "a.b.wtdb".
            dbName = dbName.replace(".db", "") + ".wtdb";
        }
        
        File wtdbFile = new File(dbDir, dbName);
        
        // An existing package is never overwritten. This return comes before the try, so the
        // delete in the catch below can never remove an existing file.
        if (wtdbFile.exists()) {
            Log.w("DBEditor", "数据库已存在：" + dbName);
            return false;
        }
        
        FileOutputStream wtdbOutputStream = null;
        try {
            // 创建临时目录用于存放 db 文件
            File tempDir = new File(getCacheDir(), "wtdb_temp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            
            // 准备 team_save.db 文件（从 assets 复制 team.png）
            File teamTempFile = new File(tempDir, "team_save.db");
            InputStream inputStream = getAssets().open("team.png");
            FileOutputStream fileOutputStream = new FileOutputStream(teamTempFile);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            fileOutputStream.close();
            inputStream.close();
            Log.d("DBEditor", "已从 assets 复制 team.png 到 " + teamTempFile.getAbsolutePath() + ", 文件大小：" + teamTempFile.length() + " bytes");
            
            // 测试读取 OD.png
            try {
                // This probe only logs the OD.png size. Its exceptions are caught here, so a
                // missing asset does not stop the package from being created.
                InputStream odStream = getAssets().open("OD.png");
                byte[] odBytes = new byte[odStream.available()];
                odStream.read(odBytes);
                odStream.close();
                Log.d("DBEditor", "assets/OD.png 大小：" + odBytes.length + " bytes");
            } catch (Exception e) {
                Log.w("DBEditor", "无法读取 OD.png: " + e.getMessage());
            }
            
            // 准备 player_save.db 文件（从 assets 复制）
            File playerTempFile = new File(tempDir, "player_save.db");
            // Reuses the buffer and bytesRead from the team copy above.
            inputStream = getAssets().open("player.db");
            fileOutputStream = new FileOutputStream(playerTempFile);
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            fileOutputStream.close();
            inputStream.close();
            Log.d("DBEditor", "已从 assets 复制 player.db 到 " + playerTempFile.getAbsolutePath());
            
            // 创建 wtdb 文件（zip 格式）
            wtdbOutputStream = new FileOutputStream(wtdbFile);
            ZipOutputStream zipOutputStream = new ZipOutputStream(wtdbOutputStream);
            
            // 添加 team_save.db
            FileInputStream fileInputStream = new FileInputStream(teamTempFile);
            zipOutputStream.putNextEntry(new ZipEntry("team_save.db"));
            while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                zipOutputStream.write(buffer, 0, bytesRead);
            }
            fileInputStream.close();
            zipOutputStream.closeEntry();
            
            // 添加 player_save.db
            fileInputStream = new FileInputStream(playerTempFile);
            zipOutputStream.putNextEntry(new ZipEntry("player_save.db"));
            while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                zipOutputStream.write(buffer, 0, bytesRead);
            }
            fileInputStream.close();
            zipOutputStream.closeEntry();
            
            // The zip is closed before the metadata is written, so writeWtdbMetadata gets a
            // complete archive.
            zipOutputStream.close();
            wtdbOutputStream.close();
            
            // 清理临时文件
            teamTempFile.delete();
            playerTempFile.delete();
            // File.delete on a directory only succeeds when it is empty, so wtdb_temp is removed
            // only once both temp files are gone.
            tempDir.delete();
            
            // 保存自定义的年份和周数到元数据文件
            WtdbMetadata.writeWtdbMetadata(wtdbFile, year, week);
            
            Log.d("DBEditor", "已保存元数据到wtdb文件: " + year + "年" + week + "周");
            
            // 清理编辑缓存（避免下次编辑时读到旧文件）
            File cacheDir = new File(getCacheDir(), "wtdb");
            // Also clears the staged editor copies, so the next load has to restage them from
            // their sources.
            if (cacheDir.exists()) {
                // 删除所有临时数据库文件，确保下次编辑时重新加载
                File[] cacheFiles = new File[]{
                    new File(cacheDir, "editor_team_temp.db"),
                    new File(cacheDir, "editor_player.db"),
                    new File(cacheDir, "editor_main.db")
                };
                for (File cacheFile : cacheFiles) {
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                        Log.d("DBEditor", "清理旧缓存：" + cacheFile.getName());
                    }
                }
            }
            
            Log.d("DBEditor", "数据库创建成功：" + dbName);
            return true;
        } catch (Exception e) {
            Log.e("DBEditor", "创建数据库失败", e);
            if (wtdbOutputStream != null) {
                try {
                    wtdbOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            wtdbFile.delete();
            return false;
        }
    }
    
    /**
     * Seeds the wtdb folder with the bundled player.db. Its name ends in .db, so the .wtdb filter
     * in reloadDatabaseList never lists it. Failures are only logged.
     */
    public final void copyDefaultPlayerDb(File wtdbDir) {
        try {
            InputStream inputStream = getAssets().open("player.db");
            File outputFile = new File(wtdbDir, "player.db");
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            
            fileOutputStream.close();
            inputStream.close();
            Log.d("DBEditor", "已复制默认 player.db 到 wtdb 目录");
        } catch (Exception e) {
            Log.e("DBEditor", "复制默认数据库失败", e);
        }
    }

    // 文件名过滤：只接受 .wtdb 文件
    public static boolean acceptWtdbFile(File dir, String name) {
        return name.endsWith(".wtdb");
    }

    /**
     * Same rule as acceptWtdbFile: true only for names ending in lowercase .wtdb.
     */
    public static boolean matchesWtdbFile(File dir, String name) {
        return name.endsWith(".wtdb");
    }


    /**
     * Rebuilds the rows in place: the default entry first, then one row for each accepted file in
     * the order listFiles returns them. Rows always come from disk, so any row removed earlier by
     * position is resynced here.
     */
    public final void reloadDatabaseList() {
        databaseItems.clear();
        
        // 添加默认数据库项
        Map<String, String> defaultItem = new HashMap<>();
        defaultItem.put("name", "默认数据库");
        defaultItem.put("isDefault", "true");
        // Index 0 is always this entry. showDeleteConfirm uses position 0 to refuse deletion.
        databaseItems.add(defaultItem);

        File dir = new File(databaseDirectory);
        if (dir.exists()) {
            File[] files = dir.listFiles(DatabaseEditorActivity::acceptWtdbFile);

            // listFiles returns null when the folder cannot be read. The list then holds only the
            // default entry.
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    
                    // 排除内部临时文件
                    if (fileName.startsWith("editor_") || 
                        fileName.equals("team_temp.db") || 
                        fileName.equals("event_temp.db")) {
                        continue;
                    }
                    
                    // 添加数据库项
                    Map<String, String> item = new HashMap<>();
                    item.put("name", fileName);
                    item.put("isDefault", "false");
                    databaseItems.add(item);
                }
            }
        }

        // 通知adapter数据已更新
        adapter.notifyDataSetChanged();
        
        Log.d("DBEditor", "刷新数据库列表，共 " + databaseItems.size() + " 个数据库");
    }

    /**
     * position is the row index captured when the row was bound. Row 0 is the default entry, which
     * has no file to delete.
     */
    public final void showDeleteConfirm(String dbName, int position) {
        // 不允许删除默认数据库
        if (position == 0) {
            Toast.makeText(this, "不能删除默认数据库", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the positive button continues, to deleteDatabase. Cancel just closes the dialog.
        new AlertDialog.Builder(this)
            .setTitle("确认删除")
            .setMessage("确定要删除数据库 \"" + dbName + "\" 吗？\n\n此操作不可恢复！")
            .setPositiveButton("删除", (dialog, which) -> deleteDatabase(dbName, position, dialog, which))
            .setNegativeButton("取消", null)
            .show();
    }

    /**
     * Deletes the package file, then removes the row at position without rereading the folder. If
     * delete returns false, or the file is already gone, the list is left as it is. An exception
     * is logged and its message is added to the toast.
     */
    public final void deleteDatabase(String dbName, int position, DialogInterface dialog, int which) {
        try {
            File dbDir = new File(databaseDirectory);
            File wtdbFile = new File(dbDir, dbName);
            
            if (wtdbFile.exists()) {
                if (!wtdbFile.delete()) {
                    Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Works because the row at position is the one tapped. Any reload between binding
                // and confirming rebuilds both the list and the bound positions.
                databaseItems.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "数据库已删除", Toast.LENGTH_SHORT).show();
                Log.d("DBEditor", "已删除数据库：" + dbName);
            } else {
                Toast.makeText(this, "数据库文件不存在", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage("DBEditor", "删除数据库失败", e, "删除失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Builds the name, year and week inputs in code. The year starts at 2024 and the week at 1,
     * and the numeric input type limits the keyboard to digits.
     */
    public final void showCreateDatabaseDialog() {
        // 创建输入对话框
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 20, 50, 20);

        EditText nameInput = new EditText(this);
        nameInput.setHint("输入数据库名称（如：我的球员编辑）");
        
        // 年份输入
        LinearLayout yearLayout = new LinearLayout(this);
        yearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView yearLabel = new TextView(this);
        yearLabel.setText("年份：");
        yearLabel.setTextSize(16f);
        EditText yearInput = new EditText(this);
        yearInput.setText("2024");
        yearInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Zero width with weight 1 makes the input fill the rest of the row after its label.
        yearInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        yearLayout.addView(yearLabel);
        yearLayout.addView(yearInput);
        
        // 周数输入
        LinearLayout weekLayout = new LinearLayout(this);
        weekLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView weekLabel = new TextView(this);
        weekLabel.setText("周数：");
        weekLabel.setTextSize(16f);
        EditText weekInput = new EditText(this);
        weekInput.setText("1");
        weekInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        weekInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        weekLayout.addView(weekLabel);
        weekLayout.addView(weekInput);

        layout.addView(nameInput);
        layout.addView(yearLayout);
        layout.addView(weekLayout);

        // The input views are passed to the handler, so their text is read when the button is
        // tapped, not when the dialog is built.
        new AlertDialog.Builder(this)
            .setTitle("新建数据库")
            .setView(layout)
            .setPositiveButton("创建", (dialog, which) -> 
                onCreateDatabaseConfirmed(nameInput, yearInput, weekInput, dialog, which))
            .setNegativeButton("取消", null)
            .show();
    }

    /**
     * AlertDialog closes on any button tap, so a rejected input shows its toast after the dialog
     * is gone, and the user must reopen it.
     */
    public final void onCreateDatabaseConfirmed(EditText nameInput, EditText yearInput, EditText weekInput, 
                                          DialogInterface dialog, int which) {
        String dbName = EditTextUtils.getTrimmedText(nameInput);
        // An empty name stops here, before any number is parsed.
        if (dbName.isEmpty()) {
            Toast.makeText(this, "数据库名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        
        try {
            // An empty field, non-digit text, or digits too large for an int all throw
            // NumberFormatException, which is caught below.
            int year = Integer.parseInt(yearInput.getText().toString());
            int week = Integer.parseInt(weekInput.getText().toString());
            
            // Both ranges are inclusive. For example, year 2100 with week 52 passes, and week 53
            // or year 1899 stops with a toast.
            if (year < 1900 || year > 2100) {
                Toast.makeText(this, "年份范围：1900-2100", Toast.LENGTH_SHORT).show();
                return;
            }
            if (week < 1 || week > 52) {
                Toast.makeText(this, "周数范围：1-52", Toast.LENGTH_SHORT).show();
                return;
            }

            // Ensures a .db suffix that createDatabaseFile then swaps for .wtdb. For example
            // "mine" becomes "mine.db" and then the file "mine.wtdb".
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }

            // 在新线程中执行数据库创建
            final int finalYear = year;
            final int finalWeek = week;
            final String finalDbName = dbName;
            // Asset copying and zipping run off the UI thread. The final values are needed because
            // the lambda captures them.
            new Thread(() -> createDatabaseInBackground(finalDbName, finalYear, finalWeek)).start();
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Runs on the worker thread. The result goes back through runOnUiThread because toasts and
     * adapter updates must run on the UI thread.
     */
    public final void createDatabaseInBackground(String dbName, int year, int week) {
        boolean success = createDatabaseFile(dbName, year, week);
        runOnUiThread(() -> showCreateResult(success, dbName));
    }

    public final void showEditYearWeekDialog(int position, String dbName) {
        // 从 wtdb 文件读取当前元数据
        File dbDir = new File(databaseDirectory);
        File wtdbFile = new File(dbDir, dbName);
        WtdbMetadata.WtdbMetadataInfo metadata = WtdbMetadata.readWtdbMetadata(wtdbFile);
        
        // When readWtdbMetadata returns null, the dialog starts at 2024 and week 1, the same
        // defaults as the create dialog.
        int currentYear = metadata != null ? metadata.year : 2024;
        int currentWeek = metadata != null ? metadata.week : 1;
        
        // 创建输入对话框
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 20, 50, 20);
        
        // 年份输入
        LinearLayout yearLayout = new LinearLayout(this);
        yearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView yearLabel = new TextView(this);
        yearLabel.setText("年份：");
        yearLabel.setTextSize(16f);
        EditText yearInput = new EditText(this);
        yearInput.setText(String.valueOf(currentYear));
        yearInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        yearInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        yearLayout.addView(yearLabel);
        yearLayout.addView(yearInput);
        
        // 周数输入
        LinearLayout weekLayout = new LinearLayout(this);
        weekLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView weekLabel = new TextView(this);
        weekLabel.setText("周数：");
        weekLabel.setTextSize(16f);
        EditText weekInput = new EditText(this);
        weekInput.setText(String.valueOf(currentWeek));
        weekInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        weekInput.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        weekLayout.addView(weekLabel);
        weekLayout.addView(weekInput);
        
        layout.addView(yearLayout);
        layout.addView(weekLayout);
        
        new AlertDialog.Builder(this)
            .setTitle("编辑数据库时间")
            .setView(layout)
            .setPositiveButton("保存", (dialog, which) -> 
                onSaveTimeConfirmed(yearInput, weekInput, wtdbFile, dialog, which))
            .setNegativeButton("取消", null)
            .show();
    }

    /**
     * Uses the same checks and ranges as creation. A valid pair is written straight into the
     * package file. The list is then rebuilt, so the row's subtitle is read again from the file.
     */
    public final void onSaveTimeConfirmed(EditText yearInput, EditText weekInput, File wtdbFile,
                                    DialogInterface dialog, int which) {
        try {
            int year = Integer.parseInt(yearInput.getText().toString());
            int week = Integer.parseInt(weekInput.getText().toString());
            
            if (year < 1900 || year > 2100) {
                Toast.makeText(this, "年份范围：1900-2100", Toast.LENGTH_SHORT).show();
                return;
            }
            if (week < 1 || week > 52) {
                Toast.makeText(this, "周数范围：1-52", Toast.LENGTH_SHORT).show();
                return;
            }

            // 更新 wtdb 文件中的元数据
            WtdbMetadata.writeWtdbMetadata(wtdbFile, year, week);
            
            // 刷新数据库列表，显示新的时间
            reloadDatabaseList();
            
            Toast.makeText(this, "已更新：" + year + "年" + week + "周", Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stages the chosen database, then shows the player or team chooser only if staging reached
     * its end. On failure the loader has already logged or toasted, so nothing more is needed
     * here.
     */
    public final void showEditChooser(String dbName, boolean isDefault) {
        // 预加载数据库到编辑缓存
        editorDatabaseLoaded = false;
        if (isDefault) {
            loadDefaultDatabase();
        } else {
            loadCustomDatabase(dbName);
        }
        if (!editorDatabaseLoaded) {
            return;
        }
        
        new AlertDialog.Builder(this)
            .setTitle("选择编辑类型")
            .setItems(
                new String[]{"修改球员", "修改球队"},
                (dialog, which) -> onEditTypeChosen(dbName, isDefault, dialog, which)
            )
            .setNegativeButton("取消", null)
            .show();
    }

    public final void onEditTypeChosen(String dbName, boolean isDefault, DialogInterface dialog, int which) {
        Intent intent;
        // Index 0 opens the player editor and any other index opens the team editor. Both get the
        // same two extras: the name as given and the default flag.
        if (which == 0) {
            // 编辑球员
            intent = new Intent(DatabaseEditorActivity.this, PlayerListEditorActivity.class);
            intent.putExtra("database_name", dbName);
            intent.putExtra("is_default_database", isDefault);
            startActivity(intent);
        } else {
            // 编辑球队
            intent = new Intent(DatabaseEditorActivity.this, TeamListEditorActivity.class);
            intent.putExtra("database_name", dbName);
            intent.putExtra("is_default_database", isDefault);
            startActivity(intent);
        }
    }
    
    /**
     * Restages the bundled databases in cache/wtdb on every call, so edits staged before are
     * discarded. It copies OD.png to editor_main.db, team.png to team_temp.db and player.db to
     * editor_player.db, opens all three and binds them.
     */
    public final void loadDefaultDatabase() {
        try {
            File wtdbDir = new File(getCacheDir(), "wtdb");
            if (!wtdbDir.exists()) {
                wtdbDir.mkdirs();
            }

            // 删除旧的缓存文件
            File[] oldFiles = new File[]{
                new File(wtdbDir, "team_temp.db"),
                new File(wtdbDir, "editor_player.db"),
                new File(wtdbDir, "editor_main.db"),
                new File(wtdbDir, "editor_team_temp.db")
            };
            // These deletes come before the copies. The copies overwrite anyway, but
            // editor_team_temp.db is only removed here, and never recreated by this method.
            for (File oldFile : oldFiles) {
                if (oldFile.exists()) {
                    oldFile.delete();
                    Log.d("DBEditor", "已删除缓存文件：" + oldFile.getName());
                }
            }

            // 从 assets 复制 OD.png 到 editor_main.db
            copyAssetToCache("OD.png", "editor_main.db");
            // 从 assets 复制 team.png 到 team_temp.db
            copyAssetToCache("team.png", "team_temp.db");
            // 从 assets 复制 player.db
            copyAssetToCache("player.db", "editor_player.db");
            
            // 检查复制的文件大小
            File mainDbCheck = new File(wtdbDir, "editor_main.db");
            Log.d("DBEditor", "editor_main.db 文件大小：" + mainDbCheck.length() + " bytes");

            // 创建连接
            SQLiteDatabase mainDB = SQLiteDatabase.openOrCreateDatabase(new File(wtdbDir, "editor_main.db"), null);
            SQLiteDatabase playerDB = SQLiteDatabase.openOrCreateDatabase(new File(wtdbDir, "editor_player.db"), null);
            SQLiteDatabase teamDB = SQLiteDatabase.openOrCreateDatabase(new File(wtdbDir, "team_temp.db"), null);
            
            // 检查数据库表结构
            Cursor c = mainDB.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='countries'", null);
            boolean hasCountries = c.getCount() > 0;
            c.close();
            Log.d("DBEditor", "mainDB 是否有 countries 表：" + hasCountries);

            // 使用统一的方法绑定数据库连接
            bindDatabaseHelper(mainDB, playerDB, teamDB);

            // Set even when bindDatabaseHelper failed, because that method catches and only logs
            // its own errors.
            editorDatabaseLoaded = true;
            Log.d("DBEditor", "已加载默认数据库到固定位置：editor_main.db 和 editor_player.db");
        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage("DBEditor", "加载默认数据库失败", e, "加载默认数据库失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Stages a user package. It unzips the package, requires team_save.db, takes player_save.db or
     * falls back to the bundled player.db, and copies metadata.json when present. It then opens
     * the team and player copies and binds them with the game's main connection. A missing package
     * or team entry returns with only a log line and no toast.
     */
    public final void loadCustomDatabase(String wtdbFileName) {
        try {
            File wtdbDir = new File(databaseDirectory);
            File wtdbFile = new File(wtdbDir, wtdbFileName);
            
            if (!wtdbFile.exists()) {
                Log.w("DBEditor", "自定义数据库文件不存在：" + wtdbFileName);
                return;
            }
            
            Log.d("DBEditor", "开始加载自定义 wtdb: " + wtdbFileName);
            
            // 先清理旧的编辑缓存，避免读到旧文件
            File cacheDir = new File(getCacheDir(), "wtdb");
            // Only the editor_ copies are cleared here. team_temp.db from default loading is not
            // among them.
            String[] tempFileNames = {
                "editor_team_temp.db",
                "editor_player.db",
                "editor_main.db"
            };
            for (String tempName : tempFileNames) {
                File tempFile = new File(cacheDir, tempName);
                if (tempFile.exists()) {
                    tempFile.delete();
                    Log.d("DBEditor", "清理旧缓存：" + tempName);
                }
            }
            
            // 从 assets 复制 OD.png 到 editor_main.db
            copyAssetToCache("OD.png", "editor_main.db");
            
            // 解压自定义 wtdb
            File wtdbCacheDir = new File(getCacheDir(), "wtdb_temp_unzip");
            // Emptied first so files left by a previous package cannot be taken for entries of
            // this one.
            deleteRecursively(wtdbCacheDir);
            if (!wtdbCacheDir.exists()) {
                wtdbCacheDir.mkdirs();
            }
            unzip(wtdbFile, wtdbCacheDir);
            
            Log.d("DBEditor", "开始扫描解压后的文件...");
            
            // 查找解压的文件
            File extractedTeamDb = null;
            File extractedPlayerDb = null;
            File extractedMetadataJson = null;
            
            // listFiles returning null would throw here. The catch at the end turns that into a
            // toast, and the chooser stays closed.
            for (File f : wtdbCacheDir.listFiles()) {
                String fileName = f.getName();
                if (fileName.equals("team_save.db")) {
                    extractedTeamDb = f;
                } else if (fileName.equals("player_save.db")) {
                    extractedPlayerDb = f;
                } else if (fileName.equals("metadata.json")) {
                    extractedMetadataJson = f;
                }
            }
            
            Log.d("DBEditor", "扫描完成 - extractedTeamDb: " + (extractedTeamDb != null ? extractedTeamDb.getName() : "null") +
                    ", extractedPlayerDb: " + (extractedPlayerDb != null ? extractedPlayerDb.getName() : "null") +
                    ", extractedMetadataJson: " + (extractedMetadataJson != null ? extractedMetadataJson.getName() : "null"));
            
            // The team database is the only required entry. Without it the method returns and
            // editorDatabaseLoaded stays false.
            if (extractedTeamDb == null || !extractedTeamDb.exists()) {
                Log.w("DBEditor", "wtdb 中没有找到球队数据库文件");
                return;
            }
            
            // 复制到编辑缓存（用于直接加载）
            File editorCacheDir = new File(getCacheDir(), "wtdb");
            if (!editorCacheDir.exists()) {
                editorCacheDir.mkdirs();
            }
            
            // 直接使用解压后的球队数据库文件，复制到 editor_team_temp.db
            copyFile(extractedTeamDb, new File(editorCacheDir, "editor_team_temp.db"));
            
            // 处理球员数据库
            File playerFile = new File(editorCacheDir, "editor_player.db");
            // A package without player_save.db still loads, using a fresh copy of the bundled
            // player database.
            if (extractedPlayerDb != null && extractedPlayerDb.exists()) {
                // 使用 wtdb 中自带的 player 数据库
                copyFile(extractedPlayerDb, playerFile);
            } else {
                // 使用默认的 player 数据库
                Log.d("DBEditor", "wtdb 中没有 player 数据库，从 assets 复制默认 player.db");
                InputStream inputStream = getAssets().open("player.db");
                FileOutputStream fileOutputStream = new FileOutputStream(playerFile);
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                fileOutputStream.close();
                inputStream.close();
            }
            
            // 复制 metadata.json（如果有）
            if (extractedMetadataJson != null && extractedMetadataJson.exists()) {
                copyFile(extractedMetadataJson, new File(editorCacheDir, "metadata.json"));
            }
            
            // 清理临时解压目录
            deleteRecursively(wtdbCacheDir);
            
            // 加载数据库到 DBHelper
            File teamTempFile = new File(getCacheDir(), "wtdb/editor_team_temp.db");
            File playerDBFile = new File(getCacheDir(), "wtdb/editor_player.db");
            
            // 验证文件存在
            if (!teamTempFile.exists()) {
                Log.e("DBEditor", "ERROR: 缓存的 team 数据库不存在！");
                throw new RuntimeException("缓存的 team 数据库不存在");
            }
            if (!playerDBFile.exists()) {
                Log.e("DBEditor", "ERROR: 缓存的 player 数据库不存在！");
                throw new RuntimeException("缓存的 player 数据库不存在");
            }

            // 全新安装时 databases 目录还没有游戏数据库：先像开始生涯时一样准备好
            if (!new File(DBManager.DB_PATH, "event1temp.db").exists()) GameDatabase.openDatabases(this);
            // 检查 mainDB 是否已经打开，如果没有则从 databases 目录重新加载
            SQLiteDatabase mainDB = GameDatabase.getMainDatabase();
            // If GameDatabase has no open main connection, OD1temp.db in DBManager.DB_PATH is
            // opened directly. The editor_main.db copied above is not what gets bound.
            if (mainDB == null || !mainDB.isOpen()) {
                Log.e("DBEditor", "ERROR: mainDB 未打开！从 databases 目录加载 OD1temp.db");
                File od1tempFile = new File(DBManager.DB_PATH + "/OD1temp.db");
                mainDB = SQLiteDatabase.openOrCreateDatabase(od1tempFile.getAbsolutePath(), null);
            }
            SQLiteDatabase playerDB = SQLiteDatabase.openOrCreateDatabase(playerDBFile.getAbsolutePath(), null);
            SQLiteDatabase teamDB = SQLiteDatabase.openOrCreateDatabase(teamTempFile.getAbsolutePath(), null);
            SQLiteDatabase eventDB = GameDatabase.c;
            
            // 确保 eventDB 也被加载（从默认目录）
            if (eventDB == null || !eventDB.isOpen()) {
                Log.d("DBEditor", "eventDB 未打开，需要从默认目录加载");
                File eventTempFile = new File(DBManager.DB_PATH, "event1temp.db");
                if (!eventTempFile.exists()) {
                    Log.e("DBEditor", "ERROR: 默认 event.db 不存在！");
                    throw new RuntimeException("默认 event.db 不存在");
                }
                eventDB = SQLiteDatabase.openOrCreateDatabase(eventTempFile.getAbsolutePath(), null);
                // 使用反射设置 eventDB
                java.lang.reflect.Field field = GameDatabase.class.getDeclaredField("c");
                field.setAccessible(true);
                field.set(null, eventDB);
                Log.d("DBEditor", "已从默认目录加载 eventDB: " + eventTempFile.getAbsolutePath());
            }
            
            bindDatabaseHelper(mainDB, playerDB, teamDB);
            
            editorDatabaseLoaded = true;
            Log.d("DBEditor", "已直接加载 wtdb 数据库到活跃连接：team=" + teamTempFile.getAbsolutePath() + ", player=" + playerDBFile.getAbsolutePath());
            
            // 发送广播通知其他页面刷新数据
            Intent refreshIntent = new Intent("lanvovan.footballerlifelite.DATABASE_CHANGED");
            sendBroadcast(refreshIntent);

        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage("DBEditor", "加载自定义数据库失败", e, "加载自定义数据库失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 从 assets 复制文件到应用缓存目录
     */
    public final void copyAssetToCache(String assetName, String targetFileName) throws Exception {
        InputStream inputStream = getAssets().open(assetName);
        File wtdbDir = new File(getCacheDir(), "wtdb");
        if (!wtdbDir.exists()) {
            wtdbDir.mkdirs();
        }
        File outputFile = new File(wtdbDir, targetFileName);
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, bytesRead);
        }
        
        fileOutputStream.close();
        inputStream.close();
        Log.d("DBEditor", "已复制 " + assetName + " 到 " + outputFile.getAbsolutePath());
    }
    
    /**
     * 导入自定义数据库文件（.wtdb）- 复制 team 和 player 数据库到缓存
     */
    public final void importCustomDatabase(File wtdbFile, File wtdbDir) {
        try {
            // 解压自定义 wtdb
            File wtdbCacheDir = new File(wtdbDir, "wtdb_unzip");
            if (!wtdbCacheDir.exists()) {
                wtdbCacheDir.mkdirs();
            }
            unzip(wtdbFile, wtdbCacheDir);
            
            // 查找解压的文件
            File extractedTeamDb = null;
            File extractedPlayerDb = null;

            // If listing returns null, the NullPointerException goes to the catch at the end and
            // is only logged.
            for (File f : wtdbCacheDir.listFiles()) {
                String fileName = f.getName();
                Log.d("DBEditor", "扫描文件：" + fileName + ", 大小：" + f.length() + " bytes");
                
                if (fileName.equals("team_save.db")) {
                    Log.d("DBEditor", "✓ 找到球队数据库：" + fileName);
                    extractedTeamDb = f;
                } else if (fileName.equals("player_save.db")) {
                    Log.d("DBEditor", "✓ 找到球员数据库：" + fileName);
                    extractedPlayerDb = f;
                }
            }
            
            // Returns before the cleanup, so the unzip folder stays in place on this path.
            if (extractedTeamDb == null || !extractedTeamDb.exists()) {
                Log.w("DBEditor", "wtdb 中没有找到球队数据库文件");
                return;
            }
            
            // 直接复制文件
            File teamDestFile = new File(wtdbDir, "team_temp.db");
            // 先删除可能存在的旧文件
            if (teamDestFile.exists()) {
                teamDestFile.delete();
                Log.d("DBEditor", "已删除旧的 team_temp.db");
            }
            
            FileInputStream fis = new FileInputStream(extractedTeamDb);
            FileOutputStream fos = new FileOutputStream(teamDestFile);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
            fos.close();
            fis.close();
            
            // 处理球员数据库
            File playerDestFile = new File(wtdbDir, "editor_player.db");
            if (extractedPlayerDb != null && extractedPlayerDb.exists()) {
                // 使用 wtdb 中自带的 player 数据库
                if (playerDestFile.exists()) {
                    playerDestFile.delete();
                    Log.d("DBEditor", "已删除旧的 editor_player.db");
                }
                fis = new FileInputStream(extractedPlayerDb);
                fos = new FileOutputStream(playerDestFile);
                while ((bytesRead = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, bytesRead);
                }
                fos.close();
                fis.close();
                Log.d("DBEditor", "已复制球员数据库到 editor_player.db");
            } else {
                Log.w("DBEditor", "wtdb 中没有找到球员数据库文件，使用默认 player.db");
            }
            
            // 清理临时解压目录
            deleteRecursively(wtdbCacheDir);

            Log.d("DBEditor", "已直接复制球队数据库和球员数据库到缓存");
            
        } catch (Exception e) {
            Log.e("DBEditor", "复制自定义数据库失败：" + e.getMessage(), e);
        }
    }

    /**
     * Extracts every file entry of the zip under wtdbDir, creating parent folders as needed. The
     * finally block closes both streams even when an entry fails.
     */
    private void unzip(File wtdbFile, File wtdbDir) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(wtdbFile);
        ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
        try {
        
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            File file = new File(wtdbDir, zipEntry.getName());

            // 跳过会写到解压目录之外的条目
            if (!file.getCanonicalPath().startsWith(wtdbDir.getCanonicalPath() + File.separator)) {
                zipInputStream.closeEntry();
                continue;
            }
            
            // Directory entries write nothing. Folders come into being only as parents of file
            // entries.
            if (!zipEntry.isDirectory()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the current entry, which ends this loop before
                    // closeEntry moves to the next entry.
                    while ((length = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                } finally {
                    fileOutputStream.close();
                }
            }
            zipInputStream.closeEntry();
        }
        
        } finally {
            zipInputStream.close();
            fileInputStream.close();
        }

        Log.d("DBEditor", "已解压 wtdb 文件到：" + wtdbDir.getAbsolutePath());
    }
    
    /**
     * Overwrites destFile with sourceFile's bytes. Any I/O error is thrown to the caller.
     */
    private void copyFile(File sourceFile, File destFile) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(sourceFile);
        FileOutputStream fileOutputStream = new FileOutputStream(destFile);
        
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = fileInputStream.read(buffer)) > 0) {
            fileOutputStream.write(buffer, 0, bytesRead);
        }
        
        fileOutputStream.close();
        fileInputStream.close();
        Log.d("DBEditor", "已复制文件：" + sourceFile.getAbsolutePath() + " -> " + destFile.getAbsolutePath());
    }
    
    /**
     * Deletes children depth-first, because a directory can only be deleted once it is empty. For
     * a path that does not exist, delete just returns false and nothing is thrown.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }
    
    /**
     * Writes a fresh copy of the bundled player.db to cache/temp_player_db under a
     * millisecond-timestamp name, then opens the chooser in default mode. With isDefault true,
     * loadDefaultDatabase does the staging and ignores this name. The name only travels to the
     * editor as the database_name extra.
     */
    public final void createTempPlayerDb() {
        try {
            File wtdbDir = new File(getCacheDir(), "temp_player_db");
            if (!wtdbDir.exists()) {
                wtdbDir.mkdirs();
            }
            
            // 从 assets 复制 player.db 到临时目录
            String tempDbName = "temp_player_" + System.currentTimeMillis() + ".db";
            File tempDbFile = new File(wtdbDir, tempDbName);
            
            InputStream inputStream = getAssets().open("player.db");
            FileOutputStream fileOutputStream = new FileOutputStream(tempDbFile);
            
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            
            fileOutputStream.close();
            inputStream.close();
            
            Log.d("DBEditor", "已创建临时数据库：" + tempDbName);

            // 显示编辑类型选择对话框
            showEditChooser(tempDbName, true);
        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage("DBEditor", "创建临时数据库失败", e, "创建临时数据库失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 绑定数据库
     */
    public final void bindMainAndPlayerDb(SQLiteDatabase mainDb, SQLiteDatabase playerDb) {
        try {
            // 设置 DBHelper 的静态变量
            java.lang.reflect.Field dbHelperMainDb = GameDatabase.class.getDeclaredField("b");
            dbHelperMainDb.setAccessible(true);
            dbHelperMainDb.set(null, mainDb);
            
            java.lang.reflect.Field dbHelperPlayer = GameDatabase.class.getDeclaredField("d");
            dbHelperPlayer.setAccessible(true);
            dbHelperPlayer.set(null, playerDb);
            
            Log.d("DBEditor", "已设置 DBHelper.mainDB 和 DBHelper.playerDB");
            
        } catch (Exception e) {
            Log.e("DBEditor", "设置 DBHelper 数据库连接失败", e);
        }
    }
    
    /**
     * 统一绑定数据库的方法（设置 mainDB、playerDB 和 teamDB）
     */
    public final void bindDatabaseHelper(SQLiteDatabase mainDB, SQLiteDatabase playerDB, SQLiteDatabase teamDB) {
        try {
            java.lang.reflect.Field dbHelperMainDb = GameDatabase.class.getDeclaredField("b");
            dbHelperMainDb.setAccessible(true);
            dbHelperMainDb.set(null, mainDB);
            
            java.lang.reflect.Field dbHelperPlayer = GameDatabase.class.getDeclaredField("d");
            dbHelperPlayer.setAccessible(true);
            dbHelperPlayer.set(null, playerDB);
            
            // 设置球队数据库
            java.lang.reflect.Field dbHelperTeamDb = GameDatabase.class.getDeclaredField("e");
            dbHelperTeamDb.setAccessible(true);
            dbHelperTeamDb.set(null, teamDB);
            // GameDatabase.c is read at this moment. loadCustomDatabase makes sure it is open
            // before calling, but loadDefaultDatabase does not.
            GameDatabase.bind(mainDB, GameDatabase.c, playerDB, teamDB);
            
            Log.d("DBEditor", "已设置 DBHelper.mainDB、DBHelper.playerDB 和 DBHelper.teamDB");
            Log.d("DBEditor", "mainDB path=" + (mainDB == null ? "null" : mainDB.getPath()));
            Log.d("DBEditor", "playerDB path=" + (playerDB == null ? "null" : playerDB.getPath()));
            Log.d("DBEditor", "teamDB path=" + (teamDB == null ? "null" : teamDB.getPath()));
        } catch (Exception e) {
            Log.e("DBEditor", "设置 DBHelper 数据库连接失败", e);
        }
    }
    
    /**
     * Registered in setupViews for the REFRESH_DATABASE_LIST action and unregistered in onDestroy.
     * Each broadcast rebuilds the list from disk.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadDatabaseList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        unregisterReceiver(refreshReceiver);
        Log.d("DBEditor", "已注销广播接收器");
    }

    /**
     * Inner class so rows can call the activity's actions and use its inflater. It reads the
     * activity's databaseItems through the reference given at construction.
     */
    public class DatabaseListAdapter extends BaseAdapter {
        
        public List<Map<String, String>> items;
        
        public DatabaseListAdapter(List<Map<String, String>> items) {
            this.items = items;
        }
        
        @Override
        public int getCount() {
            return items.size();
        }
        
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // The id is just the position. Rows have no stable identity across reloads.
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            
            // Standard view recycling: a new row is inflated and its views cached in a tag, while
            // a reused row gets its holder back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_database_wide_base, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.item_title);
                holder.subtitleView = convertView.findViewById(R.id.item_subtitle);
                holder.iconView = convertView.findViewById(R.id.item_icon);
                holder.editButton = convertView.findViewById(R.id.btn_edit_database);
                holder.deleteButton = convertView.findViewById(R.id.btn_delete_database);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            Map<String, String> item = items.get(position);
            holder.titleView.setText(item.get("name"));
            
            // 显示年份周数信息
            String dbType = item.get("isDefault");
            boolean isDefault = Boolean.parseBoolean(dbType);
            
            // Each bind of a custom row reads metadata from the package file. A null result shows
            // the unset label. Both cases show the icon and open the same year and week dialog.
            if (!isDefault) {
                // 从 wtdb 文件读取元数据
                File dbDir = new File(databaseDirectory);
                File wtdbFile = new File(dbDir, item.get("name"));
                WtdbMetadata.WtdbMetadataInfo metadata = WtdbMetadata.readWtdbMetadata(wtdbFile);
                
                if (metadata != null) {
                    holder.subtitleView.setText(metadata.formatLabel());
                    holder.iconView.setVisibility(View.VISIBLE);
                    // Click handlers are reset on every bind, so a recycled row never keeps the
                    // position or item of its earlier use.
                    holder.iconView.setOnClickListener(v -> onIconClicked(position, item, v));
                } else {
                    holder.subtitleView.setText("未设置");
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setOnClickListener(v -> onUnsetIconClicked(position, item, v));
                }
            } else {
                holder.subtitleView.setText("");
                holder.iconView.setVisibility(View.GONE);
            }
            
            // 根据是否为默认数据库，显示不同的按钮
            if (Boolean.parseBoolean(item.get("isDefault"))) {
                // 默认数据库：只显示编辑按钮
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(v -> onDefaultActionClicked(v));
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                // 自定义 wtdb 数据库：显示"编辑"和"删除"按钮
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(v -> onEditClicked(item, v));
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(v -> onDeleteClicked(item, position, v));
            }
            
            return convertView;
        }

        /**
         * Passes the same two gates as creating, then stages a new temporary copy of the bundled
         * player database and opens the chooser in default mode.
         */
        public final void onDefaultActionClicked(View v) {
            if (!ensureAllFilesAccess()) return;
            if (!LicenseValidator.requireUnlock(DatabaseEditorActivity.this, true)) return;
            createTempPlayerDb();
        }

        /**
         * Uses the same gates, then stages the custom package by its file name and opens the
         * chooser.
         */
        public final void onEditClicked(Map<String, String> item, View v) {
            if (!ensureAllFilesAccess()) return;
            if (!LicenseValidator.requireUnlock(DatabaseEditorActivity.this, true)) return;
            showEditChooser(item.get("name"), false);
        }

        /**
         * Deleting needs no access or license gate here. The confirm dialog and deleteDatabase
         * handle the file.
         */
        public final void onDeleteClicked(Map<String, String> item, int position, View v) {
            showDeleteConfirm(item.get("name"), position);
        }

        public final void onIconClicked(int position, Map<String, String> item, View v) {
            showEditYearWeekDialog(position, item.get("name"));
        }

        /**
         * Same action as onIconClicked. The two differ only in which subtitle the row was showing.
         */
        public final void onUnsetIconClicked(int position, Map<String, String> item, View v) {
            showEditYearWeekDialog(position, item.get("name"));
        }

        /**
         * Cached row views, stored as the row's tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public TextView titleView;
            public TextView subtitleView;
            public ImageView iconView;
            public Button editButton;
            public Button deleteButton;
        }
    }
}
