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
import com.google.android.material.button.MaterialButton;
import lanvovan.footballerlifelite.R;

public final class MatchInfoBinding implements b_2 {
  @P_2
  public final LinearLayout rootView;

  @P_2
  public final LinearLayout ContainerDateRow;

  @P_2
  public final LinearLayout ContainerMatch1;

  @P_2
  public final LinearLayout ContainerMatch2;

  @P_2
  public final LinearLayout ContainerMatch3;

  @P_2
  public final MaterialButton btnClaimPlayer;

  @P_2
  public final LinearLayout containerClaimPlayer;

  @P_2
  public final TextView txtMatchDate;

  public MatchInfoBinding(@P_2 LinearLayout rootView, @P_2 LinearLayout ContainerDateRow,
      @P_2 LinearLayout ContainerMatch1, @P_2 LinearLayout ContainerMatch2,
      @P_2 LinearLayout ContainerMatch3, @P_2 MaterialButton btnClaimPlayer,
      @P_2 LinearLayout containerClaimPlayer, @P_2 TextView txtMatchDate) {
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
  @P_2
  public View a() {
    return rootView;
  }

  @P_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @P_2
  public static MatchInfoBinding inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static MatchInfoBinding inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558474, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static MatchInfoBinding bind(@P_2 View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.Container_date_row;
      LinearLayout ContainerDateRow = (LinearLayout) c_2.a(rootView, id);
      if (ContainerDateRow == null) {
        break missingId;
      }

      id = R.id.Container_match1;
      LinearLayout ContainerMatch1 = (LinearLayout) c_2.a(rootView, id);
      if (ContainerMatch1 == null) {
        break missingId;
      }

      id = R.id.Container_match2;
      LinearLayout ContainerMatch2 = (LinearLayout) c_2.a(rootView, id);
      if (ContainerMatch2 == null) {
        break missingId;
      }

      id = R.id.Container_match3;
      LinearLayout ContainerMatch3 = (LinearLayout) c_2.a(rootView, id);
      if (ContainerMatch3 == null) {
        break missingId;
      }

      id = R.id.btn_claim_player;
      MaterialButton btnClaimPlayer = (MaterialButton) c_2.a(rootView, id);
      if (btnClaimPlayer == null) {
        break missingId;
      }

      id = R.id.container_claim_player;
      LinearLayout containerClaimPlayer = (LinearLayout) c_2.a(rootView, id);
      if (containerClaimPlayer == null) {
        break missingId;
      }

      id = R.id.txt_match_date;
      TextView txtMatchDate = (TextView) c_2.a(rootView, id);
      if (txtMatchDate == null) {
        break missingId;
      }

      return new MatchInfoBinding((LinearLayout) rootView, ContainerDateRow, ContainerMatch1,
          ContainerMatch2, ContainerMatch3, btnClaimPlayer, containerClaimPlayer, txtMatchDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
