/*
 * Binds the activity_distribute_ability layout, whose root is a LinearLayout, to four typed child
 * fields. inflate builds the tree and passes it to bind. bind looks up each id in turn and calls
 * the private constructor only when all four are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ActivityDistributeAbilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseInfo;

  /**
   * Typed LinearLayout; bind assigns the view under R.id.constraintLayout to this type, so a view
   * of another class there fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final LinearLayout potentialDistribution;

  /**
   * The androidx.appcompat Toolbar rather than the platform one, so the view under R.id.toolbar
   * must be of the appcompat class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityDistributeAbilityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseInfo, @NonNull LinearLayout constraintLayout,
      @NonNull LinearLayout potentialDistribution, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.constraintLayout = constraintLayout;
    this.potentialDistribution = potentialDistribution;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributeAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributeAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so parent is used only for layout params; attaching is a
    // separate step so that root remains the inflated layout.
    View root = inflater.inflate(R.layout.activity_distribute_ability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributeAbilityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id holding the failing resource, which is what the message
    // after the block reports.
    missingId: {
      id = R.id.baseInfo;
      LinearLayout baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.potential_distribution;
      LinearLayout potentialDistribution = ViewBindings.findChildViewById(rootView, id);
      if (potentialDistribution == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only once baseInfo, constraintLayout, potentialDistribution and toolbar are all
      // non-null.
      return new ActivityDistributeAbilityBinding((LinearLayout) rootView, baseInfo,
          constraintLayout, potentialDistribution, toolbar);
    }
    // If R.id.potential_distribution is the first absent view, the resource name comes back ending
    // in id/potential_distribution and goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
