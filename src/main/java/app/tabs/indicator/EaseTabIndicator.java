/*
 * Positions a tab indicator drawable between the rectangles obtained for the start and end tab
 * views, moving its left and right edges with different sine-based easing curves while keeping its
 * current top and bottom.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import animation.Interpolator;

public class EaseTabIndicator extends a_2 {
  public EaseTabIndicator() {
    super(0);
  }

  /**
   * The int is ignored; both constructors pass 0 to the superclass.
   */
  public EaseTabIndicator(int i) {
    super(0);
  }

  // Easing Interpolator
  public static float easeIn(@FloatRange(from = 0, to = 1) float t) {
    // Starts slowly; maps 0 to 0 and 1 to 1, and t = 0.5 to about 0.293.
    return (float) (1 - Math.cos((t * Math.PI) / 2));
  }

  public static float easeOut(@FloatRange(from = 0, to = 1) float t) {
    // Starts quickly; maps 0 to 0 and 1 to 1, and t = 0.5 to about 0.707.
    return (float) Math.sin((t * Math.PI) / 2);
  }

  @Override
  public void d(
      TabLayout layout,
      View startTitle,
      View endTitle,
      float positionOffset,
      @NonNull Drawable indicator) {
    RectF startIndicator = a_2.a(layout, startTitle);
    RectF endIndicator = a_2.a(layout, endTitle);
    float left, right;
    // The edge on the side of travel gets easeOut and the trailing edge easeIn, so mid-swipe the
    // bar stretches: at offset 0.5 moving right, the right edge uses 0.707 and the left 0.293.
    if (startIndicator.left < endIndicator.left) {
      // Moving right
      left = easeIn(positionOffset);
      right = easeOut(positionOffset);
    } else {
      // Moving left
      left = easeOut(positionOffset);
      right = easeIn(positionOffset);
    }
    indicator.setBounds(
        Interpolator.lerp((int) startIndicator.left, (int) endIndicator.left, left),
        indicator.getBounds().top,
        Interpolator.lerp((int) startIndicator.right, (int) endIndicator.right, right),
        indicator.getBounds().bottom);
  }
}
