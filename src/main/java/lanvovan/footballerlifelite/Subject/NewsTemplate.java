/*
 * A serializable news record built from a template key and its parameters. It also carries a type,
 * read and favourite flags, and optional links to a player, club, competition, event or match.
 * Each new instance takes a unique, increasing id and captures the creation time and the current
 * game year and week in its field initializers. Setters can overwrite all of these later.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

public class NewsTemplate  implements Serializable {
    private NewsType type;
    private String templateKey;
    private Object[] params;
    private boolean isRead = false; // 已读标志
    private boolean isFavorite = false;
    /**
     * Shared by all instances in the process. Being static, it is not serialized, so after a
     * restart ids are seeded again from the clock.
     */
    private static long lastId;
    private long id = nextId(); // 唯一ID
    private long timestamp = System.currentTimeMillis(); // 创建时间
    /**
     * Captured from Date at construction. Deserializing does not rerun these initializers, so
     * stored values survive a reload.
     */
    private int year = Date.getAbsoluteYear();
    private int week = Date.getRelativeWeek();
    // 公共通用属性
    private String title;      // 新闻标题
    private String picture;
    private String summary;    // 新闻摘要
    private String content;    // 完整内容
    private String[]comments;
    private String category;   // 新闻分类
    private Integer playerId;  // 相关球员ID
    private String eventName;
    private String clubName;
    private String competitionName;
    private Long matchId;
    // 新闻类型枚举
    public enum NewsType {
        MATCH_PREVIEW,    // 赛前新闻
        MATCH_REPORT,     // 赛后新闻
        TRANSFER_NEWS,    // 转会新闻
        EVENT_NEWS,       // 事件新闻
        NATIONAL_TEAM,    // 国家队新闻
        AWARD_NEWS,       // 荣誉奖项新闻
        TRAINING_NEWS,    // 训练新闻
        SPECIAL_EVENT     // 特殊事件
    }

    public NewsTemplate(){}

    /**
     * Synchronized so that concurrent constructors never share an id. It takes the current time in
     * milliseconds unless that would not exceed the last id. Two calls in the same millisecond t
     * yield t and then t + 1, and ids keep climbing even if the clock steps back.
     */
    private static synchronized long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }
    // Getter和Setter方法

    public String getCategory() {
        return category;
    }

    public String getClubName() {
        return clubName;
    }

    public String[] getComments() {
        return comments;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getContent() {
        return content;
    }

    public String getEventName() {
        return eventName;
    }

    public long getId() {
        return id;
    }

    public Long getMatchId() {
        return matchId;
    }

    public Object[] getParams() {
        return params;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTemplateKey() {
        return templateKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public NewsType getType() {
        return type;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setComments(String[] comments) {
        this.comments = comments;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Overrides the generated id without touching lastId, so uniqueness is then up to the caller.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTemplateKey(String templateKey) {
        this.templateKey = templateKey;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(NewsType type) {
        this.type = type;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }


}
