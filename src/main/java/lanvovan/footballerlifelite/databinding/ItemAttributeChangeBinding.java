/*
 * Exposes the item_attribute_change layout's nine named children, a mix of TextViews, ImageViews,
 * nested LinearLayouts and two ProgressBars, as public final fields on one object. Callers get an
 * instance through either inflate overload or by handing an existing tree to bind; all of these
 * end in bind, which looks up every id in a fixed order before the private constructor runs. Any
 * absent id stops the lookup and raises a NullPointerException naming that id, so a returned
 * binding never holds a null field.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemAttributeChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterNum;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final LinearLayout changeItemsContainer;

  @NonNull
  public final LinearLayout detailPanel;

  @NonNull
  public final ImageView dropdownArrow;

  @NonNull
  public final ProgressBar newExperienceBar;

  @NonNull
  public final ProgressBar originalAttributeBar;

  @NonNull
  public final TextView previousNum;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ItemAttributeChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView afterNum,
      @NonNull ImageView arrowImage, @NonNull TextView attribute,
      @NonNull LinearLayout changeItemsContainer, @NonNull LinearLayout detailPanel,
      @NonNull ImageView dropdownArrow, @NonNull ProgressBar newExperienceBar,
      @NonNull ProgressBar originalAttributeBar, @NonNull TextView previousNum) {
    this.rootView = rootView;
    this.afterNum = afterNum;
    this.arrowImage = arrowImage;
    this.attribute = attribute;
    this.changeItemsContainer = changeItemsContainer;
    this.detailPanel = detailPanel;
    this.dropdownArrow = dropdownArrow;
    this.newExperienceBar = newExperienceBar;
    this.originalAttributeBar = originalAttributeBar;
    this.previousNum = previousNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the inflated root, not the parent; with true
    // it would return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.item_attribute_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeChangeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still holding the id that failed; e.g. if detailPanel is missing, the first four lookups
    // pass, id is R.id.detailPanel, and the message names that entry.
    missingId: {
      id = R.id.afterNum;
      TextView afterNum = ViewBindings.findChildViewById(rootView, id);
      if (afterNum == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.changeItemsContainer;
      LinearLayout changeItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeItemsContainer == null) {
        break missingId;
      }

      id = R.id.detailPanel;
      LinearLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.dropdownArrow;
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.newExperienceBar;
      ProgressBar newExperienceBar = ViewBindings.findChildViewById(rootView, id);
      if (newExperienceBar == null) {
        break missingId;
      }

      id = R.id.originalAttributeBar;
      ProgressBar originalAttributeBar = ViewBindings.findChildViewById(rootView, id);
      if (originalAttributeBar == null) {
        break missingId;
      }

      id = R.id.previousNum;
      TextView previousNum = ViewBindings.findChildViewById(rootView, id);
      if (previousNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout whose top view is another
      // type throws ClassCastException here.
      return new ItemAttributeChangeBinding((LinearLayout) rootView, afterNum, arrowImage, attribute,
          changeItemsContainer, detailPanel, dropdownArrow, newExperienceBar, originalAttributeBar,
          previousNum);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
