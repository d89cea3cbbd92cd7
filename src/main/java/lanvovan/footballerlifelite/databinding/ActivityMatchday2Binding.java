/*
 * Binds the views of the activity_matchday2 layout, whose root must be a ConstraintLayout, to
 * typed public fields. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up nine required descendants by id in a fixed order and only then calls the private
 * constructor, so no instance exists with a missing view. If the layout lacks one of the ids, bind
 * throws a NullPointerException naming the first id it could not find.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class ActivityMatchday2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, and bind guarantees that
   * none of them is null.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView competitionName;

  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton matchDayBack;

  @NonNull
  public final MaterialButton matchDayStart;

  @NonNull
  public final LinearLayout matchView;

  @NonNull
  public final TextView week;

  private ActivityMatchday2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull CardView cardView,
      @NonNull TextView competitionName, @NonNull GradientTransparentImageView imageView,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton matchDayBack,
      @NonNull MaterialButton matchDayStart, @NonNull LinearLayout matchView,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cardView = cardView;
    this.competitionName = competitionName;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.matchDayBack = matchDayBack;
    this.matchDayStart = matchDayStart;
    this.matchView = matchView;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchday2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchday2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, while the parent, if given, still supplies the layout
    // parameters for the new root.
    View root = inflater.inflate(R.layout.activity_matchday2, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchday2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out of this block leaves the failing id in it
    // for the error message.
    missingId: {
      // buttonsLayout is checked first; if the tree lacks only week, the eight earlier lookups
      // succeed and the error names week.
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.competitionName;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.matchDayBack;
      MaterialButton matchDayBack = ViewBindings.findChildViewById(rootView, id);
      if (matchDayBack == null) {
        break missingId;
      }

      id = R.id.matchDayStart;
      MaterialButton matchDayStart = ViewBindings.findChildViewById(rootView, id);
      if (matchDayStart == null) {
        break missingId;
      }

      id = R.id.match_view;
      LinearLayout matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for a tree whose root
      // is another type, even if all nine ids were found.
      return new ActivityMatchday2Binding((ConstraintLayout) rootView, buttonsLayout, cardView,
          competitionName, imageView, linearLayout2, matchDayBack, matchDayStart, matchView, week);
    }
    // The id is turned back into its resource name so the message identifies the view by its name
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
