/*
 * Builds a read-only honours page from the static Character data by filling four LinearLayouts in
 * code: a summary of counts, trophies, individual awards and transfers. Each section either adds a
 * single placeholder text row when its data is empty, or adds a header row followed by one row per
 * record. Rows come from addRecordRow, which makes three weighted cells whose size and colour
 * depend on the header flag. Award and transfer lists are copied before sorting, so the Character
 * lists keep their order.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Assist.TransferAssist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Character.AwardRecord;
import lanvovan.footballerlifelite.Subject.Character.TransferRecord;

public class HonorRoomActivity extends Activity {

    public LinearLayout trophyLayout;
    public LinearLayout awardLayout;
    public LinearLayout transferLayout;
    public LinearLayout summaryLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载 XML 布局
        setContentView(R.layout.activity_honorroom);

        summaryLayout = findViewById(R.id.summaryLayout);
        trophyLayout = findViewById(R.id.trophyLayout);
        awardLayout = findViewById(R.id.awardLayout);
        transferLayout = findViewById(R.id.transferLayout);

        View backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 返回上一界面
            }
        });

        // 显示数据
        showSummary();
        showTrophies();
        showAwards();
        showTransfers();
    }


    public final void addPlainRow(LinearLayout parent, String text) {
        addTextRow(parent, text);
    }

    /**
     * Always passes header=true, giving the larger title-coloured cell style.
     */
    public final void addHeaderRow(LinearLayout parent, String col1, String col2, String col3) {
        addRecordRow(parent, col1, col2, col3, true);
    }

    public final void addTextRow(LinearLayout parent, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(12);
        textView.setPadding(16, 16, 16, 16);
        parent.addView(textView);
    }

    public final void addRecordRow(LinearLayout parent,
                              String col1,
                              String col2,
                              String col3,
                              boolean header) {
        // Each record row is a horizontal line of exactly three cells.
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(10, 10, 10, 10);
        row.addView(createCell(col1, 0.8f, header));
        row.addView(createCell(col2, 1.8f, header));
        row.addView(createCell(col3, 1.2f, header));
        parent.addView(row);
    }

    public final TextView createCell(String text, float weight, boolean header) {
        TextView cell = new TextView(this);
        // A null column value is shown as an empty cell rather than the text "null".
        cell.setText(text == null ? "" : text);
        cell.setTextSize(header ? 12 : 11);
        cell.setTextColor(getResources().getColor(header ? R.color.honor_text_title : R.color.honor_text_secondary));
        cell.setPadding(6, 6, 6, 6);
        // Zero width with weights 0.8, 1.8 and 1.2 splits the row by weight: out of 3.8, the
        // middle column gets about 47 percent. The -2 is WRAP_CONTENT height.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, -2, weight));
        return cell;
    }

    public final void showSummary() {
        // Any of the three collections may be null, and a null one counts as 0.
        int trophyCount = Character.competitionWinner == null ? 0 : Character.competitionWinner.size();
        int awardCount = Character.awards == null ? 0 : Character.awards.size();
        int transferCount = Character.transferRecords == null ? 0 : Character.transferRecords.size();

        // The summary uses one header-styled row, with each cell holding a label and its count on
        // two lines.
        addRecordRow(summaryLayout, "冠军\n" + trophyCount, "个人奖项\n" + awardCount, "转会\n" + transferCount, true);
        if (Character.goldenBall > 0) {
            addTextRow(summaryLayout, "金球奖：" + Character.goldenBall + " 次");
        }
    }

    public final void showTrophies() {
        // The placeholder is shown only when there are no competition wins and no golden balls;
        // either one alone opens the table.
        if ((Character.competitionWinner == null || Character.competitionWinner.isEmpty()) && Character.goldenBall <= 0) {
            addTextRow(trophyLayout, "还没有冠军奖杯");
            return;
        }

        addRecordRow(trophyLayout, "年份", "赛事", "荣誉", true);
        // TreeMap orders entries by the key's natural string order and copies them, leaving
        // Character.competitionWinner untouched.
        Map<String, String> sorted = new TreeMap<>();
        if (Character.competitionWinner != null) {
            sorted.putAll(Character.competitionWinner);
        }
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // The first column shows the key's text before its first underscore, so "x_y_z" gives
            // "x".
            String year = extractCompetitionName(entry.getKey());
            addRecordRow(trophyLayout, year, entry.getValue(), "冠军", false);
        }
        if (Character.goldenBall > 0) {
            addRecordRow(trophyLayout, "-", "金球奖", Character.goldenBall + " 次", false);
        }
    }

    public final void showAwards() {
        if (Character.awards == null || Character.awards.isEmpty()) {
            addTextRow(awardLayout, "还没有个人奖项");
            return;
        }

        addRecordRow(awardLayout, "年份", "赛事", "奖项", true);
        List<AwardRecord> sorted = new ArrayList<>(Character.awards);
        // Newest year comes first. For years 3 and 7, Integer.compare(7, 3) is positive, so 7
        // sorts ahead. Collections.sort is stable, so records from the same year keep their list
        // order.
        Collections.sort(sorted, HonorRoomActivity::compareAwards);
        for (AwardRecord record : sorted) {
            addRecordRow(awardLayout,
                    String.valueOf(record.getYear()),
                    getLeagueName(record.getLeagueId()),
                    record.getAwardName(),
                    false);
        }
    }

    public final void showTransfers() {
        if (Character.transferRecords == null || Character.transferRecords.isEmpty()) {
            addTextRow(transferLayout, "还没有转会记录");
            return;
        }

        addRecordRow(transferLayout, "年份", "去向", "费用", true);
        List<TransferRecord> sorted = new ArrayList<>(Character.transferRecords);
        Collections.sort(sorted, HonorRoomActivity::compareTransfers);
        for (TransferRecord record : sorted) {
            // Shows the origin club, the destination club and the offer-type label in one middle
            // cell.
            String route = record.getFromClub() + " -> " + record.getToClub() + "（" + getOfferTypeLabel(record.getOfferType()) + "）";
            addRecordRow(transferLayout, String.valueOf(record.getYear()), route, getTransferFee(record), false);
        }
    }

    public static int compareAwards(AwardRecord left, AwardRecord right) {
        return compareAwardYears(left, right);
    }

    public static int compareTransfers(TransferRecord left, TransferRecord right) {
        return compareTransferYears(left, right);
    }

    public static int compareAwardYears(AwardRecord left, AwardRecord right) {
        return Integer.compare(right.getYear(), left.getYear());
    }

    public static int compareTransferYears(TransferRecord left, TransferRecord right) {
        return Integer.compare(right.getYear(), left.getYear());
    }

    /**
     * Null or blank keys show "-". A key starting with "_" has divider 0 and is shown whole.
     */
    public final String extractCompetitionName(String key) {
        // 取下划线前的部分用于显示
        if (key == null || key.trim().isEmpty()) {
            return "-";
        }
        int divider = key.indexOf("_");
        return divider > 0 ? key.substring(0, divider) : key;
    }

    /**
     * Codes 2 and 1 have their own labels; any other value counts as a regular transfer.
     */
    public final String getOfferTypeLabel(int offerType) {
        if (offerType == 2) {
            return "自由转会";
        }
        if (offerType == 1) {
            return "租借";
        }
        return "转会";
    }

    /**
     * Free and loan offer types show their word regardless of the stored value; a regular transfer
     * with a value of 0 or less also shows "免签".
     */
    public final String getTransferFee(TransferRecord record) {
        if (record.getOfferType() == 2) {
            return "免签";
        }
        if (record.getOfferType() == 1) {
            return "租借";
        }
        if (record.getTransferValue() > 0) {
            return TransferAssist.formatMoney(record.getTransferValue());
        }
        return "免签";
    }

    /**
     * A leagueId of 0 or below is shown as world football with no lookup; a null or blank name
     * from the lookup falls back to the unknown-competition label.
     */
    public final String getLeagueName(int leagueId) {
        if (leagueId <= 0) {
            return "世界足坛";
        }
        String name = GameDatabase.leagueNameOf(leagueId);
        return name == null || name.trim().isEmpty() ? "未知赛事" : name;
    }
}
