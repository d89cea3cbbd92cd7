package app.ui.widgets;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Subject.Country;

/**
 * Dialog that lists the countries of the game database, grouped by continent and strongest first
 * inside a continent, and reports the picked country's Chinese name and id.
 */
public class CountryPicker {

    public interface OnCountrySelectedListener {
        void onCountrySelected(String countryName, int countryId);
    }

    /** One country row with the keys it is sorted by. */
    public static class OrderedGroup {
        public final int continentId;
        public final int ranking;
        public final String name;
        public final int countryId;

        public OrderedGroup(Country country) {
            this.continentId = country.getContinentId();
            this.ranking = country.getRanking();
            this.name = country.getChinese();
            this.countryId = country.getId();
        }
    }

    public static void show(Activity activity, OnCountrySelectedListener listener) {
        List<OrderedGroup> rows = new ArrayList<>();
        for (Country country : GameDatabase.getCountries().values()) {
            rows.add(new OrderedGroup(country));
        }
        Collections.sort(rows, new CountryGroupComparator());

        String[] names = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            names[i] = rows.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择国家")
                .setItems(names, (dialog, which) -> {
                    OrderedGroup row = rows.get(which);
                    listener.onCountrySelected(row.name, row.countryId);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Continent first, then FIFA-style ranking (a smaller number is stronger), then id. */
    public static int compareGroups(OrderedGroup a, OrderedGroup b) {
        if (a.continentId != b.continentId) {
            return Integer.compare(a.continentId, b.continentId);
        }
        return compareGroupsAlternate(a, b);
    }

    /** Ranking alone, ties by id, ignoring the continent. */
    public static int compareGroupsAlternate(OrderedGroup a, OrderedGroup b) {
        if (a.ranking != b.ranking) {
            return Integer.compare(a.ranking, b.ranking);
        }
        return Integer.compare(a.countryId, b.countryId);
    }
}
