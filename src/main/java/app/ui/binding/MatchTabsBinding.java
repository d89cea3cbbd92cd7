/*
 * Binds a ConstraintLayout screen with a TabLayout, a ViewPager2, a progress bar, a gradient image
 * view, seven text views, four material buttons, a linear layout and a nested ConstraintLayout.
 * inflate creates the view tree and passes its root to bind, which checks seventeen children with
 * nested null tests. The deepest branch builds the binding. Any failed test falls through to one
 * shared exception that names the ID tried last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class MatchTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final GradientTransparentImageView backgroundImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assignment only. This parameter order is the contract that bind's positional call depends on.
   */
  public MatchTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView statusText,
      @NonNull TextView detailText, @NonNull TextView captionText,
      @NonNull GradientTransparentImageView backgroundImage,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton primaryButton,
      @NonNull TextView countText, @NonNull MaterialButton secondaryButton,
      @NonNull TabLayout tabLayout, @NonNull MaterialButton tertiaryButton,
      @NonNull ConstraintLayout footerLayout, @NonNull MaterialButton actionButton,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.countText = countText;
    this.secondaryButton = secondaryButton;
    this.tabLayout = tabLayout;
    this.tertiaryButton = tertiaryButton;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.pager = pager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MatchTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached through addView only
    // when attachToParent is true.
    View root = inflater.inflate(2131558459, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTabsBinding bind(@NonNull View rootView) {
    // Each lookup is nested inside the success branch of the one before, so control reaches the
    // return only when all seventeen views are non-null. Any if that is left without returning
    // exits the labeled block.
    int id;
    missingId: {
      id = 2131361996;
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine != null) {
        // The order of this chain decides which view is reported when several are missing: the
        // first null stops the descent, and later IDs are never tried.
        id = 2131361991;
        TextView centerLine = ViewBindings.findChildViewById(rootView, id);
        if (centerLine != null) {
          id = 2131362183;
          TextView centerText = ViewBindings.findChildViewById(rootView, id);
          if (centerText != null) {
            id = 2131362261;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText != null) {
              id = 2131362517;
              TextView footerSubText = ViewBindings.findChildViewById(rootView, id);
              if (footerSubText != null) {
                id = 2131362512;
                TextView footerCaption = ViewBindings.findChildViewById(rootView, id);
                if (footerCaption != null) {
                  id = 2131362540;
                  // A view found under this ID but of a class other than the variable's type
                  // throws ClassCastException here and never reaches the missing-ID message.
                  GradientTransparentImageView footerImage = ViewBindings.findChildViewById(rootView, id);
                  if (footerImage != null) {
                    id = 2131362649;
                    LinearLayout footerStack = ViewBindings.findChildViewById(rootView, id);
                    if (footerStack != null) {
                      id = 2131362704;
                      MaterialButton footerRetry = ViewBindings.findChildViewById(rootView, id);
                      if (footerRetry != null) {
                        id = 2131362699;
                        TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
                        if (progressLabel != null) {
                          id = 2131363129;
                          MaterialButton footerNeutral = ViewBindings.findChildViewById(rootView, id);
                          if (footerNeutral != null) {
                            id = 2131363312;
                            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
                            if (tabs != null) {
                              id = 2131363318;
                              MaterialButton footerAction = ViewBindings.findChildViewById(rootView, id);
                              if (footerAction != null) {
                                id = 2131363368;
                                ConstraintLayout matchFooter = ViewBindings.findChildViewById(rootView, id);
                                if (matchFooter != null) {
                                  id = 2131363535;
                                  MaterialButton headerAction = ViewBindings.findChildViewById(rootView, id);
                                  if (headerAction != null) {
                                    id = 2131363544;
                                    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                                    if (pager != null) {
                                      id = 2131363562;
                                      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                      if (progressBar != null) {
                                        // Positional mapping: bottomLine fills titleText,
                                        // centerLine subtitleText, centerText valueText,
                                        // footerText statusText, footerSubText detailText,
                                        // footerCaption captionText, footerImage backgroundImage,
                                        // footerStack contentLayout, footerRetry primaryButton,
                                        // progressLabel countText, footerNeutral secondaryButton,
                                        // tabs tabLayout, footerAction tertiaryButton, matchFooter
                                        // footerLayout and headerAction actionButton. The root is
                                        // cast to ConstraintLayout only here.
                                        return new MatchTabsBinding((ConstraintLayout) rootView,
                                            bottomLine, centerLine, centerText, footerText,
                                            footerSubText, footerCaption, footerImage, footerStack,
                                            footerRetry, progressLabel, footerNeutral, tabs,
                                            footerAction, matchFooter, headerAction, pager,
                                            progressBar);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failing branch lands here with id still set to the lookup that returned null, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
