package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplateComparatorA implements Comparator {
   public NewsTemplateComparatorA() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return NewsFormatters.compareTemplateOrder((NewsTemplate)first, (NewsTemplate)second);
   }

   public NewsTemplateComparatorA(int i) {
   }
}
