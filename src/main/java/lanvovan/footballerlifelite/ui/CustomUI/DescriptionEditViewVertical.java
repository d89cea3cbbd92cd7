/*
 * Builds a vertical titled text field whose behaviour depends on an integer mode set by configure
 * or configureDatabase. Mode 0 is plain input that can be clamped to 0–100, modes 1 and 2 fill the
 * shared items list with a fixed player or country list, mode 3 searches one column of an SQLite
 * table, and mode 4 hands selection to CountryPicker. In modes 1–3, clicking or focusing the
 * field, or clicking the right-hand icon, opens showPickerDialog, an AlertDialog with a search box
 * over a ListView. Typing in that box refilters items or re-queries the database, and tapping a
 * row copies it into the field and closes the dialog. suggestionAdapter, page and exhausted are
 * shared between the dialog's listeners and queryDatabase.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import app.ui.widgets.CountryPicker;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

import lanvovan.footballerlifelite.R;

/**
 * 自定义布局：描述标题 + 输入框 + 右侧选择图标
 */
public class DescriptionEditViewVertical extends LinearLayout {

    public TextView titleView;
    public EditText editText;
    public ImageView clearView;


    /**
     * Selects behaviour: 0 plain, 1 players, 2 countries, 3 database search, 4 CountryPicker;
     * configure and showPickerDialog both branch on it.
     */
    public int mode = 0; // 默认模式

    public boolean rangeLimited = false; // 默认不限制范围

    /**
     * Source list for modes 1 and 2; the dialog adds matching entries to suggestionAdapter and
     * leaves items itself unchanged.
     */
    public List<String> items = new ArrayList<String>();
    /**
     * Replaced by a new adapter each time the dialog opens; bindItemClick and queryDatabase use
     * whichever adapter is current.
     */
    public ArrayAdapter<String> suggestionAdapter;
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Zero-based page index for mode 3; queryDatabase skips page * DEFAULT_PAGE_SIZE rows, so page
     * 2 starts at row 20.
     */
    public int page = 0;
    public boolean exhausted = false;

    /**
     * Set only by configureDatabase; mode 3 needs all three before the dialog opens, because
     * queryDatabase builds a File from databasePath and puts tableName and columnName directly
     * into the query.
     */
    public String databasePath;
    public String tableName;
    public String columnName;


