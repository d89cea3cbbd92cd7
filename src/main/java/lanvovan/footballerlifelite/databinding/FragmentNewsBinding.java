/*
 * Binds the news layout under a LinearLayoutCompat root. The bound views are the headline text,
 * the main article and comment containers, and a value-change section made of a container, a
 * detail panel, a dropdown arrow image and a text. inflate parses R.layout.fragment_news and
 * passes the tree to bind, which requires all seven views and builds the binding only once each is
 * found. The fields are final references into that one tree, so inflating again yields a new
 * binding rather than updating this one.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, unlike the other roots, because bind casts the root to that class.
   * getRoot returns it with the same type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout mainArticle;

  @NonNull
  public final LinearLayout valueChangeContainer;

  @NonNull
  public final LinearLayout valueChangeDetailPanel;

  @NonNull
  public final ImageView valueChangeDropdownArrow;

  @NonNull
  public final TextView valueChangeText;

  private FragmentNewsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout commentView, @NonNull TextView headline,
      @NonNull LinearLayout mainArticle, @NonNull LinearLayout valueChangeContainer,
      @NonNull LinearLayout valueChangeDetailPanel, @NonNull ImageView valueChangeDropdownArrow,
      @NonNull TextView valueChangeText) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.headline = headline;
    this.mainArticle = mainArticle;
    this.valueChangeContainer = valueChangeContainer;
    this.valueChangeDetailPanel = valueChangeDetailPanel;
    this.valueChangeDropdownArrow = valueChangeDropdownArrow;
    this.valueChangeText = valueChangeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent exists, so the parent only shapes the root's layout
    // params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // This path requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent view. If valueChangeDropdownArrow is missing, the five
    // earlier lookups succeed, id holds R.id.valueChangeDropdownArrow at the break, and
    // valueChangeText is never looked up.
    missingId: {
      id = R.id.commentView;
      LinearLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.mainArticle;
      LinearLayout mainArticle = ViewBindings.findChildViewById(rootView, id);
      if (mainArticle == null) {
        break missingId;
      }

      id = R.id.valueChangeContainer;
      LinearLayout valueChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueChangeContainer == null) {
        break missingId;
      }

      id = R.id.valueChangeDetailPanel;
      LinearLayout valueChangeDetailPanel = ViewBindings.findChildViewById(rootView, id);
      if (valueChangeDetailPanel == null) {
        break missingId;
      }

      id = R.id.valueChangeDropdownArrow;
      ImageView valueChangeDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (valueChangeDropdownArrow == null) {
        break missingId;
      }

      id = R.id.valueChangeText;
      TextView valueChangeText = ViewBindings.findChildViewById(rootView, id);
      if (valueChangeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is a plain LinearLayout or any
      // other class that is not a LinearLayoutCompat.
      return new FragmentNewsBinding((LinearLayoutCompat) rootView, commentView, headline,
          mainArticle, valueChangeContainer, valueChangeDetailPanel, valueChangeDropdownArrow,
          valueChangeText);
    }
    // Reached only through a break, so id always names the missing view. Its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
