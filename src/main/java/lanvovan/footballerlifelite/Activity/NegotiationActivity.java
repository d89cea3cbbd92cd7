/*
 * Runs a contract negotiation between the player's character and a club, shown as a chat. onCreate
 * reads the club and the offer and contract ids from the intent. It loads the club's target weekly
 * wage, contract years and total value limit from transferContract, and the transfer fee and
 * multiplier from transfer. It then builds two spinners: 11 wage options centred on the target and
 * 1 to 8 years. A proposal is priced as weekly wage times 52 times years plus the fee and compared
 * with the limit; when it is over, tolerance drops and findCounterOffer steps the spinners down
 * until the total fits. Signing writes the chosen terms to the player and contract tables, then
 * either marks the transfer offer as negotiated or clears the renewal cooldown.
 */
package lanvovan.footballerlifelite.Activity;

import util.ContentHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Assist.CreatePlayer;

import finance.ContractStore;
import app.wage.WageCalculator;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.TransferOffer;

/**
 * Negotiation state is kept in fields because the spinner listeners, the button handlers and the
 * helper methods all read and change the same selection, budget and mood values.
 */
public class NegotiationActivity extends Activity {
    private static final String TAG = "NegotiationActivity";
    private double estimatedSalary;
    private BaseAdapter lengthAdapter;
    private BaseAdapter optionAdapter;
    private Spinner lengthSpinner;
    private LinearLayout headerLayout;
    private LinearLayout chatContainer;
    private TextView clubNameView;
    private TextView moodText;
    private ImageView moodIcon;
    private Spinner bonusSpinner;
    private Spinner agentSpinner;
    private Spinner clauseSpinner;
    private Button proposeButton;
    private Button signButton;
    private Button cancelButton;
    private ArrayList<Integer> pendingIds;
    private NewsAssist negotiationHelper = new NewsAssist();
    private ContractStore contractStore;
    private int contractId;
    private int offerId;
    private Player player;
    private Character playerCharacter;
    private ClubBudget offerClub;
    private ArrayList history = null;
    /**
     * Starts at 1 and rises by one on each rejected proposal, so it reaches 4 on the third
     * rejection; from then on the mood line gets an impatience suffix.
     */
    private int angerLevel = 1;
    private int defaultLength = 6;
    /**
     * Starts at 100 and loses 15 on each rejected proposal (85, 70, 55, 40, 25). At 70 or more the
     * club answers calmly, from 40 to 69 it is dissatisfied, and at 25, on the fifth rejection,
     * talks end; an accepted proposal resets it to 100.
     */
    private int tolerance = 100;
    private WageCalculator valuator;
    private boolean isRenewal;

    private int clubWillingSalary;  // 球队愿意支付的周薪
    private int clubWillingLength;  // 球队愿意提供的合同长度(年)
    private int totalValueLimit;    // 球队愿意支付的总价值上限

    private CardView priceCard;
    private TextView targetSalaryText;
    private TextView targetLengthText;
    private TextView toleranceText;
    private TextView priceMultiplierText;
    private TextView maxTotalValueText;      // 总价值上限
    private TextView transferCostText;       // 转会成本
    private TextView availableBudgetText;    // 合同可用预算
    private TextView transferFeeText;
    private TextView currentTotalText;

    /**
     * Spinner position 0 to 7; the contract length in years is always lengthIndex + 1.
     */
    private int lengthIndex;
    /**
     * Spinner position 0 to 10, where 5 is the club's target wage; wageForIndex turns it into a
     * weekly wage.
     */
    private int salaryIndex;
    private int transferPrice;              // 转会价格
    private double priceMultiplier;         // 转会报价倍率(eagerRate)

    private CardView contractCard;
    private TextView contractYearsText;
    private TextView contractEndText;
    private TextView contractSalaryText;

    private BaseAdapter salaryAdapter;
    private Spinner salarySpinner;

