/*
 * Forwards a click to the fragment's onGenerateClick, which starts generating attribute values
 * into its editors.
 */
package app.ui;

import android.view.View;

public final class GenerateClickListener implements View.OnClickListener {
    public final PlayerAttributesFragment fragment;

    public GenerateClickListener(PlayerAttributesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onGenerateClick(view);
    }
}
