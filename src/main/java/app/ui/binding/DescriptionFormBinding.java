/*
 * Holds typed references to the views of the description_form layout: a ScrollView root with a
 * save MaterialButton, a CourtProficiencyView, three DescriptionEditView editors, a notes EditText
 * and seven DescriptionEditViewVertical editors. Both inflate methods build the layout and hand
 * its root to bind, and bind can also be called on a view inflated elsewhere. bind looks up the
 * thirteen children by ID in a fixed order and calls the constructor only when all of them are
 * found. The first missing one ends the lookups and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.CourtProficiencyView;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView;
import lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditViewVertical;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * it was built with.
 */
public final class DescriptionFormBinding implements ViewBinding {
  /**
   * bind casts the view it gets to ScrollView only after all children are found, so a root of
   * another type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final CourtProficiencyView proficiencyView;

  @NonNull
  public final DescriptionEditView description1;

  @NonNull
  public final DescriptionEditView description2;

  /**
   * A plain EditText among the custom editors; in both bind and the constructor it comes between
   * description2 and description3.
   */
  @NonNull
  public final EditText notesEdit;

  @NonNull
  public final DescriptionEditView description3;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription1;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription2;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription3;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription4;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription5;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription6;

  @NonNull
  public final DescriptionEditViewVertical verticalDescription7;

  /**
   * Stores each view unchecked. Many parameters share a type, so a swapped argument in bind would
   * still compile and silently mix up the editors.
   */
  public DescriptionFormBinding(@NonNull ScrollView rootView, @NonNull MaterialButton saveButton,
      @NonNull CourtProficiencyView proficiencyView, @NonNull DescriptionEditView description1,
      @NonNull DescriptionEditView description2, @NonNull EditText notesEdit,
      @NonNull DescriptionEditView description3,
      @NonNull DescriptionEditViewVertical verticalDescription1,
      @NonNull DescriptionEditViewVertical verticalDescription2,
      @NonNull DescriptionEditViewVertical verticalDescription3,
      @NonNull DescriptionEditViewVertical verticalDescription4,
      @NonNull DescriptionEditViewVertical verticalDescription5,
      @NonNull DescriptionEditViewVertical verticalDescription6,
      @NonNull DescriptionEditViewVertical verticalDescription7) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.proficiencyView = proficiencyView;
    this.description1 = description1;
    this.description2 = description2;
    this.notesEdit = notesEdit;
    this.description3 = description3;
    this.verticalDescription1 = verticalDescription1;
    this.verticalDescription2 = verticalDescription2;
    this.verticalDescription3 = verticalDescription3;
    this.verticalDescription4 = verticalDescription4;
    this.verticalDescription5 = verticalDescription5;
    this.verticalDescription6 = verticalDescription6;
    this.verticalDescription7 = verticalDescription7;
  }

  /**
   * Narrows the View returned by the interface to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must place it.
   */
  @NonNull
  public static DescriptionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. With the
    // false flag the inflater returns the root itself rather than the parent, which is what bind
    // needs. A true attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.description_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionFormBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so that a missing view can be named in the error.
    int id;
    // Lookups run in constructor order. If description_2 is missing, for example, only the save
    // button, proficiency view and description_1 have been found, the nine IDs after it are never
    // searched, and the message names description_2.
    missingId: {
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.proficiency_view;
      CourtProficiencyView proficiencyView = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyView == null) {
        break missingId;
      }

      id = R.id.description_1;
      DescriptionEditView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description_2;
      DescriptionEditView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.notes_edit;
      EditText notesEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesEdit == null) {
        break missingId;
      }

      id = R.id.description_3;
      DescriptionEditView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.vertical_description_1;
      DescriptionEditViewVertical verticalDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription1 == null) {
        break missingId;
      }

      id = R.id.vertical_description_2;
      DescriptionEditViewVertical verticalDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription2 == null) {
        break missingId;
      }

      id = R.id.vertical_description_3;
      DescriptionEditViewVertical verticalDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription3 == null) {
        break missingId;
      }

      id = R.id.vertical_description_4;
      DescriptionEditViewVertical verticalDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription4 == null) {
        break missingId;
      }

      id = R.id.vertical_description_5;
      DescriptionEditViewVertical verticalDescription5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription5 == null) {
        break missingId;
      }

      id = R.id.vertical_description_6;
      DescriptionEditViewVertical verticalDescription6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription6 == null) {
        break missingId;
      }

      id = R.id.vertical_description_7;
      DescriptionEditViewVertical verticalDescription7 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDescription7 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; because this returns, the code after the block runs
      // only on a break.
      return new DescriptionFormBinding((ScrollView) rootView, saveButton, proficiencyView,
          description1, description2, notesEdit, description3, verticalDescription1,
          verticalDescription2, verticalDescription3, verticalDescription4, verticalDescription5,
          verticalDescription6, verticalDescription7);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
