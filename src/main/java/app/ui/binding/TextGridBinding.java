/*
 * Holds typed references to seven TextViews under a LinearLayout root. bind finds the seven
 * children by ID in order and throws NullPointerException naming the first one absent. It then
 * casts the root last and calls the constructor. inflate builds the tree first and passes its root
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 七文本绑定类。
 * 
 * <p>该类绑定七文本布局视图。
 */
public final class TextGridBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final LinearLayout root;

    /**
     * 第一文本。
     */
    @NonNull
    public final TextView textOne;

    /**
     * 第二文本。
     */
    @NonNull
    public final TextView textTwo;

    /**
     * 第三文本。
     */
    @NonNull
    public final TextView textThree;

    /**
     * 第四文本。
     */
    @NonNull
    public final TextView textFour;

    /**
     * 第五文本。
     */
    @NonNull
    public final TextView textFive;

    /**
     * 第六文本。
     */
    @NonNull
    public final TextView textSix;

    /**
     * 第七文本。
     */
    @NonNull
    public final TextView textSeven;

    /**
     * All seven text arguments share the TextView type, so only their position tells them apart.
     * bind's call must keep the same order as these parameters and the IDs they were found with.
     */
    public TextGridBinding(
        @NonNull LinearLayout root,
        @NonNull TextView textOne,
        @NonNull TextView textTwo,
        @NonNull TextView textThree,
        @NonNull TextView textFour,
        @NonNull TextView textFive,
        @NonNull TextView textSix,
        @NonNull TextView textSeven) {
        this.root = root;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    /**
     * 绑定七文本布局视图到当前绑定类。
     * 
     * @param rootView 七文本布局视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static TextGridBinding bind(@NonNull View rootView) {
        
        // Lookups search only the descendants of rootView, so an ID matching the root itself is
        // not found.
        int idTextOne = 0x7F0A00CC;
        // If a view with this ID exists but is not a TextView, the assignment throws
        // ClassCastException instead of yielding null.
        TextView textOne = ViewBindings.findChildViewById(rootView, idTextOne);
        if (textOne == null) {
            // The message ends with the resource name of the missing ID, so the failing view can
            // be traced in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextOne)));
        }

        int idTextTwo = 0x7F0A00CF;
        TextView textTwo = ViewBindings.findChildViewById(rootView, idTextTwo);
        if (textTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextTwo)));
        }

        int idTextThree = 0x7F0A02D5;
        TextView textThree = ViewBindings.findChildViewById(rootView, idTextThree);
        if (textThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextThree)));
        }

        int idTextFour = 0x7F0A02D8;
        TextView textFour = ViewBindings.findChildViewById(rootView, idTextFour);
        if (textFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextFour)));
        }

        int idTextFive = 0x7F0A043C;
        TextView textFive = ViewBindings.findChildViewById(rootView, idTextFive);
        if (textFive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextFive)));
        }

        int idTextSix = 0x7F0A0568;
        TextView textSix = ViewBindings.findChildViewById(rootView, idTextSix);
        if (textSix == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextSix)));
        }

        int idTextSeven = 0x7F0A0569;
        TextView textSeven = ViewBindings.findChildViewById(rootView, idTextSeven);
        if (textSeven == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextSeven)));
        }

        // The cast follows every lookup, so a wrong root type is reported only once all seven
        // texts are found.
        LinearLayout root = (LinearLayout) rootView;

        return new TextGridBinding(root, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static TextGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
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
    public static TextGridBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        int layoutId = 0x7F0D0091;
        // The inflater never attaches, so rootView is the layout's own root.
        View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }

        // bind runs after attaching, so a lookup failure leaves the view in parent.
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
