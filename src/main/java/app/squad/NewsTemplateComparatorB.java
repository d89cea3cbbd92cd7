package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplateComparatorB implements Comparator {
   public NewsTemplateComparatorB() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return NewsFormatters.compareTemplatePriority((NewsTemplate)first, (NewsTemplate)second);
   }

   public NewsTemplateComparatorB(int i) {
   }
}
