/*
 * Adapts NewsFormatters.formatSecond to the NewsFormatter interface; both constructors create a
 * stateless instance, and the int argument is ignored.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class SecondNewsFormatter implements NewsFormatter {
    public SecondNewsFormatter() {}

    @Override
    public String formatNews(NewsTemplate news) {
        return NewsFormatters.formatSecond(news);
    }

    public SecondNewsFormatter(int i) {}
}
