/*
 * Builds and shows a news pop-up: a NewsAlert instance fills an inflated news layout with a
 * headline, images, body text, comment lines and attribute-change rows, then hands that layout to
 * an EventAlert for display. Callers chain the add and set methods, register a confirm listener
 * that dismisses the dialog, and call show() last. Static helpers build specific stories from the
 * shared state in GameData and Character. The breakup story clears its GameData flags when
 * confirmed, and ordinary news marks its News object as displayed. The national-team story also
 * assembles its body text from the player's age, appearances and position.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lanvovan.footballerlifelite.Assist.AttributeChangeUtil;
import lanvovan.footballerlifelite.Assist.CommentAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.News;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * Wraps one EventAlert and owns the view tree it displays; every add method mutates child views of
 * newsLayout, so an instance is built up once and shown once.
 */
public class NewsAlert {
    /**
     * Every instance creates its own dialog wrapper, and the static helpers reach into it to
     * dismiss the dialog from their confirm listeners.
     */
    private EventAlert eventAlert;
    private Activity activity;
    private LinearLayoutCompat newsLayout;
    private TextView headline;
    private LinearLayout mainArticle;
    private LinearLayout commentView;
    private LinearLayout valueChangeContainer;
    private ImageView valueChangeDropdownArrow;
    private LinearLayout valueChangeDetailPanel;

    public NewsAlert(Activity activity) {
        this.activity = activity;
        eventAlert = new EventAlert(activity, false);
        eventAlert.setHeadline("新闻");
        // Inflated without a parent, so the root's own layout params are not applied until
        // EventAlert attaches it in show().
        newsLayout = (LinearLayoutCompat) LayoutInflater.from(activity).inflate(R.layout.fragment_news, null);

        headline = newsLayout.findViewById(R.id.headline);
        mainArticle = newsLayout.findViewById(R.id.mainArticle);
        commentView = newsLayout.findViewById(R.id.commentView);
        // Starts in whatever visibility the layout gives it; addAttributeChange makes it visible
        // on first use.
        valueChangeContainer = newsLayout.findViewById(R.id.valueChangeContainer);
        valueChangeDropdownArrow = newsLayout.findViewById(R.id.valueChangeDropdownArrow);
        valueChangeDetailPanel = newsLayout.findViewById(R.id.valueChangeDetailPanel);
    }

