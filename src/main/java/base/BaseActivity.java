package base;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the game's AppCompat screens (editors, statistics, status, meetings).
 * A screen can keep the back key for itself (for example while a panel is open) by
 * overriding shouldInterceptBack().
 */
public class BaseActivity extends AppCompatActivity {

    /** Returns true while the screen handles the back key itself. */
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldInterceptBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
