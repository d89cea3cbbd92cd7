/*
 * Exits the JVM through System.exit; the throw runs only if exit returns, letting the Void method
 * end without a return.
 */
package app.system;

import kotlin.internal.InlineOnly;

public final class ProcessHalter {
   @InlineOnly
   public static final Void halt(int status) {
      System.exit(status);
      throw (new RuntimeException("System.exit returned normally, while it was supposed to halt JVM."));
   }
}