    /**
     * 设置新闻标题
     * @param title 新闻标题
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert setHeadline(String title) {
        // Returns this so calls can be chained, as every builder method here does.
        headline.setText(title);
        return this;
    }

    /**
     * 添加图片
     * @param imageResId 图片资源ID
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert addImage(int imageResId) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(imageResId);
        // Width fills the article and height comes from a dimension resource in pixels, so every
        // image has the same height whatever its source size.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimensionPixelSize(R.dimen.news_image_height)
        ));
        // CENTER_CROP fills that fixed box and trims the overflow instead of letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainArticle.addView(imageView);
        return this;
    }

    /**
     * 添加新闻内容
     * @param content 新闻内容
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert addContent(String content) {
        TextView textView = new TextView(activity);
        textView.setText(content);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Vertical padding of 20 pixels separates body paragraphs; comment lines use 5 so they sit
        // tighter.
        textView.setPadding(0, 20, 0, 20);
        mainArticle.addView(textView);
        return this;
    }

    /**
     * 添加评论
     * @param comments 评论数组
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert addComments(String[] comments) {
        // Adds one TextView per array entry in array order; an empty array adds nothing, and a
        // null array throws before any view is added.
        for (String comment : comments) {
            TextView textView = new TextView(activity);
            textView.setText(comment);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            textView.setPadding(0, 5, 0, 5);
            commentView.addView(textView);
        }
        return this;
    }

    /**
     * 添加随机普通评论
     * @param count 评论数量
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert addRandomComments(int count) {
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // The commenter map is loaded twice per iteration, once for its keys and once to look
            // up the picked key; it must not be empty, because nextInt(0) throws
            // IllegalArgumentException.
            List<Integer> commentIds = new ArrayList<>(DBHelper.loadCommenter().keySet());
            // Picks uniformly among the keys, so the same commenter can appear more than once in
            // one article.
            Commenter commenter = DBHelper.loadCommenter().get(commentIds.get(random.nextInt(commentIds.size())));
            TextView textView = new TextView(activity);
            textView.setText(commenter.getName() + "：" + commenter.getDefaultCommentContent());
            textView.setPadding(0, 5, 0, 5);
            commentView.addView(textView);
        }
        return this;
    }

    /**
     * 添加属性变化
     * @param attributeName 属性名称
     * @param beforeValue 变化前的值
     * @param afterValue 变化后的值
     * @param changes 属性影响列表
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert addAttributeChange(String attributeName, double beforeValue, double afterValue,
                                       List<AttributeChangeUtil.AttributeChange> changes) {
        // Each call appends another row to the same container, so rows appear in call order.
        valueChangeContainer.setVisibility(View.VISIBLE);
        View attributeChangeView = AttributeChangeUtil.createAttributeChangeView(
                activity, attributeName, beforeValue, afterValue, changes);
        valueChangeContainer.addView(attributeChangeView);
        return this;
    }

    /**
     * 启用可展开的属性变化
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert enableExpandable() {
        // The arrow is shown only when expansion is enabled; without this call the detail panel is
        // never toggled.
        if (valueChangeDropdownArrow != null) {
            valueChangeDropdownArrow.setVisibility(View.VISIBLE);
        }
        if (valueChangeContainer != null) {
            valueChangeContainer.setClickable(true);
            // The toggle reads the panel's current visibility on each tap: GONE becomes VISIBLE
            // with an up arrow, and any other state, including INVISIBLE, becomes GONE with a down
            // arrow.
            valueChangeContainer.setOnClickListener(v -> {
                if (valueChangeDetailPanel.getVisibility() == View.GONE) {
                    valueChangeDetailPanel.setVisibility(View.VISIBLE);
                    if (valueChangeDropdownArrow != null) {
                        valueChangeDropdownArrow.setImageResource(android.R.drawable.arrow_up_float);
                    }
                } else {
                    valueChangeDetailPanel.setVisibility(View.GONE);
                    if (valueChangeDropdownArrow != null) {
                        valueChangeDropdownArrow.setImageResource(android.R.drawable.arrow_down_float);
                    }
                }
            });
        }
        return this;
    }



    /**
     * 设置确认按钮监听器
     * @param listener 确认按钮监听器
     * @return NewsAlert对象，支持链式调用
     */
    public NewsAlert setConfirmOnClickListener(View.OnClickListener listener) {
        eventAlert.setConfirmOnClickListener(listener);
        return this;
    }

    /**
     * 显示新闻弹窗
     */
    public void show() {
        // Attaches the fully built layout and only then creates the dialog, so the content should
        // be added before this call.
        eventAlert.setDetailView(newsLayout);
        eventAlert.createAlert();
    }

    /**
     * 显示普通新闻
     * @param activity 活动上下文
     * @param news 新闻对象
     */
    public static void showNormalNews(Activity activity, News news) {
        // Skips news that is already marked as displayed, so each News object opens at most once
        // through this path.
        if (news == null || news.isDisplayed()) {
            return;
        }

        NewsAlert newsAlert = new NewsAlert(activity);
        newsAlert.setHeadline(news.getNews());

        // 添加图片
        if (news.getPicture() != null && !news.getPicture().isEmpty()) {
            // getIdentifier looks the picture up by its drawable name and returns 0 when no such
            // drawable exists; in that case the image is skipped and the rest of the article still
            // shows.
            int imageResId = activity.getResources().getIdentifier(
                    news.getPicture(), "drawable", activity.getPackageName());
            if (imageResId != 0) {
                newsAlert.addImage(imageResId);
            }
        }

        // The headline text is reused as the body, so ordinary news shows the same string twice.
        newsAlert.addContent(news.getNews());

        // 设置确认按钮监听器
        newsAlert.setConfirmOnClickListener(v -> {
            // The displayed flag is set only in the confirm listener; if the dialog closes without
            // a confirm tap, the news is not marked.
            news.setDisplayed(true);
            newsAlert.eventAlert.getAlertDialog().dismiss();
        });
        newsAlert.show();
    }

