/*
 * Gives typed access to the views of the action_panel layout: a LinearLayout root plus one button,
 * three text views and three inner LinearLayouts, all in final fields. Both inflate overloads
 * build the view tree and hand its root to bind, so every instance they return has passed the same
 * lookups. bind searches the root for each required id in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionPanelActionButton;

    @NonNull
    public final LinearLayout actionPanelButtonRow;

    @NonNull
    public final TextView actionPanelFooterText;

    @NonNull
    public final LinearLayout actionPanelInfoLayout;

    @NonNull
    public final TextView actionPanelSubtitleText;

    @NonNull
    public final LinearLayout actionPanelTextLayout;

    @NonNull
    public final TextView actionPanelTitleText;

    /**
     * Stores the views exactly as passed, with no lookup or null check of its own; bind is what
     * guarantees each argument was found. The parameter order differs from the field order
     * (subtitle comes before info layout), so callers must match arguments to parameters by
     * position.
     */
    public ActionPanelBinding(@NonNull LinearLayout rootView,
            @NonNull Button actionPanelActionButton, @NonNull LinearLayout actionPanelButtonRow,
            @NonNull TextView actionPanelFooterText, @NonNull TextView actionPanelSubtitleText,
            @NonNull LinearLayout actionPanelInfoLayout, @NonNull LinearLayout actionPanelTextLayout,
            @NonNull TextView actionPanelTitleText) {
        this.rootView = rootView;
        this.actionPanelActionButton = actionPanelActionButton;
        this.actionPanelButtonRow = actionPanelButtonRow;
        this.actionPanelFooterText = actionPanelFooterText;
        this.actionPanelInfoLayout = actionPanelInfoLayout;
        this.actionPanelSubtitleText = actionPanelSubtitleText;
        this.actionPanelTextLayout = actionPanelTextLayout;
        this.actionPanelTitleText = actionPanelTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no container to resolve against,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root rather than the
        // parent. The parent only supplies layout parameters, and any attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.action_panel, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return, so the
        // constructor runs only once all seven views are found. For example, if the button and
        // button row exist but the footer text does not, id still holds
        // R.id.action_panel_footer_text at the break, and that name goes into the message.
        missingId: {
            id = R.id.action_button;
            Button actionPanelActionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelActionButton == null) {
                break missingId;
            }

            id = R.id.action_panel_button_row;
            LinearLayout actionPanelButtonRow = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelButtonRow == null) {
                break missingId;
            }

            id = R.id.action_panel_footer_text;
            TextView actionPanelFooterText = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelFooterText == null) {
                break missingId;
            }

            id = R.id.action_panel_subtitle_text;
            TextView actionPanelSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelSubtitleText == null) {
                break missingId;
            }

            id = R.id.action_panel_info_layout;
            LinearLayout actionPanelInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelInfoLayout == null) {
                break missingId;
            }

            id = R.id.action_panel_text_layout;
            LinearLayout actionPanelTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelTextLayout == null) {
                break missingId;
            }

            id = R.id.action_panel_title_text;
            TextView actionPanelTitleText = ViewBindings.findChildViewById(rootView, id);
            if (actionPanelTitleText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout. Any other root type fails
            // here with ClassCastException instead of the missing-view error.
            return new ActionPanelBinding((LinearLayout) rootView, actionPanelActionButton,
                    actionPanelButtonRow, actionPanelFooterText, actionPanelSubtitleText,
                    actionPanelInfoLayout, actionPanelTextLayout, actionPanelTitleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
