/*
 * Shows a city screen where each location spends the player's single weekly exploration, changes
 * the static `Character` stats (stamina, fame, money) and reports the result in a dialog. Every
 * location handler except training first calls `tryConsumeExploreWeek`, which compares
 * `Character.lastCityExploreWeek` with `Date.getAbsoluteWeek()` and records the week. Only then
 * does the handler apply a `LifeEvents` effect or roll an event, show a dialog, and refresh the
 * three status labels. The labels are redrawn in `onCreate`, in `onResume` and when a dialog is
 * dismissed. `initViews` must run before any refresh because `refreshStatusText` uses the fields
 * it fills.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.squad.LifeEvents;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;

public class CityActivity extends Activity {

    /**
     * These are assigned only in `initViews`, so they are null until `onCreate` has called it.
     */
    public TextView moneyText;
    public TextView staminaText;
    public TextView fameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity);

        // This order is required: the views must be found before `refreshStatusText` writes to
        // them.
        initViews();
        refreshStatusText();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the labels whenever the screen returns to the front, so stat changes made while
        // another activity was on top are shown.
        refreshStatusText();
    }

    public final void initViews() {
        moneyText = findViewById(R.id.city_money);
        staminaText = findViewById(R.id.city_stamina);
        fameText = findViewById(R.id.city_fame);
    }

    /**
     * Each location image gets its action here. The restaurant image runs `doRandomEvent` (the
     * shopping roll), not `doCanteenVisit`. The ground image opens training, which never checks or
     * uses the weekly slot.
     */
    public final void bindClickListeners() {
        findViewById(R.id.city_close_btn).setOnClickListener(v -> finish());
        findViewById(R.id.iv_ground).setOnClickListener(this::onTrainingClicked);
        findViewById(R.id.iv_restaurant).setOnClickListener(v -> doRandomEvent());
        findViewById(R.id.iv_amusement).setOnClickListener(v -> doAmusementVisit());
        findViewById(R.id.iv_bar).setOnClickListener(v -> doBarVisit());
        findViewById(R.id.iv_travel).setOnClickListener(v -> doTravel());
        findViewById(R.id.iv_gym).setOnClickListener(v -> doGymVisit());
        findViewById(R.id.iv_canteen).setOnClickListener(v -> doCanteenVisit());
        findViewById(R.id.iv_hospital).setOnClickListener(v -> doHospitalVisit());
        findViewById(R.id.iv_tv_station).setOnClickListener(v -> doTvStationVisit());
        findViewById(R.id.iv_school).setOnClickListener(v -> doSchoolVisit());
        findViewById(R.id.iv_park).setOnClickListener(v -> doParkVisit());
        findViewById(R.id.iv_cinema).setOnClickListener(v -> doCinemaVisit());
        findViewById(R.id.iv_library).setOnClickListener(v -> doLibraryVisit());
        findViewById(R.id.iv_cafe).setOnClickListener(v -> doCafeVisit());
        findViewById(R.id.iv_mall).setOnClickListener(v -> doMallVisit());
        findViewById(R.id.iv_stadium).setOnClickListener(v -> doStadiumVisit());
        findViewById(R.id.iv_music_hall).setOnClickListener(v -> doMusicHallVisit());
        findViewById(R.id.iv_zoo).setOnClickListener(v -> doZooVisit());
    }

    /**
     * The `onXxxClicked(View)` methods take a `View` so they fit a click-handler signature. Each
     * one forwards to the same action as the matching listener in `bindClickListeners`.
     */
    public final void onCloseClicked(View view) {
        finish();
    }

    /**
     * Opens training without calling `tryConsumeExploreWeek`, so it can be used any number of
     * times in a week.
     */
    public final void onTrainingClicked(View view) {
        Intent intent = new Intent(this, TrainingActivity.class);
        startActivity(intent);
    }

    public final void onSchoolClicked(View view) {
        doSchoolVisit();
    }

    public final void onParkClicked(View view) {
        doParkVisit();
    }

    public final void onCinemaClicked(View view) {
        doCinemaVisit();
    }

    public final void onLibraryClicked(View view) {
        doLibraryVisit();
    }

    public final void onCafeClicked(View view) {
        doCafeVisit();
    }

    public final void onMallClicked(View view) {
        doMallVisit();
    }

    public final void onStadiumClicked(View view) {
        doStadiumVisit();
    }

    public final void onMusicHallClicked(View view) {
        doMusicHallVisit();
    }

    public final void onZooClicked(View view) {
        doZooVisit();
    }

    public final void onRandomEventClicked(View view) {
        doRandomEvent();
    }

    public final void onAmusementClicked(View view) {
        doAmusementVisit();
    }

    public final void onBarClicked(View view) {
        doBarVisit();
    }

    public final void onTravelClicked(View view) {
        doTravel();
    }

    public final void onGymClicked(View view) {
        doGymVisit();
    }

    public final void onCanteenClicked(View view) {
        doCanteenVisit();
    }

    public final void onHospitalClicked(View view) {
        doHospitalVisit();
    }

    public final void onTvStationClicked(View view) {
        doTvStationVisit();
    }

    public final void doTvStationVisit() {
        // If this week's slot is already used, `tryConsumeExploreWeek` has shown the refusal
        // dialog itself, and returning here leaves all stats unchanged.
        if (!tryConsumeExploreWeek()) {
            return;
        }
        String message = LifeEvents.randomTvAppearance();
        showMessageDialog("电视台", message);
        // `show()` does not block, so this refresh updates the labels while the dialog is still
        // open; `onInfoConfirm` refreshes again on dismissal.
        refreshStatusText();
    }

    public final void doHospitalVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.medicalTreatmentEffect();
        // The amounts in this message are fixed text and are not read from what
        // `medicalTreatmentEffect` applied. Keep them in step if that effect changes. The same
        // holds for the other fixed-text visits below.
        showMessageDialog("医院", "医生为你做了全面检查并进行治疗。（体力恢复到满值，-300 元）");
        refreshStatusText();
    }

    public final void doCanteenVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        String message = LifeEvents.randomMealEffect();
        showMessageDialog("餐厅", message);
        refreshStatusText();
    }

    public final void doGymVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        String message = LifeEvents.gymTrainingEffect();
        showMessageDialog("健身房", message);
        refreshStatusText();
    }

    public final void doAmusementVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.LeisureEvent event = LifeEvents.randomLeisureEvent();

        // Stamina goes through the setter, while fame and money are changed directly. For example,
        // `energyChange` -10 on stamina 50 calls `setCurrentStamina(40)`. No refresh happens here:
        // the labels stay stale until the player confirms the result dialog.
        Character.setCurrentStamina(Character.getCurrentStamina() + event.energyChange);
        Character.fame += event.fameChange;
        Character.money += event.moneyChange;

        // `showEventDialog` picks the stat lines and flag messages by checking the event's runtime
        // type.
        showEventDialog("游乐场", event.description, event);
    }

    public final void doBarVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.NightlifeEvent event = LifeEvents.randomNightlifeEvent();

        Character.setCurrentStamina(Character.getCurrentStamina() + event.energyChange);
        Character.fame += event.fameChange;
        Character.money += event.moneyChange;

        showEventDialog("酒吧", event.description, event);
    }

    public final void doTravel() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.TravelEvent event = LifeEvents.randomTravelEvent();

        Character.setCurrentStamina(Character.getCurrentStamina() + event.energyChange);
        Character.fame += event.fameChange;
        Character.money += event.moneyChange;

        showEventDialog("旅游景点", event.description, event);
    }

    public final void doRandomEvent() {
        // The shopping roll happens before the weekly check. A null roll opens the shop without
        // using the week, even when the week is already used.
        LifeEvents.ShoppingEvent event = LifeEvents.randomShoppingEvent();
        if (event == null) {
            openShop();
            return;
        }

        if (!tryConsumeExploreWeek()) {
            return;
        }

        // `applyEventEffect` refreshes the labels at once, unlike the amusement, bar and travel
        // paths, which wait for dialog confirmation.
        applyEventEffect(event);
        showBusinessDialog(event);
    }

    public final void openShop() {
        Intent intent = new Intent(this, ShopActivity.class);
        startActivity(intent);
    }

    public final void applyEventEffect(LifeEvents.ShoppingEvent event) {
        // Applies the shopping event's three deltas in the same way the leisure, nightlife and
        // travel handlers do.
        Character.setCurrentStamina(Character.getCurrentStamina() + event.energyChange);
        Character.fame += event.fameChange;
        Character.money += event.moneyChange;
        refreshStatusText();
    }

    /**
     * The stamina, fame and money lines appear only for nonzero changes. "进入商店" dismisses the
     * dialog and opens the shop; "先离开" only dismisses it and refreshes. The week is already used
     * either way.
     */
    public final void showBusinessDialog(LifeEvents.ShoppingEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append(event.description).append("\n\n");

        appendIntStat(sb, "体力", event.energyChange);
        appendDoubleStat(sb, "知名度", event.fameChange);
        appendMoneyChange(sb, event.moneyChange);

        new AlertDialog.Builder(this)
                .setTitle("商业区")
                .setMessage(sb.toString())
                .setPositiveButton("进入商店", (d, w) -> onShopEnterConfirm(d, w))
                .setNegativeButton("先离开", (d, w) -> onLeaveConfirm(d, w))
                .show();
    }

    /**
     * The event is taken as `Object` so one method serves three event types. A type not checked
     * below gives a message holding only the description. Flags are checked one by one, so several
     * extra lines can appear together; for `LeisureEvent` only `isRare` and `isSpecial` are read.
     */
    public final void showEventDialog(String title, String description, Object event) {
        StringBuilder sb = new StringBuilder();
        sb.append(description).append("\n\n");

        if (event instanceof LifeEvents.LeisureEvent) {
            LifeEvents.LeisureEvent e = (LifeEvents.LeisureEvent) event;
            appendIntStat(sb, "体力", e.energyChange);
            appendDoubleStat(sb, "知名度", e.fameChange);
            appendMoneyChange(sb, e.moneyChange);
            if (e.isRare) sb.append("\n遇到了热情的球迷。\n");
            if (e.isSpecial) sb.append("\n遇到了一位聊得来的女孩。\n");

        } else if (event instanceof LifeEvents.NightlifeEvent) {
            LifeEvents.NightlifeEvent e = (LifeEvents.NightlifeEvent) event;
            appendIntStat(sb, "体力", e.energyChange);
            appendDoubleStat(sb, "知名度", e.fameChange);
            appendMoneyChange(sb, e.moneyChange);
            if (e.isRare) sb.append("\n你喝醉了，要注意身体。\n");
            if (e.isSpecial) sb.append("\n发生了小摩擦，作为公众人物要注意形象。\n");
            if (e.isSocial) sb.append("\n遇到了一位有趣的女孩。\n");

        } else if (event instanceof LifeEvents.TravelEvent) {
            LifeEvents.TravelEvent e = (LifeEvents.TravelEvent) event;
            appendIntStat(sb, "体力", e.energyChange);
            appendDoubleStat(sb, "知名度", e.fameChange);
            appendMoneyChange(sb, e.moneyChange);
            if (e.isRare) sb.append("\n看到了绝美的风景。\n");
            if (e.isSpecial) sb.append("\n遇到了球迷团。\n");
            if (e.isSocial) sb.append("\n拍了照片留念。\n");
        }

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(sb.toString())
                .setPositiveButton("确定", (d, w) -> onResultConfirm(d, w))
                .show();
    }

    public final void doStadiumVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.watchMatchEffect();
        showMessageDialog("体育场", "你观看了一场精彩的比赛，为球员加油助威。（-150 元，知名度 +2）");
        refreshStatusText();
    }

    public final void doMusicHallVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.concertEffect();
        showMessageDialog("音乐厅", "你欣赏了一场美妙的音乐会，陶冶了情操。（体力 +10，-200 元）");
        refreshStatusText();
    }

    public final void doZooVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.petsEffect();
        showMessageDialog("动物园", "你看到了可爱的动物们，心情变得很好。（体力 +8，-100 元）");
        refreshStatusText();
    }

    public final void doCafeVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.coffeeEffect();
        showMessageDialog("咖啡馆", "你品尝了一杯香浓的咖啡，精神放松。（体力 +5，-50 元）");
        refreshStatusText();
    }

    public final void doCinemaVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.movieEffect();
        showMessageDialog("电影院", "你看了一场电影，心情愉悦。（体力 +5，-80 元）");
        refreshStatusText();
    }

    public final void doMallVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.buyItemsEffect();
        showMessageDialog("购物中心", "你购买了一些生活用品和衣服。（-300 元）");
        refreshStatusText();
        
    }

    public final void doLibraryVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.libraryReadingEffect();
        showMessageDialog("图书馆", "你在图书馆阅读了一本好书，增长了见识。（体力 +5）");
        refreshStatusText();
    }

    /**
     * This is the shared single-button dialog for fixed-text visits and for the weekly refusal;
     * confirming it refreshes the status labels.
     */
    public final void showMessageDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (d, w) -> onInfoConfirm(d, w))
                .show();
    }

    public final void doSchoolVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        LifeEvents.professionalCourseEffect();
        showMessageDialog("学校", "你参加了一堂专业课程，学到了新知识。（-500 元学费）");
        refreshStatusText();
    }
    

    public final void doParkVisit() {
        if (!tryConsumeExploreWeek()) {
            return;
        }
        String message = LifeEvents.parkRestEffect();
        showMessageDialog("公园", message);
        refreshStatusText();
    }

    // Allows one city exploration per game week; marks the current week as used.
    public final boolean tryConsumeExploreWeek() {
        // Only equality is tested. For example, with 57 stored and current week 57 the visit is
        // refused; at week 58 the method stores 58 and allows it. Any differing value, even an
        // earlier week, counts as a new week.
        int currentWeek = Date.getAbsoluteWeek();
        if (Character.lastCityExploreWeek == currentWeek) {
            showMessageDialog("城市探索", "本周已经进行过城市探索了，下周再来吧。");
            return false;
        }
        // The week is recorded before the caller applies any effect, so a visit uses the slot even
        // if its event changes nothing.
        Character.lastCityExploreWeek = currentWeek;
        return true;
    }

    public final void refreshStatusText() {
        // `%.0f` and `%.1f` need floating-point arguments and round half up. For example, money
        // 1234.6 shows as "金钱：1235元", and fame 3.25 shows as "知名度：3.3".
        moneyText.setText(String.format("金钱：%.0f元", Character.money));
        staminaText.setText(String.format("体力：%.0f/%.0f", Character.getCurrentStamina(), Character.maxStamina));
        fameText.setText(String.format("知名度：%.1f", Character.fame));
    }

    public final void onShopEnterConfirm(android.content.DialogInterface dialog, int which) {
        // The week was already used when the dialog was built; this button only moves on to
        // `ShopActivity`.
        dialog.dismiss();
        openShop();
    }

    public final void onLeaveConfirm(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        refreshStatusText();
    }

    public final void onResultConfirm(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        refreshStatusText();
    }

    public final void onInfoConfirm(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        refreshStatusText();
    }

    public final void appendDoubleStat(StringBuilder sb, String label, double value) {
        // A zero change adds no line. A positive value gets an explicit "+", and a negative value
        // keeps the minus sign from formatting. For example, 2.0 gives "知名度：+2.0" and -0.5 gives
        // "知名度：-0.5".
        if (value != 0.0) {
            sb.append(label)
                    .append("：")
                    .append(value > 0 ? "+" : "").append(String.format("%.1f", value))
                    .append("\n");
        }
    }

    public final void appendIntStat(StringBuilder sb, String label, int value) {
        // Works like `appendDoubleStat` but with no decimal formatting. For example, 10 gives
        // "体力：+10" and 0 adds nothing.
        if (value != 0) {
            sb.append(label)
                    .append("：")
                    .append(value > 0 ? "+" : "").append(value)
                    .append("\n");
        }
    }

    public final void appendMoneyChange(StringBuilder sb, int money) {
        // Adds the yuan suffix after the amount. For example, -300 gives "金钱：-300元", and no line
        // is added when money is unchanged.
        if (money != 0) {
            sb.append("金钱：")
                    .append(money > 0 ? "+" : "").append(money)
                    .append("元\n");
        }
    }
}
