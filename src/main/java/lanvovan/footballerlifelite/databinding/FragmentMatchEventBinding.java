/*
 * Wraps the match-event layout. inflate parses R.layout.fragment_match_event and passes the tree
 * to bind. bind finds the ScrollView, the inner LinearLayout and the return TextView beneath the
 * root and stores them in final fields. All three views are required: if one is absent, bind
 * throws before any instance exists, so a constructed binding never holds a null view.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentMatchEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView matchEvent;

  @NonNull
  public final LinearLayout matchEventLayout;

  @NonNull
  public final TextView matchEventReturn;

  private FragmentMatchEventBinding(@NonNull LinearLayout rootView, @NonNull ScrollView matchEvent,
      @NonNull LinearLayout matchEventLayout, @NonNull TextView matchEventReturn) {
    this.rootView = rootView;
    this.matchEvent = matchEvent;
    this.matchEventLayout = matchEventLayout;
    this.matchEventReturn = matchEventReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params that
    // suit parent without adding the view to it; the view is attached by hand below instead.
    View root = inflater.inflate(R.layout.fragment_match_event, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view
    // in this order. For example, if matchEventLayout is absent, matchEventReturn is never looked
    // up and the message carries matchEventLayout's resource name.
    missingId: {
      id = R.id.matchEvent;
      ScrollView matchEvent = ViewBindings.findChildViewById(rootView, id);
      if (matchEvent == null) {
        break missingId;
      }

      id = R.id.matchEventLayout;
      LinearLayout matchEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchEventLayout == null) {
        break missingId;
      }

      id = R.id.matchEventReturn;
      TextView matchEventReturn = ViewBindings.findChildViewById(rootView, id);
      if (matchEventReturn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMatchEventBinding((LinearLayout) rootView, matchEvent, matchEventLayout,
          matchEventReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