    /**
     * Adds one zeroed season statistics row per competition for the character in the current
     * absolute year at the current club. CONFLICT_IGNORE skips a row that would break a uniqueness
     * rule of the table, so an existing row is left as it is instead of failing the insert.
     */
    private void insertStatistics() {
        int year = Date.getAbsoluteYear();
        int clubId = Character.currentClubId;

        for (Integer compId : GameDatabase.getCompetitionIds()) {
            ContentValues values = new ContentValues();
            ContentHelper.putIntPair(Character.playerId, values,
                                     "playerId", year,
                                     "year");
            values.put("teamId", clubId);
            values.put("competitionId", compId);
            ContentHelper.putIntPair(0, values,
                                     "seasonAppearance", 0,
                                     "seasonGoal");
            ContentHelper.putIntPair(0, values,
                                     "seasonAssist", 0,
                                     "seasonYellowCard");
            values.put("seasonRedCard", 0);
            GameDatabase.database.insertWithOnConflict("statistics", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    // 根据参数计算总价值
    private int totalValue(int weekSalary, int years) {
        // Cost of a deal to the club: weekly wage over 52 weeks a year for every year, plus the
        // fixed transfer fee. Example: 2,000 a week for 3 years with a fee of 1,000,000 gives
        // 312,000 + 1,000,000 = 1,312,000. The sum is done in int, so a result above
        // Integer.MAX_VALUE wraps around.
        int yearSalary = weekSalary * 52 * years;
        int feeCost = transferPrice;
        return yearSalary + feeCost;
    }

    // 添加玩家消息
    private void addPlayerMessage(String text) {
        // 创建玩家消息容器（右侧）
        LinearLayout messageContainer = new LinearLayout(this);
        // Each call appends one right-aligned bubble to chatContainer: the character's name above
        // white text on the accent colour. Because bubbles are only appended, the chat reads in
        // call order from top to bottom.
        messageContainer.setOrientation(LinearLayout.VERTICAL);

        // 创建名称TextView
        TextView nameText = new TextView(this);
        nameText.setText(Character.name);
        nameText.setTextSize(10);
        nameText.setTextColor(getResources().getColor(android.R.color.black));
        nameText.setPadding(24, 8, 24, 0);

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Gravity.END on the child's layout params is what places both the name and the bubble on
        // the right side of the vertical container.
        nameParams.setMargins(48, 8, 16, 0); // 左边距48（更大），右边距较小
        nameParams.gravity = Gravity.END;
        nameText.setLayoutParams(nameParams);
        messageContainer.addView(nameText);

        // 创建内容TextView
        TextView contentText = new TextView(this);
        contentText.setText(text);
        contentText.setPadding(24, 16, 24, 16);
        contentText.setTextSize(14);
        contentText.setTextColor(getResources().getColor(android.R.color.white)); // 白色字体

        // 创建圆角背景
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.accent_color)); // 使用accent_color蓝色
        background.setCornerRadius(16);
        contentText.setBackground(background);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        contentParams.setMargins(48, 4, 16, 8); // 左边距48（更大），右边距较小
        contentParams.gravity = Gravity.END;
        contentText.setLayoutParams(contentParams);

        messageContainer.addView(contentText);

        chatContainer.addView(messageContainer);

    }

    private void addClubMessage(String text) {
        // 创建俱乐部消息容器（左侧）
        LinearLayout messageContainer = new LinearLayout(this);
        // The mirror of addPlayerMessage for the club side: left-aligned, black text on white with
        // a light grey border, and the larger margin on the right.
        messageContainer.setOrientation(LinearLayout.VERTICAL);

        // 创建名称TextView
        TextView nameText = new TextView(this);
        // When offerClub is null the bubble shows a generic club label instead of failing.
        String clubName = offerClub != null ? offerClub.getName() : "俱乐部";
        nameText.setText(clubName);
        nameText.setTextSize(10);
        nameText.setTextColor(getResources().getColor(android.R.color.black));
        nameText.setPadding(24, 8, 24, 0);

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        nameParams.setMargins(16, 8, 48, 0); // 左边距较小，右边距48（更大）
        nameText.setLayoutParams(nameParams);
        messageContainer.addView(nameText);

        // 创建内容TextView
        TextView contentText = new TextView(this);
        contentText.setText(text);
        contentText.setPadding(24, 16, 24, 16);
        contentText.setTextSize(14);
        contentText.setTextColor(getResources().getColor(android.R.color.black));

        // 创建圆角背景
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(android.R.color.white));
        background.setCornerRadius(16);
        background.setStroke(2, getResources().getColor(R.color.light_gray));
        contentText.setBackground(background);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        contentParams.setMargins(16, 4, 48, 8); // 左边距较小，右边距48（更大）
        contentText.setLayoutParams(contentParams);

        messageContainer.addView(contentText);

        chatContainer.addView(messageContainer);

    }

