/*
 * Formats a NewsTemplate by passing it straight to NewsFormatters.formatB.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

/**
 * 类名：NewsTemplateFormatterB
 * 用途：News 模板格式化器 B
 */
public final class NewsTemplateFormatterB implements NewsFormatters.NewsFormatter {
    public NewsTemplateFormatterB() {}

    @Override
    public final String format(NewsTemplate t) {
        return NewsFormatters.formatB(t);
    }

    /**
     * The int argument is ignored.
     */
    public NewsTemplateFormatterB(int i) {}
}
