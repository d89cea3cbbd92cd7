/*
 * Edits one footballer record, or creates a new one, in the SQLite databases reached through
 * GameDatabase. onCreate reads the player id and mode flags from the Intent, makes sure a player
 * database is open, and builds the header fields plus a two-page ViewPager2 holding an attribute
 * page and a contract page. It then either loads the row into the shared player object or fills
 * that object with random values. The pages are filled through posted callbacks once their views
 * exist, and isDataFilled stops later tab switches and resumes from overwriting what the user
 * typed. Saving reads every widget back, updates the player row and the contract table rows, syncs
 * the in-memory player and broadcasts PLAYER_SAVED; attributes are stored multiplied by 100 while
 * the screen shows them unscaled.
 */
package lanvovan.footballerlifelite.Activity;

import app.ui.widgets.CountryPicker;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.annotation.NonNull;

import base.BaseActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

import app.data.GameDatabase;

import app.ui.ContractInfoFragment;
import app.ui.PlayerAttributesFragment;

import core.PlayerIdGenerator;
import core.WeeklyWageStandard;

import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Fragment.PositionFieldFragment;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.ui.CustomUI.CourtProficiencyView;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditViewVertical;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * Holds the state of one edit session: the shared player object, the mode flags and the widget
 * references that the fill and save methods read. All of it is touched on the main thread, from
 * clicks, listeners and posted callbacks.
 */
public class PlayerDetailEditActivity extends BaseActivity {

    // ==================== 数据相关字段 ====================
    public int playerId;                    // 面板传过来的playerID
    public String dbPath;
    public String databaseName;
    /**
     * Copied from the is_modified Intent extra and false when that extra is absent.
     */
    public boolean isModified;              // 是否被修改过
    /**
     * Set to true by a nation pick and by proficiency changes, and set back to false after a
     * successful save or create, so it marks edits that have not been written yet.
     */
    public boolean dataModified = false;
    /**
     * Selects create mode. In this mode commit and save insert a row through createNewPlayer
     * instead of updating one, and the delete button only offers to abandon the form.
     * createNewPlayer clears the flag once the insert succeeds.
     */
    public boolean isNewPlayer;             // 是否为新建球员模式
    /**
     * Set by fillContractFragment once the contract page has been filled. While it is false,
     * opening the contract tab or returning through onResume runs fillFragments again. Once it is
     * true, both leave the pages alone so that typed edits are kept.
     */
    public boolean isDataFilled = false;
    public SQLiteDatabase cachedDatabase;
    // ==================== 数据结构 ====================
    public Player player;                    // 当前球员数据

    // ==================== UI 控件 ====================
    // 顶部基本信息
    public DescriptionEditView editName, editBornYear, editHeight, editWeight;
    /**
     * Also acts as the nation store: setTeamInfo keeps the chosen id, and save and create read it
     * back with getTeamId.
     */
    public ImageTextView nationView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    // 子 Fragment
    public PlayerAttributesFragment attributesFragment;
    /**
     * Both page fragments are created once in initViews and handed to the adapter. The fill and
     * save steps check getView() first and skip any page whose view doesn't exist yet.
     */
    public ContractInfoFragment contractFragment;
    /**
     * Created lazily by addAttributeWatchersPlaceholder and shared by all seven attribute editors.
     * Keeping one instance lets addWatcherToVertical remove it before adding it again.
     */
    private TextWatcher attributeWatcher;

    // ==================== 按钮 ====================
    public Button commitButton;
    public Button saveButton;
    public Button deleteButton;

    // ==================== 常量 ====================
    public static final String DATABASE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/footballerlife_files/wtdb";

    // ==================== 初始化方法 ====================

