/*
 * Holds typed references to the views of the activity_club_home_page layout, so a screen can reach
 * each one without its own findViewById calls. Callers either use one of the inflate methods,
 * which create the hierarchy and pass it to bind, or call bind directly on a hierarchy they
 * already have. bind looks up twenty-one child views by id in a fixed order and builds the object
 * only once every one is found; the first missing id aborts with a NullPointerException naming it.
 * All fields are final, so a binding stays tied to the one hierarchy it was built from.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Each public field is set once in the private constructor and points at a view inside rootView;
 * since the constructor is private, instances come only from bind.
 */
public final class ActivityClubHomePageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; its
   * type is ConstraintLayout because bind casts the root view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final TextView assist;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout clubDetail;

  @NonNull
  public final ImageView clubLogo;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final LinearLayout clubPlayerList;

  @NonNull
  public final TextView competitionName;

  @NonNull
  public final TextView goal;

  /**
   * Typed as the project's GradientTransparentImageView, so the layout must declare R.id.imageView
   * as that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final CardView levelCardView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Bound to R.id.match_view, not to an id spelled matchView; the same holds for playerName and
   * R.id.player_name.
   */
  @NonNull
  public final LinearLayout matchView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView positions;

  @NonNull
  public final LinearLayout teamLayout;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView trainingLevel;

  @NonNull
  public final TextView youthLevel;

  /**
   * Only stores views that bind has already found and null-checked; it does no lookups of its own,
   * so the non-null contract on every field rests on bind.
   */
  private ActivityClubHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appearance, @NonNull TextView assist, @NonNull MaterialButton back,
      @NonNull TextView capacity, @NonNull CardView cardView, @NonNull LinearLayout clubDetail,
      @NonNull ImageView clubLogo, @NonNull TextView clubName,
      @NonNull LinearLayout clubPlayerList, @NonNull TextView competitionName,
      @NonNull TextView goal, @NonNull GradientTransparentImageView imageView,
      @NonNull CardView levelCardView, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout matchView, @NonNull TextView playerName, @NonNull TextView positions,
      @NonNull LinearLayout teamLayout, @NonNull TextView teamName,
      @NonNull TextView trainingLevel, @NonNull TextView youthLevel) {
    this.rootView = rootView;
    this.appearance = appearance;
    this.assist = assist;
    this.back = back;
    this.capacity = capacity;
    this.cardView = cardView;
    this.clubDetail = clubDetail;
    this.clubLogo = clubLogo;
    this.clubName = clubName;
    this.clubPlayerList = clubPlayerList;
    this.competitionName = competitionName;
    this.goal = goal;
    this.imageView = imageView;
    this.levelCardView = levelCardView;
    this.linearLayout2 = linearLayout2;
    this.matchView = matchView;
    this.playerName = playerName;
    this.positions = positions;
    this.teamLayout = teamLayout;
    this.teamName = teamName;
    this.trainingLevel = trainingLevel;
    this.youthLevel = youthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityClubHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attach is always false here so inflate returns the layout's own root rather than the parent,
    // and attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_club_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, goes through bind, so a layout missing any required id fails at
    // inflation time rather than later.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, appearance first and youthLevel last, and stops at the
   * first null, so only one missing id is reported even if several are absent.
   */
  @NonNull
  public static ActivityClubHomePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appearance;
      TextView appearance = ViewBindings.findChildViewById(rootView, id);
      if (appearance == null) {
        break missingId;
      }

      id = R.id.assist;
      TextView assist = ViewBindings.findChildViewById(rootView, id);
      if (assist == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clubDetail;
      LinearLayout clubDetail = ViewBindings.findChildViewById(rootView, id);
      if (clubDetail == null) {
        break missingId;
      }

      id = R.id.clubLogo;
      ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      id = R.id.clubName;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.clubPlayerList;
      LinearLayout clubPlayerList = ViewBindings.findChildViewById(rootView, id);
      if (clubPlayerList == null) {
        break missingId;
      }

      id = R.id.competitionName;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.levelCardView;
      CardView levelCardView = ViewBindings.findChildViewById(rootView, id);
      if (levelCardView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.match_view;
      LinearLayout matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.positions;
      TextView positions = ViewBindings.findChildViewById(rootView, id);
      if (positions == null) {
        break missingId;
      }

      id = R.id.teamLayout;
      LinearLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.trainingLevel;
      TextView trainingLevel = ViewBindings.findChildViewById(rootView, id);
      if (trainingLevel == null) {
        break missingId;
      }

      id = R.id.youthLevel;
      TextView youthLevel = ViewBindings.findChildViewById(rootView, id);
      if (youthLevel == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the root view itself
      // to be a ConstraintLayout, otherwise it throws a ClassCastException.
      return new ActivityClubHomePageBinding((ConstraintLayout) rootView, appearance, assist, back,
          capacity, cardView, clubDetail, clubLogo, clubName, clubPlayerList, competitionName, goal,
          imageView, levelCardView, linearLayout2, matchView, playerName, positions, teamLayout,
          teamName, trainingLevel, youthLevel);
    }
    // Turns the numeric id into its full resource name, for example
    // lanvovan.footballerlifelite:id/clubLogo when the clubLogo lookup failed, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
