/*
 * Binds the activity_league_statistics layout, whose root is a ConstraintLayout, to nine typed
 * children. These are two Spinners, a GradientTransparentImageView, a MaterialButton, a CardView,
 * a LinearLayout, a TextView, a TabLayout and a ViewPager2. inflate produces the tree and forwards
 * it to bind. bind checks each child in a fixed order and calls the private constructor only when
 * every one is present. A missing child stops bind with a NullPointerException naming its resource
 * id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class ActivityLeagueStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner countrySpinner;

  /**
   * Typed as the app's GradientTransparentImageView; the view under R.id.imageView must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GradientTransparentImageView imageView;

  /**
   * A Material Components button; the view under R.id.leagueBack must be a MaterialButton, not
   * just any Button.
   */
  @NonNull
  public final MaterialButton leagueBack;

  @NonNull
  public final Spinner leagueSpinner;

  @NonNull
  public final CardView levelCardView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The androidx ViewPager2, so the view under R.id.viewPager must be that class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only caller, and it passes only lookups it has already checked for
   * null.
   */
  private ActivityLeagueStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner countrySpinner, @NonNull GradientTransparentImageView imageView,
      @NonNull MaterialButton leagueBack, @NonNull Spinner leagueSpinner,
      @NonNull CardView levelCardView, @NonNull LinearLayout linearLayout2,
      @NonNull TextView pageName, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
    this.imageView = imageView;
    this.leagueBack = leagueBack;
    this.leagueSpinner = leagueSpinner;
    this.levelCardView = levelCardView;
    this.linearLayout2 = linearLayout2;
    this.pageName = pageName;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the inflated ConstraintLayout itself, and bind
    // receives that view rather than parent.
    View root = inflater.inflate(R.layout.activity_league_statistics, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; attaching happens before bind, which
      // does not change the lookups below root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueStatisticsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it naming the child that was absent.
    int id;
    // Any break jumps past the constructor call to the exception at the end.
    missingId: {
      // country_spinner is checked first and viewPager last; if several are absent, only the
      // earliest in this order is reported.
      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leagueBack;
      MaterialButton leagueBack = ViewBindings.findChildViewById(rootView, id);
      if (leagueBack == null) {
        break missingId;
      }

      id = R.id.league_spinner;
      Spinner leagueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leagueSpinner == null) {
        break missingId;
      }

      id = R.id.levelCardView;
      CardView levelCardView = ViewBindings.findChildViewById(rootView, id);
      if (levelCardView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pageName;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the ConstraintLayout cast runs last, so a
      // root of another type fails only once every child was found.
      return new ActivityLeagueStatisticsBinding((ConstraintLayout) rootView, countrySpinner,
          imageView, leagueBack, leagueSpinner, levelCardView, linearLayout2, pageName, tabLayout,
          viewPager);
    }
    // Converts the numeric id into its resource name; for example, a string ending in id/tabLayout
    // when the TabLayout was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix and thrown as a NullPointerException, so
    // callers get no partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
