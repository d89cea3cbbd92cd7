/*
 * Binds one row of the item_save layout to final fields: a LinearLayout root, the texts clubName,
 * playerName, dateInGame, dateInReality and version, three MaterialButtons for delete, export and
 * load, and the teamFlag image. The static inflate overloads create the row and hand it to bind.
 * bind resolves all nine children in field order and only then builds the object, so every public
 * field refers to a found view once an instance exists.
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

public final class ItemSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView dateInGame;

  @NonNull
  public final TextView dateInReality;

  /**
   * The three button fields are MaterialButton, so the view under each of these IDs must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton exportButton;

  @NonNull
  public final MaterialButton loadButton;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView teamFlag;

  @NonNull
  public final TextView version;

  /**
   * Parameter order follows bind's lookup order, which is also the field order; bind passes
   * arguments positionally.
   */
  private ItemSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView clubName,
      @NonNull TextView dateInGame, @NonNull TextView dateInReality,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton exportButton,
      @NonNull MaterialButton loadButton, @NonNull TextView playerName, @NonNull ImageView teamFlag,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.clubName = clubName;
    this.dateInGame = dateInGame;
    this.dateInReality = dateInReality;
    this.deleteButton = deleteButton;
    this.exportButton = exportButton;
    this.loadButton = loadButton;
    this.playerName = playerName;
    this.teamFlag = teamFlag;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the row is left detached and its root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ItemSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new row rather than parent; the row is then
    // added manually when attachToParent is true.
    View root = inflater.inflate(R.layout.item_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in sequence; a layout missing both loadButton and version reports loadButton,
   * the earlier of the two.
   */
  @NonNull
  public static ItemSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clubName;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.dateInGame;
      TextView dateInGame = ViewBindings.findChildViewById(rootView, id);
      if (dateInGame == null) {
        break missingId;
      }

      id = R.id.dateInReality;
      TextView dateInReality = ViewBindings.findChildViewById(rootView, id);
      if (dateInReality == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.exportButton;
      MaterialButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.loadButton;
      MaterialButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.teamFlag;
      ImageView teamFlag = ViewBindings.findChildViewById(rootView, id);
      if (teamFlag == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; anything else throws ClassCastException after all
      // children were found.
      return new ItemSaveBinding((LinearLayout) rootView, clubName, dateInGame, dateInReality,
          deleteButton, exportButton, loadButton, playerName, teamFlag, version);
    }
    // The resource name, not the numeric ID, goes into the message so the absent view can be
    // identified by its XML name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
