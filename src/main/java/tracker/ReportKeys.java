/*
 * Gathers string constants, each set to the lowercase form of its own name, for use as keys of
 * report fields. Code that refers to a constant instead of repeating the literal keeps each key
 * spelled in one place, so changing a value here changes the key everywhere the constant is used.
 */
package tracker;

public class ReportKeys {
    public static final String SDK_VERSION = "sdk_version";
    public static final String SDK_VERSION_NAME = "sdk_version_name";
    public static final String DEVICE_ID = "device_id";
    public static final String T_LOG_ID = "t_log_id";
    public static final String VERSION = "version";
    public static final String DV = "dv";
    public static final String MD = "md";
    public static final String CPU = "cpu";
    public static final String APP_PACKAGE_NAME = "app_package_name";
    public static final String APP_VERSION = "app_version";
    public static final String NETWORK_TYPE = "network_type";
    public static final String MOBILE_TYPE = "mobile_type";
    public static final String OS = "os";
    public static final String SV = "sv";
    public static final String RAM = "ram";
    public static final String ROM = "rom";
    public static final String TIME = "time";
}
