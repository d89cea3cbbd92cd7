/*
 * Receives XXPermissions results for the first storage permission request. When all permissions
 * are granted, it posts StoragePermissionGrantedTask to the UI thread, which runs MainGame's
 * handler for this request; a partial grant does nothing. A denial shows a toast, and a permanent
 * denial also opens the permission settings page.
 */
package lanvovan.footballerlifelite.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class StoragePermissionCallback implements OnPermissionCallback {
    public final MainGame game;

    public StoragePermissionCallback(MainGame game) {
        this.game = game;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            Log.d("MainGame", "获取存储权限成功");
            // 使用UI线程来执行任何需要更新UI的操作
            game.runOnUiThread(new StoragePermissionGrantedTask(this));
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean alwaysDenied) {
        if (alwaysDenied) {
            Toast.makeText(game, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
            XXPermissions.startPermissionActivity(game, permissions);
        } else {
            Toast.makeText(game, "获取存储权限失败", Toast.LENGTH_SHORT).show();
        }
    }
}
