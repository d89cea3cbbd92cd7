/*
 * Binds the list_item_seekbar_row layout: a LinearLayout root holding a FrameLayout, a
 * LinearLayout, a Spinner, a TextView and two MaterialButtons. inflate inflates the layout
 * unattached, attaches it to parent on request, then calls bind. bind casts the root first, looks
 * up the six children in a fixed order, and throws a NullPointerException naming the first id not
 * found. Both root and layout refer to the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/** Binding del layout list_item_seekbar_row, con spinner, texto y dos botones. */
public final class ListItemSeekbarRowBinding implements ViewBinding {
  /**
   * The same object as layout, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Stores the views as given with no checks; bind passes the same LinearLayout for rootView and
   * layout.
   */
  public ListItemSeekbarRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull FrameLayout frame, @NonNull LinearLayout section, @NonNull Spinner spinner,
      @NonNull TextView label, @NonNull MaterialButton button,
      @NonNull MaterialButton secondButton) {
    this.root = rootView;
    this.layout = layout;
    this.frame = frame;
    this.section = section;
    this.spinner = spinner;
    this.label = label;
    this.button = button;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemSeekbarRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeekbarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_seekbar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeekbarRowBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds the id that was not found.
    int id;
    missingId: {
      // The root view is also bound as layout.
      LinearLayout layout = (LinearLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      id = R.id.loadingPanel;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.player_info;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.playTimeSeekBarStart;
      // The view with id playTimeSeekBarStart is taken as a Spinner; a view of another type throws
      // ClassCastException here instead of the missing-view exception.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.club_button;
      // label is the view with id club_button, typed only as TextView.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.game_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clubs_collection_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // layout is passed twice, as the root and as the layout field.
      return new ListItemSeekbarRowBinding(layout, layout, frame, section, spinner, label, button,
          secondButton);
    }
    // getResourceName gives the full resource name for the missing id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
