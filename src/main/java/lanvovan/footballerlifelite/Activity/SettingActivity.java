/*
 * Provides the game's settings screen: an auto-save section that is always shown, and a hidden
 * debug section that opens after five taps on the version label. Switches and spinners read their
 * start values from PreferenceHelper, copy them into the static Setting flags, and write every
 * change back to both places. The debug tools edit global game state directly: GameData
 * probabilities, the hero's attributes, injury weeks and card counts in the player database. They
 * can also rebuild one table or play weeks automatically on a background thread. While
 * Setting.DEBUG_MODE is true, the debug controls are wired in onCreate and again on every
 * onResume.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.PreferenceHelper;
import app.squad.SaveTransfer;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Capacity;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.ShopItem;
import lanvovan.footballerlifelite.Subject.WeekInfo;

/**
 * Shared state between methods is held in the view fields and in cardEntries. Each field is
 * assigned by its init method, and that method must run before any watcher or button that reads
 * it. The debug fields are only assigned once a debug init path has run.
 */
public class SettingActivity extends Activity {
  LinearLayout itemLayout;
  TextView money, vitality,happiness;
  SQLiteDatabase db;
  Button elseItem, developmentItem;
  TreeMap<Integer, ShopItem> itemMap;

  // 调试模式相关变量
  private int debugMode = 0;
  /**
   * Version label filled in by initVersionCode. It also carries the tap listener, which counts
   * into debugMode and turns debug mode on at the fifth tap.
   */
  private TextView versionCodeView;

  // 六维属性
  private EditText attackInput, defenseInput, speedInput, strengthInput, skillInput, passInput,
          injuryTimeInput;
  /**
   * Shows the value computed by updateMainPositionOverallRating. It is refreshed on every edit of
   * the six attribute inputs, and shows "--" when any of them fails to parse.
   */
  private TextView mainPositionOverallRating;// 主位置总加权评分显示（双精度）

  // 日期跳转（年份/周数）
  private EditText yearInput;// 年份输入框
  /**
   * Holds a week from 1 to 52. Together with yearInput it becomes an absolute week, year * 52 +
   * week, in jumpToSpecifiedYearWeek.
   */
  private EditText weekInput;// 周数输入框
  private Button jumpToYearWeekBtn;// 日期跳转按钮

  // 红黄牌编辑部分
  private ArrayList<CardEntry> cardEntries = new ArrayList<>();
  /**
   * A click saves every CardEntry in cardEntries. The entries are rebuilt from the database each
   * time loadCardsData runs, so unsaved edits are lost on the next reload.
   */
  private Button updateCardsBtn;
  /**
   * Row 0 is treated as a header, which loadCardsData keeps. Every later row is one root
   * competition, built by addRowToTable.
   */
  private TableLayout cardsTable;

  // 常量定义
  private static final String FROM_ACTIVITY = "from_activity";
  /**
   * Expected values of the FROM_ACTIVITY intent extra. Only FROM_MAIN_ACTIVITY is compared in
   * handleBackNavigation; any other value, including a missing extra, returns to MainGame.
   */
  private static final String FROM_MAIN_ACTIVITY = "MainActivity";
  private static final String FROM_MAIN_GAME = "MainGame";

  // 女友系统调试控件
  private SeekBar girlfriendProbabilitySeekBar;
  /**
   * Each probability bar has a text label showing its value followed by a percent sign. The bar's
   * listener updates both together.
   */
  private TextView girlfriendProbabilityText;
  private MaterialButton getGirlfriendNow;
  private SeekBar breakupNewsProbabilitySeekBar;
  private TextView breakupNewsProbabilityText;
  private SeekBar cheatingDiscoveryProbabilitySeekBar;
  private TextView cheatingDiscoveryProbabilityText;
  private SeekBar girlfriendDisappearanceProbabilitySeekBar;
  private TextView girlfriendDisappearanceProbabilityText;

  /**
   * The version label and the auto-save controls are always wired. Debug controls are wired here
   * only when Setting.DEBUG_MODE is already true at creation; if the flag turns on later, the tap
   * handler calls showDebugSettings instead.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);

    initVersionCode();

    // 初始化自动存档选项（总是可见）
    initAutoSaveSettings();

    // 初始化其他设置（只在调试模式下初始化）
    if (Setting.DEBUG_MODE) {
      initDebugSettings();
    }
  }

  /**
   * onResume also runs right after onCreate. So on first display with debug mode on, the debug
   * sections are set up twice: once by initDebugSettings and once by showDebugSettings. Both paths
   * re-read preferences and game state, so coming back to this screen refreshes every debug field
   * from current values.
   */
  @Override
  protected void onResume() {
    super.onResume();
    // 每次恢复Activity时检查调试模式并更新显示
    if (Setting.DEBUG_MODE) {
      showDebugSettings();
    } else {
      hideDebugSettings();
    }
  }

