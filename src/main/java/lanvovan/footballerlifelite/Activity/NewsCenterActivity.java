/*
 * Lists the news held by NewsFormatters, with an unread count and an empty-state hint, and opens
 * NewsDetailActivity for a tapped item. onCreate binds the views and adapter, then the listeners,
 * then refreshes. onResume refreshes again, so read and favorite changes made in the detail screen
 * show on return.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.list.NewsListAdapter;

import app.squad.NewsFormatters;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.NewsTemplate;

public class NewsCenterActivity extends Activity {
    public MaterialButton backButton;

    public ListView newsList;
    public TextView emptyView;
    public TextView unreadCountView;
    public NewsListAdapter newsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        bindViews();
        bindListeners();
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Must run before bindListeners and refreshList, since both use these fields; the adapter
     * starts with the current list.
     */
    public final void bindViews() {
        newsList = findViewById(R.id.news_list);
        emptyView = findViewById(R.id.news_empty_text);
        unreadCountView = findViewById(R.id.news_unread_count);
        backButton = findViewById(R.id.btnNewsBack);
        newsAdapter = new NewsListAdapter(this, NewsFormatters.getNewsList());
        newsList.setAdapter(newsAdapter);
    }

    public final void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        newsList.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Sorts the news in NewsFormatters before reading the list and unread count. On an empty list
     * the ListView is hidden, the hint is shown, and the adapter is left unchanged.
     */
    public final void refreshList() {
        NewsFormatters.sortNews();
        List<NewsTemplate> list = NewsFormatters.getNewsList();
        int unreadCount = NewsFormatters.countUnread();
        // A count of zero shows the "all read" text instead of a number.
        unreadCountView.setText(unreadCount > 0 ? unreadCount + " 条未读" : "全部已读");

        if (list.isEmpty()) {
            newsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("暂无新闻\n每周会生成新的比赛、转会和事件报道");
            return;
        }

        newsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        newsAdapter.setItems(list);
    }

    public final void onBackClick(View view) {
        finish();
    }

    /**
     * The item comes from the adapter by position; openNewsDetail ignores a null item.
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsTemplate news = newsAdapter.getItem(position);
        openNewsDetail(news);
    }

    public final void openNewsDetail(NewsTemplate news) {
        if (news == null) return;
        Intent intent = new Intent(this, NewsDetailActivity.class);
        // Only the id is passed; the detail screen looks the news up again by it.
        intent.putExtra("news_id", news.getId());
        startActivity(intent);
    }
}
