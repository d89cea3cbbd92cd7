/*
 * Runs on the UI thread after the storage grant. It calls MainGame.handleStoragePermissionGranted
 * only while the game activity is neither finishing nor destroyed.
 */
package lanvovan.footballerlifelite.Activity;

public class StoragePermissionGrantedTask implements Runnable {
    public final StoragePermissionCallback callback;

    public StoragePermissionGrantedTask(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.game.isFinishing() && !callback.game.isDestroyed()) {
            MainGame.handleStoragePermissionGranted(callback.game);
        }
    }
}
