/*
 * Holds typed references to the views of the alert_media_question layout: a card showing a title
 * image, a media name and a question, four radio buttons inside a radio group, and a result panel
 * with its text. inflate builds the view tree from that layout and passes it to bind. bind looks
 * up each required child by ID in a fixed order and returns a binding only when all ten are
 * present; otherwise it throws with the name of the first missing ID. Fields are final and all
 * refer into the tree that getRoot returns.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class AlertMediaQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView mediaQuestion;

  /**
   * The four buttons are bound separately from radioGroup; bind finds each by its own ID and does
   * not check that they sit inside the group.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageView titleImage;

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private AlertMediaQuestionBinding(@NonNull CardView rootView, @NonNull TextView mediaName,
      @NonNull TextView mediaQuestion, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout resultPanel, @NonNull TextView resultText,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.mediaName = mediaName;
    this.mediaQuestion = mediaQuestion;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioGroup = radioGroup;
    this.resultPanel = resultPanel;
    this.resultText = resultText;
    this.titleImage = titleImage;
  }

  /**
   * Narrows the ViewBinding return type to CardView so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMediaQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater still lets parent supply layout parameters. Attaching is done
   * afterwards through addView and only when attachToParent is true, which then requires parent to
   * be non-null.
   */
  @NonNull
  public static AlertMediaQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_media_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMediaQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // throw. id is left at the last ID assigned, which is the one whose lookup returned null.
    missingId: {
      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.media_question;
      TextView mediaQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mediaQuestion == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.resultPanel;
      LinearLayout resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here even after all children were found.
      return new AlertMediaQuestionBinding((CardView) rootView, mediaName, mediaQuestion,
          radioButton1, radioButton2, radioButton3, radioButton4, radioGroup, resultPanel,
          resultText, titleImage);
    }
    // Example: with radioButton3 missing, the first four lookups pass, id is R.id.radioButton3 at
    // the break, and the message ends in "id/radioButton3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
