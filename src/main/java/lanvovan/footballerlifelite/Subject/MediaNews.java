/*
 * A News item tied to a media outlet id and a news id, carrying its text and a list of comment
 * rows.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;

public class MediaNews extends News {
    private int media_id;
    private int news_id;
    private String text;

    private ArrayList<ArrayList<Object>> comments = new ArrayList<>();

    public ArrayList<ArrayList<Object>> getComments() {
        return comments;
    }


    public int getMedia_id() {
        return media_id;
    }

    public int getNews_id() {
        return news_id;
    }

    public String getText() {
        return text;
    }

    /**
     * Appends one comment row per call instead of replacing the list, so repeated calls accumulate
     * rows.
     */
    public void setComments(ArrayList<Object> comments) {
        this.comments.add(comments);
    }

    public void setMedia_id(int media_id) {
        this.media_id = media_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
