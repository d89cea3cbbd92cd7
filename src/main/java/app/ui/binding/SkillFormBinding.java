package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * Binds the skill_form layout: a root LinearLayout with five TextViews and one ImageTextView.
 * inflate builds the tree from R.layout.skill_form, adds it to parent only when asked, and passes
 * it to bind. bind resolves each child by id in a fixed order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first id it could not find, so no
 * instance that comes from bind has a null field.
 */
public final class SkillFormBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView customTextView;

  @androidx.annotation.NonNull
  public final TextView subTextView;

  @androidx.annotation.NonNull
  public final TextView titleTextView;

  @androidx.annotation.NonNull
  public final ImageTextView imageTextView;

  @androidx.annotation.NonNull
  public final TextView rightTextView;

  @androidx.annotation.NonNull
  public final TextView simpleTextView;

  /**
   * Assigns the views without lookup or check; only bind ties them to one inflated tree.
   */
  public SkillFormBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView customTextView,
      @androidx.annotation.NonNull TextView subTextView,
      @androidx.annotation.NonNull TextView titleTextView,
      @androidx.annotation.NonNull ImageTextView imageTextView,
      @androidx.annotation.NonNull TextView rightTextView,
      @androidx.annotation.NonNull TextView simpleTextView) {
    this.rootView = rootView;
    this.customTextView = customTextView;
    this.subTextView = subTextView;
    this.titleTextView = titleTextView;
    this.imageTextView = imageTextView;
    this.rightTextView = rightTextView;
    this.simpleTextView = simpleTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SkillFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SkillFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the inflated root itself rather
    // than the parent. The parent only provides layout parameters, and addView below does the
    // attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.skill_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SkillFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view ID looked up last, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.customTextView;
      TextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.subTextView;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.imageTextView;
      // The found view is cast to ImageTextView on assignment, so a view of another type with this
      // id throws ClassCastException rather than reaching the missing-view path.
      ImageTextView imageTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.simpleTextView;
      TextView simpleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextView == null) {
        break missingId;
      }

      return new SkillFormBinding((LinearLayout) rootView, customTextView, subTextView,
          titleTextView, imageTextView, rightTextView, simpleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
