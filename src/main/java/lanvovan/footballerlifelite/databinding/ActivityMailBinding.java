/*
 * Binds the activity_mail layout, whose only required child is brief_message_layout, to a typed
 * field. The inflate overloads create the layout and pass its root to bind, which checks that one
 * id and either builds the binding or throws with the missing id's resource name.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ActivityMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout briefMessageLayout;

  private ActivityMailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout briefMessageLayout) {
    this.rootView = rootView;
    this.briefMessageLayout = briefMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself; attaching, when asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brief_message_layout;
      LinearLayout briefMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (briefMessageLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMailBinding((LinearLayout) rootView, briefMessageLayout);
    }
    // Only reached through the break, so id always holds brief_message_layout here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
