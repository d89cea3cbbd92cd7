/*
 * Produces short fan-style text lines for matches and national-team debuts and attaches them to a
 * randomly chosen commenter. matchComment routes a match to ongoingMatchComment or
 * finishedMatchComment by its finish flag. Each of those builds a list of candidate lines from the
 * clubs, scores and player lineups, then returns one line at random. The pickCommenter methods
 * take a commenter from GameDatabase's commenter map, set the chosen line as its comment and
 * return it.
 */
package app.squad;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;

public class CommentaryFactory {

    /**
     * Appends one line built from the player's name to the caller's list; the four add methods
     * differ only in their fixed suffix, and ongoingMatchComment feeds them each entry of a lineup
     * map.
     */
    public static void addHomeSubstitute(ArrayList list, Integer i, Player player) {
        list.add(player.getName() + "为什么替补");
    }

    public static void addHomeStarter(ArrayList list, Integer i, Player player) {
        list.add(player.getName() + "首发！");
    }

    public static void addAwaySubstitute(ArrayList list, Integer i, Player player) {
        list.add(player.getName() + "为什么替补");
    }

    public static void addAwayStarter(ArrayList list, Integer i, Player player) {
        list.add(player.getName() + "首发！");
    }



    /**
     * Collects every line whose condition the final score meets, so several buckets can
     * contribute. For example, 1-0 gives the two total-of-at-most-one lines plus the two
     * narrow-win lines, and one of the four is returned.
     */
    public static String finishedMatchComment(MatchInfo matchInfo, int competeClubId) {
        ArrayList<String> stringList = new ArrayList<>();
        // A loss or a draw by the followed club adds one more candidate, because the winner id
        // then differs from competeClubId.
        if (matchInfo.getWinnerClubId() != competeClubId) {
            stringList.add("我们的征途是星沉大海");
        }
        // Margin above 3 adds a rout line with the winner's name, e.g. 5-1 has a margin of 4.
        if (Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()) > 3) {
            stringList.add(matchInfo.getWinnerName() + "大胜！看得太刺激了！");
        }
        // Exactly one of these total-goal buckets always adds lines: 0, at most 1, at most 3, at
        // most 6, or more. For example, 4-3 totals 7 and takes the last bucket.
        if (matchInfo.getHomeScore() + matchInfo.getAwayScore() == 0) {
            stringList.add("这场比赛太沉闷了，我看半场就睡着了");
            stringList.add("踢得不错，下次别踢了");
            String s = "我下次再也不看" + matchInfo.getHomeClubName() + "的比赛了";
            stringList.add(s);
            s = "我下次再也不看" + matchInfo.getAwayClubName() + "的比赛了";
            stringList.add(s);
        } else {
            if (matchInfo.getHomeScore() + matchInfo.getAwayScore() <= 1) {
                stringList.add("说实话，这场比赛有点无聊");
                stringList.add("赢了就好");
            } else if (matchInfo.getHomeScore() + matchInfo.getAwayScore() <= 3) {
                stringList.add("还不错的比赛");
                stringList.add("真是一场精彩的比赛");
            } else if (matchInfo.getHomeScore() + matchInfo.getAwayScore() <= 6) {
                stringList.add("精彩的进球大战！");
                stringList.add("中立球迷看得很舒服");
            } else {
                stringList.add("建议春晚放这个");
                stringList.add("比赛全程高能，建议没看比赛的都去看看");
                stringList.add("为什么我一不看比赛就打出大比分……");
                stringList.add("出去上了趟厕所就少看了两个进球");
            }
        }

