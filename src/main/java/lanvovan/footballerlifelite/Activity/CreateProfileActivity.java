/*
 * Builds a new player's profile before a career starts: the user names the player, picks a nation,
 * spends a point budget on six core attributes plus vision, composure and potential, sets position
 * proficiency on a court view, and chooses either the bundled database or a .wtdb archive from
 * external storage. onCreate runs the setup steps in a fixed order: preload and open the game
 * databases, read league and country data, wire spinners, picker and listeners, then reset
 * attributes and score positions. The static Character fields are shared state: listeners write
 * nation, main position and proficiency into them, and the confirm handler copies adjuster values
 * into them, loads the chosen database, inserts a player row and starts the next screen.
 * pointBudget minus pointsSpent is the spendable balance, and every adjuster, the random button
 * and main-position switches keep it in step with the remaining-points label.
 */
package lanvovan.footballerlifelite.Activity;

import app.ui.widgets.CountryPicker;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Database.JSONManager;
import app.data.DataInitializer;
import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Assist.Initialize;
import app.squad.NewsFormatters;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Conversion;

import core.LicenseValidator;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Fragment.PositionFieldFragment;
import lanvovan.footballerlifelite.Fragment.PositionProficiencyFragment;
import lanvovan.footballerlifelite.Subject.Ability;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.Position.Position.BasicPositions;
import lanvovan.footballerlifelite.ui.AttributeAdjuster;
import lanvovan.footballerlifelite.ui.CustomUI.CourtProficiencyView;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * Subclasses change behaviour through isWorldCupMode(), which is true for
 * WorldCupCreateProfileActivity, and through getNextActivityClass(); in world cup mode the budget
 * is recalculated per nation and the finished player is also passed on as Intent extras.
 */
public class CreateProfileActivity extends AppCompatActivity {

    // 属性相关
    // ================== 常量 ==================
    public static final int MIN_ATTRIBUTE_VALUE = 10;      // 最小值
    /**
     * Bounds for the six core attributes and for vision and composure: increases stop at 100,
     * decreases stop at 10, and distributePoints never raises a value past 100. Potential uses its
     * own 50..100 range in its listener.
     */
    public static final int MAX_ATTRIBUTE_VALUE = 100;     // 最大值
    /**
     * Starting budget in both modes; in world cup mode initPointBudget uses level * 35 when that
     * is larger, e.g. level 3 gives 105 while level 0 keeps 15.
     */
    public static final int MIN_POINT_BUDGET = 15;         // 最低点数池
    /**
     * Request code matched in onRequestPermissionsResult, where a grant rebuilds the database
     * list.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 1002;
    /**
     * Request code for the all-files access settings screen opened by checkStoragePermission;
     * onActivityResult matches it when the user comes back.
     */
    public static final int ALL_FILES_PERMISSION_REQUEST = 1003;

    // ----- 判断文件是否为 .wtdb -----
    public static boolean isWtdbFile(File dir, String name) {
    // Serves as the FilenameFilter in loadDatabaseList; the directory argument is ignored and the
    // suffix test is case-sensitive, so "save.WTDB" is not listed.
    return name.endsWith(".wtdb");
    }


    /**
     * Chooses which entry of abilityList the confirm handler grants, read at index
     * selectedAbilityIndex * 2; at 0, outside world cup mode, potential is also forced to 80.
     */
    public int selectedAbilityIndex;

    // ================== UI 控件 ==================
    public EditText nameInput;
    public Spinner positionSpinner;
    public Spinner countrySpinner;
    public Button confirmButton;
    public TextView remainingPointsText;
    public Button randomButton;

    // 属性调节器
    public AttributeAdjuster primaryAttributeAdjuster;
    public AttributeAdjuster secondaryAttributeAdjuster;
    public AttributeAdjuster tertiaryAttributeAdjuster;
    public AttributeAdjuster quaternaryAttributeAdjuster;
    public AttributeAdjuster quinaryAttributeAdjuster;
    public AttributeAdjuster senaryAttributeAdjuster;
    public AttributeAdjuster visionAdjuster;
    public AttributeAdjuster composureAdjuster;
    public AttributeAdjuster potentialAdjuster;

    // ================== 工具类 ==================
    public lanvovan.footballerlifelite.Subject.Ability ability;
    public Conversion loader;
    public PositionFieldFragment fragment;

    // ================== 数据 ==================
    public ArrayList<String> countryNames;
    /**
     * Sorted, de-duplicated name prefixes of the leagues whose country id is "CHN".
     */
    public ArrayList<String> chnLeagueNames;
    public Map abilityMap;
    public String[] abilityList;

    /**
     * Invariant: pointBudget - pointsSpent is the balance shown in remainingPointsText; raises are
     * refused when the balance is too small, while lowering a value refunds points.
     */
    public int pointBudget;   // 当前点数池
    /**
     * Covers core, vision and composure raises at 1 point each, potential raises at 2 points each,
     * and main-position switch costs at twice the reported cost.
     */
    public int pointsSpent;   // 已花点数

    public Spinner databaseSpinner;
    public ArrayList<String> databaseNames = new ArrayList<>();
    /**
     * Full path of the chosen .wtdb file; it stays empty while the default entry is chosen.
     */
    public String selectedDatabasePath = ""; // 选中的数据库完整路径
    /**
     * Index into databaseNames; 0 makes the confirm handler call loadDefaultDatabase, any other
     * value calls loadCustomDatabase with selectedDatabasePath.
     */
    public int selectedDatabaseIndex = 0;    // 选中的数据库索引（0=默认数据库）
    /**
     * Shows how many player and team rows the chosen archive flags with isEdit = 1.
     */
    public TextView modifiedCountText;

    /**
     * Holds raw levels per position; they are scaled by 100 only when copied into
     * Character.positionProficiency on confirm.
     */
    public Map<BasicPositions, Integer> positionProficiencyMap = new HashMap<>(); // 多位置
    public int[] positionScores;
    public int extraPoints = 0;
    /**
     * Running total of the doubled main-position switch costs; initPointBudget resets pointsSpent
     * to this value, so those costs stay charged after attributes are reset.
     */
    private int mainPositionCost = 0; // 主位置切换已花点数

    // 世界杯模式标识
    public boolean isWorldCupMode;
    /**
     * The field is filled from this method in onCreate before any setup step runs, because
     * initPointBudget and the confirm handler read the field.
     */
    public boolean isWorldCupMode() {
        // A runtime type check, so any subclass of WorldCupCreateProfileActivity counts as world
        // cup mode too.
        return this instanceof WorldCupCreateProfileActivity;
    }

    /**
     * 子类重写：返回下一个Activity的类
     */
    public Class<?> getNextActivityClass() {
        // Target of the Intent built in the confirm handler.
        return ChooseDifficultyActivity.class;
    }

    // ================== 主流程 / 生命周期方法 ==================

