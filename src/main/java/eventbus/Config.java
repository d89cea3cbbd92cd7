package eventbus;

/**
 * Fixed build constants: a release build type, the library package name and debugging turned off.
 */
public final class Config {
    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The library package, without a trailing dot.
     */
    public static final String LIBRARY_PACKAGE = "org.greenrobot.eventbus.android";

    /**
     * True for a debug build.
     */
    public static final boolean DEBUG = false;

}
