/*
 * Callback with one no-argument method that a caller invokes to run an action.
 */
package app.ui;

public interface ActionCallback {
    void onAction();
}
