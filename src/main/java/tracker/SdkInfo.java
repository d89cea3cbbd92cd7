/*
 * Holds the SDK version name as a single constant string.
 */
package tracker;

public class SdkInfo {

  public static final String VERSION_NAME ="1.0.2";
}
