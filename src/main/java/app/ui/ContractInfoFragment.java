/*
 * Edits a player's contract in two groups of inputs, a current contract and a transfer contract,
 * and writes only the current group to the contract table of the player database. onViewCreated
 * looks up every input, labels it, binds both club pickers and attaches one text watcher to the
 * four current-contract fields. The filling flag starts true so that values set from code cause no
 * writes. Once the host calls onFillComplete, each text change runs saveContract, which rebuilds
 * and replaces the player's single current-contract row. The transfer inputs are exposed through
 * getters but are never saved here.
 */
package app.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Activity.PlayerDetailEditActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * 合同信息 Fragment
 *
 * 包含两大部分：
 * 1. 现状合同信息（球队、起始年周、周薪、合同长度）
 * 2. 过户合同信息（继任球队、起始年周、合同长度、分摊比例）
 */
public class ContractInfoFragment extends Fragment {

    // 现状合同相关控件
    public ImageTextView clubView;
    public DescriptionEditView startYearInput;
    public DescriptionEditView startWeekInput;
    public DescriptionEditView salaryInput;
    public DescriptionEditView lengthInput;

    // 过户合同相关控件
    public ImageTextView secondClubView;
    public DescriptionEditView transferStartYearInput;
    public DescriptionEditView transferStartWeekInput;
    public DescriptionEditView transferLengthInput;
    public DescriptionEditView shareRatioInput;

    // ✅ 数据填充状态标志，填充期间不自动保存

    public boolean filling = true;


    /**
     * Static wrapper over the filling field. It is true from construction until onFillComplete
     * runs, and this class never sets it back to true.
     */
    public static boolean isFilling(ContractInfoFragment fragment) {
        return fragment.filling;
    }

    /**
     * Static wrapper that runs saveContract on the given fragment. It skips the filling check, so
     * it writes even while data is still being filled in.
     */
    public static void saveContractFrom(ContractInfoFragment fragment) {
        fragment.saveContract();
    }

    /**
     * 创建 Fragment 实例
     */
    public static ContractInfoFragment newInstance() {
        return new ContractInfoFragment();
    }

    /**
     * 设置数据填充完成标志
     */
    public void onFillComplete() {
        // From here on, every text change in the four current-contract inputs triggers a database
        // write through the watcher added in addTextWatchers. Call it only once all fields hold
        // their loaded values, or a partly filled form gets saved.
        filling = false;
        Log.d("ContractInfoFragment", "✅ 数据填充完成,启用自动保存");
    }

    /**
     * 获取合同长度输入框
     */
    public DescriptionEditView getLengthInput() {
        return lengthInput;
    }

    public DescriptionEditView getTransferLengthInput() {
        return transferLengthInput;
    }

    public DescriptionEditView getShareRatioInput() {
        return shareRatioInput;
    }

    public DescriptionEditView getTransferStartWeekInput() {
        return transferStartWeekInput;
    }

    public DescriptionEditView getTransferStartYearInput() {
        return transferStartYearInput;
    }

    public ImageTextView getSecondClubView() {
        return secondClubView;
    }