    /**
     * 显示分手新闻
     * @param activity 活动上下文
     */
    public static void showBreakupNews(Activity activity) {
        // Runs only while the GameData flag is set; the confirm listener clears it, so a second
        // call after confirmation returns at once.
        if (!GameData.shouldShowBreakupEventInMainGame) {
            return;
        }

        NewsAlert newsAlert = new NewsAlert(activity);
        // Uses Character.name and the stored girlfriend name as they are at call time.
        newsAlert.setHeadline("球星情感动态：" + Character.name + "与" + GameData.recentBreakupGirlfriendName + "和平分手");

        // 添加图片
        newsAlert.addImage(R.drawable.pic_quarrel);

        // 添加内容
        newsAlert.addContent("据媒体报道，著名球星" + Character.name + "与女友" + GameData.recentBreakupGirlfriendName +
                "分手，引发球迷热议。近日，两人关系出现裂痕，最终选择了分开。虽然双方都没有透露具体的分手原因，但这无疑让众多关注他们的球迷感到惋惜。明星恋情总是备受关注，无论开始还是结束都会引起广泛讨论。");

        // 添加评论
        newsAlert.addComments(new String[]{
                "球迷 A：太可惜了，我一直以为他们很般配呢。",
                "球迷 B：感觉他们最近确实很少一起出现了，看来早有预兆。",
                "媒体人：作为公众人物，私生活受到关注在所难免。"
        });

        // 获取属性变化并添加
        List<AttributeChangeUtil.AttributeChange> changes = AttributeChangeUtil.getEventChanges(AttributeChangeUtil.EventType.BREAKUP);

        // 添加主要属性变化（幸福度）
        newsAlert.addAttributeChange("幸福度",
                Character.happiness + 10,
                Character.happiness,
                changes);

        // 添加媒体关系属性变化
        newsAlert.addAttributeChange("媒体关系",
                (Character.getRelationAttributes()[6] - 500) / 100.0,
                Character.getRelationAttributes()[6] / 100.0,
                changes);

        // 启用属性变化的展开/收起功能
        newsAlert.enableExpandable();

        // 设置确认按钮监听器
        newsAlert.setConfirmOnClickListener(v -> {
            // Resets both GameData fields before dismissing, so the name cannot leak into a later
            // breakup headline.
            GameData.shouldShowBreakupEventInMainGame = false;
            GameData.recentBreakupGirlfriendName = "";
            newsAlert.eventAlert.getAlertDialog().dismiss();
        });

        newsAlert.show();
    }

