/*
 * Binds the detail_card layout, a LinearLayout root with fifteen required children: a header
 * TextView, two Buttons, nine detail TextViews and three value TextViews. Callers either inflate,
 * which builds the tree from R.layout.detail_card and optionally adds it to a parent, or call bind
 * on a tree they already have. Both paths end in bind, which finds each child by id in a fixed
 * order. It then builds the holder, or throws naming the first id not found. The holder keeps only
 * final references to the views of the tree it was bound to.
 */
package app.ui.binding;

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

import lanvovan.footballerlifelite.R;

public final class DetailCardBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.headerText, which is camelCase unlike the underscore ids of every other child
   * here, so a renamed layout id must keep that spelling.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button primaryButton;

  /**
   * detailText1 to detailText9 map in order to R.id.detail_text_1 through R.id.detail_text_9, and
   * the number in each field matches its id.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  @NonNull
  public final TextView detailText9;

  /**
   * Found by R.id.secondary_button, which is looked up after all nine detail texts, while
   * primaryButton is looked up right after the header.
   */
  @NonNull
  public final Button secondaryButton;

  /**
   * valueText1 to valueText3 map to R.id.value_text_1 through R.id.value_text_3 and are the last
   * three lookups in bind.
   */
  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  /**
   * Stores the views it is given without any lookup or runtime null check. Callers that skip bind
   * must pass the right children in this exact parameter order, since many of them share the
   * TextView type and would not be caught by the compiler if swapped.
   */
  public DetailCardBinding3(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull Button primaryButton, @NonNull TextView detailText1, @NonNull TextView detailText2,
      @NonNull TextView detailText3, @NonNull TextView detailText4, @NonNull TextView detailText5,
      @NonNull TextView detailText6, @NonNull TextView detailText7, @NonNull TextView detailText8,
      @NonNull TextView detailText9, @NonNull Button secondaryButton, @NonNull TextView valueText1,
      @NonNull TextView valueText2, @NonNull TextView valueText3) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.secondaryButton = secondaryButton;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // The separate addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each lookup sets id before it searches, so at a break id names exactly the failing lookup.
    // For example, if detail_text_5 and value_text_2 are both absent, the first four detail
    // lookups succeed and the fifth breaks. The message then names detail_text_5, and value_text_2
    // is never tried.
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.detail_text_1;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.detail_text_2;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.detail_text_3;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.detail_text_4;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = R.id.detail_text_5;
      TextView detailText5 = ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      id = R.id.detail_text_6;
      TextView detailText6 = ViewBindings.findChildViewById(rootView, id);
      if (detailText6 == null) {
        break missingId;
      }

      id = R.id.detail_text_7;
      TextView detailText7 = ViewBindings.findChildViewById(rootView, id);
      if (detailText7 == null) {
        break missingId;
      }

      id = R.id.detail_text_8;
      TextView detailText8 = ViewBindings.findChildViewById(rootView, id);
      if (detailText8 == null) {
        break missingId;
      }

      id = R.id.detail_text_9;
      TextView detailText9 = ViewBindings.findChildViewById(rootView, id);
      if (detailText9 == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.value_text_1;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.value_text_2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = R.id.value_text_3;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new DetailCardBinding3((LinearLayout) rootView, headerText, primaryButton,
          detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7,
          detailText8, detailText9, secondaryButton, valueText1, valueText2, valueText3);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. If the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
