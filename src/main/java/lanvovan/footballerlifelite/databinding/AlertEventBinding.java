/*
 * Binds the event dialog layout, a card holding a headline, a detail area and confirm and cancel
 * buttons, to typed fields. inflate builds the layout and delegates to bind, which requires all
 * four child views. bind checks them in the order cancel, confirm, detail, headline, and throws
 * naming the first one that is missing.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/**
 * A view binding class for the layout 'alert_event.xml'
*/
public final class AlertEventBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to CardView, so a root of any other type fails
   * with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final TextView headline;

  private AlertEventBinding(@NonNull CardView rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton, @NonNull LinearLayout detailView,
      @NonNull TextView headline) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailView = detailView;
    this.headline = headline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.alert_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEventBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it identifies the missing view.
    int id;
    // A null from any lookup breaks to the throw and skips construction; with all four views found
    // the block returns.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.detail_view;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      return new AlertEventBinding((CardView) rootView, cancelButton, confirmButton, detailView,
          headline);
    }
    // For example, with headline missing, id is R.id.headline and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