    // ----- onCreate 归类 -----
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);

        // 初始化模式标识
        isWorldCupMode = isWorldCupMode();

        // === 基础初始化 ===
        initializeBasicComponents();
        // initializeViews must run first because the steps below read the widget fields it
        // assigns; it also returns the team-name view that the spinner and picker steps need.
        ImageTextView teamName = initializeViews();
        initializeBasicFields();
        // Runs before league and country loading, so the GameDatabase reads there come after
        // GameDatabase.initialize has run.
        initializePreloadData();
        // Also sets pointBudget to MIN_POINT_BUDGET and pointsSpent to 0; initPointBudget, called
        // from initializeSpinners, may replace these in world cup mode.
        initializeLeagueAndCountryData();
        initializeSpinners(teamName);
        initializeCountryPicker(teamName);
        initDefaultData();
        setupListeners();
        // Makes sure Character.positionProficiency has 12 slots and gives the main position level
        // 3 before the adjusters are set up.
        setupCourtProficiency();
        setupAttributeAdjusters();
        // Sets all six core attributes to 10 after setupAttributeAdjusters loaded whatever
        // Character held, so each new profile starts from the floor.
        resetAttributes();
        // Must come after the reset so the first scores reflect the starting values of 10.
        refreshPositionScores();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the screen; the cancel button's
        // finish() is the way out.
        Toast.makeText(this, "请通过界面上的按钮继续操作", Toast.LENGTH_SHORT).show();
    }

    // ================== 初始化 / UI / 事件辅助 ==================

    // ----- 初始化工具类 / 模型 -----
    private void initializeBasicComponents() {
        ability = new Ability();
        loader = new Conversion();
    }

    // ----- 初始化 UI 控件 -----
    private ImageTextView initializeViews() {
        nameInput = findViewById(R.id.name_input);
        positionSpinner = findViewById(R.id.position_spinner);
        ImageTextView teamName = findViewById(R.id.team_name);
        confirmButton = findViewById(R.id.btn_confirm);
        remainingPointsText = findViewById(R.id.remaining_points);
        randomButton = findViewById(R.id.random_button);

        // 属性调节器
        primaryAttributeAdjuster = findViewById(R.id.primary_attribute_adjuster);
        secondaryAttributeAdjuster = findViewById(R.id.secondaryAttributeAdjuster);
        tertiaryAttributeAdjuster = findViewById(R.id.tertiaryAttributeAdjuster);
        quaternaryAttributeAdjuster = findViewById(R.id.quaternaryAttributeAdjuster);
        quinaryAttributeAdjuster = findViewById(R.id.quinaryAttributeAdjuster);
        senaryAttributeAdjuster = findViewById(R.id.senaryAttributeAdjuster);
        visionAdjuster = findViewById(R.id.visionAdjuster);
        composureAdjuster = findViewById(R.id.composureAdjuster);
        potentialAdjuster = findViewById(R.id.potentialAdjuster);
        // 初始化数据库选择Spinner
        databaseSpinner = findViewById(R.id.database_spinner);
        modifiedCountText = findViewById(R.id.modified_count_text);

        // 数据库选择Spinner的触摸监听（权限检查）
        databaseSpinner.setOnTouchListener((v, event) -> {
            // 未获得存储权限时拦截触摸
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                // For events other than ACTION_DOWN the touch is consumed while all-files access
                // is missing on Android 11+ (API 30, R).
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager();
            }
            // On ACTION_DOWN, checkStoragePermission may open the settings screen and return
            // false; negating that consumes the touch so the dropdown stays closed until access is
            // granted. Below Android 11 it returns true and the touch passes through.
            return !checkStoragePermission();
        });

        Button cancelButton = findViewById(R.id.btn_cancel);
        // Cancel closes the activity through onCancelClick.
        cancelButton.setOnClickListener(this::onCancelClick);
        return teamName;
    }

    // ----- 初始化联赛与国家数据 -----
    private void initializeLeagueAndCountryData() {
        // 加载本地国家数据
        countryNames = new ArrayList<>();
        // The confirm handler later marks the granted entry as true in abilityMap.
        abilityMap = ability.loadMap();
        abilityList = ability.abilityList();
        // A TreeSet drops duplicate names and keeps them in natural string order, which
        // chnLeagueNames inherits.
        Set<String> seenLeagueNames = new TreeSet<>();

        // 先加载联赛
        Map<String, League> leaguesMap = GameDatabase.getLeagues(null);
        for (Map.Entry<String, League> entry : leaguesMap.entrySet()) {
            League league = entry.getValue();
            // Objects.equals keeps a null country id from throwing; such leagues are skipped.
            if (Objects.equals(league.getCountry_id(), "CHN")) {  // 中国联赛
                // Keeps the text before the first underscore, e.g. keys "Alpha_1" and "Alpha_2"
                // both become "Alpha" and count once; a key with no underscore is kept whole.
                String leagueName = entry.getKey().split("_")[0]; // 去后缀
                seenLeagueNames.add(leagueName);
            }
        }

        // Baseline budget for both modes; world cup mode may raise it later in initPointBudget.
        pointBudget = MIN_POINT_BUDGET;
        pointsSpent = 0;

        // 再加载国家
        Map<?, Country> countries = GameDatabase.getCountries();
        for (Country country : countries.values()) {
            // One name per country in the map's iteration order, with no de-duplication.
            countryNames.add(country.getChinese());
        }

        // 转 ArrayList
        chnLeagueNames = new ArrayList<>(seenLeagueNames);
    }

    // ----- 初始化 Spinner -----
    private void initializeSpinners(ImageTextView teamName) {
        // 加载数据库列表
        loadDatabaseList();

        // 国家列表 Adapter
        new BaseAdapter() {
            @Override
            public int getCount() {
                return countryNames.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(CreateProfileActivity.this)
                        .inflate(R.layout.spinner_item, parent, false);

                ImageView flag = itemView.findViewById(R.id.country_flag);
                TextView text = itemView.findViewById(R.id.country_name);

                text.setText(countryNames.get(position));

                // 根据名称加载国旗
                if (countryNames.get(position).equals("比利时")) {
                    int resID = getResources().getIdentifier("bel_s", "drawable", "lanvovan.footballerlifelite");
                    Log.d("resID", Integer.toString(resID));
                    Log.d("resID", Integer.toString(R.drawable.bel_s));
                    flag.setImageDrawable(ContextCompat.getDrawable(CreateProfileActivity.this, resID));
                }

                itemView.addView(new TextView(CreateProfileActivity.this));
                return itemView;
            }

        };

        teamName.setTeamInfo(39);  // 默认中国
        lanvovan.footballerlifelite.Subject.Character.nation = "中国";                       // 默认值设为中国
        // Seeds the nation in the view and in the Character statics, so a player confirmed without
        // opening the picker still has a nation and nationId for the player row; initPointBudget
        // reads this nationId in world cup mode.
        lanvovan.footballerlifelite.Subject.Character.nationId = 39;                         // 默认国家ID为中国
        
        // 初始化点数池
        initPointBudget();
    }

    // ----- 初始化国家选择器 -----
    private void initializeCountryPicker(ImageTextView teamName) {
        // Each pick writes the country name and id into Character and reruns initPointBudget; in
        // world cup mode that resets every attribute and refunds all spending except main-position
        // costs, so changing nation discards earlier choices.
        teamName.setOnClickListener(v ->
                CountryPicker.show(this, (country, nationId) -> {
                    teamName.setTeamInfo(nationId);
                    lanvovan.footballerlifelite.Subject.Character.nation = country;
                    lanvovan.footballerlifelite
                            .Subject.Character.nationId = nationId;
                    // 选择国家后重新初始化点数池
                    initPointBudget();
                })
        );
    }

    // ----- 初始化默认/演示数据 -----
    private void initDefaultData() {
        if (Setting.DEBUG_MODE) {
            // A placeholder name is filled only when Setting.DEBUG_MODE is on; otherwise the field
            // starts empty and confirm refuses to go on until a name is typed.
            nameInput.setText("测试球员");
        }
    }

    // ----- 设置监听器 -----
    private void setupListeners() {
        // Commits the profile: check the name, load the chosen database, copy adjuster values into
        // Character, insert the player row, then start the next screen. The button is disabled
        // first so repeated taps do not run the database work twice, and each early exit enables
        // it again.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复点击，立即禁用按钮
                confirmButton.setEnabled(false);
                
                lanvovan.footballerlifelite.Subject.Character.name = nameInput.getText().toString();
                // Age is fixed at 12 and bornYear is derived from it, so absolute year Y gives Y -
                // 12.
                lanvovan.footballerlifelite.Subject.Character.age = 12;
                lanvovan.footballerlifelite.Subject.Character.bornYear = Date.getAbsoluteYear() - lanvovan.footballerlifelite.Subject.Character.age;
                // Adds the entry at even index selectedAbilityIndex * 2 to the player's abilities
                // and marks it true in abilityMap, e.g. index 1 reads abilityList[2].
                lanvovan.footballerlifelite.Subject.Character.getAbility.add(abilityList[selectedAbilityIndex * 2]);
                abilityMap.put(abilityList[selectedAbilityIndex * 2], true);

                // An empty name stops here with a toast; text made only of spaces is not empty and
                // passes.
                if (lanvovan.footballerlifelite.Subject.Character.name.isEmpty()) {
                    Toast.makeText(CreateProfileActivity.this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    confirmButton.setEnabled(true); // 重新启用按钮
                } else {
                    Intent intent = new Intent(CreateProfileActivity.this, getNextActivityClass());

                    // 先加载所选数据库
                    if (selectedDatabaseIndex == 0) {
                        // 选择的是默认数据库，直接加载
                        loadDefaultDatabase();
                    } else {
                        // 选择的是自定义数据库，加载自定义数据库
                        if (!loadCustomDatabase(selectedDatabasePath)) {
                            // loadCustomDatabase already showed its own toast on failure, so here
                            // only the button is restored.
                            confirmButton.setEnabled(true);
                            return;
                        }
                    }

                    // Adjusters hold 10..100 while Character stores attributes scaled by 100, e.g.
                    // 37 becomes 3700; vision and composure use the same scale but potential is
                    // stored unscaled.
                    lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[0] = primaryAttributeAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[1] = secondaryAttributeAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[2] = tertiaryAttributeAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[3] = quaternaryAttributeAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[4] = quinaryAttributeAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[5] = senaryAttributeAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.vision = visionAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.composure = composureAdjuster.getAttributeValue() * 100;
                    lanvovan.footballerlifelite.Subject.Character.potential = potentialAdjuster.getAttributeValue();

                    // Each BasicPositions ordinal is used as the slot in
                    // Character.positionProficiency and each level is scaled by 100, e.g. level 3
                    // becomes 300.
                    for (Map.Entry<BasicPositions, Integer> entry : positionProficiencyMap.entrySet()) {
                        int positionCode = entry.getKey().ordinal();
                        int level = entry.getValue();
                        lanvovan.footballerlifelite.Subject.Character.positionProficiency[positionCode] = level * 100;
                    }
                    
                    // Outside world cup mode, selectedAbilityIndex 0 replaces whatever the
                    // potential adjuster holds with 80.0.
                    if (!isWorldCupMode && selectedAbilityIndex == 0) {
                        lanvovan.footballerlifelite.Subject.Character.potential = 80.0;
                    }

                    // 插入球员数据到player表
                    ContentValues pv = new ContentValues();
                    // The row is built after the database load above, so the insert goes into the
                    // database that was just opened.
                    pv.put("playerID", lanvovan.footballerlifelite.Subject.Character.playerId);
                    pv.put("bornYear", lanvovan.footballerlifelite.Subject.Character.bornYear);
                    pv.put("position", lanvovan.footballerlifelite.Subject.Character.mainPosition);
                    pv.put("name", lanvovan.footballerlifelite.Subject.Character.name);
                    pv.put("nation", lanvovan.footballerlifelite.Subject.Character.nationId);
                    
                    // 检查playerDB是否可用
                    if (GameDatabase.getPlayerDatabase() != null) {
                        try {
                            // CONFLICT_REPLACE makes SQLite delete any existing row that conflicts
                            // on a unique constraint and insert this one, instead of failing.
                            GameDatabase.playerDatabase.insertWithOnConflict("player", null, pv, SQLiteDatabase.CONFLICT_REPLACE);
                            Log.d("CreateProfile",
                                    "✅ 成功插入player表: playerId=" + lanvovan.footballerlifelite.Subject.Character.playerId);
                        } catch (Exception e) {
                            Log.e("CreateProfile", "❌ 插入player表失败: " + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(CreateProfileActivity.this,
                                    "保存球员数据失败：" + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            confirmButton.setEnabled(true);
                            return;
                        }
                    } else {
                        // With no open player database the profile cannot be saved, so the flow
                        // stops with the button enabled again and only a log entry.
                        Log.e("CreateProfile", "❌ playerDB为null");
                        confirmButton.setEnabled(true);
                        return;
                    }

                    // 传递世界杯参数到下一个Activity
                    if (isWorldCupMode) {
                        // World cup screens receive the whole player through extras as well as
                        // through Character; potential is truncated to int, e.g. 80.9 becomes 80.
                        intent.putExtra("AUTO_START_FROM_PROFILE", true);
                        intent.putExtra("PLAYER_NAME", lanvovan.footballerlifelite.Subject.Character.name);
                        intent.putExtra("NATION_ID", lanvovan.footballerlifelite.Subject.Character.nationId);
                        intent.putExtra("NATION_NAME", lanvovan.footballerlifelite.Subject.Character.nation);
                        intent.putExtra("MAIN_POSITION", lanvovan.footballerlifelite.Subject.Character.mainPosition);
                        intent.putExtra("ATTRIBUTES", lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes());
                        intent.putExtra("VISION", lanvovan.footballerlifelite.Subject.Character.vision);
                        intent.putExtra("COMPOSURE", lanvovan.footballerlifelite.Subject.Character.composure);
                        intent.putExtra("POTENTIAL", (int) lanvovan.footballerlifelite.Subject.Character.potential);
                        intent.putExtra("POSITION_PROFICIENCY", lanvovan.footballerlifelite.Subject.Character.positionProficiency);
                    }

                    // startActivity only queues the launch and returns, so the code after it runs
                    // at once and enables the button again.
                    startActivity(intent);
                }
                
                // 重新启用按钮
                confirmButton.setEnabled(true);
            }
        });

        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The random spend uses the whole remaining balance at once; nothing happens when
                // the balance is zero or negative.
                int remainingPoints = pointBudget - pointsSpent;
                if (remainingPoints > 0) {
                    // 按主位置权重随机分配剩余点数
                    int distributed = distributePoints(remainingPoints);
                    // distributePoints places fewer points than asked once all six core attributes
                    // reach 100, so only the returned count is charged.
                    pointsSpent += distributed;  // 更新已花点数
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
        });
    }

    // ----- 初始化基础类 -----
    private void initializeBasicFields() {
        // Character.mainPosition is an index; the main position enters the map at level 3,
        // matching the 300 that setupCourtProficiency writes.
        BasicPositions mainPosition = BasicPositions.fromIndex(lanvovan.footballerlifelite.Subject.Character.mainPosition);
        positionProficiencyMap.put(mainPosition, 3);
        positionScores = new int[]{0,0,0,0,0,0}; // 默认全部为0
    }

    // ===== 预加载 =====
    private void initializePreloadData() {
        // Game data, news formatters, assets and JSON copies are prepared before
        // GameDatabase(0).initialize opens the databases that hasTable checks.
        new Initialize().initialize();
        MainGame.hasPerformedSmartAutoRun = false;
        NewsFormatters.init(this);
        Log.d("initialize", "news size2 " + GameData.news.size());
        new AssetHelper(this);
        DataInitializer.initialize();
        JSONManager.copyJsons();
        GameDatabase gdb = new GameDatabase(0);
        gdb.initialize(this);
        
        // 关键：验证player表是否存在
        if (!hasTable("player")) {
            // hasTable also reports false when no player database is open, so either case triggers
            // one rebuild: delete temp files, recreate the files, initialize again. The result is
            // not checked a second time.
            Log.e("CreateProfile", "❌ player表不存在，重新加载数据库");
            DBManager.deleteTempFiles();
            DBManager.fileInitialize();
            gdb.initialize(this);
        }
        new JSONHelper(this);
    }

    // ----- 重新计算点数池 -----
    public final void initPointBudget() {
        // Outside world cup mode the budget stays at the value set while loading leagues and
        // countries, and nothing is reset.
        if (!isWorldCupMode) {
            // 仅世界杯模式按国家等级重算点数池
            return;
        }
        // Budget scales with the nation's level, e.g. level 3 gives 105 and level 0 falls back to
        // 15.
        int level = GameDatabase.getNationById(lanvovan.footballerlifelite.Subject.Character.nationId).getLevel();
        pointBudget = Math.max(MIN_POINT_BUDGET, level * 35);
        // Every attribute spend is refunded, but the doubled main-position costs stay charged.
        pointsSpent = mainPositionCost;
        // 关键：仅在视图初始化后再重置属性和刷新
        if (primaryAttributeAdjuster != null) {
            // pointsSpent is not changed by these calls; the refund was already made above.
            visionAdjuster.setAttributeValue(10);
            composureAdjuster.setAttributeValue(10);
            potentialAdjuster.setAttributeValue(50);
            // Resets the six core attributes to 10 and refreshes the label with the new balance.
            resetAttributes();
            refreshPositionScores();
        } else {
            // 初选阶段，仅更新点数文本
            if (remainingPointsText != null) {
                // When the adjuster fields are not assigned yet, only the label is updated and
                // shows the full budget.
                remainingPointsText.setText(String.valueOf(pointBudget));
            }
        }
    }

    // ----- 计算位置加权 -----
    public final int computePositionScore(BasicPositions pos, int[] attr) {
        // Weights are looked up by the position's ordinal; a missing entry scores 0.
        int[] weights = ConstantUtil.ATTRIBUTES_RATIO.get(pos.ordinal());
        if (weights == null) return 0;
        int total = 0;
        for (int w: weights) total += w;
        double score = 0;
        for (int i = 0; i < weights.length && i < attr.length; i++) {
            // Weighted mean of the attributes, e.g. weights {2,1,1} and attributes {40,20,20} give
            // 2/4*40 + 1/4*20 + 1/4*20 = 30; extra entries in the longer array are ignored.
            score += (double) weights[i] / total * attr[i];
        }
        // Rounds to the nearest integer with halves going up, e.g. 29.5 becomes 30.
        return (int)Math.round(score);
    }

    // ================== 属性与点数相关 ==================

    // ----- 初始化球场能力 -----
    public final void setupCourtProficiency() {
        // 找到容器
        LinearLayout container = findViewById(R.id.court_proficiency_container);
        // Without the container the court view is never created and neither proficiency callback
        // is installed.
        if (container == null) {
            Log.e("CreateProfile", "❌ court_proficiency_container 为 null");
            return;
        }

        // 初始化 CourtProficiencyView
        CourtProficiencyView proficiencyView = new CourtProficiencyView(this);
        container.addView(proficiencyView);

        // 显示全部 12 个位置
        proficiencyView.setShowAllPositionsCapacity(true);

        // 初始化空位置预估
        if (lanvovan.footballerlifelite.Subject.Character.positionProficiency == null
                || lanvovan.footballerlifelite.Subject.Character.positionProficiency.length != 12) {
            // An array of any other length is replaced by 12 zeros before the main position's slot
            // is written.
            lanvovan.footballerlifelite.Subject.Character.positionProficiency = new int[12];
        }

        // 给主位置设置初始熟练度
        lanvovan.footballerlifelite.Subject.Character.positionProficiency[lanvovan.footballerlifelite.Subject.Character.mainPosition] = 3 * 100; // 初始能力300

        // 设置球员
        proficiencyView.setPlayer(lanvovan.footballerlifelite.Subject.Character.getPlayer());

        // 设置回调
        proficiencyView.setOnProficiencyChangedListener(new CourtProficiencyView.ProficiencyChangedListener() {
            @Override
            public void onProficiencyChanged(int position, int value) {
                Log.d("CreateProfile", "熟练度变更：位置=" + position + ", 等级=" + value);
                // Level changes cost no points; they are stored scaled by 100 in Character and as
                // raw levels in positionProficiencyMap.
                lanvovan.footballerlifelite
                        .Subject.Character.positionProficiency[position] = value * 100;
                positionProficiencyMap.put(BasicPositions.fromIndex(position), value);
                refreshPositionScores();
            }

            @Override
            public void onMainPositionChanged(int oldPos, int newPos, int oldCost, int newCost) {
                Log.d("CreateProfile", "位置切换：" + oldPos + " -> " + newPos);
                // The old position's cost is refunded and the new one charged, each doubled, e.g.
                // oldCost 1 and newCost 3 give -2 then +6, a net +4 that is also added to
                // mainPositionCost.
                pointsSpent -= oldCost * 2;
                lanvovan.footballerlifelite.Subject.Character.mainPosition = newPos;
                pointsSpent += newCost * 2;
                mainPositionCost += (newCost - oldCost) * 2;
                // Only the old position's map entry is removed; its level in
                // Character.positionProficiency is left as it was.
                positionProficiencyMap.remove(BasicPositions.fromIndex(oldPos));
                remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                refreshPositionScores();
            }
        });
    }

    // ----- 属性调节器监听 -----
    public final void setupAttributeAdjusters() {
        // 主属性调节器通用监听
        AttributeAdjuster.OnValueChangedListener listener = new AttributeAdjuster.OnValueChangedListener() {
            @Override
            public void onIncrease(AttributeAdjuster adjuster) {
                // Needs at least 1 spare point and a value below 100; otherwise the tap is
                // ignored.
                if (pointBudget - pointsSpent >= 1 && adjuster.getAttributeValue() < MAX_ATTRIBUTE_VALUE) {
                    adjuster.setAttributeValue(adjuster.getAttributeValue() + 1);
                    pointsSpent++;
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
            @Override
            public void onDecrease(AttributeAdjuster adjuster) {
                // Lowering stops at 10 and refunds 1 point without checking the balance.
                if (adjuster.getAttributeValue() > MIN_ATTRIBUTE_VALUE) {
                    adjuster.setAttributeValue(adjuster.getAttributeValue() - 1);
                    pointsSpent--;
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
        };
        // setInitialValue and setAttributeValue both get Character's stored value divided by 100
        // with integer division, e.g. 1050 becomes 10; resetAttributes later overwrites these
        // during onCreate.
        primaryAttributeAdjuster.setInitialValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[0] / 100);
        primaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[0] / 100);
        primaryAttributeAdjuster.setOnValueChangedListener(listener);

        secondaryAttributeAdjuster.setInitialValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[1] / 100);
        secondaryAttributeAdjuster.setAttributeValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[1] / 100);
        secondaryAttributeAdjuster.setOnValueChangedListener(listener);

        tertiaryAttributeAdjuster.setInitialValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[2] / 100);
        tertiaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[2] / 100);
        tertiaryAttributeAdjuster.setOnValueChangedListener(listener);

        quaternaryAttributeAdjuster.setInitialValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[3] / 100);
        quaternaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[3] / 100);
        quaternaryAttributeAdjuster.setOnValueChangedListener(listener);

        quinaryAttributeAdjuster.setInitialValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[4] / 100);
        quinaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[4] / 100);
        quinaryAttributeAdjuster.setOnValueChangedListener(listener);

        senaryAttributeAdjuster.setInitialValue( lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[5] / 100);
        senaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[5] / 100);
        senaryAttributeAdjuster.setOnValueChangedListener(listener);

        // vision/composure 默认 10
        lanvovan.footballerlifelite.Subject.Character.vision = 10 * 100;
        lanvovan.footballerlifelite.Subject.Character.composure = 10 * 100;
        visionAdjuster.setInitialValue(10);
        visionAdjuster.setAttributeValue(10);
        composureAdjuster.setInitialValue(10);
        composureAdjuster.setAttributeValue(10);

        // 潜力初始化
        lanvovan.footballerlifelite.Subject.Character.potential = 50;
        // Potential starts at 50, which is also its floor in potentialListener.
        potentialAdjuster.setInitialValue(50);
        potentialAdjuster.setAttributeValue(50); // 初始50

        // 绑定监听
        AttributeAdjuster.OnValueChangedListener vcListener = new AttributeAdjuster.OnValueChangedListener() {
            @Override
            public void onIncrease(AttributeAdjuster adjuster) {
                if (pointBudget - pointsSpent >= 1 && adjuster.getAttributeValue() < MAX_ATTRIBUTE_VALUE) {
                    adjuster.setAttributeValue(adjuster.getAttributeValue() + 1);
                    pointsSpent++;
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
            @Override
            public void onDecrease(AttributeAdjuster adjuster) {
                if (adjuster.getAttributeValue() > MIN_ATTRIBUTE_VALUE) {
                    adjuster.setAttributeValue(adjuster.getAttributeValue() - 1);
                    pointsSpent--;
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
        };
        // Vision and composure follow the same 1-point rule as the core attributes, through a
        // separate listener instance.
        visionAdjuster.setOnValueChangedListener(vcListener);
        composureAdjuster.setOnValueChangedListener(vcListener);

        // 潜力监听（每点2分）
        AttributeAdjuster.OnValueChangedListener potentialListener = new AttributeAdjuster.OnValueChangedListener() {
            @Override
            public void onIncrease(AttributeAdjuster adjuster) {
                // Each potential point costs 2, so raising it needs a balance of at least 2, e.g.
                // a balance of 1 blocks it; the cap is 100.
                if (pointBudget - pointsSpent >= 2 && adjuster.getAttributeValue() < 100) {
                    adjuster.setAttributeValue(adjuster.getAttributeValue() + 1);
                    pointsSpent += 2;
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
            @Override
            public void onDecrease(AttributeAdjuster adjuster) {
                // Lowering stops at 50 and refunds 2 points per step.
                if (adjuster.getAttributeValue() > 50) {
                    adjuster.setAttributeValue(adjuster.getAttributeValue() - 1);
                    pointsSpent -= 2;
                    remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
                    refreshPositionScores(); // 实时刷新能力评分
                }
            }
        };
        potentialAdjuster.setOnValueChangedListener(potentialListener);
    }

    // ================== 能力/位置相关 ==================

    // ----- 刷新位置评阶 -----
    public final void refreshPositionScores() {
        // 1. 获取当前六维属性
        int[] attr = new int[6];
        // Only the six core attributes feed the scores; vision, composure and potential do not.
        attr[0] = primaryAttributeAdjuster.getAttributeValue();
        attr[1] = secondaryAttributeAdjuster.getAttributeValue();
        attr[2] = tertiaryAttributeAdjuster.getAttributeValue();
        attr[3] = quaternaryAttributeAdjuster.getAttributeValue();
        attr[4] = quinaryAttributeAdjuster.getAttributeValue();
        attr[5] = senaryAttributeAdjuster.getAttributeValue();

        // 2. 找到球场能力Fragment
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.position_field_fragment);
        // A missing fragment, or one of another type, makes the refresh do nothing without any
        // message.
        if (!(f instanceof PositionProficiencyFragment)) return;
        PositionProficiencyFragment courtProficiencyFragment = (PositionProficiencyFragment) f;

        // 3. 计算每个位置的加权分数，传递给Fragment
        BasicPositions[] posArr = BasicPositions.values();
        // Every BasicPositions value is scored against the same six attributes and passed to the
        // fragment.
        for (int i = 0; i < posArr.length; i++) {
            int score = computePositionScore(posArr[i], attr);
            courtProficiencyFragment.setProficiency(posArr[i], score);
        }
    }


    public final int distributePoints(int remainingPoints) {
        int distributed = 0;
        AttributeAdjuster[] adjusters = getAttributeAdjusters();
        // Weights come from the main position index; a missing entry falls back to equal weights.
        int[] weights = ConstantUtil.ATTRIBUTES_RATIO.get(lanvovan.footballerlifelite.Subject.Character.mainPosition);
        if (weights == null) weights = new int[]{1,1,1,1,1,1}; // 如果散位，均衡领取

        // One point per pass; values are set directly, without the listeners' point checks, so the
        // caller adds the returned count to pointsSpent.
        for (int i = 0; i < remainingPoints; i++) {
            int idx = pickWeightedAdjuster(adjusters, weights);
            // -1 means every adjuster is at 100, so the remaining passes are skipped and the count
            // stays below remainingPoints.
            if (idx < 0) break; // 若都满了，直接结束
            AttributeAdjuster target = adjusters[idx];
            target.setAttributeValue(target.getAttributeValue() + 1);
            distributed++;
        }
        return distributed;
    }

    // ================== 数据库相关 ==================

    public final void loadDatabaseList() {
        // Clearing first lets the list be rebuilt after a permission grant without duplicates;
        // position 0 is always the default entry.
        databaseNames.clear();
        
        // 添加"默认数据库"选项
        databaseNames.add("默认数据库");
        
        // 加载自定义数据库列表
        File wtdbDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/footballerlife_files/wtdb");

        // The folder sits at a fixed path under external storage, so reading it needs the access
        // that checkStoragePermission asks for.
        if (wtdbDir.exists()) {
            // listFiles returns null when the path is not a readable directory, which the else
            // branch logs; the order of the files is not sorted.
            File[] files = wtdbDir.listFiles(CreateProfileActivity::isWtdbFile);

            if (files != null) {
                Log.d("CreateProfile", "扫描到 " + files.length + " 个自定义数据库：");
                for (File file : files) {
                    databaseNames.add(file.getName());
                    Log.d("CreateProfile", "  - " + file.getName());
                }
            } else {
                Log.d("CreateProfile", "wtdb 目录存在但没有 .wtdb 文件");
            }
        } else {
            Log.d("CreateProfile", "wtdb 目录不存在：" + wtdbDir.getAbsolutePath());
        }

        // 设置 Spinner 的 Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                databaseNames
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        databaseSpinner.setAdapter(adapter);

        // 设置数据库选择监听器
        databaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String dbName = databaseNames.get(position);
                
                // Position 0 clears the path so the confirm handler loads the bundled database.
                if (position == 0) {
                    // 选择的是"默认数据库"
                    selectedDatabasePath = "";
                    selectedDatabaseIndex = 0;
                    modifiedCountText.setText("球员修改 0 条，球队修改 0 条");
                } else {
                    // 选择的是自定义数据库，需要先通过校验
                    if (!LicenseValidator.requireUnlock(CreateProfileActivity.this, true)) {
                        // 未通过校验，恢复到"默认"
                        databaseSpinner.setSelection(0);
                        // A failed unlock check moves the selection back to position 0, which runs
                        // the branch above and resets the path, index and label.
                        return;
                    }

                    // wtdbDir is the same folder that was scanned, so the path points at the
                    // listed file.
                    selectedDatabasePath = wtdbDir.getAbsolutePath() + "/" + dbName;
                    selectedDatabaseIndex = position;
                    // Only a separate extracted copy is read to fill the label; the archive is not
                    // loaded into the game until confirm.
                    countModifiedRecords(selectedDatabasePath);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        // 默认选择"默认数据库"
        databaseSpinner.setSelection(0);
    }

    /**
     * 加载默认数据库（直接使用databases目录的数据库）
     */
    public final void loadDefaultDatabase() {
        // 打开数据库
        GameDatabase.openDatabases(this);
        
        // 关键：确保player表存在
        if (!hasTable("player")) {
            // Same one-time rebuild as in initializePreloadData, run after openDatabases when the
            // player table is missing.
            Log.e("CreateProfile", "❌ player表不存在，重新初始化数据库");
            DBManager.deleteTempFiles();
            DBManager.fileInitialize();
            GameDatabase gdb = new GameDatabase(0);
            gdb.initialize(this);
        }
        
        Log.d("CreateProfile", "已加载默认数据库（databases 目录）");
        modifiedCountText.setText("球员修改 0 条，球队修改 0 条");
    }

    /**
     * 加载自定义数据库（解压.wtdb文件，用player.db和team.db替换player1.db和team1.db，再与event.db合并）
     */
    public final boolean loadCustomDatabase(String dbPath) {
        try {
            // 1. 解压.wtdb到缓存目录
            File cacheDir = new File(getCacheDir(), "wtdb");
            // Deleting the folder first keeps files from an earlier archive from being picked up,
            // e.g. an old player_save.db taking precedence over this archive's player.db.
            deleteRecursively(cacheDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            
            unzipFile(new File(dbPath), cacheDir);
            
            // 2. 查找解压后的文件
            File playerDb = new File(cacheDir, "player_save.db");
            // Name preference is player_save.db, else player.db, and for teams team_save.db, then
            // team_temp.db, else team.db; if the chosen file does not exist, copyFile throws and
            // the method returns false.
            if (!playerDb.exists()) {
                playerDb = new File(cacheDir, "player.db");
            }
            
            File teamDb = new File(cacheDir, "team_save.db");
            if (!teamDb.exists()) {
                teamDb = new File(cacheDir, "team_temp.db");
                if (!teamDb.exists()) {
                    teamDb = new File(cacheDir, "team.db");
                }
            }
            
            // 3. 替换databases中的player1.db和team1.db
            File playerDbTarget = new File(DBManager.DB_PATH + "/player1.db");
            File teamDbTarget = new File(DBManager.DB_PATH + "/team1.db");
            
            // 删除旧的持久化数据库
            if (playerDbTarget.exists()) {
                playerDbTarget.delete();
                // 同时删除可能的-wal和-shm文件
                new File(playerDbTarget.getAbsolutePath() + "-wal").delete();
                // The -wal and -shm files are SQLite's write-ahead log and shared-memory index;
                // removing them along with the main file keeps an old log from being applied to
                // the newly copied database.
                new File(playerDbTarget.getAbsolutePath() + "-shm").delete();
            }
            if (teamDbTarget.exists()) {
                teamDbTarget.delete();
                new File(teamDbTarget.getAbsolutePath() + "-wal").delete();
                new File(teamDbTarget.getAbsolutePath() + "-shm").delete();
            }
            
            // 复制新文件
            copyFile(playerDb, playerDbTarget);
            copyFile(teamDb, teamDbTarget);
            
            playerDbTarget.setWritable(true);
            teamDbTarget.setWritable(true);
            
            Log.d("CreateProfile", "✓ 已替换持久化数据库：" + playerDbTarget.getName() + ", " + teamDbTarget.getName());
            
            // 4. 准备event.db（从assets复制）
            File eventDbTemp = new File(cacheDir, "event_temp.db");
            // event.db is copied fresh from assets on every load, so the merge always starts from
            // the bundled event data.
            copyAssetToFile("event.db", eventDbTemp);
            
            // 5. 与event.db合并，生成OD1temp.db
            GameDatabase.mergeDatabases(
                new File(DBManager.DB_PATH + "/OD1temp.db").getAbsolutePath(),
                eventDbTemp.getAbsolutePath(),
                playerDbTarget.getAbsolutePath(),
                teamDbTarget.getAbsolutePath()
            );
            
            // 6. 清理temp数据库文件，然后复制OD1temp.db到OD1.db
            DBManager.deleteTempFiles();
            // Temp files are cleared before OD1temp.db is copied to OD1.db, and the event, player
            // and team pairs follow in that order.
            DBManager.copyDatabase("OD1temp.db", "OD1.db");
            
            // 复制其余数据库
            DBManager.copyDatabase("event1temp.db", "event1.db");
            DBManager.copyDatabase("player1temp.db", "player1.db");
            DBManager.copyDatabase("team1temp.db", "team1.db");
            
            // 重新加载数据库
            GameDatabase.openDatabases(this);
            
            Log.d("CreateProfile", "✓ 已加载自定义数据库：" + dbPath);
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing file or a bad archive, is logged and shown in a toast
            // with its message, and the method returns false.
            Log.e("CreateProfile", "加载数据库失败", e);
            Toast.makeText(this, "加载数据库失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public final int pickWeightedAdjuster(AttributeAdjuster[] adjusters, int[] weights) {
        int totalWeight = 0;

        // 1. 统计当前可分配点数的权重总和
        for (int i = 0; i < adjusters.length; i++) {
            // The first loop sums the weights of adjusters still below 100; full ones are left out
            // of both loops, so they can never be picked.
            if (adjusters[i].getAttributeValue() < MAX_ATTRIBUTE_VALUE) {
                totalWeight += getWeight(weights, i);
            }
        }
        // Because getWeight returns at least 1, the total is 0 only when every adjuster is at 100.
        if (totalWeight <= 0) return -1; // 所有属性已满

        // 2. 随机选择
        int roll = (int)(Math.random() * totalWeight);
        // roll lies in [0, total). Subtracting each eligible weight in order returns the first
        // index where it goes negative, e.g. weights {3,1,1,1,1,1} give a total of 8, roll 2 picks
        // index 0 and roll 5 picks index 3 (5-3-1-1-1 = -1).
        for (int i = 0; i < adjusters.length; i++) {
            if (adjusters[i].getAttributeValue() < MAX_ATTRIBUTE_VALUE) {
                roll -= getWeight(weights, i);
                if (roll < 0) return i;
            }
        }
        // Not reached while values stay the same between the two loops, since the weights
        // subtracted add up to more than roll.
        return -1;
    }

    public final int getWeight(int[] weights, int idx) {
        // Indices past the end of weights weigh 1, and zero or negative weights are raised to 1,
        // so every attribute below the cap stays eligible.
        if (idx >= weights.length) return 1;
        return Math.max(1, weights[idx]);
    }

    /**
     * 统计数据库的修改数量
     */
    public final void countModifiedRecords(String dbPath) {
        // Counting uses its own temp folder, so it does not disturb the wtdb folder that
        // loadCustomDatabase extracts into.
        File tempDir = new File(getCacheDir(), "wtdb_temp_query");
        SQLiteDatabase playerDB = null;
        SQLiteDatabase teamDB = null;
        try {
            // 解压到临时目录进行查询
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            
            // Extracting into an existing folder overwrites files with the same name; the folder
            // is deleted again in finally.
            unzipFile(new File(dbPath), tempDir);
            
            // 查询球员修改数量
            File playerDb = new File(tempDir, "player_save.db");
            if (!playerDb.exists()) {
                playerDb = new File(tempDir, "player.db");
            }
            
            // Opened read-only because only counts are needed.
            playerDB = SQLiteDatabase.openDatabase(
                    playerDb.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            // Counts rows flagged isEdit = 1; a missing table or column throws, and the catch
            // shows zero counts.
            Cursor playerCursor = playerDB.rawQuery("SELECT COUNT(*) FROM player WHERE isEdit = 1", null);
            int playerCount = 0;
            if (playerCursor.moveToFirst()) {
                playerCount = playerCursor.getInt(0);
            }
            playerCursor.close();
            playerDB.close();
            
            // 查询球队修改数量
            File teamDb = new File(tempDir, "team_save.db");
            Log.d("CreateProfile", "查找球队数据库：" + teamDb.getAbsolutePath() + ", 存在：" + teamDb.exists());
            
            if (!teamDb.exists()) {
                Log.w("CreateProfile", "team_save.db 不存在，尝试其他文件名");
                teamDb = new File(tempDir, "team_temp.db");
                if (!teamDb.exists()) {
                    Log.w("CreateProfile", "team_temp.db 不存在，尝试 team.db");
                    teamDb = new File(tempDir, "team.db");
                }
            }
            
            Log.d("CreateProfile", "最终使用球队数据库：" + teamDb.getAbsolutePath() + ", 存在：" + teamDb.exists());
            
            teamDB = SQLiteDatabase.openDatabase(
                    teamDb.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            
            // 先检查表是否有isEdit字段
            Cursor checkCursor = teamDB.rawQuery(
                "PRAGMA table_info(teams)", null);
            boolean hasIsEditField = false;
            while (checkCursor.moveToNext()) {
                String columnName = checkCursor.getString(1);
                if ("isEdit".equals(columnName)) {
                    hasIsEditField = true;
                    break;
                }
            }
            checkCursor.close();
            
            Log.d("CreateProfile", "teams 表是否有 isEdit 字段：" + hasIsEditField);
            
            // 统计 teams 表（俱乐部）
            Cursor teamCursor = teamDB.rawQuery(hasIsEditField ? "SELECT COUNT(*) FROM Teams WHERE isEdit = 1" : "SELECT 0", null);
            // Without the isEdit column, SELECT 0 returns one row holding 0, so both counts come
            // out as 0 without a query error.
            int teamCount = 0;
            if (teamCursor.moveToFirst()) {
                teamCount = teamCursor.getInt(0);
            }
            teamCursor.close();
            
            // 统计 NationalTeams 表（国家队）
            Cursor nationalCursor = teamDB.rawQuery(hasIsEditField ? "SELECT COUNT(*) FROM NationalTeams WHERE isEdit = 1" : "SELECT 0", null);
            int nationalCount = 0;
            if (nationalCursor.moveToFirst()) {
                nationalCount = nationalCursor.getInt(0);
            }
            nationalCursor.close();
            
            // 合并俱乐部和国家队的修改数量
            teamCount += nationalCount;
            // The label shows clubs and national teams as one combined team count, e.g. 3 clubs
            // and 2 national teams show as 5.
            Log.d("CreateProfile", "球队修改数量（俱乐部 + 国家队）: " + teamCount);
            
            teamDB.close();
            
            // 更新显示
            modifiedCountText.setText("球员修改" + playerCount + "条，球队修改" + teamCount + "条");
            
            // 删除临时目录
            deleteRecursively(tempDir);
            
        } catch (Exception e) {
            Log.e("CreateProfile", "查询修改数量失败", e);
            // Any failure shows zero counts instead of numbers left from a previously chosen
            // archive.
            modifiedCountText.setText("球员修改 0 条，球队修改 0 条");
        } finally {
            // Closes whichever database an exception left open, then removes the extracted files
            // on every path.
            if (playerDB != null && playerDB.isOpen()) {
                playerDB.close();
            }
            if (teamDB != null && teamDB.isOpen()) {
                teamDB.close();
            }
            deleteRecursively(tempDir);
        }
    }

    // ================== 系统 / 权限 / 回调 ==================

    // ----- 点击取消按钮 -----
    private void onCancelClick(View view) {
        finish();
    }

    // ----- 检查存储权限 -----
    public final boolean checkStoragePermission() {
        // Android 11+ 需要检查 MANAGE_EXTERNAL_STORAGE 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only Android 11+ (API 30, R) is checked; on older versions the method returns true
            // without any runtime permission check.
            if (!Environment.isExternalStorageManager()) {
                // 打开设置页面让用户授予权限
                try {
                    // The package-specific settings screen is tried first; if launching it throws,
                    // the general all-files access list opens instead. Both report back to
                    // onActivityResult with ALL_FILES_PERMISSION_REQUEST.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, ALL_FILES_PERMISSION_REQUEST);
                } catch (Exception e) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, ALL_FILES_PERMISSION_REQUEST);
                }
                // Returns false right after launching the screen, before the user answers, so the
                // caller treats access as missing for now.
                return false;
            }
        }
        return true;
    }

    // ----- 数据库检查有无表单 -----
    public final boolean hasTable(String tableName) {
        if (GameDatabase.getPlayerDatabase() == null) return false;
        try {
            // sqlite_master lists every table; the name is passed as a bound argument, and a row
            // count of 1 or more means the table exists.
            Cursor cursor = GameDatabase.playerDatabase.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName}
            );
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            return exists;
        } catch (Exception e) {
            // Query failures are logged and reported as a missing table.
            Log.e("CreateProfile", "检查表存在失败: " + e.getMessage());
            return false;
        }
    }

    // ----- 从assets复制文件到指定位置 -----
    public final void copyAssetToFile(String assetName, File targetFile) throws Exception {
        // Opens an asset from the APK and overwrites targetFile; try-with-resources closes both
        // streams even when a write fails.
        try (InputStream is = getAssets().open(assetName);
             FileOutputStream fos = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        }
    }

    // ================== 工具与辅助方法 ==================

    // ----- 复制源文件到目标位置 -----
    public final void copyFile(File src, File target) throws Exception {
        // Overwrites target with src in 1024-byte chunks; a missing src throws
        // FileNotFoundException to the caller.
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(target)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        }
    }

    // ----- 解压.wtdb文件 -----
    public final void unzipFile(File zipFile, File targetDir) throws Exception {
        InputStream fis = new FileInputStream(zipFile);
        ZipInputStream zis = new ZipInputStream(fis);
        try {
            // The trailing separator matters: without it a sibling folder such as wtdb2 would pass
            // a prefix check against wtdb.
            String targetDirPath = targetDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File newFile = new File(targetDir, entry.getName());
                // An entry whose canonical path leaves targetDir, e.g. "../x.db", stops extraction
                // with an IOException; files written before it stay in place.
                if (!newFile.getCanonicalPath().startsWith(targetDirPath)) {
                    zis.close();
                    fis.close();
                    throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
                }
                // Directory entries write nothing themselves; parent folders are made as each file
                // needs them, so nested files work even without folder entries.
                if (!entry.isDirectory()) {
                    newFile.getParentFile().mkdirs();
                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                    }
                }
                zis.closeEntry();
            }
        } finally {
            // Closes the streams on both the normal and the failing path.
            zis.close();
            fis.close();
        }
    }

    // ----- 递归删除目录 -----
    public final void deleteRecursively(File file) {
        // Children are deleted first because File.delete cannot remove a non-empty directory; a
        // path that does not exist is ignored without error.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    /**
     * Copies Character's six stored attributes into the adjusters, dividing by 100 with integer
     * division, e.g. 1000 becomes 10; pointsSpent is not touched here.
     */
    public final void syncAttributesFromCharacter() {
        primaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[0] / 100);
        secondaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[1] / 100);
        tertiaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[2] / 100);
        quaternaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[3] / 100);
        quinaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[4] / 100);
        senaryAttributeAdjuster.setAttributeValue(lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[5] / 100);
    }

    /**
     * Resets the six core attributes to 10 (stored as 1000) and shows the current balance, but
     * leaves pointsSpent to the caller; vision, composure and potential are not touched.
     */
    public final void resetAttributes() {
        lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[0] = 10 * 100;
        lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[1] = 10 * 100;
        lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[2] = 10 * 100;
        lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[3] = 10 * 100;
        lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[4] = 10 * 100;
        lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[5] = 10 * 100;
        syncAttributesFromCharacter();
        remainingPointsText.setText(String.valueOf(pointBudget - pointsSpent));
    }

    /**
     * The order matches attribute indices 0..5, which distributePoints pairs with the weight array
     * by index; a new array is built on each call.
     */
    public final AttributeAdjuster[] getAttributeAdjusters() {
        return new AttributeAdjuster[]{
                primaryAttributeAdjuster,
                secondaryAttributeAdjuster,
                tertiaryAttributeAdjuster,
                quaternaryAttributeAdjuster,
                quinaryAttributeAdjuster,
                senaryAttributeAdjuster
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // On a grant the list is rebuilt and the dropdown opened with performClick so the user
            // can pick right away; a denial only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，重新加载数据库列表
                Log.d("CreateProfile", "存储权限已授予，重新加载数据库列表");
                loadDatabaseList();
                
                // 重新触发Spinner选择
                databaseSpinner.performClick();
            } else {
                // 权限被拒绝
                Toast.makeText(this, "需要存储权限才能访问自定义数据库", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // resultCode is ignored; access is read again from Environment.isExternalStorageManager,
        // and a grant rebuilds the list and reopens the dropdown.
        if (requestCode == ALL_FILES_PERMISSION_REQUEST) {
            // 从系统设置返回，检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                Log.d("CreateProfile", "MANAGE_EXTERNAL_STORAGE 权限已授予，重新加载数据库列表");
                loadDatabaseList();
                databaseSpinner.performClick();
            } else {
                Toast.makeText(this, "需要所有文件访问权限才能选择自定义数据库", Toast.LENGTH_LONG).show();
            }
        }
    }
}
