/*
 * A Person that also carries comment text, a default comment content, a weight that starts at 1
 * and an isTurePerson flag that starts at false, each with plain getters and setters.
 */
package lanvovan.footballerlifelite.Subject;

public class Commenter extends Person {
    private String comment;
    private String defaultCommentContent;
    private int weight = 1;
    private boolean isTurePerson = false;

    public String getComment() {
        return comment;
    }

    public String getDefaultCommentContent(){
        return defaultCommentContent;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isTurePerson(){
        return isTurePerson;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDefaultCommentContent(String defaultCommentContent) {
        this.defaultCommentContent = defaultCommentContent;
    }

    public void setTurePerson(boolean turePerson) {
        isTurePerson = turePerson;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
