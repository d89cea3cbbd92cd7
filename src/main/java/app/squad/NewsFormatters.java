package app.squad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

/**
 * The news center's list of published news (NewsTemplate): NewsAssist and the screens publish
 * into it, the news center lists it newest first, and the detail screen marks items read or
 * favourite. A new game starts with an empty list.
 */
public class NewsFormatters {
    private static final List<NewsTemplate> newsList = new ArrayList<>();

    public static void init(Context context) {
        newsList.clear();
    }

    public static void reset(Context context) {
        newsList.clear();
    }

    public static void publishNews(NewsTemplate template) {
        if (template != null) {
            newsList.add(template);
        }
    }

    public static List<NewsTemplate> getNewsList() {
        return newsList;
    }

    /** Newest first: by year, then week, then creation time. */
    public static void sortNews() {
        newsList.sort((a, b) -> {
            if (a.getYear() != b.getYear()) return Integer.compare(b.getYear(), a.getYear());
            if (a.getWeek() != b.getWeek()) return Integer.compare(b.getWeek(), a.getWeek());
            return Long.compare(b.getTimestamp(), a.getTimestamp());
        });
    }

    public static int countUnread() {
        int count = 0;
        for (NewsTemplate news : newsList) {
            if (!news.isRead()) count++;
        }
        return count;
    }

    public static void markRead(long newsId) {
        for (NewsTemplate news : newsList) {
            if (news.getId() == newsId) news.setRead(true);
        }
    }

    public static void toggleFavorite(long newsId) {
        for (NewsTemplate news : newsList) {
            if (news.getId() == newsId) news.setFavorite(!news.isFavorite());
        }
    }

    /** The full text of a news item, or its summary when it has no content. */
    public static String formatBody(NewsTemplate news) {
        if (news.getContent() != null && !news.getContent().trim().isEmpty()) {
            return news.getContent();
        }
        return news.getSummary();
    }
}
