/*
 * Binds the alert_transfer layout, a linear layout with text views for an origin club and a new
 * club. inflate creates the tree, and bind looks up new_club then origin_club. It returns a
 * binding when both exist and otherwise throws with the missing ID's resource name.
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

public final class AlertTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newClub;

  @NonNull
  public final TextView originClub;

  private AlertTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView newClub,
      @NonNull TextView originClub) {
    this.rootView = rootView;
    this.newClub = newClub;
    this.originClub = originClub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so parent only shapes its layout parameters. addView
   * attaches it when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static AlertTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If new_club is missing, origin_club is never looked up and the error names new_club, since
    // id still holds that ID at the break.
    missingId: {
      id = R.id.new_club;
      TextView newClub = ViewBindings.findChildViewById(rootView, id);
      if (newClub == null) {
        break missingId;
      }

      id = R.id.origin_club;
      TextView originClub = ViewBindings.findChildViewById(rootView, id);
      if (originClub == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; bind given any other view type throws
      // ClassCastException here.
      return new AlertTransferBinding((LinearLayout) rootView, newClub, originClub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
