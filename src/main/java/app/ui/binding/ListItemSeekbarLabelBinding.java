/*
 * Binds the list_item_seekbar_label layout: a LinearLayout root holding a SeekBar and two
 * TextViews. The field names differ from the ids behind them: seekBar is startingTimePicker,
 * valueLabel is startingTimeTextView and titleLabel is title. inflate inflates the layout
 * unattached, adds it to parent on request, then calls bind, which looks up the three children in
 * order and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/** Binding del layout list_item_seekbar_label. */
public final class ListItemSeekbarLabelBinding implements ViewBinding {
  /**
   * Named root, not rootView; the constructor's rootView parameter is stored here and returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView titleLabel;

  public ListItemSeekbarLabelBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView valueLabel, @NonNull TextView titleLabel) {
    this.root = rootView;
    this.seekBar = seekBar;
    this.valueLabel = valueLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemSeekbarLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeekbarLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind to cast; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_seekbar_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeekbarLabelBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.startingTimePicker;
      // A view with this id that is not a SeekBar throws ClassCastException here rather than being
      // reported as missing.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.startingTimeTextView;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after the three lookups pass.
      return new ListItemSeekbarLabelBinding((LinearLayout) rootView, seekBar, valueLabel, titleLabel);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
