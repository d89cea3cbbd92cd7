/*
 * A MaterialButton that opens an activity of a set class when clicked. The class comes from the
 * constructor, from setTargetClass, or from a class name in the XML attributes. The button
 * disables itself on click to block repeated launches, and enables itself again when its window
 * becomes visible.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public class SimpleMoveButton extends MaterialButton {
    public Class<?> targetClass;
    /**
     * Set only by the click handler, so onWindowVisibilityChanged re-enables the button only when
     * the click disabled it, not when other code did.
     */
    private boolean disabledByClick;

    public SimpleMoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs, defStyleAttr);
    }

    public SimpleMoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs, 0);
    }

    public SimpleMoveButton(Context context) {
        super(context, null);
        initFromAttributes(null, 0);
    }

    public SimpleMoveButton(Context context, Class<?> targetClass) {
        super(context, null);
        // targetClass is set before initFromAttributes, which leaves it unchanged when attrs is
        // null.
        this.targetClass = targetClass;
        initFromAttributes(null, 0);
    }
    public final void initFromAttributes(AttributeSet attrs, int defStyleAttr){
        // 解析XML属性
        if (attrs != null) {
            // The class name is read from index 0 of the simpleMoveButton styleable. An unknown
            // name prints the stack trace and leaves targetClass null, and clicks then do nothing.
            // recycle returns the TypedArray for reuse.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.simpleMoveButton,defStyleAttr,0);
            String className = a.getString(0);
            if (className != null) {
                try {
                    this.targetClass = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            a.recycle();
        }
        // 设置点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no target, the click is ignored and the button stays enabled.
                if (getTargetClass(SimpleMoveButton.this) != null) {
                    setEnabled(false);  // 禁用按钮
                    disabledByClick = true;
                    Intent intent = new Intent(getContext(), targetClass);
                    getContext().startActivity(intent);
                }
            }
        });

    }
    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When this window becomes visible again, for example after the started activity closes,
        // the button is enabled again.
        if (visibility == VISIBLE && disabledByClick) {
            disabledByClick = false;
            setEnabled(true);
        }
    }

    public static Class<?> getTargetClass(SimpleMoveButton button) {
        return button.targetClass;
    }
}
