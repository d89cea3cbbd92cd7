/*
 * Builds and files game news about the followed club: match reports, cup results, awards and
 * transfers. Most items go into GameData.news under the next integer key. The richer ones are also
 * wrapped in a NewsTemplate and handed to TemplateNewsStore through publishTemplateWithComments,
 * while media reports go into GameData.mediaNewsMap instead. The cup methods share
 * GameData.cupNewsKeys as a record of what was already reported, so each match, stage or title is
 * posted once. When the followed club progresses, they also raise GameData's pending cup champion
 * alert.
 */
package app.squad;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import app.data.GameDatabase;
import app.data.JsonCacheManager;

import ranking.StandingsCalculator;

import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Media;
import lanvovan.footballerlifelite.Subject.MediaNews;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.NewsTemplate;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.Trophy;

public class NewsAssist {
    public static boolean newsEnabled;

    public NewsAssist() {}

    public NewsAssist(int ignored) {}

    /**
     * When the match carries its own type, that type decides. Otherwise the type comes from the
     * competition that GameDatabase finds by the match's competition id. A trophy match is one
     * whose type equals the TROPHY code.
     */
    public final boolean isTrophyMatch(MatchInfo match) {
        Integer matchType = match.getMatchType();
        if (matchType != null) {
            return match.getMatchType() == PlayerConstants.CompetitionType.TROPHY.code;
        }
        return GameDatabase.getCompetition(match.getCompetitionId()).getMatchType() == PlayerConstants.CompetitionType.TROPHY.code;
    }

    // 俱乐部是否为玩家当前所在俱乐部或国家队
    public final boolean isFollowedClub(int clubId) {
        // The positive-id guard means an id of 0 or below never counts as followed, even when
        // Character.currentClubId or nationalTeamId is itself 0 because no club is set.
        return clubId > 0 && (clubId == Character.currentClubId || clubId == Character.nationalTeamId);
    }