    /**
     * 显示出轨被发现的新闻
     * @param activity 活动上下文
     */
    public static void showCheatingDiscoveryNews(Activity activity) {
        // Has no guard flag and changes no state on confirm, so every call shows the story again.
        NewsAlert newsAlert = new NewsAlert(activity);
        newsAlert.setHeadline("情感风波：" + Character.name + "被曝脚踏多条船");

        // 添加图片
        newsAlert.addImage(R.drawable.pic_quarrel);

        // 添加内容
        newsAlert.addContent("你的女友" + GameData.girlfriend.getName() + "对你继续寻找其他女孩的行为感到不满，你们之间产生了矛盾。" +
                "近日，有媒体拍到了你和候选女友约会的照片，此事在玩家引起了热议。虽然你并未承认，但各种猜测和指责已经铺天盖地。" +
                "作为公众人物，私生活受到关注在所难免，但这种事件无疑会对你的形象和人际关系造成影响。");

        // 添加随机评论
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, giving 3 to 5 random commenters.
        int commentCount = 3 + random.nextInt(3); // 3-5条评论
        newsAlert.addRandomComments(commentCount);

        // 获取属性变化并添加
        List<AttributeChangeUtil.AttributeChange> changes = AttributeChangeUtil.getEventChanges(AttributeChangeUtil.EventType.CHEATING_DISCOVERY);

        // 添加主要属性变化（幸福度）
        newsAlert.addAttributeChange("幸福度",
                Character.happiness + 5,
                Character.happiness,
                changes);

        // 添加高层关系属性变化
        newsAlert.addAttributeChange("高层关系",
                (Character.getRelationAttributes()[0] + 3000) / 100.0,
                Character.getRelationAttributes()[0] / 100.0,
                changes);

        // 添加主教练关系属性变化
        newsAlert.addAttributeChange("主教练关系",
                (Character.getRelationAttributes()[2] + 1000) / 100.0,
                Character.getRelationAttributes()[2] / 100.0,
                changes);

        // 添加队友关系属性变化
        newsAlert.addAttributeChange("队友关系",
                (Character.getRelationAttributes()[4] + 1000) / 100.0,
                Character.getRelationAttributes()[4] / 100.0,
                changes);

        // 添加女友关系属性变化
        newsAlert.addAttributeChange("女友关系",
                (Character.getRelationAttributes()[5] + 3000) / 100.0,
                Character.getRelationAttributes()[5] / 100.0,
                changes);

        // 添加球迷关系属性变化
        newsAlert.addAttributeChange("球迷关系",
                (Character.getRelationAttributes()[3] + 3000) / 100.0,
                Character.getRelationAttributes()[3] / 100.0,
                changes);

        // 添加媒体关系属性变化
        newsAlert.addAttributeChange("媒体关系",
                (Character.getRelationAttributes()[6] - 1000) / 100.0,
                Character.getRelationAttributes()[6] / 100.0,
                changes);

        // 启用属性变化的展开/收起功能
        newsAlert.enableExpandable();

        // 设置确认按钮监听器
        newsAlert.setConfirmOnClickListener(v -> newsAlert.eventAlert.getAlertDialog().dismiss());

        newsAlert.show();
    }

    /**
     * 生成国家队首次入选球员的详细新闻文本。
     *
     * @param player     被入选的国家队球员对象
     * @param nationName 国家队名称
     * @return 完整的新闻文本
     */
    private static String generateNationalTeamDebutNewsText(Player player, String nationName) {
        // Builds the body in five parts: an opening, an age sentence, an appearances sentence, a
        // position sentence and a closing. Each part ends in a newline except the last.
        StringBuilder newsBuilder = new StringBuilder();

        String playerName = player.getName();
        int age = player.getAge();
        int appearances = player.getAppearance();
        int goals = player.getGoal();
        int assists = player.getAssist();
        int mainPositionIndex = player.getMainPosition();
        // Stays as the fallback label when the index cannot be resolved, and then step 4 below
        // matches no case.
        String mainPositionType = "未知位置"; // 默认值

        try {
            // fromIndex throws IllegalArgumentException for an index it cannot map; the catch
            // below keeps the fallback label and writes no position sentence.
            Position.Positions positionEnum = Position.Positions.fromIndex(mainPositionIndex);

            // Only the three listed line values get their own labels; every other line value falls
            // to the default and is labelled as a forward.
            switch (positionEnum.getLine()) {
                case 30:
                    mainPositionType = "门将";
                    break;
                case 31:
                    mainPositionType = "后卫";
                    break;
                case 32:
                    mainPositionType = "中场";
                    break;
                default:
                    mainPositionType = "前锋";
                    break;
            }
        } catch (IllegalArgumentException e) {
            // 如果主位置索引无效，则保持默认值 "未知位置"
        }

        // --- 核心内容生成 ---

        // 1. 开篇点题
        newsBuilder.append(playerName).append("凭借出色的表现，首次获得了").append(nationName).append("国家队的征召。\n");

        // 2. 根据年龄生成前景评价
        if (age < 20) {
            newsBuilder.append("年仅 ").append(age).append(" 岁的天才少年 ").append(playerName).append("横空出世，迅速吸引了国家队教练组的目光。\n");
        } else if (age < 25) {
            newsBuilder.append("作为球队中生代力量的代表，").append(playerName).append("在联赛中的稳定发挥证明了自己已具备为国效力的实力。\n");
        } else {
            newsBuilder.append("经过多年的努力和沉淀，经验丰富的老将 ").append(playerName).append("终于迎来了身披国家队战袍的荣耀时刻。\n");
        }

        // 3. 根据出场次数生成评价
        if (appearances > 100) {
            newsBuilder.append("这位已在职业赛场征战超过 ").append(appearances).append(" 场的老兵，用其坚韧的意志和丰富的经验赢得了国家队的信任。\n");
        } else if (appearances > 50) {
            newsBuilder.append("在俱乐部获得稳定出场机会后，").append(playerName).append("用连续的高光表现征服了球迷，也打动了国家队主帅。\n");
        } else {
            newsBuilder.append("尽管在俱乐部的出场时间有限，但 ").append(playerName).append("在有限的上场时间内展现出了巨大的潜力，其天赋得到了国家队教练组的认可。\n");
        }

        // 4. 根据主要位置生成具体评价
        switch (mainPositionType) {
            case "前锋":
                // Goals and assists are summed and compared strictly. 7 goals and 4 assists make
                // 11, which prints the stats sentence; 6 and 4 make 10, which prints the generic
                // one.
                if (goals + assists > 10) {
                    newsBuilder.append("作为一名进攻核心，他以 ").append(goals).append(" 球 ").append(assists).append(" 助攻的数据，展现了强大的终结能力和创造力。\n");
                } else {
                    newsBuilder.append("作为一名锋线尖刀，他积极的跑动和不懈的逼抢为球队创造了大量机会。\n");
                }
                break;
            case "中场":
                newsBuilder.append("在中场位置，").append(playerName).append("是球队攻防转换的枢纽。\n");
                break;
            case "后卫":
            // Goalkeepers share the defenders' sentence through the fall-through.
            case "门将":
                newsBuilder.append("在防守端，").append(playerName).append("是球队的坚实屏障，其稳健的防守和出色的制空能力让他成为后防线上的可靠选择。\n");
                break;
        }

        // 5. 结尾升华主题
        newsBuilder.append("他的入选，无疑为").append(nationName).append("国家队注入了新的活力，期待他在未来的国际赛场上大放异彩！");

        return newsBuilder.toString();
    }

