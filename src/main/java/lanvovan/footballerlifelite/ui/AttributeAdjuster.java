/*
 * The value row keeps two numbers, the current attributeValue and the initialValue, and showValue
 * redraws the text from both after every change. A tap goes straight to the listener, which owns
 * every change; a hold routed through handlePlusTouch or handleMinusTouch reaches handleHold.
 * There, a single Runnable on a main-thread Handler repeats the same request until release, cancel
 * or detach. At most one repeater is pending at a time, because each press first clears the
 * previous one.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.widgets.AttributeAdjusterOtherTouchListener;
import app.ui.widgets.AttributeAdjusterTouchListener;

import lanvovan.footballerlifelite.databinding.AttributeAdjusterBinding;

/**
 * One attribute row: value text with a minus and a plus button (layout attribute_adjuster).
 * The buttons only ask the listener, which decides whether the value may change and sets it;
 * holding a button repeats the request.
 */
public class AttributeAdjuster extends LinearLayout {

    /**
     * Each callback receives the adjuster, so one listener can serve several rows and read or set
     * the value through getAttributeValue and setAttributeValue.
     */
    public interface OnValueChangedListener {
        void onIncrease(AttributeAdjuster adjuster);

        void onDecrease(AttributeAdjuster adjuster);
    }

    /**
     * The first repeat comes 400 ms after the press and later ones every 80 ms, so a one-second
     * hold sends requests at 400, 480 and so on up to 960 ms, eight in all.
     */
    private static final long REPEAT_DELAY_MS = 400;
    private static final long REPEAT_INTERVAL_MS = 80;

    private AttributeAdjusterBinding binding;
    private OnValueChangedListener listener;
    private int attributeValue;
    private int initialValue;
    /**
     * Bound to the main looper, so the repeated listener calls run on the UI thread where views
     * may be changed.
     */
    private final Handler repeatHandler = new Handler(Looper.getMainLooper());
    /**
     * Null whenever no repeat is pending.
     */
    private Runnable repeater;

    public AttributeAdjuster(Context context) {
        super(context);
        init();
    }

    public AttributeAdjuster(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attached to this layout, so the inflated views become its children.
        binding = AttributeAdjusterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.plusButton.setOnClickListener(v -> {
            if (listener != null) listener.onIncrease(this);
        });
        binding.deductButton.setOnClickListener(v -> {
            if (listener != null) listener.onDecrease(this);
        });
        binding.plusButton.setOnTouchListener(new AttributeAdjusterTouchListener(this));
        binding.deductButton.setOnTouchListener(new AttributeAdjusterOtherTouchListener(this));
        showValue();
    }

    public int getAttributeValue() {
        return attributeValue;
    }

    /**
     * No range check is made; any limit is the listener's job.
     */
    public void setAttributeValue(int value) {
        attributeValue = value;
        showValue();
    }

    /** The value the row started from; shown in the value text beside the current value once it differs. */
    public void setInitialValue(int value) {
        initialValue = value;
        showValue();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private void showValue() {
        int diff = attributeValue - initialValue;
        String text = String.valueOf(attributeValue);
        if (diff != 0) {
            // With an initial 60, a value of 65 shows "65 (+5)" and 58 shows "58 (-2)", the minus
            // sign coming from the int itself; equal values show just the number.
            text += diff > 0 ? " (+" + diff + ")" : " (" + diff + ")";
        }
        binding.attributeValue.setText(text);
    }

    /** Plus button held: after a short delay, keeps asking for increases until it is released. */
    public static void handlePlusTouch(AttributeAdjuster adjuster, View view, MotionEvent event) {
        adjuster.handleHold(event, true);
    }

    /** Minus button held: after a short delay, keeps asking for decreases until it is released. */
    public static void handleMinusTouch(AttributeAdjuster adjuster, View view, MotionEvent event) {
        adjuster.handleHold(event, false);
    }

    private void handleHold(MotionEvent event, boolean increase) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first means a second press cannot leave an earlier runnable running
                // beside the new one.
                stopRepeat();
                repeater = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (increase) listener.onIncrease(AttributeAdjuster.this);
                            else listener.onDecrease(AttributeAdjuster.this);
                        }
                        // Re-posts itself unconditionally, so it keeps firing even when the
                        // listener refuses the change, until stopRepeat removes it.
                        repeatHandler.postDelayed(this, REPEAT_INTERVAL_MS);
                    }
                };
                repeatHandler.postDelayed(repeater, REPEAT_DELAY_MS);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so an interrupted gesture also stops the repeat.
            case MotionEvent.ACTION_CANCEL:
                stopRepeat();
                break;
            // Moves and other actions are ignored, so the repeat continues while the finger
            // slides.
            default:
                break;
        }
    }

    private void stopRepeat() {
        if (repeater != null) {
            repeatHandler.removeCallbacks(repeater);
            repeater = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending runnable so the main-thread handler does not keep calling the listener
        // for a row that has left the window.
        stopRepeat();
        super.onDetachedFromWindow();
    }
}
