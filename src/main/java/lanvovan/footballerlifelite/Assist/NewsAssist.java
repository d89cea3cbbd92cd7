/*
 * Builds news entries for the game and appends them to shared maps in GameData. The three set
 * methods wrap a text in a News with a fixed category and append it to GameData.news.
 * createMediaNews and createMatchResultNews pick a random media outlet and commenter from
 * DBHelper, use createNews for the match headline, and add two comments built by CommentAssist,
 * one for each club. Both maps are keyed by size() + 1, so entries get consecutive keys starting
 * at 1.
 */
package lanvovan.footballerlifelite.Assist;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Media;
import lanvovan.footballerlifelite.Subject.MediaNews;
import lanvovan.footballerlifelite.Subject.News;

public class NewsAssist {
    public static boolean newTransferTrigger = false;
    public void setMatchNews(String news) {
        News News = new News();
        News.setNews(news);
        News.setCategory("比赛");
        // Keys run 1, 2, 3 and so on; after a removal from keys 1 to 3, size() + 1 is 3 again, so
        // the next put overwrites the highest entry.
        GameData.news.put(GameData.news.size() + 1, News);
    }

    public void setEventNews(String news) {
        News News = new News();
        News.setNews(news);
        News.setCategory("事件");
        GameData.news.put(GameData.news.size() + 1, News);
    }

    public void setTransferNews(String news) {
        News News = new News();
        News.setNews(news);
        News.setCategory("转会");
        GameData.news.put(GameData.news.size() + 1, News);
    }

    public void createMediaNews(MatchInfo m) {
        Random random = new Random();
        MediaNews mediaNews = new MediaNews();
        // nextInt throws IllegalArgumentException when the media table is empty. The value is a
        // position in the key list built next, not a key itself.
        int mediaRandom = random.nextInt(DBHelper.loadMedia().size());
        ArrayList<Integer> newsLists = new ArrayList<>(DBHelper.loadMedia().keySet());
        // The key set is copied into a list so the random position can be mapped to a real key.
        mediaNews.setMedia_id(((Media) DBHelper.loadMedia().get(newsLists.get(mediaRandom))).getMediaId());
        Log.d("NewsAssist","getMediaId"+mediaNews.getMedia_id());

        mediaNews.setNews(createNews(m));
        mediaNews.setCategory("比赛");
        // The list holds mixed types: first the commenter record, then the home club's comment
        // text, then the away club's.
        ArrayList<Object> comments = new ArrayList<>();
        int commentRandom = random.nextInt(DBHelper.loadCommenter().size());
        ArrayList<Integer> commenterKeys = new ArrayList<>(DBHelper.loadCommenter().keySet());
        comments.add(DBHelper.loadCommenter().get(commenterKeys.get(commentRandom)));
        comments.add(CommentAssist.createCommentText(m,m.getHomeClubId()));
        comments.add(CommentAssist.createCommentText(m,m.getAwayClubId()));
        mediaNews.setComments(comments);
        GameData.mediaNewsMap.put(GameData.mediaNewsMap.size() + 1, mediaNews);
    }

    /**
     * Builds the same record as createMediaNews: a random outlet, the createNews headline, the
     * match category and three comment entries.
     */
    public void createMatchResultNews(MatchInfo m) {
        Random random = new Random();
        MediaNews mediaNews = new MediaNews();
        int mediaRandom = random.nextInt(DBHelper.loadMedia().size());
        ArrayList<Integer> newsLists = new ArrayList<>(DBHelper.loadMedia().keySet());
        mediaNews.setMedia_id(((Media) DBHelper.loadMedia().get(newsLists.get(mediaRandom))).getMediaId());
        Log.d("NewsAssist","getMediaId"+mediaNews.getMedia_id());

        mediaNews.setNews(createNews(m));
        mediaNews.setCategory("比赛");
        ArrayList<Object> comments = new ArrayList<>();
        int commentRandom = random.nextInt(DBHelper.loadCommenter().size());
        ArrayList<Integer> commenterKeys = new ArrayList<>(DBHelper.loadCommenter().keySet());
        comments.add(DBHelper.loadCommenter().get(commenterKeys.get(commentRandom)));
        comments.add(CommentAssist.createCommentText(m,m.getHomeClubId()));
        comments.add(CommentAssist.createCommentText(m,m.getAwayClubId()));
        mediaNews.setComments(comments);
        GameData.mediaNewsMap.put(GameData.mediaNewsMap.size() + 1, mediaNews);
    }

    public String createNews(MatchInfo m){
        String news = "全场比赛结束，#home以#home_score:#away_score的比分#result#away";
        news = news.replace("#home_score", String.valueOf(m.getHomeScore()));
        news = news.replace("#away_score", String.valueOf(m.getAwayScore()));
        // The score tags are replaced before #home and #away because those shorter tags are
        // prefixes of the longer ones and would otherwise break them apart.
        news = news.replace("#home", m.getHomeClubName());
        news = news.replace("#away", m.getAwayClubName());
        // Example: home A scores 2, away B scores 1, side 0 gives 全场比赛结束，A以2:1的比分战胜B. A side other
        // than 0, 1 or 2 leaves #result in the text.
        if (m.getWinnerSide()==0) {
            news = news.replace("#result", "战胜");
        } else if (m.getWinnerSide()==1) {
            news = news.replace("#result", "负于");
        } else if (m.getWinnerSide()==2) {
            news = news.replace("#result", "战平");
        }
        return news;
    }

}
