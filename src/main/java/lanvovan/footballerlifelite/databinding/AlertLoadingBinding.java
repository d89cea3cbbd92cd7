/*
 * Binds the loading dialog layout, a card with a headline, a layout, a progress bar and a process
 * text view, to typed fields. inflate builds the layout and hands its root to bind. bind requires
 * all four views, checked in a fixed order, and throws naming the first one it does not find.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * A view binding class for the layout 'alert_loading.xml'
*/
public final class AlertLoadingBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to CardView, so any other root type fails with
   * a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView loadingHeadline;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView process;

  private AlertLoadingBinding(@NonNull CardView rootView, @NonNull TextView loadingHeadline,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView process) {
    this.rootView = rootView;
    this.loadingHeadline = loadingHeadline;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.process = process;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alert_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still naming that view; only a full set of four views
    // reaches the return.
    missingId: {
      id = R.id.loading_headline;
      TextView loadingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (loadingHeadline == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      return new AlertLoadingBinding((CardView) rootView, loadingHeadline, loadingLayout,
          loadingProgressBar, process);
    }
    // For example, with loadingProgressBar absent, id is R.id.loadingProgressBar and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