    public DescriptionEditViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with this as parent, so the child views sit inside this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.l_id_sfcvw_009_descriptionedit_vertical, this);
        titleView = findViewById(R.id.id_sfcvw_i_004_textview_description);
        editText  = findViewById(R.id.id_sfcvw_i_004_edittext_description);
        clearView = findViewById(R.id.id_sfcvw_i_004_imageview_clear_rightdrawable);

        // The icon starts hidden; configure (modes other than 0 and 4) and configureDatabase make
        // it visible.
        clearView.setVisibility(GONE);
    }

    /**
     * 限制输入范围为0-100
     */
    public final void installRangeWatcher() {

        // Clamps the typed value in place: "150" becomes "100", "-5" becomes "0", and anything
        // Integer.parseInt rejects, such as "abc" or a lone "-", also becomes "0"; an empty field
        // is left alone so it can be cleared.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (input.isEmpty()) {
                    return; // 空输入直接返回
                }

                try {
                    int value = Integer.parseInt(input);

                    if (value > 100) {
                        // 如果大于最大数，则设置为最大数
                        editText.removeTextChangedListener(this);
                        // The watcher is detached before setText because setText fires
                        // onTextChanged again, and it is re-attached afterwards so later typing is
                        // still checked.
                        editText.setText("100");
                        // Puts the cursor after the replaced text so typing continues at the end.
                        editText.setSelection(editText.getText().length());
                        editText.addTextChangedListener(this);
                    } else if (value < 0) {
                        // 负数回退到0
                        editText.removeTextChangedListener(this);
                        editText.setText("0");
                        editText.setSelection(editText.getText().length());
                        editText.addTextChangedListener(this);
                    }

                } catch (NumberFormatException e) {
                    // 如果输入非法数字，比如输入字母，就回退到0
                    editText.removeTextChangedListener(this);
                    editText.setText("0");
                    editText.setSelection(editText.getText().length());
                    editText.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        editText.addTextChangedListener(watcher);
    }





    public final void showPickerDialog() {
    
        String title;
    
        String hint;
    
        // Modes 0 and 4 have no dialog, and any value outside 1–3 also returns at the final else.
        if (mode == 0 || mode == 4) {
            return; // 这两种模式不弹出选择框
        }
    
        if (mode == 1) {
            title = "选择球员";
            hint = "输入球员名称";
        } else if (mode == 2) {
            title = "选择国家/地区";
            hint = "输入国家/地区名称";
        } else if (mode == 3) {
            title = "搜索";
            hint = "输入搜索内容";
        } else {
            return;
        }
    
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle(title);
    
        LinearLayout dialogRoot = new LinearLayout(getContext());
        dialogRoot.setOrientation(LinearLayout.VERTICAL);
        dialogRoot.setPadding(50, 50, 50, 50);
    
        final EditText searchInput = new EditText(getContext());
        searchInput.setHint(hint);
        searchInput.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        dialogRoot.addView(searchInput);
    
        final ListView listView = new ListView(getContext());
        suggestionAdapter = new ArrayAdapter<String>(
                getContext(),
                android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        listView.setAdapter(suggestionAdapter);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        dialogRoot.addView(listView);
    
        builder.setView(dialogRoot);
    
        // Mode 3 starts at page 0 with an empty keyword, which queryDatabase turns into a
        // match-all query, so the first DEFAULT_PAGE_SIZE rows show at once; the other modes show
        // every item unfiltered.
        if (mode == 3) {
            page = 0;
            queryDatabase(suggestionAdapter, searchInput.getText().toString(), listView);
        } else {
            suggestionAdapter.addAll(items);
            suggestionAdapter.notifyDataSetChanged();
        }
    
        final android.app.AlertDialog dialog = builder.show();
    
        // The item-click binding is posted so it runs after the dialog has been shown, and it
        // captures that dialog so a tap can close it.
        listView.post(new Runnable() {
            @Override
            public void run() {
                bindItemClick(listView, dialog);
            }
        });
    
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts the search at page 0 so queryDatabase clears the adapter
                // instead of appending.
                if (mode == 3) {
                    page = 0;
                    exhausted = false;
                    queryDatabase(suggestionAdapter, s.toString(), listView);
                } else {
                    // Case-insensitive substring match: the filter "ar" keeps every item
                    // containing "ar" in any case, and an empty filter restores all items.
                    String filter = s.toString().toLowerCase();
                    suggestionAdapter.clear();
    
                    if (filter.isEmpty()) {
                        suggestionAdapter.addAll(items);
                    } else {
                        for (String item : items) {
                            if (item.toLowerCase().contains(filter)) {
                                suggestionAdapter.add(item);
                            }
                        }
                    }
                    suggestionAdapter.notifyDataSetChanged();
                }
            }
    
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }
    

    /**
     * Sets title and mode, loads the fixed list for modes 1 and 2, and wires listeners by mode;
     * the 0–100 clamp is installed only when rangeLimit is true and the mode is 0.
     */
    public void configure(String desc, int layoutMode, boolean rangeLimit) {

        titleView.setText(desc);

        this.mode = layoutMode;

        this.rangeLimited = rangeLimit;


        if (layoutMode == 1) {
            // 加载数据
            loadPlayerList();
        } else if (layoutMode == 2) {
            // 加载数据
            loadCountryList();
        }


        if (layoutMode == 4) {
            // 选择按钮
            this.setOnClickListener(this::onSelectorClick);
            // Mode 4 disables the inner field so it takes no focus or input; the layout's own
            // click listener opens CountryPicker instead.
            editText.setFocusable(false);
            editText.setClickable(false);
            editText.setCursorVisible(false);
            editText.setEnabled(false);
    
        } else if (layoutMode != 0) {
            // Modes 1–3: clicking the field, focusing it, or clicking the icon all open the picker
            // dialog.
            this.editText.setOnClickListener(this::onPickerClick);
            editText.setOnFocusChangeListener(this::handleFocusChange);
            this.clearView.setOnClickListener(this::onClearClick);
            this.clearView.setVisibility(VISIBLE);
        }

        // 限制输入范围
        if (rangeLimit) {
            // 只有layoutMode == 0才能限制输入范围
            if (layoutMode == 0) {
                // 输入范围是 0 到 100
                installRangeWatcher();
            }
        }

    }


    /**
     * Mode 3 setup: stores where to search and wires the same listeners that configure uses for
     * modes 1–3, without loading items or installing the range clamp.
     */
    public void configureDatabase(String title, String databasePath, String tableName, String columnName) {

        this.titleView.setText(title);

        this.mode = 3;

        this.databasePath = databasePath;
        this.tableName = tableName;
        this.columnName = columnName;


        this.editText.setOnClickListener(this::onPickerClick);
        editText.setOnFocusChangeListener(this::handleFocusChange);
        this.clearView.setOnClickListener(this::onClearClick);
        this.clearView.setVisibility(VISIBLE);

    }


    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void addWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Receives the CountryPicker result; only value is written into the field, and type is not
     * used.
     */
    public final void applySelection(String value, int type) {
        setText(value);
    }
    
    
    public final void onSelectorClick(View v) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Runs only when the context is an Activity, so with any other context the click does
            // nothing.
            CountryPicker.show(activity, (value, type) -> applySelection(value, type));
        } 
    }

    public final void onPickerClick(View v) {
        showPickerDialog();
    }

    public final void handleFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showPickerDialog();
        }
    }

    public final void onClearClick(View v) {
        showPickerDialog();
    }

    /**
     * Reads the row from suggestionAdapter at click time, so it sees whatever filtered or queried
     * results the adapter currently holds; a null row leaves the dialog open.
     */
    public final void bindItemClick(final ListView listView, final android.app.AlertDialog dialog) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = suggestionAdapter.getItem(position);
                if (selected != null) {
                    editText.setText(selected);
                    dialog.dismiss();
                }
            }
        });
    }

    

    /**
     * Opens the file read-only on every call, so each keystroke in mode 3 opens and closes the
     * database; a missing file shows a toast and leaves the adapter unchanged.
     */
    public final void queryDatabase(ArrayAdapter<String> adapter, String keyword, ListView listView) {
        File dbFile = new File(databasePath);
        if (!dbFile.exists()) {
            Toast.makeText(getContext(), "数据库文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
    
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
    
            String selection = null;
            String[] selectionArgs = null;
    
            // An empty keyword uses 1=1 so every row matches; otherwise the keyword is a bound
            // LIKE argument wrapped in %, so "ro" matches any value containing "ro".
            if (keyword.isEmpty()) {
                selection = "1=1";
            } else {
                selection = columnName + " LIKE ?";
                selectionArgs = new String[]{"%" + keyword + "%"};
            }
    
            String limit = String.valueOf(DEFAULT_PAGE_SIZE);
            // Passed as "offset,limit", SQLite's short form of LIMIT limit OFFSET offset; page 1
            // gives "10,10", which is rows 11–20.
            String offset = String.valueOf(page * DEFAULT_PAGE_SIZE);
    
            // 分页：LIMIT "offset,limit"
            cursor = db.query(tableName, new String[]{columnName}, selection, selectionArgs, null, null, null, offset + "," + limit);
    
            List<String> newItems = new ArrayList<String>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                    // Null and whitespace-only values are dropped, so a page can show fewer than
                    // DEFAULT_PAGE_SIZE rows.
                    if (value != null && !value.trim().isEmpty()) {
                        newItems.add(value);
                    }
                } while (cursor.moveToNext());
            }
    
            // Only the first page replaces the adapter contents; later pages are appended.
            if (page == 0) {
                adapter.clear();
            }
            adapter.addAll(newItems);
            adapter.notifyDataSetChanged();
    
            exhausted = newItems.isEmpty() ? false : false;
            if (newItems.isEmpty()) page--;
    
        } catch (Exception e) {
            // Any failure, such as an unknown table or column, shows its message in a toast, and
            // finally still closes the cursor and the database.
            Toast.makeText(getContext(), "搜索失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null && db.isOpen()) db.close();
        }
    }
    
    




    /**
     * Clearing first means repeated calls replace the list rather than duplicating entries.
     */
    public final void loadPlayerList() {
        items.clear();
        String[] players = {
            "梅西", "C 罗", "内马尔", "姆巴佩", "哈兰德", "德布劳内", "莱万", "本泽马", "萨拉赫", "马内",
            "范戴克", "莫德里奇", "克罗斯", "格列兹曼", "阿扎尔", "博格巴", "布鲁诺·费尔南德斯", "凯恩",
            "斯特林", "孙兴慜", "武磊", "诺伊尔", "库尔图瓦", "阿利松", "埃德森", "奥布拉克", "汉达诺维奇"
        };
    
        for (String player : players) {
            items.add(player);
        }
    }


    /**
     * Same refill pattern as loadPlayerList, with country names.
     */
    public final void loadCountryList() {

        items.clear();

        String[] countries = {
            "中国", "阿根廷", "巴西", "德国", "法国", "英国", "意大利", "西班牙", "葡萄牙", "荷兰",
            "比利时", "克罗地亚", "乌拉圭", "哥伦比亚", "墨西哥", "美国", "日本", "韩国", "澳大利亚",
            "尼日利亚", "塞内加尔", "埃及", "摩洛哥", "突尼斯", "塞尔维亚", "瑞士", "奥地利", "丹麦",
            "瑞典", "挪威", "波兰", "捷克", "乌克兰", "俄罗斯", "土耳其", "希腊", "罗马尼亚",
            "保加利亚", "苏格兰", "威尔士", "爱尔兰", "北爱尔兰", "冰岛", "芬兰", "斯洛伐克",
            "匈牙利", "斯洛文尼亚", "波斯尼亚", "阿尔巴尼亚", "北马其顿"
        };
    
        for (String country : countries) {
            items.add(country);
        }

    }
    
}
