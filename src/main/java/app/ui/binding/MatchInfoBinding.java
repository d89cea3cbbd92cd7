/*
 * Gives typed access to a layout whose root is a LinearLayout and which must contain seven child
 * views: a date row, three match containers, a claim button inside its own container, and a date
 * label. Either inflate overload builds the view tree and passes its root to bind, and bind can
 * also be given a tree inflated elsewhere. bind finds every child by id and calls the constructor
 * only when all are present, so every public field of a returned binding is non-null and getRoot
 * returns the same root bind received.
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
import com.google.android.material.button.MaterialButton;
import lanvovan.footballerlifelite.R;

public final class MatchInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ContainerDateRow;

  @NonNull
  public final LinearLayout ContainerMatch1;

  @NonNull
  public final LinearLayout ContainerMatch2;

  @NonNull
  public final LinearLayout ContainerMatch3;

  @NonNull
  public final MaterialButton btnClaimPlayer;

  @NonNull
  public final LinearLayout containerClaimPlayer;

  @NonNull
  public final TextView txtMatchDate;

  public MatchInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ContainerDateRow,
      @NonNull LinearLayout ContainerMatch1, @NonNull LinearLayout ContainerMatch2,
      @NonNull LinearLayout ContainerMatch3, @NonNull MaterialButton btnClaimPlayer,
      @NonNull LinearLayout containerClaimPlayer, @NonNull TextView txtMatchDate) {
    this.rootView = rootView;
    this.ContainerDateRow = ContainerDateRow;
    this.ContainerMatch1 = ContainerMatch1;
    this.ContainerMatch2 = ContainerMatch2;
    this.ContainerMatch3 = ContainerMatch3;
    this.btnClaimPlayer = btnClaimPlayer;
    this.containerClaimPlayer = containerClaimPlayer;
    this.txtMatchDate = txtMatchDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, which bind needs;
    // the parent is passed only so the inflater can build layout parameters for that root.
    View root = inflater.inflate(2131558474, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried; success
    // returns from inside, so the code after the block runs only after such a break.
    missingId: {
      id = R.id.Container_date_row;
      LinearLayout ContainerDateRow = ViewBindings.findChildViewById(rootView, id);
      if (ContainerDateRow == null) {
        break missingId;
      }

      id = R.id.Container_match1;
      LinearLayout ContainerMatch1 = ViewBindings.findChildViewById(rootView, id);
      if (ContainerMatch1 == null) {
        break missingId;
      }

      id = R.id.Container_match2;
      LinearLayout ContainerMatch2 = ViewBindings.findChildViewById(rootView, id);
      if (ContainerMatch2 == null) {
        break missingId;
      }

      id = R.id.Container_match3;
      LinearLayout ContainerMatch3 = ViewBindings.findChildViewById(rootView, id);
      if (ContainerMatch3 == null) {
        break missingId;
      }

      id = R.id.btn_claim_player;
      MaterialButton btnClaimPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimPlayer == null) {
        break missingId;
      }

      id = R.id.container_claim_player;
      LinearLayout containerClaimPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerClaimPlayer == null) {
        break missingId;
      }

      id = R.id.txt_match_date;
      TextView txtMatchDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchDate == null) {
        break missingId;
      }

      // Binding a tree whose root is not a LinearLayout throws ClassCastException here, after all
      // children were found.
      return new MatchInfoBinding((LinearLayout) rootView, ContainerDateRow, ContainerMatch1,
          ContainerMatch2, ContainerMatch3, btnClaimPlayer, containerClaimPlayer, txtMatchDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
