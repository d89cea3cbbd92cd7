/*
 * Holds typed references to the views of the activity_retire layout: five panel containers, a back
 * button and a title. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves the seven children in a fixed order and builds an instance only when all are present,
 * so each public field is non-null on any instance. A missing child ends in a NullPointerException
 * naming the first absent id.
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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityRetireBinding implements ViewBinding {
  /**
   * Unlike the other two layouts, this one's root is a LinearLayout. bind casts to that type, so a
   * root of any other class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout championPanel;

  @NonNull
  public final LinearLayout historyPanel;

  @NonNull
  public final LinearLayout pointPanel;

  @NonNull
  public final LinearLayout relationPanel;

  @NonNull
  public final MaterialButton retireBack;

  @NonNull
  public final LinearLayout summarisePanel;

  @NonNull
  public final TextView title;

  private ActivityRetireBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout championPanel, @NonNull LinearLayout historyPanel,
      @NonNull LinearLayout pointPanel, @NonNull LinearLayout relationPanel,
      @NonNull MaterialButton retireBack, @NonNull LinearLayout summarisePanel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.championPanel = championPanel;
    this.historyPanel = historyPanel;
    this.pointPanel = pointPanel;
    this.relationPanel = relationPanel;
    this.retireBack = retireBack;
    this.summarisePanel = summarisePanel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_retire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetireBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the first id whose view
    // was absent. For example, if only summarisePanel is missing, five lookups pass and id ends as
    // R.id.summarisePanel.
    missingId: {
      id = R.id.championPanel;
      LinearLayout championPanel = ViewBindings.findChildViewById(rootView, id);
      if (championPanel == null) {
        break missingId;
      }

      id = R.id.historyPanel;
      LinearLayout historyPanel = ViewBindings.findChildViewById(rootView, id);
      if (historyPanel == null) {
        break missingId;
      }

      id = R.id.pointPanel;
      LinearLayout pointPanel = ViewBindings.findChildViewById(rootView, id);
      if (pointPanel == null) {
        break missingId;
      }

      id = R.id.relationPanel;
      LinearLayout relationPanel = ViewBindings.findChildViewById(rootView, id);
      if (relationPanel == null) {
        break missingId;
      }

      id = R.id.retireBack;
      MaterialButton retireBack = ViewBindings.findChildViewById(rootView, id);
      if (retireBack == null) {
        break missingId;
      }

      id = R.id.summarisePanel;
      LinearLayout summarisePanel = ViewBindings.findChildViewById(rootView, id);
      if (summarisePanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded. The constructor arguments follow the same alphabetical order
      // as the fields.
      return new ActivityRetireBinding((LinearLayout) rootView, championPanel, historyPanel,
          pointPanel, relationPanel, retireBack, summarisePanel, title);
    }
    // The id is turned into its package:type/entry name for the message. An id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
