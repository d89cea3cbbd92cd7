/*
 * Four option labels added in fixed order at construction: one acknowledgement label followed by
 * three "/" entries.
 */
package app.match.view;

import java.util.ArrayList;

public class UnderstandOnlyList extends ArrayList<String> {
    public final SubmitOfferClubItem item;

    public UnderstandOnlyList(SubmitOfferClubItem item) {
        this.item = item;
        add("了解");
        add("/");
        add("/");
        add("/");
    }
}
