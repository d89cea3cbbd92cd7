/*
 * Gives typed access to a LinearLayout-rooted layout with eight TextViews and one nested
 * LinearLayout. inflate creates the tree and passes it to bind, which resolves the nine children
 * in a fixed order and constructs the binding only when all exist, so every field of a returned
 * instance is non-null. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lanvovan.footballerlifelite.R;

public final class TextRowsBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView GolasivisualTXT;

  @NonNull
  public final TextView GoalsTXT;

  @NonNull
  public final TextView MissedTXT;

  @NonNull
  public final TextView ROTCounterTXT;

  @NonNull
  public final TextView ParrysTXT;

  @NonNull
  public final TextView PostHitTXT;

  @NonNull
  public final TextView RampageTXT;

  @NonNull
  public final TextView ShotsTXT;

  @NonNull
  public final LinearLayout StatsLayout;

  /**
   * Parameters follow the field declaration order, and bind passes them in the same order, so
   * adding a view means updating the field, this signature and bind together.
   */
  public TextRowsBinding2(@NonNull LinearLayout rootView, @NonNull TextView GolasivisualTXT,
      @NonNull TextView GoalsTXT, @NonNull TextView MissedTXT, @NonNull TextView ROTCounterTXT,
      @NonNull TextView ParrysTXT, @NonNull TextView PostHitTXT, @NonNull TextView RampageTXT,
      @NonNull TextView ShotsTXT, @NonNull LinearLayout StatsLayout) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root receives no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind; a true attachToParent
    // then calls addView on parent, which must not be null.
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowsBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Several fields are renamed from their ids: GolasivisualTXT binds Golasivisual_TXT,
      // ROTCounterTXT binds ROT_counterTXT and StatsLayout binds stats_layout.
      id = R.id.Golasivisual_TXT;
      TextView GolasivisualTXT = ViewBindings.findChildViewById(rootView, id);
      if (GolasivisualTXT == null) {
        break missingId;
      }

      id = R.id.GoalsTXT;
      TextView GoalsTXT = ViewBindings.findChildViewById(rootView, id);
      if (GoalsTXT == null) {
        break missingId;
      }

      id = R.id.MissedTXT;
      TextView MissedTXT = ViewBindings.findChildViewById(rootView, id);
      if (MissedTXT == null) {
        break missingId;
      }

      id = R.id.ROT_counterTXT;
      TextView ROTCounterTXT = ViewBindings.findChildViewById(rootView, id);
      if (ROTCounterTXT == null) {
        break missingId;
      }

      id = R.id.ParrysTXT;
      TextView ParrysTXT = ViewBindings.findChildViewById(rootView, id);
      if (ParrysTXT == null) {
        break missingId;
      }

      id = R.id.PostHitTXT;
      TextView PostHitTXT = ViewBindings.findChildViewById(rootView, id);
      if (PostHitTXT == null) {
        break missingId;
      }

      id = R.id.RampageTXT;
      TextView RampageTXT = ViewBindings.findChildViewById(rootView, id);
      if (RampageTXT == null) {
        break missingId;
      }

      id = R.id.ShotsTXT;
      TextView ShotsTXT = ViewBindings.findChildViewById(rootView, id);
      if (ShotsTXT == null) {
        break missingId;
      }

      // StatsLayout is the only child looked up as a LinearLayout; a view of another class under
      // this id throws ClassCastException.
      id = R.id.stats_layout;
      LinearLayout StatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (StatsLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, else this cast throws ClassCastException.
      return new TextRowsBinding2((LinearLayout) rootView, GolasivisualTXT, GoalsTXT, MissedTXT,
          ROTCounterTXT, ParrysTXT, PostHitTXT, RampageTXT, ShotsTXT, StatsLayout);
    }
    // id holds the id of the first lookup that failed; for example, when only ShotsTXT is missing,
    // the message names ShotsTXT, since all earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
