/*
 * Runs on the UI thread after the second storage grant. It calls
 * MainGame.handleSecondStoragePermissionGranted only while the game activity is neither finishing
 * nor destroyed.
 */
package lanvovan.footballerlifelite.Activity;

public class SecondStoragePermissionGrantedTask implements Runnable {
    public final SecondStoragePermissionCallback callback;

    public SecondStoragePermissionGrantedTask(SecondStoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.game.isFinishing() && !callback.game.isDestroyed()) {
            MainGame.handleSecondStoragePermissionGranted(callback.game);
        }
    }
}