        // Matches only a 1-0 or 0-1 result: a margin of 1 with a top score of 1.
        if (Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()) == 1
                && Math.max(matchInfo.getHomeScore(), matchInfo.getAwayScore()) == 1) {
            stringList.add("1球小胜，3分到手");
            stringList.add(matchInfo.getWinnerName() + "经济实惠的胜利");
        }

        // High-scoring close games such as 4-3 or 4-2 add this line; 4-1 fails the margin test.
        if (Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()) <= 2
                && Math.max(matchInfo.getHomeScore(), matchInfo.getAwayScore()) >= 4) {
            stringList.add("进这么多球，我有点分不清是你们进攻太强还是后防太烂");
        }

        // Picks uniformly from all collected candidates.
        if (!stringList.isEmpty()) {
            Random rand = new Random();
            return stringList.get(rand.nextInt(stringList.size()));
        } else {
            if (matchInfo.getWinnerName().equals("平局")) {
                return "可惜两队没有分出胜负";
            } else {
                return "恭喜" + matchInfo.getWinnerName() + "获胜";
            }
        }
    }

    /**
     * Ongoing matches get support lines for one side; finished matches get result-based lines.
     */
    public static String matchComment(MatchInfo matchInfo, int competeClubId) {
        if (!matchInfo.isFinish()) {
            return ongoingMatchComment(matchInfo, competeClubId);
        } else {
            return finishedMatchComment(matchInfo, competeClubId);
        }
    }

    /**
     * The commenter map must be non-empty, since Random.nextInt(0) throws
     * IllegalArgumentException. The key order comes from the map's key-set iteration.
     */
    public static Commenter pickCommenterForMatch(MatchInfo matchInfo, int competeClubId) {
        Random rand = new Random();
        int randomIndex = rand.nextInt(GameDatabase.getCommenterMap().size());

        List<String> keyList = new ArrayList<>(GameDatabase.getCommenterMap().keySet());
        Commenter commenter = GameDatabase.getCommenterMap().get(keyList.get(randomIndex));
        // The comment is set on the object taken from the map, and that same object is returned,
        // so it carries only the latest comment.
        commenter.setComment(CommentaryFactory.matchComment(matchInfo, competeClubId));
        return commenter;
    }

    /**
     * Chooses a commenter the same way as pickCommenterForMatch, then gives it one of five
     * congratulation lines built from the player and country names.
     */
    public static Commenter pickCommenterForDebut(String playerName, String countryName) {
        List<String> keyList = new ArrayList<>(GameDatabase.getCommenterMap().keySet());
        Random rand = new Random();
        Commenter commenter = GameDatabase.getCommenterMap().get(keyList.get(rand.nextInt(keyList.size())));
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("恭喜！" + playerName + "成功入选" + countryName + "国家队，实至名归！");
        stringList.add("年轻有为，未来可期！期待" + playerName + "在" + countryName + "队中的表现！");
        stringList.add("国家队新星的崛起！" + countryName + "队迎来了新鲜血液！");
        stringList.add("这是一次历史性的时刻，" + playerName + "终于踏上了代表" + countryName + "出战的征程！");
        stringList.add("天才少年" + playerName + "正式加入" + countryName + "大家庭，他的到来将提升球队实力！");
        commenter.setComment(stringList.get(rand.nextInt(stringList.size())));
        return commenter;
    }


    public static String ongoingMatchComment(MatchInfo matchInfo, int competeClubId) {
        String supportClubName;
        // Any id that is not the home id is treated as the away club for naming, even if it
        // matches neither side.
        if (competeClubId == matchInfo.getHomeClubId()) {
            supportClubName = matchInfo.getHomeClubName();
        } else {
            supportClubName = matchInfo.getAwayClubName();
        }

        ArrayList<String> stringList = new ArrayList<>();
        // These three lines guarantee the list is never empty before the random pick.
        stringList.add(supportClubName + "加油！");
        stringList.add("希望" + supportClubName + "获胜！");
        stringList.add(supportClubName + "千万别有人受伤");

        // Player lines come only from the lineup of the club whose id matches, with one line per
        // starter and per substitute.
        if(competeClubId == matchInfo.getHomeClubId()) {
            matchInfo.getHomeStartingPlayer().forEach((i, player) -> {
                CommentaryFactory.addHomeStarter(stringList, i, player);
            });
            matchInfo.getHomeSubPlayer().forEach((i, player) -> {
                CommentaryFactory.addHomeSubstitute(stringList, i, player);
            });
        }
        if(competeClubId == matchInfo.getAwayClubId()) {
            matchInfo.getAwayStartingPlayer().forEach((i, player) -> {
                CommentaryFactory.addAwayStarter(stringList, i, player);
            });
            matchInfo.getAwaySubPlayer().forEach((i, player) -> {
                CommentaryFactory.addAwaySubstitute(stringList, i, player);
            });
        }



        Random rand = new Random();
        return stringList.get(rand.nextInt(stringList.size()));
    }




}
