/*
 * Shows a tabbed shop screen in which a ViewPager2 pages through one CategoryFragment per category
 * name, and a TabLayout takes its tab labels from the same list. Each fragment reads its index and
 * name back from its argument Bundle. Only index 0 loads items from GameDatabase into a
 * RecyclerView; every other index shows a text placeholder. A purchase checks the item's quota and
 * the static Character money, then changes Character's money, happiness and stamina. It then
 * writes the reduced quota to the items table and copies it onto the in-memory ShopItem.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import app.data.GameDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.ShopItem;

public class ShopActivity extends FragmentActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public CategoryPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity);

        // initViews must run before setupTabs, because setupTabs uses the tabLayout and viewPager
        // fields that it fills.
        initViews();
        setupTabs();
        setupBackButton();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Pages and tab labels are both looked up by index in one categories list, so they always line
     * up; index 0 is the only page that gets real items.
     */
    public final void setupTabs() {
        // 定义商品分类
        List<String> categories = Arrays.asList("普通商品", "交通工具", "房产");

        // 创建ViewPager适配器
        pagerAdapter = new CategoryPagerAdapter(this, categories);
        // The adapter is set before TabLayoutMediator.attach, because attach throws if the
        // ViewPager2 has no adapter yet.
        viewPager.setAdapter(pagerAdapter);

        // 将TabLayout与ViewPager关联，标签文字取分类名
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(categories.get(position))
        ).attach();
    }

    public final void setupBackButton() {
        MaterialButton backButton = findViewById(R.id.backButton);
        // finish closes this activity, so the user returns to the screen beneath it on the back
        // stack.
        backButton.setOnClickListener(v -> finish());
    }

    // ViewPager适配器
    public static class CategoryPagerAdapter extends FragmentStateAdapter {
        public final List<String> categories;

        /**
         * The list is stored by reference, and getItemCount and createFragment both read it; with
         * the three names given, positions run 0 to 2.
         */
        public CategoryPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                                    List<String> categories) {
            super(fragmentActivity);
            this.categories = categories;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // FragmentStateAdapter can destroy and recreate pages, so the index and name go
            // through newInstance's argument Bundle, which survives recreation, rather than
            // through a constructor.
            return CategoryFragment.newInstance(position, categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    // 单个分类的Fragment
    public static class CategoryFragment extends Fragment {
        /**
         * These keys write the Bundle in newInstance and read it back in onCreate, so both sides
         * must use the same constants.
         */
        public static final String KEY_POSITION = "position";
        public static final String KEY_CATEGORY = "category";
        public int position;
        public String category;

        public static CategoryFragment newInstance(int position, String category) {
            CategoryFragment fragment = new CategoryFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_POSITION, position);
            args.putString(KEY_CATEGORY, category);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments, position keeps its default 0 and category stays null, so
            // onCreateView takes the item-list branch.
            if (getArguments() != null) {
                position = getArguments().getInt(KEY_POSITION);
                category = getArguments().getString(KEY_CATEGORY);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
            // The list view is built in code, with no layout file, and fills the whole page.
            RecyclerView recyclerView = new RecyclerView(requireContext(), null);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // 设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

            // 根据分类加载不同数据
            if (position == 0) { // 普通商品
                // The items come back keyed by Integer in a TreeMap; ItemAdapter flattens them in
                // ascending key order.
                TreeMap<Integer, ShopItem> items = GameDatabase.loadShopItems("");
                // 设置适配器
                ItemAdapter adapter = new ItemAdapter(items);
                recyclerView.setAdapter(adapter);
            } else {
                // 其他分类先用占位文本
                TextView placeholder = new TextView(requireContext());
                placeholder.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                placeholder.setTextSize(16);
                placeholder.setPadding(50, 100, 50, 100);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setText(category + "\n\n商品开发中...\n敬请期待！");
                // For every index but 0 the placeholder is returned instead, and the RecyclerView
                // built above is not used.
                return placeholder;
            }

            return recyclerView;
        }

        // 商品适配器
        public static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

            public final List<ShopItem> items;

            public ItemAdapter(TreeMap<Integer, ShopItem> itemsMap) {
                // TreeMap.values iterates in ascending key order, so keys 3, 7 and 12 become list
                // positions 0, 1 and 2. The list has a fixed size and is not rebuilt from the map
                // later.
                this.items = Arrays.asList(itemsMap.values().toArray(new ShopItem[0]));
            }

            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row view to itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card, parent, false);
                return new ItemViewHolder(view);
            }

                @Override
                public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                    // The click listener captures this ShopItem object rather than the position,
                    // so a purchase changes the same object that later binds read.
                    ShopItem item = items.get(position);
                    holder.nameText.setText(item.getName());
                    // onBuyClick rebuilds this same effect line after a purchase so that the shown
                    // quota follows the change.
                    holder.effectText.setText(String.format("快乐: +%d | 体力: +%d | 限额: %d",
                            item.getHappiness(),
                            item.getVitality(),
                            item.getQuota()));
                    holder.priceText.setText(String.valueOf(item.getPrice()));

                    // 购买按钮点击事件
                    holder.buyButton.setOnClickListener(v -> onBuyClick(item, holder));
                }

                /**
                 * Sold out is checked first, then money, and state changes only if both pass. With
                 * money 100, price 30 and quota 2: money goes to 70 and quota to 1. A second press
                 * leaves 40 and 0. A third press shows the sold-out toast.
                 */
                public final void onBuyClick(ShopItem item, ItemViewHolder holder) {
                    // 检查商品是否已售罄
                    if(item.getQuota() <= 0){
                        Toast.makeText(holder.itemView.getContext(), "该商品已售罄", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 检查金钱是否足够
                    if (Character.money < item.getPrice()) {
                        Toast.makeText(holder.itemView.getContext(), "金钱不足", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 扣除金钱
                    Character.money -= item.getPrice();

                    // 增加属性（快乐和体力）
                    Character.happiness += item.getHappiness();
                    Character.setCurrentStamina(Character.getCurrentStamina() + item.getVitality());

                    // 减少商品限额（更新数据库和内存）
                    ContentValues values = new ContentValues();
                    // The new quota is worked out from the in-memory value before it is
                    // decremented, so the database row and the object both get the same number.
                    values.put("quota", item.getQuota() - 1);
                    // Only the row in the items table whose id matches this item is changed.
                    GameDatabase.getDatabase().update("items", values, "id=?",
                            new String[]{String.valueOf(item.getId())});
                    // The in-memory quota is lowered here too, because the next sold-out check
                    // reads the object, not the database.
                    item.setQuota(item.getQuota() - 1);

                    // 更新UI显示
                    holder.effectText.setText(String.format("快乐: +%d | 体力: +%d | 限额: %d",
                            item.getHappiness(),
                            item.getVitality(),
                            item.getQuota()));

                    // Only the effect line is redrawn; the price text stays the same.
                    Toast.makeText(holder.itemView.getContext(), "购买成功！", Toast.LENGTH_SHORT).show();
                }


            @Override
            public int getItemCount() {
                return items.size();
            }

            public static class ItemViewHolder extends RecyclerView.ViewHolder {
                public TextView nameText;
                public TextView effectText;
                public TextView priceText;
                public MaterialButton buyButton;

                /**
                 * The four views are looked up once per holder, so each bind only sets text and a
                 * listener.
                 */
                public ItemViewHolder(@NonNull View itemView) {
                    super(itemView);
                    nameText = itemView.findViewById(R.id.item_name);
                    effectText = itemView.findViewById(R.id.item_effect);
                    priceText = itemView.findViewById(R.id.item_price);
                    buyButton = itemView.findViewById(R.id.buyButton);
                }
            }
        }
    }
}
