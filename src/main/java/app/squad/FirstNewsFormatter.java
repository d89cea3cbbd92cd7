/*
 * Adapts NewsFormatters.formatFirst to the NewsFormatter interface; neither constructor stores
 * anything, so every instance formats the same way.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class FirstNewsFormatter implements NewsFormatter {
    public FirstNewsFormatter() {}

    @Override
    public String formatNews(NewsTemplate news) {
        return NewsFormatters.formatFirst(news);
    }

    public FirstNewsFormatter(int i) {}
}