    private void initViews() {
        // Must run after setContentView. The load, generate, fill and save methods all use these
        // widget fields, so onCreate calls this before it loads or generates a player.
        editName = findViewById(R.id.editName);
        editBornYear = findViewById(R.id.editBornYear);
        nationView = findViewById(R.id.nationView);
        nationView.setIsLeft(true);
        // Picking a country goes through setNationInfo, which shows the name, stores the id in
        // nationView and marks the data as modified.
        nationView.setOnClickListener(v -> {
            CountryPicker.show(this, (countryName, locationId) -> {
                setNationInfo(countryName, locationId);
            });
        });
        editHeight = findViewById(R.id.editHeight);
        editWeight = findViewById(R.id.editWeight);

        // 设置 DescriptionEditView 的标题
        editName.setupWithMode("姓名:", 0);
        // The year box gets Integer.MAX_VALUE as its second setupWithMode argument while the other
        // header fields pass 0. setupYearInput then limits the box to digits and four characters.
        editBornYear.setupWithMode("出生年份:", Integer.MAX_VALUE);
        setupYearInput(editBornYear);  // 只设置键盘和4位限制
        editHeight.setupWithMode("身高(cm):", 0);
        editWeight.setupWithMode("体重(kg):", 0);

        // 给身高、体重添加输入限制
        setupNumericField(editHeight);
        setupNumericField(editWeight);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // 创建 Fragment 实例
        attributesFragment = new PlayerAttributesFragment();
        contractFragment = new ContractInfoFragment();

        // 设置适配器
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return attributesFragment;
                } else {
                    return contractFragment;
                }
            }

            @Override
            public int getItemCount() {
                return 2; // 两个标签页
            }
        };
        viewPager.setAdapter(adapter);

        // 关联 TabLayout 和 ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Tab titles follow the page index: 0 is the attribute page and 1 is the contract
            // page.
            tab.setText(position == 0 ? "球员属性" : "合同信息");
        }).attach();
        // A limit of 2 keeps both pages created even before the contract tab is opened. That is
        // what lets fillFragments reach both fragment views.
        viewPager.setOffscreenPageLimit(2);
        // 延迟刷新球员数据
        viewPager.postDelayed(() -> {
            refreshPlayerDisplay();
        }, 200);

        // Refills both pages the first time the contract tab is selected while isDataFilled is
        // still false. Selecting the attribute tab never triggers a refill from here.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // 切换到球员属性 Tab
                    // 已填充的数据保持不变，切换回来时不重新填充
                } else if (position == 1 && !isDataFilled) {
                    if (contractFragment != null && player != null) {
                        Log.d("PlayerDetailEdit", "⭐⭐⭐ 切换到合同 Tab - 填充数据");
                        fillFragments(player);
                    }
                }
            }
        });
        // 设置按钮的点击事件
        commitButton = findViewById(R.id.commitButton);

        saveButton = findViewById(R.id.saveButton);
        deleteButton = findViewById(R.id.deleteButton);
        // The delete button is optional in the layout; when it is absent, no delete handler is
        // attached.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this::onDeleteClicked);
        }
        // 显示提交按钮
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setOnClickListener(this::onCommitClicked);
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Limits the box to digits and four characters, with no range check. setFilters replaces
     * whatever filter list the view had before, so any earlier length limit on this box is
     * dropped.
     */
    public final void setupYearInput(DescriptionEditView editView) {
        EditText et = editView.inputField;
        if (et != null) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});  // 只限制4位，不限制范围
        }
    }

    /**
     * The same digit-only setup with a three-character cap; initViews uses it for height and
     * weight.
     */
    public final void setupNumericField(DescriptionEditView editView) {
        EditText et = editView.inputField;
        if (et != null) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(3)
            });
        }
    }

    /**
     * Makes a number box snap to WeeklyWageStandard.roundToSignificant on every keystroke. The
     * watcher is also stored under the R.id.editText tag, which is where setIntTextSilently and
     * setVerticalValueSilently look for a watcher to detach.
     */
    public final void setupClampedNumberInput(DescriptionEditView editView) {
        EditText et = editView.inputField;
        if (et != null) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);

            // 创建一个 TextWatcher 并保存引用
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().isEmpty()) {
                        try {
                            int value = Integer.parseInt(s.toString());
                            int rounded = WeeklyWageStandard.roundToSignificant(value);
                            // When the typed number differs from its rounded form, the box is
                            // rewritten and the cursor moved to the end. The watcher detaches
                            // first because setText would otherwise call onTextChanged again and
                            // recurse.
                            if (value != rounded) {
                                // 移除当前的 watcher 避免递归
                                et.removeTextChangedListener(this);
                                et.setText(String.valueOf(rounded));
                                et.setSelection(et.getText().length());
                                // 重新添加 watcher
                                et.addTextChangedListener(this);
                            }
                        } catch (NumberFormatException e) {
                            et.removeTextChangedListener(this);
                            et.setText("0");
                            et.setSelection(et.getText().length());
                            et.addTextChangedListener(this);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            };

            // 添加 watcher
            et.addTextChangedListener(watcher);

            // 保存到 tag 中以便后续移除
            et.setTag(R.id.editText, watcher);
        }
    }

    /**
     * Shows the country name, stores its id in nationView for getTeamId to return at save time,
     * and marks the data as modified.
     */
    public final void setNationInfo(String countryName, int locationId){
        nationView.getTextView().setText(countryName);
        nationView.setTeamInfo(locationId);
        dataModified = true;
    }

    public int getPlayerId() {
        return playerId;
    }

    // ==================== 生命周期方法 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail_edit);

        // A missing player_id extra yields -1, and in edit mode that id becomes the query key.
        playerId = getIntent().getIntExtra("player_id", -1);
        isModified = getIntent().getBooleanExtra("is_modified", false);
        isNewPlayer = getIntent().getBooleanExtra("is_new_player", false);
        databaseName = getIntent().getStringExtra("database_name");

        Log.d("PlayerDetailEdit", "加载球员：" + playerId + ", 新建模式：" + isNewPlayer);

        // Runs before initViews so that loading finds the player database open. If the cache file
        // is missing, openPlayerDatabase calls finish; that ends the activity after onCreate
        // returns but does not stop the lines below from running.
        openPlayerDatabase();

        if (isNewPlayer) {
            // ========== 新建球员模式 ==========
            player = new Player();
            // A new player starts with id 0 in memory. createNewPlayer does not use it and inserts
            // the row under an id from PlayerIdGenerator.
            player.setPlayerId(0);

            initViews();
            // generateRandomPlayer fills the player object and the header boxes immediately.
            // resetNewPlayerForm then blanks the name and schedules a page refresh 100 ms later,
            // which covers pages whose views didn't exist yet when generateRandomPlayer tried to
            // post to them.
            generateRandomPlayer();
            resetNewPlayerForm();
            return;
        }

        // ========== 普通编辑模式 ==========
        initViews();
        // In edit mode the views are built first; loadPlayer then reads the row and fills the form
        // after its own delay.
        loadPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 从子界面返回时，检查是否需要刷新合同数据
        if (!isDataFilled && contractFragment != null && player != null) {
            Log.d("PlayerDetailEdit", "⭐⭐⭐ onResume - 重新填充合同信息");
            fillFragments(player);
        }
    }

    /**
     * 从缓存数据库加载球员数据
     */
    public final void loadPlayerRecord(SQLiteDatabase db) {
        // Reads one row by playerID from the given database and turns it into a Player with
        // GameDatabase.readPlayers and fillPlayerDetails. fillPlayerFields is then scheduled 300
        // ms later. A missing row or any exception only produces a log entry and a toast, and the
        // finally block closes the cursor in every case.
        Cursor cursor = null;
        try {
            // 查询指定 ID 的球员记录
            cursor = db.query("player",
                    null,
                    "playerID = ?",
                    new String[]{String.valueOf(playerId)},
                    null, null, null);

            Log.d("PlayerDetailEdit", "查询结果 cursor count=" + (cursor != null ? cursor.getCount() : "null"));

            if (cursor != null && cursor.moveToFirst()) {
                // readPlayers receives the cursor already positioned on its first row. The map it
                // returns is looked up with the same playerId that the query used.
                TreeMap<Integer, Player> playerMap = GameDatabase.readPlayers(cursor);
                Log.d("PlayerDetailEdit", "loadPlayerCoreInfo 返回的 playerMap size=" + playerMap.size());
                if (!playerMap.isEmpty()) {
                    player = playerMap.get(playerId);
                    if (player != null) {
                        // 加载详细信息
                        GameDatabase.fillPlayerDetails(db, playerId, player);

                        Log.d("PlayerDetailEdit", "从数据库 [" + databaseName + "] 加载球员数据:");
                        Log.d("PlayerDetailEdit", "  姓名='" + player.getName() + "'");
                        if (player.getPositionProficiency() != null) {
                            StringBuilder sb = new StringBuilder("  位置熟练度: ");
                            for (int i = 0; i < player.getPositionProficiency().length; i++) {
                                sb.append(i).append("=").append(player.getPositionProficiency()[i]);
                                if (i < player.getPositionProficiency().length - 1) sb.append(", ");
                            }
                            Log.d("PlayerDetailEdit", sb.toString());
                        } else {
                            Log.d("PlayerDetailEdit", "  位置熟练度: null");
                        }

                        // The lambda needs an effectively final copy. The fill runs 300 ms later
                        // on the content view's queue, after onCreate has finished and after the
                        // pager's own 200 ms refresh.
                        final Player loadedPlayerFinal = player;
                        findViewById(android.R.id.content).postDelayed(() -> {
                            fillPlayerFields(loadedPlayerFinal);
                        }, 300);
                        // Returning here skips the not-found toast below; the finally block still
                        // closes the cursor.
                        return;
                    }
                }
            }

            Log.w("PlayerDetailEdit", "未找到球员数据 ID=" + playerId + "，将创建新记录");
            Toast.makeText(this, "未找到球员数据，将创建新记录", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "加载球员数据失败", e);
            Toast.makeText(this, "加载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * 加载球员数据到界面
     */
    public final void loadPlayer() {
        // In create mode nothing is read from the database; random values take the place of a
        // loaded row.
        if (isNewPlayer) {
            generateRandomPlayer();
            return;
        }

        // Uses whatever database GameDatabase currently returns as the player database. If that
        // database isn't open, the screen closes instead of showing an empty form.
        SQLiteDatabase db = GameDatabase.getPlayerDB();
        if (db == null || !db.isOpen()) {
            Log.e("PlayerDetailEdit", "错误：DBHelper.playerDB 未打开");
            Toast.makeText(this, "数据加载失败：数据库未打开", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d("PlayerDetailEdit", "使用 DBHelper 活跃数据库加载球员数据，ID=" + playerId);
        Log.d("PlayerDetailEdit", "DBHelper.playerDB 路径: " + db.getPath());

        loadPlayerRecord(db);
    }

    /**
     * Writes the form back to the existing player row: header fields first, then attributes, clubs
     * and contract terms, then the contract table. After that it broadcasts PLAYER_SAVED and
     * refreshes the court view. It only updates, so if no row has this playerID the update matches
     * 0 rows and nothing is inserted. Attributes are clamped to 0..100 and stored times 100, so 75
     * is written as 7500. Any exception stops the remaining steps and is only logged.
     */
    public final void savePlayerToDatabase() {
        SQLiteDatabase playerDB = GameDatabase.getPlayerDB();
        if (playerDB == null || !playerDB.isOpen()) {
            Log.e("PlayerDetailEdit", "错误：DBHelper.playerDB 未打开，无法保存");
            return;
        }

        try {
            // sqlite_master lists the schema. Zero matching rows means there is no player table,
            // and the method returns before writing anything.
            Cursor testCursor = playerDB.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='player'", null);
            boolean tableExists = testCursor.getCount() > 0;
            testCursor.close();
            if (!tableExists) {
                Log.e("PlayerDetailEdit", "缓存数据库中没有 player 表");
                return;
            }

            // Ensures the bornYear and nation columns exist before the update names them; an
            // update that names an unknown column would fail.
            addMissingColumns(playerDB);

            ContentValues values = new ContentValues();
            values.put("playerID", playerId);

            String name = editName.getText().toString();
            values.put("name", name);

            // Blank or non-numeric boxes parse as 0 through parseViewInt, so an empty born year or
            // height is saved as 0.
            int bornYear = parseViewInt(editBornYear);
            values.put("bornYear", bornYear);

            int height = parseViewInt(editHeight);
            int weight = parseViewInt(editWeight);
            values.put("height", height);
            values.put("weight", weight);

            if (player != null) {
                // Position is not edited on this screen, so the main position comes from the
                // player object.
                values.put("position", player.getMainPosition());
                Log.d("PlayerDetailEdit", "保存 position: " + player.getMainPosition() +
                        " (" + Position.BasicPositions.fromIndex(player.getMainPosition()).getName() + ")");
            }

            int nationId = nationView.getTeamId();
            Log.d("PlayerDetailEdit", "保存国籍 nation ID: " + nationId);
            values.put("nation", nationId);

            // These stay 0, and are written as 0, when the attribute page has no view.
            int vision = 0, composure = 0, potential = 0;
            if (attributesFragment != null && attributesFragment.getView() != null) {
                // 添加日志查看 editVision 的实际文本
                String visionText = attributesFragment.getVisionEditor().getText().toString();
                Log.d("PlayerDetailEdit", "editVision 文本内容: '" + visionText + "'");
                vision = parseViewInt(attributesFragment.getVisionEditor());
                Log.d("PlayerDetailEdit", "保存时读取视野值: " + vision);
                composure = parseViewInt(attributesFragment.getComposureEditor());
                potential = parseViewInt(attributesFragment.getPotentialEditor());
            }
            // Vision is stored multiplied by 100 like the attributes, so 65 on screen becomes
            // 6500. Composure and potential are stored exactly as shown.
            int visionValue = vision * 100;
            values.put("vision", visionValue);
            values.put("composure", composure);
            values.put("potential", potential);

            // The club ids start from the player object and are replaced only by names that the
            // team database can resolve.
            int newMotherClubId = 0;
            int newCurrentClubId = 0;

            // ← 先尝试从 player 对象读取
            if (player != null) {
                newMotherClubId = player.getMotherClubId();
                newCurrentClubId = player.getCurrentClubId();
            }

            int afterMotherId = newMotherClubId;
            int wageAfter = 0;
            int contractLengthAfter = 0;

            if (contractFragment != null && contractFragment.getView() != null) {
                // ← 安全读取合同界面数据
                String newMotherStr = contractFragment.getClubView().getTextView().getText().toString();
                Log.d("PlayerDetailEdit", "读取母队名称: '" + newMotherStr + "'");

                // findTeamId returns 0 for an unknown or empty name. In that case the player's
                // previous mother club id is kept.
                if (!newMotherStr.isEmpty()) {
                    newMotherClubId = findTeamId(newMotherStr);
                    if (newMotherClubId > 0) {
                        Log.d("PlayerDetailEdit", "找到母队 ID: " + newMotherClubId);
                        afterMotherId = newMotherClubId;
                    } else {
                        Log.w("PlayerDetailEdit", "未找到球队：" + newMotherStr + "，保留原值: " + afterMotherId);
                    }
                }

                String loanStr = contractFragment.getSecondClubView().getTextView().getText().toString();
                // The second club box names the loan club. If it is empty or can't be resolved,
                // the current club falls back to the mother club; for example, a mother club
                // resolving to 12 with an empty loan box gives currentClubId 12.
                if (!loanStr.isEmpty()) {
                    newCurrentClubId = findTeamId(loanStr);
                    Log.d("PlayerDetailEdit", "租借队 ID: " + newCurrentClubId);
                } else {
                    newCurrentClubId = 0;
                }
                if (newCurrentClubId <= 0) newCurrentClubId = afterMotherId;
                Log.d("PlayerDetailEdit", "当前队 ID: " + newCurrentClubId);

                // ← 读取合同界面的值
                String wageStr = contractFragment.getSalaryInput().getText().toString();
                String lengthStr = contractFragment.getLengthInput().getText().toString();
                Log.d("PlayerDetailEdit", "读取周薪文本: '" + wageStr + "', 合同长度文本: '" + lengthStr + "'");

                // The wage passes through WeeklyWageStandard.roundToSignificant before it is
                // stored, the same rounding the clamped input applies while typing.
                wageAfter = WeeklyWageStandard.roundToSignificant(parseViewInt(contractFragment.getSalaryInput()));
                contractLengthAfter = parseViewInt(contractFragment.getLengthInput());
                Log.d("PlayerDetailEdit", "最终周薪: " + wageAfter + ", 合同长度: " + contractLengthAfter);
            } else {
                // ← 合同界面未创建，使用 player 对象的原值
                afterMotherId = newMotherClubId;
                // Without a contract page view, wage and length are written as 0 and both clubs
                // keep the player object's ids.
                wageAfter = 0;
                contractLengthAfter = 0;
            }

            // 合同相关字段
            values.put("isRent", 0);
            values.put("motherClubId", afterMotherId);
            values.put("currentClubId", newCurrentClubId);
            values.put("weekWage", wageAfter);
            values.put("contractLength", contractLengthAfter);

// 能力值字段（只有当 attributesFragment 存在时才读取）
            int attack = 0, defense = 0, passes = 0, dribble = 0, shoot = 0, pace = 0, save = 0;
            // Each editor parses independently, and a blank editor counts as 0.
            if (attributesFragment != null && attributesFragment.getView() != null) {
                attack = parseVerticalInt(attributesFragment.getAttackEditor());
                defense = parseVerticalInt(attributesFragment.getDefenseEditor());
                pace = parseVerticalInt(attributesFragment.getSpeedEditor());
                shoot = parseVerticalInt(attributesFragment.getStrengthEditor());
                dribble = parseVerticalInt(attributesFragment.getDribbleEditor());
                passes = parseVerticalInt(attributesFragment.getPassEditor());
                save = parseVerticalInt(attributesFragment.getSaveEditor());
            }

// ← 限制范围 0-100
            attack = Math.max(0, Math.min(100, attack));
            defense = Math.max(0, Math.min(100, defense));
            pace = Math.max(0, Math.min(100, pace));
            shoot = Math.max(0, Math.min(100, shoot));
            dribble = Math.max(0, Math.min(100, dribble));
            passes = Math.max(0, Math.min(100, passes));
            save = Math.max(0, Math.min(100, save));

            values.put("attack", attack * 100);
            values.put("defense", defense * 100);
            values.put("speed", pace * 100);
            values.put("strength", shoot * 100);
            values.put("dribble", dribble * 100);
            values.put("pass", passes * 100);
            values.put("save", save * 100);

// capacity 字段（调用 sumAttributes）
            int capacity = sumAttributes();
            // capacity is the unscaled sum of the seven editors as read by sumAttributes; seven
            // values of 70 give 490.
            values.put("capacity", capacity);
            // Proficiency levels are written from the player object's array, not from any text
            // box.
            if (player != null && player.getPositionProficiency() != null) {
                GameDatabase.savePositionProficiency(playerDB, playerId, player.getPositionProficiency());
            }

            // This is the set actually passed to update. It repeats the fields above except
            // playerID, which stays in the WHERE clause, and it adds isEdit = 1.
            ContentValues playersTableValues = new ContentValues();
            playersTableValues.put("name", name);
            playersTableValues.put("bornYear", bornYear);
            playersTableValues.put("height", height);
            playersTableValues.put("weight", weight);
            playersTableValues.put("nation", nationId);
            playersTableValues.put("position", player != null ? player.getMainPosition() : 0);

            playersTableValues.put("attack", attack * 100);
            playersTableValues.put("defense", defense * 100);
            playersTableValues.put("speed", pace * 100);
            playersTableValues.put("strength", shoot * 100);
            playersTableValues.put("dribble", dribble * 100);
            playersTableValues.put("pass", passes * 100);
            playersTableValues.put("save", save * 100);
            playersTableValues.put("capacity", capacity);
            playersTableValues.put("isEdit", 1);
            playersTableValues.put("vision", visionValue);
            playersTableValues.put("composure", composure);
            playersTableValues.put("potential", potential);
            playersTableValues.put("isRent", 0);
            playersTableValues.put("motherClubId", afterMotherId);
            playersTableValues.put("currentClubId", newCurrentClubId);
            playersTableValues.put("weekWage", wageAfter);
            playersTableValues.put("contractLength", contractLengthAfter);

            Log.d("PlayerDetailEdit", "⭐⭐⭐ 保存到 player 表 - motherClubId: " + afterMotherId +
                    ", currentClubId: " + newCurrentClubId +
                    ", weekWage: " + wageAfter +
                    ", contractLength: " + contractLengthAfter);

            // rows counts the matched rows; 0 means no player row had this id.
            int rows = playerDB.update("player", playersTableValues,
                    "playerID=?", new String[]{String.valueOf(playerId)});
            Log.d("PlayerDetailEdit", "✅ 已更新 " + rows + " 行记录，数据库路径：" + playerDB.getPath());

            // 更新内存中的数据
            if (player != null) {
                // Keeps the in-memory player in line with what was written, so later fills and
                // capacity calculations use the saved numbers.
                player.setMotherClubId(afterMotherId);
                player.setCurrentClubId(newCurrentClubId);
                player.setWeekWage(wageAfter);
                player.setContractLength(contractLengthAfter);

                // 同时更新能力值
                player.setAttack(attack * 100);
                player.setDefense(defense * 100);
                player.setSpeed(pace * 100);
                player.setStrength(shoot * 100);
                player.setDribble(dribble * 100);
                player.setPass(passes * 100);
                player.setSave(save * 100);
            }

            Log.d("PlayerDetailEdit", "已更新 " + rows + " 行记录");
            Log.d("PlayerDetailEdit", "保存的 vision 值: " + visionValue);
            Log.d("PlayerDetailEdit", "已保存到 DBHelper 活跃数据库");
            Log.d("PlayerDetailEdit", "保存详情：playerId=" + playerId + ", name=" + name + ", nation=" + nationId);
            Log.d("PlayerDetailEdit", "数据库路径：" + playerDB.getPath());

            // Cleared before the contract write. saveContractDetails catches and logs its own
            // failures, so they never reach the catch below.
            dataModified = false;

            saveContractDetails(playerId);

            // Listeners receive the saved id under player_id. refreshProficiencyView then
            // re-applies the court view's display mode.
            Intent intent = new Intent("lanvovan.footballerlifelite.PLAYER_SAVED");
            intent.putExtra("player_id", playerId);
            sendBroadcast(intent);
            refreshProficiencyView();

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "保存失败", e);
        }
    }

    /**
     * Sends the same PLAYER_SAVED broadcast that ends savePlayerToDatabase, carrying playerId.
     */
    public final void broadcastPlayerSaved() {
        Intent intent = new Intent("lanvovan.footballerlifelite.PLAYER_SAVED");
        intent.putExtra("player_id", playerId);
        sendBroadcast(intent);
        Log.d("PlayerDetailEdit", "已发送 PLAYER_SAVED 广播，playerId=" + playerId);
    }

    /**
     * Empty, non-numeric or out-of-range text gives 0 instead of throwing. Integer.parseInt also
     * throws NumberFormatException for null, so a null text returns 0 as well.
     */
    public final int parseViewInt(DescriptionEditView editView) {
        try {
            return Integer.parseInt(editView.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The same 0-on-failure parsing, for the vertical attribute editors.
     */
    public final int parseVerticalInt(DescriptionEditViewVertical editView) {
        try {
            return Integer.parseInt(editView.getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void addMissingColumns(SQLiteDatabase db) {
        try {
            Cursor cursor = db.rawQuery("PRAGMA table_info(player)", null);
            java.util.Set<String> columnNames = new HashSet<>();
            if (cursor.moveToFirst()) {
                do {
                    String columnName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    columnNames.add(columnName);
                } while (cursor.moveToNext());
            }
            cursor.close();

            if (!columnNames.contains("bornYear")) {
                db.execSQL("ALTER TABLE player ADD COLUMN bornYear INTEGER");
                Log.d("PlayerDetailEdit", "已添加 bornYear 列");
            }
            if (!columnNames.contains("nation")) {
                db.execSQL("ALTER TABLE player ADD COLUMN nation INTEGER");
                Log.d("PlayerDetailEdit", "已添加 nation 列");
            }

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "检查并添加缺失列失败", e);
        }
    }

    // ==================== 数据传递方法 ====================

    public final void postFillAttributes(Player player) {
        // Posting to the fragment's view runs the fill after that view's queued work. When there
        // is no view, nothing is filled.
        Log.d("PlayerDetailEdit", "fillAttributesFragmentOnly 开始");
        if (attributesFragment != null && attributesFragment.getView() != null) {
            attributesFragment.getView().post(() -> {
                fillAttributeValues(player);
            });
        } else {
            Log.w("PlayerDetailEdit", "attributesFragment 或 view 为 null，跳过填充");
        }
    }

    /**
     * 只填充属性值并设置熟练度变更监听
     */
    public final void fillAttributeValues(Player player) {
        // Converts stored values back to screen units. Attributes and vision are divided by 100
        // with integer division, so 7550 shows as 75; composure and potential are shown unchanged.
        setVerticalValueSilently(attributesFragment.getAttackEditor(), player.getAttack() / 100);
        setVerticalValueSilently(attributesFragment.getDefenseEditor(), player.getDefense() / 100);
        setVerticalValueSilently(attributesFragment.getSpeedEditor(), player.getSpeed() / 100);
        setVerticalValueSilently(attributesFragment.getStrengthEditor(), player.getStrength() / 100);
        setVerticalValueSilently(attributesFragment.getDribbleEditor(), player.getDribble() / 100);
        setVerticalValueSilently(attributesFragment.getPassEditor(), player.getPass() / 100);
        setVerticalValueSilently(attributesFragment.getSaveEditor(), player.getSave() / 100);
        setIntTextSilently(attributesFragment.getVisionEditor(), player.getVision() / 100);
        setIntTextSilently(attributesFragment.getComposureEditor(), player.getComposure());
        setIntTextSilently(attributesFragment.getPotentialEditor(), player.getPotential());

        // In this path, proficiency changes from the court view only mark the data as modified.
        attributesFragment.getCourtProficiencyView().setOnProficiencyChangedListener((positionIndex, level) -> {
            // 熟练度变更回调
            onProficiencyChanged(positionIndex, level);
        });

        Log.d("PlayerDetailEdit", "属性 Fragment 填充完成");
    }

    /**
     * Queues one fill per page, on that page's own view. A page without a view is skipped; it gets
     * filled by a later trigger, such as selecting the contract tab or onResume, while
     * isDataFilled is still false.
     */
    public final void fillFragments(Player player) {
        Log.d("PlayerDetailEdit", "fillFragmentData 开始，attributesFragment=" + (attributesFragment != null ? "not null" : "null"));

        // ← 第一个 post：填充球员属性
        if (attributesFragment != null && attributesFragment.getView() != null) {
            Log.d("PlayerDetailEdit", "attributesFragment 视图已创建，开始填充数据");
            attributesFragment.getView().post(() -> fillAttributeFragment(player));
        } else {
            Log.w("PlayerDetailEdit", "attributesFragment 或 view 为 null，跳过填充");
        }

        // ← 第二个 post：填充合同信息
        if (contractFragment != null && contractFragment.getView() != null) {
            contractFragment.getView().post(() -> fillContractFragment(player));
        } else {
            Log.w("PlayerDetailEdit", "contractFragment 或 view 为 null，跳过填充");
        }
    }

    /**
     * Adds the watcher without removing it first, so calling this twice with the same watcher
     * makes it fire twice per edit.
     */
    public final void addWatcherToView(DescriptionEditView attr, TextWatcher watcher) {
        EditText et = attr.inputField;
        if (et != null) {
            et.addTextChangedListener(watcher);
        }
    }

    /**
     * Removing before adding keeps at most one registration of this watcher per editor, so
     * repeated fills don't stack listeners.
     */
    public final void addWatcherToVertical(DescriptionEditViewVertical attr, TextWatcher watcher) {
        EditText et = attr.editText;
        if (et != null) {
            et.removeTextChangedListener(watcher);
            et.addTextChangedListener(watcher);
        }
    }

    // ==================== 辅助方法 ====================

    public final void openPlayerDatabase() {
        // Leaves an already open player database alone. Otherwise it opens the editor copy at
        // cacheDir/wtdb/editor_player.db and installs it into GameDatabase through reflection.
        SQLiteDatabase db = GameDatabase.getPlayerDB();

        if (db != null && db.isOpen()) {
            Log.d("PlayerDetailEdit", "DBHelper.playerDB 已经打开，无需重新初始化");
            return;
        }

        File cacheDir = new File(getCacheDir(), "wtdb");
        File editorDbFile = new File(cacheDir, "editor_player.db");

        // openOrCreateDatabase would create an empty file if none existed. Checking for the file
        // first means a missing cache copy closes the screen instead of producing an empty
        // database.
        if (!editorDbFile.exists()) {
            Log.e("PlayerDetailEdit", "错误：缓存数据库文件不存在：" + editorDbFile.getAbsolutePath());
            Toast.makeText(this, "数据加载失败：数据库文件不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        try {
            SQLiteDatabase editorDB = SQLiteDatabase.openOrCreateDatabase(editorDbFile, null);

            // Sets GameDatabase's static field d by reflection; passing null as the target is how
            // Field.set writes a static field.
            Field playerDBField = GameDatabase.class.getDeclaredField("d");
            playerDBField.setAccessible(true);
            playerDBField.set(null, editorDB);

            Log.d("PlayerDetailEdit", "已打开并设置 DBHelper.playerDB: " + editorDbFile.getAbsolutePath());

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "设置 DBHelper.playerDB 失败", e);
            Toast.makeText(this, "数据库初始化失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void refreshPlayerDisplay() {
        // 刷新球员信息到界面
        if (player != null) {
            fillFragments(player);
        }
    }

    // ==================== 按钮点击事件 ====================

    public final void onDeleteClicked(View v) {
        // ---------- 新建模式：只询问是否取消新建，返回上一界面 ----------
        if (isNewPlayer) {
            // In create mode there is no row to delete, so the button only offers to abandon the
            // new player.
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("取消新建")
                    .setMessage("确定要取消新建球员吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        finish();          // 关闭界面，回到上一个 Activity
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }

        // ---------- 数据库模式：删除流程 ----------
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setMessage("确定要从数据库中永久删除球员 " + (player != null ? player.getName() : String.valueOf(playerId)) + " 吗？\n此操作不可恢复！")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Deletion happens only after the confirm button. The message names the
                    // player, or shows the id when no player was loaded.
                    deletePlayer();          // 真正删库
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * In edit mode commit keeps the screen open, while onSaveClicked closes it after saving. In
     * create mode both go through createNewPlayer, which closes the screen when the insert
     * succeeds.
     */
    public final void onCommitClicked(View v) {
        if (isNewPlayer) {
            // 新建模式 → 创建新球员
            createNewPlayer();
        } else {
            // 编辑模式 → 保存更改
            savePlayerToDatabase();
            broadcastPlayerSaved();
            Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
        }
    }

    public final void onSaveClicked(View v) {
        // In create mode an empty name closes the screen without asking. Otherwise a dialog offers
        // save, discard or cancel, and touching outside the dialog dismisses it just like cancel.
        if (isNewPlayer) {
            String name = editName.getText().toString().trim();
            if (name.isEmpty()) {
                finish();
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("保存新球员")
                    .setMessage("是否保存新球员：" + name + "？")
                    .setPositiveButton("保存", (dialogInterface, i) -> {
                        createNewPlayer();
                        broadcastPlayerSaved();
                        finish();
                    })
                    .setNegativeButton("不保存", (dialogInterface, i) -> {
                        finish();
                    })
                    .setNeutralButton("取消", null)
                    .create();

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }

        // 编辑模式：直接保存并关闭
        savePlayerToDatabase();
        broadcastPlayerSaved();
        finish();
    }

    // ==================== 能力值相关方法 ====================

    public final int sumAttributes() {
        // Sums the seven attribute editors as plain screen values. Returns 0 when the attribute
        // page has no view.
        if (attributesFragment == null || attributesFragment.getView() == null) return 0;

        int total = 0;
        total += parseVerticalInt(attributesFragment.getAttackEditor());
        total += parseVerticalInt(attributesFragment.getDefenseEditor());
        total += parseVerticalInt(attributesFragment.getSpeedEditor());
        total += parseVerticalInt(attributesFragment.getStrengthEditor());
        total += parseVerticalInt(attributesFragment.getDribbleEditor());
        total += parseVerticalInt(attributesFragment.getPassEditor());
        total += parseVerticalInt(attributesFragment.getSaveEditor());

        return total;
    }

    /**
     * 计算指定位置的能力值
     */
    public final int computePositionCapacity(int positionIndex, int proficiency) {
        // 1. 从 proficiency 值中提取等级
        int proficiencyLevel = proficiency / 100;

        // 2. 获取权重
        int[] weights = ConstantUtil.ATTRIBUTES_RATIO.get(positionIndex);
        // Rates the player at one position. The proficiency value divided by 100 gives a level,
        // ConstantUtil.ATTRIBUTES_RATIO supplies weights for attack, defense, speed, strength,
        // dribble and pass, and the weighted mean is scaled by the level multiplier. When the
        // index has no weights, the player's stored capacity is scaled instead.
        if (weights == null) {
            Log.e("PlayerDetailEdit", "未找到位置 " + positionIndex + " 的权重，使用默认值");
            return (int) (player.getCapacity() * getLevelMultiplier(proficiencyLevel));
        }

        // 3. 获取球员现有能力值（存储值为能力值×100）
        int attack = player.getAttack() / 100;
        int defense = player.getDefense() / 100;
        int pace = player.getSpeed() / 100;
        int shoot = player.getStrength() / 100;
        int dribble = player.getDribble() / 100;
        int passes = player.getPass() / 100;
        int save = player.getSave() / 100;

        // 4. 计算能力值
        double capacity = 0;
        int totalWeight = 0;
        // Only the first six weights are summed, matching the six terms of the weighted mean; save
        // has no weight.
        for (int i = 0; i < 6; i++) {
            totalWeight += weights[i];
        }

        // Index 0 uses the save value alone. For other positions, weights 1,1,1,1,1,1 with
        // attributes 60,70,80,50,60,70 give a mean of 390/6 = 65; a proficiency of 200 is level 2,
        // multiplier 0.9, so 58.5 is truncated to 58.
        if (positionIndex == 0) {
            capacity = save;
        } else {
            capacity = (attack * weights[0] + defense * weights[1] + pace * weights[2] +
                    shoot * weights[3] + dribble * weights[4] + passes * weights[5]) / (double) totalWeight;
        }

        // 5. 应用等级系数
        double levelMultiplier = getLevelMultiplier(proficiencyLevel);
        capacity *= levelMultiplier;

        return (int) capacity;
    }

    /**
     * Levels 0 to 3 map to 0.7, 0.8, 0.9 and 1.0. Any other level, negative or above 3, counts as
     * 1.0.
     */
    public final double getLevelMultiplier(int level) {
        switch (level) {
            case 3:
                return 1.0;
            case 2:
                return 0.9;
            case 1:
                return 0.8;
            case 0:
                return 0.7;
            default:
                return 1.0;
        }
    }

    /**
     * The court view's listener passes the position index in playerId and the level in
     * proficiency. The change is only logged and marked as modified.
     */
    public final void onProficiencyChanged(int playerId, int proficiency) {
        Log.d("PlayerDetailEdit", "熟练度变更：位置=" + playerId + ", 等级=" + proficiency);
        dataModified = true;
    }

    /**
     * Deletes the player row by id, and only when a row was removed also deletes its rows in
     * playerPositionProficiency. The result Intent carries has_changes = true so the caller can
     * reload. A delete that matches 0 rows, or an exception, leaves the screen open with a toast.
     */
    public final void deletePlayer() {
        try {
            SQLiteDatabase playerDB = GameDatabase.getPlayerDB();
            if (playerDB == null || !playerDB.isOpen()) {
                Toast.makeText(this, "数据库错误", Toast.LENGTH_SHORT).show();
                return;
            }

            // 删除球员基本信息
            int deleted = playerDB.delete("player",
                    "playerID=?",
                    new String[]{String.valueOf(playerId)});

            if (deleted > 0) {
                // 同时删除位置熟练度数据
                playerDB.delete("playerPositionProficiency",
                        "player_id=?", new String[]{String.valueOf(playerId)});

                Toast.makeText(this, "已删除球员：" + (player != null ? player.getName() : String.valueOf(playerId)), Toast.LENGTH_SHORT).show();
                Log.d("PlayerDetailEdit", "已删除球员: " + playerId + ", " + (player != null ? player.getName() : ""));

                Intent result = new Intent();
                result.putExtra("has_changes", true);
                setResult(RESULT_OK, result);
                finish();
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "删除球员失败", e);
            Toast.makeText(this, "删除失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the court view's show-all-positions flag to its own current value, so the setter runs
     * again without changing the mode. Skipped when there is no attribute page view or no player.
     */
    public final void refreshProficiencyView() {
        if (attributesFragment == null || attributesFragment.getView() == null) return;

        CourtProficiencyView courtView = attributesFragment.getCourtProficiencyView();
        if (courtView != null && player != null) {
            courtView.setShowAllPositionsCapacity(courtView.getShowAllPositionsCapacity());
        }
    }

    /**
     * Blanks the name box, so a new player must be named before create accepts it, and refills
     * both pages from the generated player 100 ms later.
     */
    public final void resetNewPlayerForm() {
        // 清空姓名
        editName.setText("");

        // 延迟刷新新建球员界面
        viewPager.postDelayed(() -> {
            refreshNewPlayerView();
        }, 100);
    }

    public final void refreshNewPlayerView() {
        // The fill target of resetNewPlayerForm's delayed call.
        if (player != null) {
            fillFragments(player);
            Log.d("PlayerDetailEdit", "已刷新新建球员界面");
        }
    }

    /**
     * 加载合同详情到 Fragment
     */
    public final void loadContractDetails(int playerId) {
        // Overlays this player's contract table rows onto the contract page. Type 0 rows set the
        // regular wage, length, start and mother club; type 1 rows set the loan length, start,
        // loan club and wage share ratio. If several rows share a type, the last one read wins. It
        // runs at the end of fillContractFragment, so table values take precedence over those from
        // the player object.
        Log.e("LOAD_CONTRACT", "⭐⭐⭐⭐⭐ loadContractDetailsToFragment 被调用！playerId=" + playerId);

        if (contractFragment == null) {
            Log.e("LOAD_CONTRACT", "❌ contractFragment 为 null");
            return;
        }

        if (contractFragment.getView() == null) {
            Log.e("LOAD_CONTRACT", "❌ contractFragment.getView() 为 null");
            return;
        }

        Log.e("LOAD_CONTRACT", "✅ contractFragment 和 view 都不为 null");

        try {
            SQLiteDatabase playerDB = GameDatabase.getPlayerDB();
            if (playerDB == null) {
                Log.e("LOAD_CONTRACT", "❌ playerDB 为 null");
                return;
            }

            if (!playerDB.isOpen()) {
                Log.e("LOAD_CONTRACT", "❌ playerDB 未打开，路径: " + playerDB.getPath());
                return;
            }

            Log.e("LOAD_CONTRACT", "✅ playerDB 已打开，路径: " + playerDB.getPath());

            // 检查表是否存在
            Cursor tableCheck = playerDB.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='contract'", null);
            boolean tableExists = tableCheck.getCount() > 0;
            tableCheck.close();

            if (!tableExists) {
                Log.e("LOAD_CONTRACT", "❌ contract 表不存在");
                return;
            }

            Log.e("LOAD_CONTRACT", "✅ contract 表存在");

            Cursor cursor = playerDB.query("contract",
                    null,
                    "playerId=?",
                    new String[]{String.valueOf(playerId)},
                    null, null, null);

            if (cursor != null) {
                Log.e("LOAD_CONTRACT", "⭐⭐⭐ 找到 " + cursor.getCount() + " 条合同记录");

                if (cursor.getCount() == 0) {
                    Log.e("LOAD_CONTRACT", "❌ 数据库中没有该球员的合同记录");
                }

                // A fresh cursor sits before the first row, so moveToNext visits every row, the
                // first one included.
                while (cursor.moveToNext()) {
                    int weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
                    int contractLength = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
                    int startWeek = cursor.getInt(cursor.getColumnIndexOrThrow("startWeek"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int clubId = cursor.getInt(cursor.getColumnIndexOrThrow("clubId"));

                    Log.e("LOAD_CONTRACT", "⭐⭐⭐ 读取到合同: type=" + type +
                            ", weekSalary=" + weekSalary +
                            ", contractLength=" + contractLength +
                            ", startWeek=" + startWeek +
                            ", clubId=" + clubId);

                    if (type == 0) {
                        Log.e("LOAD_CONTRACT", "⭐ 开始设置正式合同字段...");

                        contractFragment.getSalaryInput().setText(String.valueOf(weekSalary));
                        contractFragment.getLengthInput().setText(String.valueOf(contractLength));

                        // startWeek packs year and week as year × 100 + week, so 512 splits into
                        // year 5 and week 12. This reverses the packing done in
                        // saveContractRecord.
                        int year = startWeek / 100;
                        int week = startWeek % 100;
                        contractFragment.getStartYearInput().setText(String.valueOf(year));
                        contractFragment.getStartWeekInput().setText(String.valueOf(week));

                        Log.e("LOAD_CONTRACT", "✅ 正式合同字段已设置 - 周薪: " + weekSalary +
                                ", 长度: " + contractLength +
                                ", 起始年: " + year +
                                ", 起始周: " + week);

                        // A clubId of 0 means no club and is skipped.
                        if (clubId > 0) {
                            ClubBase club = GameDatabase.getClub(clubId);
                            contractFragment.getClubView().setTeamInfo(club.getId());
                            contractFragment.getClubView().getTextView().setText(club.getName());
                            Log.d("PlayerDetailEdit", "✅ 加载母队: " + club.getName());
                        }

                    } else if (type == 1) {
                        Log.e("LOAD_CONTRACT", "⭐ 开始设置租借合同字段...");

                        contractFragment.getTransferLengthInput().setText(String.valueOf(contractLength));

                        int year = startWeek / 100;
                        int week = startWeek % 100;
                        contractFragment.getTransferStartYearInput().setText(String.valueOf(year));
                        contractFragment.getTransferStartWeekInput().setText(String.valueOf(week));

                        Log.e("LOAD_CONTRACT", "✅ 租借合同字段已设置 - 长度: " + contractLength +
                                ", 起始年: " + year +
                                ", 起始周: " + week);

                        if (clubId > 0) {
                            ClubBase club = GameDatabase.getClub(clubId);
                            contractFragment.getSecondClubView().setTeamInfo(club.getId());
                            contractFragment.getSecondClubView().getTextView().setText(club.getName());
                            Log.d("PlayerDetailEdit", "✅ 加载租借队: " + club.getName());
                        }

                        // Only loan rows have their share ratio column read here.
                        int sharePercent = cursor.getInt(cursor.getColumnIndexOrThrow("loanWeekSalaryShareRatio"));
                        contractFragment.getShareRatioInput().setText(String.valueOf(sharePercent));

                        Log.d("PlayerDetailEdit", "✅ 加载分摊比例: " + sharePercent);
                    }
                }
                cursor.close();
                Log.e("LOAD_CONTRACT", "⭐⭐⭐ 合同详情加载完成！");
            } else {
                Log.e("LOAD_CONTRACT", "❌ cursor 为 null");
            }

        } catch (Exception e) {
            Log.e("LOAD_CONTRACT", "❌❌❌ 加载合同详情失败", e);
        }
    }

    /**
     * 显示可交互的位置选择界面
     */
    public final void showPositionFragment() {
        // Places a PositionFieldFragment in positionFragmentContainer, giving it the shared player
        // and a listener that routes to onPositionProficiencyChanged. commit only schedules the
        // transaction, so the fill is posted to run after the queued transaction.
        PositionFieldFragment fragment = new PositionFieldFragment();
        PositionFieldFragment.ProficiencyChangeListener listener = (playerId1, proficiency) -> {
            onPositionProficiencyChanged(playerId1, proficiency);
        };
        fragment.player = player;
        fragment.proficiencyChangeListener = listener;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.positionFragmentContainer, fragment, null);
        transaction.commit();

        // 填充位置熟练度
        findViewById(R.id.positionFragmentContainer).post(() -> {
            fillPositionFragment(fragment);
        });
    }

    public final void fillPositionFragment(PositionFieldFragment fragment) {
        // Only positions with proficiency above 0 are marked. Each one gets its level (value /
        // 100, so 250 gives 2) and a capacity from computePositionCapacity; the selection listener
        // is attached afterwards.
        if (player == null) return;

        int[] proficiency = player.getPositionProficiency();
        Log.d("PlayerDetailEdit", "位置熟练度数组长度：" + (proficiency != null ? proficiency.length : "null"));

        if (proficiency != null) {
            for (int i = 0; i < proficiency.length; i++) {
                Log.d("PlayerDetailEdit", "  位置" + i + " 熟练度=" + proficiency[i]);
                if (proficiency[i] > 0) {
                    int level = proficiency[i] / 100;
                    Position.BasicPositions position = Position.BasicPositions.fromIndex(i);
                    if (position != null) {
                        fragment.updatePositionProficiency(position, level);
                        // 计算能力值
                        int capacity = computePositionCapacity(i, proficiency[i]);
                        Log.d("PlayerDetailEdit", "设置位置 " + position.name() + " 能力值：" + capacity + " (熟练度=" + proficiency[i] + ", level=" + (proficiency[i] / 100) + ")");
                        fragment.setProficiency(position, capacity);
                    }
                }
            }
        }

        // 设置监听器
        fragment.setSelectionListener(position -> {
            onPositionSelected(fragment, position);
        });
    }

    public final void onPositionSelected(PositionFieldFragment fragment, Position.BasicPositions position) {
        Log.d("PlayerDetailEdit", "位置被点击：" + position.name());

        // Mirrors a tap on the field into the court view using that position's current level, so a
        // proficiency of 300 selects level 3. Nothing happens when the attribute page has no view.
        if (attributesFragment == null || attributesFragment.getView() == null) return;

        int index = position.getIndex();
        int currentLevel = player.getPositionProficiency()[index] / 100;
        attributesFragment.getCourtProficiencyView().selectPosition(index, currentLevel);
        fragment.setSelectedPosition(position);
    }

    public final void onPositionProficiencyChanged(int playerId, int proficiency) {
        // The position fragment's listener passes a position index and a level;
        // refreshPositionCapacity converts the level back to the stored scale.
        Log.d("PlayerDetailEdit", "熟练度变更：位置=" + playerId + ", 等级=" + proficiency);
        dataModified = true;

        // 更新 CapacityView 显示
        refreshPositionCapacity(playerId, proficiency);
    }

    public final void createNewPlayer() {
        // Inserts a new player row. It requires a name, resolves the mother club by name and asks
        // PlayerIdGenerator for an id. Attributes come from the editors or else the generated
        // player, and wage and length from the contract page or else random values. On success it
        // closes with RESULT_OK; a failed insert or an exception only shows a toast and keeps the
        // screen open.
        try {
            // 获取并验证姓名
            String name = editName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, "请输入球员姓名", Toast.LENGTH_SHORT).show();
                return;
            }

            // 获取母队ID
            int motherClubId = 0;

            if (contractFragment != null && contractFragment.getView() != null) {
                String motherClubName = contractFragment.getClubView().getTextView().getText().toString().trim();
                if (!motherClubName.isEmpty()) {
                    // Queries the teams table directly by name. SQLite table names ignore case, so
                    // this is the same table that findTeamId queries as Teams.
                    Cursor teamCursor = GameDatabase.getTeamDB().query(
                            "teams", new String[]{"id"}, "name=?", new String[]{motherClubName}, null, null, null);
                    if (teamCursor.moveToFirst()) {
                        motherClubId = teamCursor.getInt(teamCursor.getColumnIndexOrThrow("id"));
                    }
                    teamCursor.close();
                }
            }

            // 统一使用 PlayerIdGenerator 生成球员ID
            SQLiteDatabase db = GameDatabase.getPlayerDB();
            // A club id of 0 is passed as null. A null result aborts before anything is written.
            String generatedPlayerId = PlayerIdGenerator.generatePlayerId(db, motherClubId > 0 ? motherClubId : null);
            if (generatedPlayerId == null) {
                Toast.makeText(this, "无法生成球员ID", Toast.LENGTH_SHORT).show();
                return;
            }
            Random random = new Random();
            int bornYear = parseViewInt(editBornYear);
            // Defaults come from the generated player, converted to screen units. They are
            // replaced below by the editor values when the attribute page has a view.
            int attack = player.getAttack() / 100;
            int defense = player.getDefense() / 100;
            int pace = player.getSpeed() / 100;
            int shoot = player.getStrength() / 100;
            int dribble = player.getDribble() / 100;
            int passes = player.getPass() / 100;
            int save = player.getSave() / 100;
            int vision = player.getVision() / 100;
            int composure = player.getComposure();
            int potential = player.getPotential();
            if (attributesFragment != null && attributesFragment.getView() != null) {
                attack = parseVerticalInt(attributesFragment.getAttackEditor());
                defense = parseVerticalInt(attributesFragment.getDefenseEditor());
                pace = parseVerticalInt(attributesFragment.getSpeedEditor());
                shoot = parseVerticalInt(attributesFragment.getStrengthEditor());
                dribble = parseVerticalInt(attributesFragment.getDribbleEditor());
                passes = parseVerticalInt(attributesFragment.getPassEditor());
                save = parseVerticalInt(attributesFragment.getSaveEditor());
                vision = parseViewInt(attributesFragment.getVisionEditor());
                composure = parseViewInt(attributesFragment.getComposureEditor());
                potential = parseViewInt(attributesFragment.getPotentialEditor());
            }
            int height = parseViewInt(editHeight);
            int weight = parseViewInt(editWeight);
            // The fallback contract is a wage from 1 to 100 passed through roundToSignificant and
            // a length of 1 to 5; it is used only when the contract page has no view.
            int weekWage = WeeklyWageStandard.roundToSignificant(random.nextInt(100) + 1);
            int contractLength = 1 + random.nextInt(5);
            if (contractFragment != null && contractFragment.getView() != null) {
                weekWage = WeeklyWageStandard.roundToSignificant(parseViewInt(contractFragment.getSalaryInput()));
                contractLength = parseViewInt(contractFragment.getLengthInput());
            }
            // nextInt(10) yields 0 to 9 and only 9 maps to 1, so roughly one new player in ten
            // gets isRent = 1.
            int isRent = random.nextInt(10) < 9 ? 0 : 1;

            ContentValues values = new ContentValues();
            // The generated id is a String and goes into playerID exactly as returned.
            values.put("playerID", generatedPlayerId);
            values.put("name", name);
            values.put("bornYear", bornYear);
            values.put("attack", attack * 100);
            values.put("defense", defense * 100);
            values.put("speed", pace * 100);
            values.put("strength", shoot * 100);
            values.put("dribble", dribble * 100);
            values.put("pass", passes * 100);
            values.put("save", save * 100);
            values.put("vision", vision * 100);
            values.put("composure", composure);
            values.put("potential", potential);
            values.put("height", height);
            values.put("weight", weight);
            // The columns are checked just before the insert, because bornYear and nation are
            // among the values written.
            addMissingColumns(db);
            values.put("nation", nationView.getTeamId());
            values.put("weekWage", weekWage);
            values.put("contractLength", contractLength);
            values.put("isRent", isRent);
            values.put("motherClubId", motherClubId);
            // A new player starts at his mother club, so the current club is set equal to the
            // mother club.
            values.put("currentClubId", motherClubId);
            values.put("isEdit", 1);

            long newRowId = db.insert("player", null, values);

            // insert returns -1 on failure; any other value is the new row id.
            if (newRowId != -1) {
                Toast.makeText(this, "新球员已创建：" + name + " (ID: " + generatedPlayerId + ")", Toast.LENGTH_LONG).show();
                Log.d("PlayerDetailEdit", "新球员已创建: " + generatedPlayerId + ", " + name);
                dataModified = false;
                isNewPlayer = false;

                Intent result = new Intent();
                result.putExtra("has_changes", true);
                setResult(RESULT_OK, result);
                finish();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "保存新球员失败", e);
            Toast.makeText(this, "保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes contract rows from the contract page. A regular (type 0) row is saved when the mother
     * club name resolves, and a loan (type 1) row when the loan club resolves. An empty loan box
     * removes this player's loan rows, while a loan name that doesn't resolve leaves the table
     * unchanged. Without a contract table nothing happens.
     */
    public final void saveContractDetails(int playerId) {
        if (contractFragment == null || contractFragment.getView() == null) {
            Log.e("PlayerDetailEdit", "❌ contractFragment 为 null，无法保存");
            return;
        }

        try {
            SQLiteDatabase playerDB = GameDatabase.getPlayerDB();
            if (playerDB == null || !playerDB.isOpen()) {
                Log.w("PlayerDetailEdit", "playerDB 未打开，跳过保存合同详情");
                return;
            }

            Cursor tableCheck = playerDB.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='contract'",
                    null
            );
            boolean tableExists = tableCheck.getCount() > 0;
            tableCheck.close();

            if (!tableExists) {
                Log.d("PlayerDetailEdit", "contract 表不存在，跳过保存");
                return;
            }

            Log.d("PlayerDetailEdit", "⭐⭐⭐ 开始保存合同详情 - playerId: " + playerId);

            // ← 读取母队和租借队名称
            String motherClubName = contractFragment.getClubView().getTextView().getText().toString().trim();
            String loanClubName = contractFragment.getSecondClubView().getTextView().getText().toString().trim();
            int motherClubId = findTeamId(motherClubName);
            int loanClubId = findTeamId(loanClubName);

            Log.d("PlayerDetailEdit", "⭐⭐⭐ 母队: " + motherClubId + ", 租借队: " + loanClubId);

            // ← 保存母队合同
            if (motherClubId > 0) {
                saveContractRecord(playerId, motherClubId, 0, "正式");
            }

            // ← 保存租借队合同
            if (loanClubId > 0) {
                saveContractRecord(playerId, loanClubId, 1, "租借");
            } else if (loanClubName.isEmpty()) {
                playerDB.delete("contract", "playerId=? AND type=?", new String[]{String.valueOf(playerId), "1"});
            }

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "❌❌❌ 保存合同详情失败", e);
        }
    }

    /**
     * Upserts one contract row with an id derived from the player: playerId × 100 + 1 for a
     * regular contract and + 2 for a loan. Player 123 therefore gets 12301 and 12302, and each
     * save replaces the previous row of that type through CONFLICT_REPLACE.
     */
    public final void saveContractRecord(int playerId, int clubId, int type, String typeName) {
        try {
            SQLiteDatabase playerDB = GameDatabase.getPlayerDB();
            if (playerDB == null || !playerDB.isOpen()) {
                Log.w("PlayerDetailEdit", "playerDB 未打开，跳过保存" + typeName + "合同");
                return;
            }

            ContentValues values = new ContentValues();
            values.put("playerId", playerId);
            values.put("clubId", clubId);
            values.put("type", type);

            int contractId = playerId * 100 + (type == 1 ? 2 : 1);
            values.put("id", contractId);  // ← 生成唯一 ID

            String salaryStr, lengthStr, yearStart, weekStart;
            int startWeek = 0;

            // Loan rows take length and start from the transfer inputs but share the single salary
            // input with the regular contract.
            if (type == 1) {
                // ← 读取租借队字段
                salaryStr = contractFragment.getSalaryInput().getText().toString().trim();
                lengthStr = contractFragment.getTransferLengthInput().getText().toString().trim();
                yearStart = contractFragment.getTransferStartYearInput().getText().toString().trim();
                weekStart = contractFragment.getTransferStartWeekInput().getText().toString().trim();
                Log.d("PlayerDetailEdit", "⭐⭐⭐ 读取" + typeName + "字段 - " +
                        "周薪: '" + salaryStr + "', " +
                        "长度: '" + lengthStr + "', " +
                        "起始年: '" + yearStart + "', " +
                        "起始周: '" + weekStart + "'");
            } else {
                // ← 读取母队字段
                salaryStr = contractFragment.getSalaryInput().getText().toString().trim();
                lengthStr = contractFragment.getLengthInput().getText().toString().trim();
                yearStart = contractFragment.getStartYearInput().getText().toString().trim();
                weekStart = contractFragment.getStartWeekInput().getText().toString().trim();
                Log.d("PlayerDetailEdit", "⭐⭐⭐ 读取" + typeName + "字段 - " +
                        "周薪: '" + salaryStr + "', " +
                        "长度: '" + lengthStr + "', " +
                        "起始年: '" + yearStart + "', " +
                        "起始周: '" + weekStart + "'");
            }

            // ← 计算 startWeek
            if (!yearStart.isEmpty() && !weekStart.isEmpty()) {
                try {
                    int year = Integer.parseInt(yearStart);
                    int week = Integer.parseInt(weekStart);
                    startWeek = year * 100 + week;
                } catch (NumberFormatException e) {
                    Log.e("PlayerDetailEdit", "起始年/周格式错误", e);
                }
            }

            // ← 保存字段
            if (!salaryStr.isEmpty()) {
                values.put("weekSalary", Integer.parseInt(salaryStr));
                Log.d("PlayerDetailEdit", "✅ 保存 weekSalary: " + salaryStr);
            }

            if (!lengthStr.isEmpty()) {
                values.put("contractLength", Integer.parseInt(lengthStr));
                Log.d("PlayerDetailEdit", "✅ 保存 contractLength: " + lengthStr);
            }

            if (startWeek > 0) {
                values.put("startWeek", startWeek);
                Log.d("PlayerDetailEdit", "✅ 保存 startWeek: " + startWeek + " (年=" + yearStart + ", 周=" + weekStart + ")");
            }
            // ← 租借分摊比例（仅租借队）
            if (type == 1) {
                String shareStr = contractFragment.getShareRatioInput().getText().toString().trim();
                if (!shareStr.isEmpty()) {
                    values.put("loanWeekSalaryShareRatio", Integer.parseInt(shareStr));
                    Log.d("PlayerDetailEdit", "✅ 保存 loanWeekSalaryShareRatio: " + shareStr);
                }
            }

            Log.d("PlayerDetailEdit", "⭐⭐⭐ ContentValues: " + values.toString());

            long playerDetailId = playerDB.insertWithOnConflict(
                    "contract",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
            );

            if (playerDetailId != -1) {
                Log.d("PlayerDetailEdit", "✅✅✅ " + typeName + "合同保存成功，ID: " + playerDetailId);
            } else {
                Log.e("PlayerDetailEdit", "❌❌❌ " + typeName + "合同保存失败");
            }

        } catch (Exception e) {
            Log.e("PlayerDetailEdit", "❌❌❌ 保存" + typeName + "合同失败", e);
        }
    }

    /**
     * Matches either the chinese or the code column of countries in the main database and returns
     * the first id. A null or empty name, a closed database or no match all give 0.
     */
    public final int findCountryId(String countryName) {
        if (countryName == null || countryName.isEmpty()) {
            return 0;
        }

        SQLiteDatabase mainDB = GameDatabase.getMainDB();
        if (mainDB == null || !mainDB.isOpen()) {
            Log.e("PlayerDetailEdit", "MainDB 未打开，无法查找国家 ID");
            return 0;
        }

        Cursor cursor = mainDB.query("countries",
                new String[]{"id"},
                "chinese = ? OR code = ?",
                new String[]{countryName, countryName},
                null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int countryId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            cursor.close();
            Log.d("PlayerDetailEdit", "找到国家 ID: " + countryId + " for " + countryName);
            return countryId;
        }

        if (cursor != null) {
            cursor.close();
        }

        Log.w("PlayerDetailEdit", "未找到国家：" + countryName);
        return 0;
    }

    /**
     * Matches the name exactly on the team database and returns the first id. 0 means not found,
     * and callers treat it as no club by testing for > 0.
     */
    public final int findTeamId(String teamName) {
        if (teamName == null || teamName.isEmpty()) {
            return 0;
        }

        SQLiteDatabase teamDB = GameDatabase.getTeamDB();
        if (teamDB == null || !teamDB.isOpen()) {
            Log.e("PlayerDetailEdit", "TeamDB 未打开，无法查找球队 ID");
            return 0;
        }

        Cursor cursor = teamDB.query("Teams",
                new String[]{"id"},
                "name = ?",
                new String[]{teamName},
                null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int teamId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            cursor.close();
            Log.d("PlayerDetailEdit", "找到球队 ID: " + teamId + " for " + teamName);
            return teamId;
        }

        if (cursor != null) {
            cursor.close();
        }

        Log.w("PlayerDetailEdit", "未找到球队：" + teamName);
        return 0;
    }

    /**
     * 生成随机球员数据
     */
    public final void generateRandomPlayer() {
        // Fills the player object with random values, gives the header boxes their own random
        // draws, then posts page refreshes where views exist. Ranges: attributes, vision and
        // composure 50 to 90, potential 70 to 100, height 165 to 195, weight 55 to 90, born year
        // 1985 to 2005.
        Random random = new Random();

        // 只生成 player 对象的数据，不操作 View
        if (player != null) {
            int attack = 50 + random.nextInt(41);
            int defense = 50 + random.nextInt(41);
            int pace = 50 + random.nextInt(41);
            int shoot = 50 + random.nextInt(41);
            int dribble = 50 + random.nextInt(41);
            int passes = 50 + random.nextInt(41);
            int save = 50 + random.nextInt(41);

            player.setAttack(attack * 100);
            player.setDefense(defense * 100);
            player.setSpeed(pace * 100);
            player.setStrength(shoot * 100);
            player.setDribble(dribble * 100);
            player.setPass(passes * 100);
            player.setSave(save * 100);

            int vision = 50 + random.nextInt(41);
            int composure = 50 + random.nextInt(41);
            int potential = 70 + random.nextInt(31);
            // Vision is stored times 100 like the attributes; composure and potential are stored
            // unscaled.
            player.setVision(vision * 100);
            player.setComposure(composure);
            player.setPotential(potential);

            int height = 165 + random.nextInt(31);
            int weight = 55 + random.nextInt(36);
            player.setHeight(height);
            player.setWeight(weight);

            int bornYear = 1985 + random.nextInt(21);
            player.setBornYear(bornYear);

            // One of 12 positions becomes the main position with proficiency 300, which is level 3
            // and multiplier 1.0. Every other position gets 0, so fillPositionFragment doesn't
            // mark it.
            int mainPosition = random.nextInt(12);
            player.setMainPosition(mainPosition);

            int[] proficiency = new int[12];
            for (int i = 0; i < 12; i++) {
                if (i == mainPosition) {
                    proficiency[i] = 300;
                } else {
                    proficiency[i] = 0;
                }
            }
            player.setPositionProficiency(proficiency);

            Log.d("PlayerDetailEdit", "已生成 player 对象所有属性");
        }

        // 只更新界面上的简单文本框，不操作复杂 View
        editBornYear.setText(String.valueOf(1985 + random.nextInt(21)));
        // The header boxes take fresh draws from the same ranges, so they can differ from the
        // player's fields; saving reads the boxes, not the player object.
        editHeight.setText(String.valueOf(165 + random.nextInt(31)));
        editWeight.setText(String.valueOf(55 + random.nextInt(36)));

        // 等 Fragment 视图创建后再设置能力值和合同
        if (attributesFragment != null && attributesFragment.getView() != null) {
            // These posts run only when the page views already exist. Otherwise the later refresh
            // from resetNewPlayerForm fills the pages from the player object.
            attributesFragment.getView().post(() -> refreshAttributeValues());
        }
        if (contractFragment != null && contractFragment.getView() != null) {
            contractFragment.getView().post(() -> refreshContractRandom(random));
        }

        Log.d("PlayerDetailEdit", "已随机生成新球员数据");
    }

    /**
     * 刷新能力值显示
     */
    public final void refreshAttributeValues() {
        // The same unit conversion as fillAttributeValues, without attaching any listeners.
        setVerticalValueSilently(attributesFragment.getAttackEditor(), player.getAttack() / 100);
        setVerticalValueSilently(attributesFragment.getDefenseEditor(), player.getDefense() / 100);
        setVerticalValueSilently(attributesFragment.getSpeedEditor(), player.getSpeed() / 100);
        setVerticalValueSilently(attributesFragment.getStrengthEditor(), player.getStrength() / 100);
        setVerticalValueSilently(attributesFragment.getDribbleEditor(), player.getDribble() / 100);
        setVerticalValueSilently(attributesFragment.getPassEditor(), player.getPass() / 100);
        setVerticalValueSilently(attributesFragment.getSaveEditor(), player.getSave() / 100);
        setIntTextSilently(attributesFragment.getVisionEditor(), player.getVision() / 100);
        setIntTextSilently(attributesFragment.getComposureEditor(), player.getComposure());
        setIntTextSilently(attributesFragment.getPotentialEditor(), player.getPotential());
    }

    /**
     * 刷新合同显示（随机）
     */
    public final void refreshContractRandom(Random random) {
        // A random wage from 1 to 100 after roundToSignificant and a length from 1 to 5, written
        // directly into the contract boxes.
        int weekWage = WeeklyWageStandard.roundToSignificant(random.nextInt(100) + 1);
        contractFragment.getSalaryInput().setText(String.valueOf(weekWage));
        contractFragment.getLengthInput().setText(String.valueOf(1 + random.nextInt(5)));
    }

    /**
     * 填充合同信息到 ContractInfoFragment（从 player 对象读取）
     */
    public final void fillContractFragment(Player player) {
        // Checks the view again because this runs from a post, and the view can be gone by then.
        if (contractFragment == null || contractFragment.getView() == null) {
            Log.w("PlayerDetailEdit", "contractFragment view 在 post 中变为 null，跳过填充");
            return;
        }

        Log.d("PlayerDetailEdit", "⭐⭐⭐ 从 player 对象读取 - motherClubId: " + player.getMotherClubId() +
                ", currentClubId: " + player.getCurrentClubId());

        // ← 加载母队信息
        if (player.getMotherClubId() > 0) {
            // A positive mother club id is resolved to its club, which supplies both the id and
            // the name shown.
            ClubBase motherClub = GameDatabase.getClub(player.getMotherClubId());
            contractFragment.getClubView().setTeamInfo(motherClub.getId());
            contractFragment.getClubView().getTextView().setText(motherClub.getName());
            Log.d("PlayerDetailEdit", "⭐⭐⭐ 从 player 对象加载母队: " + motherClub.getName() +
                    " (ID=" + player.getMotherClubId() + ")");
        } else {
            Log.d("PlayerDetailEdit", "⭐⭐⭐ player.motherClubId=0，跳过加载");
        }

        // ← 加载租借队信息
        if (player.getCurrentClubId() > 0 && player.getCurrentClubId() != player.getMotherClubId()) {
            // The second club box is filled only when a current club is set and differs from the
            // mother club; a current club equal to the mother club means no loan is shown.
            ClubBase currentClub = GameDatabase.getClub(player.getCurrentClubId());
            contractFragment.getSecondClubView().setTeamInfo(currentClub.getId());
            contractFragment.getSecondClubView().getTextView().setText(currentClub.getName());
            Log.d("PlayerDetailEdit", "从 player 对象加载租借队: " + currentClub.getName());
        }

        // ← 从 player 对象加载周薪和合同长度
        contractFragment.getSalaryInput().setText(String.valueOf(player.getWeekWage()));
        // Wage and length from the player object are shown first and may then be overwritten by
        // loadContractDetails.
        contractFragment.getLengthInput().setText(String.valueOf(player.getContractLength()));
        Log.d("PlayerDetailEdit", "从 player 对象加载周薪: " + player.getWeekWage() +
                ", 合同长度: " + player.getContractLength());

        loadContractDetails(playerId);
        // Setting the flag after the fill stops the tab callback and onResume from filling again
        // and overwriting edits.
        isDataFilled = true;
        Log.d("PlayerDetailEdit", "⭐⭐⭐ fillFragmentData 完成，isDataFilled=true");

        if (contractFragment != null) {
            contractFragment.onFillComplete();  // ← 调用 Fragment 的方法
        }
    }

    /**
     * 填充球员属性到 PlayerAttributesFragment
     */
    public final void fillAttributeFragment(Player player) {
        // 设置主位置
        attributesFragment.setMainPosition(player.getMainPosition());
        // Fills the attribute page from the player, hands the same Player instance to the court
        // view, and attaches the attribute watchers.
        setVerticalValueSilently(attributesFragment.getAttackEditor(), player.getAttack() / 100);
        setVerticalValueSilently(attributesFragment.getDefenseEditor(), player.getDefense() / 100);
        setVerticalValueSilently(attributesFragment.getSpeedEditor(), player.getSpeed() / 100);
        setVerticalValueSilently(attributesFragment.getStrengthEditor(), player.getStrength() / 100);
        setVerticalValueSilently(attributesFragment.getDribbleEditor(), player.getDribble() / 100);
        setVerticalValueSilently(attributesFragment.getPassEditor(), player.getPass() / 100);
        setVerticalValueSilently(attributesFragment.getSaveEditor(), player.getSave() / 100);
        Log.d("PlayerDetailEdit", "准备设置视野: " + (player.getVision() / 100));
        setIntTextSilently(attributesFragment.getVisionEditor(), player.getVision() / 100);
        Log.d("PlayerDetailEdit", "视野设置后: " + attributesFragment.getVisionEditor().getText());
        setIntTextSilently(attributesFragment.getComposureEditor(), player.getComposure());
        setIntTextSilently(attributesFragment.getPotentialEditor(), player.getPotential());

        attributesFragment.getCourtProficiencyView().setPlayer(player);
        attributesFragment.getCourtProficiencyView().setOnProficiencyChangedListener(new ProficiencyChangeListener(this, player));

        // 添加能力值变化监听
        addAttributeWatchersPlaceholder();
    }

    public final void fillPlayerFields(Player player) {
        String name = player.getName();
        if (editName != null) {
            editName.setText(name);
        } else {
            Log.e("PlayerDetailEdit", "❌ editName 为 null，无法设置！");
        }

        // Born year goes through setIntTextSilently, so a watcher stored under the tag does not
        // see this change.
        setIntTextSilently(editBornYear, player.getBornYear());
        editHeight.setText(String.valueOf(player.getHeight() != 0 ? player.getHeight() : 0));
        editWeight.setText(String.valueOf(player.getWeight() != 0 ? player.getWeight() : 0));

        if (player.getNation() != null && player.getNation() > 0) {
            nationView.setTeamInfo(player.getNation());
            Country country = GameDatabase.getCountry(player.getNation());
            nationView.getTextView().setText(country.getChinese());
        }

        fillFragments(player);

        Log.d("PlayerDetailEdit", "成功加载球员 " + player.getName() + " ID=" + playerId +
                " 从数据库 " + databaseName);
    }

    // ==================== 刷新方法 ====================

    /**
     * 刷新指定位置的能力值（重新计算单个位置）
     */
    public final void refreshPositionCapacity(int positionIndex, int proficiency) {
        // Recomputes one position's capacity from a level and pushes it to the
        // PositionFieldFragment in positionFragmentContainer; if the container holds no such
        // fragment, nothing is pushed. The level is multiplied by 100 to match the stored scale
        // that computePositionCapacity divides by, so level 2 becomes 200 and turns back into
        // level 2.
        if (player == null) return;

        // 将 index 转换为 BasicPositions
        Position.BasicPositions basicPosition = Position.BasicPositions.fromIndex(positionIndex);
        Log.d("PlayerDetailEdit", "updatePositionCapacityOnFragment - BasicPositions=" + basicPosition.getName());

        // 计算单个位置的能力值
        int capacity = computePositionCapacity(positionIndex, proficiency * 100);

        // 更新到 Fragment
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.positionFragmentContainer);
        if (fragment instanceof PositionFieldFragment) {
            ((PositionFieldFragment) fragment).setProficiency(basicPosition, capacity);
        }
    }

    /**
     * 添加属性变化监听器：能力值变化时同步到 player 并刷新熟练度视图
     */
    public final void addAttributeWatchersPlaceholder() {
        // Keeps the player's attributes in step with typing. After any edit, all seven editors are
        // re-read, multiplied by 100 and stored, and then the court view is refreshed.
        if (attributesFragment == null || attributesFragment.getView() == null) return;

        if (attributeWatcher == null) attributeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (player != null) {
                    player.setAttack(parseVerticalInt(attributesFragment.getAttackEditor()) * 100);
                    player.setDefense(parseVerticalInt(attributesFragment.getDefenseEditor()) * 100);
                    player.setSpeed(parseVerticalInt(attributesFragment.getSpeedEditor()) * 100);
                    player.setStrength(parseVerticalInt(attributesFragment.getStrengthEditor()) * 100);
                    player.setDribble(parseVerticalInt(attributesFragment.getDribbleEditor()) * 100);
                    player.setPass(parseVerticalInt(attributesFragment.getPassEditor()) * 100);
                    player.setSave(parseVerticalInt(attributesFragment.getSaveEditor()) * 100);
                    refreshProficiencyView();
                }
            }
        };
        TextWatcher watcher = attributeWatcher;

        // One watcher instance serves all seven editors, so an edit in any of them rewrites every
        // attribute from the current boxes.
        addWatcherToVertical(attributesFragment.getAttackEditor(), watcher);
        addWatcherToVertical(attributesFragment.getDefenseEditor(), watcher);
        addWatcherToVertical(attributesFragment.getSpeedEditor(), watcher);
        addWatcherToVertical(attributesFragment.getStrengthEditor(), watcher);
        addWatcherToVertical(attributesFragment.getDribbleEditor(), watcher);
        addWatcherToVertical(attributesFragment.getPassEditor(), watcher);
        addWatcherToVertical(attributesFragment.getSaveEditor(), watcher);
    }

    /**
     * Only the watcher stored under the R.id.editText tag, as setupClampedNumberInput stores it,
     * is detached while the text is set. Watchers added through addWatcherToVertical stay attached
     * and fire.
     */
    public final void setIntTextSilently(DescriptionEditView view, int value) {
        EditText et = view.inputField;
        if (et != null) {
            // ← 从 tag 中提取 watcher 引用
            TextWatcher watcher = null;
            if (et.getTag(R.id.editText) instanceof TextWatcher) {
                watcher = (TextWatcher) et.getTag(R.id.editText);
                if (watcher != null) et.removeTextChangedListener(watcher);
            }
            view.setText(String.valueOf(value));
            if (watcher != null) et.addTextChangedListener(watcher);
        }
    }

    /**
     * The vertical counterpart, with the same tag-based detach. The shared attribute watcher isn't
     * kept in the tag, so fills still trigger its sync.
     */
    public final void setVerticalValueSilently(DescriptionEditViewVertical view, int value) {
        EditText et = view.editText;
        if (et != null) {
            // ← 从 tag 中提取 watcher 引用
            TextWatcher watcher = null;
            if (et.getTag(R.id.editText) instanceof TextWatcher) {
                watcher = (TextWatcher) et.getTag(R.id.editText);
                if (watcher != null) et.removeTextChangedListener(watcher);
            }

            view.setText(String.valueOf(value));

            if (watcher != null) et.addTextChangedListener(watcher);
        }
    }
}
