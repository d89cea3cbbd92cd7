/*
 * Inflates the scroll_description_form layout and binds eight DescriptionEditView fields and two
 * ImageTextView fields under a ScrollView root. Either inflate overload leads to bind, which
 * resolves the ten children one by one. It returns a binding only when every one is found and
 * otherwise throws, naming the first missing id. The binding holds only references to the inflated
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * Field order follows the lookups, not the numbering: the two image text views sit between
 * descEdit5 and descEdit6, and the constructor takes its parameters in that same order.
 */
public final class ScrollDescriptionFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DescriptionEditView descEdit1;

  @NonNull
  public final DescriptionEditView descEdit2;

  @NonNull
  public final DescriptionEditView descEdit3;

  @NonNull
  public final DescriptionEditView descEdit4;

  @NonNull
  public final DescriptionEditView descEdit5;

  @NonNull
  public final ImageTextView firstImageText;

  @NonNull
  public final ImageTextView secondImageText;

  @NonNull
  public final DescriptionEditView descEdit6;

  @NonNull
  public final DescriptionEditView descEdit7;

  @NonNull
  public final DescriptionEditView descEdit8;

  /**
   * Eight parameters share the DescriptionEditView type, so swapped arguments still compile, and
   * callers must keep the declared order.
   */
  public ScrollDescriptionFormBinding(@NonNull ScrollView rootView,
      @NonNull DescriptionEditView descEdit1, @NonNull DescriptionEditView descEdit2,
      @NonNull DescriptionEditView descEdit3, @NonNull DescriptionEditView descEdit4,
      @NonNull DescriptionEditView descEdit5, @NonNull ImageTextView firstImageText,
      @NonNull ImageTextView secondImageText, @NonNull DescriptionEditView descEdit6,
      @NonNull DescriptionEditView descEdit7, @NonNull DescriptionEditView descEdit8) {
    this.rootView = rootView;
    this.descEdit1 = descEdit1;
    this.descEdit2 = descEdit2;
    this.descEdit3 = descEdit3;
    this.descEdit4 = descEdit4;
    this.descEdit5 = descEdit5;
    this.firstImageText = firstImageText;
    this.secondImageText = secondImageText;
    this.descEdit6 = descEdit6;
    this.descEdit7 = descEdit7;
    this.descEdit8 = descEdit8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDescriptionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDescriptionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only on request. attachToParent set to
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.scroll_description_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDescriptionFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.descEdit1;
      // Each lookup casts to its custom view class, so a view with this id but of another class
      // throws ClassCastException rather than the missing-id exception.
      DescriptionEditView descEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit1 == null) {
        break missingId;
      }

      id = R.id.descEdit2;
      DescriptionEditView descEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit2 == null) {
        break missingId;
      }

      id = R.id.descEdit3;
      DescriptionEditView descEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit3 == null) {
        break missingId;
      }

      id = R.id.descEdit4;
      DescriptionEditView descEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit4 == null) {
        break missingId;
      }

      id = R.id.descEdit5;
      DescriptionEditView descEdit5 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit5 == null) {
        break missingId;
      }

      id = R.id.descFirstImageText;
      ImageTextView firstImageText = ViewBindings.findChildViewById(rootView, id);
      if (firstImageText == null) {
        break missingId;
      }

      id = R.id.descSecondImageText;
      ImageTextView secondImageText = ViewBindings.findChildViewById(rootView, id);
      if (secondImageText == null) {
        break missingId;
      }

      // Lookups resume with descEdit6 only after both image text views are found, so a missing
      // descEdit6 is reported only when everything before it exists.
      id = R.id.descEdit6;
      DescriptionEditView descEdit6 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit6 == null) {
        break missingId;
      }

      id = R.id.descEdit7;
      DescriptionEditView descEdit7 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit7 == null) {
        break missingId;
      }

      id = R.id.descEdit8;
      DescriptionEditView descEdit8 = ViewBindings.findChildViewById(rootView, id);
      if (descEdit8 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ScrollDescriptionFormBinding((ScrollView) rootView, descEdit1, descEdit2,
          descEdit3, descEdit4, descEdit5, firstImageText, secondImageText, descEdit6, descEdit7,
          descEdit8);
    }
    // With descSecondImageText absent, id is left at that id and the message ends with its entry
    // name, and descEdit6 to descEdit8 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
