/*
 * Formats a NewsTemplate by passing it straight to NewsFormatters.formatDefault.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

/**
 * 类名：NewsTemplateFormatterC
 * 用途：News 模板格式化器 C
 */
public final class NewsTemplateFormatterC implements NewsFormatters.NewsFormatter {
    public NewsTemplateFormatterC() {}

    @Override
    public final String format(NewsTemplate t) {
        return NewsFormatters.formatDefault(t);
    }

    /**
     * The int argument is ignored.
     */
    public NewsTemplateFormatterC(int i) {}
}
