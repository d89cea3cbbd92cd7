/*
 * Holds one constant integer view identifier in a nested holder class.
 */
package app.ui;

public final class ResourceIds {

    public static final class ViewIds {
        public static final int viewId = 2131363550;
    }
}
