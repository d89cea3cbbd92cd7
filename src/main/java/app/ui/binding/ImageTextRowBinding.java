/*
 * Wraps the views of the image_text_row layout in one object with typed fields: a LinearLayout
 * root holding two ImageTextView and TextView pairs. Both inflate overloads lead to bind, which
 * finds the four children by id in order and passes them to the constructor only after all are
 * found. If any is missing, bind throws a NullPointerException carrying that id's resource name,
 * so a returned binding never has null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageTextView firstImageText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageTextView secondImageText;

  @NonNull
  public final TextView secondText;

  public ImageTextRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView firstImageText, @NonNull TextView firstText,
      @NonNull ImageTextView secondImageText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstImageText = firstImageText;
    this.firstText = firstText;
    this.secondImageText = secondImageText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside inflate; it is done by the addView below, and parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named below.
    int id;
    // id is set before each lookup, so on a break it names the absent view; e.g. if firstImageText
    // and firstText are found but secondImageText is not, the block exits at the third check with
    // id equal to R.id.secondImageText, and secondText is never looked up.
    missingId: {
      id = R.id.firstImageText;
      ImageTextView firstImageText = ViewBindings.findChildViewById(rootView, id);
      if (firstImageText == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondImageText;
      ImageTextView secondImageText = ViewBindings.findChildViewById(rootView, id);
      if (secondImageText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ImageTextRowBinding((LinearLayout) rootView, firstImageText, firstText,
          secondImageText, secondText);
    }
    // Runs only after a break and turns the failed id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
