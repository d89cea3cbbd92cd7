/*
 * Holds typed references to the fifteen child views of a layout whose root is a FrameLayout: a
 * button, a floating action button, text labels, icons and two LinearLayout groups. Callers get an
 * instance from inflate, which builds the view tree and hands its root to bind, or from bind
 * directly when the tree already exists. bind looks up each child by ID in a fixed order and stops
 * with an exception at the first one that is absent. Only after all lookups succeed does it cast
 * the root and call the constructor. An instance keeps nothing but these final view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 悬浮按钮绑定类。
 * 
 * <p>该类绑定悬浮按钮布局的视图。
 */
public final class FabButtonBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final FrameLayout root;

    /**
     * 按钮。
     */
    @NonNull
    public final MaterialButton button;
    
    /**
     * 悬浮按钮。
     */
    @NonNull
    public final FloatingActionButton fab;
    
    /**
     * 标题。
     */
    @NonNull
    public final TextView titleText;
    
    /**
     * 信息布局。
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * 信息文字。
     */
    @NonNull
    public final TextView infoText;

    /**
     * 第一图标。
     */
    @NonNull
    public final ImageView iconOne;

    /**
     * 第二图标。
     */
    @NonNull
    public final ImageView iconTwo;

    /**
     * 第一标签。
     */
    @NonNull
    public final TextView labelOne;

    /**
     * 第三图标。
     */
    @NonNull
    public final ImageView iconThree;

    /**
     * 动作布局。
     */
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * 第二标签。
     */
    @NonNull
    public final TextView labelTwo;

    /**
     * 第三标签。
     */
    @NonNull
    public final TextView labelThree;

    /**
     * 第四标签。
     */
    @NonNull
    public final TextView labelFour;

    /**
     * 第五标签。
     */
    @NonNull
    public final TextView labelFive;

    /**
     * 第六标签。
     */
    @NonNull
    public final TextView labelSix;

    /**
     * Arguments are positional and many share a type, so bind must pass them in exactly this
     * order. Swapping two TextView or ImageView arguments still compiles but points the fields at
     * the wrong views. The constructor does no checks, so the non-null guarantee comes only from
     * bind.
     */
    public FabButtonBinding(
        @NonNull FrameLayout root,
        @NonNull MaterialButton button,
        @NonNull FloatingActionButton fab,
        @NonNull TextView titleText,
        @NonNull LinearLayout infoLayout,
        @NonNull TextView infoText,
        @NonNull ImageView iconOne,
        @NonNull ImageView iconTwo,
        @NonNull TextView labelOne,
        @NonNull ImageView iconThree,
        @NonNull LinearLayout actionLayout,
        @NonNull TextView labelTwo,
        @NonNull TextView labelThree,
        @NonNull TextView labelFour,
        @NonNull TextView labelFive,
        @NonNull TextView labelSix) {
        // Stored as the concrete FrameLayout so getRootLayout can return it without a cast;
        // getRoot returns this same object.
        this.root = root;

        this.button = button;

        this.fab = fab;
        this.titleText = titleText;
        this.infoLayout = infoLayout;

        this.infoText = infoText;

        this.iconOne = iconOne;

        this.iconTwo = iconTwo;

        this.labelOne = labelOne;

        this.iconThree = iconThree;

        this.actionLayout = actionLayout;

        this.labelTwo = labelTwo;

        this.labelThree = labelThree;

        this.labelFour = labelFour;

        this.labelFive = labelFive;

        this.labelSix = labelSix;

    }

    /**
     * 绑定悬浮按钮布局中的视图到当前绑定类。
     * 
     * @param rootView 根视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static FabButtonBinding bind(@NonNull View rootView) {

        // Each ID is used twice: once to search the tree and, if the search fails, once to build
        // the error message through getResourceName.
        int idButton = 0x7F0A011B;

        // findChildViewById searches only the descendants of rootView, so a view whose ID matches
        // only the root itself is not found here.
        MaterialButton button = ViewBindings.findChildViewById(rootView, idButton);
        // Each required view is checked right after its lookup. The exception therefore names the
        // first missing ID in this order, and later views are never looked up once one is missing.
        if (button == null) {
            // The message is the fixed prefix followed by the full resource name of the missing
            // ID, in the package:type/entry form that Resources returns, which points to the
            // layout entry that is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idButton)));
        }

        int idFab = 0x7F0A0277;

        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, idFab);
        if (fab == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idFab)));
        }

        int idTitleText = 0x7F0A0416;

        TextView titleText = ViewBindings.findChildViewById(rootView, idTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTitleText)));
        }

        int idInfoLayout = 0x7F0A0418;

        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, idInfoLayout);
        if (infoLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idInfoLayout)));
        }

        int idInfoText = 0x7F0A0419;

        TextView infoText = ViewBindings.findChildViewById(rootView, idInfoText);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idInfoText)));
        }

        int idIconOne = 0x7F0A041B;

        ImageView iconOne = ViewBindings.findChildViewById(rootView, idIconOne);
        if (iconOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIconOne)));
        }

        int idIconTwo = 0x7F0A041E;

        ImageView iconTwo = ViewBindings.findChildViewById(rootView, idIconTwo);
        if (iconTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIconTwo)));
        }

        int idLabelOne = 0x7F0A041F;

        TextView labelOne = ViewBindings.findChildViewById(rootView, idLabelOne);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelOne)));
        }

        int idIconThree = 0x7F0A0420;

        ImageView iconThree = ViewBindings.findChildViewById(rootView, idIconThree);
        if (iconThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIconThree)));
        }

        int idActionLayout = 0x7F0A0421;

        LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, idActionLayout);
        if (actionLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idActionLayout)));
        }

        int idLabelTwo = 0x7F0A0422;

        TextView labelTwo = ViewBindings.findChildViewById(rootView, idLabelTwo);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelTwo)));
        }

        int idLabelThree = 0x7F0A0423;

        TextView labelThree = ViewBindings.findChildViewById(rootView, idLabelThree);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelThree)));
        }

        int idLabelFour = 0x7F0A0424;

        TextView labelFour = ViewBindings.findChildViewById(rootView, idLabelFour);
        if (labelFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelFour)));
        }

        int idLabelFive = 0x7F0A0427;

        TextView labelFive = ViewBindings.findChildViewById(rootView, idLabelFive);
        if (labelFive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelFive)));
        }

        int idLabelSix = 0x7F0A0429;

        TextView labelSix = ViewBindings.findChildViewById(rootView, idLabelSix);
        if (labelSix == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabelSix)));
        }

        // The cast runs only after all fifteen lookups succeed. A layout whose root is not a
        // FrameLayout therefore fails with ClassCastException, and only when every child is
        // present. The argument order here must match the constructor's parameter order.
        return new FabButtonBinding((FrameLayout) rootView, button, fab, titleText, infoLayout, infoText, iconOne, iconTwo, labelOne, iconThree, actionLayout, labelTwo, labelThree, labelFour, labelFive, labelSix);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static FabButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout parameters from a container and is
        // never attached.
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
    public static FabButtonBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        // The layout inflated here must contain every ID that bind looks up, or bind throws.
        int layoutId = 0x7F0D0044;
        // The inflater is always told not to attach, so parent only supplies layout parameters for
        // the root and the returned view is always the inflated root, not parent. Attaching is
        // done separately below.
        View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(rootView);
        }
        // bind runs after attaching, so a failed lookup throws while the view is already added to
        // parent.
        return bind(rootView);
    }

    /**
     * Satisfies ViewBinding with the general View type; getRootLayout returns the same root typed
     * as FrameLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * 获取根视图。
     * 
     * @return 根视图对象。
     */
    @NonNull
    public FrameLayout getRootLayout() {
        // Same object as getRoot, typed so callers can use FrameLayout methods without casting.
        return root;
    }

}
