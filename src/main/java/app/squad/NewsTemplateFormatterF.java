/*
 * Formats a NewsTemplate by passing it straight to NewsFormatters.formatF.
 */
package app.squad;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

/**
 * 类名：NewsTemplateFormatterF
 * 用途：News 模板格式化器 F
 */
public final class NewsTemplateFormatterF implements NewsFormatters.NewsFormatter {
    public NewsTemplateFormatterF() {}

    @Override
    public final String format(NewsTemplate t) {
        return NewsFormatters.formatF(t);
    }

    /**
     * The int argument is ignored.
     */
    public NewsTemplateFormatterF(int i) {}
}
