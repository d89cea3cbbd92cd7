/*
 * Holds typed references to the root of the fragment_action_card layout and eight of its children,
 * so callers use fields instead of repeated id lookups. The inflate overloads create the view tree
 * from the layout resource and pass its root to bind. bind finds each child by id in a fixed order
 * and builds the binding, and it can also be used alone on a tree inflated elsewhere. A missing
 * child makes bind throw, so no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/** Binding del layout fragment_action_card. */
public final class FragmentActionCardBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to LinearLayout, so the layout's
   * top-level view must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView caption;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView counter;

  /**
   * Stores the views without checks; bind is the path that ensures each one was found.
   */
  public FragmentActionCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView imageView, @NonNull LinearLayout layout, @NonNull TextView caption,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull EditText input, @NonNull TextView counter) {
    this.root = rootView;
    this.button = button;
    this.imageView = imageView;
    this.layout = layout;
    this.caption = caption;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.input = input;
    this.counter = counter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // left to the next lines. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionCardBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds the id that was not found.
    int id;
    // Each lookup sets id and then breaks out on null, so after the block id names the first
    // missing view. Example: with player_image absent, the button is found, id becomes
    // R.id.player_image, the break fires, and the six later lookups never run.
    missingId: {
      id = R.id.nextPhaseButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.quizTimer;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.passButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.answerEditText;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      return new FragmentActionCardBinding((LinearLayout) rootView, button, imageView, layout, caption,
          secondButton, thirdButton, input, counter);
    }
    // getResourceName turns the numeric id into its package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
