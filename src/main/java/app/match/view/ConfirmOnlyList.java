/*
 * Four option labels added in fixed order: a single confirm label followed by three "/" entries.
 */
package app.match.view;

import java.util.ArrayList;

public class ConfirmOnlyList extends ArrayList<String> {
    public final SubmitOfferClubItem item;

    public ConfirmOnlyList(SubmitOfferClubItem item) {
        this.item = item;
        add("确定");
        add("/");
        add("/");
        add("/");
    }
}
