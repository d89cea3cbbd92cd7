/*
 * Binds the activity_family_background layout to seven typed views: three article TextViews,
 * backgroundGoal, textView17, traitBuff and a SimpleMoveButton called next. Callers go through
 * inflate, or pass an existing tree to bind. bind fetches each child by id in order, builds the
 * binding through the private constructor once all are present, and otherwise throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout, because bind
 * casts it to that type and getRoot returns it.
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
import lanvovan.footballerlifelite.ui.SimpleMoveButton;

public final class ActivityFamilyBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView article1;

  @NonNull
  public final TextView article2;

  @NonNull
  public final TextView article3;

  @NonNull
  public final TextView backgroundGoal;

  /**
   * Typed as the app's SimpleMoveButton, so the view under R.id.next must be that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SimpleMoveButton next;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView traitBuff;

  private ActivityFamilyBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView article1, @NonNull TextView article2, @NonNull TextView article3,
      @NonNull TextView backgroundGoal, @NonNull SimpleMoveButton next,
      @NonNull TextView textView17, @NonNull TextView traitBuff) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.backgroundGoal = backgroundGoal;
    this.next = next;
    this.textView17 = textView17;
    this.traitBuff = traitBuff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout itself, which bind needs as its
    // root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_family_background, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the missing resource,
    // skipping the constructor.
    missingId: {
      id = R.id.article1;
      TextView article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }

      id = R.id.article2;
      TextView article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }

      id = R.id.article3;
      TextView article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }

      id = R.id.backgroundGoal;
      TextView backgroundGoal = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGoal == null) {
        break missingId;
      }

      // next is the only lookup here that expects the SimpleMoveButton class; the others expect
      // TextView.
      id = R.id.next;
      SimpleMoveButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.traitBuff;
      TextView traitBuff = ViewBindings.findChildViewById(rootView, id);
      if (traitBuff == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast of rootView to
      // LinearLayout is the last check.
      return new ActivityFamilyBackgroundBinding((LinearLayout) rootView, article1, article2,
          article3, backgroundGoal, next, textView17, traitBuff);
    }
    // The lookup order is article1, article2, article3, backgroundGoal, next, textView17,
    // traitBuff, so if both next and traitBuff are absent, only next is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