    public ImageTextView getClubView() {
        return clubView;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.contract_info_fragment, container, false);
        // This only inflates the layout. The input fields stay null until onViewCreated assigns
        // them, so the getters and saveContract must not be used before then.
        return view;
    }

    /**
     *   ✅ 获取起始周输入框（供数据填充使用）
     */
    public DescriptionEditView getStartWeekInput() {
        return startWeekInput;
    }

    /**
     *   ✅获取起始年输入框（供数据填充使用）
     */
    public DescriptionEditView getStartYearInput() {
        return startYearInput;
    }

    /**
     * ✅ 获取周薪输入框（供数据填充使用）
     */
    public DescriptionEditView getSalaryInput() {
        return salaryInput;
    }

    /**
     * ✅ 保存合同数据（当起始年、起始周、周薪或合同长度变化时触发）
     */
    public final void saveContract() {

        // A detached fragment has no activity, and the player id comes from the activity, so
        // nothing can be saved.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        try {
            // ✅ 检查 playerDB 是否已打开
            SQLiteDatabase db = GameDatabase.getPlayerDb();
            // Each guard below only logs and returns. A missing database, table, host type or id
            // therefore drops the edit without throwing.
            if (db == null || !db.isOpen()) {
                Log.w("ContractInfoFragment", "playerDB 未打开，跳过保存");
                return;
            }

            // ✅ 检查 contract 表是否存在
            Cursor cursor = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name='contract'",
                null
            );
            // The sqlite_master lookup returns one row when a table named contract exists and none
            // otherwise. The cursor is closed before either outcome returns.
            boolean tableExists = cursor.getCount() > 0;
            cursor.close();

            if (!tableExists) {
                Log.d("ContractInfoFragment", "contract 表不存在，跳过保存");
                return;
            }

            // ✅ 获取 PlayerDetailEditActivity 来获取 playerId
            if (!(activity instanceof PlayerDetailEditActivity)) {
                Log.w("ContractInfoFragment", "父 Activity 类型不正确");
                return;
            }

            int playerId = ((PlayerDetailEditActivity) activity).getPlayerId();

            // Zero and negative ids are rejected before any row id is derived from them.
            if (playerId <= 0) {
                Log.w("ContractInfoFragment", "playerId 无效: " + playerId);
                return;
            }

            // ✅ 获取所有合同相关字段
            String startYearStr = startYearInput.getText().toString().trim();
            String startWeekStr = startWeekInput.getText().toString().trim();
            String salaryStr = salaryInput.getText().toString().trim();
            String contractLengthStr = lengthInput.getText().toString().trim();

            // 用于存储字段组合后的起始日期（如 201911 表示 2019年11周）
            int startDate = 0;

            // ✅ 计算 startDate（当起始年和起始周都存在时）
            if (!startYearStr.isEmpty() && !startWeekStr.isEmpty()) {
                // Both parts must be present and numeric. Otherwise startDate stays 0 and the
                // startWeek column is left out of the row.
                try {
                    int startYear = Integer.parseInt(startYearStr);
                    int startWeek = Integer.parseInt(startWeekStr);
                    // The value is the year times 100 plus the week: year 2019 and week 11 give
                    // 201900 + 11 = 201911. The week is not range-checked, so year 2019 with week
                    // 123 gives 202023.
                    startDate = startYear * 100 + startWeek;  // 组合为如 201911
                } catch (NumberFormatException e) {
                    Log.e("ContractInfoFragment", "起始年/周格式错误", e);
                }
            }

            // ✅ 创建 ContentValues 对象
            ContentValues values = new ContentValues();
            // One row per player holds the current contract. For example, playerId 42 gives id
            // 4201, so every save for that player targets the same id.
            values.put("id", playerId * 100 + 1);  // 使用 playerId*100 + 1 作为 id
            values.put("playerId", playerId);
            values.put("type", 0);  // 类型：0
            // The club id comes from the team picker bound in onViewCreated, not from a text
            // field.
            values.put("clubId", clubView.getTeamId());  // clubId
            // An empty salary or length leaves that column out. A non-numeric one throws
            // NumberFormatException, which is caught below, and nothing is written.
            if (!salaryStr.isEmpty()) {
                values.put("weekSalary",Integer.parseInt(salaryStr));//周薪
            }
            if (!contractLengthStr.isEmpty()) {
                values.put("contractLength",Integer.parseInt(contractLengthStr));//合同长度
            }
            if (startDate > 0) {
                values.put("startWeek",startDate);
            }
            // CONFLICT_REPLACE makes SQLite delete the existing row with the same id and insert
            // this one. Any column not put above, such as an emptied salary, therefore takes its
            // column default instead of keeping its old value.
            long result = db.insertWithOnConflict(
                "contract",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE  // 冲突时替换已有记录
            );

            // insertWithOnConflict returns the new row id, or -1 when the insert fails.
            if (result != -1) {
                Log.d("ContractInfoFragment",
                    "⭐ 合同字段已保存 - playerId=" + playerId +
                    ", 起始年=" + startYearStr +
                    ", 起始周=" + startWeekStr +
                    ", 周薪=" + salaryStr +
                    ", 长度=" + contractLengthStr
                );
            } else {
                Log.e("ContractInfoFragment", "❌ 保存合同字段失败");
            }

        } catch (NumberFormatException e) {
            // Reached when the salary or length text is not an integer; the insert has not run at
            // that point.
            Log.e("ContractInfoFragment", "数字格式错误", e);
        } catch (Exception e) {
            // Any other exception from the query or insert is logged and not rethrown, so an edit
            // never propagates a database error to the UI.
            Log.e("ContractInfoFragment", "保存合同字段失败", e);
        }
    }

    /**
     * Attaches one shared watcher to the four current-contract inputs. After filling ends, every
     * completed edit runs a full saveContract, so each keystroke writes one row.
     */
    public final void addTextWatchers() {
        // 创建通用的 TextWatcher
        android.text.TextWatcher textWatcher = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要处理
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // ✅ 数据填充期间跳过保存，只有用户编辑时才保存
                if (!filling) {
                    // filling is read when the text changes, not when the watcher is created, so
                    // the same watcher starts saving as soon as onFillComplete runs.
                    saveContract();
                }
            }
        };

        // 为现状合同输入框添加 TextWatcher
        startYearInput.addTextWatcher(textWatcher);
        startWeekInput.addTextWatcher(textWatcher);
        salaryInput.addTextWatcher(textWatcher);
        lengthInput.addTextWatcher(textWatcher);
        // 注意：过户信息框不添加保存功能，所以不需要 TextWatcher
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 初始化所有控件
        clubView = view.findViewById(R.id.editText_clubContract);
        startYearInput = view.findViewById(R.id.editText_startYear);
        startWeekInput = view.findViewById(R.id.editText_startWeek);
        salaryInput = view.findViewById(R.id.editText_salary);
        lengthInput = view.findViewById(R.id.editText_contractLength);

        secondClubView = view.findViewById(R.id.editText_clubTransfer);
        transferStartYearInput = view.findViewById(R.id.editText_transferStartYear);
        transferStartWeekInput = view.findViewById(R.id.editText_transferStartWeek);
        transferLengthInput = view.findViewById(R.id.editText_contractLength_trans);
        shareRatioInput = view.findViewById(R.id.editText_cutRatio);

        // 设置关联的 TextView 文本

        startYearInput.setupWithMode("起始年:", 0);
        startWeekInput.setupWithMode("起始周:", 0);
        salaryInput.setupWithMode("周薪(欧元):", 0);
        lengthInput.setupWithMode("合同长度(周):", 0);

        // ✅ 过户信息框不绑定保存功能
        transferStartYearInput.setupWithMode("起始年:", 0);
        transferStartWeekInput.setupWithMode("起始周:", 0);
        transferLengthInput.setupWithMode("合同长度(周):", 0);
        shareRatioInput.setupWithMode("分摊比例(%):", 0);

        // 球队选择器
        java.util.HashMap<Integer, lanvovan.footballerlifelite.Club.ClubBudget> teamBudgets = GameDatabase.getClubBudgets();
        // When the club budget map is empty, neither picker is bound to a team list.
        if (!teamBudgets.isEmpty()) {
            DescriptionEditView.bindTeamPickerWithMap(clubView, requireActivity(), teamBudgets);
            DescriptionEditView.bindTeamPickerWithMap(secondClubView, requireActivity(), teamBudgets);
        }

        // ✅ 为输入框添加 TextWatcher 以实现实时保存
        addTextWatchers();
    }
}
