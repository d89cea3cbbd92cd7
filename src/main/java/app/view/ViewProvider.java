/*
 * Contract for any object that can supply an Android View.
 */
package app.view;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ViewProvider {
    @Nullable
    View getView();
}
