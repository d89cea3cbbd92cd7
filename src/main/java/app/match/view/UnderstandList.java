/*
 * Four option labels added in fixed order: one acknowledgement label followed by three "/"
 * entries.
 */
package app.match.view;

import java.util.ArrayList;

public class UnderstandList extends ArrayList<String> {
    public final SubmitOfferClubItem item;

    public UnderstandList(SubmitOfferClubItem item) {
        this.item = item;
        add("了解");
        add("/");
        add("/");
        add("/");
    }
}
