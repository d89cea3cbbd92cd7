/*
 * Inflates the scroll_form layout and gathers two material buttons, two ImageTextView fields, a
 * LinearLayout container, a title, a Switch and five value texts under a ScrollView root. Either
 * inflate overload calls bind, which fetches the twelve children in a fixed order and builds the
 * binding only if every lookup succeeds. The first failure aborts with an exception naming that
 * id. Instances hold only final references and share no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ImageTextView firstImageText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * The field uses the framework Switch, so the lookup below casts to that class, and a different
   * switch class with this id fails with ClassCastException.
   */
  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final ImageTextView secondImageText;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  /**
   * The constructor runs no checks, so views passed from elsewhere are bound exactly as given.
   */
  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull ImageTextView firstImageText,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull Switch toggleSwitch,
      @NonNull ImageTextView secondImageText, @NonNull TextView valueText1,
      @NonNull TextView valueText2, @NonNull TextView valueText3, @NonNull TextView valueText4,
      @NonNull TextView valueText5) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImageText = firstImageText;
    this.container = container;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.secondImageText = secondImageText;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true. That
    // case needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run in constructor-parameter order, so the reported id is the earliest absent child
    // in that sequence. For example, if both container and valueText3 are missing, container is
    // reported.
    missingId: {
      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.firstImageText;
      ImageTextView firstImageText = ViewBindings.findChildViewById(rootView, id);
      if (firstImageText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Ids such as titleText and container are resolved only beneath rootView, so views with the
      // same ids in other inflated layouts do not affect this lookup.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.secondImageText;
      ImageTextView secondImageText = ViewBindings.findChildViewById(rootView, id);
      if (secondImageText == null) {
        break missingId;
      }

      // The five value texts are looked up last, after the switch and the second image text, so a
      // missing earlier child hides their absence from the message.
      id = R.id.valueText1;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.valueText2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = R.id.valueText3;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = R.id.valueText4;
      TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = R.id.valueText5;
      TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      // Reached only when all twelve children exist. The root cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new ScrollFormBinding((ScrollView) rootView, firstButton, secondButton, firstImageText,
          container, titleText, toggleSwitch, secondImageText, valueText1, valueText2, valueText3,
          valueText4, valueText5);
    }
    // Reachable only through a break, so id holds a value that was assigned and whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