    // 格式化金额显示
    private String formatAmount(int amount) {
        // Zero and anything below 10,000, negatives included, come back as plain digits.
        if (amount == 0) return "0";
        if (amount < 10000) return String.valueOf(amount);

        // Amounts of 10,000 and up are first cut down to whole thousands, so 12,345 becomes 12,000
        // and is shown as 1.20万.
        int wanValue = (amount / 1000) * 1000; // 按千取整

        // 如果数值达到亿级别（超过亿欧元）
        if (wanValue >= 100000000) {
            double yiValue = wanValue / 100000000.0;
            // Example: 123,456,789 is cut to 123,456,000 and shown as 1.23亿.
            return String.format("%.2f亿", yiValue);
        } else if (wanValue >= 10000 && wanValue < 100000) {
            // 如果数值在1万到10万之间，保留两位小数并显示"万"
            double wValue = wanValue / 10000.0;
            // Example: 99,999 is cut to 99,000 and shown as 9.90万.
            return String.format("%.2f万", wValue);
        } else if (wanValue >= 100000) {
            // 如果数值在10万以上，显示完整的万数值
            int wValue = wanValue / 10000;
            // Integer division drops the remainder here, so 159,999 becomes 159,000 and is shown
            // as 15万.
            return wValue + "万";
        }
        return String.valueOf(wanValue);
    }

    // 格式化金额（带单位）
    private String formatAmountWithCurrency(int amount) {
        // Used for the debug target wage line; formatPrice is used for the other money lines
        // instead, and it rounds differently.
        String formattedAmount = formatAmount(amount);
        // formatAmount 已带有万/亿单位
        return formattedAmount + "欧元";
    }

