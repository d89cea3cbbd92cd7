package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import f.P_2;
import f.S_2;
import L1.b_2;
import L1.c_2;
import lanvovan.footballerlifelite.Fragment.PositionFieldView;
import lanvovan.footballerlifelite.R;

public final class PositionFieldBinding implements b_2 {
  @P_2
  public final FrameLayout rootView;

  @P_2
  public final PositionFieldView positionField;

  public PositionFieldBinding(@P_2 FrameLayout rootView,
      @P_2 PositionFieldView positionField) {
    this.rootView = rootView;
    this.positionField = positionField;
  }

  @Override
  @P_2
  public View a() {
    return rootView;
  }

  @P_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @P_2
  public static PositionFieldBinding inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static PositionFieldBinding inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static PositionFieldBinding bind(@P_2 View rootView) {
    // Reports the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.positionField;
      PositionFieldView positionField = (PositionFieldView) c_2.a(rootView, id);
      if (positionField == null) {
        break missingId;
      }

      return new PositionFieldBinding((FrameLayout) rootView, positionField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
