/*
 * Wraps the item_achievement layout so callers get its root LinearLayout and three TextViews as
 * typed fields instead of calling findViewById themselves. Both inflate overloads build the view
 * tree and pass it to bind, which is the only path to the private constructor and fails on the
 * first missing id. The root itself serves as achievementItem, so that field and getRoot return
 * the same object.
 */
package lanvovan.footballerlifelite.databinding;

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

public final class ItemAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView achieveText;

  @NonNull
  public final LinearLayout achievementItem;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView describeText;

  private ItemAchievementBinding(@NonNull LinearLayout rootView, @NonNull TextView achieveText,
      @NonNull LinearLayout achievementItem, @NonNull TextView completeText,
      @NonNull TextView describeText) {
    this.rootView = rootView;
    this.achieveText = achieveText;
    this.achievementItem = achievementItem;
    this.completeText = completeText;
    this.describeText = describeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout's own root rather than the
    // parent, which is what bind needs; attaching happens afterwards.
    View root = inflater.inflate(R.layout.item_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.achieveText;
      TextView achieveText = ViewBindings.findChildViewById(rootView, id);
      if (achieveText == null) {
        break missingId;
      }

      // There is no lookup for achievementItem because the root view is that item; a root that is
      // not a LinearLayout fails here with a ClassCastException instead of the missing-view error.
      LinearLayout achievementItem = (LinearLayout) rootView;

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.describeText;
      TextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      return new ItemAchievementBinding((LinearLayout) rootView, achieveText, achievementItem,
          completeText, describeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