    /**
     * 显示球员首次入选国家队的新闻。
     *
     * @param activity             活动上下文
     * @param countryID            入选国家队的ID
     * @param player			    入选球员对象
     */
    public static void showNationalTeamDebutNews(Activity activity, int countryID, Player player) {
        String playerName = player.getName();
        // The headline, body and commenters all use this name looked up from the country ID.
        String nationName = DBHelper.loadTeamName(countryID); // 国家名字仍需根据ID获取
        player.getClubName();

        NewsAlert newsAlert = new NewsAlert(activity);

        // 设置标题，使用获取到的数据
        newsAlert.setHeadline("梦想成真！" + player.getName() + "首次入选" + nationName + "国家队！");

        // 添加图片（假设有一个名为pic_national_team的资源）
        int imageResId = activity.getResources().getIdentifier("pic_national_team", "drawable", activity.getPackageName());
        if (imageResId != 0) {
            newsAlert.addImage(imageResId);
        }

        // 1. 调用生成新闻正文的方法
        String newsContent = generateNationalTeamDebutNewsText(player, nationName);
        newsAlert.addContent(newsContent);

        // 2. 生成随机评论
        Random random = new Random();
        // Writes straight into the private commentView because the static method is inside the
        // class. Each of the three commenters adds two views, a name line and then its comment,
        // padded 5/2 and 2/5 so each pair reads as one block.
        for (int i = 0; i < 3; i++) {
            // 传入获取到的球员名和国家名
            Commenter commenter = CommentAssist.createNationalTeamDebutCommenter(player.getName(), nationName);

            TextView nameView = new TextView(activity);
            nameView.setText(commenter.getName());
            nameView.setPadding(0, 5, 0, 2);

            TextView commentTextView = new TextView(activity);
            commentTextView.setText(commenter.getComment());
            commentTextView.setPadding(0, 2, 0, 5);

            newsAlert.commentView.addView(nameView);
            newsAlert.commentView.addView(commentTextView);
        }

        // 设置确认按钮监听器并显示弹窗
        newsAlert.setConfirmOnClickListener(v -> newsAlert.eventAlert.getAlertDialog().dismiss());
        newsAlert.show();
    }
}
