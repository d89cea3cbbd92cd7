/*
 * Binds the fragment_pager layout: a ConstraintLayout root and nine required children, among them
 * two Spinners, a TabLayout and a ViewPager2. bind looks each child up by id through nested ifs,
 * where each found view opens the next lookup. It either returns a binding with all fields set or
 * throws, naming the first absent id. The inflate overloads load the layout, optionally attach it
 * to a parent, and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class FragmentPagerBinding implements ViewBinding {
   /**
    * getRoot returns this as View for the ViewBinding contract, and getRootLayout returns it as
    * ConstraintLayout; both give the same object.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Spinner firstSpinner;

   @NonNull
   public final GradientTransparentImageView backgroundImage;

   @NonNull
   public final MaterialButton actionButton;

   @NonNull
   public final Spinner secondSpinner;

   @NonNull
   public final CardView cardView;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Keeps the given references as they are, with no null checks; bind supplies views it has
    * already checked.
    */
   public FragmentPagerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Spinner firstSpinner,
      @NonNull GradientTransparentImageView backgroundImage,
      @NonNull MaterialButton actionButton,
      @NonNull Spinner secondSpinner,
      @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager
   ) {
      this.rootView = rootView;
      this.firstSpinner = firstSpinner;
      this.backgroundImage = backgroundImage;
      this.actionButton = actionButton;
      this.secondSpinner = secondSpinner;
      this.cardView = cardView;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
      return this.rootView;
   }

   @NonNull
   public static FragmentPagerBinding bind(@NonNull View rootView) {
      // id tracks the child being looked up, reported if it is missing
      int id;
      // Nothing breaks out of this label. A null at any level skips every deeper if, control
      // leaves the block at its end, and id still holds the id of the failed lookup. Example: if
      // ticket_card_view is absent, the first four lookups succeed, id is R.id.ticket_card_view
      // when cardView is null, and the exception names that view.
      missingId: {
         id = R.id.firstSpinner;
         // Each lookup repeats the id literal that id was just set to, so the reported id always
         // matches the failed search.
         Spinner firstSpinner = ViewBindings.findChildViewById(rootView, R.id.firstSpinner);
         if (firstSpinner != null) {
            id = R.id.image_background;
            // The generic lookup casts to GradientTransparentImageView, so a different view class
            // under image_background throws ClassCastException instead of the missing-view error.
            GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.image_background);
            if (backgroundImage != null) {
               id = R.id.lets_go_button;
               MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.lets_go_button);
               if (actionButton != null) {
                  id = R.id.second_spinner;
                  Spinner secondSpinner = ViewBindings.findChildViewById(rootView, R.id.second_spinner);
                  if (secondSpinner != null) {
                     id = R.id.ticket_card_view;
                     CardView cardView = ViewBindings.findChildViewById(rootView, R.id.ticket_card_view);
                     if (cardView != null) {
                        id = R.id.ticket_linear_layout;
                        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.ticket_linear_layout);
                        if (contentLayout != null) {
                           id = R.id.title_text_view;
                           TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
                           if (titleText != null) {
                              id = R.id.title_tabs;
                              TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.title_tabs);
                              if (tabLayout != null) {
                                 id = R.id.viewPager;
                                 ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                 if (viewPager != null) {
                                    // Reached only when all nine lookups returned views; the root
                                    // passed to bind must be a ConstraintLayout for this cast.
                                    return new FragmentPagerBinding((ConstraintLayout) rootView, firstSpinner,
                                        backgroundImage, actionButton, secondSpinner, cardView, contentLayout, titleText,
                                        tabLayout, viewPager);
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
      // getResourceName renders the saved id as package:id/name text for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the root is detached and has no container layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // The parent supplies layout params only, and a true attachToParent needs a non-null parent.
      // The view is attached before bind runs, so a missing child throws after the root is already
      // in that parent.
      View root = inflater.inflate(R.layout.fragment_pager, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
