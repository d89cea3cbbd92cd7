/*
 * Binds a CardView-rooted card holding a MaterialButton, eight TextView children, a
 * GradientTransparentImageView and a LinearLayout. inflate builds the layout resource, optionally
 * attaches it to parent, and delegates to bind. bind performs eleven ID lookups in a fixed order
 * and throws a NullPointerException with the resource name of the first one missing. The remaining
 * field, cardView, is not looked up but is the root itself, so cardView and rootView refer to one
 * object whenever the binding comes from bind.
 */
package app.ui.binding;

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

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class PlayerCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final MaterialButton addToListButton;

    @NonNull
    public final TextView attack;

    @NonNull
    public final TextView position;

    @NonNull
    public final TextView posture;

    @NonNull
    public final TextView ranking;

    @NonNull
    public final TextView speed;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final GradientTransparentImageView backgroundImage;

    @NonNull
    public final TextView team;

    @NonNull
    public final TextView technique;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The constructor accepts rootView and cardView separately. bind passes the same CardView for
     * both, while a direct caller could pass different views, and getRoot returns only rootView.
     */
    public PlayerCardBinding(@NonNull CardView rootView, @NonNull MaterialButton addToListButton,
        @NonNull TextView attack, @NonNull TextView position, @NonNull TextView posture,
        @NonNull TextView ranking, @NonNull TextView speed, @NonNull CardView cardView,
        @NonNull GradientTransparentImageView backgroundImage, @NonNull TextView team,
        @NonNull TextView technique, @NonNull TextView infoText,
        @NonNull LinearLayout footerLayout) {
      this.rootView = rootView;
      this.addToListButton = addToListButton;
      this.attack = attack;
      this.position = position;
      this.posture = posture;
      this.ranking = ranking;
      this.speed = speed;
      this.cardView = cardView;
      this.backgroundImage = backgroundImage;
      this.team = team;
      this.technique = technique;
      this.infoText = infoText;
      this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
      return rootView;
    }

    @NonNull
    public static PlayerCardBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The button is checked first, so if several children are missing, the exception names
        // this one.
        id = 2131362082;
        MaterialButton addToListButton = ViewBindings.findChildViewById(rootView, id);
        if (addToListButton == null) {
          break missingId;
        }

        id = 2131362189;
        TextView attack = ViewBindings.findChildViewById(rootView, id);
        if (attack == null) {
          break missingId;
        }

        id = 2131362422;
        TextView position = ViewBindings.findChildViewById(rootView, id);
        if (position == null) {
          break missingId;
        }

        id = 2131362464;
        TextView posture = ViewBindings.findChildViewById(rootView, id);
        if (posture == null) {
          break missingId;
        }

        id = 2131362679;
        TextView ranking = ViewBindings.findChildViewById(rootView, id);
        if (ranking == null) {
          break missingId;
        }

        id = 2131362736;
        TextView speed = ViewBindings.findChildViewById(rootView, id);
        if (speed == null) {
          break missingId;
        }

        // This step does no search and cannot fail. The cast throws ClassCastException if the root
        // is not a CardView, before any later lookup runs.
        CardView cardView = (CardView) rootView;

        id = 2131363248;
        // The generic lookup returns the custom image view type directly. A view of a different
        // class under this ID throws ClassCastException here.
        GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage == null) {
          break missingId;
        }

        id = 2131363252;
        TextView team = ViewBindings.findChildViewById(rootView, id);
        if (team == null) {
          break missingId;
        }

        // technique is looked up after team even though its ID number is smaller. Lookup order,
        // not ID order, decides which missing view the exception reports.
        id = 2131363245;
        TextView technique = ViewBindings.findChildViewById(rootView, id);
        if (technique == null) {
          break missingId;
        }

        id = 2131363377;
        TextView infoText = ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) {
          break missingId;
        }

        id = 2131363417;
        // The result is assigned as LinearLayout. A view of another type under this ID throws
        // ClassCastException, not the missing-view exception.
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
          break missingId;
        }

        // Reached only after all eleven lookups succeed. The root is passed as both rootView and
        // cardView.
        return new PlayerCardBinding((CardView) rootView, addToListButton, attack, position,
            posture, ranking, speed, cardView, backgroundImage, team, technique, infoText,
            footerLayout);
      }
      // Reached only through a break, because the block ends with a return. id then holds the
      // first failed lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and no attaching, the caller must place the returned root in a container
      // itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false here, so inflate returns the new CardView. The optional addView
      // below attaches it while bind still gets the card rather than parent.
      View root = inflater.inflate(2131558607, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
