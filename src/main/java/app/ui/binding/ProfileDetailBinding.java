/*
 * Gives typed access to a layout rooted in a ConstraintLayout with eighteen required children:
 * LinearLayout sections, many TextViews, two MaterialButtons and a GradientTransparentImageView.
 * inflate creates the tree from a fixed layout literal and passes the root to bind, which resolves
 * each child by a numeric id literal and constructs the binding only when all are found. Callers
 * then reach the views through the public final fields; nothing in the class changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * Every field is final and assigned only in the constructor, whose parameters follow the field
 * declaration order.
 */
public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attributesStats;

  @NonNull
  public final TextView detailPlayerName;

  @NonNull
  public final TextView detailPlayerRating;

  @NonNull
  public final LinearLayout clubStats;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final GradientTransparentImageView Pbackground;

  @NonNull
  public final MaterialButton learnButton;

  @NonNull
  public final LinearLayout outerPlayerhandler;

  @NonNull
  public final MaterialButton rampageButton;

  @NonNull
  public final TextView resultRampage;

  @NonNull
  public final TextView resultRampageExplain;

  @NonNull
  public final TextView resultRampagePercent;

  @NonNull
  public final TextView resultTrain;

  @NonNull
  public final TextView resultTrainNameRename;

  @NonNull
  public final TextView txtMatchPlayerMin;

  /**
   * The constructor performs no null checks itself; the non-null guarantee comes from bind, which
   * calls it only after every lookup has succeeded.
   */
  public ProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attributesStats, @NonNull TextView detailPlayerName,
      @NonNull TextView detailPlayerRating, @NonNull LinearLayout clubStats,
      @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3,
      @NonNull TextView detailText4, @NonNull GradientTransparentImageView Pbackground,
      @NonNull MaterialButton learnButton, @NonNull LinearLayout outerPlayerhandler,
      @NonNull MaterialButton rampageButton, @NonNull TextView resultRampage,
      @NonNull TextView resultRampageExplain, @NonNull TextView resultRampagePercent,
      @NonNull TextView resultTrain, @NonNull TextView resultTrainNameRename,
      @NonNull TextView txtMatchPlayerMin) {
    this.rootView = rootView;
    this.attributesStats = attributesStats;
    this.detailPlayerName = detailPlayerName;
    this.detailPlayerRating = detailPlayerRating;
    this.clubStats = clubStats;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.Pbackground = Pbackground;
    this.learnButton = learnButton;
    this.outerPlayerhandler = outerPlayerhandler;
    this.rampageButton = rampageButton;
    this.resultRampage = resultRampage;
    this.resultRampageExplain = resultRampageExplain;
    this.resultRampagePercent = resultRampagePercent;
    this.resultTrain = resultTrain;
    this.resultTrainNameRename = resultTrainNameRename;
    this.txtMatchPlayerMin = txtMatchPlayerMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, leaving the caller to add getRoot() to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root handed to bind; the parent
    // only lets the inflater generate layout parameters for that root.
    View root = inflater.inflate(2131558475, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The ids are integer literals, not named constants, so each must equal the id given to the
    // matching view in the inflated layout, or the lookup returns null and bind throws. The
    // lookups run in ascending id order, so when several views are missing the smallest id is
    // reported; for example, with both learnButton and txtMatchPlayerMin absent, the message names
    // learnButton's id (2131362836), because its lookup runs first.
    missingId: {
      id = 2131361979;
      LinearLayout attributesStats = ViewBindings.findChildViewById(rootView, id);
      if (attributesStats == null) {
        break missingId;
      }

      id = 2131362025;
      TextView detailPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayerName == null) {
        break missingId;
      }

      id = 2131362027;
      TextView detailPlayerRating = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayerRating == null) {
        break missingId;
      }

      id = 2131362107;
      LinearLayout clubStats = ViewBindings.findChildViewById(rootView, id);
      if (clubStats == null) {
        break missingId;
      }

      id = 2131362136;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = 2131362141;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = 2131362198;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = 2131362431;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = 2131362540;
      // A view found under this id must be a GradientTransparentImageView; a view of another class
      // throws ClassCastException when assigned.
      GradientTransparentImageView Pbackground = ViewBindings.findChildViewById(rootView, id);
      if (Pbackground == null) {
        break missingId;
      }

      id = 2131362836;
      MaterialButton learnButton = ViewBindings.findChildViewById(rootView, id);
      if (learnButton == null) {
        break missingId;
      }

      id = 2131363040;
      LinearLayout outerPlayerhandler = ViewBindings.findChildViewById(rootView, id);
      if (outerPlayerhandler == null) {
        break missingId;
      }

      id = 2131363088;
      MaterialButton rampageButton = ViewBindings.findChildViewById(rootView, id);
      if (rampageButton == null) {
        break missingId;
      }

      id = 2131363161;
      TextView resultRampage = ViewBindings.findChildViewById(rootView, id);
      if (resultRampage == null) {
        break missingId;
      }

      id = 2131363162;
      TextView resultRampageExplain = ViewBindings.findChildViewById(rootView, id);
      if (resultRampageExplain == null) {
        break missingId;
      }

      id = 2131363163;
      TextView resultRampagePercent = ViewBindings.findChildViewById(rootView, id);
      if (resultRampagePercent == null) {
        break missingId;
      }

      id = 2131363164;
      TextView resultTrain = ViewBindings.findChildViewById(rootView, id);
      if (resultTrain == null) {
        break missingId;
      }

      id = 2131363165;
      TextView resultTrainNameRename = ViewBindings.findChildViewById(rootView, id);
      if (resultTrainNameRename == null) {
        break missingId;
      }

      id = 2131363576;
      TextView txtMatchPlayerMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchPlayerMin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type throws
      // ClassCastException even when all eighteen children exist.
      return new ProfileDetailBinding((ConstraintLayout) rootView, attributesStats,
          detailPlayerName, detailPlayerRating, clubStats, detailText1, detailText2,
          detailText3, detailText4, Pbackground, learnButton, outerPlayerhandler,
          rampageButton, resultRampage, resultRampageExplain, resultRampagePercent,
          resultTrain, resultTrainNameRename, txtMatchPlayerMin);
    }
    // Here id holds the literal of the first lookup that failed, and getResourceName turns it into
    // the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
