/*
 * Shows a player status screen with two swipeable tabs: a club contract page and a national team
 * page. onCreate copies optional intent texts into the bottom bar, pads the main layout once the
 * bottom bar has been measured, wires the back and close buttons to finish without animation, and
 * attaches a TabLayoutMediator so tab titles follow the pager positions. The contract page is
 * rebuilt from static Character fields and the contract row in the shared SQLite database, keyed
 * by Character.playerId, each time its view is created. Its terminate dialog deducts a fine,
 * zeroes the contract both in memory and in that row, then recreates the activity so the page
 * shows the stored values again.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.annotation.NonNull;


import base.BaseActivity;

import java.util.ArrayList;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Alert.QuestionAlert;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class StatusActivity extends BaseActivity {

    // 空点击处理
    public static void onPlaceholderClick(View view) {
    }

    /**
     * Passed by method reference as the mediator's tab configuration callback; it only forwards to
     * setTabTitle, so both must keep the same position mapping as createFragment.
     */
    public static void configureTab(TabLayout.Tab tab, int position) {
        setTabTitle(tab, position);
    }

    private static void onIgnoredClick(View view) {
        // 点击后无事发生
    }

    /**
     * Page for pager position 0; it holds no fields of its own and reads everything from Character
     * and GameDatabase when its view is created.
     */
    public static class ClubContractFragment extends Fragment {

        public static void onTerminateContract(ClubContractFragment fragment, View view) {
            fragment.showTerminateContractDialog();
        }

        /**
         * Static bridge used by the request button's lambda; it forwards to the fragment's
         * onRequestSent, which only shows a toast and changes no state.
         */
        public static void onRequestClick(ClubContractFragment fragment, View view) {
            fragment.onRequestSent(view);
        }

        public final void onRequestSent(View view) {
            Toast.makeText(getContext(), "已向教练组提交申请", Toast.LENGTH_SHORT).show();
        }

        /**
         * Bound to the terminate button through a method reference in onCreateView.
         */
        public final void onTerminateClick(View view) {
            showTerminateContractDialog();
        }

        /**
         * "解约/赔偿" 弹窗逻辑
         */
        public final void showTerminateContractDialog() {
            Contract contract = Character.contract;
            // A missing contract or zero or negative remaining weeks shows a toast and returns
            // before any dialog is built, so the later Character.contract accesses cannot see
            // null.
            if (contract == null || contract.getRemainingWeeks() <= 0) {
                Toast.makeText(getContext(), "当前无有效合同", Toast.LENGTH_SHORT).show();
                return;
            }

            int remainingWeeks = Character.contract.getRemainingWeeks();
            int weekSalary = Character.contract.getWeekSalary();
            // Example: 20 remaining weeks at a weekly salary of 1500 gives a fine of 30000; the
            // value is captured by the click handler below, which is why it is computed once here.
            int fine = remainingWeeks * weekSalary; // 简单计算：剩余周数 * 周薪作为罚金

            // 使用 QuestionAlert 弹窗
            QuestionAlert alert = new QuestionAlert(getActivity(), getContext());

            // The MediaQuestion only carries the dialog text; its media label and question string
            // are what QuestionAlert shows.
            MediaQuestion mq = new MediaQuestion();
            mq.setMedia("系统");
            mq.setQuestion(String.format("确定要解约吗？\n\n剩余周数: %d周\n当前周薪: %d%s\n需支付违约金: %d%s\n\n(将补齐合同剩余周数工资)",
                    remainingWeeks, weekSalary, ConstantUtil.CURRENCY_UNIT, fine, ConstantUtil.CURRENCY_UNIT));

            ArrayList<String> options = new ArrayList<>();
            options.add("确认解约");
            options.add("取消");
            // The option list is padded to four entries with "/" placeholders alongside the two
            // real choices.
            options.add("/"); // 补齐选项
            options.add("/");
            mq.setOptions(options);

            alert.createQuestionAlert(mq, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a checked radioButton2 triggers termination; any other selection falls
                    // through to the dismiss below without changing money or the contract.
                    if (alert.getCheckedButtonId() == R.id.radioButton2) {
                        // 1. 检查余额
                        if (Character.money >= fine) {
                            // 2. 扣钱
                            Character.money -= fine;

                            // 3. 修改合同状态 (Model) - 归零
                            Character.contract.setRemainingWeeks(0);
                            // Setting endWeek to the current absolute week makes onCreateView
                            // compute endWeek minus the current week as 0, so the rebuilt page
                            // shows no years left.
                            Character.contract.setEndWeek(Date.getAbsoluteWeek());
                            Character.contract.setContractLength(0);

                            // 4. 持久化 (SQLite)
                            ContentValues cv = new ContentValues();
                            cv.put("remainingWeeks", 0);
                            cv.put("endWeek", Date.getAbsoluteWeek());
                            cv.put("contractLength", 0);
                            
                            SQLiteDatabase db = GameDatabase.getDatabase();
                            // Only the three listed columns are written for the matching playerId;
                            // weekSalary is left as stored, so the rebuilt page still shows the
                            // salary.
                            db.update("contract", cv, "playerId=?", new String[]{String.valueOf(Character.playerId)});

                            Toast.makeText(getContext(), "已解约，支付违约金: " + fine + ConstantUtil.CURRENCY_UNIT, Toast.LENGTH_LONG).show();

                            // 重建当前 Activity 以刷新界面
                            if (getActivity() != null) {
                                // Recreating the activity rebuilds the pager and this fragment,
                                // re-running onCreateView against the updated row; the null check
                                // covers a fragment no longer attached to an activity.
                                getActivity().recreate();
                            }
                        } else {
                            Toast.makeText(getContext(), "资金不足，无法支付违约金", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismiss runs on every path, including insufficient funds and a non-confirm
                    // selection.
                    alert.getAlertDialog().dismiss();
                }
            });
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_status_contract, container, false);

            ImageTextView logoImg = view.findViewById(R.id.status_club_logo_img);
            TextView contractYearsValue = view.findViewById(R.id.status_contract_years_value);
            TextView endYearValue = view.findViewById(R.id.status_end_year_value);
            TextView weekSalaryValue = view.findViewById(R.id.status_week_salary_value);
            TextView classificationValue = view.findViewById(R.id.status_classification_value);
            MaterialButton btnTerminate = view.findViewById(R.id.status_terminate_btn);
            TextView remainingValue = view.findViewById(R.id.status_contract_remaining_value);
            Switch autoRenewSwitch = view.findViewById(R.id.status_auto_renew_switch);
            MaterialButton btnRequest = view.findViewById(R.id.status_auto_request_btn);

            // 租借相关组件
            LinearLayout panelRent = view.findViewById(R.id.panel_status_rent);
            ImageTextView logoMother = view.findViewById(R.id.status_mother_club_logo_img);
            TextView rentRemaining = view.findViewById(R.id.status_rent_remaining_value);

            // 显示当前俱乐部队徽
            if (Character.currentClub != null && Character.currentClub.getId() != 0) {
                logoImg.setTeamInfo(Character.currentClub.getId());
            } else {
                logoImg.setTeamInfo(0);
            }

            // 读取合同信息
            SQLiteDatabase db = GameDatabase.getDatabase();
            // Reads the player's contract row; when several rows match, only the first one
            // returned is used.
            Cursor cursor = db.query(
                "contract",
                new String[]{"weekSalary", "contractLength", "endWeek"},
                "playerId=?",
                new String[]{String.valueOf(Character.playerId)},
                null, null, null
            );

            if (cursor.moveToFirst()) {
                int week_salary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
                cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
                int endWeekAbs = cursor.getInt(cursor.getColumnIndexOrThrow("endWeek"));
                cursor.close();

                // Example: endWeek 300 at absolute week 200 leaves 100 weeks; 100 / 52 truncates
                // to 1 year, so the end year shown is the current year plus 1.
                int remainingWeeks = endWeekAbs - Date.getAbsoluteWeek();
                int yearsLeft = 0;
                // Only positive remaining weeks produce years, so an expired contract shows 0
                // years and the current year as its end.
                if (remainingWeeks > 0) {
                    yearsLeft = remainingWeeks / 52;
                }
                
                int currentYear = Date.getAbsoluteYear();
                int endYear = currentYear + yearsLeft;

                contractYearsValue.setText(yearsLeft + "年");
                endYearValue.setText(endYear + "年");
                weekSalaryValue.setText(String.valueOf(week_salary));

                // 显示剩余周数
                if (remainingValue != null) {
                    remainingValue.setText("剩余: " + remainingWeeks + "周");
                }
            } else {
                // The cursor is closed on both branches before the views are filled.
                cursor.close();
                contractYearsValue.setText("0年");
                endYearValue.setText("-");
                weekSalaryValue.setText("0");
            }

            // 仅在租借状态下显示租借栏目，并显示租借期
            if (Character.isRent && Character.currentClubId != Character.motherClubId) {
                panelRent.setVisibility(View.VISIBLE);
                
                // 显示母队俱乐部队徽
                if (Character.motherClubId != 0) {
                    logoMother.setTeamInfo(Character.motherClubId);
                }
                
                // 读取租借期限
                Cursor rentCursor = GameDatabase.database.query("contract", new String[]{"contractLength"},
                    "playerId=? AND type=1", new String[]{String.valueOf(Character.playerId)}, null, null, null);
                // Uses a second query restricted to type=1 rows, reading their contractLength as a
                // count of weeks.
                if (rentCursor.moveToFirst()) {
                    int rentWeeks = rentCursor.getInt(rentCursor.getColumnIndexOrThrow("contractLength"));
                    rentCursor.close();
                    int rentYears = rentWeeks / 52;
                    
                    // Example: 30 weeks gives 0 years and shows "30周"; 110 weeks shows "2年"; 0
                    // weeks shows "0年".
                    if (rentYears == 0 && rentWeeks > 0) {
                        rentRemaining.setText(rentWeeks + "周");
                    } else {
                        rentRemaining.setText(rentYears + "年");
                    }
                } else {
                    rentCursor.close();
                    rentRemaining.setText("0年");
                }
            } else {
                panelRent.setVisibility(View.GONE);
            }

            // 计算球员定位
            ClubAssist resolver = new ClubAssist();
            lanvovan.footballerlifelite.Club.Club currentClub = Character.currentClub;
            // Capacity is truncated to an int before it is passed to the level calculation, while
            // potential stays a double.
            int ability = (int) Character.getCapacity();
            double potential = Character.potential;
            int age = Character.age;

            int categoryIndex = resolver.playerLevelInClub(currentClub, ability, potential, age);
            String classificationText;
            // Any index outside the LEVEL_IN_CLUB array, including a negative one, falls back to
            // the unknown label instead of throwing.
            if (categoryIndex >= 0 && categoryIndex < ConstantUtil.LEVEL_IN_CLUB.length) {
                classificationText = ConstantUtil.LEVEL_IN_CLUB[categoryIndex];
            } else {
                classificationText = "未知";
            }

            classificationValue.setText(classificationText);

            if (btnTerminate != null) {
                btnTerminate.setOnClickListener(this::onTerminateClick);
            }

            // 自动续约：强制关闭并禁用
            if (autoRenewSwitch != null) {
                // Each time the page is built, Character.agentAutoRenewal is cleared and the
                // switch is locked off; this happens only when the switch exists in the layout.
                Character.agentAutoRenewal = false;
                autoRenewSwitch.setChecked(false);
                autoRenewSwitch.setEnabled(false);
            }

            if (btnRequest != null) {
                btnRequest.setOnClickListener(v -> onRequestClick(this, v));
            }

            return view;
        }
    }

    public static class NationalTeamFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_status_national_team, container, false);
        }
    }

    public static class StatusPagerAdapter extends FragmentStateAdapter {
        public StatusPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public StatusPagerAdapter(FragmentActivity fragmentActivity, int flag) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 creates the contract page and every other position the national team
            // page; getItemCount limits positions to 0 and 1.
            return position == 0 ? new ClubContractFragment() : new NationalTeamFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 禁用过渡动画
        overridePendingTransition(0, 0);

        // The layout must be set before any findViewById call below; the views looked up
        // afterwards may be absent and are null-checked, except the pager and tab layout.
        setContentView(R.layout.activity_status);

        TextView bottomLeft = findViewById(R.id.status_bottom_left_text);
        TextView bottomRight = findViewById(R.id.status_bottom_right_text);

        // Either extra may be missing; a text view is updated only when both the view and its
        // extra exist, otherwise it keeps its layout text.
        String statusLeft = getIntent().getStringExtra("status_left");
        String statusRight = getIntent().getStringExtra("status_right");

        if (bottomLeft != null && statusLeft != null) {
            bottomLeft.setText(statusLeft);
        }
        if (bottomRight != null && statusRight != null) {
            bottomRight.setText(statusRight);
        }

        LinearLayout mainLayout = findViewById(R.id.status_main_layout);
        BottomAppBar bottomAppBar = findViewById(R.id.bottom_app_bar);

        if (mainLayout != null && bottomAppBar != null) {
            // Posting to the bar defers the padding until after layout, when getHeight reports the
            // bar's measured height instead of 0.
            bottomAppBar.post(() -> applyBottomPadding(bottomAppBar, mainLayout));
        }

        // 初始化底部按钮 View
        View btnBack = findViewById(R.id.status_voyage_out_btn);
        View btnHistory = findViewById(R.id.status_history_btn);
        View btnClose = findViewById(R.id.status_close_btn);

        if (btnBack != null) {
            btnBack.setOnClickListener(v -> onBackClick(v));
        }

        if (btnHistory != null) {
            // The history button is given the static no-op handler, so tapping it does nothing.
            btnHistory.setOnClickListener(StatusActivity::onPlaceholderClick);
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(v -> onCloseClick(v));
        }

        ViewPager2 viewPager = findViewById(R.id.status_view_pager);

        StatusPagerAdapter adapter = new StatusPagerAdapter(this, 0);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.status_tab_layout);

        // Attaching the mediator creates one tab per adapter item and keeps tab selection and
        // pager page in sync.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
            StatusActivity::configureTab);
        mediator.attach();
    }

    private void onBackClick(View view) {
        finish();
        // Calling overridePendingTransition right after finish suppresses the exit animation,
        // matching the one suppressed when the activity opened.
        overridePendingTransition(0, 0);
    }

    public static void setTabTitle(TabLayout.Tab tab, int position) {
        // 按位置设置标签标题
        if (position == 0) {
            tab.setText("俱乐部");
        } else {
            tab.setText("国家队");
        }
    }

    private void onCloseClick(View view) {
        finish(); // 关闭当前 Activity

        // 禁用过渡动画
        overridePendingTransition(0, 0);
    }

    /**
     * 按底栏实际高度加 10dp 设置布局底部内边距
     */
    public final void applyBottomPadding(BottomAppBar bar, LinearLayout layout) {
        int barHeight = bar.getHeight(); 
        // Converts 10 dp to pixels with the screen density; at density 3.0 this is 30 px, so a 168
        // px bar gives a bottom padding of 198 px.
        int marginPadding = (int) (10 * getResources().getDisplayMetrics().density); 
        
        // Left, top and right padding are kept as they are; only the bottom padding is replaced.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), barHeight + marginPadding);
    }
}
