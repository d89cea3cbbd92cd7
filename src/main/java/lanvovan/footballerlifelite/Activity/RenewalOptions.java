/*
 * Option labels for the contract renewal question, in display order; the first means renewing for
 * 52 weeks and the second means not renewing.
 */
package lanvovan.footballerlifelite.Activity;

import java.util.ArrayList;

public class RenewalOptions extends ArrayList<String> {
    public final MainGame game;
    public RenewalOptions(MainGame game) {
        super();
        this.game = game;
        this.add("续约52周");
        this.add("不续约");
        this.add("/");
        this.add("/");
    }
}
