/*
 * Holds typed references to a view tree rooted at a LinearLayout with ten text views, eight seek
 * bars, three material buttons and one nested bottom layout, so callers read them as fields
 * instead of looking each one up by id. The two inflate overloads build the tree from a layout
 * resource and pass it to bind. bind resolves every child by id in a fixed order and then calls
 * the constructor. All references are final and set once, so an instance never changes after
 * construction. If any id cannot be found, bind throws a NullPointerException that names the first
 * missing one, so no instance is ever created with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lanvovan.footballerlifelite.R;

/**
 * The ViewBinding class for the root view of the SeekBarPanel.
 */
public final class SeekBarPanelBinding implements ViewBinding {
    /**
     * Root of the bound tree: bind fills it by casting the view it was given, and getRoot returns
     * this same object.
     */
    @NotNull
    public final LinearLayout rootLayout;

    /**
     * Returns the same object as getRoot, but typed as LinearLayout so callers need no cast.
     */
    @NotNull
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Bound from R.id.panelText1; every other textViewN field follows the same pattern with
     * panelTextN, up to textView10 from panelText10.
     */
    @NotNull
    public final TextView textView1;

    /**
     * Bound from R.id.seekBar1; each seekBarN field takes the id of the same name, up to seekBar8.
     */
    @NotNull
    public final SeekBar seekBar1;

    /**
     * Bound from R.id.panelButton1; button2 and button3 come from panelButton2 and panelButton3 in
     * the same way.
     */
    @NotNull
    public final MaterialButton button1;

    @NotNull
    public final TextView textView2;

    @NotNull
    public final SeekBar seekBar2;

    @NotNull
    public final TextView textView3;

    @NotNull
    public final TextView textView4;

    @NotNull
    public final SeekBar seekBar3;

    @NotNull
    public final MaterialButton button2;

    @NotNull
    public final MaterialButton button3;

    @NotNull
    public final TextView textView5;

    @NotNull
    public final SeekBar seekBar4;

    @NotNull
    public final TextView textView6;

    @NotNull
    public final TextView textView7;

    @NotNull
    public final SeekBar seekBar5;

    @NotNull
    public final TextView textView8;

    @NotNull
    public final SeekBar seekBar6;

    @NotNull
    public final TextView textView9;

    @NotNull
    public final SeekBar seekBar7;

    /**
     * Bound from R.id.layout_bottom, the only id here written with an underscore; it is a second
     * LinearLayout, separate from rootLayout.
     */
    @NotNull
    public final LinearLayout layoutBottom;

    @NotNull
    public final TextView textView10;

    @NotNull
    public final SeekBar seekBar8;

    /**
     * Stores each view as given, with no lookup or checking. The parameter order matches the order
     * in which bind resolves ids, so a new view has to be added at the same position in the
     * fields, this list, the assignments and the call in bind.
     */
    public SeekBarPanelBinding(
            @NotNull LinearLayout rootLayout,
            @NotNull TextView textView1,
            @NotNull SeekBar seekBar1,
            @NotNull MaterialButton button1,
            @NotNull TextView textView2,
            @NotNull SeekBar seekBar2,
            @NotNull TextView textView3,
            @NotNull TextView textView4,
            @NotNull SeekBar seekBar3,
            @NotNull MaterialButton button2,
            @NotNull MaterialButton button3,
            @NotNull TextView textView5,
            @NotNull SeekBar seekBar4,
            @NotNull TextView textView6,
            @NotNull TextView textView7,
            @NotNull SeekBar seekBar5,
            @NotNull TextView textView8,
            @NotNull SeekBar seekBar6,
            @NotNull TextView textView9,
            @NotNull SeekBar seekBar7,
            @NotNull LinearLayout layoutBottom,
            @NotNull TextView textView10,
            @NotNull SeekBar seekBar8
    ) {
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.seekBar1 = seekBar1;
        this.button1 = button1;
        this.textView2 = textView2;
        this.seekBar2 = seekBar2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.seekBar3 = seekBar3;
        this.button2 = button2;
        this.button3 = button3;
        this.textView5 = textView5;
        this.seekBar4 = seekBar4;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.seekBar5 = seekBar5;
        this.textView8 = textView8;
        this.seekBar6 = seekBar6;
        this.textView9 = textView9;
        this.seekBar7 = seekBar7;
        this.layoutBottom = layoutBottom;
        this.textView10 = textView10;
        this.seekBar8 = seekBar8;
    }

