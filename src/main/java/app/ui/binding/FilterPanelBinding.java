/*
 * Binds a filter panel whose LinearLayout root holds an ImageView, a LinearLayoutCompat, four
 * TriStateCheckBox controls, an ImageTextView and six LinearLayout rows, and exposes each as a
 * final field. Callers either inflate the panel, optionally attaching it to a parent, or pass an
 * existing root to bind. Both routes end in bind, which performs thirteen id lookups in a fixed
 * order and builds the binding only when all of them succeed. A missing child stops the sequence
 * at once and surfaces as a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;
import lanvovan.footballerlifelite.ui.TriStateCheckBox;

public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TriStateCheckBox firstCheckBox;

  @NonNull
  public final ImageTextView label;

  @NonNull
  public final TriStateCheckBox secondCheckBox;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TriStateCheckBox thirdCheckBox;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TriStateCheckBox sixthCheckBox;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final LinearLayout eighthRow;

  /**
   * Stores the views as given without checking them. Bind is the path that guarantees every
   * argument is non-null, so a direct caller must supply all fourteen views itself.
   */
  public FilterPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayoutCompat container, @NonNull TriStateCheckBox firstCheckBox,
      @NonNull ImageTextView label, @NonNull TriStateCheckBox secondCheckBox,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull TriStateCheckBox thirdCheckBox, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull TriStateCheckBox sixthCheckBox,
      @NonNull LinearLayout seventhRow, @NonNull LinearLayout eighthRow) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.firstCheckBox = firstCheckBox;
    this.label = label;
    this.secondCheckBox = secondCheckBox;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthCheckBox = sixthCheckBox;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params. With
    // attachToParent false, inflate returns the panel root, which bind needs, instead of the
    // parent. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(2131558578, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361950;
      // findChildViewById searches below rootView, and its result type is inferred from the
      // variable. A child with this id but a different class therefore fails with
      // ClassCastException rather than reaching the null check.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362197;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362234;
      TriStateCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131362235;
      ImageTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362548;
      TriStateCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = 2131362549;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131362550;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362628;
      TriStateCheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = 2131362629;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131362630;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = 2131363464;
      TriStateCheckBox sixthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sixthCheckBox == null) {
        break missingId;
      }

      id = 2131363465;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = 2131363466;
      LinearLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the cast also requires the root
      // passed in to be a LinearLayout.
      return new FilterPanelBinding((LinearLayout) rootView, icon, container, firstCheckBox, label,
          secondCheckBox, firstRow, secondRow, thirdCheckBox, fourthRow, fifthRow, sixthCheckBox,
          seventhRow, eighthRow);
    }
    // For example, if the lookups up to the label succeed but the second checkbox is absent, id
    // holds that checkbox's id when the block is left. getResourceName then turns it into the
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
