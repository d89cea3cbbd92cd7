/*
 * Holds typed references to the profile_screen layout: a ConstraintLayout root with buttons,
 * spinners, cards, section containers and text views, including one GradientTransparentImageView.
 * Both inflate overloads end in bind, which checks each required id in a fixed order and builds
 * the object only once all thirty-one children are found. The first absent id stops the search and
 * becomes the text of a NullPointerException, so bind never returns an object with a null field.
 * Nothing here sets text, adapters or listeners; callers do that through the public fields after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
 * Instances are immutable holders; to pick up a changed layout, a caller has to run bind again on
 * the new root.
 */
public final class ProfileScreenBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to it; a profile_screen whose
   * top element is another type fails that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton advanceButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Spinner changeClubSpinner;

  @NonNull
  public final LinearLayout clubSection;

  @NonNull
  public final MaterialButton contractButton;

  @NonNull
  public final Spinner entityChoiceSpinner;

  @NonNull
  public final Spinner entityNationSpinner;

  /**
   * facInfoCard and fixturePriceCard come from the androidx cardview library, so the layout must
   * use that CardView class for the generic lookup to succeed.
   */
  @NonNull
  public final CardView facInfoCard;

  @NonNull
  public final LinearLayout facInfoSection;

  @NonNull
  public final Spinner facilitySpinner;

  @NonNull
  public final TextView facilityTxt;

  @NonNull
  public final TextView facilityTxtLevel;

  @NonNull
  public final TextView facilityTxtName;

  @NonNull
  public final TextView facilityTxtType;

  @NonNull
  public final TextView facilityTxtUpgCost;

  @NonNull
  public final CardView fixturePriceCard;

  @NonNull
  public final TextView fullNameTxt;

  @NonNull
  public final TextView infoSlot1;

  @NonNull
  public final TextView infoSlot2;

  @NonNull
  public final TextView nationResTxt;

  /**
   * This is the app's own view class; the layout element for paddAccessoryImg must be a
   * GradientTransparentImageView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GradientTransparentImageView paddAccessoryImg;

  @NonNull
  public final TextView paddFixtTxt;

  @NonNull
  public final ImageView paddImg;

  @NonNull
  public final MaterialButton paddRenewButton;

  @NonNull
  public final LinearLayout profileHeaderSection;

  @NonNull
  public final Spinner renewReleaseSpinner;

  @NonNull
  public final TextView renewReleaseTxt;

  @NonNull
  public final LinearLayout renewalsSection;

  @NonNull
  public final TextView txtAvailablePoints;

  @NonNull
  public final TextView txtTotalPoints;

  @NonNull
  public final TextView txtUsedPoints;

  public ProfileScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton advanceButton, @NonNull LinearLayout buttonLayout,
      @NonNull Spinner changeClubSpinner, @NonNull LinearLayout clubSection,
      @NonNull MaterialButton contractButton, @NonNull Spinner entityChoiceSpinner,
      @NonNull Spinner entityNationSpinner, @NonNull CardView facInfoCard,
      @NonNull LinearLayout facInfoSection, @NonNull Spinner facilitySpinner,
      @NonNull TextView facilityTxt, @NonNull TextView facilityTxtLevel,
      @NonNull TextView facilityTxtName, @NonNull TextView facilityTxtType,
      @NonNull TextView facilityTxtUpgCost, @NonNull CardView fixturePriceCard,
      @NonNull TextView fullNameTxt, @NonNull TextView infoSlot1, @NonNull TextView infoSlot2,
      @NonNull TextView nationResTxt,
      @NonNull GradientTransparentImageView paddAccessoryImg, @NonNull TextView paddFixtTxt,
      @NonNull ImageView paddImg, @NonNull MaterialButton paddRenewButton,
      @NonNull LinearLayout profileHeaderSection, @NonNull Spinner renewReleaseSpinner,
      @NonNull TextView renewReleaseTxt, @NonNull LinearLayout renewalsSection,
      @NonNull TextView txtAvailablePoints, @NonNull TextView txtTotalPoints,
      @NonNull TextView txtUsedPoints) {
    this.rootView = rootView;
    this.advanceButton = advanceButton;
    this.buttonLayout = buttonLayout;
    this.changeClubSpinner = changeClubSpinner;
    this.clubSection = clubSection;
    this.contractButton = contractButton;
    this.entityChoiceSpinner = entityChoiceSpinner;
    this.entityNationSpinner = entityNationSpinner;
    this.facInfoCard = facInfoCard;
    this.facInfoSection = facInfoSection;
    this.facilitySpinner = facilitySpinner;
    this.facilityTxt = facilityTxt;
    this.facilityTxtLevel = facilityTxtLevel;
    this.facilityTxtName = facilityTxtName;
    this.facilityTxtType = facilityTxtType;
    this.facilityTxtUpgCost = facilityTxtUpgCost;
    this.fixturePriceCard = fixturePriceCard;
    this.fullNameTxt = fullNameTxt;
    this.infoSlot1 = infoSlot1;
    this.infoSlot2 = infoSlot2;
    this.nationResTxt = nationResTxt;
    this.paddAccessoryImg = paddAccessoryImg;
    this.paddFixtTxt = paddFixtTxt;
    this.paddImg = paddImg;
    this.paddRenewButton = paddRenewButton;
    this.profileHeaderSection = profileHeaderSection;
    this.renewReleaseSpinner = renewReleaseSpinner;
    this.renewReleaseTxt = renewReleaseTxt;
    this.renewalsSection = renewalsSection;
    this.txtAvailablePoints = txtAvailablePoints;
    this.txtTotalPoints = txtTotalPoints;
    this.txtUsedPoints = txtUsedPoints;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; callers adding it
   * later must supply or accept default params.
   */
  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params and attaching by hand lets a single code path reach
    // bind whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Passing a view that is not profile_screen's root still works as long as every required id
   * exists below it and the root is a ConstraintLayout.
   */
  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labelled block acts as a single exit for every failure: any break skips the constructor
    // call and drops through to the exception code after the block.
    missingId: {
      // Lookups run in the same order as the fields; if both contractButton and fullNameTxt were
      // missing, contractButton is checked fifth and fullNameTxt seventeenth, so the message names
      // contractButton.
      id = R.id.advanceButton;
      MaterialButton advanceButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceButton == null) {
        break missingId;
      }

      // buttonLayout, clubSection, facInfoSection, profileHeaderSection and renewalsSection are
      // container LinearLayouts, yet each is required here just like the leaf widgets inside them.
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Four spinners are required (changeClubSpinner, entityChoiceSpinner, entityNationSpinner,
      // facilitySpinner) plus renewReleaseSpinner later; none gets an adapter here.
      id = R.id.changeClubSpinner;
      Spinner changeClubSpinner = ViewBindings.findChildViewById(rootView, id);
      if (changeClubSpinner == null) {
        break missingId;
      }

      id = R.id.clubSection;
      LinearLayout clubSection = ViewBindings.findChildViewById(rootView, id);
      if (clubSection == null) {
        break missingId;
      }

      id = R.id.contractButton;
      MaterialButton contractButton = ViewBindings.findChildViewById(rootView, id);
      if (contractButton == null) {
        break missingId;
      }

      id = R.id.entityChoiceSpinner;
      Spinner entityChoiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (entityChoiceSpinner == null) {
        break missingId;
      }

      id = R.id.entityNationSpinner;
      Spinner entityNationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (entityNationSpinner == null) {
        break missingId;
      }

      id = R.id.facInfoCard;
      CardView facInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (facInfoCard == null) {
        break missingId;
      }

      id = R.id.facInfoSection;
      LinearLayout facInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (facInfoSection == null) {
        break missingId;
      }

      id = R.id.facilitySpinner;
      Spinner facilitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (facilitySpinner == null) {
        break missingId;
      }

      // The five facility text views are looked up one after another; removing any of them from
      // the layout makes every bind call throw.
      id = R.id.facilityTxt;
      TextView facilityTxt = ViewBindings.findChildViewById(rootView, id);
      if (facilityTxt == null) {
        break missingId;
      }

      id = R.id.facilityTxtLevel;
      TextView facilityTxtLevel = ViewBindings.findChildViewById(rootView, id);
      if (facilityTxtLevel == null) {
        break missingId;
      }

      id = R.id.facilityTxtName;
      TextView facilityTxtName = ViewBindings.findChildViewById(rootView, id);
      if (facilityTxtName == null) {
        break missingId;
      }

      id = R.id.facilityTxtType;
      TextView facilityTxtType = ViewBindings.findChildViewById(rootView, id);
      if (facilityTxtType == null) {
        break missingId;
      }

      id = R.id.facilityTxtUpgCost;
      TextView facilityTxtUpgCost = ViewBindings.findChildViewById(rootView, id);
      if (facilityTxtUpgCost == null) {
        break missingId;
      }

      id = R.id.fixturePriceCard;
      CardView fixturePriceCard = ViewBindings.findChildViewById(rootView, id);
      if (fixturePriceCard == null) {
        break missingId;
      }

      id = R.id.fullNameTxt;
      TextView fullNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTxt == null) {
        break missingId;
      }

      id = R.id.infoSlot1;
      TextView infoSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (infoSlot1 == null) {
        break missingId;
      }

      id = R.id.infoSlot2;
      TextView infoSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (infoSlot2 == null) {
        break missingId;
      }

      id = R.id.nationResTxt;
      TextView nationResTxt = ViewBindings.findChildViewById(rootView, id);
      if (nationResTxt == null) {
        break missingId;
      }

      // The generic call infers GradientTransparentImageView from the variable type, so the type
      // check happens at this assignment rather than in findChildViewById.
      id = R.id.paddAccessoryImg;
      GradientTransparentImageView paddAccessoryImg = ViewBindings.findChildViewById(rootView, id);
      if (paddAccessoryImg == null) {
        break missingId;
      }

      id = R.id.paddFixtTxt;
      TextView paddFixtTxt = ViewBindings.findChildViewById(rootView, id);
      if (paddFixtTxt == null) {
        break missingId;
      }

      id = R.id.paddImg;
      ImageView paddImg = ViewBindings.findChildViewById(rootView, id);
      if (paddImg == null) {
        break missingId;
      }

      id = R.id.paddRenewButton;
      MaterialButton paddRenewButton = ViewBindings.findChildViewById(rootView, id);
      if (paddRenewButton == null) {
        break missingId;
      }

      id = R.id.profileHeaderSection;
      LinearLayout profileHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderSection == null) {
        break missingId;
      }

      id = R.id.renewReleaseSpinner;
      Spinner renewReleaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (renewReleaseSpinner == null) {
        break missingId;
      }

      id = R.id.renewReleaseTxt;
      TextView renewReleaseTxt = ViewBindings.findChildViewById(rootView, id);
      if (renewReleaseTxt == null) {
        break missingId;
      }

      id = R.id.renewalsSection;
      LinearLayout renewalsSection = ViewBindings.findChildViewById(rootView, id);
      if (renewalsSection == null) {
        break missingId;
      }

      id = R.id.txtAvailablePoints;
      TextView txtAvailablePoints = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailablePoints == null) {
        break missingId;
      }

      id = R.id.txtTotalPoints;
      TextView txtTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPoints == null) {
        break missingId;
      }

      // txtUsedPoints is the last lookup, so it is the only one whose absence is reported when
      // every other view is present.
      id = R.id.txtUsedPoints;
      TextView txtUsedPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedPoints == null) {
        break missingId;
      }

      // Reached only when all thirty-one locals are non-null; the root cast happens here, after
      // the child checks.
      return new ProfileScreenBinding((ConstraintLayout) rootView, advanceButton, buttonLayout,
          changeClubSpinner, clubSection, contractButton, entityChoiceSpinner, entityNationSpinner,
          facInfoCard, facInfoSection, facilitySpinner, facilityTxt, facilityTxtLevel,
          facilityTxtName, facilityTxtType, facilityTxtUpgCost, fixturePriceCard, fullNameTxt,
          infoSlot1, infoSlot2, nationResTxt, paddAccessoryImg, paddFixtTxt, paddImg,
          paddRenewButton, profileHeaderSection, renewReleaseSpinner, renewReleaseTxt,
          renewalsSection, txtAvailablePoints, txtTotalPoints, txtUsedPoints);
    }
    // id still holds the value from the failed step because each step assigns it before looking up
    // its view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a partly
    // built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