    /**
     * Meets the ViewBinding contract by returning the root layout stored at construction.
     */
    @NotNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * until someone adds it to one.
     */
    @NotNull
    public static SeekBarPanelBinding inflate(@NotNull LayoutInflater inflater) {
        return SeekBarPanelBinding.inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater can build layout params for the root; attaching is then
     * done as a separate step. If attachToParent is true, a non-null viewGroup is required,
     * because addView is called on it.
     */
    @NotNull
    public static SeekBarPanelBinding inflate(
            @NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent
    ) {
        // The number is passed as the layout resource id. Passing false stops the inflater from
        // adding the view itself, so the addView below is the only place the view is attached, and
        // it is attached at most once.
        View view = inflater.inflate(2131558487, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after any attaching, so it sees the same tree whether or not the view was
        // added to the parent.
        return SeekBarPanelBinding.bind(view);
    }

    @NotNull
    public static SeekBarPanelBinding bind(@NotNull View view) {
        // id is reassigned before each lookup, so when a lookup fails and control falls out of the
        // nested checks, id still holds the value that returned null.
        int id = R.id.panelText1;
        // findChildViewById searches the views below the given root and returns null when none
        // carries the id; the generic return type supplies the TextView type here.
        TextView textView1 = ViewBindings.findChildViewById(view, id);
        if (textView1 != null) {
            id = R.id.seekBar1;
            SeekBar seekBar1 = ViewBindings.findChildViewById(view, id);
            if (seekBar1 != null) {
                id = R.id.panelButton1;
                MaterialButton button1 = ViewBindings.findChildViewById(view, id);
                if (button1 != null) {
                    id = R.id.panelText2;
                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.seekBar2;
                        SeekBar seekBar2 = ViewBindings.findChildViewById(view, id);
                        if (seekBar2 != null) {
                            id = R.id.panelText3;
                            TextView textView3 = ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.panelText4;
                                TextView textView4 = ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.seekBar3;
                                    SeekBar seekBar3 = ViewBindings.findChildViewById(view, id);
                                    if (seekBar3 != null) {
                                        id = R.id.panelButton2;
                                        MaterialButton button2 = ViewBindings.findChildViewById(view, id);
                                        if (button2 != null) {
                                            id = R.id.panelButton3;
                                            MaterialButton button3 = ViewBindings.findChildViewById(view, id);
                                            if (button3 != null) {
                                                id = R.id.panelText5;
                                                TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = R.id.seekBar4;
                                                    SeekBar seekBar4 = ViewBindings.findChildViewById(view, id);
                                                    if (seekBar4 != null) {
                                                        id = R.id.panelText6;
                                                        TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                        if (textView6 != null) {
                                                            id = R.id.panelText7;
                                                            TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                            if (textView7 != null) {
                                                                id = R.id.seekBar5;
                                                                SeekBar seekBar5 = ViewBindings.findChildViewById(view, id);
                                                                if (seekBar5 != null) {
                                                                    id = R.id.panelText8;
                                                                    TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                                    if (textView8 != null) {
                                                                        id = R.id.seekBar6;
                                                                        SeekBar seekBar6 = ViewBindings.findChildViewById(view, id);
                                                                        if (seekBar6 != null) {
                                                                            id = R.id.panelText9;
                                                                            TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                            if (textView9 != null) {
                                                                                id = R.id.seekBar7;
                                                                                SeekBar seekBar7 = ViewBindings.findChildViewById(view, id);
                                                                                if (seekBar7 != null) {
                                                                                    // The nested bottom layout is required like every
                                                                                    // other child, so a tree without it fails at this
                                                                                    // step even if all the remaining views exist.
                                                                                    id = R.id.layout_bottom;
                                                                                    LinearLayout layoutBottom = ViewBindings.findChildViewById(view, id);
                                                                                    if (layoutBottom != null) {
                                                                                        id = R.id.panelText10;
                                                                                        TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                                        if (textView10 != null) {
                                                                                            id = R.id.seekBar8;
                                                                                            SeekBar seekBar8 = ViewBindings.findChildViewById(view, id);
                                                                                            if (seekBar8 != null) {
                                                                                                // Reached only when all 22 lookups succeed. The cast
                                                                                                // requires the view passed to bind to be a
                                                                                                // LinearLayout; any other root type throws a
                                                                                                // ClassCastException here instead of the
                                                                                                // NullPointerException below.
                                                                                                return new SeekBarPanelBinding(
                                                                                                        (LinearLayout) view,
                                                                                                        textView1,
                                                                                                        seekBar1,
                                                                                                        button1,
                                                                                                        textView2,
                                                                                                        seekBar2,
                                                                                                        textView3,
                                                                                                        textView4,
                                                                                                        seekBar3,
                                                                                                        button2,
                                                                                                        button3,
                                                                                                        textView5,
                                                                                                        seekBar4,
                                                                                                        textView6,
                                                                                                        textView7,
                                                                                                        seekBar5,
                                                                                                        textView8,
                                                                                                        seekBar6,
                                                                                                        textView9,
                                                                                                        seekBar7,
                                                                                                        layoutBottom,
                                                                                                        textView10,
                                                                                                        seekBar8
                                                                                                );
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this line only after a lookup returned null, and the nested checks stop
        // at the first failure, so only that first missing view is reported. For example, if
        // panelText1 and seekBar1 resolve but panelButton1 does not, id still equals
        // R.id.panelButton1, and getResourceName turns it into a readable package:type/name string
        // for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here, rather than returning a partly filled binding, keeps the NotNull contract
        // on every field true for any instance that bind returns.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
