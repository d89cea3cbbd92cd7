/*
 * Binds a list row whose LinearLayout root carries seven TextViews and a SimpleMoveButton. Both
 * inflate overloads finish in bind, which walks the eight child ids in a fixed order with a null
 * check after each lookup. It constructs the row binding only after the last check passes. Because
 * the fields are final and set once, a caller holding the binding can update the text views and
 * the button repeatedly without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.ui.SimpleMoveButton;

public final class MoveButtonRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView age;

  @NonNull
  public final SimpleMoveButton moveButton;

  @NonNull
  public final TextView goals;

  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView rating;

  public MoveButtonRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView rank, @NonNull TextView position, @NonNull TextView age,
      @NonNull SimpleMoveButton moveButton, @NonNull TextView goals, @NonNull TextView assists,
      @NonNull TextView rating) {
    this.rootView = rootView;
    this.name = name;
    this.rank = rank;
    this.position = position;
    this.age = age;
    this.moveButton = moveButton;
    this.goals = goals;
    this.assists = assists;
    this.rating = rating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent-derived layout params and is not attached,
   * so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MoveButtonRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveButtonRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveButtonRowBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which child is reported when several are missing. The
      // first absent one in this sequence wins, since the block is left at once.
      id = 2131361952;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131361953;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = 2131361954;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = 2131362007;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = 2131362861;
      SimpleMoveButton moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = 2131362959;
      TextView goals = ViewBindings.findChildViewById(rootView, id);
      if (goals == null) {
        break missingId;
      }

      id = 2131363389;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = 2131363446;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point; the cast to LinearLayout throws
      // ClassCastException if the root passed in is of another type.
      return new MoveButtonRowBinding2((LinearLayout) rootView, name, rank, position, age,
          moveButton, goals, assists, rating);
    }
    // getResourceName yields the package-qualified resource name of the id left in id, so the
    // exception message points to the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
