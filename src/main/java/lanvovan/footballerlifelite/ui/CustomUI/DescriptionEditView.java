/*
 * A labelled text input that, depending on its mode, stays a plain field, opens a search dialog
 * over a fixed in-memory list or a paged SQLite query, or hands off to external team and country
 * pickers. setupMode or setDatabaseSource must run before any dialog can appear, because they set
 * mode, fill items or the database fields, and wire the input and icon listeners that lead to
 * showInputDialog. The dialog's adapter is kept in suggestionAdapter, which ItemClickListener
 * reads to copy the tapped entry back into inputField. Static helpers bind the same pickers to an
 * ImageTextView instead of this view.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import app.ui.widgets.CountryPicker;
import app.ui.widgets.TeamPicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBudget;

public class DescriptionEditView extends LinearLayout {
    public TextView titleView;
    public EditText inputField;
    public ImageView iconView;
    /**
     * Behaviour selector: 0 is a plain field with no dialog, 1 and 2 filter the player and country
     * lists held in items, 3 queries the database, and 4 blocks typing and opens CountryPicker
     * when the view is tapped.
     */
    public int mode = 0;
    /**
     * Source list for modes 1 and 2; each load clears it first, so switching modes never mixes the
     * two lists.
     */
    public List<String> items = new ArrayList<>();
    public boolean isCompactMode = false;
    /**
     * Replaced each time a dialog opens; ItemClickListener reads entries from whichever adapter is
     * stored here at the moment of the click.
     */
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Recorded by setupMode; the 0 to 100 clamp is installed only when this is true and mode is 0.
     */
    public boolean numberLimit = false;
    public boolean isLastPage = false;
    
    // 数据库相关
    public String dbPath;
    public String tableName;
    public String columnName;
    
    // 分页相关
    public static final int PAGE_SIZE = 10;
    /**
     * Zero-based page for database queries; the row offset is currentPage * PAGE_SIZE, and it is
     * reset to 0 when a dialog opens or the search text changes.
     */
    public int currentPage = 0;
    public boolean isLoadingMore = false;

    public DescriptionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, false, false);
    }

    public DescriptionEditView(Context context, AttributeSet attrs, boolean isCompactMode) {
        super(context, attrs);
        initView(context, false, isCompactMode);
    }

    public final void initView(Context context, boolean attached, boolean compactMode) {
        this.isCompactMode = compactMode;
        
        // Both layouts must provide tv_title, et_input and iv_icon, because the lookups below
        // expect all three.
        int layoutId = compactMode ? R.layout.item_description_edit_compact : R.layout.item_description_edit;
        LayoutInflater.from(context).inflate(layoutId, this);
        
        titleView = findViewById(R.id.tv_title);
        inputField = findViewById(R.id.et_input);
        iconView = findViewById(R.id.iv_icon);
        // The icon stays hidden until a mode that opens the dialog makes it visible.
        iconView.setVisibility(GONE);
    }

    /**
     * Only the text is written; the id passed in by the picker callback is not stored.
     */
    public final void setTextFromCallback(String text, int id) {
        setText(text);
    }

    public void setText(String text) {
        inputField.setText(text);
    }

    public String getText() {
        return inputField.getText().toString();
    }

    public void addTextWatcher(android.text.TextWatcher textWatcher) {
        inputField.addTextChangedListener(textWatcher);
    }


    /**
     * Only the id reaches the ImageTextView; teamName has no effect on it.
     */
    public static void applyTeamInfo(ImageTextView imageTextView, String teamName, int teamId) {
        imageTextView.setTeamInfo(teamId);
    }


    public static void showTeamPicker(Activity activity, ImageTextView imageTextView, View anchorView) {
        // The chosen id is written straight into the ImageTextView that was tapped, so it displays
        // its own selection.
        CountryPicker.show(activity, (teamName, teamId) -> {
            imageTextView.setTeamInfo(teamId);
        });
    }

    // 通过map选择
    public static void pickTeamFromMap(Activity activity, Map<Integer, ClubBudget> teamMap,
                                       ImageTextView imageTextView, View anchorView) {
        // TeamIdCallback writes the id of the selected ClubBudget into imageTextView.
        TeamPicker.show(activity, teamMap, new TeamIdCallback(imageTextView));
    }

    public static void bindTeamPicker(ImageTextView imageTextView, Activity activity) {
        imageTextView.setOnClickListener(v -> {
            // 直接显示弹窗，选中后自动回显到自己
            showTeamPicker(activity, imageTextView, v);
        });
    }

    // 如果使用map选择
    public static void bindTeamPickerWithMap(ImageTextView imageTextView,
                                             Activity activity,
                                             Map<Integer, ClubBudget> teamMap) {
        imageTextView.setOnClickListener(v -> {
            pickTeamFromMap(activity, teamMap, imageTextView, v);
        });
    }

    public void setupTeamSelector(Map<Integer, ClubBudget> teamMap) {
        // A null or empty map registers no listener, so tapping the view then opens nothing.
        if (teamMap != null && !teamMap.isEmpty()) {
            setOnClickListener(v -> onTeamSelectorClick(teamMap, v));
        }
    }

    /**
     * The picker opens only when the view sits in an Activity; TeamNameCallback then puts the
     * team's name in the field and its id in this view's tag.
     */
    public final void onTeamSelectorClick(Map<Integer, ClubBudget> teamMap, View anchorView) {
        Context context = getContext();
        if (context instanceof Activity) {
            TeamPicker.show((Activity) context, teamMap, new TeamNameCallback(this));
        }
    }

    /**
     * Used by mode 4; as above, nothing happens unless the context is an Activity.
     */
    public final void openSelector(View anchorView) {
        Context context = getContext();
        if (context instanceof Activity) {
            CountryPicker.show((Activity) context, (teamName, teamId) -> {
                // 选中后回显
                setTextFromCallback(teamName, teamId);
            });
        }
    }

    public final void onInputClick(View v) {
        showInputDialog();
    }

    /**
     * Opening on focus gain as well as on click means the first tap, which only focuses the field,
     * already shows the dialog.
     */
    public final void onInputFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showInputDialog();
        }
    }

    public final void onIconClick(View v) {
        showInputDialog();
    }

    public final void showInputDialog() {
        // Plain fields and mode 4 never get a dialog, and the switch's default returns for any
        // other unknown mode, so only modes 1 to 3 get past it.
        if (mode == 0 || mode == 4) return;

        String title;
        String hint;

        switch (mode) {
            case 1:
                title = "选择球员";
                hint = "输入球员名称";
                break;
            case 2:
                title = "选择国家/地区";
                hint = "输入国家/地区名称";
                break;
            case 3:
                title = "搜索";
                hint = "输入搜索内容";
                break;
            default:
                return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);

        // The dialog content is built in code: a search box above a list of suggestions.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 50, 50, 50);

        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layout.addView(editText, editParams);

        ListView listView = new ListView(getContext());
        // A fresh adapter for each dialog, stored in the field so ItemClickListener can look up
        // the tapped row.
        suggestionAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(suggestionAdapter);

        int listHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                listHeight
        );
        listView.setLayoutParams(listParams);

        Log.d("ListViewDebug", "初始化 ListView - height=" + listHeight);

        layout.addView(listView);
        builder.setView(layout);

        // Mode 3 loads the first page for the still-empty query, which matches every row; the
        // other modes show the whole items list.
        if (mode == 3) {
            // 数据库搜索模式
            currentPage = 0;
            loadFromDatabase(suggestionAdapter, editText.getText().toString(), listView);
            Log.d("ListViewDebug", "数据库搜索 - 初始加载");
        } else {
            // 本地列表模式 - 显示所有items
            suggestionAdapter.addAll(items);
            suggestionAdapter.notifyDataSetChanged();
            Log.d("ListViewDebug", "本地列表 - 显示所有数据，count=" + items.size());
        }

        // The dialog is shown first, and the item listener is attached afterwards through the
        // list's message queue.
        AlertDialog dialog = builder.show();
        Log.d("ListViewDebug", "对话框已显示，准备通过 post 设置点击监听器");

        // 延迟设置点击监听器，确保视图已完全添加到窗口
        listView.post(() -> attachItemClickListener(listView, dialog));

        // 监听文本变化
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("ListViewDebug", "onTextChanged 被调用：" + s.toString());
                // Each edit in mode 3 restarts at page 0, so loadFromDatabase clears the adapter
                // instead of appending to it.
                if (mode == 3) {
                    // 数据库模式：重新加载
                    currentPage = 0;
                    isLoadingMore = false;
                    loadFromDatabase(suggestionAdapter, s.toString(), listView);
                } else {
                    // 本地列表模式：过滤数据
                    String query = s.toString().toLowerCase();
                    suggestionAdapter.clear();

                    if (query.isEmpty()) {
                        suggestionAdapter.addAll(items);
                    } else {
                        for (String item : items) {
                            if (item.toLowerCase().contains(query)) {
                                suggestionAdapter.add(item);
                            }
                        }
                    }
                    suggestionAdapter.notifyDataSetChanged();
                    Log.d("ListViewDebug", "本地列表过滤完成，count=" + suggestionAdapter.getCount());
                }
            }

            @Override public void afterTextChanged(Editable s) {}

        });
    }

    /**
     * 附加列表项点击监听器的辅助方法
     */
    public final void attachItemClickListener(ListView listView, AlertDialog dialog) {
        listView.setOnItemClickListener(new ItemClickListener(this, dialog));
        Log.d("ListViewDebug", "点击监听器设置成功！！！");
    }


    /**
     * 从SQLite数据库加载数据（支持分页）
     */
    public final void loadFromDatabase(ArrayAdapter<String> adapter, String query, ListView listView) {
        // A missing file ends the load with a toast and leaves the adapter as it was.
        if (!new File(dbPath).exists()) {
            Toast.makeText(getContext(), "数据库文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // The database is opened read-only for each call and closed in finally, so no handle
            // outlives a search.
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);

            String selection;
            String[] selectionArgs;

            // An empty query selects all rows through an always-true condition; otherwise the text
            // is bound as a parameter wrapped in % for a contains match.
            if (query.isEmpty()) {
                selection = "1=1";
                selectionArgs = null;
            } else {
                selection = columnName + " LIKE ?";
                selectionArgs = new String[]{"%" + query + "%"};
            }

            // 计算分页参数
            String limit = String.valueOf(PAGE_SIZE);
            // For example, page 2 gives offset 20 and limit 10; the combined string "20,10" is
            // SQLite's offset-then-count LIMIT form and returns rows 21 to 30.
            String offset = String.valueOf(currentPage * PAGE_SIZE);

            cursor = db.query(tableName, new String[]{columnName},
                    selection, selectionArgs, null, null, null, offset + "," + limit);

            List<String> tempList = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String item = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                    // Null and blank values are dropped, so a page can show fewer than PAGE_SIZE
                    // entries even when more rows exist.
                    if (item != null && !item.trim().isEmpty()) {
                        tempList.add(item);
                    }
                } while (cursor.moveToNext());
            }

            // 如果是第一页，清空适配器
            if (currentPage == 0) {
                // Only the first page replaces the list; later pages are appended below the
                // entries already shown.
                adapter.clear();
            }

            // 添加数据
            adapter.addAll(tempList);
            adapter.notifyDataSetChanged();
            isLoadingMore = false;

            Log.d("ListViewDebug", "数据库加载完成 - count=" + tempList.size() + ", page=" + currentPage);

            // 打印内容
            for (int i = 0; i < tempList.size(); i++) {
                Log.d("ListViewDebug", "  [" + i + "]=" + tempList.get(i));
            }

            // 如果没有新数据，停止懒加载
            if (tempList.isEmpty()) {
                Log.d("ListViewDebug", "第" + currentPage + "页没有数据，停止懒加载");
                currentPage--; // 回退页码
            }

        } catch (Exception e) {
            // Any failure, such as a wrong table or column name, is reported as a toast with the
            // exception message rather than thrown.
            Toast.makeText(getContext(), "搜索失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null && db.isOpen()) db.close();
        }
    }

    /**
     * Fills items with a fixed country list for mode 2.
     */
    public final void loadCountries() {
        items.clear();
        String[] countries = {
                "中国", "阿根廷", "巴西", "德国", "法国", "英国", "意大利", "西班牙",
                "葡萄牙", "荷兰", "比利时", "克罗地亚", "乌拉圭", "哥伦比亚", "墨西哥",
                "美国", "日本", "韩国", "澳大利亚", "尼日利亚", "塞内加尔", "埃及",
                "摩洛哥", "突尼斯", "塞尔维亚", "瑞士", "奥地利", "丹麦", "瑞典",
                "挪威", "波兰", "捷克", "乌克兰", "俄罗斯", "土耳其", "希腊",
                "罗马尼亚", "保加利亚", "苏格兰", "威尔士", "爱尔兰", "北爱尔兰",
                "冰岛", "芬兰", "斯洛伐克", "匈牙利", "斯洛文尼亚", "波斯尼亚",
                "阿尔巴尼亚", "北马其顿"
        };

        for (int i = 0; i < countries.length; i++) {
            String country = countries[i];
            items.add(country);
        }
    }

    /**
     * Fills items with a fixed player list for mode 1.
     */
    public final void loadPlayers() {
        items.clear();
        String[] famousPlayers = {
                "梅西", "C 罗", "内马尔", "姆巴佩", "哈兰德",
                "德布劳内", "莱万", "本泽马", "萨拉赫", "马内",
                "范戴克", "莫德里奇", "克罗斯", "格列兹曼",
                "阿扎尔", "博格巴", "布鲁诺·费尔南德斯", "凯恩",
                "斯特林", "孙兴慜", "武磊", "诺伊尔", "库尔图瓦",
                "阿利松", "埃德森", "奥布拉克", "汉达诺维奇"
        };

        for (String player : famousPlayers) {
            items.add(player);
        }
    }

    public void setupWithMode(String title, int mode) {
        setupMode(title, mode, false);
    }

    /**
     * Lists are loaded before the listeners are wired, so items is ready by the time the first
     * dialog opens.
     */
    public void setupMode(String title, int mode, boolean isNumberLimit) {
        titleView.setText(title);
        this.mode = mode;
        this.numberLimit = isNumberLimit;

        if (mode == 1) {
            loadPlayers();
        } else if (mode == 2) {
            loadCountries();
        }

        if (mode == 4) {
            // The field is made non-focusable, non-clickable and disabled so it takes no input,
            // and the tap listener sits on the whole view instead.
            setOnClickListener(v -> openSelector(v));
            inputField.setFocusable(false);
            inputField.setClickable(false);
            inputField.setCursorVisible(false);
            inputField.setEnabled(false);
        } else if (mode != 0) {
            inputField.setOnClickListener(v -> onInputClick(v));
            inputField.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChange(v, hasFocus));
            iconView.setOnClickListener(v -> onIconClick(v));
            iconView.setVisibility(VISIBLE);
        }

        // The 0 to 100 clamp applies only to plain fields.
        if (isNumberLimit && mode == 0) {
            addNumberLimitWatcher();
        }
    }

    // 将输入限制在0到100之间
    public final void addNumberLimitWatcher() {
        // Out-of-range values are rewritten: "150" becomes "100" and "-5" becomes "0", and
        // anything that fails to parse, such as a lone "-" or a value beyond int range, also
        // becomes "0"; empty text is left alone.
        TextWatcher numberWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!text.isEmpty()) {
                    try {
                        int num = Integer.parseInt(text);
                        if (num > 100) {
                            // The watcher detaches itself around setText, since setText fires
                            // onTextChanged again and would re-enter this method; the cursor is
                            // then moved to the end.
                            inputField.removeTextChangedListener(this);
                            inputField.setText("100");
                            inputField.setSelection(inputField.getText().length());
                            inputField.addTextChangedListener(this);
                        } else if (num < 0) {
                            inputField.removeTextChangedListener(this);
                            inputField.setText("0");
                            inputField.setSelection(inputField.getText().length());
                            inputField.addTextChangedListener(this);
                        }
                    } catch (NumberFormatException e) {
                        inputField.removeTextChangedListener(this);
                        inputField.setText("0");
                        inputField.setSelection(inputField.getText().length());
                        inputField.addTextChangedListener(this);
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        };
        inputField.addTextChangedListener(numberWatcher);
    }

    /**
     * 设置为数据库搜索模式
     * @param title DescriptionEditView的标题
     * @param dbPath 数据库文件路径
     * @param tableName 表名
     * @param columnName 列名
     */
    public void setDatabaseSource(String title, String dbPath, String tableName, String columnName) {
        // Wires the same input, focus and icon listeners as setupMode but leaves items untouched,
        // because mode 3 reads from the database instead.
        titleView.setText(title);
        this.mode = 3;
        this.dbPath = dbPath;
        this.tableName = tableName;
        this.columnName = columnName;
        inputField.setOnClickListener(v -> onInputClick(v));
        inputField.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChange(v, hasFocus));
        iconView.setOnClickListener(v -> onIconClick(v));
        iconView.setVisibility(VISIBLE);
    }

    public void resetAndSetup(String title, int mode, boolean isNumberLimit) {
        // Rebuilds the children from the compact layout, replacing whatever was inflated before,
        // then looks up the views again and reapplies the mode so the fields point at the new
        // views.
        removeAllViews();
        isCompactMode = true;
        LayoutInflater.from(getContext()).inflate(R.layout.item_description_edit_compact, this, true);
        titleView = findViewById(R.id.tv_title);
        inputField = findViewById(R.id.et_input);
        iconView = findViewById(R.id.iv_icon);
        iconView.setVisibility(GONE);
        setupMode(title, mode, isNumberLimit);
    }
}
