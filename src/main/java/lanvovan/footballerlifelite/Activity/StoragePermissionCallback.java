package lanvovan.footballerlifelite.Activity;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class StoragePermissionCallback implements PermissionCallback {
    public final MainGame game;

    public StoragePermissionCallback(MainGame game) {
        this.game = game;
    }

    @Override
    public void onPermissionGranted(List<String> list, boolean z) {
        if (z) {
            Log.d("MainGame", "获取存储权限成功");
            // 使用UI线程来执行任何需要更新UI的操作
            game.runOnUiThread(new StoragePermissionGrantedTask(this));
        }
    }

    @Override
    public void onPermissionDenied(List<String> list, boolean z) {
        if (z) {
            Toast.makeText(game, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
            PermissionHelper.openPermissionSettings(game, list);
        } else {
            Toast.makeText(game, "获取存储权限失败", Toast.LENGTH_SHORT).show();
        }
    }
}
