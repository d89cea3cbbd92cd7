package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f.P_2;
import f.S_2;
import L1.b_2;
import L1.c_2;

public final class StatRowBinding2 implements b_2 {
  @P_2
  public final LinearLayout rootView;

  @P_2
  public final ImageView icon;

  @P_2
  public final TextView teamText;

  @P_2
  public final TextView title;

  @P_2
  public final TextView value;

  @P_2
  public final TextView years;

  @P_2
  public final TextView years1;

  public StatRowBinding2(@P_2 LinearLayout rootView, @P_2 TextView teamText,
      @P_2 TextView title, @P_2 TextView value, @P_2 TextView years,
      @P_2 TextView years1, @P_2 ImageView icon) {
    this.rootView = rootView;
    this.teamText = teamText;
    this.title = title;
    this.value = value;
    this.years = years;
    this.years1 = years1;
    this.icon = icon;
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
  public static StatRowBinding2 inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static StatRowBinding2 inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static StatRowBinding2 bind(@P_2 View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131362120;
      TextView teamText = (TextView) c_2.a(rootView, id);
      if (teamText == null) {
        break missingId;
      }

      id = 2131363056;
      TextView title = (TextView) c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363242;
      TextView value = (TextView) c_2.a(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131363280;
      TextView years = (TextView) c_2.a(rootView, id);
      if (years == null) {
        break missingId;
      }

      id = 2131363365;
      TextView years1 = (TextView) c_2.a(rootView, id);
      if (years1 == null) {
        break missingId;
      }

      id = 2131363367;
      ImageView icon = (ImageView) c_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new StatRowBinding2((LinearLayout) rootView, teamText, title, value, years,
          years1, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
