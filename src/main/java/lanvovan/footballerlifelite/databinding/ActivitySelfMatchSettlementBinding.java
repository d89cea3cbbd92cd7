/*
 * Binds the settlement layout, whose root is a RelativeLayout holding three panels, a title and a
 * next button, to typed fields. The inflate overloads build the tree from
 * R.layout.activity_self_match_settlement and pass its root to bind. bind looks up each required
 * child by id and throws if one is absent, so an instance always holds non-null references.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivitySelfMatchSettlementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attributePanel;

  @NonNull
  public final LinearLayout happinessPanel;

  @NonNull
  public final MaterialButton next;

  /**
   * Holds the root view itself rather than a child: bind takes it from rootView without any id
   * lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout relationPanel;

  @NonNull
  public final TextView title;

  private ActivitySelfMatchSettlementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attributePanel, @NonNull LinearLayout happinessPanel,
      @NonNull MaterialButton next, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout relationPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.attributePanel = attributePanel;
    this.happinessPanel = happinessPanel;
    this.next = next;
    this.parentLayout = parentLayout;
    this.relationPanel = relationPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfMatchSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfMatchSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and is done by the addView below, so parent only
    // supplies layout params. attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_self_match_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfMatchSettlementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order: attributePanel, happinessPanel, next, relationPanel, title.
    missingId: {
      id = R.id.attributePanel;
      LinearLayout attributePanel = ViewBindings.findChildViewById(rootView, id);
      if (attributePanel == null) {
        break missingId;
      }

      id = R.id.happinessPanel;
      LinearLayout happinessPanel = ViewBindings.findChildViewById(rootView, id);
      if (happinessPanel == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Cast without an id check, after the first three lookups. If the root is not a
      // RelativeLayout, this throws ClassCastException, but a missing attributePanel,
      // happinessPanel or next is reported before that.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.relationPanel;
      LinearLayout relationPanel = ViewBindings.findChildViewById(rootView, id);
      if (relationPanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySelfMatchSettlementBinding((RelativeLayout) rootView, attributePanel,
          happinessPanel, next, parentLayout, relationPanel, title);
    }
    // Resolves the id to its resource name for the message, ending in id/title when only the title
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
