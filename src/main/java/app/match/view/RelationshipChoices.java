/*
 * Four option labels fixed at construction: a yes choice noting a large relationship change, a no
 * choice and two "/" fillers.
 */
package app.match.view;

import java.util.ArrayList;

public class RelationshipChoices extends ArrayList<String> {
    public final SubmitOfferClubItem item;

    public RelationshipChoices(SubmitOfferClubItem item) {
        this.item = item;
        add("是（大幅改变人际关系）");
        add("否");
        add("/");
        add("/");
    }
}
