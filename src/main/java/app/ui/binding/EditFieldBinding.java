/*
 * Holds typed references to a text-entry layout: a LinearLayout root with an EditText, a TextView
 * and an ImageView beneath it. The inflate overloads create the tree from one layout and pass its
 * root to bind, which finds each child by id in order and throws if any is absent.
 * EditFieldAltBinding uses the same child ids with another layout.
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

public final class EditFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  public EditFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView hint, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.editText = editText;
    this.hint = hint;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558512, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362306;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362307;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = 2131363155;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout, so a root of any other type throws
      // ClassCastException here even after all three children are found.
      return new EditFieldBinding((LinearLayout) rootView, editText, hint, icon);
    }
    // Example: if the EditText and TextView are found but the ImageView is not, id still holds the
    // icon's id when the block is left, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
