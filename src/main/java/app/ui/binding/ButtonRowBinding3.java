/*
 * Wraps the views of the button_row layout in one object with typed fields: a LinearLayoutCompat
 * root holding a header text, a MaterialButton, body and footer texts and a footer LinearLayout.
 * Both inflate overloads lead to bind, which finds each child by id and passes them all to the
 * constructor at once, so a returned binding never has a null field. If any of the five ids is
 * absent, bind throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ButtonRowBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MaterialButton rowButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  public ButtonRowBinding3(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView headerText, @NonNull MaterialButton rowButton,
      @NonNull TextView bodyText, @NonNull TextView footerText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.rowButton = rowButton;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so here parent only supplies layout
    // params; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view not found; e.g.
    // with headerText present but rowButton absent, the block exits at the second check with id
    // equal to R.id.rowButton, and the later lookups never run.
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.rowButton;
      MaterialButton rowButton = ViewBindings.findChildViewById(rootView, id);
      if (rowButton == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The inflated root must itself be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new ButtonRowBinding3((LinearLayoutCompat) rootView, headerText, rowButton,
          bodyText, footerText, footerLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
