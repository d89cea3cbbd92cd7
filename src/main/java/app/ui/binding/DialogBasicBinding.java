/*
 * Gives typed access to the dialog_basic layout, whose root is a RelativeLayout holding spinners,
 * texts, buttons, a text input and row containers. inflate builds the view tree from the layout
 * and passes its root to bind, which looks up the children by ID in a fixed order. If every lookup
 * succeeds, bind passes the found views, together with the root cast to RelativeLayout, to the
 * constructor. The first lookup that finds nothing stops the search and causes a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class DialogBasicBinding implements ViewBinding {
  /**
   * This is the RelativeLayout that bind received and getRoot returns. Every other field is a view
   * found among its descendants, not the root itself.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  /**
   * The fields are declared in the same order that bind looks them up and that the constructor
   * takes them. Keeping these three lists aligned is what a change to this class must preserve.
   */
  @androidx.annotation.NonNull
  public final Spinner spinner;

  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final Button positiveButton;

  @androidx.annotation.NonNull
  public final Button negativeButton;

  @androidx.annotation.NonNull
  public final TextView subtitle;

  @androidx.annotation.NonNull
  public final Button leftButton;

  @androidx.annotation.NonNull
  public final Button rightButton;

  @androidx.annotation.NonNull
  public final EditText inputText;

  /**
   * buttonLayout is the last of the first group of lookups; a layout missing it and any later view
   * reports buttonLayout.
   */
  @androidx.annotation.NonNull
  public final LinearLayout buttonLayout;

  /**
   * row1 and row2 are checked right after buttonLayout, while row3 is only checked after all the
   * title4 buttons.
   */
  @androidx.annotation.NonNull
  public final LinearLayout row1;

  @androidx.annotation.NonNull
  public final LinearLayout row2;

  @androidx.annotation.NonNull
  public final TextView col1;

  @androidx.annotation.NonNull
  public final Button col1Button;

  @androidx.annotation.NonNull
  public final TextView col2;

  @androidx.annotation.NonNull
  public final Button col2LeftBtn;

  @androidx.annotation.NonNull
  public final Button col2RightBtn;

  /**
   * col2Spinner is a second Spinner, distinct from the spinner field and found by its own ID, so
   * the layout must contain both.
   */
  @androidx.annotation.NonNull
  public final Spinner col2Spinner;

  @androidx.annotation.NonNull
  public final TextView col3;

  @androidx.annotation.NonNull
  public final Button col3LeftBtn;

  @androidx.annotation.NonNull
  public final Button col3CenterBtn;

  @androidx.annotation.NonNull
  public final Button col3RightBtn;

  /**
   * col4 has two text views rather than one, each looked up before its two buttons.
   */
  @androidx.annotation.NonNull
  public final TextView col4LeftText;

  @androidx.annotation.NonNull
  public final TextView col4RightText;

  @androidx.annotation.NonNull
  public final Button col4LeftBtn;

  @androidx.annotation.NonNull
  public final Button col4RightBtn;

  /**
   * title2, title3 and title4 each form a triple of a TextView followed by its left and right
   * buttons, looked up in that order.
   */
  @androidx.annotation.NonNull
  public final TextView title2;

  @androidx.annotation.NonNull
  public final Button title2LeftBtn;

  @androidx.annotation.NonNull
  public final Button title2RightBtn;

  @androidx.annotation.NonNull
  public final TextView title3;

  @androidx.annotation.NonNull
  public final Button title3LeftBtn;

  @androidx.annotation.NonNull
  public final Button title3RightBtn;

  @androidx.annotation.NonNull
  public final TextView title4;

  @androidx.annotation.NonNull
  public final Button title4LeftBtn;

  @androidx.annotation.NonNull
  public final Button title4RightBtn;

  @androidx.annotation.NonNull
  public final LinearLayout row3;

  /**
   * The five subtitle views are checked last. A layout whose only missing view is subtitle5 passes
   * all 39 earlier lookups before failing.
   */
  @androidx.annotation.NonNull
  public final TextView subtitle1;

  @androidx.annotation.NonNull
  public final TextView subtitle2;

  @androidx.annotation.NonNull
  public final TextView subtitle3;

  @androidx.annotation.NonNull
  public final TextView subtitle4;

  @androidx.annotation.NonNull
  public final TextView subtitle5;

  /**
   * Assigns each argument to the field of the same name without null checks. The parameters are
   * positional and many share a type, so swapping two Button or TextView arguments still compiles
   * but binds the wrong views.
   */
  public DialogBasicBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Spinner spinner, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull Button positiveButton,
      @androidx.annotation.NonNull Button negativeButton, @androidx.annotation.NonNull TextView subtitle,
      @androidx.annotation.NonNull Button leftButton, @androidx.annotation.NonNull Button rightButton,
      @androidx.annotation.NonNull EditText inputText, @androidx.annotation.NonNull LinearLayout buttonLayout,
      @androidx.annotation.NonNull LinearLayout row1, @androidx.annotation.NonNull LinearLayout row2,
      @androidx.annotation.NonNull TextView col1, @androidx.annotation.NonNull Button col1Button,
      @androidx.annotation.NonNull TextView col2, @androidx.annotation.NonNull Button col2LeftBtn,
      @androidx.annotation.NonNull Button col2RightBtn, @androidx.annotation.NonNull Spinner col2Spinner,
      @androidx.annotation.NonNull TextView col3, @androidx.annotation.NonNull Button col3LeftBtn,
      @androidx.annotation.NonNull Button col3CenterBtn, @androidx.annotation.NonNull Button col3RightBtn,
      @androidx.annotation.NonNull TextView col4LeftText, @androidx.annotation.NonNull TextView col4RightText,
      @androidx.annotation.NonNull Button col4LeftBtn, @androidx.annotation.NonNull Button col4RightBtn,
      @androidx.annotation.NonNull TextView title2, @androidx.annotation.NonNull Button title2LeftBtn,
      @androidx.annotation.NonNull Button title2RightBtn, @androidx.annotation.NonNull TextView title3,
      @androidx.annotation.NonNull Button title3LeftBtn, @androidx.annotation.NonNull Button title3RightBtn,
      @androidx.annotation.NonNull TextView title4, @androidx.annotation.NonNull Button title4LeftBtn,
      @androidx.annotation.NonNull Button title4RightBtn, @androidx.annotation.NonNull LinearLayout row3,
      @androidx.annotation.NonNull TextView subtitle1, @androidx.annotation.NonNull TextView subtitle2,
      @androidx.annotation.NonNull TextView subtitle3, @androidx.annotation.NonNull TextView subtitle4,
      @androidx.annotation.NonNull TextView subtitle5) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.title = title;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.subtitle = subtitle;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.inputText = inputText;
    this.buttonLayout = buttonLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.col1 = col1;
    this.col1Button = col1Button;
    this.col2 = col2;
    this.col2LeftBtn = col2LeftBtn;
    this.col2RightBtn = col2RightBtn;
    this.col2Spinner = col2Spinner;
    this.col3 = col3;
    this.col3LeftBtn = col3LeftBtn;
    this.col3CenterBtn = col3CenterBtn;
    this.col3RightBtn = col3RightBtn;
    this.col4LeftText = col4LeftText;
    this.col4RightText = col4RightText;
    this.col4LeftBtn = col4LeftBtn;
    this.col4RightBtn = col4RightBtn;
    this.title2 = title2;
    this.title2LeftBtn = title2LeftBtn;
    this.title2RightBtn = title2RightBtn;
    this.title3 = title3;
    this.title3LeftBtn = title3LeftBtn;
    this.title3RightBtn = title3RightBtn;
    this.title4 = title4;
    this.title4LeftBtn = title4LeftBtn;
    this.title4RightBtn = title4RightBtn;
    this.row3 = row3;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.subtitle5 = subtitle5;
  }

  /**
   * Returns the root as a RelativeLayout rather than a plain View, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogBasicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root has no parent layout parameters, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogBasicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a non-null parent only shapes the root's layout
    // parameters here.
    View root = inflater.inflate(R.layout.dialog_basic, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogBasicBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view ID looked up last, reported if that view is missing.
    int id;
    // Every break jumps past the return to the throw below, so the throw is reached only when a
    // lookup returned null.
    missingId: {
      // The spinner is searched first, so a layout lacking both it and the title reports the
      // spinner's ID.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // If row1 is missing, the nine views above have already been found, but they are discarded
      // when control breaks out.
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.col1;
      TextView col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col1Button;
      Button col1Button = ViewBindings.findChildViewById(rootView, id);
      if (col1Button == null) {
        break missingId;
      }

      id = R.id.col2;
      TextView col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.col2LeftBtn;
      Button col2LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (col2LeftBtn == null) {
        break missingId;
      }

      id = R.id.col2RightBtn;
      Button col2RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (col2RightBtn == null) {
        break missingId;
      }

      id = R.id.col2Spinner;
      Spinner col2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (col2Spinner == null) {
        break missingId;
      }

      id = R.id.col3;
      TextView col3 = ViewBindings.findChildViewById(rootView, id);
      if (col3 == null) {
        break missingId;
      }

      id = R.id.col3LeftBtn;
      Button col3LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (col3LeftBtn == null) {
        break missingId;
      }

      id = R.id.col3CenterBtn;
      Button col3CenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (col3CenterBtn == null) {
        break missingId;
      }

      id = R.id.col3RightBtn;
      Button col3RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (col3RightBtn == null) {
        break missingId;
      }

      id = R.id.col4LeftText;
      TextView col4LeftText = ViewBindings.findChildViewById(rootView, id);
      if (col4LeftText == null) {
        break missingId;
      }

      id = R.id.col4RightText;
      TextView col4RightText = ViewBindings.findChildViewById(rootView, id);
      if (col4RightText == null) {
        break missingId;
      }

      id = R.id.col4LeftBtn;
      Button col4LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (col4LeftBtn == null) {
        break missingId;
      }

      id = R.id.col4RightBtn;
      Button col4RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (col4RightBtn == null) {
        break missingId;
      }

      // For example, if title3LeftBtn were missing, the lookups up to title3 would succeed, id
      // would become R.id.title3LeftBtn, the null would send control to the throw, and
      // title3RightBtn onward would never be searched.
      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title2LeftBtn;
      Button title2LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (title2LeftBtn == null) {
        break missingId;
      }

      id = R.id.title2RightBtn;
      Button title2RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (title2RightBtn == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title3LeftBtn;
      Button title3LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (title3LeftBtn == null) {
        break missingId;
      }

      id = R.id.title3RightBtn;
      Button title3RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (title3RightBtn == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title4LeftBtn;
      Button title4LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (title4LeftBtn == null) {
        break missingId;
      }

      id = R.id.title4RightBtn;
      Button title4RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (title4RightBtn == null) {
        break missingId;
      }

      // row3 is checked here, after the title groups, not next to row1 and row2.
      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle4;
      TextView subtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      // This is the final lookup; once it succeeds, no path remains to the throw.
      id = R.id.subtitle5;
      TextView subtitle5 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle5 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order exactly.
      return new DialogBasicBinding((RelativeLayout) rootView, spinner, title, positiveButton,
          negativeButton, subtitle, leftButton, rightButton, inputText, buttonLayout, row1, row2,
          col1, col1Button, col2, col2LeftBtn, col2RightBtn, col2Spinner, col3, col3LeftBtn,
          col3CenterBtn, col3RightBtn, col4LeftText, col4RightText, col4LeftBtn, col4RightBtn,
          title2, title2LeftBtn, title2RightBtn, title3, title3LeftBtn, title3RightBtn, title4,
          title4LeftBtn, title4RightBtn, row3, subtitle1, subtitle2, subtitle3, subtitle4,
          subtitle5);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
