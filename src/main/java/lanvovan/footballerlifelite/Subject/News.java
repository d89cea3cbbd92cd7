/*
 * A news item whose year and week are stamped from the game's Date whenever its title or body is
 * set.
 */
package lanvovan.footballerlifelite.Subject;

public class News {

    private String category;
    private String title;
    private String news;
    private String picture;
    private int year;
    private int week;
    private boolean isDisplayed = false;
    public News(){}
    /**
     * Takes the week within the season from Date, paired with the absolute year.
     */
    private void setWeek() {
        this.week = Date.getRelativeWeek();
    }

    private void setYear() {
        this.year = Date.getAbsoluteYear();
    }

    public String getCategory() {
        return category;
    }

    public String getNews() {
        return news;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDisplayed(boolean displayed) {
        isDisplayed = displayed;
    }

    /**
     * Re-stamps year and week, so whichever of setNews and setTitle runs last decides the date. A
     * News that never gets either keeps 0 for both.
     */
    public void setNews(String news) {
        this.news = news;
        setYear();
        setWeek();

    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTitle(String title) {
        this.title = title;
        setYear();
        setWeek();

    }

}
