/*
 * Inflates the card_info layout and gathers its title text, inner card and two detail texts into
 * one object whose final fields are set once by the constructor. Both inflate overloads end in
 * bind. bind looks each view up by id and either builds the binding or throws, naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardInner;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  public CardInfoBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull CardView cardInner, @NonNull TextView detailOne, @NonNull TextView detailTwo) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardInner = cardInner;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the root, and attaching
    // happens below only on request. So attachToParent set to true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup happens here: cardInner is the root itself cast to CardView, so it and rootView
      // hold the same view, and a root of another type fails with ClassCastException.
      CardView cardInner = (CardView) rootView;

      id = R.id.detailOne;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.detailTwo;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      return new CardInfoBinding((CardView) rootView, titleText, cardInner, detailOne, detailTwo);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if the title is found but detailOne is not, the message names detailOne and
    // detailTwo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
