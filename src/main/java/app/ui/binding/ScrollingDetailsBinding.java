/*
 * Holds typed references to the 30 views of the scrolling_details layout: a LinearLayout root plus
 * 29 descendants, among them three ScrollViews, five section LinearLayouts, eleven Buttons, nine
 * TextViews and a ProgressBar. The inflate methods create the layout and pass its root to bind.
 * bind looks up every descendant by resource ID in a fixed order and, once all are found, hands
 * them to the constructor. If any lookup fails, bind throws instead of returning a partial
 * binding, naming the first missing ID. Every field is final, so a binding stays tied to the one
 * view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ScrollingDetailsBinding implements ViewBinding {
   /**
    * This is the root passed to bind, cast to LinearLayout; getRoot and getRootLayout both return
    * this same object.
    */
   @NonNull
   public final LinearLayout rootLayout;

   /**
    * Each field from here on refers to a view found under the root by its resource ID; bind
    * creates a binding only when every one of them is present, so none is null when the binding
    * comes from bind or inflate.
    */
   @NonNull
   public final ScrollView scrollViewTop;

   @NonNull
   public final LinearLayout sectionOne;

   @NonNull
   public final TextView titleOne;

   @NonNull
   public final TextView subtitleOne;

   @NonNull
   public final LinearLayout sectionTwo;

   /**
    * There are eleven Button fields, buttonOne to buttonEleven, declared in the same order as bind
    * looks them up, so buttonOne sits between sectionTwo and labelOne.
    */
   @NonNull
   public final Button buttonOne;

   @NonNull
   public final TextView labelOne;

   @NonNull
   public final TextView labelTwo;

   @NonNull
   public final ScrollView scrollViewMiddle;

   @NonNull
   public final LinearLayout sectionThree;

   @NonNull
   public final TextView labelThree;

   @NonNull
   public final TextView labelFour;

   @NonNull
   public final LinearLayout sectionFour;

   @NonNull
   public final ScrollView scrollViewBottom;

   @NonNull
   public final LinearLayout sectionFive;

   @NonNull
   public final Button buttonTwo;

   @NonNull
   public final Button buttonThree;

   @NonNull
   public final TextView labelFive;

   @NonNull
   public final Button buttonFour;

   @NonNull
   public final Button buttonFive;

   @NonNull
   public final Button buttonSix;

   @NonNull
   public final Button buttonSeven;

   @NonNull
   public final Button buttonEight;

   @NonNull
   public final Button buttonNine;

   @NonNull
   public final Button buttonTen;

   @NonNull
   public final TextView labelSix;

   @NonNull
   public final TextView labelSeven;

   @NonNull
   public final Button buttonEleven;

   /**
    * The ProgressBar is looked up last, so it is checked only after every other view has been
    * found.
    */
   @NonNull
   public final ProgressBar progressBar;

   public ScrollingDetailsBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ScrollView scrollViewTop,
      @NonNull LinearLayout sectionOne,
      @NonNull TextView titleOne,
      @NonNull TextView subtitleOne,
      @NonNull LinearLayout sectionTwo,
      @NonNull Button buttonOne,
      @NonNull TextView labelOne,
      @NonNull TextView labelTwo,
      @NonNull ScrollView scrollViewMiddle,
      @NonNull LinearLayout sectionThree,
      @NonNull TextView labelThree,
      @NonNull TextView labelFour,
      @NonNull LinearLayout sectionFour,
      @NonNull ScrollView scrollViewBottom,
      @NonNull LinearLayout sectionFive,
      @NonNull Button buttonTwo,
      @NonNull Button buttonThree,
      @NonNull TextView labelFive,
      @NonNull Button buttonFour,
      @NonNull Button buttonFive,
      @NonNull Button buttonSix,
      @NonNull Button buttonSeven,
      @NonNull Button buttonEight,
      @NonNull Button buttonNine,
      @NonNull Button buttonTen,
      @NonNull TextView labelSix,
      @NonNull TextView labelSeven,
      @NonNull Button buttonEleven,
      @NonNull ProgressBar progressBar
   ) {
      // The parameter order must match the argument order in bind exactly: with eleven Buttons,
      // nine TextViews, six LinearLayouts and three ScrollViews sharing types, a swapped pair
      // still compiles and silently binds the wrong view to a field.
      this.rootLayout = rootLayout;
      this.scrollViewTop = scrollViewTop;
      this.sectionOne = sectionOne;
      this.titleOne = titleOne;
      this.subtitleOne = subtitleOne;
      this.sectionTwo = sectionTwo;
      this.buttonOne = buttonOne;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.scrollViewMiddle = scrollViewMiddle;
      this.sectionThree = sectionThree;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.sectionFour = sectionFour;
      this.scrollViewBottom = scrollViewBottom;
      this.sectionFive = sectionFive;
      this.buttonTwo = buttonTwo;
      this.buttonThree = buttonThree;
      this.labelFive = labelFive;
      this.buttonFour = buttonFour;
      this.buttonFive = buttonFive;
      this.buttonSix = buttonSix;
      this.buttonSeven = buttonSeven;
      this.buttonEight = buttonEight;
      this.buttonNine = buttonNine;
      this.buttonTen = buttonTen;
      this.labelSix = labelSix;
      this.labelSeven = labelSeven;
      this.buttonEleven = buttonEleven;
      this.progressBar = progressBar;
   }

   /**
    * Meets the ViewBinding contract by returning the LinearLayout root that bind was given,
    * widened to View.
    */
   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }

   /**
    * Returns the same object as getRoot, typed as LinearLayout so callers can use LinearLayout
    * methods without a cast.
    */
   @NonNull
   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }

   /**
    * Builds a binding from an already inflated tree: rootView must be a LinearLayout and must
    * contain all 29 required views, otherwise this throws rather than return a partial binding;
    * the fields then refer to the views in rootView's own tree.
    */
   @NonNull
   public static ScrollingDetailsBinding bind(@NonNull View rootView) {
      // id tracks the child being looked up, reported if it is missing
      int id;
      // The end of this labeled block is reached only when some lookup returns null, because
      // success returns from deep inside; falling out of the nested ifs therefore means failure,
      // and id still holds the ID that was not found.
      missingId: {
         // Setting id before each lookup means that if this lookup fails, id already names it; the
         // lookups run in a fixed order, so the first missing view is the one reported even when
         // later ones are missing too.
         id = R.id.scroll_view_top;
         // findChildViewById returns null when no view under rootView has this ID; a view found
         // with the ID but of another type fails the implicit cast to ScrollView with
         // ClassCastException instead.
         ScrollView scrollViewTop = ViewBindings.findChildViewById(rootView, R.id.scroll_view_top);
         if (scrollViewTop != null) {
            id = R.id.section_one;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, R.id.section_one);
            if (sectionOne != null) {
               id = R.id.title_one;
               TextView titleOne = ViewBindings.findChildViewById(rootView, R.id.title_one);
               // For example, if scroll_view_top and section_one are found but title_one is not,
               // this test fails, control drops out of every enclosing if to the end of the block,
               // and the exception names title_one.
               if (titleOne != null) {
                  id = R.id.subtitle_one;
                  TextView subtitleOne = ViewBindings.findChildViewById(rootView, R.id.subtitle_one);
                  if (subtitleOne != null) {
                     id = R.id.section_two;
                     LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, R.id.section_two);
                     if (sectionTwo != null) {
                        id = R.id.button_one;
                        Button buttonOne = ViewBindings.findChildViewById(rootView, R.id.button_one);
                        if (buttonOne != null) {
                           id = R.id.label_one;
                           TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.label_one);
                           if (labelOne != null) {
                              id = R.id.label_two;
                              TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_two);
                              if (labelTwo != null) {
                                 id = R.id.scroll_view_middle;
                                 ScrollView scrollViewMiddle = ViewBindings.findChildViewById(rootView, R.id.scroll_view_middle);
                                 if (scrollViewMiddle != null) {
                                    id = R.id.section_three;
                                    LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, R.id.section_three);
                                    if (sectionThree != null) {
                                       id = R.id.label_three;
                                       TextView labelThree = ViewBindings.findChildViewById(rootView, R.id.label_three);
                                       if (labelThree != null) {
                                          id = R.id.label_four;
                                          TextView labelFour = ViewBindings.findChildViewById(rootView, R.id.label_four);
                                          if (labelFour != null) {
                                             id = R.id.section_FOUR;
                                             LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, R.id.section_FOUR);
                                             if (sectionFour != null) {
                                                id = R.id.scroll_view_bottom;
                                                ScrollView scrollViewBottom = ViewBindings.findChildViewById(rootView, R.id.scroll_view_bottom);
                                                if (scrollViewBottom != null) {
                                                   id = R.id.section_five;
                                                   LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, R.id.section_five);
                                                   if (sectionFive != null) {
                                                      id = R.id.button_two;
                                                      Button buttonTwo = ViewBindings.findChildViewById(rootView, R.id.button_two);
                                                      if (buttonTwo != null) {
                                                         id = R.id.button_three;
                                                         Button buttonThree = ViewBindings.findChildViewById(rootView, R.id.button_three);
                                                         if (buttonThree != null) {
                                                            id = R.id.label_five;
                                                            TextView labelFive = ViewBindings.findChildViewById(rootView, R.id.label_five);
                                                            if (labelFive != null) {
                                                               // button_four through button_ten are looked up one
                                                               // after another; reordering any of these steps
                                                               // changes only which ID is reported when several are
                                                               // missing, not whether bind succeeds.
                                                               id = R.id.button_four;
                                                               Button buttonFour = ViewBindings.findChildViewById(rootView, R.id.button_four);
                                                               if (buttonFour != null) {
                                                                  id = R.id.button_five;
                                                                  Button buttonFive = ViewBindings.findChildViewById(rootView, R.id.button_five);
                                                                  if (buttonFive != null) {
                                                                     id = R.id.button_six;
                                                                     Button buttonSix = ViewBindings.findChildViewById(rootView, R.id.button_six);
                                                                     if (buttonSix != null) {
                                                                        id = R.id.button_seven;
                                                                        Button buttonSeven = ViewBindings.findChildViewById(rootView, R.id.button_seven);
                                                                        if (buttonSeven != null) {
                                                                           id = R.id.button_eight;
                                                                           Button buttonEight = ViewBindings.findChildViewById(rootView, R.id.button_eight);
                                                                           if (buttonEight != null) {
                                                                              id = R.id.button_nine;
                                                                              Button buttonNine = ViewBindings.findChildViewById(rootView, R.id.button_nine);
                                                                              if (buttonNine != null) {
                                                                                 id = R.id.button_ten;
                                                                                 Button buttonTen = ViewBindings.findChildViewById(rootView, R.id.button_ten);
                                                                                 if (buttonTen != null) {
                                                                                    id = R.id.label_six;
                                                                                    TextView labelSix = ViewBindings.findChildViewById(rootView, R.id.label_six);
                                                                                    if (labelSix != null) {
                                                                                       id = R.id.label_seven;
                                                                                       TextView labelSeven = ViewBindings.findChildViewById(rootView, R.id.label_seven);
                                                                                       if (labelSeven != null) {
                                                                                          id = R.id.button_eleven;
                                                                                          Button buttonEleven = ViewBindings.findChildViewById(rootView, R.id.button_eleven);
                                                                                          if (buttonEleven != null) {
                                                                                             id = R.id.progressBar;
                                                                                             ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                                                                             if (progressBar != null) {
                                                                                                // This is reached only when all 29 lookups
                                                                                                // succeeded; the root is cast to LinearLayout only
                                                                                                // now, so a root of another type still passes every
                                                                                                // lookup and then fails here with
                                                                                                // ClassCastException.
                                                                                                return new ScrollingDetailsBinding((LinearLayout) rootView,
                                                                                                    scrollViewTop, sectionOne, titleOne, subtitleOne, sectionTwo,
                                                                                                    buttonOne, labelOne, labelTwo, scrollViewMiddle, sectionThree,
                                                                                                    labelThree, labelFour, sectionFour, scrollViewBottom, sectionFive,
                                                                                                    buttonTwo, buttonThree, labelFive, buttonFour, buttonFive,
                                                                                                    buttonSix, buttonSeven, buttonEight, buttonNine, buttonTen,
                                                                                                    labelSix, labelSeven, buttonEleven, progressBar);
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
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric ID into its full resource name, of the form
      // package:id/entry, so the message shows a readable name, for example one ending in
      // id/title_one, rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      // The message joins the fixed prefix and that name; nothing catches it here, so the
      // exception reaches whoever called bind or inflate.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * With a null parent the inflater has no parent from which to build layout params for the root,
    * so attributes such as layout_width on the root element are not applied to it.
    */
   @NonNull
   public static ScrollingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ScrollingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params for the root
      // from parent, while the attach step is left to the explicit addView below.
      View root = inflater.inflate(R.layout.scrolling_details, parent, false);
      // attachToParent true requires a non-null parent; with a null parent, addView is called on
      // null and throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after any attach, so if a required view is missing, the root has already been
      // added to parent when the exception is thrown.
      return bind(root);
   }
}
