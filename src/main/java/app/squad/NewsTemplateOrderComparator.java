/*
 * Adapts NewsFormatters.compareTemplateOrder to a raw Comparator by casting both arguments to
 * NewsTemplate; the int constructor ignores its argument.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplateOrderComparator implements Comparator {
   public NewsTemplateOrderComparator() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return NewsFormatters.compareTemplateOrder((NewsTemplate)first, (NewsTemplate)second);
   }

   public NewsTemplateOrderComparator(int i) {
   }
}
