/*
 * Holds typed references to two label and progress-bar pairs and a status text inside a layout
 * whose root is a LinearLayout. bind looks up the five children by ID, throws on the first one
 * absent, then casts the root and builds the instance. inflate creates the tree first and then
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 双进度条绑定类。
 * 
 * <p>该类绑定双进度条布局视图。
 */
public final class ProgressTextBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final LinearLayout root;
    
    /**
     * 第一标签。
     */
    @NonNull
    public final TextView labelOne;
    
    /**
     * 第一进度条。
     */
    @NonNull
    public final ProgressBar progressOne;
    
    /**
     * 第二标签。
     */
    @NonNull
    public final TextView labelTwo;
    
    /**
     * 第二进度条。
     */
    @NonNull
    public final ProgressBar progressTwo;
    
    /**
     * 状态文字。
     */
    @NonNull
    public final TextView statusText;

    /**
     * Arguments alternate TextView and ProgressBar in label-then-bar order, and bind must keep
     * that order. Two TextViews passed in swapped positions would still compile and bind the wrong
     * views.
     */
    public ProgressTextBinding(
        @NonNull LinearLayout root,
        @NonNull TextView labelOne,
        @NonNull ProgressBar progressOne,
        @NonNull TextView labelTwo,
        @NonNull ProgressBar progressTwo,
        @NonNull TextView statusText) {
        this.root = root;
        this.labelOne = labelOne;
        this.progressOne = progressOne;
        this.labelTwo = labelTwo;
        this.progressTwo = progressTwo;
        this.statusText = statusText;
    }

    /**
     * 绑定双进度条布局视图到当前绑定类。
     * 
     * @param rootView 双进度条布局视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static ProgressTextBinding bind(@NonNull View rootView) {
        
        // Lookups search only the descendants of rootView. A missing view throws
        // NullPointerException whose message ends with the resource name of that ID, and the
        // lookups after it are skipped.
        int idLabelOne = 0x7F0A00CD;

        TextView labelOne = ViewBindings.findChildViewById(rootView, idLabelOne);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelOne)));
        }

        int idProgressOne = 0x7F0A00CE;

        ProgressBar progressOne = ViewBindings.findChildViewById(rootView, idProgressOne);
        if (progressOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idProgressOne)));
        }

        int idLabelTwo = 0x7F0A02D6;

        TextView labelTwo = ViewBindings.findChildViewById(rootView, idLabelTwo);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelTwo)));
        }

        int idProgressTwo = 0x7F0A02D7;

        ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, idProgressTwo);
        if (progressTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idProgressTwo)));
        }

        int idStatusText = 0x7F0A05CF;

        TextView statusText = ViewBindings.findChildViewById(rootView, idStatusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idStatusText)));
        }

        // The cast comes only after all five lookups pass, so a root of another type throws
        // ClassCastException rather than NullPointerException.
        LinearLayout root = (LinearLayout) rootView;

        return new ProgressTextBinding(root, labelOne, progressOne, labelTwo, progressTwo, statusText);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @param parent 父视图。
     * @param attachToParent 是否添加到父视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static ProgressTextBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        int layoutId = 0x7F0D00C5;

        // The inflater never attaches, so the returned view is the layout's own root. Attaching,
        // when requested, is done by addView below.
        View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        // Views are looked up after any attaching, so a failure here still leaves the view in
        // parent.
        return bind(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Same root as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }
}
