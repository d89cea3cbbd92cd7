/*
 * Binds the views of the activity_match layout to typed fields so callers can reach them without
 * looking them up by id. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds sixteen required descendants by id and hands them to the private constructor, which
 * is the only way an instance is made. Every field is final and set once, so a binding holds the
 * views of exactly one tree. If the layout lacks any of the ids, or its root is not a
 * ConstraintLayout, bind throws instead of returning.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class ActivityMatchBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot. Its type matches the cast in bind, so the
   * inflated root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields below is ever null once an instance exists, because bind calls
   * the constructor only after every lookup has found a view.
   */
  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView awayTeam;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeTeam;

  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton matchSwitch;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final MaterialButton runLevel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton tackleLevel;

  @NonNull
  public final ConstraintLayout teamLayout;

  @NonNull
  public final MaterialButton velocityChange;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar vitalityProgressBar;

  /**
   * Private so that bind is its only caller; it stores the references and does no checking of its
   * own.
   */
  private ActivityMatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awayScore,
      @NonNull TextView awayTeam, @NonNull TextView date, @NonNull TextView homeScore,
      @NonNull TextView homeTeam, @NonNull GradientTransparentImageView imageView,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton matchSwitch,
      @NonNull TextView matchTime, @NonNull MaterialButton runLevel, @NonNull TabLayout tabLayout,
      @NonNull MaterialButton tackleLevel, @NonNull ConstraintLayout teamLayout,
      @NonNull MaterialButton velocityChange, @NonNull ViewPager2 viewPager,
      @NonNull ProgressBar vitalityProgressBar) {
    this.rootView = rootView;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.date = date;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.matchSwitch = matchSwitch;
    this.matchTime = matchTime;
    this.runLevel = runLevel;
    this.tabLayout = tabLayout;
    this.tackleLevel = tackleLevel;
    this.teamLayout = teamLayout;
    this.velocityChange = velocityChange;
    this.viewPager = viewPager;
    this.vitalityProgressBar = vitalityProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and any layout parameters in its XML
   * are not resolved against a container.
   */
  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // parameters can be generated from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. So when a check fails and breaks out of this labeled
    // block, id still holds the missing id and the code after the block can report it.
    missingId: {
      // The checks run in this fixed order and stop at the first gap: if away_score is found but
      // awayTeam is not, the lookups never reach date and the error names awayTeam.
      id = R.id.away_score;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.awayTeam;
      TextView awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.homeTeam;
      TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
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

      id = R.id.match_switch;
      MaterialButton matchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (matchSwitch == null) {
        break missingId;
      }

      id = R.id.matchTime;
      TextView matchTime = ViewBindings.findChildViewById(rootView, id);
      if (matchTime == null) {
        break missingId;
      }

      id = R.id.run_level;
      MaterialButton runLevel = ViewBindings.findChildViewById(rootView, id);
      if (runLevel == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tackle_level;
      MaterialButton tackleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tackleLevel == null) {
        break missingId;
      }

      id = R.id.teamLayout;
      ConstraintLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.velocityChange;
      MaterialButton velocityChange = ViewBindings.findChildViewById(rootView, id);
      if (velocityChange == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vitalityProgressBar;
      ProgressBar vitalityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vitalityProgressBar == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityMatchBinding((ConstraintLayout) rootView, awayScore, awayTeam, date,
          homeScore, homeTeam, imageView, linearLayout2, matchSwitch, matchTime, runLevel, tabLayout,
          tackleLevel, teamLayout, velocityChange, viewPager, vitalityProgressBar);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message ends with the app package and id/awayTeam rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
