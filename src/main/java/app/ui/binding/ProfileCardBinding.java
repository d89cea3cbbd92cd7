/*
 * Holds typed references to the profile_card layout: a ConstraintLayout root holding two
 * MaterialButtons, a CardView, a Switch, an ImageView, four LinearLayouts, nine TextViews and
 * seven ProgressBars. Both inflate methods create the layout and call bind. bind resolves the
 * twenty-five children by ID in a fixed order and passes them, with the root, to the constructor.
 * If any lookup returns null, the remaining lookups are skipped and a NullPointerException names
 * the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the card_action_button ID.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar titleProgress;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final ProgressBar valueProgress;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final ProgressBar sectionProgress;

  /**
   * Bound from the background_image ID, the same ID GradientHeaderBinding uses for its
   * backgroundImage, so this field's name does not match its ID.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Bound from the content_layout ID, which GradientHeaderBinding also uses, for its
   * contentLayout.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final ProgressBar rowProgress;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final TextView panelText;

  @NonNull
  public final ProgressBar panelProgress;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Typed as the platform android.widget.Switch, so the view under the toggle ID must be of that
   * class.
   */
  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView hintText;

  /**
   * Takes twenty-six views with many repeated types, so a reordered argument in bind would compile
   * and silently swap views. Each one is stored unchecked.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout headerLayout,
      @NonNull CardView card, @NonNull TextView titleText, @NonNull ProgressBar titleProgress,
      @NonNull TextView valueText, @NonNull TextView unitText, @NonNull ProgressBar valueProgress,
      @NonNull LinearLayout sectionLayout, @NonNull TextView sectionText,
      @NonNull ProgressBar sectionProgress, @NonNull ImageView icon,
      @NonNull LinearLayout rowLayout, @NonNull TextView rowText, @NonNull ProgressBar rowProgress,
      @NonNull LinearLayout panelLayout, @NonNull TextView panelText,
      @NonNull ProgressBar panelProgress, @NonNull TextView footerText,
      @NonNull ProgressBar footerProgress, @NonNull MaterialButton secondaryButton,
      @NonNull Switch toggle, @NonNull TextView statusText, @NonNull ProgressBar statusProgress,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.card = card;
    this.titleText = titleText;
    this.titleProgress = titleProgress;
    this.valueText = valueText;
    this.unitText = unitText;
    this.valueProgress = valueProgress;
    this.sectionLayout = sectionLayout;
    this.sectionText = sectionText;
    this.sectionProgress = sectionProgress;
    this.icon = icon;
    this.rowLayout = rowLayout;
    this.rowText = rowText;
    this.rowProgress = rowProgress;
    this.panelLayout = panelLayout;
    this.panelText = panelText;
    this.panelProgress = panelProgress;
    this.footerText = footerText;
    this.footerProgress = footerProgress;
    this.secondaryButton = secondaryButton;
    this.toggle = toggle;
    this.statusText = statusText;
    this.statusProgress = statusProgress;
    this.hintText = hintText;
  }

  /**
   * Returns the same root for the life of the binding, typed as ConstraintLayout rather than the
   * interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller places it.
   */
  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with a false attach flag lets the inflater build layout params for the
    // root while still returning the root itself. addView then attaches it when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so that a missing view can be named in the error.
    int id;
    // Lookups follow the constructor's order. If toggle is missing, for example, the twenty-one
    // views before it have been found, the last three are never searched, and the message names
    // toggle.
    missingId: {
      id = R.id.card_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_progress;
      ProgressBar titleProgress = ViewBindings.findChildViewById(rootView, id);
      if (titleProgress == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.value_progress;
      ProgressBar valueProgress = ViewBindings.findChildViewById(rootView, id);
      if (valueProgress == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.section_text;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.section_progress;
      ProgressBar sectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgress == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.row_progress;
      ProgressBar rowProgress = ViewBindings.findChildViewById(rootView, id);
      if (rowProgress == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.panel_text;
      TextView panelText = ViewBindings.findChildViewById(rootView, id);
      if (panelText == null) {
        break missingId;
      }

      id = R.id.panel_progress;
      ProgressBar panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_progress;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toggle;
      // findChildViewById is generic, so it does not check the class inside the lookup. A view of
      // another class under the toggle ID fails with a ClassCastException on this assignment, not
      // with the missing-view error.
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_progress;
      ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The ConstraintLayout cast on the root
      // is checked last, after every child was found.
      return new ProfileCardBinding((ConstraintLayout) rootView, actionButton, headerLayout, card,
          titleText, titleProgress, valueText, unitText, valueProgress, sectionLayout, sectionText,
          sectionProgress, icon, rowLayout, rowText, rowProgress, panelLayout, panelText,
          panelProgress, footerText, footerProgress, secondaryButton, toggle, statusText,
          statusProgress, hintText);
    }
    // getResourceName gives the full package:type/entry name of the ID, which the message
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
