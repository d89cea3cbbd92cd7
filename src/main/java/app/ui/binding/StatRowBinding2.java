/*
 * Gives typed access to a LinearLayout row holding five TextViews and one ImageView. inflate
 * builds the row and passes it to bind, which resolves the six children by integer id literals and
 * only then constructs the binding, throwing with the missing id's name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView teamText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView years;

  @NonNull
  public final TextView years1;

  /**
   * Parameter order differs from field order: icon is declared first but passed last, after
   * years1, so positional callers must follow this signature, not the field list.
   */
  public StatRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView teamText,
      @NonNull TextView title, @NonNull TextView value, @NonNull TextView years,
      @NonNull TextView years1, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.teamText = teamText;
    this.title = title;
    this.value = value;
    this.years = years;
    this.years1 = years1;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters for the root; attachment is left to the next
    // step so the row itself is returned to bind.
    View root = inflater.inflate(2131558605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatRowBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Ids are checked in ascending numeric order, so if both title and icon are missing, the
    // message names title's id, 2131363056.
    missingId: {
      id = 2131362120;
      TextView teamText = ViewBindings.findChildViewById(rootView, id);
      if (teamText == null) {
        break missingId;
      }

      id = 2131363056;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363242;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131363280;
      TextView years = ViewBindings.findChildViewById(rootView, id);
      if (years == null) {
        break missingId;
      }

      id = 2131363365;
      TextView years1 = ViewBindings.findChildViewById(rootView, id);
      if (years1 == null) {
        break missingId;
      }

      id = 2131363367;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Arguments are passed in constructor order with icon last, and the root is cast to
      // LinearLayout, throwing ClassCastException for another root type.
      return new StatRowBinding2((LinearLayout) rootView, teamText, title, value, years,
          years1, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
