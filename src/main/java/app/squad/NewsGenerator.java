/*
 * Builds a season-opening article for a league and records it twice: as a rendered News entry in
 * GameData.news and as a NewsTemplate passed to NewsComparators.addTemplate. The article uses one
 * of three opening lines at random and lists the top three league clubs by club rate. It then
 * compares last season's champion with that list. compareByRate is the single ordering rule,
 * reused by the private comparator and by compareClubRate.
 */
package app.squad;

import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Random;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.NewsTemplate;

public class NewsGenerator {
    public static final String TAG = "NewsGenerator";
    
    public static void generateSeasonOpeningNews(int leagueId) {
        ClubBudget currentClub = Character.currentClub;
        // Returns without posting anything when there is no current club or its reserve budget is
        // zero.
        if (currentClub == null || currentClub.getReserveBudget() == 0) {
            Log.w(TAG, "generateSeasonOpeningNews: 当前俱乐部或联赛ID无效");
            return;
        }

        Competition league = JSONHelper.loadLeagueById(leagueId);
        if (league == null) {
            Log.w(TAG, "generateSeasonOpeningNews: 联赛不存在，leagueId=" + leagueId);
            return;
        }

        String leagueName = league.getName();
        String[] templates = {
            "经过漫长的休赛期，" + leagueName + "终于迎来了新赛季的开幕！球迷们已经迫不及待想要看到精彩的比赛。",
            "新的赛季，新的开始！" + leagueName + "的战火即将重燃，各支球队都已经做好了充分的准备。",
            "万众期待的" + leagueName + "新赛季即将拉开帷幕，球迷们都对即将到来的精彩对决充满期待。"
        };

        Random random = new Random();
        String openingText = templates[random.nextInt(templates.length)];

        StringBuilder body = new StringBuilder();
        body.append(openingText).append("\n\n");

        ArrayList<Integer> leagueClubIds = GameDatabase.getLeagueClubIds(leagueId);
        // An empty club list ends here, before anything is stored, so no partial article is
        // published.
        if (leagueClubIds.isEmpty()) {
            Log.w(TAG, "generateSeasonOpeningNews: 联赛球队列表为空");
            return;
        }

        ArrayList<ClubBudget> leagueClubs = new ArrayList<>();
        for (Integer clubId : leagueClubIds) {
            leagueClubs.add(GameDatabase.getClubById(clubId));
        }

        // Highest club rate comes first, so indexes 0 to 2 are the favourites.
        leagueClubs.sort(new ClubOrderComparator());

        // Leagues with fewer than three clubs list only as many as exist; with two clubs the loop
        // prints entries 1 and 2.
        int topCount = Math.min(3, leagueClubs.size());

        body.append("【本赛季夺冠热门】\n");
        body.append("根据各队实力和上赛季表现，媒体和球迷普遍认为以下三支球队是本赛季的夺冠大热：\n\n");
        for (int i = 0; i < topCount; i++) {
            ClubBudget hot = leagueClubs.get(i);
            body.append(i + 1).append(". ").append(hot.getName());
            if (i == 0) {
                body.append("（头号热门）");
            } else if (i == 1) {
                body.append("（有力竞争者）");
            } else {
                body.append("（黑马候选）");
            }
            body.append("\n");
        }
        body.append("\n");

        // Only the first entry counts as the champion; an empty list is treated as the league
        // having no previous season.
        ArrayList<Integer> lastSeasonChampions = JSONHelper.loadTeamHistories(leagueId, Date.year - 1);
        if (!lastSeasonChampions.isEmpty()) {
            int champId = lastSeasonChampions.get(0);
            String champName = GameDatabase.getClubName(champId);
            body.append("【上赛季回顾】\n");
            body.append("上赛季的冠军是").append(champName).append("。\n\n");

            boolean isInTopThree = false;
            // The champion is matched by id only against the topCount favourites, so a champion
            // ranked fourth by rate takes the surprise branch.
            for (int i = 0; i < topCount; i++) {
                if (leagueClubs.get(i).getId() == champId) {
                    isInTopThree = true;
                    break;
                }
            }

            if (isInTopThree) {
                body.append("作为卫冕冠军，").append(champName).append("自然被视为最大的夺冠热门。球迷们相信他们有机会蝉联冠军，续写辉煌！");
            } else {
                body.append("然而，令人意外的是，").append(champName).append("并未进入本赛季的夺冠热门榜单。球迷显然认为").append(champName).append("难以复刻上赛季夺冠的情形，新赛季他们将面临巨大的挑战。");
            }
        } else {
            body.append("由于这是联赛的首个赛季，一切都将充满未知和悬念。哪支球队能够脱颖而出，让我们拭目以待！");
        }

        News seasonNews = new News();
        seasonNews.setCategory("联赛");
        seasonNews.setTitle(leagueName + "新赛季开幕");
        seasonNews.setNews(body.toString());
        seasonNews.setPicture("pic_league");
        // The entry is keyed one past the current map size, so with keys 1 to n it becomes n+1.
        GameData.news.put(GameData.news.size() + 1, seasonNews);

        NewsTemplate template = new NewsTemplate();
        template.setType(NewsTemplate.NewsType.EVENT_NEWS);
        template.setCategory("联赛");
        template.setTitle(seasonNews.getTitle());
        template.setTemplateKey("SEASON_OPENING");
        // Keeps the league id as a string plus the exact opening line that was drawn, not the full
        // body text.
        template.setParams(new Object[]{String.valueOf(leagueId), openingText});
        template.setCompetitionName(leagueName);
        template.setPicture("pic_league");
        NewsComparators.addTemplate(template);

        Log.d(TAG, "generateSeasonOpeningNews: 生成了" + leagueName + "新赛季开幕新闻");
    }

    private static class ClubOrderComparator implements Comparator<ClubBudget> {
        @Override
        public int compare(ClubBudget a, ClubBudget b) {
            return NewsGenerator.compareByRate(a, b);
        }
    }

    /**
     * Same ordering as compareByRate under a second name.
     */
    public static int compareClubRate(ClubBudget a, ClubBudget b) {
        return compareByRate(a, b);
    }

    public static int compareByRate(ClubBudget a, ClubBudget b) {
        // Arguments are swapped for descending order: rates 80 and 70 give a negative result, so
        // the 80 club sorts first.
        return Integer.compare(b.getClubRate(), a.getClubRate());
    }
}
