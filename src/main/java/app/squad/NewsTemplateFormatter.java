/*
 * Implements the news-formatter interface by delegating each template unchanged to the static
 * NewsFormatters.format; constructors hold no state.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplateFormatter implements NewsFormatters.NewsFormatter {
    public NewsTemplateFormatter() {
    }

    public NewsTemplateFormatter(int ignored) {
    }

    @Override
    public String format(NewsTemplate tpl) {
        return NewsFormatters.format(tpl);
    }
}
