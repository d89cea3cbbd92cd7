/*
 * Wraps the team-choice layout: a LinearLayout container and a TextView question below a
 * LinearLayout root. inflate creates R.layout.activity_choose_team detached, attaches it only when
 * asked, and passes the root to bind. bind checks both ids before building the immutable binding.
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

public final class ActivityChooseTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseTeamLayout;

  @NonNull
  public final TextView chooseTeamQuestion;

  private ActivityChooseTeamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseTeamLayout, @NonNull TextView chooseTeamQuestion) {
    this.rootView = rootView;
    this.chooseTeamLayout = chooseTeamLayout;
    this.chooseTeamQuestion = chooseTeamQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root; attaching to a non-null
    // parent is done explicitly next.
    View root = inflater.inflate(R.layout.activity_choose_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTeamBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported below.
    int id;
    // id is declared outside the block, so after a break it names the lookup that failed, such as
    // ":id/choose_team_question".
    missingId: {
      id = R.id.choose_team_layout;
      LinearLayout chooseTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTeamLayout == null) {
        break missingId;
      }

      id = R.id.choose_team_question;
      TextView chooseTeamQuestion = ViewBindings.findChildViewById(rootView, id);
      if (chooseTeamQuestion == null) {
        break missingId;
      }

      // Reached only if both views exist; the cast requires a LinearLayout root.
      return new ActivityChooseTeamBinding((LinearLayout) rootView, chooseTeamLayout,
          chooseTeamQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
