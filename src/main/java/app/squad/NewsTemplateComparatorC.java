package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplateComparatorC implements Comparator {
   public NewsTemplateComparatorC() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return NewsFormatters.compareTemplateWeight((NewsTemplate)first, (NewsTemplate)second);
   }

   public NewsTemplateComparatorC(int i) {
   }
}
