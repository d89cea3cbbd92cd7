/*
 * Wraps a layout whose root is a LinearLayout and gives typed, final references to six text views
 * and six progress bars, one text view and one bar for each home and away counter. A caller either
 * calls inflate, which builds the view tree and passes it to bind, or gives an already inflated
 * root straight to bind. bind looks up each child once, in a fixed order, and calls the private
 * constructor only when all twelve are found, so every public field is non-null for the object's
 * whole life. Instances keep no other state and never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type narrows the ViewBinding root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayRedCard;

  @NonNull
  public final ProgressBar awayRedCardBar;

  @NonNull
  public final TextView awayShoot;

  @NonNull
  public final ProgressBar awayShootBar;

  @NonNull
  public final TextView awayYellowCard;

  @NonNull
  public final ProgressBar awayYellowCardBar;

  @NonNull
  public final TextView homeRedCard;

  @NonNull
  public final ProgressBar homeRedCardBar;

  @NonNull
  public final TextView homeShoot;

  @NonNull
  public final ProgressBar homeShootBar;

  @NonNull
  public final TextView homeYellowCard;

  @NonNull
  public final ProgressBar homeYellowCardBar;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null;
   * each argument is stored in the field of the same name.
   */
  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView awayRedCard,
      @NonNull ProgressBar awayRedCardBar, @NonNull TextView awayShoot,
      @NonNull ProgressBar awayShootBar, @NonNull TextView awayYellowCard,
      @NonNull ProgressBar awayYellowCardBar, @NonNull TextView homeRedCard,
      @NonNull ProgressBar homeRedCardBar, @NonNull TextView homeShoot,
      @NonNull ProgressBar homeShootBar, @NonNull TextView homeYellowCard,
      @NonNull ProgressBar homeYellowCardBar) {
    this.rootView = rootView;
    this.awayRedCard = awayRedCard;
    this.awayRedCardBar = awayRedCardBar;
    this.awayShoot = awayShoot;
    this.awayShootBar = awayShootBar;
    this.awayYellowCard = awayYellowCard;
    this.awayYellowCardBar = awayYellowCardBar;
    this.homeRedCard = homeRedCard;
    this.homeRedCardBar = homeRedCardBar;
    this.homeShoot = homeShoot;
    this.homeShootBar = homeShootBar;
    this.homeYellowCard = homeYellowCard;
    this.homeYellowCardBar = homeYellowCardBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater has no container from which to take
    // layout parameters, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so parent serves only to give the root
    // its layout parameters. Adding the view is left to the next step, and attachToParent may be
    // true only with a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout that lacks a required
    // child fails here, not later.
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a break leaves the labelled block, id holds the first
    // child that was not found. For example, if awayRedCard and awayRedCardBar exist but awayShoot
    // does not, id is R.id.awayShoot at the break, and the five later lookups never run.
    missingId: {
      id = R.id.awayRedCard;
      // findChildViewById searches beneath rootView and returns null when nothing matches; the
      // null check turns that into a jump to the error path.
      TextView awayRedCard = ViewBindings.findChildViewById(rootView, id);
      if (awayRedCard == null) {
        break missingId;
      }

      id = R.id.awayRedCardBar;
      ProgressBar awayRedCardBar = ViewBindings.findChildViewById(rootView, id);
      if (awayRedCardBar == null) {
        break missingId;
      }

      id = R.id.awayShoot;
      TextView awayShoot = ViewBindings.findChildViewById(rootView, id);
      if (awayShoot == null) {
        break missingId;
      }

      id = R.id.awayShootBar;
      ProgressBar awayShootBar = ViewBindings.findChildViewById(rootView, id);
      if (awayShootBar == null) {
        break missingId;
      }

      id = R.id.awayYellowCard;
      TextView awayYellowCard = ViewBindings.findChildViewById(rootView, id);
      if (awayYellowCard == null) {
        break missingId;
      }

      id = R.id.awayYellowCardBar;
      ProgressBar awayYellowCardBar = ViewBindings.findChildViewById(rootView, id);
      if (awayYellowCardBar == null) {
        break missingId;
      }

      id = R.id.homeRedCard;
      TextView homeRedCard = ViewBindings.findChildViewById(rootView, id);
      if (homeRedCard == null) {
        break missingId;
      }

      id = R.id.homeRedCardBar;
      ProgressBar homeRedCardBar = ViewBindings.findChildViewById(rootView, id);
      if (homeRedCardBar == null) {
        break missingId;
      }

      id = R.id.homeShoot;
      TextView homeShoot = ViewBindings.findChildViewById(rootView, id);
      if (homeShoot == null) {
        break missingId;
      }

      id = R.id.homeShootBar;
      ProgressBar homeShootBar = ViewBindings.findChildViewById(rootView, id);
      if (homeShootBar == null) {
        break missingId;
      }

      id = R.id.homeYellowCard;
      TextView homeYellowCard = ViewBindings.findChildViewById(rootView, id);
      if (homeYellowCard == null) {
        break missingId;
      }

      id = R.id.homeYellowCardBar;
      ProgressBar homeYellowCardBar = ViewBindings.findChildViewById(rootView, id);
      if (homeYellowCardBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentStatisticsBinding((LinearLayout) rootView, awayRedCard, awayRedCardBar,
          awayShoot, awayShootBar, awayYellowCard, awayYellowCardBar, homeRedCard, homeRedCardBar,
          homeShoot, homeShootBar, homeYellowCard, homeYellowCardBar);
    }
    // Runs only after a break, and turns the numeric id of the first missing view into its
    // resource name so the exception message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
