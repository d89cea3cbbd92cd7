/*
 * Binds the stats_row2 layout: a root LinearLayout with four TextViews, two ImageViews and one
 * untyped spacer view. inflate builds the tree, adds it to parent only when attachToParent is
 * true, then calls bind. bind fetches the seven children by id in a set order. It either returns a
 * binding with all of them or throws a NullPointerException naming the first id not found.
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

import lanvovan.footballerlifelite.R;

public final class StatsRow2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Held as a plain View, so any view type under R.id.spacer is accepted.
   */
  @NonNull
  public final View spacer;

  /**
   * Stores the views as passed, without lookup or check.
   */
  public StatsRow2Binding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull ImageView icon1, @NonNull TextView label2, @NonNull ImageView icon2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull View spacer) {
    this.rootView = rootView;
    this.label1 = label1;
    this.icon1 = icon1;
    this.label2 = label2;
    this.icon2 = icon2;
    this.label3 = label3;
    this.label4 = label4;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRow2Binding bind(@NonNull View rootView) {
    // The ID being looked up is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.icon1;
      // The result is cast to ImageView on assignment, so a view of another type under icon1
      // throws ClassCastException instead of reaching the missing-view error.
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Checked last: if only spacer is missing, the six earlier views are found and then
      // discarded before the exception.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new StatsRow2Binding((LinearLayout) rootView, label1, icon1, label2, icon2, label3,
          label4, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
