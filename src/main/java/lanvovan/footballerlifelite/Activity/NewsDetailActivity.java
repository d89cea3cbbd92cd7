/*
 * Shows one news item chosen by the "news_id" extra: type label, title, date, optional picture,
 * formatted body, a related match card, comments and a favorite toggle. onCreate stops at once
 * when the id is missing. Otherwise it binds the views, runs loadNews (which finds the item, marks
 * it read and renders every part), then attaches listeners. The fields newsId and news are shared
 * by every render and click method, so rendering assumes loadNews found the item.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.squad.NewsFormatters;

import lanvovan.footballerlifelite.Database.AssetHelper;
import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.NewsTemplate;

public class NewsDetailActivity extends Activity {
    public TextView typeView;
    public TextView titleView;
    public TextView dateView;
    public TextView bodyView;
    public ImageView picView;
    public LinearLayout commentContainer;
    public LinearLayout matchCard;
    public TextView matchLabel;
    public TextView competitionNameView;
    public TextView scoreView;
    public TextView roundView;
    public ImageView homeBadgeView;
    public ImageView awayBadgeView;
    public MaterialButton backButton;
    public FloatingActionButton favoriteButton;

    public long newsId;
    public NewsTemplate news;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // -1 is the default for a missing extra; the screen then finishes before any view is
        // bound.
        newsId = getIntent().getLongExtra("news_id", -1);
        if (newsId == -1) {
            finish();
            return;
        }
        bindViews();
        loadNews();
        bindListeners();
    }

    public final void bindViews() {
        typeView = findViewById(R.id.news_type);
        titleView = findViewById(R.id.news_title);
        dateView = findViewById(R.id.news_date);
        picView = findViewById(R.id.news_pic);
        bodyView = findViewById(R.id.news_body);
        commentContainer = findViewById(R.id.news_comments_ll);
        matchCard = findViewById(R.id.news_match_card);
        matchLabel = findViewById(R.id.news_match_label);
        competitionNameView = findViewById(R.id.news_competition_name);
        homeBadgeView = findViewById(R.id.news_home_badge);
        scoreView = findViewById(R.id.news_score);
        awayBadgeView = findViewById(R.id.news_away_badge);
        roundView = findViewById(R.id.news_round);
        backButton = findViewById(R.id.btnNewsBack);
        favoriteButton = findViewById(R.id.news_favorite);
    }

    public final void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        favoriteButton.setOnClickListener(this::onFavoriteClick);
    }

    /**
     * Searches the sorted list linearly, and the first item with a matching id wins. With no match
     * the screen finishes without rendering. The read flag is set both in NewsFormatters and on
     * the local object.
     */
    public final void loadNews() {
        NewsFormatters.sortNews();
        for (NewsTemplate item : NewsFormatters.getNewsList()) {
            if (item.getId() == newsId) {
                this.news = item;
                break;
            }
        }
        if (this.news == null) {
            finish();
            return;
        }
        NewsFormatters.markRead(newsId);
        news.setRead(true);
        renderNews();
    }

    public final void renderNews() {
        typeView.setText(getTypeLabel(news.getType()));
        titleView.setText(firstNonBlank(news.getTitle(), "未命名新闻"));
        dateView.setText(String.format("第%d年第%d周 · 足球人生快讯",
                news.getYear(), news.getWeek()));

        // The picture string is resolved as a drawable resource name; a null, empty or unknown
        // name (id 0) hides the image.
        if (news.getPicture() != null && !news.getPicture().isEmpty()) {
            int resId = getResources().getIdentifier(news.getPicture(), "drawable", getPackageName());
            if (resId != 0) {
                picView.setImageResource(resId);
                picView.setVisibility(View.VISIBLE);
            } else {
                picView.setVisibility(View.GONE);
            }
        } else {
            picView.setVisibility(View.GONE);
        }

        String body = NewsFormatters.formatBody(news);
        bodyView.setText(firstNonBlank(body, "暂无正文内容。"));

        renderMatchCard();
        renderComments();
        updateFavoriteIcon();
    }

    /**
     * The card is hidden when the news has no match id or GameDatabase has no such match. The
     * competition label falls back from short name, to full name, to a generic cup text.
     */
    public final void renderMatchCard() {
        if (matchCard == null) return;
        if (news == null || news.getMatchId() == null) {
            matchCard.setVisibility(View.GONE);
            return;
        }

        MatchInfo info = GameDatabase.getMatchInfo(news.getMatchId());
        if (info == null) {
            matchCard.setVisibility(View.GONE);
            return;
        }

        Competition competition = JSONHelper.loadCompetitionById(info.getCompetitionId());
        String competitionName = competition != null ? firstNonBlank(competition.getNameShort(), competition.getName()) : "";
        // Counts as finished either by the flag or by both scores being non-negative. For example,
        // 2 and 0 show a result even with the flag false, while a negative score on either side
        // with the flag false shows only "home vs away".
        boolean finished = info.isFinish() || (info.getHomeScore() >= 0 && info.getAwayScore() >= 0);

        matchLabel.setText(finished ? "比赛结果" : "相关比赛");
        competitionNameView.setText(firstNonBlank(competitionName, "杯赛"));
        if (finished) {
            scoreView.setText(info.getHomeClubName() + " " + info.getHomeScore() + " : "
                    + info.getAwayScore() + " " + info.getAwayClubName());
        } else {
            scoreView.setText(info.getHomeClubName() + " vs " + info.getAwayClubName());
        }
        roundView.setText("第" + info.getRound() + "轮");
        homeBadgeView.setImageDrawable(AssetHelper.loadClubLogo(info.getHomeClubId()));
        awayBadgeView.setImageDrawable(AssetHelper.loadClubLogo(info.getAwayClubId()));
        matchCard.setVisibility(View.VISIBLE);
    }

    /**
     * Child 0 of the container is kept and all later children are removed, so re-rendering does
     * not stack comments. Null or blank comments are skipped, and the container is shown only if
     * at least one comment was added.
     */
    public final void renderComments() {
        if (commentContainer == null) return;
        commentContainer.setVisibility(View.GONE);
        while (commentContainer.getChildCount() > 1) {
            commentContainer.removeViewAt(1);
        }
        if (news == null || news.getComments() == null || news.getComments().length == 0) {
            return;
        }
        for (String comment : news.getComments()) {
            if (comment == null || comment.trim().isEmpty()) continue;
            TextView item = new TextView(this);
            item.setText(comment);
            item.setTextColor(Color.rgb(66, 73, 83));
            item.setTextSize(14);
            item.setLineSpacing(4, 1.0f);
            item.setPadding(0, 10, 0, 0);
            commentContainer.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        commentContainer.setVisibility(commentContainer.getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The new state is worked out from the local flag before the store is toggled, then written
     * back locally, so the icon and the toast match it.
     */
    public final void onFavoriteClick(View view) {
        if (news == null) return;
        boolean nextFavorite = !news.isFavorite();
        NewsFormatters.toggleFavorite(newsId);
        news.setFavorite(nextFavorite);
        updateFavoriteIcon();
        Toast.makeText(this,
                news.isFavorite() ? "已收藏" : "已取消收藏",
                Toast.LENGTH_SHORT).show();
    }

    public final void onBackClick(View view) {
        finish();
    }

    /**
     * ic_like marks a favorite; ic_like_1 is used otherwise, including when no news is loaded.
     */
    public final void updateFavoriteIcon() {
        if (news != null && news.isFavorite()) {
            favoriteButton.setImageResource(R.drawable.ic_like);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_like_1);
        }
    }

    /**
     * Blank means null or whitespace only; for example, "  " returns the fallback.
     */
    public final String firstNonBlank(String value, String fallback) {
        return (value == null || value.trim().isEmpty()) ? fallback : value;
    }

    /**
     * Preview and report share the match label; null and any unlisted type get the generic
     * football label.
     */
    public final String getTypeLabel(NewsTemplate.NewsType type) {
        if (type == null) return "足球";
        switch (type) {
            case MATCH_PREVIEW:
            case MATCH_REPORT:
                return "比赛";
            case TRANSFER_NEWS:
                return "转会";
            case NATIONAL_TEAM:
                return "国家队";
            case EVENT_NEWS:
                return "事件";
            case AWARD_NEWS:
                return "奖项";
            case TRAINING_NEWS:
                return "训练";
            case SPECIAL_EVENT:
                return "特别报道";
            default:
                return "足球";
        }
    }
}
