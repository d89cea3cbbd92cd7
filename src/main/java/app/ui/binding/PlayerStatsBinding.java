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
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class PlayerStatsBinding implements b_2 {
  @P_2
  public final LinearLayout rootView;

  @P_2
  public final ImageTextView iconTextView1;

  @P_2
  public final ImageTextView iconTextView2;

  @P_2
  public final TextView textViewLittle1;

  @P_2
  public final TextView textViewLittle2;

  @P_2
  public final TextView textViewLittle3;

  public PlayerStatsBinding(@P_2 LinearLayout rootView,
      @P_2 ImageTextView iconTextView1, @P_2 ImageTextView iconTextView2,
      @P_2 TextView textViewLittle1, @P_2 TextView textViewLittle2,
      @P_2 TextView textViewLittle3) {
    this.rootView = rootView;
    this.iconTextView1 = iconTextView1;
    this.iconTextView2 = iconTextView2;
    this.textViewLittle1 = textViewLittle1;
    this.textViewLittle2 = textViewLittle2;
    this.textViewLittle3 = textViewLittle3;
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
  public static PlayerStatsBinding inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static PlayerStatsBinding inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558603, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static PlayerStatsBinding bind(@P_2 View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iconTextView1;
      ImageTextView iconTextView1 = (ImageTextView) c_2.a(rootView, id);
      if (iconTextView1 == null) {
        break missingId;
      }

      id = R.id.iconTextView2;
      ImageTextView iconTextView2 = (ImageTextView) c_2.a(rootView, id);
      if (iconTextView2 == null) {
        break missingId;
      }

      id = R.id.textViewLittle1;
      TextView textViewLittle1 = (TextView) c_2.a(rootView, id);
      if (textViewLittle1 == null) {
        break missingId;
      }

      id = R.id.textViewLittle2;
      TextView textViewLittle2 = (TextView) c_2.a(rootView, id);
      if (textViewLittle2 == null) {
        break missingId;
      }

      id = R.id.textViewLittle3;
      TextView textViewLittle3 = (TextView) c_2.a(rootView, id);
      if (textViewLittle3 == null) {
        break missingId;
      }

      return new PlayerStatsBinding((LinearLayout) rootView, iconTextView1, iconTextView2,
          textViewLittle1, textViewLittle2, textViewLittle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
