/*
 * Holds typed references to every view the activity_relation layout must contain: number text and
 * progress bar pairs for the coach, fan, gf, manager, mate, media and sponsor relations, plus
 * buttons, containers, a switch and labels. The inflate overloads build the view tree and hand its
 * root to bind. bind resolves twenty-five children by id in a fixed order and calls the private
 * constructor only when all of them exist. Because a missing view throws rather than yielding
 * null, each public field is non-null on any instance a caller can obtain.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addFan;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView coachRelationNumber;

  @NonNull
  public final ProgressBar coachRelationProgressBar;

  @NonNull
  public final TextView competitionName;

  @NonNull
  public final TextView fanRelationNumber;

  @NonNull
  public final ProgressBar fanRelationProgressBar;

  @NonNull
  public final LinearLayout gfContainer;

  @NonNull
  public final TextView gfRelationNumber;

  @NonNull
  public final ProgressBar gfRelationProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView managerRelationNumber;

  @NonNull
  public final ProgressBar managerRelationProgressBar;

  /**
   * Filled from the view whose id is match_view. The field uses the camel-case form of that id,
   * while the other ids here already match their field names.
   */
  @NonNull
  public final LinearLayout matchView;

  @NonNull
  public final TextView mateRelationNumber;

  @NonNull
  public final ProgressBar mateRelationProgressBar;

  @NonNull
  public final TextView mediaRelationNumber;

  @NonNull
  public final ProgressBar mediaRelationProgressBar;

  @NonNull
  public final MaterialButton relationBack;

  @NonNull
  public final Switch searchGirlfriendSwitch;

  @NonNull
  public final TextView sponsorRelationNumber;

  @NonNull
  public final ProgressBar sponsorRelationProgressBar;

  @NonNull
  public final TextView week;

  private ActivityRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addFan, @NonNull LinearLayout buttonsLayout,
      @NonNull CardView cardView, @NonNull TextView coachRelationNumber,
      @NonNull ProgressBar coachRelationProgressBar, @NonNull TextView competitionName,
      @NonNull TextView fanRelationNumber, @NonNull ProgressBar fanRelationProgressBar,
      @NonNull LinearLayout gfContainer, @NonNull TextView gfRelationNumber,
      @NonNull ProgressBar gfRelationProgressBar, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView managerRelationNumber,
      @NonNull ProgressBar managerRelationProgressBar, @NonNull LinearLayout matchView,
      @NonNull TextView mateRelationNumber, @NonNull ProgressBar mateRelationProgressBar,
      @NonNull TextView mediaRelationNumber, @NonNull ProgressBar mediaRelationProgressBar,
      @NonNull MaterialButton relationBack, @NonNull Switch searchGirlfriendSwitch,
      @NonNull TextView sponsorRelationNumber, @NonNull ProgressBar sponsorRelationProgressBar,
      @NonNull TextView week) {
    // Parameters arrive in the order bind passes them, alphabetical by field name. To add a view,
    // add a field, a parameter here and a lookup in bind at matching positions. Many parameters
    // share a type, so a swapped pair would still compile and silently bind the wrong views.
    this.rootView = rootView;
    this.addFan = addFan;
    this.buttonsLayout = buttonsLayout;
    this.cardView = cardView;
    this.coachRelationNumber = coachRelationNumber;
    this.coachRelationProgressBar = coachRelationProgressBar;
    this.competitionName = competitionName;
    this.fanRelationNumber = fanRelationNumber;
    this.fanRelationProgressBar = fanRelationProgressBar;
    this.gfContainer = gfContainer;
    this.gfRelationNumber = gfRelationNumber;
    this.gfRelationProgressBar = gfRelationProgressBar;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.managerRelationNumber = managerRelationNumber;
    this.managerRelationProgressBar = managerRelationProgressBar;
    this.matchView = matchView;
    this.mateRelationNumber = mateRelationNumber;
    this.mateRelationProgressBar = mateRelationProgressBar;
    this.mediaRelationNumber = mediaRelationNumber;
    this.mediaRelationProgressBar = mediaRelationProgressBar;
    this.relationBack = relationBack;
    this.searchGirlfriendSwitch = searchGirlfriendSwitch;
    this.sponsorRelationNumber = sponsorRelationNumber;
    this.sponsorRelationProgressBar = sponsorRelationProgressBar;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is always done by the
    // explicit addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a check breaks out of the labelled block, id still
    // names the view that was not found. Lookups stop at the first missing view, so later ones are
    // never tried.
    missingId: {
      id = R.id.addFan;
      MaterialButton addFan = ViewBindings.findChildViewById(rootView, id);
      if (addFan == null) {
        break missingId;
      }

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

      id = R.id.coachRelationNumber;
      TextView coachRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (coachRelationNumber == null) {
        break missingId;
      }

      id = R.id.coachRelationProgressBar;
      ProgressBar coachRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (coachRelationProgressBar == null) {
        break missingId;
      }

      id = R.id.competitionName;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.fanRelationNumber;
      TextView fanRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (fanRelationNumber == null) {
        break missingId;
      }

      id = R.id.fanRelationProgressBar;
      ProgressBar fanRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fanRelationProgressBar == null) {
        break missingId;
      }

      id = R.id.gfContainer;
      LinearLayout gfContainer = ViewBindings.findChildViewById(rootView, id);
      if (gfContainer == null) {
        break missingId;
      }

      id = R.id.gfRelationNumber;
      TextView gfRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (gfRelationNumber == null) {
        break missingId;
      }

      id = R.id.gfRelationProgressBar;
      ProgressBar gfRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gfRelationProgressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.managerRelationNumber;
      TextView managerRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (managerRelationNumber == null) {
        break missingId;
      }

      id = R.id.managerRelationProgressBar;
      ProgressBar managerRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (managerRelationProgressBar == null) {
        break missingId;
      }

      // The id here is match_view, so renaming it in the layout means changing this reference, not
      // the field name.
      id = R.id.match_view;
      LinearLayout matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.mateRelationNumber;
      TextView mateRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (mateRelationNumber == null) {
        break missingId;
      }

      id = R.id.mateRelationProgressBar;
      ProgressBar mateRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mateRelationProgressBar == null) {
        break missingId;
      }

      id = R.id.mediaRelationNumber;
      TextView mediaRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (mediaRelationNumber == null) {
        break missingId;
      }

      id = R.id.mediaRelationProgressBar;
      ProgressBar mediaRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaRelationProgressBar == null) {
        break missingId;
      }

      id = R.id.relationBack;
      MaterialButton relationBack = ViewBindings.findChildViewById(rootView, id);
      if (relationBack == null) {
        break missingId;
      }

      id = R.id.searchGirlfriendSwitch;
      Switch searchGirlfriendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchGirlfriendSwitch == null) {
        break missingId;
      }

      id = R.id.sponsorRelationNumber;
      TextView sponsorRelationNumber = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRelationNumber == null) {
        break missingId;
      }

      id = R.id.sponsorRelationProgressBar;
      ProgressBar sponsorRelationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRelationProgressBar == null) {
        break missingId;
      }

      // Worked case: if the layout lacks a view with id week, all twenty-four earlier lookups
      // succeed and this one returns null. The break then leaves id equal to R.id.week, so the
      // exception message ends with that id's resource name.
      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view. The cast to ConstraintLayout is
      // the one check not made above.
      return new ActivityRelationBinding((ConstraintLayout) rootView, addFan, buttonsLayout,
          cardView, coachRelationNumber, coachRelationProgressBar, competitionName,
          fanRelationNumber, fanRelationProgressBar, gfContainer, gfRelationNumber,
          gfRelationProgressBar, imageView, linearLayout2, managerRelationNumber,
          managerRelationProgressBar, matchView, mateRelationNumber, mateRelationProgressBar,
          mediaRelationNumber, mediaRelationProgressBar, relationBack, searchGirlfriendSwitch,
          sponsorRelationNumber, sponsorRelationProgressBar, week);
    }
    // getResourceName gives the full package:type/entry name, which for the case above ends in
    // id/week. An id unknown to these resources would raise Resources.NotFoundException here
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
