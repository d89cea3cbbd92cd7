/*
 * Adapts NewsFormatters.compareTemplatePriority to a raw Comparator by casting both arguments to
 * NewsTemplate; the int constructor ignores its argument.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.NewsTemplate;

public final class NewsTemplatePriorityComparator implements Comparator {
   public NewsTemplatePriorityComparator() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return NewsFormatters.compareTemplatePriority((NewsTemplate)first, (NewsTemplate)second);
   }

   public NewsTemplatePriorityComparator(int i) {
   }
}
