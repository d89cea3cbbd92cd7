/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: two ImageTextView
 * children and three TextViews. bind finds each child by ID, throws on the first one missing and
 * builds the instance. inflate creates the tree and passes its root to bind. The container field
 * is not a separate child but the root itself.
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
 * 图标文字绑定类。
 * 
 * <p>该类绑定图标文字布局的视图。
 */
public final class ImageTextBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final LinearLayout root;
    
    /**
     * 第一图标。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageTextFirst;
    
    /**
     * 第二图标。
     */
    @NonNull
    public final lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageTextSecond;
    
    /**
     * 容器视图。
     */
    @NonNull
    public final LinearLayout container;
    
    /**
     * 第一文字。
     */
    @NonNull
    public final TextView textFirst;
    
    /**
     * 第二文字。
     */
    @NonNull
    public final TextView textSecond;
    
    /**
     * 第三文字。
     */
    @NonNull
    public final TextView textThird;

    /**
     * Arguments are positional. bind passes the root for both root and container, so when an
     * instance is built through bind the two fields always refer to the same view.
     */
    public ImageTextBinding(
        @NonNull LinearLayout root,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageTextFirst,
        @NonNull lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageTextSecond,
        @NonNull LinearLayout container,
        @NonNull TextView textFirst,
        @NonNull TextView textSecond,
        @NonNull TextView textThird) {
        this.root = root;
        this.imageTextFirst = imageTextFirst;
        this.imageTextSecond = imageTextSecond;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    /**
     * 绑定图标文字布局中的视图到当前绑定类。
     *
     * @param rootView 图标文字布局中的视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        
        // Each lookup searches only the descendants of rootView and throws NullPointerException
        // naming the missing ID. The first view that is absent, in this order, decides the
        // message.
        int idImageFirst = 0x7F0A00C7;

        lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageTextFirst = ViewBindings.findChildViewById(rootView, idImageFirst);
        if (imageTextFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idImageFirst)));
        }

        int idImageSecond = 0x7F0A02D0;

        lanvovan.footballerlifelite.ui.CustomUI.ImageTextView imageTextSecond = ViewBindings.findChildViewById(rootView, idImageSecond);
        if (imageTextSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idImageSecond)));
        }

        // The cast comes after the two image-text lookups but before the text lookups. A
        // non-LinearLayout root with both image-text children present throws ClassCastException,
        // while a missing image-text child throws NullPointerException first.
        LinearLayout root = (LinearLayout) rootView;
        
        int idTextFirst = 0x7F0A047E;

        TextView textFirst = ViewBindings.findChildViewById(rootView, idTextFirst);
        if (textFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextFirst)));
        }

        int idTextSecond = 0x7F0A04D3;

        TextView textSecond = ViewBindings.findChildViewById(rootView, idTextSecond);
        if (textSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextSecond)));
        }

        int idTextThird = 0x7F0A06F0;

        TextView textThird = ViewBindings.findChildViewById(rootView, idTextThird);
        if (textThird == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTextThird)));
        }

        // root is passed twice, filling both root and container, so there is no separate lookup
        // for container.
        return new ImageTextBinding(root, imageTextFirst, imageTextSecond, root, textFirst, textSecond, textThird);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ImageTextBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        int layoutId = 0x7F0D00C4;
        // attachToRoot is always false here, so the returned view is the inflated root and parent
        // only lends layout parameters.
        View rootView = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(rootView);
        }

        // bind runs after attaching, so a lookup failure leaves the view already in parent.
        return bind(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout; it is also the container field.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }
}
