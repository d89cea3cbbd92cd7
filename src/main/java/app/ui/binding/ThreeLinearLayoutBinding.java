/*
 * Binds a layout whose root is a LinearLayout and which has one further LinearLayout child found
 * by ID. The container field is the root itself, so an instance refers to two distinct views.
 * inflate builds the tree and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 通用 LinearLayout 三视图绑定类。
 * 
 * <p>该类绑定通用 LinearLayout 布局视图，可用于绑定三视图布局的 LinearLayout 布局。
 */
public final class ThreeLinearLayoutBinding implements ViewBinding {
    /**
     * 根视图。
     */
    @NonNull
    public final LinearLayout root;
    
    /**
     * 第一视图。
     */
    @NonNull
    public final LinearLayout container;
    
    /**
     * 第二视图。
     */
    @NonNull
    public final LinearLayout content;

    /**
     * bind passes the root for both root and container, so the two fields are the same object when
     * the instance is built that way.
     */
    public ThreeLinearLayoutBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout
container, @NonNull LinearLayout content) {
        this.root = root;
        this.container = container;
        this.content = content;
    }

    /**
     * 绑定三视图布局中的视图到当前绑定类。
     * 
     * @param rootView 根视图。
     * @return 绑定类对象。
     */
    @NonNull
    public static ThreeLinearLayoutBinding bind(@NonNull View rootView) {
        
        // The cast comes before the lookup, so a non-LinearLayout root fails with
        // ClassCastException before the content view is searched.
        LinearLayout root = (LinearLayout) rootView;
        

        int contentId = 0x7F0A05D2;

        // Searched only among the descendants of rootView. If the view is missing, bind throws
        // NullPointerException with the ID's resource name.
        LinearLayout content = ViewBindings.findChildViewById(rootView, contentId);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(contentId)));
        }

        return new ThreeLinearLayoutBinding(root, root, content);
    }

    /**
     * 获取布局。
     * 
     * @param inflater 布局加载器。
     * @return 绑定类对象。
     */
    @NonNull
    public static ThreeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ThreeLinearLayoutBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        
        int layoutId = 0x7F0D008F;

        View rootView = inflater.inflate(layoutId, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot and as container.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }
}
