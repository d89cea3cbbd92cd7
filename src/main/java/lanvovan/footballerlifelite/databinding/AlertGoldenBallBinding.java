/*
 * Binds the golden ball result layout, three player names with their scores plus one more text
 * view, to typed fields. inflate builds the layout and passes its root to bind, which can also be
 * called on a tree that is already inflated. bind requires all seven text views. It returns a
 * fully populated instance or throws naming the first view it finds missing.
 */
package lanvovan.footballerlifelite.databinding;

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

/**
 * A view binding class for the layout 'alert_golden_ball.xml'
*/
public final class AlertGoldenBallBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView player1st;

  @NonNull
  public final TextView player1stScore;

  @NonNull
  public final TextView player2nd;

  @NonNull
  public final TextView player2ndScore;

  @NonNull
  public final TextView player3th;

  @NonNull
  public final TextView player3thScore;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private AlertGoldenBallBinding(@NonNull LinearLayout rootView, @NonNull TextView player1st,
      @NonNull TextView player1stScore, @NonNull TextView player2nd,
      @NonNull TextView player2ndScore, @NonNull TextView player3th,
      @NonNull TextView player3thScore, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.player1st = player1st;
    this.player1stScore = player1stScore;
    this.player2nd = player2nd;
    this.player2ndScore = player2ndScore;
    this.player3th = player3th;
    this.player3thScore = player3thScore;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertGoldenBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertGoldenBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_golden_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertGoldenBallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it still names the missing view after a break.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both player_2nd and textView8 are absent, only
      // player_2nd is reported.
      id = R.id.player_1st;
      TextView player1st = ViewBindings.findChildViewById(rootView, id);
      if (player1st == null) {
        break missingId;
      }

      id = R.id.player_1st_score;
      TextView player1stScore = ViewBindings.findChildViewById(rootView, id);
      if (player1stScore == null) {
        break missingId;
      }

      id = R.id.player_2nd;
      TextView player2nd = ViewBindings.findChildViewById(rootView, id);
      if (player2nd == null) {
        break missingId;
      }

      id = R.id.player_2nd_score;
      TextView player2ndScore = ViewBindings.findChildViewById(rootView, id);
      if (player2ndScore == null) {
        break missingId;
      }

      id = R.id.player_3th;
      TextView player3th = ViewBindings.findChildViewById(rootView, id);
      if (player3th == null) {
        break missingId;
      }

      id = R.id.player_3th_score;
      TextView player3thScore = ViewBindings.findChildViewById(rootView, id);
      if (player3thScore == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new AlertGoldenBallBinding((LinearLayout) rootView, player1st, player1stScore,
          player2nd, player2ndScore, player3th, player3thScore, textView8);
    }
    // The message ends with the resource name of the id left in place by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
