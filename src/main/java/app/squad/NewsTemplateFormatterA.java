/*
 * Formats a NewsTemplate by passing it straight to NewsFormatters.formatA.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

/**
 * 类名：NewsTemplateFormatterA
 * 用途：News 模板格式化器 A
 */
public final class NewsTemplateFormatterA implements NewsFormatters.NewsFormatter {
    public NewsTemplateFormatterA() {}

    @Override
    public final String format(NewsTemplate t) {
        return NewsFormatters.formatA(t);
    }

    /**
     * The int argument is ignored.
     */
    public NewsTemplateFormatterA(int i) {}
}