    /**
     * Scans this season's matches of the competition and returns true as soon as the club appears
     * as home or away side. A null competition or a club id of 0 or below gives false without any
     * lookup.
     */
    public final boolean clubPlaysIn(Competition competition, int clubId) {
        if (competition != null && clubId > 0) {
            for (MatchInfo match : GameDatabase.getSeasonMatches(competition.getYearOfCurrentSeason(), competition.getId())) {
                if (match != null && (match.getHomeClubId() == clubId || match.getAwayClubId() == clubId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores one alert in GameData static fields, so a later call overwrites an earlier one that
     * has not been shown yet.
     */
    public final void setPendingCupChampion(String title, String content, Long matchId, String[] comments) {
        GameData.pendingCupChampionAlert = true;
        GameData.pendingCupChampionTitle = title;
        GameData.pendingCupChampionContent = content;
        GameData.pendingCupChampionMatchId = matchId;
        // A null comments argument is stored as an empty array, so readers of the pending comments
        // get an array.
        GameData.pendingCupChampionComments = comments == null ? new String[0] : comments;
    }

    /**
     * Writes only to GameData.news, with a fixed title and category and no picture. No template is
     * published, so this item does not reach TemplateNewsStore.
     */
    public void addEventNews(String newsText) {
        News news = new News();
        news.setTitle("\u4e8b\u4ef6\u901a\u77e5");
        news.setNews(newsText);
        news.setCategory("\u4e8b\u4ef6");
        // Keys follow the current map size, so the first item gets 1, the next 2, and so on in
        // insertion order.
        GameData.news.put(GameData.news.size() + 1, news);
    }

    /**
     * Like addEventNews, this writes only to GameData.news, but it adds the match picture name and
     * uses a match title and category.
     */
    public void addMatchReportNews(String newsText) {
        News news = new News();
        news.setTitle("\u6bd4\u8d5b\u62a5\u9053");
        news.setNews(newsText);
        news.setCategory("\u6bd4\u8d5b");
        news.setPicture("pic_match");
        GameData.news.put(GameData.news.size() + 1, news);
    }

    /**
     * Shortest entry point of a chain. Each step fills one default and delegates: picture
     * "pic_match", then no match id, then no comments, ending in postMatchNewsFull.
     */
    public void postMatchNews(String title, String content) {
        postMatchNewsWithPicture(title, content, "pic_match");
    }

    public void postMatchNewsWithPicture(String title, String content, String picture) {
        postMatchNewsWithMatch(title, content, picture, null);
    }

    public void postMatchNewsWithMatch(String title, String content, String picture, Long matchId) {
        postMatchNewsFull(title, content, picture, matchId, null);
    }

    /**
     * Posts the same report twice: as a plain News in GameData.news and as a MATCH_REPORT template
     * carrying the optional match id and reader comments.
     */
    public void postMatchNewsFull(String title, String content, String picture, Long matchId, String[] comments) {
        News news = new News();
        // A null or blank title falls back to a fixed match title. The template below reuses
        // news.getTitle(), so both copies carry the same title.
        news.setTitle(title != null && !title.trim().isEmpty() ? title : "\u6bd4\u8d5b\u62a5\u9053");
        news.setNews(content);
        news.setCategory("\u6bd4\u8d5b");
        news.setPicture(picture);
        GameData.news.put(GameData.news.size() + 1, news);
        // No player id is passed, because match reports are linked by match only.
        publishTemplateWithComments(NewsTemplate.NewsType.MATCH_REPORT, news.getCategory(), news.getTitle(), content, picture, matchId, null, comments);
    }

    /**
     * Award titles are unique per week. A second award with the same title in the same year and
     * week is dropped before anything is stored.
     */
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
        // The category is passed literally rather than read back from the News, but it uses the
        // same award label set just above.
        publishTemplateWithComments(NewsTemplate.NewsType.AWARD_NEWS, "\u5956\u9879", title, content, picture, matchId, playerId, null);
    }

    /**
     * Convenience form of publishTemplateWithComments for templates without reader comments.
     */
    public final void publishTemplate(NewsTemplate.NewsType type, String category, String title, String content, String picture, Long matchId, Integer playerId) {
        publishTemplateWithComments(type, category, title, content, picture, matchId, playerId, null);
    }

    /**
     * Copies the fields into a new NewsTemplate and adds it to TemplateNewsStore. No copy goes to
     * GameData.news, so callers that want both write the News themselves first.
     */
    public final void publishTemplateWithComments(NewsTemplate.NewsType type, String category, String title, String content, String picture, Long matchId, Integer playerId,
            String[] comments) {
        NewsTemplate template = new NewsTemplate();
        template.setType(type);
        template.setCategory(category);
        template.setTitle(title);
        template.setContent(content);
        // The summary is simply the full content. No shortening happens here.
        template.setSummary(content);
        template.setPicture(picture);
        template.setComments(comments);
        // The match and player ids are set only when given. A null leaves whatever default the
        // template holds instead of forcing an unboxing of null.
        if (matchId != null) {
            template.setMatchId(matchId);
        }
        if (playerId != null) {
            template.setPlayerId(playerId);
        }
        TemplateNewsStore.add(template);
    }

    /**
     * Builds the text for reaching the next stage. nextName must be non-null, because isEmpty is
     * called on it directly.
     */
    public final String buildAdvanceText(String ownClubName, String competitionName, String nextName, MatchInfo lastMatch) {
        // An empty stage name is replaced by a generic next-stage label so the sentence still
        // reads.
        if (nextName.isEmpty()) {
            nextName = "\u4e0b\u4e00\u9636\u6bb5";
        }
        // Without a last match there is no score or opponent to quote, so a generic completion
        // sentence is used.
        if (lastMatch == null) {
            return ownClubName + "\u5b8c\u6210" + competitionName + "\u5f53\u524d\u9636\u6bb5\uff0c\u5e76\u987a\u5229\u664b\u7ea7" + nextName
                    + "\u3002\u968f\u7740\u8d5b\u7a0b\u63a8\u8fdb\uff0c\u6dd8\u6c70\u8d5b\u5bf9\u9635\u548c\u4e89\u51a0\u5f62\u52bf\u5df2\u7ecf\u9010\u6e10\u6e05\u6670\u3002";
        }
        // The score and opponent are seen from the followed club's side, whichever side it played
        // on.
        int ownClubId = findOwnClubIdInMatch(lastMatch);
        int opponentId = lastMatch.getHomeClubId() == ownClubId ? lastMatch.getAwayClubId() : lastMatch.getHomeClubId();
        // formatScore takes the own score first. Example: the followed club played away and the
        // match ended home 1, away 3. ownClubId equals the away id, so formatScore(3, 1) is
        // called, followed by the home club's name as opponent.
        return ownClubName + "\u5728" + competitionName + " " + formatScore(lastMatch.getHomeClubId() == ownClubId ? lastMatch.getHomeScore() : lastMatch.getAwayScore(),
                lastMatch.getHomeClubId() == ownClubId ? lastMatch.getAwayScore() : lastMatch.getHomeScore()) + "\u51fb\u8d25" + GameDatabase.getClubName(opponentId)
                + "\uff0c\u987a\u5229\u664b\u7ea7" + nextName
                + "\u3002\u968f\u7740\u8d5b\u7a0b\u63a8\u8fdb\uff0c\u6dd8\u6c70\u8d5b\u5bf9\u9635\u548c\u4e89\u51a0\u5f62\u52bf\u5df2\u7ecf\u9010\u6e10\u6e05\u6670\u3002";
    }

    public void addCupChampionNews(int trophyId, int championClubId) {
        // Nonsensical ids are ignored before the dedupe key is created, so they never occupy a
        // key.
        if (trophyId <= 0 || championClubId <= 0) return;
        // The key combines trophy, champion and absolute year, so the same champion of the same
        // trophy is announced once per year. Example: trophy 12, club 7 in year 2 gives
        // cup_champion_12_7_2.
        String cacheKey = new StringBuilder().append("cup_champion_").append(trophyId).append("_").append(championClubId).append("_").append(Date.getAbsoluteYear()).toString();
        // The key is recorded before any text is built, so a failure further down still blocks a
        // retry.
        if (GameData.cupNewsKeys.contains(cacheKey)) return;
        GameData.cupNewsKeys.add(cacheKey);

        Competition trophy = JsonCacheManager.findCompetition(trophyId);
        // A trophy missing from JsonCacheManager, or one without a name, falls back to a generic
        // cup label.
        String trophyName = trophy == null || trophy.getName() == null ? "\u676f\u8d5b" : trophy.getName();
        // The third slot is left null here and filled once the champion's name is known.
        String[] comments = new String[]{
                "\u7403\u8ff7\uff1a\u8fd9\u5c31\u662f\u676f\u8d5b\u6700\u60f3\u770b\u5230\u7684\u7ed3\u5c40\uff0c\u4e00\u8def\u6253\u5230\u6700\u540e\u3002",
                "\u5a92\u4f53\u4eba\uff1a\u51a0\u519b\u4e0d\u53ea\u662f\u4e00\u573a\u51b3\u8d5b\uff0c\u662f\u6574\u4e2a\u8d5b\u4e8b\u7684\u7a33\u5b9a\u8868\u73b0\u5806\u51fa\u6765\u7684\u3002",
                null
        };
        String championClubName = GameDatabase.getClubName(championClubId);
        String title = championClubName + "\u593a\u5f97" + trophyName + "\u51a0\u519b";
        String content = championClubName + "\u5728" + trophyName + "\u7684\u5f81\u7a0b\u4e2d\u7b11\u5230\u6700\u540e\uff0c\u6210\u529f\u6377\u5f97\u51a0\u519b\u3002\u8d5b\u524d\u4f1a\u8bae\u4e2d\u5b9a\u4e0b\u7684\u76ee\u6807\u5982\u4eca\u53d8\u6210\u4e86\u7403\u8ff7\u53ef\u4ee5\u53cd\u590d\u56de\u5473\u7684\u65b0\u95fb\u6807\u9898\u3002";
        // The champion's latest match in the trophy's current season serves as the linked match.
        // This is normally the final, but it is simply the latest by week and id.
        MatchInfo finalMatch = findLatestClubMatch(trophy, championClubId);
        comments[2] = "\u8bc4\u8bba\u5458\uff1a" + championClubName + "\u8fd9\u6b21\u628a\u673a\u4f1a\u771f\u6b63\u6293\u4f4f\u4e86\u3002";
        Long relatedMatchId = finalMatch == null ? null : finalMatch.getMatchId();
        postMatchNewsFull(title, content, "pic_match", relatedMatchId, comments);
        // Every club's title is posted as news, but the pending alert is raised only when the
        // champion is the player's club or national team.
        if (isFollowedClub(championClubId)) {
            setPendingCupChampion(title, content, relatedMatchId, comments);
        }
    }

    /**
     * Three comments for a group-stage draw: fan, media, then commentator quoting the cup goal
     * label. Each one interpolates the given names.
     */
    public final String[] buildGroupEliminatedComments(String ownClubName, String opponentName, String goalLabel) {
        return new String[]{
                "\u7403\u8ff7\uff1a" + ownClubName + "\u8fd9\u573a\u6ca1\u8f93\uff0c\u4f46\u4e5f\u6ca1\u6709\u771f\u6b63\u628a\u4e3b\u52a8\u6743\u62ff\u5230\u624b\u3002",
                "\u5a92\u4f53\u4eba\uff1a\u548c" + opponentName + "\u6253\u5e73\u4e0d\u662f\u707e\u96be\uff0c\u4f46\u51fa\u7ebf\u538b\u529b\u8fd8\u5728\u3002",
                "\u8bc4\u8bba\u5458\uff1a\u76ee\u6807\u662f\u201c" + goalLabel + "\u201d\uff0c\u63a5\u4e0b\u6765\u7684\u6bcf\u4e2a\u79ef\u5206\u90fd\u4e0d\u80fd\u6d6a\u8d39\u3002"
        };
    }

    /**
     * Reports one cup match that involves the followed club. Non-trophy matches, matches without
     * an id and matches between other clubs are ignored.
     */
    public void addCupMatchNews(MatchInfo match) {
        if (match == null || match.getMatchId() == null || !isTrophyMatch(match)) return;
        int ownClubId = findOwnClubIdInMatch(match);
        if (ownClubId <= 0) return;
        // The dedupe key depends only on the match id. addCupStageNews checks this same key to
        // avoid repeating a result already covered here.
        String cacheKey = "cup_match_" + match.getMatchId();
        if (GameData.cupNewsKeys.contains(cacheKey)) return;
        GameData.cupNewsKeys.add(cacheKey);

        // Two lookups by the same id. The Competition supplies the names, and the Trophy rule
        // decides whether this is a group stage.
        Competition competition = JsonCacheManager.findCompetition(match.getCompetitionId());
        Competition matchCompetition = JsonCacheManager.getTrophyById(match.getCompetitionId());
        String competitionName = competition == null || competition.getName() == null ? "\u676f\u8d5b" : competition.getName();
        String ownClubName = GameDatabase.getClubName(ownClubId);
        String opponentName = GameDatabase.getClubName(match.getHomeClubId() == ownClubId ? match.getAwayClubId() : match.getHomeClubId());
        String shortName = getCompetitionShortName(competition);
        // getCompetitionShortName already falls back to the full name, so this replaces the
        // default label whenever the competition has any name.
        if (!shortName.isEmpty()) competitionName = shortName;
        String score = formatScore(match.getHomeClubId() == ownClubId ? match.getHomeScore() : match.getAwayScore(),
                match.getHomeClubId() == ownClubId ? match.getAwayScore() : match.getHomeScore());
        // The winner id drives the branches. In a group, -1 is treated as a draw. Outside a group,
        // every value other than the own club id, including -1, is reported as elimination.
        int result = match.getWinnerClubId();
        String title;
        String content;
        String[] comments;
        // A competition missing from the trophy rules counts as knockout.
        boolean isGroup = matchCompetition != null && matchCompetition.isGroupStage();
        // The goal label picks the result comment through buildResultComment and is quoted in the
        // comments.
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
        // Only a knockout win raises the pending cup alert. Group results, draws and losses are
        // posted as news without it.
        if (!isGroup && result == ownClubId) {
            setPendingCupChampion(title, content, relatedMatchId, comments);
        }
    }

    /**
     * Three reader comments in fan, media, commentator order. The knockout flag only changes the
     * commentator line of a loss. A win ignores it.
     */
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

    /**
     * Three comments after a group stage ends. groupPosition is quoted only when above 0, so the
     * knockout path passes -1 to get the generic media line.
     */
    public final String[] buildStageComments(String ownClubName, boolean advanced, int groupPosition) {
        if (advanced) {
            return new String[]{
                    "\u7403\u8ff7\uff1a" + ownClubName + "\u5148\u628a\u51fa\u7ebf\u62ff\u4e0b\u6765\u4e86\uff0c\u540e\u9762\u624d\u662f\u771f\u6b63\u7684\u676f\u8d5b\u620f\u4efd\u3002",
                    new StringBuilder().append("\u5a92\u4f53\u4eba\uff1a").append(groupPosition > 0 ? ("\u5c0f\u7ec4\u7b2c" + groupPosition + "\u7684\u4f4d\u7f6e\u5df2\u7ecf\u8db3\u4ee5\u8ba9\u4ed6\u4eec\u8fdb\u5165\u4e0b\u4e00\u9636\u6bb5\u3002") : "\u664b\u7ea7\u540d\u5355\u786e\u5b9a\u540e\uff0c\u4ed6\u4eec\u7684\u5bf9\u624b\u4e5f\u4f1a\u6210\u4e3a\u7126\u70b9\u3002").toString(),
                    "\u8bc4\u8bba\u5458\uff1a\u6dd8\u6c70\u8d5b\u548c\u5c0f\u7ec4\u8d5b\u662f\u4e24\u79cd\u6e38\u620f\uff0c\u63a5\u4e0b\u6765\u5bb9\u9519\u7387\u4f1a\u76f4\u63a5\u5f52\u96f6\u3002"
            };
        }
        return new String[]{
                "\u7403\u8ff7\uff1a\u8fd9\u4e2a\u7ed3\u679c\u592a\u9057\u61be\u4e86\uff0c\u524d\u9762\u4e22\u6389\u7684\u5206\u73b0\u5728\u90fd\u53d8\u6210\u4e86\u4ee3\u4ef7\u3002",
                "\u5a92\u4f53\u4eba\uff1a" + ownClubName + "\u7684\u676f\u8d5b\u8def\u7ebf\u6ca1\u6709\u8d70\u5230\u9884\u671f\uff0c\u590d\u76d8\u4e0d\u4f1a\u8f7b\u677e\u3002",
                "\u8bc4\u8bba\u5458\uff1a\u5c0f\u7ec4\u8d5b\u662f\u957f\u7ebf\u8ba1\u7b97\uff0c\u4f46\u6700\u540e\u8fd8\u662f\u8981\u770b\u6bcf\u573a\u7684\u7ec6\u8282\u3002"
        };
    }

    /**
     * Posts one stage-completion item for the followed club in a trophy. Group stages report the
     * final group rank, and knockout rounds report advancing into the linked next competition.
     */
    public void addCupStageNews(int trophyId) {
        Competition trophy = JsonCacheManager.findCompetition(trophyId);
        if (trophy == null || trophy.getMatchType() != PlayerConstants.CompetitionType.TROPHY.code) return;
        // findOwnClubId returns the first followed club found in this season's matches. 0 means
        // the player is not involved, and nothing is posted.
        int ownClubId = findOwnClubId(trophy);
        if (ownClubId <= 0) return;
        // The key covers trophy, season year and club, so each club gets one stage item per trophy
        // per season.
        String cacheKey = new StringBuilder().append("cup_stage_").append(trophyId).append("_")
                .append(trophy.getYearOfCurrentSeason()).append("_").append(ownClubId).toString();
        // Only checked here. The key is added just before posting, so early returns below leave
        // the stage open to a later call.
        if (GameData.cupNewsKeys.contains(cacheKey)) return;

        Trophy rule = JsonCacheManager.getTrophyById(trophyId);
        String ownClubName = GameDatabase.getClubName(ownClubId);
        String trophyName = trophy.getName() == null ? "\u676f\u8d5b" : trophy.getName();
        String title;
        String content;
        String[] comments;
        if (rule != null && rule.isGroupStage()) {
            int groupPosition = findGroupRank(rule, ownClubId);
            // Promoted places come from the rule, or otherwise half the team count with a minimum
            // of 2. Example: 6 teams and no rule value gives 3, and 3 teams gives max(2, 1) = 2.
            int promoted = rule.getNumberOfPromoted() > 0 ? rule.getNumberOfPromoted() : Math.max(2, rule.getTeamAmount() / 2);
            // An unknown rank of -1 never counts as advanced.
            boolean advanced = groupPosition > 0 && groupPosition <= promoted;
            title = advanced ? ownClubName + "\u5c0f\u7ec4\u51fa\u7ebf" : ownClubName + "\u5c0f\u7ec4\u8d5b\u544a\u4e00\u6bb5\u843d";
            content = ownClubName + "\u5b8c\u6210" + trophyName + "\u5c0f\u7ec4\u8d5b\u9636\u6bb5\u3002" +
                    (groupPosition > 0 ? ("\u9636\u6bb5\u6392\u540d\u7b2c" + groupPosition + "\u3002") : "") +
                    (advanced ? "\u8fd9\u4e2a\u7ed3\u679c\u8ba9\u4ed6\u4eec\u8fdb\u5165\u6dd8\u6c70\u8d5b\uff0c\u63a5\u4e0b\u6765\u7684\u5bf9\u9635\u5c06\u771f\u6b63\u68c0\u9a8c\u7403\u961f\u7684\u4e0a\u9650\u3002" : "\u7403\u961f\u8fd8\u9700\u8981\u7b49\u5f85\u5176\u5b83\u5c0f\u7ec4\u548c\u664b\u7ea7\u89c4\u5219\u7684\u6700\u7ec8\u7ed3\u679c\u3002");
            comments = buildStageComments(ownClubName, advanced, groupPosition);
            GameData.cupNewsKeys.add(cacheKey);
            postMatchNewsFull(title, content, "pic_match", null, comments);
            // Group exits are posted without an alert. Only advancing raises it.
            if (advanced) {
                setPendingCupChampion(title, content, null, comments);
            }
        } else {
            Competition nextCompetition = findNextCompetition(trophy);
            // Nothing is posted until the next competition exists and already lists the club in
            // its season matches, so the call can be repeated until the draw is made.
            if (nextCompetition == null || !clubPlaysIn(nextCompetition, ownClubId)) return;
            MatchInfo lastMatch = findLatestClubMatch(trophy, ownClubId);
            // If the deciding match was already reported by addCupMatchNews, the stage item is
            // skipped without recording its key.
            if (lastMatch != null && lastMatch.getMatchId() != null && GameData.cupNewsKeys.contains("cup_match_" + lastMatch.getMatchId())) {
                return;
            }
            String nextName = getCompetitionShortName(nextCompetition);
            title = new StringBuilder().append(ownClubName).append("\u664b\u7ea7").append(nextName.isEmpty() ? "\u4e0b\u4e00\u8f6e" : nextName).toString();
            content = buildAdvanceText(ownClubName, trophyName, nextName, lastMatch);
            // -1 selects the generic advance comments, since knockout rounds have no group rank.
            comments = buildStageComments(ownClubName, true, -1);
            GameData.cupNewsKeys.add(cacheKey);
            Long relatedMatchId = lastMatch == null ? null : lastMatch.getMatchId();
            postMatchNewsFull(title, content, "pic_match", relatedMatchId, comments);
            // Every knockout advance that reaches this point raises the pending alert.
            setPendingCupChampion(title, content, relatedMatchId, comments);
        }
    }
    
    /**
     * 添加赛事新闻
     * @param match
     */
    public void addMatchMediaReport(MatchInfo match) {
        // Picks a random media outlet and commentator and stores a media item with the full-time
        // line. Both GameDatabase maps must be non-empty, because Random.nextInt rejects a bound
        // of 0.
        Random r = new Random();
        MediaNews mediaNews = new MediaNews();
        
        // 随机选一个媒体
        int mediaIndex = r.nextInt(GameDatabase.getMedias().size());
        // The keys are copied into a list so the random index can address a map entry. The order
        // is that of the map's key set.
        ArrayList keys = new ArrayList<>(GameDatabase.getMedias().keySet());
        mediaNews.setMedia_id(((Media) GameDatabase.getMedias().get(keys.get(mediaIndex))).getMediaId());
        Log.d("NewsAssist", "getMediaId" + mediaNews.getMedia_id());
        // 生成新闻
        String news = buildFullTimeText(match);
        mediaNews.setNews(news);
        mediaNews.setCategory("比赛");
        // 点评
        ArrayList<Object> comment = new ArrayList<>();

        // 评论员
        int commentatorIndex = r.nextInt(GameDatabase.getCommentators().size());
        // The comments list mixes types: the commentator object first, then the home and the away
        // club comments from CommentaryFactory, always three entries.
        ArrayList commentatorkeys = new ArrayList<>(GameDatabase.getCommentators().keySet());
        comment.add(GameDatabase.getCommentators().get(commentatorkeys.get(commentatorIndex)));
        comment.add(CommentaryFactory.buildClubComment(match, match.getHomeClubId()));
        comment.add(CommentaryFactory.buildClubComment(match, match.getAwayClubId()));
        mediaNews.setComments(comment);

        // 加入新闻库
        GameData.mediaNewsMap.put(GameData.mediaNewsMap.size() + 1, mediaNews);
    }
    
    /**
     * Builds a media item exactly as addMatchMediaReport does, from a random media, the full-time
     * line and three comments, and appends it to GameData.mediaNewsMap.
     */
    public void addMatchMediaSummary(MatchInfo match) {
        Random r = new Random();
        MediaNews mediaNews = new MediaNews();
        
        // 随机选一个媒体
        int mediaIndex = r.nextInt(GameDatabase.getMedias().size());
        ArrayList keys = new ArrayList<>(GameDatabase.getMedias().keySet());
        mediaNews.setMedia_id(((Media) GameDatabase.getMedias().get(keys.get(mediaIndex))).getMediaId());
        Log.d("NewsAssist", "getMediaId" + mediaNews.getMedia_id());
        // 生成新闻
        String news = buildFullTimeText(match);
        mediaNews.setNews(news);
        mediaNews.setCategory("比赛");

        // 点评
        ArrayList<Object> comment = new ArrayList<>();

        // 评论员
        int commentatorIndex = r.nextInt(GameDatabase.getCommentators().size());
        ArrayList commentatorkeys = new ArrayList<>(GameDatabase.getCommentators().keySet());
        comment.add(GameDatabase.getCommentators().get(commentatorkeys.get(commentatorIndex)));
        comment.add(CommentaryFactory.buildClubComment(match, match.getHomeClubId()));
        comment.add(CommentaryFactory.buildClubComment(match, match.getAwayClubId()));
        mediaNews.setComments(comment);

        // 加入新闻库
        GameData.mediaNewsMap.put(GameData.mediaNewsMap.size() + 1, mediaNews);
    }
    
    /**
     * Fills placeholders in a fixed template with the clubs, the score and a verb for the result.
     */
    public String buildFullTimeText(MatchInfo match) {
        String s = "全场比赛结束，#home以#home_score:#away_score的比分#result#away";
        
        // The score placeholders are replaced before #home and #away. Because #home is a prefix of
        // #home_score, the reverse order would put the club name into the score placeholder.
        s = s.replace("#home_score", String.valueOf(match.getHomeScore()));
        s = s.replace("#away_score", String.valueOf(match.getAwayScore()));
        s = s.replace("#home", match.getHomeClubName());
        s = s.replace("#away", match.getAwayClubName());
        
        // 0主队胜利 1客队胜利，2平局
        if(match.getWinnerSide()==0){
        	// A winner side other than 0, 1 or 2 matches no branch and leaves the #result
        	// placeholder in the returned text.
        	s = s.replace("#result", "战胜");
        }
        else if(match.getWinnerSide()==1){
        	s = s.replace("#result", "负于");
        }
        else if(match.getWinnerSide()==2){
        	s = s.replace("#result", "战平");
        }
        return s;
    }
    
    
	 /**
     * 添加全场最佳球员新闻
     * 
     * @param match
     * @param rating
     */
    public void addPlayerOfMatchNews(MatchInfo match, double rating) {
        
    	if(match == null) return;
    	
    	// The score line is written home first, for example "A 2 : 1 B", regardless of which side
    	// the player played on.
    	String result = match.getHomeClubName() + " " + match.getHomeScore() + " : " + match.getAwayScore() + " " + match.getAwayClubName();
    	// The title depends only on the player name. A second award for the same player in the
    	// same week is dropped by the dedupe in addAwardNews.
    	String title = new StringBuilder().append(Character.name).append("当选全场最佳").toString();
        // The rating is shown with one decimal through String.format, so 8.46 becomes 8.5.
        String message = new StringBuilder().append("在").append(result).append("的比赛中，").append(Character.name)
                .append("凭借出色发挥当选全场最佳球员。本场比赛他的评分达到").append(String.format("%.1f", Double.valueOf(rating))).append("分，成为赛后媒体和球迷讨论的焦点。")
                .toString();
        
        // The award is linked to both the match and the current player from Character's static
        // fields.
        addAwardNews(title, message ,"pic_player_of_match" , match.getMatchId(), Character.playerId);
    }

    /**
     * 添加赛季最佳球员新闻
     * 
     * @param playerName
     * @param playerId
     * @param clubName
     * @param rating
     */
    public void addPlayerOfSeasonNews(String playerName, int playerId, String clubName, int rating) {
        // Without a usable name nothing is posted, because the title is built from it.
        if (playerName == null || playerName.trim().isEmpty()) {
            return;
        }
        // A blank club name falls back to a generic season label at the start of the sentence.
        String club = clubName == null || clubName.trim().isEmpty() ? "本赛季" : clubName;
        String title = playerName.concat("当选赛季最佳球员");
        String message = new StringBuilder().append(club).append("赛季奖项揭晓，").append(playerName)
                .append("凭借稳定而突出的表现当选赛季最佳球员。评选中他获得").append(rating)
                .append("分，成为本赛季最受瞩目的名字之一。").toString();
        // No match id is passed. The award is tied to the season, not to a game.
        addAwardNews(title, message, "pic_player_of_season", null, playerId);
    }

    /**
     * 添加转会市场新闻
     * 
     * @param newsText
     */
    public void addTransferMarketNews(String newsText) {
        // Writes only to GameData.news with a fixed title and category and no picture or template.
        News news = new News();
        news.setTitle("转会市场动态");
        news.setNews(newsText);
        news.setCategory("转会");
        
        // 加入新闻库
        GameData.news.put(GameData.news.size() + 1, news);
    }

    /**
     * 添加球员转会新闻
     * 
     * @param playerName
     * @param fromClubName
     * @param toClubName
     * @param feiAmount
     * @param oldRecordAmount
     */
    public void addTransferNews(String playerName, String fromClubName, String toClubName, int feiAmount, int oldRecordAmount) {
        // Blank or null names are replaced by neutral labels, so the message never contains null.
        String safePlayer = playerName == null || playerName.trim().isEmpty() ? "一名球员" : playerName;
        String safeFrom = fromClubName == null || fromClubName.trim().isEmpty() ? "老东家" : fromClubName;
        String safeTo = toClubName == null || toClubName.trim().isEmpty() ? "新东家" : toClubName;
        String title = safePlayer.concat("刷新历史最高转会费纪录");
        // The previous record sentence appears only for an amount above 0. With 0 the message goes
        // straight on to the reaction text.
        String recordText = oldRecordAmount > 0
                ? ("此前的最高转会费纪录为" + oldRecordAmount + "€，")
                : "";
        String message = new StringBuilder().append("转会市场传来重磅消息，").append(safeTo).append("以").append(feiAmount)
                                .append("€的价格从").append(safeFrom).append("签下").append(safePlayer).append("，这笔交易正式刷新历史最高转会费纪录。")
                                .append(recordText).append("业内人士认为，这不仅是一笔球员交易，也是在向整个联赛释放信号：")
                                .append(safeTo).append("愿意为了关键位置付出真正的顶级代价。球迷对这笔签约期待很高，").append(safePlayer).append("接下来能否把身价转化为表现，将成为新赛季最受关注的话题之一。").toString();
        News news = new News();
        news.setTitle(title);
        news.setNews(message);
        news.setCategory("转会");
        news.setPicture("pic_transfer");
        // Each call posts again. There is no dedupe here, unlike the award path.
        GameData.news.put(GameData.news.size() + 1, news);
        // The transfer is mirrored as a TRANSFER_NEWS template without match, player or comments.
        publishTemplateWithComments(NewsTemplate.NewsType.TRANSFER_NEWS, "转会", title, message, "pic_transfer", null, null, null);
    }

    // 根据杯赛目标给出比赛结果的点评
    public final String buildResultComment(String goal, boolean win) {
        // Picks one of three comment pairs by goal. The two top-level goal labels share one pair,
        // the group-advance label has its own, and every other label, including the default from
        // getCupGoalText, gets the general pair.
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

    // 取该俱乐部在本赛季赛事中最近的一场比赛（同一周取比赛ID较大的）
    public final MatchInfo findLatestClubMatch(Competition competition, int clubId) {
        // Among the club's matches this season, the highest absolute week wins. Example: weeks 10
        // and 12 give the week 12 match. Two week-12 matches with ids 40 and 41 give 41. When
        // either id is null, the first one found in that week stays.
        MatchInfo latest = null;
        if (competition != null && clubId > 0) {
            for (MatchInfo match : GameDatabase.getSeasonMatches(competition.getYearOfCurrentSeason(), competition.getId())) {
                if (match != null && (match.getHomeClubId() == clubId || match.getAwayClubId() == clubId) && (latest == null
                        || match.getAbsoluteWeek() > latest.getAbsoluteWeek() || match.getAbsoluteWeek()
                        == latest.getAbsoluteWeek() && match.getMatchId() != null && latest.getMatchId() != null
                        && match.getMatchId() > latest.getMatchId())) {
                    latest = match;
                }
            }
        }
        return latest;
    }

    public final int findOwnClubId(Competition competition) {
        // The competition must be non-null because its season and id are read directly. The first
        // match in the season list that involves a followed club decides, and 0 means none.
        for (MatchInfo match : GameDatabase.getSeasonMatches(competition.getYearOfCurrentSeason(), competition.getId())) {
            int ownClubId = findOwnClubIdInMatch(match);
            if (ownClubId > 0) {
                return ownClubId;
            }
        }
        return 0;
    }

    /**
     * The own score always comes first. Callers swap the home and away scores when the followed
     * club played away.
     */
    public final String formatScore(int ownScore, int opponentScore) {
        return ownScore + "\uff1a" + opponentScore;
    }

    /**
     * Returns the non-blank short name, or else the full name, or else an empty string, so callers
     * test isEmpty instead of null.
     */
    public final String getCompetitionShortName(Competition competition) {
        if (competition == null) {
            return "";
        }
        if (competition.getNameShort() != null && !competition.getNameShort().trim().isEmpty()) {
            return competition.getNameShort();
        }
        return competition.getName() != null ? competition.getName() : "";
    }

    // 先查赛事本身的目标，没有则查根赛事的目标
    public final String getCupGoalText(int competitionId) {
        // Cup goals are looked up by competition id. A stage without its own entry inherits the
        // goal of the root competition from Competition.getRootCompetitionId, and a fixed default
        // label covers the rest.
        String goal = GameData.cupCompetitionGoals.get(competitionId);
        if (goal != null) {
            return goal;
        }
        int rootCompetitionId = Competition.getRootCompetitionId(competitionId);
        String rootGoal = GameData.cupCompetitionGoals.get(rootCompetitionId);
        return rootGoal == null ? "\u529b\u4e89\u7a81\u7834" : rootGoal;
    }

    // 返回俱乐部在小组中的排名（从1开始），找不到时返回-1
    public final int findGroupRank(Trophy trophy, int clubId) {
        // The rank is the club's position in the iteration order of the standings map's values,
        // counting from 1. Example: a club met third is ranked 3. Null entries still advance the
        // count.
        int rank = 1;
        for (RankingStatistic statistic : StandingsCalculator.getStandings(trophy, trophy.getYearOfCurrentSeason()).values()) {
            if (statistic != null && statistic.getClubId() == clubId) {
                return rank;
            }
            rank++;
        }
        return -1;
    }

    public final Competition findNextCompetition(Competition competition) {
        // getNextMatchId is used as a competition id. Values of 0 or below mean no next stage and
        // give null.
        if (competition != null && competition.getNextMatchId() > 0) {
            return JsonCacheManager.findCompetition(competition.getNextMatchId());
        }
        return null;
    }

    // 返回比赛中玩家所属球队的ID，没有则返回0
    public final int findOwnClubIdInMatch(MatchInfo match) {
        // The home side is checked first, so if both sides were followed the home id would be
        // returned. The match must be non-null.
        if (isFollowedClub(match.getHomeClubId())) {
            return match.getHomeClubId();
        }
        if (isFollowedClub(match.getAwayClubId())) {
            return match.getAwayClubId();
        }
        return 0;
    }

    // 避免重复多便发表相同新闻
    public final boolean isNewsPostedToday(String title) {
        // A null title or a missing news map counts as not posted, so the caller goes ahead.
        if (title == null || GameData.news == null) return false;
        for (News n : GameData.news.values()) {
            if (n == null) continue;
            // A match needs the same title plus a stored year and week equal to the current
            // absolute year and relative week. The same title in another week does not block
            // posting.
            if (title.equals(n.getTitle()) && n.getYear() == Date.getAbsoluteYear() && n.getWeek() == Date.getRelativeWeek()) {
                return true;
            }
        }
        return false;
    }
}
