/*
 * Binds the weekly settlement layout to typed fields: a RelativeLayout root with five panels, a
 * title and a next button. It follows the same flow as the match settlement binding, with
 * basicAttributePanel and moneyPanel added. The inflate overloads build
 * R.layout.activity_self_week_settlement and pass the root to bind. bind checks each child in a
 * fixed order and throws on the first one missing, so a returned instance never holds a null view.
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

public final class ActivitySelfWeekSettlementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attributePanel;

  @NonNull
  public final LinearLayout basicAttributePanel;

  @NonNull
  public final LinearLayout happinessPanel;

  @NonNull
  public final LinearLayout moneyPanel;

  @NonNull
  public final MaterialButton next;

  /**
   * Holds the root view itself rather than a looked-up child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout relationPanel;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup succeeded;
   * references are stored as given.
   */
  private ActivitySelfWeekSettlementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attributePanel, @NonNull LinearLayout basicAttributePanel,
      @NonNull LinearLayout happinessPanel, @NonNull LinearLayout moneyPanel,
      @NonNull MaterialButton next, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout relationPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.attributePanel = attributePanel;
    this.basicAttributePanel = basicAttributePanel;
    this.happinessPanel = happinessPanel;
    this.moneyPanel = moneyPanel;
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

  /**
   * Builds the tree without a parent, so the root has no container layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivitySelfWeekSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfWeekSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by the explicit addView, so parent only shapes
    // layout params. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_week_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfWeekSettlementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it set to the first missing view. For
    // example, if moneyPanel and title are both absent, the message names moneyPanel.
    missingId: {
      id = R.id.attributePanel;
      LinearLayout attributePanel = ViewBindings.findChildViewById(rootView, id);
      if (attributePanel == null) {
        break missingId;
      }

      id = R.id.basicAttributePanel;
      LinearLayout basicAttributePanel = ViewBindings.findChildViewById(rootView, id);
      if (basicAttributePanel == null) {
        break missingId;
      }

      id = R.id.happinessPanel;
      LinearLayout happinessPanel = ViewBindings.findChildViewById(rootView, id);
      if (happinessPanel == null) {
        break missingId;
      }

      id = R.id.moneyPanel;
      LinearLayout moneyPanel = ViewBindings.findChildViewById(rootView, id);
      if (moneyPanel == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Cast with no id lookup, after the next check and before relationPanel. A root that is not
      // a RelativeLayout throws ClassCastException here, unless an earlier lookup already broke
      // out.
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

      // The root is passed twice, once as rootView and once as parentLayout, so both fields refer
      // to the same view.
      return new ActivitySelfWeekSettlementBinding((RelativeLayout) rootView, attributePanel,
          basicAttributePanel, happinessPanel, moneyPanel, next, parentLayout, relationPanel,
          title);
    }
    // Converts the id to its resource name so the NullPointerException message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
