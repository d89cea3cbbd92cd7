package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import f.P_2;
import f.S_2;
import L1.b_2;
import L1.c_2;
import lanvovan.footballerlifelite.R;

public final class TextRowsBinding2 implements b_2 {
  @P_2
  public final LinearLayout rootView;

  @P_2
  public final TextView GolasivisualTXT;

  @P_2
  public final TextView GoalsTXT;

  @P_2
  public final TextView MissedTXT;

  @P_2
  public final TextView ROTCounterTXT;

  @P_2
  public final TextView ParrysTXT;

  @P_2
  public final TextView PostHitTXT;

  @P_2
  public final TextView RampageTXT;

  @P_2
  public final TextView ShotsTXT;

  @P_2
  public final LinearLayout StatsLayout;

  public TextRowsBinding2(@P_2 LinearLayout rootView, @P_2 TextView GolasivisualTXT,
      @P_2 TextView GoalsTXT, @P_2 TextView MissedTXT, @P_2 TextView ROTCounterTXT,
      @P_2 TextView ParrysTXT, @P_2 TextView PostHitTXT, @P_2 TextView RampageTXT,
      @P_2 TextView ShotsTXT, @P_2 LinearLayout StatsLayout) {
    this.rootView = rootView;
    this.GolasivisualTXT = GolasivisualTXT;
    this.GoalsTXT = GoalsTXT;
    this.MissedTXT = MissedTXT;
    this.ROTCounterTXT = ROTCounterTXT;
    this.ParrysTXT = ParrysTXT;
    this.PostHitTXT = PostHitTXT;
    this.RampageTXT = RampageTXT;
    this.ShotsTXT = ShotsTXT;
    this.StatsLayout = StatsLayout;
  }

  @Override
  @P_2
  public View a() {
    return rootView;
  }

  @P_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @P_2
  public static TextRowsBinding2 inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static TextRowsBinding2 inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static TextRowsBinding2 bind(@P_2 View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.Golasivisual_TXT;
      TextView GolasivisualTXT = (TextView) c_2.a(rootView, id);
      if (GolasivisualTXT == null) {
        break missingId;
      }

      id = R.id.GoalsTXT;
      TextView GoalsTXT = (TextView) c_2.a(rootView, id);
      if (GoalsTXT == null) {
        break missingId;
      }

      id = R.id.MissedTXT;
      TextView MissedTXT = (TextView) c_2.a(rootView, id);
      if (MissedTXT == null) {
        break missingId;
      }

      id = R.id.ROT_counterTXT;
      TextView ROTCounterTXT = (TextView) c_2.a(rootView, id);
      if (ROTCounterTXT == null) {
        break missingId;
      }

      id = R.id.ParrysTXT;
      TextView ParrysTXT = (TextView) c_2.a(rootView, id);
      if (ParrysTXT == null) {
        break missingId;
      }

      id = R.id.PostHitTXT;
      TextView PostHitTXT = (TextView) c_2.a(rootView, id);
      if (PostHitTXT == null) {
        break missingId;
      }

      id = R.id.RampageTXT;
      TextView RampageTXT = (TextView) c_2.a(rootView, id);
      if (RampageTXT == null) {
        break missingId;
      }

      id = R.id.ShotsTXT;
      TextView ShotsTXT = (TextView) c_2.a(rootView, id);
      if (ShotsTXT == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      LinearLayout StatsLayout = (LinearLayout) c_2.a(rootView, id);
      if (StatsLayout == null) {
        break missingId;
      }

      return new TextRowsBinding2((LinearLayout) rootView, GolasivisualTXT, GoalsTXT, MissedTXT,
          ROTCounterTXT, ParrysTXT, PostHitTXT, RampageTXT, ShotsTXT, StatsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
