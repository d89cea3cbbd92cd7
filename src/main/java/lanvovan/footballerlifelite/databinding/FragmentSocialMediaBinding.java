/*
 * Binds the social-media layout: a comment container and three TextViews for the date, main text
 * and media name, all beneath a LinearLayout root. inflate parses R.layout.fragment_social_media
 * and always finishes in bind. bind validates all four children before the private constructor
 * runs, so none of the public fields is ever null.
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

public final class FragmentSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its resource ids use underscores (comment_layout, date_view, main_text, media_name) while the
   * fields use camel case; bind maps each id to its field.
   */
  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView mediaName;

  private FragmentSocialMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull TextView dateView, @NonNull TextView mainText,
      @NonNull TextView mediaName) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.dateView = dateView;
    this.mainText = mainText;
    this.mediaName = mediaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that attaching is
    // controlled by the flag below.
    View root = inflater.inflate(R.layout.fragment_social_media, parent, false);
    // Setting the flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialMediaBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search. If only media_name is missing, three lookups
    // succeed, and id equals R.id.media_name when the block is left.
    missingId: {
      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout for this cast to succeed.
      return new FragmentSocialMediaBinding((LinearLayout) rootView, commentLayout, dateView,
          mainText, mediaName);
    }
    // getResourceName converts the numeric id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
