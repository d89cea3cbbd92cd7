/*
 * Compound button that inflates an icon-and-label layout into this FrameLayout and exposes setters
 * for both. Every constructor goes through initViews, so the children are found whether the view
 * is created in code or from XML.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanvovan.footballerlifelite.R;

public class GradientImageButton extends FrameLayout {


    public ImageView iconView;
    public TextView labelView;

    public GradientImageButton(@NonNull Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public GradientImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public GradientImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyle) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.l_id_mpp_iv_branglainomatch_002_gradientimagebutton, this, true);

        iconView = findViewById(R.id.id_mpp_iv_branglainomatch_i_001_imageview_star);
        labelView = findViewById(R.id.id_mpp_iv_branglainomatch_i_001_textview_button);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientImageButton, defStyle, 0);
            a.recycle();
        }
    }

    /**
     * Both setters check for null, so a layout without the expected id makes the call do nothing
     * instead of throwing.
     */
    public void setButtonText(String text) {
        if (labelView != null) {
            labelView.setText(text);
        }
    }

    public void setImageResource(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }



}
