/*
 * Binds the credits layout's root LinearLayout and its three required children through the same
 * inflate-then-bind path, building the binding only when every child is found. If a child is
 * missing, it throws a NullPointerException naming the ID.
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
import lanvovan.footballerlifelite.ui.SimpleMoveButton;

public final class ActivityCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout achievementList;

  /**
   * A SimpleMoveButton from the app's ui package, so the lookup in bind casts to that type and
   * fails if the layout holds a plain Button.
   */
  @NonNull
  public final SimpleMoveButton back;

  @NonNull
  public final TextView textView3;

  private ActivityCreditsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout achievementList, @NonNull SimpleMoveButton back,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.achievementList = achievementList;
    this.back = back;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its ID in id for the error below.
    int id;
    missingId: {
      id = R.id.achievementList;
      LinearLayout achievementList = ViewBindings.findChildViewById(rootView, id);
      if (achievementList == null) {
        break missingId;
      }

      id = R.id.back;
      SimpleMoveButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it runs only after all three
      // lookups succeed.
      return new ActivityCreditsBinding((LinearLayout) rootView, achievementList, back, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
