/*
 * Shows the indicator under one tab at a time: for offsets below the midpoint it sits on the start
 * tab with alpha computed by Interpolator.lerpRange from 1 toward 0, and from the midpoint on it
 * sits on the end tab with alpha from 0 toward 1, scaled to 0 to 255.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import androidx.annotation.NonNull;
import animation.Interpolator;

public class FadeTabIndicator extends a_2 {
  public static final float MIDPOINT = 0.5f;

  public FadeTabIndicator() {
    super(0);
  }

  public FadeTabIndicator(int i) {
    super(0);
  }

  @Override
  public void d(
      TabLayout layout,
      View startTitle,
      View endTitle,
      float positionOffset,
      @NonNull Drawable indicator) {
    // An offset of exactly 0.5 already selects the end tab.
    View offscreenTab = positionOffset < MIDPOINT ? startTitle : endTitle;
    RectF tabRect = a_2.a(layout, offscreenTab);
    float indicatorAlpha = positionOffset < MIDPOINT
            ? Interpolator.lerpRange(1, 0, 0, MIDPOINT, positionOffset)
            : Interpolator.lerpRange(0, 1, MIDPOINT, 1, positionOffset);
    indicator.setBounds(
        (int) tabRect.left, indicator.getBounds().top, (int) tabRect.right, indicator.getBounds().bottom);
    // The cast truncates, so an alpha of 0.999 becomes 254.
    indicator.setAlpha((int) (indicatorAlpha * 255f));
  }
}