  // 初始化版本号显示
  private void initVersionCode() {
    // The label must be found before the listener below is attached. The NameNotFoundException
    // branch keeps it from staying empty when the package lookup fails.
    versionCodeView = findViewById(R.id.versionCode);

    // 从PackageInfo读取版本信息
    try {
      PackageInfo packageInfo = this.getPackageManager()
              .getPackageInfo(this.getPackageName(), 0);
      String versionName = packageInfo.versionName;
      versionCodeView.setText("版本 " + versionName + " 测试版");
    } catch (PackageManager.NameNotFoundException e) {
      versionCodeView.setText("版本号获取失败");
    }

    // 设置隐藏式点击事件（5次点击开启调试模式）
    versionCodeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 检查是否已经开启调试模式
        if (!Setting.DEBUG_MODE) {
          // Taps made while debug mode is already on are ignored, so the counter only grows while
          // it is off.
          debugMode++;
          // At the fifth tap (counter 5), debug mode and the match-weeks test flag are both set in
          // memory and saved through PreferenceHelper, so they outlive this activity.
          if (debugMode >= 5) {
            // 直接开启调试模式
            Setting.DEBUG_MODE = true;
            Setting.IS_USE_MATCH_WEEKS_TEST = true;

            // 保存调试模式状态到 SharedPreferences
            PreferenceHelper.saveDebugMode(true);
            PreferenceHelper.saveIsUseMatchWeeksTest(true);

            Toast.makeText(SettingActivity.this, "已开启调试模式", Toast.LENGTH_SHORT)
                    .show();
            // The counter returns to 0 so that, if debug mode is later closed, five new taps are
            // needed again.
            debugMode = 0;
            // 开启调试模式后立即显示调试选项
            showDebugSettings();
          }
        }
      }
    });
  }

  // 显示调试选项
  private void showDebugSettings() {
    // 显示女友系统设置区域
    LinearLayoutCompat girlfriendSettingsLayout = findViewById(R.id.girlfriendSettingsLayout);
    // Making the sections visible is paired with the three init calls below, which re-read all
    // values. Showing the section therefore always refreshes it, the same as initDebugSettings
    // does.
    girlfriendSettingsLayout.setVisibility(View.VISIBLE);

    // 显示开发者设置区域
    TextView developerSettingsTitle = findViewById(R.id.developerSettingsTitle);
    developerSettingsTitle.setVisibility(View.VISIBLE);

    LinearLayoutCompat developerSetting = findViewById(R.id.developerSetting);
    developerSetting.setVisibility(View.VISIBLE);

    // 初始化女友系统设置
    initGirlfriendSettings();
    // 初始化开发者设置（作弊功能）
    initDeveloperSettings();
    // 初始化调试界面的其他功能（六维属性、日期跳转等）
    initDebugFunctionality();
  }

  // 隐藏调试选项
  private void hideDebugSettings() {
    // 隐藏女友系统设置区域
    LinearLayoutCompat girlfriendSettingsLayout = findViewById(R.id.girlfriendSettingsLayout);
    // Only visibility changes here. Listeners and Setting flags stay as they are, so hidden
    // switches keep their effect on the game.
    girlfriendSettingsLayout.setVisibility(View.GONE);

    // 隐藏开发者设置区域
    TextView developerSettingsTitle = findViewById(R.id.developerSettingsTitle);
    developerSettingsTitle.setVisibility(View.GONE);

    LinearLayoutCompat developerSetting = findViewById(R.id.developerSetting);
    developerSetting.setVisibility(View.GONE);
  }

  /**
   * 从已保存的偏好设置恢复调试设置
   */
  private void resetDebugSettings() {
    // 重置跳过对战
    SwitchMaterial skipMatch = findViewById(R.id.skipMatch);
    // Each preference is read with false as its default, then applied both to the switch and to
    // the matching Setting flag, so the screen and the game agree afterwards. If a listener is
    // already attached and setChecked changes the state, that listener runs and saves the same
    // value back.
    boolean skipMatchValue = PreferenceHelper.getSkipMatch(false);
    skipMatch.setChecked(skipMatchValue);
    Setting.SKIP_MATCH = skipMatchValue;

    // 重置跳过事件
    SwitchMaterial skipEvent = findViewById(R.id.skipEvent);
    boolean skipEventValue = PreferenceHelper.getSkipEvent(false);
    skipEvent.setChecked(skipEventValue);
    Setting.SKIP_EVENT = skipEventValue;

    // 重置输出主角球员数据
    SwitchMaterial writeOnlyMainPlayerStats = findViewById(R.id.writeOnlyMainPlayerStats);
    boolean writeOnlyMainPlayerStatsValue = PreferenceHelper.getWriteOnlyMainPlayerStats(false);
    writeOnlyMainPlayerStats.setChecked(writeOnlyMainPlayerStatsValue);
    Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS = writeOnlyMainPlayerStatsValue;

    // 重置显示小数点位数
    SwitchMaterial showDecimalPlaces = findViewById(R.id.showDecimalPlaces);
    boolean showDecimalPlacesValue = PreferenceHelper.getShowDecimalPlaces(false);
    showDecimalPlaces.setChecked(showDecimalPlacesValue);
    Setting.SHOW_DECIMAL_PLACES = showDecimalPlacesValue;

    // 重置跳过国籍检查
    SwitchMaterial skipCountryCheck = findViewById(R.id.skipCountryCheck);
    boolean skipCountryCheckValue = PreferenceHelper.getSkipCountryCheck(false);
    skipCountryCheck.setChecked(skipCountryCheckValue);
    Setting.SKIP_COUNTRY_CHECK = skipCountryCheckValue;

    // 重置自定义对战时间
    Spinner customMatchSpeedSpinner = findViewById(R.id.customMatchSpeedSpinner);
    int savedVelocity = PreferenceHelper.getCurrentVelocity(1);
    // Only speeds 1, 2 and 4 have spinner entries, at positions 0, 1 and 2. Any other saved speed
    // selects position 0, yet the raw value is still copied into Setting below. For example, a
    // saved 3 shows the first entry while MAX_VELOCITY and CURRENT_VELOCITY become 3.
    switch (savedVelocity) {
      case 1:
        customMatchSpeedSpinner.setSelection(0);
        break;
      case 2:
        customMatchSpeedSpinner.setSelection(1);
        break;
      case 4:
        customMatchSpeedSpinner.setSelection(2);
        break;
      default:
        customMatchSpeedSpinner.setSelection(0);
        break;
    }
    // Both the maximum and the current speed take the saved value here. The spinner listener in
    // initDeveloperSettings later changes only CURRENT_VELOCITY.
    Setting.MAX_VELOCITY = savedVelocity;
    Setting.CURRENT_VELOCITY = savedVelocity;

    // 重置使用轮次对战
    boolean useMatchWeeksTestValue = PreferenceHelper.getIsUseMatchWeeksTest(false);
    // No switch is updated for this flag here; only the Setting value is restored from the
    // preference.
    Setting.IS_USE_MATCH_WEEKS_TEST = useMatchWeeksTestValue;

  }

  // 初始化调试相关设置
  private void initDebugSettings() {
    // 显示女友系统设置区域
    LinearLayoutCompat girlfriendSettingsLayout = findViewById(R.id.girlfriendSettingsLayout);
    // The same steps as showDebugSettings: make the three sections visible, then wire the
    // girlfriend controls, the developer switches, and the attribute, date and card tools, in that
    // order.
    girlfriendSettingsLayout.setVisibility(View.VISIBLE);

    // 显示开发者设置区域
    TextView developerSettingsTitle = findViewById(R.id.developerSettingsTitle);
    developerSettingsTitle.setVisibility(View.VISIBLE);

    LinearLayoutCompat developerSetting = findViewById(R.id.developerSetting);
    developerSetting.setVisibility(View.VISIBLE);

    // 初始化女友系统设置
    initGirlfriendSettings();
    // 初始化开发者设置（作弊功能）
    initDeveloperSettings();
    // 初始化调试界面的其他功能（六维属性、日期跳转等）
    initDebugFunctionality();
  }

  // 初始化女友系统设置
  private void initGirlfriendSettings() {
    // 获取控件引用
    girlfriendProbabilitySeekBar = findViewById(R.id.girlfriendProbabilitySeekBar);
    // Views must be looked up before the values and listeners below are set. All four bars follow
    // the same pattern: seed from GameData, then write back to GameData on change.
    girlfriendProbabilityText = findViewById(R.id.girlfriendProbabilityText);
    getGirlfriendNow = findViewById(R.id.getGirlfriendNow);
    breakupNewsProbabilitySeekBar = findViewById(R.id.breakupNewsProbabilitySeekBar);
    breakupNewsProbabilityText = findViewById(R.id.breakupNewsProbabilityText);
    cheatingDiscoveryProbabilitySeekBar = findViewById(R.id.cheatingDiscoveryProbabilitySeekBar);
    cheatingDiscoveryProbabilityText = findViewById(R.id.cheatingDiscoveryProbabilityText);
    girlfriendDisappearanceProbabilitySeekBar = findViewById(R.id.girlfriendDisappearanceProbabilitySeekBar);
    girlfriendDisappearanceProbabilityText = findViewById(R.id.girlfriendDisappearanceProbabilityText);

    // 导出存档按钮
    MaterialButton exportSaveBtn = findViewById(R.id.exportSaveBtn);
    // The export and repair buttons sit in this section, so they can only be reached while the
    // debug section is shown.
    exportSaveBtn.setOnClickListener(v -> {
      exportCurrentSave();
    });

    // 修复数据库按钮
    MaterialButton fixDatabaseBtn = findViewById(R.id.fixDatabaseBtn);
    fixDatabaseBtn.setOnClickListener(v -> {
      fixDatabase();
    });

    // 初始化显示值（从GameData获取当前值）
    girlfriendProbabilitySeekBar.setProgress(GameData.girlfriendCandidateProbability);
    // The start values are set before the listeners are attached below, so seeding does not write
    // back to GameData. A SeekBar clamps a value outside its own range, while GameData keeps the
    // original.
    girlfriendProbabilityText.setText(GameData.girlfriendCandidateProbability + "%");

    breakupNewsProbabilitySeekBar.setProgress(GameData.breakupNewsProbability);
    breakupNewsProbabilityText.setText(GameData.breakupNewsProbability + "%");

    cheatingDiscoveryProbabilitySeekBar.setProgress(GameData.cheatingDiscoveryProbability);
    cheatingDiscoveryProbabilityText.setText(GameData.cheatingDiscoveryProbability + "%");

    girlfriendDisappearanceProbabilitySeekBar.setProgress(GameData.girlfriendDisappearanceProbability);
    girlfriendDisappearanceProbabilityText.setText(GameData.girlfriendDisappearanceProbability + "%");

    // 设置SeekBar监听器
    girlfriendProbabilitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes as well as drags, since fromUser is not checked. The new
        // value goes straight into GameData and is shown with a percent sign; nothing is written
        // to preferences here.
        GameData.girlfriendCandidateProbability = progress;
        girlfriendProbabilityText.setText(progress + "%");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });

    breakupNewsProbabilitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GameData.breakupNewsProbability = progress;
        breakupNewsProbabilityText.setText(progress + "%");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });

    cheatingDiscoveryProbabilitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GameData.cheatingDiscoveryProbability = progress;
        cheatingDiscoveryProbabilityText.setText(progress + "%");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });

    girlfriendDisappearanceProbabilitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GameData.girlfriendDisappearanceProbability = progress;
        girlfriendDisappearanceProbabilityText.setText(progress + "%");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });

    // "立即获得一个女友"按钮点击监听器
    getGirlfriendNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 检查是否解锁了寻找女友功能
        if (!GameData.isGirlfriendSearchEnabled) {
          // Candidates can only be added once the search feature is enabled on the relationship
          // screen. Otherwise a long toast explains this and nothing is added.
          android.widget.Toast.makeText(SettingActivity.this,
              "请先在关系界面开启寻找女伴功能",
              android.widget.Toast.LENGTH_LONG)
              .show();
          return;
        }


        // 生成女友候选
        Random random = new Random();
        // Each click appends one more candidate to GameData.girlfriendCandidates, with no upper
        // limit. Apart from the value set on the next line, the candidate keeps whatever the
        // Girlfriend constructor gives it.
        Girlfriend candidate = new Girlfriend();
        candidate.setBornYear(18 + random.nextInt(10)); // 18-27岁
        GameData.girlfriendCandidates.add(candidate);

        // 显示成功消息
        android.widget.Toast.makeText(SettingActivity.this,
            "成功获得一个女友候选！",
            android.widget.Toast.LENGTH_SHORT)
            .show();
      }
    });

    // 关闭调试模式按钮
    Button closeDebugModeBtn = findViewById(R.id.closeDebugModeBtn);
    closeDebugModeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On confirm, only the in-memory Setting.DEBUG_MODE is cleared. The saved debug-mode
        // preference and IS_USE_MATCH_WEEKS_TEST are not touched, and every flag set by the hidden
        // switches keeps its value.
        new AlertDialog.Builder(SettingActivity.this)
                .setTitle("关闭调试模式")
                .setMessage("确定要关闭调试模式吗？关闭后将隐藏所有调试相关设置，但会保留已保存的设置值。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // 只关闭调试模式，不重置设置值
                    Setting.DEBUG_MODE = false;

                    // 隐藏所有调试设置区域
                    hideDebugSettings();

                    Toast.makeText(SettingActivity.this, "已关闭调试模式，设置已保留", Toast.LENGTH_SHORT).show();
                  }
                })
                .setNegativeButton("取消", null)
                .show();
      }
    });
  }

  // 导出当前存档
  private void exportCurrentSave() {
    // The second argument is always 1. A null result just means there is no path to log, and this
    // method shows no message either way.
    String exportedPath = SaveTransfer.exportSave(this, 1);
    if (exportedPath != null) {
      android.util.Log.d("SettingActivity", "存档已导出到：" + exportedPath);
    }
  }

  // 修复数据库的方法
  private void fixDatabase() {
    // Rebuilds the defaultFormation table of OD1.db and OD1temp.db from a freshly generated copy
    // of the base database. After confirmation the work runs on a new thread. Every toast is
    // posted through runOnUiThread because a Toast must be shown from the UI thread.
    new AlertDialog.Builder(SettingActivity.this)
        .setTitle("修复数据库")
        .setMessage("确定要修复数据库吗？")
        .setPositiveButton("确定", (dialog, which) -> {
          // 在后台线程中执行修复
          new Thread(() -> {
            try {
              runOnUiThread(() -> android.widget.Toast.makeText(SettingActivity.this, "正在修复...", android.widget.Toast.LENGTH_SHORT).show());

              // 1. 用 OD.png 生成临时数据库
              String tempDbPath = lanvovan.footballerlifelite.Database.DBManager.DB_PATH + "/OD_temp_fix.db";
              File tempDbFile = new File(tempDbPath);
              if (tempDbFile.exists()) {
                tempDbFile.delete();
              }

              DBManager dbManager = new DBManager(SettingActivity.this);
              dbManager.refreshBasicDatabase(tempDbPath, "OD.png");

              // 2. 从临时数据库读取 defaultFormation 表
              SQLiteDatabase sourceDB = SQLiteDatabase.openDatabase(
                  tempDbPath,
                  null,
                  SQLiteDatabase.OPEN_READONLY);

              // A null column list returns every column of the source table. These column names
              // drive the INSERT statement built for each row.
              Cursor cursor = sourceDB.query("defaultFormation", null, null, null, null, null, null);

              // 3. 写入 od1.db
              SQLiteDatabase targetDB = SQLiteDatabase.openDatabase(
                  lanvovan.footballerlifelite.Database.DBManager.DB_PATH + "/OD1.db",
                  null,
                  SQLiteDatabase.OPEN_READWRITE);

              // SQLiteDatabase.openDatabase reports failure by throwing, so an unreadable file
              // ends in the outer catch with a failure toast. The null checks here only decide
              // whether the copy loop runs.
              if (targetDB != null && cursor != null) {
                // The delete and all inserts share one transaction. The old rows are therefore
                // replaced as a whole only once setTransactionSuccessful is reached; an exception
                // is logged and rethrown to the outer handler.
                targetDB.beginTransaction();
                try {
                  // 清空目标表
                  targetDB.delete("defaultFormation", null, null);

                  if (cursor.moveToFirst()) {
                    do {
                      // The statement is rebuilt for each row from the cursor's column names. It
                      // leaves out id so the target assigns its own, and brackets each name so
                      // keyword-like column names stay valid. For columns id, formation, a, b the
                      // text is INSERT OR REPLACE INTO defaultFormation ([formation],[a],[b])
                      // VALUES (?,?,?).
                      StringBuilder sql = new StringBuilder();
                      sql.append("INSERT OR REPLACE INTO defaultFormation (");

                      String[] columnNames = cursor.getColumnNames();
                      StringBuilder columns = new StringBuilder();
                      StringBuilder values = new StringBuilder();

                      for (int i = 0; i < columnNames.length; i++) {
                        String columnName = columnNames[i];
                        if (!columnName.equals("id")) {
                          if (columns.length() > 0) {
                            columns.append(",");
                            values.append(",");
                          }
                          columns.append("[").append(columnName).append("]");
                          values.append("?");
                        }
                      }
                      sql.append(columns).append(") VALUES (").append(values).append(")");

                      SQLiteStatement stmt = targetDB.compileStatement(sql.toString());

                      // Bind indexes start at 1 and advance only for non-id columns, which matches
                      // the order of the placeholders. The formation column is bound as text;
                      // every other column is read with getInt and bound with bindLong.
                      int index = 1;
                      for (String columnName : columnNames) {
                        if (!columnName.equals("id")) {
                          int columnIndex = cursor.getColumnIndex(columnName);
                          if (columnName.equals("formation")) {
                            stmt.bindString(index++, cursor.getString(columnIndex));
                          } else {
                            stmt.bindLong(index++, cursor.getInt(columnIndex));
                          }
                        }
                      }
                      stmt.execute();
                      stmt.close();

                    } while (cursor.moveToNext());
                  }

                  targetDB.setTransactionSuccessful();
                  targetDB.endTransaction();
                  // 将 WAL 中的数据写回数据库文件
                  targetDB.rawQuery("PRAGMA wal_checkpoint(FULL)", null).close();
                  android.util.Log.d("FixDatabase", "defaultFormation 表已更新到 od1.db");
                } catch (Exception e) {
                  android.util.Log.e("FixDatabase", "插入过程中发生异常", e);
                  if (targetDB.inTransaction()) {
                    targetDB.endTransaction();
                  }
                  targetDB.close();
                  sourceDB.close();
                  throw e;
                } finally {
                  // The source cursor is closed here whether or not the copy succeeded. The second
                  // copy below opens its own cursor on the source database, which is still open.
                  cursor.close();
                }
              }

              // 3.5. 同步写入 od1temp.db
              SQLiteDatabase od1tempDB = SQLiteDatabase.openDatabase(
                  lanvovan.footballerlifelite.Database.DBManager.DB_PATH + "/OD1temp.db",
                  null,
                  SQLiteDatabase.OPEN_READWRITE);

              if (od1tempDB != null) {
                // A second, independent copy of the same rows into OD1temp.db, using the same
                // column skipping and binding rules as the copy into OD1.db.
                Cursor cursorForTemp = sourceDB.query("defaultFormation", null, null, null, null, null, null);

                od1tempDB.beginTransaction();
                try {
                  od1tempDB.delete("defaultFormation", null, null);

                  if (cursorForTemp != null && cursorForTemp.moveToFirst()) {
                    do {
                      StringBuilder sql = new StringBuilder();
                      sql.append("INSERT OR REPLACE INTO defaultFormation (");

                      String[] columnNames = cursorForTemp.getColumnNames();
                      StringBuilder columns = new StringBuilder();
                      StringBuilder values = new StringBuilder();

                      for (int i = 0; i < columnNames.length; i++) {
                        String columnName = columnNames[i];
                        if (!columnName.equals("id")) {
                          if (columns.length() > 0) {
                            columns.append(",");
                            values.append(",");
                          }
                          columns.append("[").append(columnName).append("]");
                          values.append("?");
                        }
                      }
                      sql.append(columns).append(") VALUES (").append(values).append(")");

                      SQLiteStatement stmt = od1tempDB.compileStatement(sql.toString());

                      int index = 1;
                      for (String columnName : columnNames) {
                        if (!columnName.equals("id")) {
                          int columnIndex = cursorForTemp.getColumnIndex(columnName);
                          if (columnName.equals("formation")) {
                            stmt.bindString(index++, cursorForTemp.getString(columnIndex));
                          } else {
                            stmt.bindLong(index++, cursorForTemp.getInt(columnIndex));
                          }
                        }
                      }
                      stmt.execute();
                      stmt.close();

                    } while (cursorForTemp.moveToNext());
                  }

                  od1tempDB.setTransactionSuccessful();
                  od1tempDB.endTransaction();
                  od1tempDB.rawQuery("PRAGMA wal_checkpoint(FULL)", null).close();
                  android.util.Log.d("FixDatabase", "defaultFormation 表已更新到 od1temp.db");
                } finally {
                  if (cursorForTemp != null) {
                    cursorForTemp.close();
                  }
                  od1tempDB.close();
                }
              }

              // 4. 关闭所有数据库连接
              sourceDB.close();
              // isOpen is checked before closing because od1tempDB has already been closed by the
              // finally block above.
              if (targetDB != null && targetDB.isOpen()) {
                targetDB.close();
              }
              if (od1tempDB != null && od1tempDB.isOpen()) {
                od1tempDB.close();
              }

              // 5. 删除临时文件
              android.util.Log.d("FixDatabase", "数据库连接已关闭，数据已写入文件");
              // The temp database file is deleted only after the source connection is closed.
              tempDbFile.delete();

              // 6. 验证更新结果
              Thread.sleep(500);

              // Verification reopens OD1.db read-only after a half-second pause and reports its
              // row count in a toast. Only OD1.db is checked, not OD1temp.db.
              SQLiteDatabase verifyDB = SQLiteDatabase.openDatabase(lanvovan.footballerlifelite.Database.DBManager.DB_PATH + "/OD1.db", null, SQLiteDatabase.OPEN_READONLY);
              if (verifyDB != null) {
                Cursor verifyCursor = verifyDB.query("defaultFormation", null, null, null, null, null, null);
                int count = verifyCursor.getCount();
                android.util.Log.d("FixDatabase", "验证 od1.db: defaultFormation 表有 " + count + " 条记录");
                verifyCursor.close();
                verifyDB.close();

                final int finalCount = count;
                runOnUiThread(() -> android.widget.Toast.makeText(SettingActivity.this, "数据库修复成功！od1.db 共有" + finalCount + "条记录", android.widget.Toast.LENGTH_LONG).show());
                android.util.Log.d("FixDatabase", "defaultFormation 表修复完成");
              } else {
                android.util.Log.e("FixDatabase", "无法打开 od1.db 数据库!");
              }

            } catch (InterruptedException e) {
              // An InterruptedException can only come from the sleep before verification. It is
              // caught before the general handler so that the user sees a separate message.
              android.util.Log.e("FixDatabase", "线程中断", e);
              runOnUiThread(() -> android.widget.Toast.makeText(SettingActivity.this, "修复过程中断", android.widget.Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
              android.util.Log.e("FixDatabase", "修复数据库失败", e);
              // The failure toast appends the exception message. If that message is null, string
              // concatenation shows the text null.
              runOnUiThread(() -> android.widget.Toast.makeText(SettingActivity.this, "修复数据库失败：" + e.getMessage(), android.widget.Toast.LENGTH_LONG).show());
            }
          }).start();
        })
        .setNegativeButton("取消", null)
        .show();
  }

  // 初始化自动存档设置（总是可见）
  private void initAutoSaveSettings() {
    // 从 SharedPreferences 加载自动存档开关状态
    boolean autoSave = PreferenceHelper.getAutoSave(false);
    // The stored value is applied to the switch before its listener is attached, so loading does
    // not trigger a save.
    final SwitchMaterial autoSaveSwitch = findViewById(R.id.autoSaveSwitch);

    autoSaveSwitch.setChecked(autoSave);
    Setting.AUTO_SAVE = autoSave;

    autoSaveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.AUTO_SAVE = b;

        // 保存自动存档状态到 SharedPreferences
        PreferenceHelper.saveAutoSave(b);
      }
    });

    // 加载自动存档槽位设置
    Spinner autoSaveSlotSpinner = findViewById(R.id.autoSaveSlotSpinner);
    int autoSaveSlot = PreferenceHelper.getAutoSaveSlot(1);
    // Slots are numbered from 1 while spinner positions start at 0, so a saved slot 2 selects
    // position 1.
    autoSaveSlotSpinner.setSelection(autoSaveSlot - 1); // Spinner索引从0开始
    Setting.AUTO_SAVE_SLOT = autoSaveSlot;

    // Spinners also report a selection on their first layout, so this listener runs once with the
    // loaded position and saves the same slot again.
    autoSaveSlotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Setting.AUTO_SAVE_SLOT = position + 1; // 0->1, 1->2, 2->3

        // 保存自动存档槽位设置到 SharedPreferences
        PreferenceHelper.saveAutoSaveSlot(Setting.AUTO_SAVE_SLOT);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {}
    });
  }

  // 初始化开发者设置（作弊功能）
  private void initDeveloperSettings() {
    // 加载跳过对战开关状态
    boolean skipMatch = PreferenceHelper.getSkipMatch(false);
    // Every switch in this method follows one order: read the preference with default false, set
    // the switch, copy the value into Setting, then attach a listener that updates Setting and
    // saves the preference.
    final SwitchMaterial skipMatchSwitch = findViewById(R.id.skipMatch);
    skipMatchSwitch.setChecked(skipMatch);
    Setting.SKIP_MATCH = skipMatch;
    skipMatchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.SKIP_MATCH = b;
        // 保存跳过对战开关状态到 SharedPreferences
        PreferenceHelper.saveSkipMatch(b);
      }
    });

    // 加载跳过事件开关状态
    boolean skipEvent = PreferenceHelper.getSkipEvent(false);
    final SwitchMaterial skipEventSwitch = findViewById(R.id.skipEvent);
    skipEventSwitch.setChecked(skipEvent);
    Setting.SKIP_EVENT = skipEvent;

    skipEventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.SKIP_EVENT = b;
        // 保存跳过事件开关状态到 SharedPreferences
        PreferenceHelper.saveSkipEvent(b);
      }
    });

    // 加载输出主角球员数据开关状态
    boolean writeOnlyMainPlayerStats = PreferenceHelper.getWriteOnlyMainPlayerStats(false);
    final SwitchMaterial writeOnlyMainPlayerStatsSwitch = findViewById(R.id.writeOnlyMainPlayerStats);
    writeOnlyMainPlayerStatsSwitch.setChecked(writeOnlyMainPlayerStats);
    Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS = writeOnlyMainPlayerStats;


    writeOnlyMainPlayerStatsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS = b;
        // 保存输出主角球员数据开关状态到 SharedPreferences
        PreferenceHelper.saveWriteOnlyMainPlayerStats(b);
      }
    });

    // 加载显示小数点位数开关状态
    boolean showDecimalPlaces = PreferenceHelper.getShowDecimalPlaces(false);
    final SwitchMaterial showDecimalPlacesSwitch = findViewById(R.id.showDecimalPlaces);
    showDecimalPlacesSwitch.setChecked(showDecimalPlaces);
    Setting.SHOW_DECIMAL_PLACES = showDecimalPlaces;

    showDecimalPlacesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.SHOW_DECIMAL_PLACES = b;
        // 保存显示小数点位数开关状态到 SharedPreferences
        PreferenceHelper.saveShowDecimalPlaces(b);
      }
    });

    // Unlike the other switches here, this one takes its start state from the current
    // Setting.SKIP_COUNTRY_CHECK, not from the preference. Its listener still saves the
    // preference.
    final SwitchMaterial skipCountryCheckBox = findViewById(R.id.skipCountryCheck);
    // 设置当前的 Setting 值
    skipCountryCheckBox.setChecked(Setting.SKIP_COUNTRY_CHECK);
    // 这里添加保存监听器
    skipCountryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.SKIP_COUNTRY_CHECK = b;
        // 保存跳过国籍检查开关状态到 SharedPreferences
        PreferenceHelper.saveSkipCountryCheck(b);
      }
    });

    // 加载使用轮次对战开关状态
    boolean isUseMatchWeeksTest = PreferenceHelper.getIsUseMatchWeeksTest(false);
    final SwitchMaterial isUseMatchWeeksTestSwitch = findViewById(R.id.useMatchWeeksTest);
    isUseMatchWeeksTestSwitch.setChecked(isUseMatchWeeksTest);
    // Loading this switch overwrites the flag that the fifth version tap sets to true. Both that
    // tap and this listener save to the same preference, so they stay in step.
    Setting.IS_USE_MATCH_WEEKS_TEST = isUseMatchWeeksTest;

    isUseMatchWeeksTestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.IS_USE_MATCH_WEEKS_TEST = b;
        // 保存使用轮次对战开关状态到 SharedPreferences
        PreferenceHelper.saveIsUseMatchWeeksTest(b);
      }
    });

    // 加载转会窗状态
    boolean isTransferWindowOpen = PreferenceHelper.getIsTransferWindowOpen(false);
    final SwitchMaterial isTransferWindowOpenSwitch = findViewById(R.id.isTransferWindowOpen);
    isTransferWindowOpenSwitch.setChecked(isTransferWindowOpen);
    // The transfer window flag lives in two places. The listener writes both Setting and GameData,
    // but loading only sets Setting, so GameData.transferWindowOpen changes only when the switch
    // is toggled.
    Setting.IS_TRANSFER_WINDOW_OPEN = isTransferWindowOpen;
    isTransferWindowOpenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.IS_TRANSFER_WINDOW_OPEN = b;
        PreferenceHelper.saveIsTransferWindowOpen(b);
        // 同步到GameData
        GameData.transferWindowOpen = b;
      }
    });

    // 在自定义对战速度区域添加保存逻辑
    final Spinner customMatchSpeedSpinner = findViewById(R.id.customMatchSpeedSpinner);

    // 设置当前保存的 Setting 值
    int savedVelocity = PreferenceHelper.getCurrentVelocity(1);
    // Uses the same mapping as resetDebugSettings: 1, 2 and 4 go to positions 0, 1 and 2, and any
    // other value goes to 0.
    switch (savedVelocity) {
      case 1:
        customMatchSpeedSpinner.setSelection(0); // 1倍速
        break;
      case 2:
        customMatchSpeedSpinner.setSelection(1); // 2倍速
        break;
      case 4:
        customMatchSpeedSpinner.setSelection(2); // 4倍速
        break;
      default:
        customMatchSpeedSpinner.setSelection(0);
        break;
    }
    Setting.MAX_VELOCITY = savedVelocity;
    Setting.CURRENT_VELOCITY = savedVelocity;

    // 这里添加保存监听器
    customMatchSpeedSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> parent,
              View view,
              int position,
              long id) {
            // 根据选中的项更新 Setting 值
            switch (position) {
              // Selecting an entry changes only CURRENT_VELOCITY. MAX_VELOCITY keeps the value
              // loaded above until the next load.
              case 0: // 1倍速
                Setting.CURRENT_VELOCITY = 1;
                break;
              case 1: // 2倍速
                Setting.CURRENT_VELOCITY = 2;
                break;
              case 2: // 4倍速
                Setting.CURRENT_VELOCITY = 4;
                break;
              // Positions beyond 2 leave CURRENT_VELOCITY unchanged, and that unchanged value is
              // saved anyway.
              default:
                break;
            }

            // 保存比赛速度设置到 SharedPreferences
            PreferenceHelper.saveCurrentVelocity(Setting.CURRENT_VELOCITY);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  // 初始化调试界面的其他功能（六维属性、日期跳转等）
  private void initDebugFunctionality() {
    // Injury weeks are shown from the in-memory Character value. updateInjuryTime writes that
    // value and the suspension table together.
    injuryTimeInput = findViewById(R.id.injuryTimeInput);
    injuryTimeInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.suspensionCuzOfInjury));

    // 初始化六维属性控件
    attackInput = findViewById(R.id.attackInput);
    defenseInput = findViewById(R.id.defenseInput);
    speedInput = findViewById(R.id.speedInput);
    strengthInput = findViewById(R.id.strengthInput);
    skillInput = findViewById(R.id.skillInput);
    passInput = findViewById(R.id.passInput);

    // 初始化主位置总加权评分TextView（双精度显示）
    mainPositionOverallRating = findViewById(R.id.mainPositionOverallRating);

    // 加载角色当前六维属性值
    attackInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfAttack()));
    // Each attribute is set as both text and hint. Clearing a field still shows the stored value
    // as a hint, while the rating display turns to "--".
    attackInput.setHint(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfAttack()));
    defenseInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfDefense()));
    defenseInput.setHint(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfDefense()));
    speedInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfSpeed()));
    speedInput.setHint(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfSpeed()));
    strengthInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfStrength()));
    strengthInput.setHint(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfStrength()));
    skillInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfSkill()));
    skillInput.setHint(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfSkill()));
    passInput.setText(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfPass()));
    passInput.setHint(String.valueOf(lanvovan.footballerlifelite.Subject.Character.getSelfPass()));

    // 初始化显示主位置总加权评分（双精度，乘以熟练度系数）
    updateMainPositionOverallRating();

    // 添加六维输入变化监听器，实时更新总加权评分
    addProficiencyListeners();

    // 六维更新按钮逻辑
    Button updateSixDimBtn = findViewById(R.id.updateSixDimBtn);
    updateSixDimBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateSixDimensions();
      }
    });

    Button updateInjuryTimeBtn = findViewById(R.id.updateInjuryTimeBtn);
    updateInjuryTimeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateInjuryTime();
      }
    });

    // 初始化年份和周数输入框
    yearInput = findViewById(R.id.yearInput);
    weekInput = findViewById(R.id.weekInput);
    jumpToYearWeekBtn = findViewById(R.id.jumpToYearWeekBtn);

    // 加载当前年份和周数
    yearInput.setText(String.valueOf(Date.getRelativeYear()));
    // Year and week are shown as relative values, the same form that jumpToSpecifiedYearWeek
    // expects back.
    weekInput.setText(String.valueOf(Date.getRelativeWeek()));

    // 日期跳转按钮逻辑
    jumpToYearWeekBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            jumpToSpecifiedYearWeek();
          }
        });

    // 初始化红黄牌表格
    initCardsTable();
  }

  // 初始化红黄牌表格
  private void initCardsTable() {
    // The table and button must be found before loadCardsData, which writes rows into cardsTable.
    cardsTable = findViewById(R.id.cardsTable);
    updateCardsBtn = findViewById(R.id.updateCardsBtn);

    // 从数据库加载比赛数据
    loadCardsData();

    // 设置更新按钮的点击事件
    updateCardsBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            updateCardsData();
          }
        });
  }

  // 加载红黄牌数据
  private void loadCardsData() {
    // Entries and table rows are rebuilt from scratch on every call. Rows are removed from the
    // last index down to 1, so each removal leaves the remaining indexes valid and the header at
    // index 0 stays.
    cardEntries.clear();

    // 清除除表头外的所有行
    int childCount = cardsTable.getChildCount();
    for (int i = childCount - 1; i > 0; i--) {
      cardsTable.removeViewAt(i);
    }

    // 获取主角球员加入过的所有比赛ID
    HashSet<Integer> processedRootCompetitions = new HashSet<>();

    // Competitions are grouped by root id, so several stages of one competition give a single row.
    // The HashSet skips any later stage whose root has already been shown.
    for (int competitionId : lanvovan.footballerlifelite.Subject.Character.competitionList) {
      // 获取根比赛ID
      int rootCompetitionId = Competition.getRootCompetitionId(competitionId);

      // 如果这个根比赛ID已经处理过，跳过
      if (processedRootCompetitions.contains(rootCompetitionId)) {
        continue;
      }
      processedRootCompetitions.add(rootCompetitionId);

      // 加载比赛信息
      Competition competition = JSONHelper.loadCompetitionById(rootCompetitionId);

      // 获取比赛名称
      String competitionName;
      if (competition != null) {
        competitionName = competition.getName();
      } else {
        // A root id with no loaded competition still gets a row, labelled with its numeric id.
        competitionName = "未知比赛(" + rootCompetitionId + ")";
      }

      // 从数据库获取红黄牌数据
      int yellowCards = 0;
      int redCards = 0;

      // Reads this season's card counts for the hero, using the current season year of the root
      // competition. If no row matches, both counts stay 0; if several match, only the first is
      // used.
      Cursor cursor = DBHelper.getPlayerDB().query("statistics",
              new String[]{"seasonYellowCard", "seasonRedCard"},
              "playerId=? AND year=? AND competitionId=?",
              new String[]{String.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId),
                      String.valueOf(DBHelper.loadCompetition(rootCompetitionId).getYearOfCurrentSeason()), String.valueOf(rootCompetitionId)},
              null, null, null);

      if (cursor.moveToFirst()) {
        yellowCards = cursor.getInt(cursor.getColumnIndexOrThrow("seasonYellowCard"));
        redCards = cursor.getInt(cursor.getColumnIndexOrThrow("seasonRedCard"));
      }
      cursor.close();

      // 创建并添加条目
      CardEntry entry = new CardEntry(rootCompetitionId, competitionName, yellowCards, redCards);
      cardEntries.add(entry);

      // 添加动态行
      addRowToTable(entry);
    }
  }

  // 向表格添加一行（统一宽度和居中样式）
  private void addRowToTable(final CardEntry entry) {
    // Builds one TableRow with a name cell and two numeric EditTexts. The watchers copy each edit
    // into the given entry, which updateCardsData reads later.
    TableRow row = new TableRow(this);

    // 比赛名称列
    TextView nameView = new TextView(this);
    nameView.setText(entry.competitionName);
    nameView.setPadding(8, 8, 8, 8);
    nameView.setMaxLines(2);
    nameView.setEllipsize(TextUtils.TruncateAt.END);
    nameView.setGravity(android.view.Gravity.CENTER);

    // 黄牌输入列
    final EditText yellowCardView = new EditText(this);
    yellowCardView.setText(String.valueOf(entry.yellowCards));
    yellowCardView.setPadding(8, 8, 8, 8);
    yellowCardView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
    yellowCardView.setGravity(android.view.Gravity.CENTER);

    // 红牌输入列
    final EditText redCardView = new EditText(this);
    redCardView.setText(String.valueOf(entry.redCards));
    redCardView.setPadding(8, 8, 8, 8);
    redCardView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
    redCardView.setGravity(android.view.Gravity.CENTER);

    // 添加文本变化监听器（保存数据到entry）
    yellowCardView.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Text that is not a whole number, including an empty field, stores 0 in the entry,
            // while the field still shows what was typed. For example, clearing the field and
            // pressing update writes 0.
            try {
              entry.yellowCards = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
              entry.yellowCards = 0;
            }
          }
        });

    redCardView.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            try {
              entry.redCards = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
              entry.redCards = 0;
            }
          }
        });

    // 设置布局参数（统一宽度）
    TableRow.LayoutParams nameParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
    // Width 0 with weight 1 for all three cells splits the row into equal thirds, whatever the
    // text length.
    nameView.setLayoutParams(nameParams);

    TableRow.LayoutParams yellowCardParams = new TableRow.LayoutParams(0,TableRow. LayoutParams.WRAP_CONTENT, 1);
    yellowCardView.setLayoutParams(yellowCardParams);

    TableRow.LayoutParams redCardParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
    redCardView.setLayoutParams(redCardParams);

    row.addView(nameView);
    row.addView(yellowCardView);
    row.addView(redCardView);

    cardsTable.addView(row);
  }

  // 更新数据到数据库
  private void updateCardsData() {
    // Each entry is saved in two update-or-insert steps, one per column. If the row is missing,
    // the yellow step inserts it, so the red step then finds that row and only updates it.
    boolean allSuccess = true;
    StringBuilder errorMsg = new StringBuilder();

    for (CardEntry entry : cardEntries) {
      try {
        // 更新statistics表中的seasonYellowCard
        ContentValues updateValues = new ContentValues();
        updateValues.put("seasonYellowCard", entry.yellowCards);

        int updatedRows =
                DBHelper.getPlayerDB()
                        .update(
                                "statistics",
                                updateValues,
                                "playerId=? AND year=? AND competitionId=?",
                                new String[] {
                                        String.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId),
                                        String.valueOf(DBHelper.loadCompetition(entry.competitionId).getYearOfCurrentSeason()), String.valueOf(entry.competitionId)
                                });

        // 如果没有找到记录则插入新记录
        if (updatedRows == 0) {
          ContentValues insertValues = new ContentValues();
          insertValues.put("playerId", lanvovan.footballerlifelite.Subject.Character.playerId);
          insertValues.put("year", DBHelper.loadCompetition(entry.competitionId).getYearOfCurrentSeason());
          insertValues.put("competitionId", entry.competitionId);
          insertValues.put("seasonYellowCard", entry.yellowCards);
          DBHelper.getPlayerDB().insert("statistics", null, insertValues);
        }

        // 更新seasonRedCard
        updateValues = new ContentValues();
        updateValues.put("seasonRedCard", entry.redCards);

        updatedRows =
                DBHelper.getPlayerDB()
                        .update(
                                "statistics",
                                updateValues,
                                "playerId=? AND year=? AND competitionId=?",
                                new String[] {
                                        String.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId),                                        String.valueOf(DBHelper.loadCompetition(entry.competitionId).getYearOfCurrentSeason()), String.valueOf(entry.competitionId)});

        // 如果没有找到记录则插入新记录
        if (updatedRows == 0) {
          ContentValues insertValues = new ContentValues();
          insertValues.put("playerId", lanvovan.footballerlifelite.Subject.Character.playerId);
          insertValues.put("year", DBHelper.loadCompetition(entry.competitionId).getYearOfCurrentSeason());
          insertValues.put("competitionId", entry.competitionId);
          insertValues.put("seasonRedCard", entry.redCards);
          DBHelper.getPlayerDB().insert("statistics", null, insertValues);
        }

      } catch (Exception e) {
        // An exception on one entry is recorded and the loop continues, so the other competitions
        // are still saved. The toast then lists each failing competition on its own line.
        allSuccess = false;
        errorMsg
                .append("更新比赛 ")
                .append(entry.competitionName)
                .append(" 时出错: ")
                .append(e.getMessage())
                .append("\n");
      }
    }

    // 显示结果
    if (allSuccess) {
      Toast.makeText(
              SettingActivity.this,
              "所有比赛的红黄牌数据已更新",
              Toast.LENGTH_SHORT)
              .show();
    } else {
      Toast.makeText(
              SettingActivity.this,
              "部分数据更新失败:\n" + errorMsg.toString(),
              Toast.LENGTH_LONG)
              .show();
    }
  }

  /**
   * Sets the hero's injury weeks in memory first, then in the suspension table, whose rows are
   * keyed by id equal to playerId. When no row exists, id is added to the same values and a row is
   * inserted. Any integer, including a negative one, is accepted as typed.
   */
  private void updateInjuryTime() {
    String injuryTimeStr = injuryTimeInput.getText().toString();

    if (injuryTimeStr.isEmpty()) {
      Toast.makeText(
                      SettingActivity.this,
                      "请输入伤病时间",
                      Toast.LENGTH_SHORT)
              .show();
      return;
    }

    try {
      // 解析输入的伤病周数
      int injuryTime = Integer.parseInt(injuryTimeStr);
      lanvovan.footballerlifelite.Subject.Character.suspensionCuzOfInjury = injuryTime;

      // 更新数据库
      ContentValues values = new ContentValues();
      values.put("suspensionCuzOfInjury", injuryTime);

      int rowsAffected = DBHelper.getPlayerDB().update(
              "suspension",
              values,
              "id=?",
              new String[]{String.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId)});

      if (rowsAffected == 0) {
        // 如果没有找到记录，则插入新记录
        values.put("id", lanvovan.footballerlifelite.Subject.Character.playerId);
        DBHelper.getPlayerDB().insert("suspension", null, values);
      }

      Toast.makeText(
                      SettingActivity.this,
                      "主角伤病时间已更新为 " + injuryTime + " 周",
                      Toast.LENGTH_SHORT)
              .show();

    } catch (NumberFormatException e) {
      Toast.makeText(
                      SettingActivity.this,
                      "请输入有效的数字",
                      Toast.LENGTH_SHORT)
              .show();
    }
  }

  // 计算并显示主位置总加权评分（双精度）
  private void updateMainPositionOverallRating() {
    // Writes the typed attributes, scaled by 100 and truncated, into the Player returned by
    // Character.getPlayer(), then asks Capacity.getCapacity for the base rating. For example,
    // 12.345 is stored as 1234.
    Player tempPlayer = lanvovan.footballerlifelite.Subject.Character.getPlayer();

    try {
      // 解析输入值（无效值由 NumberFormatException 处理）
      double attack = Double.parseDouble(attackInput.getText().toString());
      double defense = Double.parseDouble(defenseInput.getText().toString());
      double speed = Double.parseDouble(speedInput.getText().toString());
      double strength = Double.parseDouble(strengthInput.getText().toString());
      double dribble = Double.parseDouble(skillInput.getText().toString()); // skillInput -> dribble
      double pass = Double.parseDouble(passInput.getText().toString());

      // 转换为整数存储（乘以100）
      tempPlayer.setAttack((int)(attack * 100));
      tempPlayer.setDefense((int)(defense * 100));
      tempPlayer.setSpeed((int)(speed * 100));
      tempPlayer.setStrength((int)(strength * 100));
      tempPlayer.setDribble((int)(dribble * 100));
      tempPlayer.setPass((int)(pass * 100));

      // 1. 获取基础总加权评分（双精度）
      double baseOverall = Capacity.getCapacity(tempPlayer);

      // 2. 获取当前主位置的熟练度等级（越界时按0处理）
      int mainPosition = lanvovan.footballerlifelite.Subject.Character.mainPosition;
      int proficiencyLevel = 0;

      // 确保数组长度匹配（防止越界）
      if (mainPosition < lanvovan.footballerlifelite.Subject.Character.positionProficiency.length) {
        // Proficiency values are divided by 100 with integer division to get a level. So 250 gives
        // level 2 and a coefficient of 0.9, and a base rating of 80 is then shown as 72.00.
        proficiencyLevel = lanvovan.footballerlifelite.Subject.Character.positionProficiency[mainPosition] / 100;
      }

      // 根据熟练度等级设置系数：熟练度0=70%, 熟练度1=80%, 熟练度2=90%，其他为100%
      double proficiencyCoefficient;
      // Levels 0, 1 and 2 scale the rating down; every other level, higher or lower, leaves it
      // unscaled at 1.0.
      switch (proficiencyLevel) {
        case 0: // 熟练度0 = 70%
          proficiencyCoefficient = 0.7;
          break;
        case 1: // 熟练度1 = 80%
          proficiencyCoefficient = 0.8;
          break;
        case 2: // 熟练度2 = 90%
          proficiencyCoefficient = 0.9;
          break;
        default:
          proficiencyCoefficient = 1.0;
          break;
      }

      // 3. 应用熟练度系数
      double adjustedOverall = baseOverall * proficiencyCoefficient;

      // 保留两位小数显示
      String displayValue = String.format("%.2f", adjustedOverall);
      // String.format uses the default locale, so the decimal separator follows the device
      // settings.
      mainPositionOverallRating.setText(displayValue);

    } catch (NumberFormatException e) {
      // Any field that is empty or not a number makes the whole rating show "--", because parsing
      // stops at the first failure.
      mainPositionOverallRating.setText("--");
    }
  }

  // 添加六维输入变化监听器，实时更新总加权评分
  private void addProficiencyListeners() {
    // 为六维属性输入框添加文本变化监听器
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // 使用主位置显示更新方法
        updateMainPositionOverallRating();
      }
    };

    // One watcher is shared by all six fields, so an edit in any of them recomputes the rating
    // from all six.
    attackInput.addTextChangedListener(textWatcher);
    defenseInput.addTextChangedListener(textWatcher);
    speedInput.addTextChangedListener(textWatcher);
    strengthInput.addTextChangedListener(textWatcher);
    skillInput.addTextChangedListener(textWatcher);
    passInput.addTextChangedListener(textWatcher);
  }

  // 更新六维属性值
  private void updateSixDimensions() {
    // All six fields are parsed first, so one bad field cancels the whole update with a toast.
    // Negative values are rejected, but there is no upper limit.
    try {
      // 获取输入值
      double attack = Double.parseDouble(attackInput.getText().toString());
      double defense = Double.parseDouble(defenseInput.getText().toString());
      double speed = Double.parseDouble(speedInput.getText().toString());
      double strength = Double.parseDouble(strengthInput.getText().toString());
      double skill = Double.parseDouble(skillInput.getText().toString());
      double pass = Double.parseDouble(passInput.getText().toString());

      // 验证值是否在合理范围内
      if (attack < 0
              || defense < 0
              || speed < 0
              || strength < 0
              || skill < 0
              || pass < 0) {
        Toast.makeText(
                        SettingActivity.this,
                        "属性值不能为负数",
                        Toast.LENGTH_SHORT)
                .show();
        return;
      }

      // 更新到内存
      lanvovan.footballerlifelite.Subject.Character.setSelfAttack(attack);
      lanvovan.footballerlifelite.Subject.Character.setSelfDefense(defense);
      lanvovan.footballerlifelite.Subject.Character.setSelfSpeed(speed);
      lanvovan.footballerlifelite.Subject.Character.setSelfStrength(strength);
      lanvovan.footballerlifelite.Subject.Character.setSelfSkill(skill);
      lanvovan.footballerlifelite.Subject.Character.setSelfPass(pass);

      // 更新到数据库（player表），存储为整数（乘以100）
      ContentValues updateValues = new ContentValues();
      // The table keeps attributes as integers scaled by 100, so 7.5 becomes 750, and digits past
      // the second decimal are dropped (7.559 becomes 755). Memory receives the typed doubles
      // unchanged.
      updateValues.put("attack", (int)(attack * 100));
      updateValues.put("defense", (int)(defense * 100));
      updateValues.put("speed", (int)(speed * 100));
      updateValues.put("strength", (int)(strength * 100));
      updateValues.put("dribble", (int)(skill * 100)); // skill -> dribble
      updateValues.put("pass", (int)(pass * 100));

      // A database exception is logged and leaves rowsUpdated at 0, which then takes the no-row
      // branch below.
      int rowsUpdated = 0;
      try {
        // 直接在player表中更新主角属性
        rowsUpdated = DBHelper.getPlayerDB().update(
                "player",
                updateValues,
                "playerID=?",
                new String[]{String.valueOf(lanvovan.footballerlifelite.Subject.Character.playerId)}
        );
      } catch (Exception e) {
        Log.e("SettingActivity", "更新player表失败", e);
      }

      // player表中没有主角记录时只记录警告
      if (rowsUpdated == 0) {
        try {
          // When no player row matched, playerID is only added to the values and a warning is
          // logged; no row is inserted.
          updateValues.put("playerID", lanvovan.footballerlifelite.Subject.Character.playerId);
          Log.w("SettingActivity", "在player表中没有找到主角，无法更新");
        } catch (Exception e) {
          Log.e("SettingActivity", "向player表插入主角数据失败", e);
        }
      }

      // The success toast is shown whenever parsing and the sign check pass, however many rows
      // were updated.
      Toast.makeText(
              SettingActivity.this,
              "主角六维属性已更新",
              Toast.LENGTH_SHORT)
              .show();

      // 更新后刷新主位置评分显示
      updateMainPositionOverallRating();

    } catch (NumberFormatException e) {
      Toast.makeText(
                      SettingActivity.this,
                      "请输入有效的数值",
                      Toast.LENGTH_SHORT)
              .show();
    }
  }

  // 日期跳转方法 - 自动连续运行周比赛
  private void jumpToSpecifiedYearWeek() {
    try {
      String yearText = yearInput.getText().toString().trim();
      String weekText = weekInput.getText().toString().trim();

      // Both fields are trimmed first, so input made only of spaces counts as empty.
      if (yearText.isEmpty() || weekText.isEmpty()) {
        Toast.makeText(
                        SettingActivity.this,
                        "请输入完整的年份和周数",
                        Toast.LENGTH_SHORT)
                .show();
        return;
      }

      // 获取目标年份和周数（相对值）
      int targetYear = Integer.parseInt(yearText);
      // The year is not range-checked; only the week must lie between 1 and 52.
      int targetWeek = Integer.parseInt(weekText);

      // 验证输入
      if (targetWeek < 1 || targetWeek > 52) {
        Toast.makeText(
                        SettingActivity.this,
                        "周数必须在1-52之间",
                        Toast.LENGTH_SHORT)
                .show();
        return;
      }

      // 换算为绝对周数（每年52周）
      final int aimAbsoluteWeek = targetYear * 52 + targetWeek;

      // 显示进度对话框
      final ProgressDialog progressDialog = new ProgressDialog(this);
      // The target was turned into an absolute week above as year * 52 + week, so relative year 3,
      // week 10 gives 166; autoRunToWeek compares this number with Date.getAbsoluteWeek(). The
      // dialog cannot be cancelled, so the user waits until the background loop ends or fails.
      progressDialog.setTitle("自动运行");
      progressDialog.setMessage("正在准备自动运行...");
      progressDialog.setCancelable(false);
      progressDialog.show();

      // 在后台线程执行跳转操作
      Runnable runnable = () -> {
        // The whole auto-run executes off the UI thread, and every dialog update and toast inside
        // it goes through runOnUiThread. Any exception from the game logic ends the run at the
        // week reached, and is reported with its class name.
        try {
          autoRunToWeek(aimAbsoluteWeek, progressDialog);

          // 在主线程更新UI
          runOnUiThread(() -> {
            // isShowing prevents dismissing a dialog that has already gone.
            if (progressDialog.isShowing()) {
              progressDialog.dismiss();
            }

            Toast.makeText(
                            SettingActivity.this,
                            "自动运行完成！当前周数: " + Date.getAbsoluteWeek(),
                            Toast.LENGTH_LONG)
                    .show();
          });
        } catch (Exception e) {
          Log.e(
                  "AutoRun",
                  "自动运行失败",
                  e);
          runOnUiThread(() -> {
            if (progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            Toast.makeText(
                            SettingActivity.this,
                            "自动运行失败：" + e.getClass().getSimpleName() + " - " + e.getMessage(),
                            Toast.LENGTH_LONG)
                    .show();
          });
        }
      };

      // 启动后台线程
      new Thread(runnable).start();

    } catch (NumberFormatException e) {
      // Reached only when the year or week text is not an integer; the background thread has not
      // been started in that case.
      Log.e("AutoRun", "输入格式错误", e);
      Toast.makeText(SettingActivity.this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      Log.e("AutoRun", "跳转失败", e);
      Toast.makeText(SettingActivity.this, "跳转失败：" + e.getClass().getSimpleName() + " - " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  // 自动运行到指定周 -按顺序连续运行
  private void autoRunToWeek(int aimWeek, ProgressDialog progressDialog) {
    // Plays weeks one after another on the calling background thread until Setting.AUTO_WEEK turns
    // false, driving the same weekly steps the game uses: weekStart, matches, rankings, season
    // checks and weekEnd.
    Log.d("AutoRun", "进入 autoRunToWeek, aimWeek=" + aimWeek);

    // 1.确保自动运行模式开启
    Setting.AUTO_WEEK = true;

    // 在主线程更新UI
    runOnUiThread(() -> progressDialog.setMessage("正在准备自动运行..."));

    // 2.循环运行到目标周
    boolean isFirstWeek = true;

    // Order of each pass: set the week period to START, call weekStart except on the first pass,
    // test Setting.AUTO_WEEK, play league then cup matches, clear finished remaining-match ids,
    // then call weekEnd. The first pass never checks the target, so at least one week is always
    // played, even when the target is already behind.
    while (true) {
      Log.d("AutoRun", "开始处理第" + Date.getAbsoluteWeek() + "周");

      // 更新进度显示
      runOnUiThread(() -> progressDialog.setMessage("正在运行第" + Date.getAbsoluteWeek() + "周比赛"));

      // 3.开始周事件
      MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.START;
      if (!isFirstWeek) {
        // The target test reads the week before weekStart runs. Once that week plus one reaches
        // aimWeek, AUTO_WEEK is cleared, weekStart still runs, and the loop breaks before that
        // week's matches. With current week 164 and aim 165, 164 + 1 >= 165 stops the loop. Any
        // other code that clears AUTO_WEEK ends the loop at the same point.
        if (Date.getAbsoluteWeek() + 1 >= aimWeek) {
          Setting.AUTO_WEEK = false; // 下一周即到达目标周，停止自动运行
        }
        // 只在非首周调用 weekStart
        WeeklyPeriod.weekStart(this);
      } else {
        isFirstWeek = false;
      }

      // 4.检查是否达到目标周
      if (!Setting.AUTO_WEEK) {
        break;
      }

      // 5-6.本周比赛
      if (GameData.calendar.containsKey(Date.getAbsoluteWeek())) {
        // Weeks missing from GameData.calendar have no matches to play and go straight to the
        // end-of-week step.
        WeekInfo weekInfo = GameData.calendar.get(Date.getAbsoluteWeek());

        // 计算当前周的总比赛数
    int[] weeklyTotalMatches = new int[]{0};
    // Matches are loaded here only to count them for the progress text; they are loaded again
    // below to be played. The counts sit in one-element arrays because the anonymous callbacks
    // must capture effectively final variables yet still increment them.
    if (weekInfo.getLeagueMap() != null) {
      for (int competitionId : weekInfo.getLeagueMap().keySet()) {
        ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
        weeklyTotalMatches[0] += matchInfoList.size();
      }
    }
    if (weekInfo.getTrophyMap() != null) {
      for (int competitionId : weekInfo.getTrophyMap().keySet()) {
        ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
        weeklyTotalMatches[0] += matchInfoList.size();
      }
    }
    
    // 计算当前周的完成进度
    int[] weeklyCompletedMatches = new int[]{0};
    final int finalWeeklyTotalMatches = weeklyTotalMatches[0];
    runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 (" + "第" + Date.getAbsoluteWeek() + "周): " + 0 + "/" + finalWeeklyTotalMatches + " (" + 0 + "%)"));

        // 联赛对战
        if (weekInfo.getLeagueMap() != null) {
          for (Integer competitionId : weekInfo.getLeagueMap().keySet()) {
            ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
            MatchAssist.autoMatches(this, matchInfoList, new MatchAssist.AutoMatchesCallback() {
              @Override
              public void onMatchCompleted(MatchInfo matchInfo) {
                // 更新完成计数
                weeklyCompletedMatches[0]++;
                
                // 计算百分比
                int percentage = 0;
                if (finalWeeklyTotalMatches > 0) {
                  // Progress is the completed count over the week's total, rounded, so 3 of 8
                  // gives 37.5, shown as 38%. A total of 0 keeps the percentage at 0 and avoids
                  // dividing by zero.
                  percentage = Math.round((float) weeklyCompletedMatches[0] / finalWeeklyTotalMatches * 100);
                }
                
                // 更新UI显示
                final int finalPercentage = percentage;
                runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 (" + "第" + Date.getAbsoluteWeek() + "周): " + weeklyCompletedMatches[0] + "/" + finalWeeklyTotalMatches + " (" + finalPercentage + "%)"));
              }
            });
            // After each league's matches, the hero's suspension is renewed and rankings are
            // written. If the stage is over, its finish handling starts the next season, or leaves
            // a league whose clubs move to the renewal in weekEnd below, as in the hub's weeks.
            MatchAssist.renewPlayerSuspension(competitionId); // 更新主角停赛次数
            // 更新赛事排名
            FixtureAssist.updateRankingToData(competitionId);
            // 检查联赛是否需要重新分组，更新新赛季
            FixtureAssist.competitionStageFinishCheck(competitionId);
          }
        }

        // 杯赛对战
        if (weekInfo.getTrophyMap() != null) {
          for (Integer competitionId : weekInfo.getTrophyMap().keySet()) {
            ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoByWeekAndCompetition(Date.getAbsoluteWeek(), competitionId);
            MatchAssist.autoMatches(this, matchInfoList, new MatchAssist.AutoMatchesCallback() {
              @Override
              public void onMatchCompleted(MatchInfo matchInfo) {
                // 更新完成计数
                weeklyCompletedMatches[0]++;
                
                // 计算百分比
                int percentage = 0;
                if (finalWeeklyTotalMatches > 0) {
                  percentage = Math.round((float) weeklyCompletedMatches[0] / finalWeeklyTotalMatches * 100);
                }
                
                // 更新UI显示
                final int finalPercentage = percentage;
                runOnUiThread(() -> progressDialog.setMessage("正在运行每周比赛 (" + "第" + Date.getAbsoluteWeek() + "周): " + weeklyCompletedMatches[0] + "/" + finalWeeklyTotalMatches + " (" + finalPercentage + "%)"));
              }
            });
            // Cups follow the same steps, but a finished stage leads to a check of the whole
            // competition through its root id instead of a new season.
            MatchAssist.renewPlayerSuspension(competitionId); // 更新主角停赛次数
            // 更新赛事排名
            FixtureAssist.updateRankingToData(competitionId);
            // 检查杯赛阶段是否结束，结束就检查根赛事是否结束
            if (FixtureAssist.competitionStageFinishCheck(competitionId)) {
              // 获取当前比赛
              Competition competition = JSONHelper.loadCompetitionById(competitionId);

              // 检查整个比赛是否完成
              FixtureAssist.fullCompetitionFinishCheck(competition.getRootCompetitionId());
            }
          }
        }
      }

      // 7.一周结束
      // 如果上一周有主角未打的联赛/杯赛，相应移除 GameData.weekRemainMatch/ weekRemainTrophyMatch
      if (GameData.weekRemainLeagueMatchIds != 0) {
        // A remaining league match id of 0 means none is pending. A pending match that is finished
        // resets the id to 0; an unfinished one is only logged and kept.
        MatchInfo weekRemainMatch = DBHelper.loadMatchInfo(GameData.weekRemainLeagueMatchIds);
        if (!weekRemainMatch.isFinish()) {
          Log.e("match", "WeeklyPeriod[639] | weekRemainMatch not delete!");
        } else if (weekRemainMatch.isFinish()) {
          GameData.weekRemainLeagueMatchIds = 0L;
        }
      }
      if (!GameData.weekRemainTrophyMatchIds.isEmpty()) {
        // Finished cup matches are dropped with iterator.remove, so the collection can change
        // while it is being walked. Unfinished ids stay for a later week.
        Iterator<Long> iterator = GameData.weekRemainTrophyMatchIds.iterator();
        while (iterator.hasNext()) {
          Long weekRemainTrophyMatchId = iterator.next();
          MatchInfo weekRemainMatch = DBHelper.loadMatchInfo(weekRemainTrophyMatchId);
          if (!weekRemainMatch.isFinish()) {
            Log.e("match", "WeeklyPeriod[639] | weekRemainMatch not delete!");
          } else {
            iterator.remove();
          }
        }
      }
      // weekEnd runs for every played week, including weeks with no calendar entry.
      WeeklyPeriod.weekEnd();
    }
  }


  // 红黄牌条目类
  private static class CardEntry {
    /**
     * Mutable holder for one table row. The id is a root competition id, and the two counts change
     * as the user edits the row.
     */
    int competitionId;       // 比赛ID
    String competitionName; // 比赛名称
    int yellowCards;        // 黄牌数量
    int redCards;           // 红牌数量

    CardEntry(int competitionId, String competitionName, int yellowCards, int redCards) {
      this.competitionId = competitionId;
      this.competitionName = competitionName;
      this.yellowCards = yellowCards;
      this.redCards = redCards;
    }
  }

  // 初始化非调试模式下的开发者设置
  private void initNonDebugDeveloperSettings() {
    // 加载跳过对战开关状态
    final SwitchMaterial skipMatchSwitch = findViewById(R.id.skipMatch);
    // Binds only the two skip switches, taking their states from the current Setting flags rather
    // than from preferences. Each toggle is saved the same way as in initDeveloperSettings.
    skipMatchSwitch.setChecked(Setting.SKIP_MATCH);
    skipMatchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.SKIP_MATCH = b;
        // 保存跳过对战开关状态到 SharedPreferences
        PreferenceHelper.saveSkipMatch(b);
      }
    });

    // 加载跳过事件开关状态
    final SwitchMaterial skipEventSwitch = findViewById(R.id.skipEvent);
    skipEventSwitch.setChecked(Setting.SKIP_EVENT);
    skipEventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Setting.SKIP_EVENT = b;
        // 保存跳过事件开关状态到 SharedPreferences
        PreferenceHelper.saveSkipEvent(b);
      }
    });
  }

  // 返回按钮点击事件
  public void back(View view) {
    // Has the public void (View) signature that an android:onClick attribute requires, and shares
    // its routing with the system back key.
    handleBackNavigation();
  }

  /**
   * 处理返回导航逻辑
   */
  private void handleBackNavigation() {
    String fromActivity = getIntent().getStringExtra(FROM_ACTIVITY);

    Intent intent;
    // Comparing with the constant first keeps a missing extra (null) from throwing; null falls
    // into the MainGame branch.
    if (FROM_MAIN_ACTIVITY.equals(fromActivity)) {
      // 从MainActivity来，返回MainActivity
      intent = new Intent(this, MainActivity.class);
    } else {
      // 默认从MainGame来（包括null值），返回MainGame
      intent = new Intent(this, MainGame.class);
      intent.putExtra("class", "SettingActivity"); // 支持原MainGame的返回逻辑
    }

    // The target is started with a new intent before this screen finishes, so leaving always goes
    // through this routing rather than plain back-stack popping.
    startActivity(intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    // System back uses the same routing as the on-screen button, so both lead to the same screen.
    handleBackNavigation();
  }

  // 辅助方法：添加调试信息行（统一样式）
  private void addDebugInfo(LinearLayout container, String label, String value) {
    // Appends one horizontal row, a black label with a trailing colon and a grey value, to the
    // given container. The 200-pixel minimum width lines up labels of different lengths.
    LinearLayout infoLayout = new LinearLayout(this);
    infoLayout.setOrientation(LinearLayout.HORIZONTAL);
    infoLayout.setPadding(0, 5, 0, 5);

    TextView labelView = new TextView(this);
    labelView.setText(label + ": ");
    labelView.setTextSize(14);
    labelView.setTextColor(0xFF000000);
    labelView.setMinWidth(200); // 标签最小宽度，统一对齐

    TextView valueView = new TextView(this);
    valueView.setText(value);
    valueView.setTextSize(14);
    valueView.setTextColor(0xFF666666); // 灰色值，区分标签

    infoLayout.addView(labelView);
    infoLayout.addView(valueView);
    container.addView(infoLayout);
  }
}
