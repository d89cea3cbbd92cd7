/*
 * Appends both strings to the builder and then passes the builder's whole text, including any
 * earlier content, to NewsAssist.addMatchReport.
 */
package app.squad;

public final class StringAppender {
   public static void appendAndSend(StringBuilder builder, String first, String second, NewsAssist newsAssist) {
      builder.append(first);
      builder.append(second);
      newsAssist.addMatchReport(builder.toString());
   }
}
