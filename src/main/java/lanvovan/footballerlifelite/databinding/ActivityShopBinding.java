/*
 * Wraps an inflated shop screen and hands out typed, non-null references to its seven named child
 * views and its LinearLayout root. Both inflate overloads end in bind, which looks up each child
 * once and fails fast on the first id it cannot find. Otherwise it fixes every reference in a
 * final field for the lifetime of the instance, so each inflate call yields an independent view
 * tree.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final Button developmentItem;

  @NonNull
  public final Button elseItem;

  @NonNull
  public final TextView happiness;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView vitality;

  /**
   * Private, so every instance has passed bind's lookups first; the arguments are stored without
   * further checks.
   */
  private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button2,
      @NonNull Button developmentItem, @NonNull Button elseItem, @NonNull TextView happiness,
      @NonNull LinearLayout itemLayout, @NonNull TextView money, @NonNull TextView vitality) {
    this.rootView = rootView;
    this.button2 = button2;
    this.developmentItem = developmentItem;
    this.elseItem = elseItem;
    this.happiness = happiness;
    this.itemLayout = itemLayout;
    this.money = money;
    this.vitality = vitality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root rather than the
    // parent. Attaching is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button2;
      // The generic result is cast on assignment, so a view with this id that is not a
      // MaterialButton raises a ClassCastException instead of taking the missing-view path.
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.developmentItem;
      Button developmentItem = ViewBindings.findChildViewById(rootView, id);
      if (developmentItem == null) {
        break missingId;
      }

      id = R.id.elseItem;
      Button elseItem = ViewBindings.findChildViewById(rootView, id);
      if (elseItem == null) {
        break missingId;
      }

      id = R.id.happiness;
      TextView happiness = ViewBindings.findChildViewById(rootView, id);
      if (happiness == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.vitality;
      TextView vitality = ViewBindings.findChildViewById(rootView, id);
      if (vitality == null) {
        break missingId;
      }

      return new ActivityShopBinding((LinearLayout) rootView, button2, developmentItem, elseItem,
          happiness, itemLayout, money, vitality);
    }
    // Reached only through a break, while id still holds the lookup that returned null; if only
    // money is absent, the message ends in id/money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
