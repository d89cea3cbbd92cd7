/*
 * Produces a commenter with a random remark for match and national-team events. A commenter is
 * picked at random from the map that DBHelper.loadCommenter() returns, and its comment text is
 * then replaced. For match comments, createCommentText() sends unfinished matches to a pre-match
 * pool built from the club's name and its starting and substitute players, and finished matches to
 * a post-match pool built from the result, the total goals and the margin. A random line from the
 * chosen pool becomes the comment.
 */
package lanvovan.footballerlifelite.Assist;

import java.util.ArrayList;
import java.util.Random;

import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.MatchInfo;

public class CommentAssist {
    public static Commenter createCommenter(MatchInfo matchInfo, int clubId) {
        Random rand = new Random();
        // The index is drawn from one loadCommenter() result and used on the key list of another,
        // so this assumes both calls return the same non-empty map; an empty map makes nextInt
        // throw.
        int randomIndex = rand.nextInt(DBHelper.loadCommenter().size());
        ArrayList<Integer> keyList = new ArrayList<>(DBHelper.loadCommenter().keySet());
        Commenter commenter = DBHelper.loadCommenter().get(keyList.get(randomIndex));
        commenter.setComment(createCommentText(matchInfo, clubId));
        return commenter;
    }

    /**
     * 创建国家队首秀评论员
     * @param playerName 球员姓名
     * @param nationName 所在国家名称
     * @return 生成的评论员对象
     */
    public static Commenter createNationalTeamDebutCommenter(String playerName, String nationName) {
        ArrayList<Integer> keyList = new ArrayList<>(DBHelper.loadCommenter().keySet());
        // The key list is copied so that a random position can choose a commenter from the map's
        // key set.
        Commenter commenter = DBHelper.loadCommenter().get(keyList.get(new Random().nextInt(keyList.size())));

        // 随机选取一条入选国家队的评论
        ArrayList<String> comments = new ArrayList<>();
        comments.add("恭喜！" + playerName + "成功入选" + nationName + "国家队，实至名归！");
        comments.add("年轻有为，未来可期！期待" + playerName + "在" + nationName + "队中的表现！");
        comments.add("国家队新星的崛起！" + nationName + "队迎来了新鲜血液！");
        comments.add("这是一次历史性的时刻，" + playerName + "终于踏上了代表" + nationName + "出战的征程！");
        comments.add("天才少年" + playerName + "正式加入" + nationName + "大家庭，他的到来将提升球队实力！");

        // The comment on the chosen commenter is overwritten with one of the five lines above,
        // each picked with equal chance.
        commenter.setComment(comments.get(new Random().nextInt(comments.size())));
        return commenter;
    }

    /**
     * The match's finish flag alone decides between the pre-match and post-match text.
     */
    public static String createCommentText(MatchInfo matchInfo, int clubId) {
        //比赛未结束输出赛前评论，结束后输出赛后评论
        if (!matchInfo.isFinish()) {
            return preMatchCommentText(matchInfo, clubId);
        } else {
            return afterMatchCommentText(matchInfo, clubId);
        }
    }

    private static String preMatchCommentText(MatchInfo matchInfo, int clubId) {
        String clubName;
        // If clubId matches neither side, the away name is used and no player lines are added,
        // which leaves only the three generic lines.
        if (clubId == matchInfo.getHomeClubId()) {
            clubName = matchInfo.getHomeClubName();
        } else {
            clubName = matchInfo.getAwayClubName();
        }
        ArrayList<String> comment = new ArrayList<>();
        comment.add(clubName + "加油！");
        comment.add("希望" + clubName + "获胜！");
        comment.add(clubName + "千万别有人受伤");
        if (clubId == matchInfo.getHomeClubId()) {
            // Every starter and substitute adds one line, so each individual player line becomes
            // less likely as the squad grows.
            matchInfo.getHomeStartingPlayer().forEach((key, value) -> {
                comment.add(value.getName() + "首发！");
            });
            matchInfo.getHomeSubPlayer().forEach((key, value) -> {
                comment.add(value.getName() + "为什么替补");
            });
        }
        if (clubId == matchInfo.getAwayClubId()) {
            matchInfo.getAwayStartingPlayer().forEach((key, value) -> {
                comment.add(value.getName() + "首发！");
            });
            matchInfo.getAwaySubPlayer().forEach((key, value) -> {
                comment.add(value.getName() + "为什么替补");
            });
        }
        //get Comment
        Random rand = new Random();
        return comment.get(rand.nextInt(comment.size()));
    }

    private static String afterMatchCommentText(MatchInfo matchInfo, int clubId) {
        ArrayList<String> comment = new ArrayList<>();
        // This lament is added only when clubId is not the recorded winner, so a draw or an
        // unrelated club can also trigger it.
        if (matchInfo.getWinnerClubId() != clubId) {
            comment.add("我们的征途是星沉大海");
        }
        // A margin of four or more adds a rout line; for example 5-1 qualifies and 4-1 does not.
        if (Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()) > 3) {
            comment.add(matchInfo.getWinnerName() + "大胜！看得太刺激了！");
        }
        // The chain groups total goals into the bands 0, 1, 2-3, 4-6 and 7 or more, and each band
        // adds its own lines; 2-1 adds the two lines for 2 to 3 goals.
        if (matchInfo.getHomeScore() + matchInfo.getAwayScore() == 0) {
            comment.add("这场比赛太沉闷了，我看半场就睡着了");
            comment.add("踢得不错，下次别踢了");
            comment.add("我下次再也不看" + matchInfo.getHomeClubName() + "的比赛了");
            comment.add("我下次再也不看" + matchInfo.getAwayClubName() + "的比赛了");
        } else if (matchInfo.getHomeScore() + matchInfo.getAwayScore() <= 1) {
            comment.add("说实话，这场比赛有点无聊");
            comment.add("赢了就好");
        } else if (matchInfo.getHomeScore() + matchInfo.getAwayScore() <= 3) {
            comment.add("还不错的比赛");
            comment.add("真是一场精彩的比赛");
        } else if (matchInfo.getHomeScore() + matchInfo.getAwayScore() <= 6) {
            comment.add("精彩的进球大战！");
            comment.add("中立球迷看得很舒服");
        } else {
            comment.add("建议春晚放这个");
            comment.add("比赛全程高能，建议没看比赛的都去看看");
            comment.add("为什么我一不看比赛就打出大比分……");
            comment.add("出去上了趟厕所就少看了两个进球");
        }
        // This holds only for a 1-0 or 0-1 result, because the margin is 1 and the higher score is
        // 1.
        if (Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()) == 1 && Math.max(matchInfo.getHomeScore(), matchInfo.getAwayScore()) == 1) {
            comment.add("1球小胜，3分到手");
            comment.add(matchInfo.getWinnerName() + "经济实惠的胜利");
        }
        // This rewards high-scoring close games: 4-3 adds the line, while 5-1 fails the margin
        // test.
        if (Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()) <= 2 && Math.max(matchInfo.getHomeScore(), matchInfo.getAwayScore()) >= 4) {
            comment.add("进这么多球，我有点分不清是你们进攻太强还是后防太烂");
        }
        if (!comment.isEmpty()) {
            Random rand = new Random();
            return comment.get(rand.nextInt(comment.size()));
        } else {
            if (matchInfo.getWinnerName().equals("平局")) {
                return "可惜两队没有分出胜负";
            } else {
                return "恭喜" + matchInfo.getWinnerName() + "获胜";
            }
        }
    }
}
