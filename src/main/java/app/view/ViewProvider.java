/*
 * Contract for any object that can supply an Android View.
 */
package app.view;

import android.view.View;

import c7.e_2;

public interface ViewProvider {
    @e_2
    View getView();
}
