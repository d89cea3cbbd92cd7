/*
 * Exposes the children of one LinearLayout-rooted layout as twenty public final fields: fifteen
 * TextViews, four MaterialButtons and one nested LinearLayout. inflate builds the tree from a
 * fixed layout resource, can attach it to a parent, and passes the root to bind. bind resolves
 * each child by ID one after another. The first absent view stops the sequence and is reported by
 * resource name in a NullPointerException, so a binding that is returned always has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of the five TextViews that bind looks up before the buttons; the field order here
   * matches the lookup order in bind.
   */
  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView nationText;

  @NonNull
  public final MaterialButton actionButtonOne;

  @NonNull
  public final MaterialButton actionButtonTwo;

  @NonNull
  public final MaterialButton actionButtonThree;

  @NonNull
  public final MaterialButton actionButtonFour;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * The ten extra TextViews are resolved last, after detailsLayout, and every one of them is
   * required.
   */
  @NonNull
  public final TextView extraTextOne;

  @NonNull
  public final TextView extraTextTwo;

  @NonNull
  public final TextView extraTextThree;

  @NonNull
  public final TextView extraTextFour;

  @NonNull
  public final TextView extraTextFive;

  @NonNull
  public final TextView extraTextSix;

  @NonNull
  public final TextView extraTextSeven;

  @NonNull
  public final TextView extraTextEight;

  @NonNull
  public final TextView extraTextNine;

  @NonNull
  public final TextView extraTextTen;

  /**
   * Assigns each argument to the field of the same name without checks. A caller other than bind
   * must supply non-null views itself, as the annotations require.
   */
  public MatchDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView positionText,
      @NonNull TextView ageText, @NonNull TextView heightText, @NonNull TextView weightText,
      @NonNull TextView nationText, @NonNull MaterialButton actionButtonOne,
      @NonNull MaterialButton actionButtonTwo, @NonNull MaterialButton actionButtonThree,
      @NonNull MaterialButton actionButtonFour, @NonNull LinearLayout detailsLayout,
      @NonNull TextView extraTextOne, @NonNull TextView extraTextTwo,
      @NonNull TextView extraTextThree, @NonNull TextView extraTextFour,
      @NonNull TextView extraTextFive, @NonNull TextView extraTextSix,
      @NonNull TextView extraTextSeven, @NonNull TextView extraTextEight,
      @NonNull TextView extraTextNine, @NonNull TextView extraTextTen) {
    this.rootView = rootView;
    this.positionText = positionText;
    this.ageText = ageText;
    this.heightText = heightText;
    this.weightText = weightText;
    this.nationText = nationText;
    this.actionButtonOne = actionButtonOne;
    this.actionButtonTwo = actionButtonTwo;
    this.actionButtonThree = actionButtonThree;
    this.actionButtonFour = actionButtonFour;
    this.detailsLayout = detailsLayout;
    this.extraTextOne = extraTextOne;
    this.extraTextTwo = extraTextTwo;
    this.extraTextThree = extraTextThree;
    this.extraTextFour = extraTextFour;
    this.extraTextFive = extraTextFive;
    this.extraTextSix = extraTextSix;
    this.extraTextSeven = extraTextSeven;
    this.extraTextEight = extraTextEight;
    this.extraTextNine = extraTextNine;
    this.extraTextTen = extraTextTen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call; this is the view to add to a hierarchy
    // when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static MatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the resulting root carries no
    // layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so inflate returns root rather than
    // parent. The conditional addView then attaches it, which dereferences parent and so needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block can name
    // whichever lookup failed.
    int id;
    missingId: {
      id = 2131361917;
      // Each step assigns id first, then breaks on null. For example, with the first four texts
      // present and nationText absent, id keeps the fifth ID and no button or extra text is
      // searched for.
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = 2131361959;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = 2131362120;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = 2131362290;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = 2131362488;
      TextView nationText = ViewBindings.findChildViewById(rootView, id);
      if (nationText == null) {
        break missingId;
      }

      id = 2131362904;
      // The generic return of findChildViewById is cast to the declared type, so a view with this
      // ID that is not a MaterialButton raises ClassCastException instead of taking the
      // missing-view path.
      MaterialButton actionButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonOne == null) {
        break missingId;
      }

      id = 2131362905;
      MaterialButton actionButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTwo == null) {
        break missingId;
      }

      id = 2131362906;
      MaterialButton actionButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonThree == null) {
        break missingId;
      }

      id = 2131362907;
      MaterialButton actionButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonFour == null) {
        break missingId;
      }

      id = 2131362910;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362928;
      TextView extraTextOne = ViewBindings.findChildViewById(rootView, id);
      if (extraTextOne == null) {
        break missingId;
      }

      id = 2131362949;
      TextView extraTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (extraTextTwo == null) {
        break missingId;
      }

      id = 2131363011;
      TextView extraTextThree = ViewBindings.findChildViewById(rootView, id);
      if (extraTextThree == null) {
        break missingId;
      }

      id = 2131363019;
      TextView extraTextFour = ViewBindings.findChildViewById(rootView, id);
      if (extraTextFour == null) {
        break missingId;
      }

      id = 2131363083;
      TextView extraTextFive = ViewBindings.findChildViewById(rootView, id);
      if (extraTextFive == null) {
        break missingId;
      }

      id = 2131363199;
      TextView extraTextSix = ViewBindings.findChildViewById(rootView, id);
      if (extraTextSix == null) {
        break missingId;
      }

      id = 2131363229;
      TextView extraTextSeven = ViewBindings.findChildViewById(rootView, id);
      if (extraTextSeven == null) {
        break missingId;
      }

      id = 2131363242;
      TextView extraTextEight = ViewBindings.findChildViewById(rootView, id);
      if (extraTextEight == null) {
        break missingId;
      }

      id = 2131363260;
      TextView extraTextNine = ViewBindings.findChildViewById(rootView, id);
      if (extraTextNine == null) {
        break missingId;
      }

      id = 2131363293;
      TextView extraTextTen = ViewBindings.findChildViewById(rootView, id);
      if (extraTextTen == null) {
        break missingId;
      }

      // All twenty children exist at this point; the LinearLayout cast on rootView is the last
      // check before construction.
      return new MatchDetailsBinding((LinearLayout) rootView, positionText, ageText, heightText,
          weightText, nationText, actionButtonOne, actionButtonTwo, actionButtonThree,
          actionButtonFour, detailsLayout, extraTextOne, extraTextTwo, extraTextThree, extraTextFour,
          extraTextFive, extraTextSix, extraTextSeven, extraTextEight, extraTextNine, extraTextTen);
    }
    // The numeric ID is converted to its resource name for the message, and the exception that
    // follows ends bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
