/*
 * Ties the activity_character layout to typed references for its views, one final field per view.
 * inflate builds the layout from the resource and hands the root to bind. bind looks up every
 * required ID under that root, stops at the first one it cannot find, and throws with that ID's
 * resource name. Only when all are found does it call the private constructor, so any instance it
 * returns holds a non-null reference in every field. getRoot then returns the top view, for
 * callers to set as content or add to a container.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class ActivityCharacterBinding implements ViewBinding {
  /**
   * The top view of the layout, which bind casts to LinearLayout. getRoot returns it, and the
   * ViewBinding interface requires that.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view that bind found under the ID of the matching name. All
   * are final and set once by the constructor, so they keep pointing at the same view objects for
   * as long as the binding lives.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final TextView assist;

  @NonNull
  public final TextView attackAttribute;

  @NonNull
  public final LinearLayout attributeLayout;

  @NonNull
  public final LinearLayoutCompat attributePanel;

  @NonNull
  public final LinearLayout basicAttribute;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final MaterialButton characterActivityBack;

  @NonNull
  public final ImageTextView clubInfo;

  @NonNull
  public final ImageTextView clubInfoLarge;

  @NonNull
  public final ImageTextView countryInfoLarge;

  @NonNull
  public final TextView defenseAttribute;

  @NonNull
  public final TextView fame;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView gapAdd;

  @NonNull
  public final TextView gapSubtract;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView health;

  @NonNull
  public final TextView healthDetail;

  @NonNull
  public final TextView healthText;

  @NonNull
  public final Button historicalStatus;

  @NonNull
  public final MaterialButton isEnterNationTeam;

  @NonNull
  public final ImageTextView nationInfo;

  @NonNull
  public final TextView passAttribute;

  @NonNull
  public final TextView playerCountryStatistics;

  @NonNull
  public final TextView playerTeamStatistics;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView positionInfoIcon;

  @NonNull
  public final TextView potential;

  @NonNull
  public final Button relationButton;

  @NonNull
  public final LinearLayoutCompat singleAttribute;

  @NonNull
  public final TextView skillAttribute;

  @NonNull
  public final TextView speedAttribute;

  @NonNull
  public final Button sponsor;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final LinearLayout statisticsAttribute;

  @NonNull
  public final TextView strengthAttribute;

  @NonNull
  public final Switch switchShowTeam;

  @NonNull
  public final TextView totalAppearance;

  @NonNull
  public final TextView totalAssist;

  @NonNull
  public final TextView totalGoal;

  @NonNull
  public final LinearLayout totalStatisticsAttribute;

  @NonNull
  public final Button trait;

  @NonNull
  public final TextView transferValue;

  @NonNull
  public final TextView wage;

  /**
   * Private so that bind is the only way in; bind passes a reference here only after its null
   * check for that ID has passed. The argument order must match the call in bind exactly, because
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityCharacterBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView appearance, @NonNull TextView assist, @NonNull TextView attackAttribute,
      @NonNull LinearLayout attributeLayout, @NonNull LinearLayoutCompat attributePanel,
      @NonNull LinearLayout basicAttribute, @NonNull TextView capacity,
      @NonNull MaterialButton characterActivityBack, @NonNull ImageTextView clubInfo,
      @NonNull ImageTextView clubInfoLarge, @NonNull ImageTextView countryInfoLarge,
      @NonNull TextView defenseAttribute, @NonNull TextView fame,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView gapAdd,
      @NonNull TextView gapSubtract, @NonNull TextView goal, @NonNull TextView health,
      @NonNull TextView healthDetail, @NonNull TextView healthText, @NonNull Button historicalStatus,
      @NonNull MaterialButton isEnterNationTeam, @NonNull ImageTextView nationInfo,
      @NonNull TextView passAttribute, @NonNull TextView playerCountryStatistics,
      @NonNull TextView playerTeamStatistics, @NonNull TextView position,
      @NonNull ImageView positionInfoIcon, @NonNull TextView potential,
      @NonNull Button relationButton, @NonNull LinearLayoutCompat singleAttribute,
      @NonNull TextView skillAttribute, @NonNull TextView speedAttribute, @NonNull Button sponsor,
      @NonNull TextView sponsorName, @NonNull LinearLayout statisticsAttribute,
      @NonNull TextView strengthAttribute, @NonNull Switch switchShowTeam,
      @NonNull TextView totalAppearance, @NonNull TextView totalAssist, @NonNull TextView totalGoal,
      @NonNull LinearLayout totalStatisticsAttribute, @NonNull Button trait,
      @NonNull TextView transferValue, @NonNull TextView wage) {
    this.rootView = rootView;
    this.age = age;
    this.appearance = appearance;
    this.assist = assist;
    this.attackAttribute = attackAttribute;
    this.attributeLayout = attributeLayout;
    this.attributePanel = attributePanel;
    this.basicAttribute = basicAttribute;
    this.capacity = capacity;
    this.characterActivityBack = characterActivityBack;
    this.clubInfo = clubInfo;
    this.clubInfoLarge = clubInfoLarge;
    this.countryInfoLarge = countryInfoLarge;
    this.defenseAttribute = defenseAttribute;
    this.fame = fame;
    this.fragmentContainer = fragmentContainer;
    this.gapAdd = gapAdd;
    this.gapSubtract = gapSubtract;
    this.goal = goal;
    this.health = health;
    this.healthDetail = healthDetail;
    this.healthText = healthText;
    this.historicalStatus = historicalStatus;
    this.isEnterNationTeam = isEnterNationTeam;
    this.nationInfo = nationInfo;
    this.passAttribute = passAttribute;
    this.playerCountryStatistics = playerCountryStatistics;
    this.playerTeamStatistics = playerTeamStatistics;
    this.position = position;
    this.positionInfoIcon = positionInfoIcon;
    this.potential = potential;
    this.relationButton = relationButton;
    this.singleAttribute = singleAttribute;
    this.skillAttribute = skillAttribute;
    this.speedAttribute = speedAttribute;
    this.sponsor = sponsor;
    this.sponsorName = sponsorName;
    this.statisticsAttribute = statisticsAttribute;
    this.strengthAttribute = strengthAttribute;
    this.switchShowTeam = switchShowTeam;
    this.totalAppearance = totalAppearance;
    this.totalAssist = totalAssist;
    this.totalGoal = totalGoal;
    this.totalStatisticsAttribute = totalStatisticsAttribute;
    this.trait = trait;
    this.transferValue = transferValue;
    this.wage = wage;
  }

  /**
   * Returns the same LinearLayout on every call. It is the object bind received, not a copy or a
   * lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root comes back
   * detached and without parent-supplied layout params.
   */
  @NonNull
  public static ActivityCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced to add the root, so a non-null parent is
   * required in that case. When it is false, parent may be null and only informs inflation.
   */
  @NonNull
  public static ActivityCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With true, LayoutInflater
    // would return the parent instead of the layout's own top view, and bind needs the top view to
    // cast it to LinearLayout. Passing parent still lets the inflater build the root's layout
    // params for that container.
    View root = inflater.inflate(R.layout.activity_character, parent, false);
    // The attach happens as a separate step after inflation. The layout's own root is then both
    // added to parent and kept in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing from the inflated layout, bind throws here, and the root may
    // already have been added to parent by that point.
    return bind(root);
  }

  /**
   * Can also be called directly on a view that was inflated elsewhere, as long as its tree holds
   * every ID below and the view passed in is itself a LinearLayout. The lookups run in a fixed
   * order and stop at the first failure.
   */
  @NonNull
  public static ActivityCharacterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // The block always ends in a return, so the code after it runs only when some break leaves the
    // block. That makes the final throw the one failure path.
    missingId: {
      // id is set before each lookup, not after it, so that at any break it still names the view
      // just looked for. ViewBindings.findChildViewById searches under rootView for that ID and
      // returns null when nothing matches.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.appearance;
      TextView appearance = ViewBindings.findChildViewById(rootView, id);
      if (appearance == null) {
        break missingId;
      }

      id = R.id.assist;
      TextView assist = ViewBindings.findChildViewById(rootView, id);
      if (assist == null) {
        break missingId;
      }

      id = R.id.attackAttribute;
      TextView attackAttribute = ViewBindings.findChildViewById(rootView, id);
      if (attackAttribute == null) {
        break missingId;
      }

      // Several IDs use underscores where the variable uses camel case; R.id.attribute_layout, for
      // example, feeds attributeLayout. The error message reports the resource ID, not the Java
      // name.
      id = R.id.attribute_layout;
      LinearLayout attributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayout == null) {
        break missingId;
      }

      id = R.id.attributePanel;
      LinearLayoutCompat attributePanel = ViewBindings.findChildViewById(rootView, id);
      if (attributePanel == null) {
        break missingId;
      }

      id = R.id.basicAttribute;
      LinearLayout basicAttribute = ViewBindings.findChildViewById(rootView, id);
      if (basicAttribute == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.character_activity_back;
      // The lookup is generic, so the cast to MaterialButton happens at this assignment. A view of
      // another class under this ID throws ClassCastException here rather than the missing-view
      // error below.
      MaterialButton characterActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (characterActivityBack == null) {
        break missingId;
      }

      id = R.id.club_info;
      ImageTextView clubInfo = ViewBindings.findChildViewById(rootView, id);
      if (clubInfo == null) {
        break missingId;
      }

      id = R.id.club_info_large;
      ImageTextView clubInfoLarge = ViewBindings.findChildViewById(rootView, id);
      if (clubInfoLarge == null) {
        break missingId;
      }

      id = R.id.country_info_large;
      ImageTextView countryInfoLarge = ViewBindings.findChildViewById(rootView, id);
      if (countryInfoLarge == null) {
        break missingId;
      }

      id = R.id.defenseAttribute;
      TextView defenseAttribute = ViewBindings.findChildViewById(rootView, id);
      if (defenseAttribute == null) {
        break missingId;
      }

      id = R.id.fame;
      TextView fame = ViewBindings.findChildViewById(rootView, id);
      if (fame == null) {
        break missingId;
      }

      // fragmentContainer is looked up like any other view. Only its presence is checked, not its
      // contents.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gap_add;
      TextView gapAdd = ViewBindings.findChildViewById(rootView, id);
      if (gapAdd == null) {
        break missingId;
      }

      id = R.id.gap_subtract;
      TextView gapSubtract = ViewBindings.findChildViewById(rootView, id);
      if (gapSubtract == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.health;
      TextView health = ViewBindings.findChildViewById(rootView, id);
      if (health == null) {
        break missingId;
      }

      id = R.id.healthDetail;
      TextView healthDetail = ViewBindings.findChildViewById(rootView, id);
      if (healthDetail == null) {
        break missingId;
      }

      id = R.id.healthText;
      TextView healthText = ViewBindings.findChildViewById(rootView, id);
      if (healthText == null) {
        break missingId;
      }

      // Lookups go in alphabetical order of the Java names. If both historical_status and wage
      // were absent, the message would name historical_status, since the walk stops at that break
      // and never reaches wage.
      id = R.id.historical_status;
      Button historicalStatus = ViewBindings.findChildViewById(rootView, id);
      if (historicalStatus == null) {
        break missingId;
      }

      id = R.id.isEnterNationTeam;
      MaterialButton isEnterNationTeam = ViewBindings.findChildViewById(rootView, id);
      if (isEnterNationTeam == null) {
        break missingId;
      }

      id = R.id.nation_info;
      ImageTextView nationInfo = ViewBindings.findChildViewById(rootView, id);
      if (nationInfo == null) {
        break missingId;
      }

      id = R.id.passAttribute;
      TextView passAttribute = ViewBindings.findChildViewById(rootView, id);
      if (passAttribute == null) {
        break missingId;
      }

      id = R.id.playerCountryStatistics;
      TextView playerCountryStatistics = ViewBindings.findChildViewById(rootView, id);
      if (playerCountryStatistics == null) {
        break missingId;
      }

      id = R.id.playerTeamStatistics;
      TextView playerTeamStatistics = ViewBindings.findChildViewById(rootView, id);
      if (playerTeamStatistics == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_info_icon;
      ImageView positionInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionInfoIcon == null) {
        break missingId;
      }

      id = R.id.potential;
      TextView potential = ViewBindings.findChildViewById(rootView, id);
      if (potential == null) {
        break missingId;
      }

      id = R.id.relation_button;
      Button relationButton = ViewBindings.findChildViewById(rootView, id);
      if (relationButton == null) {
        break missingId;
      }

      id = R.id.singleAttribute;
      LinearLayoutCompat singleAttribute = ViewBindings.findChildViewById(rootView, id);
      if (singleAttribute == null) {
        break missingId;
      }

      id = R.id.skillAttribute;
      TextView skillAttribute = ViewBindings.findChildViewById(rootView, id);
      if (skillAttribute == null) {
        break missingId;
      }

      id = R.id.speedAttribute;
      TextView speedAttribute = ViewBindings.findChildViewById(rootView, id);
      if (speedAttribute == null) {
        break missingId;
      }

      id = R.id.sponsor;
      Button sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.sponsorName;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.statisticsAttribute;
      LinearLayout statisticsAttribute = ViewBindings.findChildViewById(rootView, id);
      if (statisticsAttribute == null) {
        break missingId;
      }

      id = R.id.strengthAttribute;
      TextView strengthAttribute = ViewBindings.findChildViewById(rootView, id);
      if (strengthAttribute == null) {
        break missingId;
      }

      id = R.id.switch_show_team;
      // The declared type is the platform android.widget.Switch. A view of another class under
      // this ID fails the cast at this assignment.
      Switch switchShowTeam = ViewBindings.findChildViewById(rootView, id);
      if (switchShowTeam == null) {
        break missingId;
      }

      id = R.id.totalAppearance;
      TextView totalAppearance = ViewBindings.findChildViewById(rootView, id);
      if (totalAppearance == null) {
        break missingId;
      }

      id = R.id.totalAssist;
      TextView totalAssist = ViewBindings.findChildViewById(rootView, id);
      if (totalAssist == null) {
        break missingId;
      }

      id = R.id.totalGoal;
      TextView totalGoal = ViewBindings.findChildViewById(rootView, id);
      if (totalGoal == null) {
        break missingId;
      }

      id = R.id.totalStatisticsAttribute;
      LinearLayout totalStatisticsAttribute = ViewBindings.findChildViewById(rootView, id);
      if (totalStatisticsAttribute == null) {
        break missingId;
      }

      id = R.id.trait;
      Button trait = ViewBindings.findChildViewById(rootView, id);
      if (trait == null) {
        break missingId;
      }

      id = R.id.transfer_value;
      TextView transferValue = ViewBindings.findChildViewById(rootView, id);
      if (transferValue == null) {
        break missingId;
      }

      // The last of the 46 checks. Passing it means every field the constructor takes has been
      // found.
      id = R.id.wage;
      TextView wage = ViewBindings.findChildViewById(rootView, id);
      if (wage == null) {
        break missingId;
      }

      // rootView is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here, after all 46 lookups have already succeeded.
      return new ActivityCharacterBinding((LinearLayout) rootView, age, appearance, assist,
          attackAttribute, attributeLayout, attributePanel, basicAttribute, capacity,
          characterActivityBack, clubInfo, clubInfoLarge, countryInfoLarge, defenseAttribute, fame,
          fragmentContainer, gapAdd, gapSubtract, goal, health, healthDetail, healthText,
          historicalStatus, isEnterNationTeam, nationInfo, passAttribute, playerCountryStatistics,
          playerTeamStatistics, position, positionInfoIcon, potential, relationButton,
          singleAttribute, skillAttribute, speedAttribute, sponsor, sponsorName, statisticsAttribute,
          strengthAttribute, switchShowTeam, totalAppearance, totalAssist, totalGoal,
          totalStatisticsAttribute, trait, transferValue, wage);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    // getResourceName turns it into a readable package:type/entry string, for example an entry of
    // wage for R.id.wage, so the error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning a binding with a
    // null field. Callers therefore never need to null-check the public fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
