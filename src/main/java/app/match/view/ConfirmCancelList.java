/*
 * Four option labels added in fixed order at construction: confirm, cancel and two "/" fillers.
 */
package app.match.view;

import java.util.ArrayList;

public class ConfirmCancelList extends ArrayList<String> {
    public final SubmitOfferClubItem item;

    public ConfirmCancelList(SubmitOfferClubItem item) {
        this.item = item;
        add("确认");
        add("取消");
        add("/");
        add("/");
    }
}