    @Override
    public void onBackPressed() {
        // Nothing is written to the database before the sign button is pressed, so leaving this
        // way drops the negotiation.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order: views are bound, the offer data is read from the
        // intent and the database, the spinners are built, the opening offer is checked against
        // the budget, and only then are the buttons wired, because they read the values loaded
        // before them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negotiation);

        // Initialize objects
        player = new Player();
        playerCharacter = new Character();
        contractStore = new ContractStore();
        valuator = new WageCalculator(0);

        proposeButton = findViewById(R.id.propose_button);
        signButton = findViewById(R.id.sign_button);
        cancelButton = findViewById(R.id.cancel_button);
        headerLayout = findViewById(R.id.header_layout);
        chatContainer = findViewById(R.id.chat_container);
        clubNameView = findViewById(R.id.club_name);
        moodText = findViewById(R.id.mood_text);
        moodIcon = findViewById(R.id.mood_icon);
        priceCard = findViewById(R.id.price_card);
        targetSalaryText = findViewById(R.id.target_salary_text);
        targetLengthText = findViewById(R.id.target_length_text);
        toleranceText = findViewById(R.id.tolerance_text);
        priceMultiplierText = findViewById(R.id.price_multiplier_text);
        transferFeeText = findViewById(R.id.transfer_fee_text);
        maxTotalValueText = findViewById(R.id.max_total_value_text);
        transferCostText = findViewById(R.id.transfer_cost_text);
        availableBudgetText = findViewById(R.id.available_budget_text);
        currentTotalText = findViewById(R.id.current_total_text);

        // Contract summary
        contractCard = findViewById(R.id.contract_card);
        contractYearsText = findViewById(R.id.contract_years_text);
        contractEndText = findViewById(R.id.contract_end_text);
        contractSalaryText = findViewById(R.id.contract_salary_text);

        salarySpinner = findViewById(R.id.salary_spinner);
        lengthSpinner = findViewById(R.id.length_spinner);

        bonusSpinner = findViewById(R.id.bonus_spinner);
        agentSpinner = findViewById(R.id.agent_spinner);
        clauseSpinner = findViewById(R.id.clause_spinner);

        pendingIds = new ArrayList<>();

        setMood("对方很开心",R.drawable.ic_mood_happy);

        // In debug mode the price card is hidden while the offer data loads and shown again
        // afterwards, and updateSummary then fills it on every change; outside debug mode it keeps
        // the visibility set by the layout.
        if (MatchSettings.DEBUG_MODE) {
            priceCard.setVisibility(View.GONE);
        }
        
        Intent intent = getIntent();

        isRenewal = intent.getBooleanExtra("isRenewal", false);

        // 获取俱乐部
        int offerClubId = intent.getIntExtra("offerClubId", 0);
        Log.d(TAG, "offerClubId: " + offerClubId);
        offerClub = GameDatabase.getClub(offerClubId);

        // 获取报价信息
        TransferOffer offer = (TransferOffer) intent.getSerializableExtra("transferOffer");
        contractId = intent.getIntExtra("contractId", 0);  // ⭐ 获取 contractId
        // Without a TransferOffer extra offerId is 0, so the transfer table is not read, the fee
        // is 0 and the multiplier is 1.0.
        offerId = offer != null ? offer.getId() : 0;  // ⭐ 获取 offerId
        Log.d(TAG, "⭐ offerId: " + offerId);
        Log.d(TAG, "clubName: " + offerClub.getName());

        clubNameView.setText(offerClub.getName());

        // 计算估算周薪
        estimatedSalary = valuator.calculateWeekSalary(Character.getPlayer(), 8.0, offerClub);
        Log.d(TAG, "salary: " + estimatedSalary);

        // 获取当前合同信息
        Cursor contract = GameDatabase.database.query(
            "contract",
            new String[]{"weekSalary", "contractLength"},
            "playerId=?",
            new String[]{String.valueOf(Character.playerId)},
            null, null, null
        );

        if (contract.moveToFirst()) {
            int weekSalary = contract.getInt(contract.getColumnIndexOrThrow("weekSalary"));
            int contractLengthWeek = contract.getInt(contract.getColumnIndexOrThrow("contractLength"));
            contract.close();

            Log.d(TAG, "⭐ 从 contract 表读取 - 周薪: " + weekSalary + ", 合同长度(周): " + contractLengthWeek);

            // 保存到 Character 对象中
            Character.contract.setWeekSalary(weekSalary);
            Character.contract.setContractLength(contractLengthWeek);
        } else {
            contract.close();
            Log.w(TAG, "⚠️ contract 表中没有找到 playerID=" + Character.playerId + " 的记录");
        }

        // 初始化球队报价参数
        if (contractId > 0) {
            Log.d(TAG, "========== 开始读取合同信息 ==========");
            Log.d(TAG, "contractId: " + contractId);
            Log.d(TAG, "offerId: " + offerId);

            // 从数据库读取该合同的信息
            Cursor cursor = GameDatabase.database.query(
                "transferContract",
                new String[]{"weekSalary", "contractLength", "totalValueLimit"},
                "id=?",
                new String[]{String.valueOf(contractId)},
                null, null, null
            );

            if (cursor.moveToFirst()) {
                int weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
                int contractLengthWeek = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
                totalValueLimit = cursor.getInt(cursor.getColumnIndexOrThrow("totalValueLimit"));
                cursor.close();

                Log.d(TAG, "数据库中的周薪: " + weekSalary);
                Log.d(TAG, "数据库中的合同长度(周): " + contractLengthWeek);
                Log.d(TAG, "数据库中的合同长度(年): " + (contractLengthWeek / 52));
                Log.d(TAG, "总价值上限: " + totalValueLimit);

                // Example: 130 weeks gives 2 years; 40 weeks gives 0, which the next check raises
                // to 1.
                int weeksInYears = contractLengthWeek / 52;

                // 使用这些值设置报价
                clubWillingSalary = weekSalary;
                clubWillingLength = weeksInYears;

                if (clubWillingLength == 0) {
                    clubWillingLength = 1;  // 至少1年
                }

                // 合同长度限制在Spinner范围内
                clubWillingLength = Math.max(1, Math.min(8, clubWillingLength));

                Log.d(TAG, "计算后的 clubWillingSalary (Spinner索引+1): " + clubWillingSalary);
                Log.d(TAG, "计算后的 clubWillingLength (年): " + clubWillingLength);
                Log.d(TAG, "========================================");

                Character.contract.setWeekSalary(weekSalary);
                Character.contract.setContractLength(contractLengthWeek);

            } else {
                cursor.close();
                Log.e(TAG, "❌ 未找到 contractId=" + contractId + " 的记录！");

                // 使用默认值
                clubWillingSalary = 5;
                clubWillingLength = valuator.calculateContractYears(Character.getPlayer(), offerClub);
                Log.d(TAG, "使用默认值: clubWillingSalary=5, clubWillingLength=" + clubWillingLength);
            }
        } else {
            Log.w(TAG, "⚠️ contractId 为 0，使用默认值");

            // 使用默认值
            clubWillingSalary = 5;
            clubWillingLength = valuator.calculateContractYears(Character.getPlayer(), offerClub);
            Log.d(TAG, "使用默认值: clubWillingSalary=5, clubWillingLength=" + clubWillingLength);
        }

        // 从 transfer 表读取 priceMultiplier（报价倍率）
        if (offerId > 0) {
            Cursor transferCursor = GameDatabase.database.query(
                "transfer",
                new String[]{"priceMultiplier", "eagerRate", "price"},
                "id=?",
                new String[]{String.valueOf(offerId)},
                null, null, null
            );

            if (transferCursor.moveToFirst()) {
                // 首先尝试读取 priceMultiplier，如果是NULL或无效则降级使用 eagerRate
                int priceMultiplierIndex = transferCursor.getColumnIndex("priceMultiplier");
                // priceMultiplier is used only when the column exists, is not null and is above 0;
                // otherwise eagerRate is read instead.
                if (priceMultiplierIndex != -1 && !transferCursor.isNull(priceMultiplierIndex) && transferCursor.getDouble(priceMultiplierIndex) > 0) {
                    priceMultiplier = transferCursor.getDouble(priceMultiplierIndex);
                } else {
                    priceMultiplier = transferCursor.getDouble(transferCursor.getColumnIndexOrThrow("eagerRate"));
                }
                // 读取转会价格
                transferPrice = transferCursor.getInt(transferCursor.getColumnIndexOrThrow("price"));

                transferCursor.close();
                Log.d(TAG, "⭐ 从 transfer 表读取 priceMultiplier: " + priceMultiplier + ", 转会费: " + formatPrice(transferPrice));
            } else {
                transferCursor.close();
                Log.w(TAG, "⚠️ 未找到 offerId=" + offerId + " 的 priceMultiplier，使用默认倍率1.0");
                priceMultiplier = 1.0;
                transferPrice = 0;
            }
        } else {
            Log.w(TAG, "⚠️ offerId 为 0，使用默认 priceMultiplier=1.0");
            priceMultiplier = 1.0;
            transferPrice = 0;
        }

        if (MatchSettings.DEBUG_MODE) {
            priceCard.setVisibility(View.VISIBLE);
        }

        // Eleven wage options centred on the target at position 5, in steps of 10 below a target
        // of 1,000 and steps of 100 from 1,000 up. The formula matches wageForIndex, so the values
        // shown are the ones priced. Example: a target of 1,500 gives 1,000 to 2,000; a target of
        // 800 gives 750 to 850. Display goes through formatAmount, so 15,500 is shown as 1.50万 but
        // priced as 15,500.
        salaryAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return 11;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                TextView textView = new TextView(NegotiationActivity.this);
                int value = clubWillingSalary + (i - 5) * (clubWillingSalary < 1000 ? 10 : 100);
                textView.setText(formatAmount(value < 0 ? 0 : value));
                return textView;
            }
        };
        // The field is set directly rather than left to the listener, because onItemSelected
        // arrives later and the opening budget check below reads salaryIndex at once.
        salaryIndex = 5;
        salarySpinner.setAdapter(salaryAdapter);
        salarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection calls made by findCounterOffer come back through here with the same
                // position, so the field and the spinner stay in step.
                salaryIndex = position;
                Log.d(TAG, "⭐ 周薪索引变更为: " + position);
                if (MatchSettings.DEBUG_MODE) {
                    updateSummary();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        salarySpinner.setSelection(5);

        lengthAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return 8;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                TextView textView = new TextView(NegotiationActivity.this);
                textView.setText(String.valueOf(i + 1));
                return textView;
            }
        };

        // The same reason applies as for salaryIndex: the field must hold the starting length
        // before the listener first fires. The clamp to 0..7 covers lengths from
        // calculateContractYears outside the spinner range.
        lengthIndex = clubWillingLength - 1;
        lengthIndex = Math.max(0, Math.min(7, lengthIndex));

        lengthSpinner.setAdapter(lengthAdapter);
        lengthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lengthIndex = position;
                Log.d(TAG, "⭐ 长度索引变更为: " + position);
                if (MatchSettings.DEBUG_MODE) {
                    updateSummary();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        lengthSpinner.setSelection(lengthIndex);

        // 确保初始报价不会超过总价值上限
        int initialWeekSalary = wageForIndex(salaryIndex);
        int initialYears = lengthIndex + 1;
        int initialTotalValue = totalValue(initialWeekSalary, initialYears);

        if (initialTotalValue > totalValueLimit) {
            Log.d(TAG, "⭐ 初始报价超出预算 (" + initialTotalValue + " > " + totalValueLimit + ")，自动调整...");
            // 找到第一个符合预算的 counter offer
            boolean foundValidOffer = findCounterOffer();
            // The sign button is only changed here when the opening offer is over budget;
            // otherwise it keeps the state set by the layout.
            signButton.setEnabled(foundValidOffer);
        }

        if (MatchSettings.DEBUG_MODE) {
            updateSummary();
        }

        // Shows the player's existing contract from the contract table, not the offer under
        // negotiation.
        showContractSummary();

        moodText.setText("对方很开心");
        addClubMessage("欢迎你能与我们进行谈判，这是我们的报价");

        proposeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlayerMessage("我们认为合同有改进的地方，这是我们的报价");

                int weekSalary = wageForIndex(salaryIndex);
                int years = lengthIndex + 1;
                int playerValue = totalValue(weekSalary, years);
                Log.d(TAG, "⭐ 玩家报价总价值: " + playerValue + ", 对方上限: " + totalValueLimit);

                // An offer within the limit is accepted. Propose is then disabled, so the only way
                // forward is to sign the selected terms.
                if (playerValue <= totalValueLimit) {
                    setMood("对方似乎很满意", R.drawable.ic_mood_very_satisfied);
                    addClubMessage("我们非常满意这个报价，我们马上签约吧");
                    proposeButton.setEnabled(false);
                    signButton.setEnabled(true);
                    tolerance = 100;
                } else {
                    // Tolerance is checked before any counter-offer is made, so the terminating
                    // branch returns without moving the spinners, without the anger suffix and
                    // without a debug refresh.
                    tolerance -= 15;
                    angerLevel++;
                    if (tolerance < 40) {
                        setMood("对方已经不想谈下去了", R.drawable.ic_mood_extremely_unsatisfied);
                        addClubMessage("我们之间分歧太大，因此我方考虑决定终止谈判");
                        proposeButton.setEnabled(false);
                        signButton.setEnabled(false);
                        return;
                    } else if (tolerance >= 70) {
                        setMood("对方很平静", R.drawable.ic_mood_relieved);
                        addClubMessage("这个报价超出了我们的预算，这是我们的新要求");
                    } else {
                        setMood("看上去对方不太满意这个报价", R.drawable.ic_mood_dissatisfied);
                        addClubMessage("我们不能同意这份提案，这是我们的新要求");
                    }
                    // The counter-offer moves the spinners to terms that fit and enables signing
                    // only if such terms exist. Propose stays enabled, so the player can raise the
                    // terms and try again.
                    boolean foundValidOffer = findCounterOffer();
                    signButton.setEnabled(foundValidOffer);
                }

                Log.d(TAG, "tolerate: " + tolerance);
                // The suffix is added to whichever mood text the branch above has just set.
                if (angerLevel >= 4) {
                    String rawInfo = moodText.getText().toString();
                    setMood(rawInfo + ",看上去对方有点不耐烦了", R.drawable.ic_mood_angry);
                }

                if (MatchSettings.DEBUG_MODE) {
                    updateSummary();
                }
            }
        });

        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlayerMessage("合作愉快");
                addClubMessage("欢迎加入" + offerClub.getName() + "俱乐部");

                // Signs whatever the spinners show now, either the club's counter-offer or a
                // proposal that was accepted.
                int weekSalary = wageForIndex(salaryIndex);
                int years = lengthIndex + 1;

                ContentValues clubContract = new ContentValues();
                clubContract.put("weekWage", weekSalary);  // 注意：player表使用 weekWage 字段
                // The player table stores the length in weeks, so 3 years are written as 156.
                clubContract.put("contractLength", years * 52);
                SQLiteDatabase database = GameDatabase.getDatabase();
                database.update("player", clubContract, "playerID=?", new String[]{String.valueOf(Character.playerId)});

                // The new contract runs from the current absolute week to that week plus years ×
                // 52 weeks; the club id ties it to the signing club.
                GameDatabase.insertContract(
                      Character.playerId,
                      weekSalary,
                      years * 52,
                    Date.getAbsoluteWeek(),
                    Date.getAbsoluteWeek() + years * 52,
                    0,
                    offerClub.getId()
                );

                // 更新 Character 对象的 contract 属性
                Character.contract.setWeekSalary(weekSalary);
                Character.contract.setContractLength(years * 52);  // 转为周数
                Character.contract.setEndWeek(Date.getAbsoluteWeek() + years * 52);
                Character.contract.setRemainingWeeks(years * 52);  // 设置剩余周数为新合同的长度

                // 更新 transfer 表的 negotiateStatus = 1，表示谈判成功
                ContentValues negotiateStatusValues = new ContentValues();
                ContentHelper.putIntPair(0, negotiateStatusValues, "result", 1, "negotiateStatus");

                // For a transfer with a known offer, the transfer row is marked as negotiated and
                // the stored offer terms are replaced by the signed ones. Note that contract_year
                // here holds years, while the contractLength column read earlier holds weeks. A
                // renewal, or a deal with no offer id, only clears the player's renewal cooldown.
                if (!isRenewal && offerId > 0) {
                    GameDatabase.database.update("transfer", negotiateStatusValues, "id=?", new String[]{String.valueOf(offerId)});
                    // 报价合同改为签下的条款，确认转会时按它生效
                    ContentValues signedTerms = new ContentValues();
                    ContentHelper.putIntPair(weekSalary, signedTerms, "week_salary", years, "contract_year");
                    GameDatabase.database.update("transferContract", signedTerms, "id=?", new String[]{String.valueOf(contractId)});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("renewalCooldownWeek", 0);
                    GameDatabase.database.update("player", values, "playerID=?", new String[]{String.valueOf(Character.playerId)});
                }

                Log.d(TAG, "⭐ 谈判成功 - 球队: " + offerClub.getName() + ", 周薪: " + weekSalary + ", 合同长度: " + years + "年");

                // The dialog cannot be dismissed, so the activity finishes only through its OK
                // button.
                new AlertDialog.Builder(NegotiationActivity.this)
                    .setTitle("谈判成功")
                    .setMessage("您已与 " + offerClub.getName() + " 达成协议！\n\n" +
                            "周薪: " + formatPrice(weekSalary) + "\n" +
                            "合同长度: " + years + "年\n\n" +
                            "请返回转会页面确认报价。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 格式化价格显示
    private String formatPrice(int price) {
        // Unlike formatAmount it does not cut to thousands, and between 10,000 and 100,000,000 it
        // shows whole 万 only. Examples: 9,999 gives 9999欧元, 15,500 gives 1万欧元, 250,000,000 gives
        // 2.50亿欧元. Negative amounts fall through to plain digits.
        if (price == 0) {
            return "0欧元";
        } else if (price >= 100000000) {
            double yi = price / 100000000.0;
            return String.format("%.2f亿欧元", yi);
        } else if (price >= 10000) {
            int wan = price / 10000;
            return wan + "万欧元";
        } else {
            return price + "欧元";
        }
    }

    // 周薪选项：以对方目标周薪为中心（索引5），按步长上下浮动
    private int wageForIndex(int index) {
        // Example: with a target of 1,200 the step is 100, so index 2 gives 900 and index 10 gives
        // 1,700; with a target of 5, index 4 gives -5, which is clamped to 0.
        int baseValue = clubWillingSalary < 1000 ? 10 : 100;

        int value = clubWillingSalary + (index - 5) * baseValue;
        return value < 0 ? 0 : value;
    }

    /**
     * Searches for the costliest fit it can reach from the current selection. Lengths are tried
     * from the current one down to 1 year; for each length, wages are tried from the current index
     * down to 0, so shorter contracts are only tried once every lower wage at the longer length is
     * too expensive. Wages and lengths are never raised. On success both fields and spinners are
     * moved and true is returned. It returns false and changes nothing when even index 0 for 1
     * year is over the limit, for example when the fee alone exceeds it.
     */
    private boolean findCounterOffer() {
        int currentLength = lengthIndex;
        while (currentLength >= 0) {
            // The wage index restarts from the current selection for every length. Example: target
            // 1,000, index 7, 3 years, fee 500,000, limit 650,000: 1,200 gives 687,200, 1,100
            // gives 671,600 and 1,000 gives 656,000, all over the limit; 900 gives 640,400 and is
            // chosen.
            int currentWage = salaryIndex;
            int currentYears = currentLength + 1;

            while (currentWage >= 0) {
                int weekSalary = wageForIndex(currentWage);
                int playerValue = totalValue(weekSalary, currentYears);

                if (playerValue <= totalValueLimit) {
                    this.salaryIndex = currentWage;
                    this.lengthIndex = currentLength;

                    salarySpinner.setSelection(this.salaryIndex);
                    lengthSpinner.setSelection(this.lengthIndex);

                    Log.d(TAG, "⭐ Counter Offer: 周薪索引=" + salaryIndex + ", 长度索引=" + lengthIndex + ", 总价值=" + playerValue + ", 上限=" + totalValueLimit);
                    return true;
                }
                currentWage--;
            }
            currentLength--;
        }

        Log.d(TAG, "⭐ Counter Offer: 无法提供预算内报价，上限=" + totalValueLimit);
        return false;
    }

    private void setMood(String description, int icon) {
        moodText.setText(description);
        moodIcon.setImageResource(icon);
    }

    /**
     * Maps Character.mainPosition to a position code and builds a player with CreatePlayer for the
     * given budget, passing that code twice. Mapping: 2 gives 2, other values up to 6 give 3, 7
     * gives 5, 8 to 10 give 6, 11 to 16 give 10, 17 gives 8, 18 and 19 give 7, 21 gives 9, and 20
     * or anything above 21 gives 11.
     */
    public void applyPositionLayout(ClubBudget budget) {
        int position;
        int i = Character.mainPosition;
        if (i == 2) {
            position = 2;
        } else if ( i <= 6) {
            position = 3;
        } else if (i == 7) {
            position = 5;
        } else if (i <= 10) {
            position = 6;
        } else if (i <= 16) {
            position = 10;
        } else if (i == 17) {
            position = 8;
        } else if (i <= 19) {
            position = 7;
        } else if (i == 21) {
            position = 9;
        } else {
            position = 11;
        }
        CreatePlayer helper = new CreatePlayer();
        helper.createSinglePlayer(budget, position, position);
        helper.createSelf();
    }

    private void showContractSummary() {
        SQLiteDatabase db = GameDatabase.getDatabase();
        Cursor cursor = db.query(
            "contract",
            new String[]{"weekSalary", "contractLength", "endWeek"},
            "playerId=?",
            new String[]{String.valueOf(Character.playerId)},
            null, null, null
        );

        // With no contract row these defaults stay, and the card shows 0 years, the current year
        // and 0欧元.
        int weekSalary = 0;
        int contractLength = 0;
        int endWeek = 0;

        if (cursor.moveToFirst()) {
            weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
            contractLength = cursor.getInt(cursor.getColumnIndexOrThrow("contractLength"));
            endWeek = cursor.getInt(cursor.getColumnIndexOrThrow("endWeek"));
        }
        cursor.close();

        // Lengths are stored in weeks; a positive length under 52 weeks is shown as 1 year instead
        // of 0.
        int years = contractLength / 52;
        if (years == 0 && contractLength > 0) {
            years = 1;
        }

        // Whole years of the remaining weeks are added to the current year, so 100 weeks left
        // shows next year. A contract that has already ended never shows a year before the current
        // one.
        int endYear = Date.getAbsoluteYear() + (endWeek - Date.getAbsoluteWeek()) / 52;
        if (endYear < Date.getAbsoluteYear()) {
            endYear = Date.getAbsoluteYear();
        }

        String years_str = years + "年";
        String end_str = endYear + "年";
        String salary_str = formatPrice(weekSalary);

        contractYearsText.setText(years_str);
        contractEndText.setText(end_str);
        contractSalaryText.setText(salary_str);
    }

    private void updateSummary() {
        int weekSalary = wageForIndex(salaryIndex);
        int years = lengthIndex + 1;
        int currentTotalValue = totalValue(weekSalary, years);
        // What remains of the limit for wages once the transfer fee is paid; it can be negative
        // when the fee alone is above the limit.
        int availableBudget = totalValueLimit - transferPrice;

        String targetSalary = "对方目标周薪: " + formatAmountWithCurrency(clubWillingSalary);
        String targetLength = "对方目标合同长度: " + clubWillingLength + "年";
        // This local shadows the field, so the field is read through this.tolerance.
        String tolerance = "耐心值: " + this.tolerance;
        String finalPriceMultiplier = String.format("报价倍率(eagerRate兼容字段): %.2f", priceMultiplier);
        String transferFee = "转会费: " + formatPrice(transferPrice);
        String transferCost = "转会成本: " + formatPrice(transferPrice);
        String availableContract = "合同可用: " + formatPrice(availableBudget);
        String maxTotalValue = "总价值上限: " + formatPrice(totalValueLimit);
        String totalValue = "当前总价值: " + formatPrice(currentTotalValue);

        Log.d(TAG, String.format("⭐ Debug - priceMultiplier(eagerRate兼容字段): %.2f | 转会费: %d欧元 | 转会成本: %d | 合同可用: %d | totalValueLimit: %d | currentTotalValue: %d | 选择: 周薪=%d, 长度=%d",
            priceMultiplier, transferPrice, transferPrice, availableBudget, totalValueLimit, currentTotalValue, salaryIndex, lengthIndex));

        targetSalaryText.setText(targetSalary);
        targetLengthText.setText(targetLength);
        toleranceText.setText(tolerance);
        priceMultiplierText.setText(finalPriceMultiplier);
        transferFeeText.setText(transferFee);
        maxTotalValueText.setText(maxTotalValue);
        transferCostText.setText(transferCost);
        availableBudgetText.setText(availableContract);
        currentTotalText.setText(totalValue);
    }
}
