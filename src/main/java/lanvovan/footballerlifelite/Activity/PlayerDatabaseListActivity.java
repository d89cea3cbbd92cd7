/*
 * Lists the player database files kept in a folder on external storage, lets the user create new
 * empty ones and opens the chosen one in PlayerListEditorActivity. Startup goes onCreate, then
 * requestStoragePermission, then setupViews, which runs either at once or from the permission
 * callback. setupViews builds the list and adapter, seeds the folder with the bundled player.db
 * when the folder is new, and fills the list with refreshDatabaseList. Picking the first row
 * copies the bundled database into a new cache file and opens that copy, while any other row
 * passes just its file name to the editor.
 */
package lanvovan.footballerlifelite.Activity;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import util.EditTextUtils;
import util.ErrorLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.R;

public class PlayerDatabaseListActivity extends BaseActivity {

    // 数据库文件存放目录
    public static final String dbDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/footballerlife_files/wtdb";
    /**
     * Index 0 is always the fixed default label after a refresh, and later entries are raw file
     * names, so a click position maps straight to an entry.
     */
    public List<String> dbNames;
    public ArrayAdapter<String> adapter;
    public ListView listView;

    /**
     * Matched in onRequestPermissionsResult to tell this request from others.
     */
    public static final int storagePermissionRequestCode = 1001;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_list);

        // 请求存储权限
        requestStoragePermission();
    }

    /**
     * Only the write permission is checked, and when it is already granted the views are set up at
     * once instead of waiting for the callback.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求存储权限
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    storagePermissionRequestCode);
        } else {
            setupViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storagePermissionRequestCode) {
            // Only the first result, the write permission, decides. An empty result array counts
            // as a denial, which shows a toast and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupViews();
            } else {
                Toast.makeText(this, "需要存储权限才能访问数据库文件", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Must run only after storage access is granted. It also creates dbNames and adapter, which
     * refreshDatabaseList and the click handlers assume exist.
     */
    private void setupViews() {

        // 初始化控件
        listView = findViewById(R.id.lv_db_list);
        Button btnNewDatabase = findViewById(R.id.btn_new_database); // 新建数据库按钮
        Button btnBack = findViewById(R.id.btn_back_db_list);
        dbNames = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dbNames);
        listView.setAdapter(adapter);

        // 确保数据库目录存在
        File dbDir = new File(dbDirectory);
        // The seed copy happens only when the folder is created here. If the folder already exists
        // without player.db, nothing is copied, and a failed copy is only logged.
        if (!dbDir.exists()) {
            dbDir.mkdirs();
            // 复制默认数据库player.db到目录中
            copyDefaultDatabase(dbDir);
        }

        // 加载所有以player开头的数据库
        refreshDatabaseList();
        listView.setOnItemClickListener(this::onDatabaseItemClick);

        // 新建按钮
        btnNewDatabase.setOnClickListener(this::onNewDatabaseClick);
        btnBack.setOnClickListener(this::onBackClick);

    }
    // 新建按钮点击事件
    private void onNewDatabaseClick(View v) {
        showNewDatabaseDialog();
    }

    /**
     * The match is case-sensitive, so "Player.DB" is skipped while "player.db" passes.
     */
    public static boolean isDbFileFilter(File dir, String name) {
        return name.endsWith(".db");
    }

    public static boolean isDbFile(File dir, String name) {
        return name.endsWith(".db");
    }

    /**
     * Rebuilds the list in place so the adapter sees the change. For example, files player.db,
     * Player_x.db, team.db and player.txt give the default label, then player.db and Player_x.db,
     * in whatever order listFiles returns.
     */
    private void refreshDatabaseList() {
        dbNames.clear();
        dbNames.add("默认数据库");
        File dbDir = new File(dbDirectory);
        if (dbDir.exists()) {
            File[] files = dbDir.listFiles(PlayerDatabaseListActivity::isDbFileFilter);
            if (files != null) {
                for (File file : files) {
                    // Only the prefix test is lowercased. The original name is kept in the list
                    // because it is used to open the file.
                    String fileName = file.getName().toLowerCase();
                    if (fileName.startsWith("player")) {
                        dbNames.add(file.getName());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A FileOutputStream truncates any existing destination, but this method is only called right
     * after the folder is made.
     */
    private void copyDefaultDatabase(File dbDir) {
        try {
            File destFile = new File(dbDir, "player.db");
            try (InputStream inputStream = getAssets().open("player.db"); // 默认数据库在assets中
                 FileOutputStream outputStream = new FileOutputStream(destFile)) {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }

            Log.d("PlayerDBList", "已复制默认 player.db 到 wtdb 目录");
        } catch (Exception e) {
            Log.e("PlayerDBList", "复制默认数据库失败", e);
        }
    }
    private void showNewDatabaseDialog() {
        EditText etDbName = new EditText(this);
        etDbName.setHint("输入数据库名称（如：我的球员编辑.db）");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新建数据库");
        builder.setView(etDbName);
        // The dialog closes after this button is pressed even when the name is rejected, so the
        // user must reopen it to retry.
        builder.setPositiveButton("创建", (dialog, which) -> onNewDatabaseConfirmed(etDbName, dialog, which));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Normalizes the typed name. "my team" becomes "my team.db" and then "player_my team.db",
     * while "PlayerX" only gains ".db" because the prefix test ignores case.
     */
    public final void onNewDatabaseConfirmed(EditText etDbName, DialogInterface dialog, int which) {
        String dbName = EditTextUtils.getTrimmedText(etDbName);

        if (dbName.isEmpty()) {
            Toast.makeText(this, "数据库名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!dbName.endsWith(".db")) {
            dbName += ".db";
        }

        if (!dbName.toLowerCase().startsWith("player")) {
            dbName = "player_" + dbName;
        }

        createDatabase(dbName);
    }

    /**
     * An existing file is refused rather than reopened. openOrCreateDatabase makes an empty
     * database file that is closed right away, and the list is refreshed only on success. On
     * failure the exception message is added to the ErrorLog text for the toast.
     */
    public final void createDatabase(String dbName) {
        File dbFile = new File(dbDirectory, dbName);
        if (dbFile.exists()) {
            Toast.makeText(this, "该数据库已存在", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            db.close();
            Toast.makeText(this, "数据库创建成功：" + dbName, Toast.LENGTH_SHORT).show();
            refreshDatabaseList();
        } catch (Exception e) {
            Toast.makeText(this,
                    ErrorLog.logAndBuildMessage("PlayerDBList", 
                            "创建数据库失败", e, "创建数据库失败：").append(e.getMessage())
                            .toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The label test together with position 0 keeps a real file that happens to sit in that slot
     * from being treated as the default.
     */
    public final void onDatabaseItemClick(AdapterView<?> parent, View view, int position, long id) {
        String dbName = dbNames.get(position);
        
        // 检查是否是默认数据库选项
        if (position == 0 && dbName.equals("默认数据库")) {
            // 打开临时编辑模式，不影响原内置数据库
            openTempDatabaseEditor();
        } else {
            Intent intent = new Intent(PlayerDatabaseListActivity.this, PlayerListEditorActivity.class);
            intent.putExtra("database_name", dbName);
            intent.putExtra("is_default_database", false);
            startActivity(intent);
        }
    }
    
    /**
     * 从assets复制默认数据库到临时文件并打开编辑器，不影响原内置数据库
     */
    private void openTempDatabaseEditor() {
        try {
            // 在缓存目录下创建临时数据库
            File tempDbDir = new File(getCacheDir(), "temp_player_db");
            if (!tempDbDir.exists()) {
                tempDbDir.mkdirs();
            }
            
            // 创建临时数据库文件
            String tempDbName = "temp_player_" + System.currentTimeMillis() + ".db";
            File tempDbFile = new File(tempDbDir, tempDbName);
            
            // 从assets复制原数据库用于编辑，但不覆盖原内置数据库
            try (InputStream inputStream = getAssets().open("player.db");
                 FileOutputStream outputStream = new FileOutputStream(tempDbFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
            
            Log.d("PlayerDBList", "已创建临时数据库：" + tempDbName);
            
            // 跳转到编辑界面，使用临时数据库
            Intent intent = new Intent(PlayerDatabaseListActivity.this, PlayerListEditorActivity.class);
            intent.putExtra("database_name", tempDbName);
            intent.putExtra("is_default_database", true); // 标记为默认数据库编辑模式
            intent.putExtra("database_path", tempDbFile.getAbsolutePath()); // 传递临时数据库完整路径
            intent.putExtra("is_temp_database", true); // 标记为临时数据库
            startActivity(intent);
            
        } catch (Exception e) {
            Toast.makeText(this,
                    ErrorLog.logAndBuildMessage("PlayerDBList", 
                            "创建临时数据库失败", e, "创建临时数据库失败：").append(e.getMessage())
                            .toString(), Toast.LENGTH_SHORT).show();
        }
    }


    public final void onBackClick(View v) {
        finish();
    }
}
