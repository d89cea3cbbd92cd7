/*
 * Gives typed access to a LinearLayout-rooted layout holding two ImageTextView widgets and three
 * TextViews. The inflate overloads create the tree and delegate to bind, which resolves the five
 * children in field order and only then builds the binding, so a returned instance never holds a
 * null view.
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

public final class PlayerStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageTextView iconTextView1;

  @NonNull
  public final ImageTextView iconTextView2;

  @NonNull
  public final TextView textViewLittle1;

  @NonNull
  public final TextView textViewLittle2;

  @NonNull
  public final TextView textViewLittle3;

  public PlayerStatsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView iconTextView1, @NonNull ImageTextView iconTextView2,
      @NonNull TextView textViewLittle1, @NonNull TextView textViewLittle2,
      @NonNull TextView textViewLittle3) {
    this.rootView = rootView;
    this.iconTextView1 = iconTextView1;
    this.iconTextView2 = iconTextView2;
    this.textViewLittle1 = textViewLittle1;
    this.textViewLittle2 = textViewLittle2;
    this.textViewLittle3 = textViewLittle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters for the new root; the inflater does not
    // attach it, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(2131558603, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iconTextView1;
      // findChildViewById returns null when no descendant has the id; a view of another class
      // under this id throws ClassCastException on assignment to ImageTextView.
      ImageTextView iconTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTextView1 == null) {
        break missingId;
      }

      id = R.id.iconTextView2;
      ImageTextView iconTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTextView2 == null) {
        break missingId;
      }

      id = R.id.textViewLittle1;
      TextView textViewLittle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLittle1 == null) {
        break missingId;
      }

      id = R.id.textViewLittle2;
      TextView textViewLittle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLittle2 == null) {
        break missingId;
      }

      id = R.id.textViewLittle3;
      TextView textViewLittle3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLittle3 == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind throws ClassCastException for a tree with
      // any other root type.
      return new PlayerStatsBinding((LinearLayout) rootView, iconTextView1, iconTextView2,
          textViewLittle1, textViewLittle2, textViewLittle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
