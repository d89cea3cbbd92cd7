/*
 * Holds typed references to thirteen child views under a ConstraintLayout root. They are three
 * MaterialButtons, a details LinearLayout, four DescriptionEditViews, an ImageTextView, a
 * GradientTransparentImageView, a TabLayout, a ViewPager2 and a title TextView. inflate creates
 * the tree and passes its root to bind. bind finds each child by ID in a fixed order and stops
 * with NullPointerException at the first one absent. It casts the root only at the end and hands
 * everything to the constructor. The class stores view references only and does not connect the
 * TabLayout to the ViewPager2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 选项卡页面绑定类。
 * 
 * <p>该类绑定选项卡页面布局的视图。
 */
public final class TabPagerBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * 主要按钮。
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;

    /**
     * 次要按钮。
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;

    /**
     * 第三按钮。
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton thirdButton;

    /**
     * 详情布局。
     */
    @NonNull
    public final LinearLayout detailsLayout;

    /**
     * 第一描述文字。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionOne;

    /**
     * 第二描述文字。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionTwo;

    /**
     * 图标文字。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageText;

    /**
     * 第三描述文字。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionThree;

    /**
     * 渐变透明背景图。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView gradientImage;

    /**
     * 选项卡布局。
     */
    @NonNull
    public final TabLayout tabs;

    /**
     * 分页控制器。
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * 标题文字。
     */
    @NonNull
    public final TextView titleText;

    /**
     * 第四描述文字。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionFour;

    /**
     * Fourteen positional arguments, several of the same type (three MaterialButtons, four
     * DescriptionEditViews), so bind must pass them in this exact order. A swap between same-typed
     * arguments compiles and silently attaches fields to the wrong views.
     */
    public TabPagerBinding(
        @NonNull ConstraintLayout root,
        @NonNull com.google.android.material.button.MaterialButton primaryButton,
        @NonNull com.google.android.material.button.MaterialButton secondaryButton,
        @NonNull com.google.android.material.button.MaterialButton thirdButton,
        @NonNull LinearLayout detailsLayout,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionOne,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionTwo,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageText,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionThree,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView gradientImage,
        @NonNull TabLayout tabs,
        @NonNull ViewPager2 pager,
        @NonNull TextView titleText,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionFour) {
        // No checks here; the fields are guaranteed non-null only when the instance is built
        // through bind.
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
        this.detailsLayout = detailsLayout;
        this.descriptionOne = descriptionOne;
        this.descriptionTwo = descriptionTwo;
        this.imageText = imageText;
        this.descriptionThree = descriptionThree;
        this.gradientImage = gradientImage;
        this.tabs = tabs;
        this.pager = pager;
        this.titleText = titleText;
        this.descriptionFour = descriptionFour;
    }

    /**
     * 绑定选项卡页面布局中的视图到当前绑定类。
     * 
     * @param rootView 根视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        
        // The lookup covers only the descendants of rootView. The same ID value is reused to build
        // the message if the view is missing.
        int idPrimaryButton = 0x7F0A011B;

        // findChildViewById returns a generic type that is cast on assignment. If a view with this
        // ID exists but is not a MaterialButton, the assignment throws ClassCastException instead
        // of yielding null.
        com.google.android.material.button.MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, idPrimaryButton);
        // Checked immediately, so the thrown message names the first missing view in lookup order
        // and the later lookups are skipped.
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idPrimaryButton)));
        }

        int idSecondaryButton = 0x7F0A011D;

        com.google.android.material.button.MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, idSecondaryButton);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSecondaryButton)));
        }

        int idThirdButton = 0x7F0A012C;

        com.google.android.material.button.MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, idThirdButton);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idThirdButton)));
        }

        int idDetailsLayout = 0x7F0A0136;

        LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, idDetailsLayout);
        if (detailsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDetailsLayout)));
        }

        // The four DescriptionEditView lookups differ only in their ID. Each ID must stay paired
        // with its own variable, because the constructor cannot tell them apart by type.
        int idDescriptionOne = 0x7F0A0244;

        lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionOne = ViewBindings.findChildViewById(rootView, idDescriptionOne);
        if (descriptionOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDescriptionOne)));
        }

        int idDescriptionTwo = 0x7F0A024F;

        lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionTwo = ViewBindings.findChildViewById(rootView, idDescriptionTwo);
        if (descriptionTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDescriptionTwo)));
        }

        int idImageText = 0x7F0A0250;

        lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageText = ViewBindings.findChildViewById(rootView, idImageText);
        if (imageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idImageText)));
        }

        int idDescriptionThree = 0x7F0A02BC;

        lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionThree = ViewBindings.findChildViewById(rootView, idDescriptionThree);
        if (descriptionThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDescriptionThree)));
        }

        int idGradientImage = 0x7F0A02EC;

        lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView gradientImage = ViewBindings.findChildViewById(rootView, idGradientImage);
        if (gradientImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idGradientImage)));
        }

        int idTabs = 0x7F0A05F2;

        // The TabLayout and the ViewPager2 are found separately, and nothing in this class links
        // them.
        TabLayout tabs = ViewBindings.findChildViewById(rootView, idTabs);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTabs)));
        }

        int idPager = 0x7F0A06DA;

        ViewPager2 pager = ViewBindings.findChildViewById(rootView, idPager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idPager)));
        }

        int idTitleText = 0x7F0A06F8;

        TextView titleText = ViewBindings.findChildViewById(rootView, idTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTitleText)));
        }

        int idDescriptionFour = 0x7F0A06FD;

        lanvovan.footballerlifelite.ui.CustomUI.DescriptionEditView descriptionFour = ViewBindings.findChildViewById(rootView, idDescriptionFour);
        if (descriptionFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDescriptionFour)));
        }

        // The cast follows all thirteen lookups, so a root of another type throws
        // ClassCastException only when every child is present.
        ConstraintLayout root = (ConstraintLayout) rootView;

        // Must follow the constructor's parameter order exactly.
        return new TabPagerBinding(root, primaryButton, secondaryButton, thirdButton, detailsLayout, descriptionOne, descriptionTwo, imageText, descriptionThree, gradientImage, tabs, pager, titleText, descriptionFour);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static TabPagerBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {

        int layoutId = 0x7F0D0045;

        // attachToRoot is always false, so the inflater returns the layout's own root, which bind
        // then casts to ConstraintLayout.
        View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(rootView);
        }
        // bind runs after the optional attach, so a lookup failure leaves the view in parent.
        return bind(rootView);
    }

    /**
     * The untyped root required by ViewBinding; getRootLayout returns the same object as a
     * ConstraintLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

}
