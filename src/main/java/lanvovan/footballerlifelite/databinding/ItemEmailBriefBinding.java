/*
 * Holds the two TextViews of the item_email_brief row, a brief message and a message time, under a
 * LinearLayout root. inflate creates the row and optionally adds it to a parent before delegating
 * to bind. bind finds both texts by id and constructs the binding, or throws naming whichever id
 * is missing first.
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

public final class ItemEmailBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView briefMessage;

  @NonNull
  public final TextView messageTime;

  private ItemEmailBriefBinding(@NonNull LinearLayout rootView, @NonNull TextView briefMessage,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.briefMessage = briefMessage;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not turn the root's parent-dependent layout attributes,
    // such as layout_width, into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailBriefBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // brief_message is checked before message_time, so it is the one named when both are absent.
      id = R.id.brief_message;
      TextView briefMessage = ViewBindings.findChildViewById(rootView, id);
      if (briefMessage == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemEmailBriefBinding((LinearLayout) rootView, briefMessage, messageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
