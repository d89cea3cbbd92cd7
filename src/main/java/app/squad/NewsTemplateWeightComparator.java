/*
 * Adapts NewsFormatters.compareTemplateWeight to a raw Comparator by casting both arguments to
 * NewsTemplate; the int constructor ignores its argument.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplateWeightComparator implements Comparator {
   public NewsTemplateWeightComparator() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return NewsFormatters.compareTemplateWeight((NewsTemplate)first, (NewsTemplate)second);
   }

   public NewsTemplateWeightComparator(int i) {
   }
}
