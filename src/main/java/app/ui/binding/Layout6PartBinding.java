/*
 * Binds the layout_6_part layout: a LinearLayout root holding four LinearLayout containers and one
 * MaterialButton. The field names differ from the ids behind them: bottomBar, leftPanel,
 * rightPanel and topBar are the board_widget_container views, and actionButton is
 * btn_open_top_bar. inflate inflates the layout unattached, adds it to parent on request, then
 * calls bind. bind looks up the five children in a fixed order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class Layout6PartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Four parameters share the LinearLayout type, so swapped arguments compile silently; bind
   * passes them in this exact order.
   */
  public Layout6PartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout leftPanel, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout rightPanel, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.leftPanel = leftPanel;
    this.actionButton = actionButton;
    this.rightPanel = rightPanel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout6PartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout6PartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_6_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout6PartBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it is the first required view that was not
    // found.
    int id;
    missingId: {
      // Lookup order is bottom, left, button, right, top, not the top-to-bottom order of the
      // names; with both bottom and top missing, only bottom is reported.
      id = R.id.board_widget_container_bottom;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.board_widget_container_left;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.btn_open_top_bar;
      // A view with this id that is not a MaterialButton throws ClassCastException here instead of
      // the missing-view exception.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.board_widget_container_right;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.board_widget_container_top;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all five lookups pass.
      return new Layout6PartBinding((LinearLayout) rootView, bottomBar, leftPanel, actionButton,
          rightPanel, topBar);
    }
    // getResourceName turns id into its full resource name, and throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
