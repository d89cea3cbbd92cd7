package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import f.P_2;
import f.S_2;
import L1.b_2;
import L1.c_2;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class ProfileDetailBinding implements b_2 {
  @P_2
  public final ConstraintLayout rootView;

  @P_2
  public final LinearLayout attributesStats;

  @P_2
  public final TextView detailPlayerName;

  @P_2
  public final TextView detailPlayerRating;

  @P_2
  public final LinearLayout clubStats;

  @P_2
  public final TextView detailText1;

  @P_2
  public final TextView detailText2;

  @P_2
  public final TextView detailText3;

  @P_2
  public final TextView detailText4;

  @P_2
  public final GradientTransparentImageView Pbackground;

  @P_2
  public final MaterialButton learnButton;

  @P_2
  public final LinearLayout outerPlayerhandler;

  @P_2
  public final MaterialButton rampageButton;

  @P_2
  public final TextView resultRampage;

  @P_2
  public final TextView resultRampageExplain;

  @P_2
  public final TextView resultRampagePercent;

  @P_2
  public final TextView resultTrain;

  @P_2
  public final TextView resultTrainNameRename;

  @P_2
  public final TextView txtMatchPlayerMin;

  public ProfileDetailBinding(@P_2 ConstraintLayout rootView,
      @P_2 LinearLayout attributesStats, @P_2 TextView detailPlayerName,
      @P_2 TextView detailPlayerRating, @P_2 LinearLayout clubStats,
      @P_2 TextView detailText1, @P_2 TextView detailText2, @P_2 TextView detailText3,
      @P_2 TextView detailText4, @P_2 GradientTransparentImageView Pbackground,
      @P_2 MaterialButton learnButton, @P_2 LinearLayout outerPlayerhandler,
      @P_2 MaterialButton rampageButton, @P_2 TextView resultRampage,
      @P_2 TextView resultRampageExplain, @P_2 TextView resultRampagePercent,
      @P_2 TextView resultTrain, @P_2 TextView resultTrainNameRename,
      @P_2 TextView txtMatchPlayerMin) {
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
  @P_2
  public View a() {
    return rootView;
  }

  @P_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @P_2
  public static ProfileDetailBinding inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static ProfileDetailBinding inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static ProfileDetailBinding bind(@P_2 View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131361979;
      LinearLayout attributesStats = (LinearLayout) c_2.a(rootView, id);
      if (attributesStats == null) {
        break missingId;
      }

      id = 2131362025;
      TextView detailPlayerName = (TextView) c_2.a(rootView, id);
      if (detailPlayerName == null) {
        break missingId;
      }

      id = 2131362027;
      TextView detailPlayerRating = (TextView) c_2.a(rootView, id);
      if (detailPlayerRating == null) {
        break missingId;
      }

      id = 2131362107;
      LinearLayout clubStats = (LinearLayout) c_2.a(rootView, id);
      if (clubStats == null) {
        break missingId;
      }

      id = 2131362136;
      TextView detailText1 = (TextView) c_2.a(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = 2131362141;
      TextView detailText2 = (TextView) c_2.a(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = 2131362198;
      TextView detailText3 = (TextView) c_2.a(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = 2131362431;
      TextView detailText4 = (TextView) c_2.a(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = 2131362540;
      GradientTransparentImageView Pbackground = (GradientTransparentImageView) c_2.a(rootView, id);
      if (Pbackground == null) {
        break missingId;
      }

      id = 2131362836;
      MaterialButton learnButton = (MaterialButton) c_2.a(rootView, id);
      if (learnButton == null) {
        break missingId;
      }

      id = 2131363040;
      LinearLayout outerPlayerhandler = (LinearLayout) c_2.a(rootView, id);
      if (outerPlayerhandler == null) {
        break missingId;
      }

      id = 2131363088;
      MaterialButton rampageButton = (MaterialButton) c_2.a(rootView, id);
      if (rampageButton == null) {
        break missingId;
      }

      id = 2131363161;
      TextView resultRampage = (TextView) c_2.a(rootView, id);
      if (resultRampage == null) {
        break missingId;
      }

      id = 2131363162;
      TextView resultRampageExplain = (TextView) c_2.a(rootView, id);
      if (resultRampageExplain == null) {
        break missingId;
      }

      id = 2131363163;
      TextView resultRampagePercent = (TextView) c_2.a(rootView, id);
      if (resultRampagePercent == null) {
        break missingId;
      }

      id = 2131363164;
      TextView resultTrain = (TextView) c_2.a(rootView, id);
      if (resultTrain == null) {
        break missingId;
      }

      id = 2131363165;
      TextView resultTrainNameRename = (TextView) c_2.a(rootView, id);
      if (resultTrainNameRename == null) {
        break missingId;
      }

      id = 2131363576;
      TextView txtMatchPlayerMin = (TextView) c_2.a(rootView, id);
      if (txtMatchPlayerMin == null) {
        break missingId;
      }

      return new ProfileDetailBinding((ConstraintLayout) rootView, attributesStats,
          detailPlayerName, detailPlayerRating, clubStats, detailText1, detailText2,
          detailText3, detailText4, Pbackground, learnButton, outerPlayerhandler,
          rampageButton, resultRampage, resultRampageExplain, resultRampagePercent,
          resultTrain, resultTrainNameRename, txtMatchPlayerMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
