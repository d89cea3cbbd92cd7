/*
 * Binds the main game screen, whose root is a DrawerLayout, to typed references for twenty-seven
 * views found beneath it plus the root itself. inflate builds the tree, optionally attaches it to
 * parent, and passes it to bind. bind looks up every child in a fixed order and calls the private
 * constructor only when all are present, so every public field is non-null. The root is stored
 * twice, as the private rootView returned by getRoot and as the public drawerLayout field, and
 * both refer to the same object. A missing child ends binding with a NullPointerException that
 * names the first missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import lanvovan.footballerlifelite.R;

public final class GameMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout; getRoot returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView awayClubLogo;

  @NonNull
  public final MaterialButton backToMain;

  @NonNull
  public final MaterialButton careerStart;

  /**
   * The four dividers are typed as plain View, so bind checks only that they are present, not what
   * kind of view they are.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView happinessStatus;

  @NonNull
  public final ImageView homeClubLogo;

  @NonNull
  public final Toolbar mainGameToolbar;

  @NonNull
  public final TextView matchInfo;

  @NonNull
  public final TextView matchName;

  @NonNull
  public final TextView matchRound;

  @NonNull
  public final LinearLayout mediaButton;

  @NonNull
  public final LinearLayout messageLinear;

  @NonNull
  public final ScrollView messageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView nextMatchInfo;

  @NonNull
  public final LinearLayout relationButton;

  @NonNull
  public final MaterialButton selfDetailButton;

  @NonNull
  public final LinearLayout sponsorButton;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout transferButton;

  @NonNull
  public final TextView vitalityStatus;

  @NonNull
  public final TextView weekView;

  @NonNull
  public final TextView yearView;

  /**
   * Private, and called only from bind, which passes the root twice: first as rootView and again
   * as drawerLayout.
   */
  private GameMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView awayClubLogo,
      @NonNull MaterialButton backToMain, @NonNull MaterialButton careerStart,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull DrawerLayout drawerLayout, @NonNull TextView happinessStatus,
      @NonNull ImageView homeClubLogo, @NonNull Toolbar mainGameToolbar,
      @NonNull TextView matchInfo, @NonNull TextView matchName, @NonNull TextView matchRound,
      @NonNull LinearLayout mediaButton, @NonNull LinearLayout messageLinear,
      @NonNull ScrollView messageView, @NonNull TextView nameView, @NonNull NavigationView navView,
      @NonNull TextView nextMatchInfo, @NonNull LinearLayout relationButton,
      @NonNull MaterialButton selfDetailButton, @NonNull LinearLayout sponsorButton,
      @NonNull TextView statusView, @NonNull LinearLayout transferButton,
      @NonNull TextView vitalityStatus, @NonNull TextView weekView, @NonNull TextView yearView) {
    this.rootView = rootView;
    this.awayClubLogo = awayClubLogo;
    this.backToMain = backToMain;
    this.careerStart = careerStart;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.drawerLayout = drawerLayout;
    this.happinessStatus = happinessStatus;
    this.homeClubLogo = homeClubLogo;
    this.mainGameToolbar = mainGameToolbar;
    this.matchInfo = matchInfo;
    this.matchName = matchName;
    this.matchRound = matchRound;
    this.mediaButton = mediaButton;
    this.messageLinear = messageLinear;
    this.messageView = messageView;
    this.nameView = nameView;
    this.navView = navView;
    this.nextMatchInfo = nextMatchInfo;
    this.relationButton = relationButton;
    this.selfDetailButton = selfDetailButton;
    this.sponsorButton = sponsorButton;
    this.statusView = statusView;
    this.transferButton = transferButton;
    this.vitalityStatus = vitalityStatus;
    this.weekView = weekView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and nothing attaches it;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout parameters here, and the view is added afterwards when
    // asked. attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.game_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the wanted id before searching, so a break leaves id naming the first child
    // that was not found. For example, if everything up to divider6 is present but
    // happiness_status is missing, id is R.id.happiness_status, and no later lookups run.
    missingId: {
      id = R.id.awayClubLogo;
      // findChildViewById searches beneath rootView and yields null when no view has the id; every
      // null here leads to the exception after the block.
      ImageView awayClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayClubLogo == null) {
        break missingId;
      }

      id = R.id.back_to_main;
      MaterialButton backToMain = ViewBindings.findChildViewById(rootView, id);
      if (backToMain == null) {
        break missingId;
      }

      id = R.id.careerStart;
      MaterialButton careerStart = ViewBindings.findChildViewById(rootView, id);
      if (careerStart == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // Taken by cast, not by search, and without changing id. If the root is not a DrawerLayout,
      // this line throws ClassCastException before any of the lookups that follow.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.happiness_status;
      TextView happinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (happinessStatus == null) {
        break missingId;
      }

      id = R.id.homeClubLogo;
      ImageView homeClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeClubLogo == null) {
        break missingId;
      }

      id = R.id.main_game_toolbar;
      Toolbar mainGameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainGameToolbar == null) {
        break missingId;
      }

      id = R.id.matchInfo;
      TextView matchInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchInfo == null) {
        break missingId;
      }

      id = R.id.matchName;
      TextView matchName = ViewBindings.findChildViewById(rootView, id);
      if (matchName == null) {
        break missingId;
      }

      id = R.id.matchRound;
      TextView matchRound = ViewBindings.findChildViewById(rootView, id);
      if (matchRound == null) {
        break missingId;
      }

      id = R.id.media_button;
      LinearLayout mediaButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaButton == null) {
        break missingId;
      }

      id = R.id.message_linear;
      LinearLayout messageLinear = ViewBindings.findChildViewById(rootView, id);
      if (messageLinear == null) {
        break missingId;
      }

      id = R.id.message_view;
      ScrollView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The navigation view is required like every other child, so a layout variant without it
      // cannot be bound.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nextMatchInfo;
      TextView nextMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchInfo == null) {
        break missingId;
      }

      id = R.id.relation_button;
      LinearLayout relationButton = ViewBindings.findChildViewById(rootView, id);
      if (relationButton == null) {
        break missingId;
      }

      id = R.id.self_detail_button;
      MaterialButton selfDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (selfDetailButton == null) {
        break missingId;
      }

      id = R.id.sponsor_button;
      LinearLayout sponsorButton = ViewBindings.findChildViewById(rootView, id);
      if (sponsorButton == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      LinearLayout transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.vitality_status;
      TextView vitalityStatus = ViewBindings.findChildViewById(rootView, id);
      if (vitalityStatus == null) {
        break missingId;
      }

      id = R.id.week_view;
      TextView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      id = R.id.year_view;
      TextView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The arguments must match the
      // constructor's order exactly, because several neighbouring parameters share a type (for
      // example the four View dividers and the many TextViews), and a swap would still compile.
      return new GameMainBinding((DrawerLayout) rootView, awayClubLogo, backToMain, careerStart,
          divider3, divider4, divider5, divider6, drawerLayout, happinessStatus, homeClubLogo,
          mainGameToolbar, matchInfo, matchName, matchRound, mediaButton, messageLinear,
          messageView, nameView, navView, nextMatchInfo, relationButton, selfDetailButton,
          sponsorButton, statusView, transferButton, vitalityStatus, weekView, yearView);
    }
    // Runs only after a break and converts the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
