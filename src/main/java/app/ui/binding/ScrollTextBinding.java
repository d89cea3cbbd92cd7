/*
 * Holds typed references to a title and subtitle, a ScrollView with an inner LinearLayout, and a
 * footer text and footer LinearLayout, all under a LinearLayout root. bind finds the six children
 * by ID in a fixed order and throws on the first one absent. It then casts the root last and calls
 * the constructor. inflate builds the tree and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 滚动文本绑定类。
 * 
 * <p>该类绑定滚动文本布局的视图。
 */
public final class ScrollTextBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final LinearLayout root;
    
    /**
     * 标题文字。
     */
    @NonNull
    public final TextView titleText;
    
    /**
     * 子标题文字。
     */
    @NonNull
    public final TextView subtitleText;
    
    /**
     * 滚动视图。
     */
    @NonNull
    public final ScrollView scrollView;
    
    /**
     * 内容布局。
     */
    @NonNull
    public final LinearLayout contentLayout;
    
    /**
     * 底部文字。
     */
    @NonNull
    public final TextView footerText;
    
    /**
     * 底部布局。
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The parameters scrollContainer and footerContainer are stored in contentLayout and
     * footerLayout. Several arguments share a type, so the order must match bind's call: swapping
     * two LinearLayouts or two TextViews compiles without error.
     */
    public ScrollTextBinding(
        @NonNull LinearLayout root,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull ScrollView scrollView,
        @NonNull LinearLayout scrollContainer,
        @NonNull TextView footerText,
        @NonNull LinearLayout footerContainer) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.contentLayout = scrollContainer;
        this.footerText = footerText;
        this.footerLayout = footerContainer;
    }

    /**
     * 绑定滚动文本布局中的视图到当前绑定类。
     * 
     * @param rootView 根视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static ScrollTextBinding bind(@NonNull View rootView) {
        // Each child is searched among the descendants of rootView. The first missing ID ends bind
        // with a NullPointerException carrying that ID's resource name.
        int idTitleText = 0x7F0A00BF;

        TextView titleText = ViewBindings.findChildViewById(rootView, idTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTitleText)));
        }

        int idSubtitleText = 0x7F0A02CA;

        TextView subtitleText = ViewBindings.findChildViewById(rootView, idSubtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSubtitleText)));
        }

        int idScrollView = 0x7F0A0380;

        ScrollView scrollView = ViewBindings.findChildViewById(rootView, idScrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idScrollView)));
        }

        int idScrollContainer = 0x7F0A0381;

        // The inner LinearLayout is looked up from rootView by ID, like the others, rather than
        // taken from scrollView. It only has to be somewhere under the root.
        LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, idScrollContainer);
        if (scrollContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idScrollContainer)));
        }

        int idFooterText = 0x7F0A0382;

        TextView footerText = ViewBindings.findChildViewById(rootView, idFooterText);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idFooterText)));
        }

        int idFooterContainer = 0x7F0A0386;

        LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, idFooterContainer);
        if (footerContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idFooterContainer)));
        }

        // The cast follows all six lookups, so a wrong root type causes ClassCastException only
        // when every child exists.
        LinearLayout root = (LinearLayout) rootView;

        return new ScrollTextBinding(root, titleText, subtitleText, scrollView, scrollContainer, footerText, footerContainer);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout parameters from a
        // container.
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
    public static ScrollTextBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {

        int layoutId = 0x7F0D0090;

        // The inflater does not attach, so rootView is always the layout root rather than parent.
        View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(rootView);
        }
        // bind runs after the optional addView, so a failed lookup leaves the view attached.
        return bind(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Same object as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }
}
