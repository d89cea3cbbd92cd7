/*
 * Builds news entries for the game and appends them to shared maps in GameData. The three set
 * methods wrap a text in a News with a fixed category and append it to GameData.news.
 * createMediaNews and createMatchResultNews pick a random media outlet and commenter from
 * DBHelper, use createNews for the match headline, and add two comments built by CommentAssist,
 * one for each club. Both maps are keyed by size() + 1, so entries get consecutive keys starting
 * at 1. The cup-match, award and post-match news below also publish a NewsTemplate to the news
 * center (NewsFormatters).
 */
package lanvovan.footballerlifelite.Assist;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import app.squad.NewsFormatters;

import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Media;
import lanvovan.footballerlifelite.Subject.MediaNews;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.NewsTemplate;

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

    public final boolean isTrophyMatch(MatchInfo match) {
        Integer matchType = match.getMatchType();
        if (matchType != null) {
            return match.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue();
        }
        return DBHelper.loadCompetition(match.getCompetitionId()).getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue();
    }

    public final boolean isFollowedClub(int clubId) {
        return clubId > 0 && (clubId == Character.currentClubId || clubId == Character.nationalTeamId);
    }

    public final void setPendingCupChampion(String title, String content, Long matchId, String[] comments) {
        GameData.pendingCupChampionAlert = true;
        GameData.pendingCupChampionTitle = title;
        GameData.pendingCupChampionContent = content;
        GameData.pendingCupChampionMatchId = matchId;
        GameData.pendingCupChampionComments = comments == null ? new String[0] : comments;
    }

    public void postMatchNews(String title, String content) {
        postMatchNewsWithPicture(title, content, "pic_match");
    }

    public void postMatchNewsWithPicture(String title, String content, String picture) {
        postMatchNewsWithMatch(title, content, picture, null);
    }

    public void postMatchNewsWithMatch(String title, String content, String picture, Long matchId) {
        postMatchNewsFull(title, content, picture, matchId, null);
    }

    public void postMatchNewsFull(String title, String content, String picture, Long matchId, String[] comments) {
        News news = new News();
        news.setTitle(title != null && !title.trim().isEmpty() ? title : "\u6bd4\u8d5b\u62a5\u9053");
        news.setNews(content);
        news.setCategory("\u6bd4\u8d5b");
        news.setPicture(picture);
        GameData.news.put(GameData.news.size() + 1, news);
        publishTemplateWithComments(NewsTemplate.NewsType.MATCH_REPORT, news.getCategory(), news.getTitle(), content, picture, matchId, null, comments);
    }

    public final void addAwardNews(String title, String content, String picture, Long matchId, Integer playerId) {
        if (isNewsPostedToday(title)) {
            return;
        }
        News news = new News();
        news.setTitle(title);
        news.setNews(content);
        news.setCategory("\u5956\u9879");
        news.setPicture(picture);
        GameData.news.put(GameData.news.size() + 1, news);
        publishTemplateWithComments(NewsTemplate.NewsType.AWARD_NEWS, "\u5956\u9879", title, content, picture, matchId, playerId, null);
    }

    public final void publishTemplateWithComments(NewsTemplate.NewsType type, String category, String title, String content, String picture, Long matchId, Integer playerId,
            String[] comments) {
        NewsTemplate template = new NewsTemplate();
        template.setType(type);
        template.setCategory(category);
        template.setTitle(title);
        template.setContent(content);
        template.setSummary(content);
        template.setPicture(picture);
        template.setComments(comments);
        if (matchId != null) {
            template.setMatchId(matchId);
        }
        if (playerId != null) {
            template.setPlayerId(playerId);
        }
        NewsFormatters.publishNews(template);
    }

    public final String[] buildGroupEliminatedComments(String ownClubName, String opponentName, String goalLabel) {
        return new String[]{
                "\u7403\u8ff7\uff1a" + ownClubName + "\u8fd9\u573a\u6ca1\u8f93\uff0c\u4f46\u4e5f\u6ca1\u6709\u771f\u6b63\u628a\u4e3b\u52a8\u6743\u62ff\u5230\u624b\u3002",
                "\u5a92\u4f53\u4eba\uff1a\u548c" + opponentName + "\u6253\u5e73\u4e0d\u662f\u707e\u96be\uff0c\u4f46\u51fa\u7ebf\u538b\u529b\u8fd8\u5728\u3002",
                "\u8bc4\u8bba\u5458\uff1a\u76ee\u6807\u662f\u201c" + goalLabel + "\u201d\uff0c\u63a5\u4e0b\u6765\u7684\u6bcf\u4e2a\u79ef\u5206\u90fd\u4e0d\u80fd\u6d6a\u8d39\u3002"
        };
    }

    public void addCupMatchNews(MatchInfo match) {
        if (match == null || match.getMatchId() == null || !isTrophyMatch(match)) return;
        int ownClubId = findOwnClubIdInMatch(match);
        if (ownClubId <= 0) return;
        String cacheKey = "cup_match_" + match.getMatchId();
        if (GameData.cupNewsKeys.contains(cacheKey)) return;
        GameData.cupNewsKeys.add(cacheKey);

        Competition competition = JSONHelper.loadCompetitionById(match.getCompetitionId());
        Competition matchCompetition = JSONHelper.loadTrophyById(match.getCompetitionId());
        String competitionName = competition == null || competition.getName() == null ? "\u676f\u8d5b" : competition.getName();
        String ownClubName = DBHelper.loadTeamName(ownClubId);
        String opponentName = DBHelper.loadTeamName(match.getHomeClubId() == ownClubId ? match.getAwayClubId() : match.getHomeClubId());
        String shortName = getCompetitionShortName(competition);
        if (!shortName.isEmpty()) competitionName = shortName;
        String score = formatScore(match.getHomeClubId() == ownClubId ? match.getHomeScore() : match.getAwayScore(),
                match.getHomeClubId() == ownClubId ? match.getAwayScore() : match.getHomeScore());
        int result = match.getWinnerClubId();
        String title;
        String content;
        String[] comments;
        boolean isGroup = matchCompetition != null && matchCompetition.isGroupStage();
        String goal = getCupGoalText(match.getCompetitionId());
        if (isGroup) {
            if (result == ownClubId) {
                title = ownClubName + "\u5c0f\u7ec4\u8d5b\u53d6\u80dc";
                content = ownClubName + "\u5728" + competitionName + " " + score + "\u51fb\u8d25" + opponentName + "\u3002" + buildResultComment(goal, true) + "\u8fd9\u573a\u80dc\u5229\u8ba9\u51fa\u7ebf\u5f62\u52bf\u66f4\u52a0\u660e\u6717\u3002";
                comments = buildMatchComments(ownClubName, opponentName, true, false, goal);
            } else if (result == -1) {
                title = ownClubName + "\u5c0f\u7ec4\u8d5b\u6218\u5e73";
                content = ownClubName + "\u5728" + competitionName + " " + score + "\u6218\u5e73" + opponentName + "\u3002\u5c0f\u7ec4\u51fa\u7ebf\u7684\u538b\u529b\u4ecd\u7136\u7559\u5230\u4e0b\u4e00\u573a\u3002";
                comments = buildGroupEliminatedComments(ownClubName, opponentName, goal);
            } else {
                title = ownClubName + "\u5c0f\u7ec4\u8d5b\u5931\u5229";
                content = ownClubName + "\u5728" + competitionName + " " + score + "\u8d1f\u4e8e" + opponentName + "\u3002" + buildResultComment(goal, false) + "\u7403\u961f\u9700\u8981\u5c3d\u5feb\u8c03\u6574\uff0c\u628a\u51fa\u7ebf\u4e3b\u52a8\u6743\u62ff\u56de\u6765\u3002";
                comments = buildMatchComments(ownClubName, opponentName, false, false, goal);
            }
        } else if (result == ownClubId) {
            title = ownClubName + "\u664b\u7ea7" + competitionName;
            content = ownClubName + "\u5728" + competitionName + " " + score + "\u51fb\u8d25" + opponentName + "\u3002\u8fd9\u573a\u80dc\u5229\u8ba9\u7403\u961f\u7ee7\u7eed\u7559\u5728\u4e89\u51a0\u884c\u5217\uff0c\u4e0b\u4e00\u8f6e\u5bf9\u9635\u5c06\u6210\u4e3a\u7126\u70b9\u3002";
            comments = buildMatchComments(ownClubName, opponentName, true, true, goal);
        } else {
            title = ownClubName + "\u6b62\u6b65" + competitionName;
            content = ownClubName + "\u5728" + competitionName + " " + score + "\u8d1f\u4e8e" + opponentName + "\u3002\u676f\u8d5b\u5f81\u7a0b\u5c31\u6b64\u7ed3\u675f\uff0c\u8d5b\u524d\u76ee\u6807\u662f\u201c" + goal + "\u201d\uff0c\u5916\u754c\u5bf9\u8fd9\u4e2a\u7ed3\u679c\u4f1a\u6709\u4e0d\u540c\u8bc4\u4ef7\u3002";
            comments = buildMatchComments(ownClubName, opponentName, false, true, goal);
        }
        Long relatedMatchId = match.getMatchId();
        postMatchNewsFull(title, content, "pic_match", relatedMatchId, comments);
        if (!isGroup && result == ownClubId) {
            setPendingCupChampion(title, content, relatedMatchId, comments);
        }
    }

    public final String[] buildMatchComments(String ownClubName, String opponentName, boolean win, boolean knockout, String goalLabel) {
        if (win) {
            return new String[]{
                    "\u7403\u8ff7\uff1a" + ownClubName + "\u8fd9\u573a\u6253\u5f97\u5f88\u786c\uff0c\u6bd4\u5206\u548c\u6c14\u52bf\u90fd\u62ff\u4f4f\u4e86\u3002",
                    "\u5a92\u4f53\u4eba\uff1a\u8d62\u4e0b" + opponentName + "\u4e0d\u53ea\u662f\u664b\u7ea7\uff0c\u4e5f\u662f\u7ed9\u540e\u9762\u7684\u5bf9\u624b\u63d0\u4e2a\u9192\u3002",
                    "\u8bc4\u8bba\u5458\uff1a\u8d5b\u524d\u76ee\u6807\u662f\u201c" + goalLabel + "\u201d\uff0c\u73b0\u5728\u4ed6\u4eec\u81f3\u5c11\u628a\u6545\u4e8b\u7ee7\u7eed\u5199\u4e0b\u53bb\u4e86\u3002"
            };
        }
        return new String[]{
                "\u7403\u8ff7\uff1a" + ownClubName + "\u8f93\u5f97\u5f88\u96be\u53d7\uff0c\u5173\u952e\u573a\u9762\u6ca1\u6709\u628a\u63e1\u4f4f\u3002",
                "\u5a92\u4f53\u4eba\uff1a\u9762\u5bf9" + opponentName + "\uff0c\u7ed3\u679c\u5df2\u7ecf\u5199\u5728\u6bd4\u5206\u4e0a\uff0c\u4f46\u95ee\u9898\u4e0d\u53ea\u662f\u8fd9\u4e00\u573a\u3002",
                "\u8bc4\u8bba\u5458\uff1a" + (knockout ? "\u6dd8\u6c70\u8d5b\u6ca1\u6709\u8865\u8003\uff0c\u4e00\u573a\u6ca1\u8fc7\u5c31\u662f\u7ed3\u675f\u3002" : "\u5c0f\u7ec4\u8d5b\u8fd8\u6709\u65f6\u95f4\uff0c\u4f46\u8c03\u6574\u5fc5\u987b\u9a6c\u4e0a\u6765\u3002")
        };
    }

    public void addPlayerOfMatchNews(MatchInfo match, double rating) {
        
    	if(match == null) return;
    	
    	String result = match.getHomeClubName() + " " + match.getHomeScore() + " : " + match.getAwayScore() + " " + match.getAwayClubName();
    	String title = new StringBuilder().append(Character.name).append("当选全场最佳").toString();
        String message = new StringBuilder().append("在").append(result).append("的比赛中，").append(Character.name)
                .append("凭借出色发挥当选全场最佳球员。本场比赛他的评分达到").append(String.format("%.1f", Double.valueOf(rating))).append("分，成为赛后媒体和球迷讨论的焦点。")
                .toString();
        
        addAwardNews(title, message ,"pic_player_of_match" , match.getMatchId(), Character.playerId);
    }

    public void addPlayerOfSeasonNews(String playerName, int playerId, String clubName, int rating) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return;
        }
        String club = clubName == null || clubName.trim().isEmpty() ? "本赛季" : clubName;
        String title = playerName.concat("当选赛季最佳球员");
        String message = new StringBuilder().append(club).append("赛季奖项揭晓，").append(playerName)
                .append("凭借稳定而突出的表现当选赛季最佳球员。评选中他获得").append(rating)
                .append("分，成为本赛季最受瞩目的名字之一。").toString();
        addAwardNews(title, message, "pic_player_of_season", null, playerId);
    }

    public final String buildResultComment(String goal, boolean win) {
        if (!"\u593a\u51a0".equals(goal) && !"\u4e89\u51a0".equals(goal)) {
            if ("\u5c0f\u7ec4\u51fa\u7ebf".equals(goal)) {
                return win
                        ? "\u8fd9\u6b63\u662f\u4ed6\u4eec\u5b9e\u73b0\u51fa\u7ebf\u76ee\u6807\u9700\u8981\u7684\u7ed3\u679c\u3002"
                        : "\u8fd9\u8ba9\u5c0f\u7ec4\u51fa\u7ebf\u7684\u9053\u8def\u53d8\u5f97\u66f4\u9661\u3002";
            }
            return win ? "\u8fd9\u662f\u4e00\u573a\u63d0\u632f\u58eb\u6c14\u7684\u80dc\u5229\u3002"
                    : "\u8fd9\u573a\u5931\u5229\u8ba9\u4ed6\u4eec\u7684\u676f\u8d5b\u4efb\u52a1\u66f4\u52a0\u8270\u96be\u3002";
        }
        return win
                ? "\u4ee5\u4ed6\u4eec\u7684\u5b9a\u4f4d\uff0c\u8fd9\u6837\u7684\u8868\u73b0\u66f4\u50cf\u662f\u7406\u6240\u5f53\u7136\u3002"
                : "\u5bf9\u4e8e\u4e00\u652f\u628a\u76ee\u6807\u653e\u5728\u9ad8\u5904\u7684\u7403\u961f\u6765\u8bf4\uff0c\u8fd9\u6837\u7684\u5931\u5229\u4f1a\u88ab\u653e\u5927\u89e3\u8bfb\u3002";
    }

    public final String formatScore(int ownScore, int opponentScore) {
        return ownScore + "\uff1a" + opponentScore;
    }

    public final String getCompetitionShortName(Competition competition) {
        if (competition == null) {
            return "";
        }
        if (competition.getNameShort() != null && !competition.getNameShort().trim().isEmpty()) {
            return competition.getNameShort();
        }
        return competition.getName() != null ? competition.getName() : "";
    }

    public final String getCupGoalText(int competitionId) {
        String goal = GameData.cupCompetitionGoals.get(competitionId);
        if (goal != null) {
            return goal;
        }
        int rootCompetitionId = Competition.getRootCompetitionId(competitionId);
        String rootGoal = GameData.cupCompetitionGoals.get(rootCompetitionId);
        return rootGoal == null ? "\u529b\u4e89\u7a81\u7834" : rootGoal;
    }

    public final int findOwnClubIdInMatch(MatchInfo match) {
        if (isFollowedClub(match.getHomeClubId())) {
            return match.getHomeClubId();
        }
        if (isFollowedClub(match.getAwayClubId())) {
            return match.getAwayClubId();
        }
        return 0;
    }

    public final boolean isNewsPostedToday(String title) {
        if (title == null || GameData.news == null) return false;
        for (News n : GameData.news.values()) {
            if (n == null) continue;
            if (title.equals(n.getTitle()) && n.getYear() == Date.getAbsoluteYear() && n.getWeek() == Date.getRelativeWeek()) {
                return true;
            }
        }
        return false;
    }
}
