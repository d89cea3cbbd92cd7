/*
 * Gives typed access to the views of the fragment_textview_list layout. It holds a LinearLayout
 * root, twenty-two child views held directly, and two included rows, each wrapped in its own
 * TextRowsBinding2. The inflate overloads load the layout and pass the root to bind. bind looks up
 * all twenty-four ids in one fixed order, nesting each later lookup inside the success branch of
 * the one before. Any missing id ends the lookups and raises a NullPointerException naming that
 * id, so a returned binding has every directly found view set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class FragmentTextviewListBinding implements ViewBinding {
   /**
    * The top-level LinearLayout, which bind casts from the view it receives; getRoot and
    * getRootLayout both return it.
    */
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final LinearLayout sectionOne;

   @NonNull
   public final LinearLayout sectionTwo;

   @NonNull
   public final TextView labelOne;

   @NonNull
   public final TextView labelTwo;

   @NonNull
   public final TextView labelThree;

   @NonNull
   public final LinearLayout sectionThree;

   @NonNull
   public final TextView labelFour;

   @NonNull
   public final TextView labelFive;

   @NonNull
   public final TextView labelSix;

   @NonNull
   public final TextView labelSeven;

   @NonNull
   public final TextView labelEight;

   @NonNull
   public final TextView labelNine;

   @NonNull
   public final MaterialButton buttonOne;

   @NonNull
   public final MaterialButton buttonTwo;

   @NonNull
   public final LinearLayout sectionFour;

   /**
    * A nested binding over an included row, not a view. bind builds it from the child found under
    * item_one, and that row's own children are reached through this object.
    */
   @NonNull
   public final TextRowsBinding2 itemOne;

   /**
    * Built the same way from the child under item_two. The two ids differ, so itemOne and itemTwo
    * wrap different rows.
    */
   @NonNull
   public final TextRowsBinding2 itemTwo;

   @NonNull
   public final MaterialButton buttonThree;

   @NonNull
   public final CardView cardView;

   /**
    * Typed as the AppCompat LinearLayoutCompat, so the view under compat_layout must be of that
    * class rather than a plain LinearLayout.
    */
   @NonNull
   public final LinearLayoutCompat compatLayout;

   @NonNull
   public final LinearLayout sectionFive;

   @NonNull
   public final LinearLayout sectionSix;

   @NonNull
   public final TextView footerText;

   /**
    * Takes the root and all twenty-four child references and stores them unchanged. It checks
    * nothing, so code that calls it directly instead of through bind must pass views that match
    * the layout.
    */
   public FragmentTextviewListBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull TextView titleText,
      @NonNull LinearLayout sectionOne,
      @NonNull LinearLayout sectionTwo,
      @NonNull TextView labelOne,
      @NonNull TextView labelTwo,
      @NonNull TextView labelThree,
      @NonNull LinearLayout sectionThree,
      @NonNull TextView labelFour,
      @NonNull TextView labelFive,
      @NonNull TextView labelSix,
      @NonNull TextView labelSeven,
      @NonNull TextView labelEight,
      @NonNull TextView labelNine,
      @NonNull MaterialButton buttonOne,
      @NonNull MaterialButton buttonTwo,
      @NonNull LinearLayout sectionFour,
      @NonNull TextRowsBinding2 itemOne,
      @NonNull TextRowsBinding2 itemTwo,
      @NonNull MaterialButton buttonThree,
      @NonNull CardView cardView,
      @NonNull LinearLayoutCompat compatLayout,
      @NonNull LinearLayout sectionFive,
      @NonNull LinearLayout sectionSix,
      @NonNull TextView footerText
   ) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.sectionOne = sectionOne;
      this.sectionTwo = sectionTwo;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.sectionThree = sectionThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
      this.labelSeven = labelSeven;
      this.labelEight = labelEight;
      this.labelNine = labelNine;
      this.buttonOne = buttonOne;
      this.buttonTwo = buttonTwo;
      this.sectionFour = sectionFour;
      this.itemOne = itemOne;
      this.itemTwo = itemTwo;
      this.buttonThree = buttonThree;
      this.cardView = cardView;
      this.compatLayout = compatLayout;
      this.sectionFive = sectionFive;
      this.sectionSix = sectionSix;
      this.footerText = footerText;
   }

   /**
    * Typed as View to meet the ViewBinding interface. Callers that need LinearLayout methods can
    * use getRootLayout, which returns the same object.
    */
   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }

   /**
    * Returns the same object as getRoot, typed as LinearLayout so no cast is needed at the call
    * site.
    */
   @NonNull
   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }

   @NonNull
   public static FragmentTextviewListBinding bind(@NonNull View rootView) {
      // id tracks the child being looked up, reported if it is missing
      int id;
      // No break targets this label. Each found view opens the next if, and the first null skips
      // every deeper if, so control falls out of the block with id still holding the id whose
      // lookup failed.
      missingId: {
         // Lookups run in field order, from title_item_number through textView. Only the first
         // absent view is reported, and views after it are never searched.
         id = R.id.title_item_number;
         TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_item_number);
         if (titleText != null) {
            id = R.id.card_section_one;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, R.id.card_section_one);
            if (sectionOne != null) {
               id = R.id.card_section_two;
               LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, R.id.card_section_two);
               if (sectionTwo != null) {
                  id = R.id.subtitle_one;
                  TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.subtitle_one);
                  if (labelOne != null) {
                     id = R.id.card_label_two;
                     TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.card_label_two);
                     if (labelTwo != null) {
                        id = R.id.card_label_three;
                        TextView labelThree = ViewBindings.findChildViewById(rootView, R.id.card_label_three);
                        if (labelThree != null) {
                           id = R.id.card_section_three;
                           LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, R.id.card_section_three);
                           if (sectionThree != null) {
                              id = R.id.card_label_four;
                              TextView labelFour = ViewBindings.findChildViewById(rootView, R.id.card_label_four);
                              if (labelFour != null) {
                                 id = R.id.card_label_five;
                                 TextView labelFive = ViewBindings.findChildViewById(rootView, R.id.card_label_five);
                                 if (labelFive != null) {
                                    id = R.id.card_label_six;
                                    TextView labelSix = ViewBindings.findChildViewById(rootView, R.id.card_label_six);
                                    if (labelSix != null) {
                                       // labelSeven is read from the view whose id is label_four.
                                       // id is set to that same constant, so a missing one is
                                       // reported under label_four.
                                       id = R.id.label_four;
                                       TextView labelSeven = ViewBindings.findChildViewById(rootView, R.id.label_four);
                                       if (labelSeven != null) {
                                          id = R.id.card_label_eight;
                                          TextView labelEight = ViewBindings.findChildViewById(rootView, R.id.card_label_eight);
                                          if (labelEight != null) {
                                             id = R.id.card_label_nine;
                                             TextView labelNine = ViewBindings.findChildViewById(rootView, R.id.card_label_nine);
                                             if (labelNine != null) {
                                                id = R.id.card_button_one;
                                                MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, R.id.card_button_one);
                                                if (buttonOne != null) {
                                                   id = R.id.card_button_two;
                                                   MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, R.id.card_button_two);
                                                   if (buttonTwo != null) {
                                                      id = R.id.card_section_four;
                                                      LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, R.id.card_section_four);
                                                      if (sectionFour != null) {
                                                         id = R.id.item_one;
                                                         // The included row is found as a plain View, and
                                                         // then TextRowsBinding2.bind resolves that row's own
                                                         // children. This step runs only when item_one exists
                                                         // in the tree.
                                                         View itemOneView = ViewBindings.findChildViewById(rootView, R.id.item_one);
                                                         if (itemOneView != null) {
                                                            TextRowsBinding2 itemOne = TextRowsBinding2.bind(itemOneView);
                                                            // id moves to item_two only after the first row is
                                                            // bound, so id stays tied to the lookup currently
                                                            // under way.
                                                            id = R.id.item_two;
                                                            View itemTwoView = ViewBindings.findChildViewById(rootView, R.id.item_two);
                                                            if (itemTwoView != null) {
                                                               TextRowsBinding2 itemTwo = TextRowsBinding2.bind(itemTwoView);
                                                               id = R.id.card_button_three;
                                                               MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, R.id.card_button_three);
                                                               if (buttonThree != null) {
                                                                  id = R.id.cardView;
                                                                  CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
                                                                  if (cardView != null) {
                                                                     id = R.id.compat_layout;
                                                                     // The generic lookup casts to the declared type. A
                                                                     // view of another class under compat_layout
                                                                     // therefore raises ClassCastException instead of
                                                                     // returning null and reaching the missing-view
                                                                     // message.
                                                                     LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView,
                                                                         R.id.compat_layout);
                                                                     if (compatLayout != null) {
                                                                        id = R.id.card_section_five;
                                                                        LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, R.id.card_section_five);
                                                                        if (sectionFive != null) {
                                                                           id = R.id.card_section_six;
                                                                           LinearLayout sectionSix = ViewBindings.findChildViewById(rootView, R.id.card_section_six);
                                                                           if (sectionSix != null) {
                                                                              id = R.id.textView;
                                                                              // The last of the twenty-four lookups; when it
                                                                              // succeeds, every earlier one has as well.
                                                                              TextView footerText = ViewBindings.findChildViewById(rootView, R.id.textView);
                                                                              if (footerText != null) {
                                                                                 // Reached only from the innermost branch, and the
                                                                                 // root given to bind must be a LinearLayout for this
                                                                                 // cast. Example: if card_button_two is absent, the
                                                                                 // first fourteen lookups succeed and id stays at
                                                                                 // R.id.card_button_two. The deeper ifs are skipped
                                                                                 // and this line never runs.
                                                                                 return new FragmentTextviewListBinding((LinearLayout) rootView, titleText,
                                                                                     sectionOne, sectionTwo, labelOne, labelTwo, labelThree,
                                                                                     sectionThree, labelFour, labelFive, labelSix, labelSeven,
                                                                                     labelEight, labelNine, buttonOne, buttonTwo, sectionFour,
                                                                                     itemOne, itemTwo, buttonThree, cardView, compatLayout, sectionFive,
                                                                                     sectionSix, footerText);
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
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the saved id into package:id/name text, so in the example above the
      // message ends with id/card_button_two.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentTextviewListBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root is detached and gets no layout params from a
      // container until the caller adds it somewhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentTextviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // Passing the parent with attach set to false lets the inflater create layout params suited
      // to it, while leaving attachment to the code below. A true attachToParent therefore
      // requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_textview_list, parent, false);
      if (attachToParent) {
         // Attachment happens before bind, so if a required child is missing the exception is
         // thrown after the root has already been added to parent.
         parent.addView(root);
      }
      // bind performs all lookups on the new root whether or not it was attached, and its result
      // is returned unchanged.
      return bind(root);
   }
}
