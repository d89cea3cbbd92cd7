/*
 * Binds the stats_row layout to six child views under a LinearLayout root. Both inflate methods
 * feed bind, which looks up each child by id in order and throws on the first miss. Two fields are
 * filled from ids whose names differ from the field names, so the id used in bind, not the field
 * name, decides which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class StatsRowBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Filled from R.id.statIcon, not from an id named after this field.
   */
  @NonNull
  public final ImageTextView iconText;

  @NonNull
  public final TextView captionText;

  /**
   * Filled from R.id.footerLabel; renaming that id in the layout means updating the lookup in
   * bind, not this field.
   */
  @NonNull
  public final TextView detailText;

  /**
   * Five of the six child parameters are TextView, so their order is checked only by position:
   * swapping captionText and detailText compiles but puts text in the wrong views.
   */
  public StatsRowBinding5(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull ImageTextView iconText, @NonNull TextView captionText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.iconText = iconText;
    this.captionText = captionText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRowBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.stats_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowBinding5 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The local takes the field's name while the lookup uses statIcon, so the error message
      // names statIcon if this view is missing.
      id = R.id.statIcon;
      ImageTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new StatsRowBinding5((LinearLayout) rootView, titleText, subtitleText, valueText,
          iconText, captionText, detailText);
    }
    // With valueText missing, titleText and subtitleText are found, the break leaves id at
    // R.id.valueText, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
