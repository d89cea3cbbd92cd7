/*
 * Lets the user pick, create or open a team database for the team-list editor. Startup first waits
 * for storage permission. Then setupViews binds a list view to databaseNames and fills it through
 * refreshDatabaseList, which createDatabase calls again after each new file. Row 0 is always a
 * built-in entry: it copies a bundled asset into a timestamped cache file and opens the editor
 * with that file's path. Every other row opens the editor with only the file name found in the
 * shared external wtdb directory.
 */
package lanvovan.footballerlifelite.Activity;

import androidx.annotation.NonNull;
import base.BaseActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import util.EditTextUtils;
import util.ErrorLog;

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

import lanvovan.footballerlifelite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TeamDatabaseListActivity extends BaseActivity {
    
    public ListView listView;
    public List<String> databaseNames;
    public ArrayAdapter<String> adapter;
    
    // 数据库文件存储目录
    public static final String databaseDir = 
        Environment.getExternalStorageDirectory().getAbsolutePath() + "/footballerlife_files/wtdb";
    
    // 请求存储权限码
    public static final int REQUEST_STORAGE_PERMISSION = 1001;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_database_list);
        
        // 检查并请求存储权限
        requestStoragePermission();
    }
    
    /**
     * Views are built only once the write permission is held, either right here or later from
     * onRequestPermissionsResult after the system prompt, so setupViews never runs before the
     * grant.
     */
    private void requestStoragePermission() {
        // 检查写入权限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) 
            != PackageManager.PERMISSION_GRANTED) {
            
            ActivityCompat.requestPermissions(this,
                new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                },
                REQUEST_STORAGE_PERMISSION);
        } else {
            // 初始化视图
            setupViews();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only the first result, the write permission, decides; a denied or cancelled request,
            // which gives empty results, closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，初始化视图
                setupViews();
            } else {
                // 权限被拒绝，提示用户并退出
                Toast.makeText(this, "需要存储权限才能访问数据库文件", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
    
    private void setupViews() {
        listView = findViewById(R.id.lv_databases);
        Button btnNewDatabase = findViewById(R.id.btn_new_database);
        Button btnCancel = findViewById(R.id.btn_cancel);
        
        // 初始化数据库列表
        databaseNames = new ArrayList<>();
        // The adapter wraps databaseNames itself, so refreshDatabaseList can clear and refill that
        // same list and just notify the adapter instead of building a new one.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, databaseNames);
        listView.setAdapter(adapter);
        
        // 确保目录存在
        File wtdbDir = new File(databaseDir);
        // The directory is made before the first listing so createDatabase has a folder to write
        // into.
        if (!wtdbDir.exists()) {
            wtdbDir.mkdirs();
        }
        
        // 加载数据库列表
        refreshDatabaseList();
        
        // 设置监听器
        listView.setOnItemClickListener((parent, view, position, id) -> onDatabaseItemClick(parent, view, position, id));
        btnNewDatabase.setOnClickListener(v -> onNewDatabaseClick(v));
        btnCancel.setOnClickListener(v -> onCancelClick(v));
    }
    
    private void refreshDatabaseList() {
        // Clearing first keeps repeated refreshes from stacking duplicates, and re-adding the
        // default label keeps it at position 0, which onDatabaseItemClick relies on.
        databaseNames.clear();
        
        // 添加默认数据库选项
        databaseNames.add("默认数据库");
        
        // 添加wtdb目录中的数据库
        File wtdbDir = new File(databaseDir);
        if (wtdbDir.exists()) {
            // The suffix test is case-sensitive while the prefix test below ignores case: TeamA.db
            // and team_b.db are listed, teamC.DB and mine.db are not. The new-database dialog
            // prefixes its names with team_ so they are listed.
            File[] files = wtdbDir.listFiles((dir, name) -> hasDbSuffix(dir, name));
            
            // 添加以"team"开头的.db文件
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName().toLowerCase();
                    if (fileName.startsWith("team")) {
                        databaseNames.add(file.getName());
                    }
                }
            }
        }
        
        adapter.notifyDataSetChanged();
    }
    
    private void onDatabaseItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedDatabase = databaseNames.get(position);
        
        // 如果是默认数据库选项，直接创建临时数据库
        if (position == 0 && selectedDatabase.equals("默认数据库")) {
            createTempDatabase();
        } else {
            // 跳转到队伍列表编辑界面
            Intent intent = new Intent(this, TeamListEditorActivity.class);
            // Only the bare file name is passed here, with no path, and the editor is told this is
            // not the built-in database.
            intent.putExtra("database_name", selectedDatabase);
            intent.putExtra("is_default_database", false);
            startActivity(intent);
        }
    }
    
    private void onNewDatabaseClick(View view) {
        showNewDatabaseDialog();
    }
    
    private void onCancelClick(View view) {
        finish();
    }
    
    private void showNewDatabaseDialog() {
        final EditText etDatabaseName = new EditText(this);
        etDatabaseName.setHint("输入数据库名称（如：我的球队编辑.db）");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新建数据库");
        builder.setView(etDatabaseName);
        builder.setPositiveButton("创建", (dialog, which) -> {
            // An empty entry only shows a toast; returning from the click handler still lets the
            // dialog close, so the user has to open it again.
            String databaseName = EditTextUtils.getTrimmedText(etDatabaseName);
            if (databaseName.isEmpty()) {
                Toast.makeText(this, "数据库名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 确保文件名以.db结尾
            if (!databaseName.endsWith(".db")) {
                databaseName += ".db";
            }
            
            if (!databaseName.toLowerCase().startsWith("team")) {
                databaseName = "team_" + databaseName;
            }
            
            createDatabase(databaseName);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    
    public final void createDatabase(String databaseName) {
        File wtdbDir = new File(databaseDir);
        File dbFile = new File(wtdbDir, databaseName);
        
        // 检查文件是否已存在
        if (dbFile.exists()) {
            Toast.makeText(this, "该数据库已存在", Toast.LENGTH_SHORT).show();
            return;
        }
        
        try {
            // 创建空的数据库文件
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            db.close();
            
            Toast.makeText(this, "数据库创建成功：" + databaseName, Toast.LENGTH_SHORT).show();
            refreshDatabaseList();
        } catch (Exception e) {
            // Any failure, such as an unwritable directory, ends in a toast built by
            // ErrorLog.logAndBuildMessage with the exception message appended, and the list is not
            // refreshed.
            Toast.makeText(this, ErrorLog.logAndBuildMessage("TeamDBList", "创建数据库失败", e, "创建数据库失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 创建临时数据库用于编辑
     */
    private void createTempDatabase() {
        try {
            // 创建临时目录
            File tempDir = new File(getCacheDir(), "temp_team_db");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            
            // 创建临时数据库文件
            String tempFileName = "temp_team_" + System.currentTimeMillis() + ".db";
            File tempDbFile = new File(tempDir, tempFileName);
            
            // 复制默认数据库到临时文件
            try (InputStream inputStream = getAssets().open("OD.png");
                 FileOutputStream outputStream = new FileOutputStream(tempDbFile)) {
                // Copies the asset byte for byte in 1024-byte chunks; read returns -1 at the end, and
                // each pass writes only the count actually read.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
            
            Log.d("TeamDBList", "已创建临时球队数据库：" + tempFileName);
            
            // 启动队伍列表编辑界面并传递临时数据库信息
            Intent intent = new Intent(this, TeamListEditorActivity.class);
            // Unlike a wtdb row, the editor also gets the absolute path, plus flags marking this
            // as the built-in, temporary database.
            intent.putExtra("database_name", tempFileName);
            intent.putExtra("is_default_database", true);
            intent.putExtra("database_path", tempDbFile.getAbsolutePath());
            intent.putExtra("is_temp_database", true);
            startActivity(intent);
            
        } catch (Exception e) {
            Toast.makeText(this, ErrorLog.logAndBuildMessage("TeamDBList", "创建临时数据库失败", e, "创建临时数据库失败：").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
    
    public static boolean isDbFileName(File dir, String name) {
        return name.endsWith(".db");
    }
    
    /**
     * Listing filter for refreshDatabaseList; dir is ignored and the test is a case-sensitive .db
     * suffix.
     */
    private static boolean hasDbSuffix(File dir, String name) {
        return name.endsWith(".db");
    }
}
