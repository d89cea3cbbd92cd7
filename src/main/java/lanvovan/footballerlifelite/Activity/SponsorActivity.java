/*
 * Shows the player's sponsors, loaded from GameDatabase into an in-memory map. Offers (willing but
 * not signed) go into one container, and signed deals go into a container for their type.
 * rebuildViews clears every container and inflates all cards again from the map, and each sign or
 * finish action ends by calling it. Signing marks the sponsor and puts its money into
 * Buff.moneyBuff under its id string; finishing removes that key and resets both flags; both then
 * call Buff.update. An offer can't be signed while a signed sponsor of the same type exists.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Map;

import lanvovan.footballerlifelite.Assist.Buff;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Sponsor;

public class SponsorActivity extends Activity {

    public LinearLayout contentLayout;
    public LinearLayout offerContainer;
    public LinearLayout shoeContainer;
    public LinearLayout beverageContainer;
    public LinearLayout vehicleContainer;
    public LinearLayout electronicContainer;
    public LinearLayout otherContainer;
    /**
     * This map is filled once in onCreate and is shared by rebuildViews, signClickListener and
     * hasSponsorOfType. All state changes are made on its Sponsor objects.
     */
    public Map<Integer, Sponsor> sponsors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsor_activity);
        // The map has to be loaded before rebuildViews runs at the end of onCreate, because that
        // method iterates it.
        sponsors = GameDatabase.loadSponsors();

        // 找到布局元素
        contentLayout = findViewById(R.id.contentLayout);
        offerContainer = findViewById(R.id.offer_container);
        shoeContainer = findViewById(R.id.shoe_container);
        beverageContainer = findViewById(R.id.beverage_container);
        vehicleContainer = findViewById(R.id.vehicle_container);
        electronicContainer = findViewById(R.id.electronic_container);
        otherContainer = findViewById(R.id.other_container);

        // 初次加载数据
        rebuildViews();
    }

    @Override
    public void onBackPressed() {
        // The back key opens MainGame with a "class" extra naming this screen, then finishes this
        // activity so it is not kept on the stack.
        Intent intent = new Intent(SponsorActivity.this, MainGame.class);
        intent.putExtra("class", "SponsorActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Clearing all the containers first keeps repeated rebuilds from adding duplicate cards. A
     * sponsor whose flags are both 0 gets no card.
     */
    public final void rebuildViews() {
        // 清除所有容器
        offerContainer.removeAllViews();
        shoeContainer.removeAllViews();
        beverageContainer.removeAllViews();
        vehicleContainer.removeAllViews();
        electronicContainer.removeAllViews();
        otherContainer.removeAllViews();

        // 遍历所有赞助商
        for (Map.Entry<Integer, Sponsor> entry : sponsors.entrySet()) {
            Sponsor sponsor = entry.getValue();
            Log.d("sponsor", "SponsorActivity|name:" + sponsor.getName()+" sponsoredOrNot:" + sponsor.getSponsoredOrNot()+" willingOrNot:" + sponsor.getWillingOrNot());
            // The signed flag is checked before the willing flag, so a signed sponsor never shows
            // up as an offer as well.
            if (sponsor.getSponsoredOrNot() == 1) {//已赞助
                // 添加已赞助的View
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sponsored_items, null);
                TextView sponsorName = itemView.findViewById(R.id.sponsor_name);
                TextView money = itemView.findViewById(R.id.sponsor_money);
                MaterialButton finishBtn = itemView.findViewById(R.id.finishButton);
                sponsorName.setText(sponsor.getName());
                money.setText(String.valueOf(sponsor.getSponsorMoney()));
                finishBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting both flags makes the next rebuild show this sponsor neither as
                        // signed nor as an offer. The Buff key is the id string, the same form
                        // that signClickListener uses to add it.
                        sponsor.setSponsoredOrNot(0); // 重置赞助状态
                        sponsor.setWillingOrNot(0); // 重置赞助意向
                        Buff.moneyBuff.remove(String.valueOf(sponsor.getId()));
                        Buff mod = new Buff();
                        // Buff.update is called after the map changes, in the same way as the
                        // signing path.
                        mod.update();
                        refreshSponsorView(SponsorActivity.this);
                    }
                });
                String type = sponsor.getType()
                        .trim()
                        .replaceAll("^[\\u200C\\u200B\\u2060\\uFEFF]+|[\\u200C\\u200B\\u2060\\uFEFF]+$", "");
                // There is no default case, so a signed sponsor whose cleaned type matches none of
                // these is not added to any container and is not shown.
                switch (type) {
                    case "shoe":
                        shoeContainer.addView(itemView);
                        break;
                    case "other":
                        otherContainer.addView(itemView);
                        break;
                    case "beverage":
                        beverageContainer.addView(itemView);
                        break;
                    case "vehicle":
                        vehicleContainer.addView(itemView);
                        break;
                    case "e-equipment":
                        electronicContainer.addView(itemView);
                }


            } else {
                if (sponsor.getWillingOrNot() == 1) {   //有赞助意向
                    // 添加有赞助意向的View
                    LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sponsor_items, null);
                    TextView sponsor_name = itemView.findViewById(R.id.sponsor_name);
                    TextView type = itemView.findViewById(R.id.sponsor_type);
                    TextView money = itemView.findViewById(R.id.sponsor_money);
                    MaterialButton signBtn = itemView.findViewById(R.id.signButton);
                    sponsor_name.setText(sponsor.getName());
                    String sponsorType = sponsor.getType()
                            .trim()
                            .replaceAll("^[\\u200C\\u200B\\u2060\\uFEFF]+|[\\u200C\\u200B\\u2060\\uFEFF]+$", "");

                    // Known types get a display label; any other type is logged and shown in its
                    // raw stored form.
                    switch (sponsorType) {
                        case "shoe":
                            type.setText("鞋类");
                            break;
                        case "other":
                            type.setText("其他");
                            break;
                        case "beverage":
                            type.setText("饮料");
                            break;
                        case "vehicle":
                            type.setText("汽车");
                            break;
                        case "e-equipment":
                            type.setText("电子设备");
                            break;
                        default:
                            // 记录并显示原始值（如果未匹配）
                            Log.d("sponsor", "SponsorActivity | name:" + sponsor.getName() +
                                    " type:" + sponsor.getType());
                            type.setText(sponsor.getType());
                            break;
                    }
                    money.setText(String.valueOf(sponsor.getSponsorMoney()));

                    // ——互斥控制：若同 type 已赞助，则置灰禁用
                    if (hasSponsorOfType(sponsor.getType())) {
                        signBtn.setEnabled(false);
                        signBtn.setText("已有同类");

                    } else {
                        signBtn.setEnabled(true);
                        signBtn.setText("签约");
                        // Every enabled offer button shares one listener, which finds its sponsor
                        // through the name text on the same card.
                        signBtn.setOnClickListener(signClickListener);
                    }

                    // Offers all go into offerContainer, whatever their type.
                    offerContainer.addView(itemView);
                    Log.d("sponsor", "SponsorActivity|load");
                }
            }

        }
    }

    /**
     * The listener expects the button and the sponsor_name TextView to be direct children of the
     * same LinearLayout. Sponsors are matched by exact name, so each sponsor with that name is
     * marked signed, and the last match in map order gives the id and money for the buff.
     */
    public View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button finishBtn = (Button) v; // 当前点击的签约按钮
            LinearLayout parentLayout = (LinearLayout) finishBtn.getParent(); // 获取父布局
            // 在签约按钮的父布局中查找 sponsor_name 文本
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                View child = parentLayout.getChildAt(i);
                if (child.getId() == R.id.sponsor_name) {
                    TextView sponsorNameTextView = (TextView) child;
                    // The button is changed at once; the rebuild at the end then replaces the
                    // whole card.
                    finishBtn.setEnabled(false);
                    finishBtn.setText("已签约");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    Sponsor mySponsor = new Sponsor();
                    // 根据名称找到对应的 sponsor
                    for (Map.Entry<Integer, Sponsor> entry : sponsors.entrySet()) {
                        Sponsor sponsor = entry.getValue();
                        if (sponsor.getName().contentEquals(sponsorNameTextView.getText())) {
                            sponsor.setSponsoredOrNot(1);
                            mySponsor = sponsor;
                        }
                    }
                    Buff mod = new Buff();
                    // The buff is keyed by the sponsor id as a string and holds its sponsor money;
                    // the finish button removes this same key.
                    Buff.moneyBuff.put(String.valueOf(mySponsor.getId()), mySponsor.getSponsorMoney());
                    mod.update();
                }
            }
            // The rebuild runs after the scan even if no sponsor_name child was found.
            refreshSponsorView(SponsorActivity.this);
        }
    };

    /**
     * This is a static wrapper that just calls rebuildViews on the given activity.
     */
    public static void refreshSponsorView(SponsorActivity sponsorActivity) {
        sponsorActivity.rebuildViews();
    }

    /**
     * The signature fits an XML onClick handler. Unlike onBackPressed, it adds no extra and does
     * not finish this activity.
     */
    public void back(View view) {
        Intent mainGameIntent = new Intent(this, MainGame.class);
        startActivity(mainGameIntent);
    }

    /**
     * Scans the map with an exact equals on each sponsor's stored type string and returns true at
     * the first signed sponsor that matches; it returns false for an empty map.
     */
    public final boolean hasSponsorOfType(String type) {
        for (Map.Entry<Integer, Sponsor> e : sponsors.entrySet()) {
            Sponsor s = e.getValue();
            if (s.getSponsoredOrNot() == 1 && s.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

}
