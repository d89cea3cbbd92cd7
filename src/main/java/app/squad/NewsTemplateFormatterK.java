/*
 * Formats a NewsTemplate by passing it straight to NewsFormatters.formatK.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

/**
 * 类名：NewsTemplateFormatterK
 * 用途：News 模板格式化器 K
 */
public final class NewsTemplateFormatterK implements NewsFormatters.NewsFormatter {
    public NewsTemplateFormatterK() {}

    @Override
    public final String format(NewsTemplate t) {
        return NewsFormatters.formatK(t);
    }

    /**
     * The int argument is ignored.
     */
    public NewsTemplateFormatterK(int i) {}
}
