/*
 * Binds the ten required children of the activity_main layout, a mix of ImageView, MaterialButton
 * and TextView, to public final fields. Either inflate creates the layout and passes its root to
 * bind, or bind is called on a root the caller already has. bind checks each id in turn and calls
 * the private constructor only once all ten are found. A missing id ends the lookup at once with a
 * NullPointerException naming that id, so a partly filled instance is never returned.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type follows from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final MaterialButton credit;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final ImageView iconAfd;

  @NonNull
  public final MaterialButton load;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final MaterialButton start;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView versionCode;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull MaterialButton credit, @NonNull MaterialButton edit, @NonNull ImageView iconAfd,
      @NonNull MaterialButton load, @NonNull ImageView lock, @NonNull MaterialButton settings,
      @NonNull MaterialButton start, @NonNull TextView textView5, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.banner = banner;
    this.credit = credit;
    this.edit = edit;
    this.iconAfd = iconAfd;
    this.load = load;
    this.lock = lock;
    this.settings = settings;
    this.start = start;
    this.textView5 = textView5;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is left detached and its layout
   * params are not built for any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the new root instead of the parent, so a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.credit;
      MaterialButton credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The id keeps its underscore, icon_afd, while the field is iconAfd, so match the id name
      // when editing the layout.
      id = R.id.icon_afd;
      ImageView iconAfd = ViewBindings.findChildViewById(rootView, id);
      if (iconAfd == null) {
        break missingId;
      }

      id = R.id.load;
      MaterialButton load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityMainBinding((LinearLayout) rootView, banner, credit, edit, iconAfd, load,
          lock, settings, start, textView5, versionCode);
    }
    // id still holds the failed lookup. For example, if banner is found but credit is absent, the
    // resource name ends in id/credit and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
