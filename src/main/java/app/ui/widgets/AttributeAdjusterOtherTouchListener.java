/*
 * Touch listener that passes every event and its view to AttributeAdjuster.handleMinusTouch for
 * the held adjuster. It then returns false, so the event is not consumed and later handlers still
 * receive it.
 */
package app.ui.widgets;

import android.view.MotionEvent;
import android.view.View;

import lanvovan.footballerlifelite.ui.AttributeAdjuster;

public final class AttributeAdjusterOtherTouchListener implements View.OnTouchListener {
    public final AttributeAdjuster adjuster;

    public AttributeAdjusterOtherTouchListener(AttributeAdjuster attributeAdjuster) {
        this.adjuster = attributeAdjuster;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AttributeAdjuster.handleMinusTouch(this.adjuster, view, motionEvent);
        return false;
    }
}
