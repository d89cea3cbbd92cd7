/*
 * Gives typed access to the list_panel layout: a LinearLayout root holding an advance-time button,
 * an image, a ListView and three text views. Callers inflate the layout through either inflate
 * overload or hand an existing view to bind. Both paths reach bind, which checks each of the six
 * required ids in turn and builds the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with, even if the hierarchy is later changed.
 */
public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton advanceTimeButton;

  @NonNull
  public final TextView fixtTxt;

  @NonNull
  public final ImageView fixtureImg;

  @NonNull
  public final ListView fixtureListView;

  @NonNull
  public final TextView nationInfoTxt;

  @NonNull
  public final TextView txtNationSide;

  public ListPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton advanceTimeButton, @NonNull TextView fixtTxt,
      @NonNull ImageView fixtureImg, @NonNull ListView fixtureListView,
      @NonNull TextView nationInfoTxt, @NonNull TextView txtNationSide) {
    this.rootView = rootView;
    this.advanceTimeButton = advanceTimeButton;
    this.fixtTxt = fixtTxt;
    this.fixtureImg = fixtureImg;
    this.fixtureListView = fixtureListView;
    this.nationInfoTxt = nationInfoTxt;
    this.txtNationSide = txtNationSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the same result as letting the
    // inflater attach, but keeps root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id in the shared variable before the lookup, so when a break leaves the
    // block, id still names the view that was not found.
    missingId: {
      id = R.id.advanceTimeButton;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment; a
      // view with this id but another class gives ClassCastException, not the missing-view
      // message.
      MaterialButton advanceTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceTimeButton == null) {
        break missingId;
      }

      id = R.id.fixtTxt;
      TextView fixtTxt = ViewBindings.findChildViewById(rootView, id);
      if (fixtTxt == null) {
        break missingId;
      }

      id = R.id.fixtureImg;
      ImageView fixtureImg = ViewBindings.findChildViewById(rootView, id);
      if (fixtureImg == null) {
        break missingId;
      }

      id = R.id.fixtureListView;
      ListView fixtureListView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureListView == null) {
        break missingId;
      }

      id = R.id.nationInfoTxt;
      TextView nationInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (nationInfoTxt == null) {
        break missingId;
      }

      id = R.id.txtNationSide;
      TextView txtNationSide = ViewBindings.findChildViewById(rootView, id);
      if (txtNationSide == null) {
        break missingId;
      }

      // The root cast is only reached after all six lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ListPanelBinding((LinearLayout) rootView, advanceTimeButton, fixtTxt, fixtureImg,
          fixtureListView, nationInfoTxt, txtNationSide);
    }
    // getResourceName turns the int back into a name such as "<package>:id/txtNationSide", which
    // makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
