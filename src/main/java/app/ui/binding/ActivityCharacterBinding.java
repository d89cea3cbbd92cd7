/*
 * Binds the activity_character layout to 51 typed view fields: the root LinearLayout and 50 views
 * that bind finds by id. bind looks the 50 ids up one at a time, in the order the fields are
 * declared, nesting each lookup inside the previous non-null check. The binding is constructed
 * only when every id is found. The first missing id ends the chain and is reported in a
 * NullPointerException. inflate is the usual entry point and hands its inflated tree to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * The ViewBinding class of the root view of the SettingsPanel interface.
 */
public final class ActivityCharacterBinding implements ViewBinding{
    /**
     * The layout's root view itself, cast to LinearLayout in bind rather than looked up, so it is
     * the one field with no id check.
     */
    @NotNull
    public final LinearLayout rootLayout;

    /**
     * Returns the same object as getRoot(), typed as LinearLayout so callers need no cast.
     */
    @NotNull
    public final LinearLayout getRootLayout(){
        return this.rootLayout;
    }

    /**
     * First lookup in bind, under R.id.textView1; if it is missing, no other view is searched for.
     */
    @NotNull
    public final TextView textView1;

    /**
     * Second lookup, R.id.textView2, searched only once textView1 was found.
     */
    @NotNull
    public final TextView textView2;

    /**
     * Third lookup, R.id.textView3; a null here ends bind with that id's name in the exception.
     */
    @NotNull
    public final TextView textView3;

    /**
     * Fourth lookup, R.id.textView4, the last of the four text views found before the first layout
     * group.
     */
    @NotNull
    public final TextView textView4;

    /**
     * Fifth lookup, under R.id.layout_first; the id uses underscores while the field name is camel
     * case.
     */
    @NotNull
    public final LinearLayout layoutFirst;

    /**
     * Sixth lookup, R.id.compatLayout, typed as AppCompat's LinearLayoutCompat rather than the
     * platform LinearLayout.
     */
    @NotNull
    public final LinearLayoutCompat compatLayout;

    /**
     * Seventh lookup, R.id.layout_second, again with an underscored id behind a camel-case field.
     */
    @NotNull
    public final LinearLayout layoutSecond;

    /**
     * Eighth lookup, R.id.textView5; text view numbering continues across the layout fields, so
     * textView5 follows layoutSecond in bind.
     */
    @NotNull
    public final TextView textView5;

    /**
     * Ninth lookup, R.id.materialButton1, typed as Material Components' MaterialButton, a Button
     * subclass.
     */
    @NotNull
    public final MaterialButton materialButton1;

    /**
     * Tenth lookup, R.id.imageTextView1, of the app's ImageTextView type.
     */
    @NotNull
    public final ImageTextView imageTextView1;

    /**
     * Eleventh lookup, R.id.imageTextView2, searched directly after imageTextView1.
     */
    @NotNull
    public final ImageTextView imageTextView2;

    /**
     * Twelfth lookup, R.id.textView6, placed between the second and third ImageTextView in the
     * lookup order.
     */
    @NotNull
    public final TextView textView6;

    /**
     * Thirteenth lookup, R.id.imageTextView3; if it is missing, the twelve views already found are
     * discarded.
     */
    @NotNull
    public final ImageTextView imageTextView3;

    /**
     * Fourteenth lookup, R.id.textView7, the first of three text views looked up in a row,
     * textView7 to textView9.
     */
    @NotNull
    public final TextView textView7;

    /**
     * Fifteenth lookup, R.id.textView8.
     */
    @NotNull
    public final TextView textView8;

    /**
     * Sixteenth lookup, R.id.textView9, the last before frameLayout.
     */
    @NotNull
    public final TextView textView9;

    /**
     * Seventeenth lookup, R.id.frameLayout, the only FrameLayout among the fields.
     */
    @NotNull
    public final FrameLayout frameLayout;

    /**
     * Eighteenth lookup, R.id.textView10, starting a run of six text views that ends with
     * textView15.
     */
    @NotNull
    public final TextView textView10;

    /**
     * Nineteenth lookup, R.id.textView11.
     */
    @NotNull
    public final TextView textView11;

    /**
     * Twentieth lookup, R.id.textView12.
     */
    @NotNull
    public final TextView textView12;

    /**
     * Twenty-first lookup, R.id.textView13.
     */
    @NotNull
    public final TextView textView13;

    /**
     * Twenty-second lookup, R.id.textView14.
     */
    @NotNull
    public final TextView textView14;

    /**
     * Twenty-third lookup, R.id.textView15, the last text view before the first plain Button.
     */
    @NotNull
    public final TextView textView15;

    /**
     * Twenty-fourth lookup, R.id.button1, a plain android.widget.Button.
     */
    @NotNull
    public final Button button1;

    /**
     * Twenty-fifth lookup, R.id.button2, searched right after button1.
     */
    @NotNull
    public final Button button2;

    /**
     * Twenty-sixth lookup, R.id.materialButton2; like materialButton1 it is a MaterialButton and
     * can be used wherever a Button is expected.
     */
    @NotNull
    public final MaterialButton materialButton2;

    /**
     * Twenty-seventh lookup, R.id.imageTextView4, the last of the four ImageTextView fields.
     */
    @NotNull
    public final ImageTextView imageTextView4;

    /**
     * Twenty-eighth lookup, R.id.textView16, the first of four text views in a row up to
     * textView19.
     */
    @NotNull
    public final TextView textView16;

    /**
     * Twenty-ninth lookup, R.id.textView17.
     */
    @NotNull
    public final TextView textView17;

    /**
     * Thirtieth lookup, R.id.textView18.
     */
    @NotNull
    public final TextView textView18;

    /**
     * Thirty-first lookup, R.id.textView19.
     */
    @NotNull
    public final TextView textView19;

    /**
     * Thirty-second lookup, R.id.imageView, the only ImageView field.
     */
    @NotNull
    public final ImageView imageView;

    /**
     * Thirty-third lookup, R.id.textView20.
     */
    @NotNull
    public final TextView textView20;

    /**
     * Thirty-fourth lookup, R.id.button3.
     */
    @NotNull
    public final Button button3;

    /**
     * Thirty-fifth lookup, R.id.compatLayout2, the second LinearLayoutCompat field.
     */
    @NotNull
    public final LinearLayoutCompat compatLayout2;

    /**
     * Thirty-sixth lookup, R.id.textView21.
     */
    @NotNull
    public final TextView textView21;

    /**
     * Thirty-seventh lookup, R.id.textView22.
     */
    @NotNull
    public final TextView textView22;

    /**
     * Thirty-eighth lookup, R.id.button4.
     */
    @NotNull
    public final Button button4;

    /**
     * Thirty-ninth lookup, R.id.textView23.
     */
    @NotNull
    public final TextView textView23;

    /**
     * Fortieth lookup, R.id.layout_third.
     */
    @NotNull
    public final LinearLayout layoutThird;

    /**
     * Forty-first lookup, R.id.textView24.
     */
    @NotNull
    public final TextView textView24;

    /**
     * Forty-second lookup, R.id.switch_control, typed as the platform android.widget.Switch, so
     * the view in the layout must be a Switch or a subclass of it.
     */
    @NotNull
    public final Switch switchControl;

    /**
     * Forty-third lookup, R.id.textView25, the first of three text views in a row up to
     * textView27.
     */
    @NotNull
    public final TextView textView25;

    /**
     * Forty-fourth lookup, R.id.textView26.
     */
    @NotNull
    public final TextView textView26;

    /**
     * Forty-fifth lookup, R.id.textView27.
     */
    @NotNull
    public final TextView textView27;

    /**
     * Forty-sixth lookup, R.id.layout_fourth, the last LinearLayout looked up by id.
     */
    @NotNull
    public final LinearLayout layoutFourth;

    /**
     * Forty-seventh lookup, R.id.button5, the last of the five plain Button fields.
     */
    @NotNull
    public final Button button5;

    /**
     * Forty-eighth lookup, R.id.textView28.
     */
    @NotNull
    public final TextView textView28;

    /**
     * Forty-ninth lookup, R.id.textView29.
     */
    @NotNull
    public final TextView textView29;

    /**
     * Fiftieth and last lookup, R.id.textView30; only once it is found is the binding constructed.
     */
    @NotNull
    public final TextView textView30;

    /**
     * Stores each argument in the field of the same name, in declaration order, with no lookups or
     * null checks; bind is the path that makes sure every view is present.
     */
    public ActivityCharacterBinding(
            @NotNull LinearLayout rootLayout,
            @NotNull TextView textView1,
            @NotNull TextView textView2,
            @NotNull TextView textView3,
            @NotNull TextView textView4,
            @NotNull LinearLayout layoutFirst,
            @NotNull LinearLayoutCompat compatLayout,
            @NotNull LinearLayout layoutSecond,
            @NotNull TextView textView5,
            @NotNull MaterialButton materialButton1,
            @NotNull ImageTextView imageTextView1,
            @NotNull ImageTextView imageTextView2,
            @NotNull TextView textView6,
            @NotNull ImageTextView imageTextView3,
            @NotNull TextView textView7,
            @NotNull TextView textView8,
            @NotNull TextView textView9,
            @NotNull FrameLayout frameLayout,
            @NotNull TextView textView10,
            @NotNull TextView textView11,
            @NotNull TextView textView12,
            @NotNull TextView textView13,
            @NotNull TextView textView14,
            @NotNull TextView textView15,
            @NotNull Button button1,
            @NotNull Button button2,
            @NotNull MaterialButton materialButton2,
            @NotNull ImageTextView imageTextView4,
            @NotNull TextView textView16,
            @NotNull TextView textView17,
            @NotNull TextView textView18,
            @NotNull TextView textView19,
            @NotNull ImageView imageView,
            @NotNull TextView textView20,
            @NotNull Button button3,
            @NotNull LinearLayoutCompat compatLayout2,
            @NotNull TextView textView21,
            @NotNull TextView textView22,
            @NotNull Button button4,
            @NotNull TextView textView23,
            @NotNull LinearLayout layoutThird,
            @NotNull TextView textView24,
            @NotNull Switch switchControl,
            @NotNull TextView textView25,
            @NotNull TextView textView26,
            @NotNull TextView textView27,
            @NotNull LinearLayout layoutFourth,
            @NotNull Button button5,
            @NotNull TextView textView28,
            @NotNull TextView textView29,
            @NotNull TextView textView30
    ){
        // The root is stored first; getRoot and getRootLayout both return this same object.
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.layoutFirst = layoutFirst;
        this.compatLayout = compatLayout;
        this.layoutSecond = layoutSecond;
        this.textView5 = textView5;
        this.materialButton1 = materialButton1;
        this.imageTextView1 = imageTextView1;
        this.imageTextView2 = imageTextView2;
        this.textView6 = textView6;
        this.imageTextView3 = imageTextView3;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.frameLayout = frameLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.button1 = button1;
        this.button2 = button2;
        this.materialButton2 = materialButton2;
        this.imageTextView4 = imageTextView4;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.imageView = imageView;
        this.textView20 = textView20;
        this.button3 = button3;
        this.compatLayout2 = compatLayout2;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.button4 = button4;
        this.textView23 = textView23;
        this.layoutThird = layoutThird;
        this.textView24 = textView24;
        this.switchControl = switchControl;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.layoutFourth = layoutFourth;
        this.button5 = button5;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
    }

    /**
     * Returns rootLayout, the top of the inflated tree.
     */
    @NotNull
    @Override
    public View getRoot(){
        return this.rootLayout;
    }

    /**
     * With no parent, the root's layout_ attributes have no parent to produce LayoutParams from,
     * so they are not applied at inflation.
     */
    @NotNull
    public static ActivityCharacterBinding inflate(@NotNull LayoutInflater layoutinflater){
        return ActivityCharacterBinding.inflate(layoutinflater, null, false);
    }

    @NotNull
    public static  ActivityCharacterBinding inflate(
            @NotNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, boolean attachToParent
    ){
        // attachToRoot is always false here, so the parent only supplies LayoutParams; when
        // attachToParent is true the view is then added by hand, which needs a non-null viewgroup.
        View view = layoutinflater.inflate(R.layout.activity_character, viewgroup, false);
        if(attachToParent){
            viewgroup.addView(view);
        }
        // A missing id surfaces from here as the NullPointerException thrown by bind, after the
        // view may already have been added to the parent.
        return ActivityCharacterBinding.bind(view);
    }

    /**
     * Accepts any view whose descendants carry all 50 ids; the root must be a LinearLayout, which
     * the cast checks only after every lookup succeeds.
     */
    @NotNull
    public static ActivityCharacterBinding bind(@NotNull View view){
        // id always holds the id of the lookup in progress, so when a lookup returns null and
        // control falls out of every enclosing if, the throw at the end names that id.
        int id = R.id.textView1;
        // findChildViewById searches the root's descendants only; the result type comes from the
        // variable, so a view of the wrong class fails with a ClassCastException rather than
        // returning null.
        TextView textView1 = ViewBindings.findChildViewById(view, id);
        if(textView1 != null){
            // Each later step repeats the pattern: set id, look it up, and go one level deeper
            // only on a non-null result.
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if(textView2 != null){
                // Step 3 of 50; a null here drops the two text views already found.
                id = R.id.textView3;
                TextView textView3 = ViewBindings.findChildViewById(view, id);
                if(textView3 != null){
                    id =  R.id.textView4;
                    TextView textView4 = ViewBindings.findChildViewById(view, id);
                    if(textView4 != null){
                        // A null layoutFirst leaves the four text views already found unused, and
                        // the exception names layout_first.
                        id = R.id.layout_first;
                        LinearLayout layoutFirst = ViewBindings.findChildViewById(view, id);
                        if(layoutFirst != null){
                            // Step 6; the LinearLayoutCompat variable type decides the cast, so a
                            // plain LinearLayout in the layout would throw here.
                            id = R.id.compatLayout;
                            LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(view, id);
                            if(compatLayout != null){
                                // Step 7; a failure reports layout_second and discards six views.
                                id = R.id.layout_second;
                                LinearLayout layoutSecond = ViewBindings.findChildViewById(view, id);
                                if(layoutSecond != null){
                                    // Step 8; the numbering of text views resumes at 5 here.
                                    id = R.id.textView5;
                                    TextView textView5 = ViewBindings.findChildViewById(view, id);
                                    if(textView5 != null){
                                        // Step 9; the view under this id must be a MaterialButton
                                        // or a subclass, or the assignment throws.
                                        id = R.id.materialButton1;
                                        MaterialButton materialButton1 = ViewBindings.findChildViewById(view, id);
                                        if(materialButton1 != null){
                                            // Step 10; ImageTextView is the only type here from
                                            // the app's own package.
                                            id = R.id.imageTextView1;
                                            ImageTextView imageTextView1 = ViewBindings.findChildViewById(view, id);
                                            if(imageTextView1 != null){
                                                id = R.id.imageTextView2;
                                                ImageTextView imageTextView2 = ViewBindings.findChildViewById(view, id);
                                                if(imageTextView2 != null){
                                                    // Step 12; eleven views are already held when this
                                                    // lookup runs.
                                                    id = R.id.textView6;
                                                    TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                    if(textView6 != null){
                                                        // Step 13; a null here leaves twelve found views
                                                        // unused.
                                                        id = R.id.imageTextView3;
                                                        ImageTextView imageTextView3 = ViewBindings.findChildViewById(view, id);
                                                        if(imageTextView3 != null){
                                                            // Step 14, the first of three text views looked up
                                                            // back to back.
                                                            id = R.id.textView7;
                                                            TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                            if(textView7 != null){
                                                                id = R.id.textView8;
                                                                TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                                if(textView8 != null){
                                                                    id = R.id.textView9;
                                                                    TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                    if(textView9 != null){
                                                                        // Step 17 of 50; sixteen views are held at this
                                                                        // point, and a null reports frameLayout.
                                                                        id = R.id.frameLayout;
                                                                        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                                                                        if(frameLayout != null){
                                                                            // Step 18, opening a run of six text views,
                                                                            // textView10 to textView15.
                                                                            id = R.id.textView10;
                                                                            TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                            if(textView10 != null){
                                                                                id = R.id.textView11;
                                                                                TextView textView11 = ViewBindings.findChildViewById(view, id);
                                                                                if(textView11 != null){
                                                                                    id = R.id.textView12;
                                                                                    TextView textView12 = ViewBindings.findChildViewById(view, id);
                                                                                    if(textView12 != null){
                                                                                        id = R.id.textView13;
                                                                                        TextView textView13 = ViewBindings.findChildViewById(view, id);
                                                                                        if(textView13 != null){
                                                                                            id = R.id.textView14;
                                                                                            TextView textView14 = ViewBindings.findChildViewById(view, id);
                                                                                            if(textView14 != null){
                                                                                                // Step 23; the exception message here would end in
                                                                                                // id/textView15.
                                                                                                id = R.id.textView15;
                                                                                                TextView textView15 = ViewBindings.findChildViewById(view, id);
                                                                                                if(textView15 != null){
                                                                                                    // Step 24; a plain Button, the first of five.
                                                                                                    id = R.id.button1;
                                                                                                    Button button1 = ViewBindings.findChildViewById(view, id);
                                                                                                    if(button1 != null){
                                                                                                        id = R.id.button2;
                                                                                                        Button button2 = ViewBindings.findChildViewById(view, id);
                                                                                                        if(button2 != null){
                                                                                                            // Step 26; a MaterialButton again, after two plain
                                                                                                            // Buttons.
                                                                                                            id = R.id.materialButton2;
                                                                                                            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, id);
                                                                                                            if(materialButton2 != null){
                                                                                                                // Step 27, the last ImageTextView; twenty-six views
                                                                                                                // are held before it.
                                                                                                                id = R.id.imageTextView4;
                                                                                                                ImageTextView imageTextView4 = ViewBindings.findChildViewById(view, id);
                                                                                                                if(imageTextView4 != null){
                                                                                                                    // Step 28, opening a run of four text views,
                                                                                                                    // textView16 to textView19.
                                                                                                                    id = R.id.textView16;
                                                                                                                    TextView textView16 = ViewBindings.findChildViewById(view, id);
                                                                                                                    if(textView16 != null){
                                                                                                                        id = R.id.textView17;
                                                                                                                        TextView textView17 = ViewBindings.findChildViewById(view, id);
                                                                                                                        if(textView17 != null){
                                                                                                                            id = R.id.textView18;
                                                                                                                            TextView textView18 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if(textView18 != null){
                                                                                                                                id = R.id.textView19;
                                                                                                                                TextView textView19 = ViewBindings.findChildViewById(view, id);
                                                                                                                                if(textView19 != null){
                                                                                                                                    // Step 32; if imageView is missing, the 31 views
                                                                                                                                    // found so far are dropped and the message reads
                                                                                                                                    // "Missing required view with ID:
                                                                                                                                    // <package>:id/imageView".
                                                                                                                                    id = R.id.imageView;
                                                                                                                                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if(imageView != null){
                                                                                                                                        // Step 33; past the halfway mark, with 32 views
                                                                                                                                        // held.
                                                                                                                                        id = R.id.textView20;
                                                                                                                                        TextView textView20 = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if(textView20 != null){
                                                                                                                                            // Step 34, the third plain Button.
                                                                                                                                            id = R.id.button3;
                                                                                                                                            Button button3 = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if(button3 != null){
                                                                                                                                                // Step 35; like compatLayout, the view must be a
                                                                                                                                                // LinearLayoutCompat or a subclass.
                                                                                                                                                id = R.id.compatLayout2;
                                                                                                                                                LinearLayoutCompat compatLayout2 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if(compatLayout2 != null){
                                                                                                                                                    id = R.id.textView21;
                                                                                                                                                    TextView textView21 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if(textView21 != null){
                                                                                                                                                        id = R.id.textView22;
                                                                                                                                                        TextView textView22 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if(textView22 != null){
                                                                                                                                                            // Step 38, the fourth plain Button.
                                                                                                                                                            id = R.id.button4;
                                                                                                                                                            Button button4 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if(button4 != null){
                                                                                                                                                                id = R.id.textView23;
                                                                                                                                                                TextView textView23 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if(textView23 != null){
                                                                                                                                                                    // Step 40; a failure reports the underscored name
                                                                                                                                                                    // layout_third after 39 views were found.
                                                                                                                                                                    id = R.id.layout_third;
                                                                                                                                                                    LinearLayout layoutThird = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if(layoutThird != null){
                                                                                                                                                                        id = R.id.textView24;
                                                                                                                                                                        TextView textView24 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if(textView24 != null){
                                                                                                                                                                            // Step 42; the underscored id form is what the
                                                                                                                                                                            // exception would show, not the field name
                                                                                                                                                                            // switchControl.
                                                                                                                                                                            id = R.id.switch_control;
                                                                                                                                                                            Switch switchControl = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if(switchControl != null){
                                                                                                                                                                                // Step 43, opening a run of three text views,
                                                                                                                                                                                // textView25 to textView27.
                                                                                                                                                                                id = R.id.textView25;
                                                                                                                                                                                TextView textView25 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if(textView25 != null){
                                                                                                                                                                                    id = R.id.textView26;
                                                                                                                                                                                    TextView textView26 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if(textView26 != null){
                                                                                                                                                                                        id = R.id.textView27;
                                                                                                                                                                                        TextView textView27 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if(textView27 != null){
                                                                                                                                                                                            // Step 46; a null here discards 45 views and reports
                                                                                                                                                                                            // layout_fourth.
                                                                                                                                                                                            id = R.id.layout_fourth;
                                                                                                                                                                                            LinearLayout layoutFourth = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if(layoutFourth != null){
                                                                                                                                                                                                // Step 47, the fifth and last plain Button.
                                                                                                                                                                                                id = R.id.button5;
                                                                                                                                                                                                Button button5 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if(button5 != null){
                                                                                                                                                                                                    // Step 48, the first of the final three text views.
                                                                                                                                                                                                    id = R.id.textView28;
                                                                                                                                                                                                    TextView textView28 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if(textView28 != null){
                                                                                                                                                                                                        id = R.id.textView29;
                                                                                                                                                                                                        TextView textView29 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if(textView29 != null){
                                                                                                                                                                                                            // Step 50, the last lookup; 49 views are held, and a
                                                                                                                                                                                                            // null here still fails the whole bind.
                                                                                                                                                                                                            id = R.id.textView30;
                                                                                                                                                                                                            TextView textView30 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if(textView30 != null){
                                                                                                                                                                                                                // Reached only when all 50 lookups succeed; the cast
                                                                                                                                                                                                                // throws a ClassCastException if the root is not a
                                                                                                                                                                                                                // LinearLayout. Arguments follow the constructor's
                                                                                                                                                                                                                // parameter order, and swapping two of the same type
                                                                                                                                                                                                                // would compile but bind the wrong views.
                                                                                                                                                                                                                return new ActivityCharacterBinding(
                                                                                                                                                                                                                        (LinearLayout) view,
                                                                                                                                                                                                                        textView1,
                                                                                                                                                                                                                        textView2,
                                                                                                                                                                                                                        textView3,
                                                                                                                                                                                                                        textView4,
                                                                                                                                                                                                                        layoutFirst,
                                                                                                                                                                                                                        compatLayout,
                                                                                                                                                                                                                        layoutSecond,
                                                                                                                                                                                                                        textView5,
                                                                                                                                                                                                                        materialButton1,
                                                                                                                                                                                                                        imageTextView1,
                                                                                                                                                                                                                        imageTextView2,
                                                                                                                                                                                                                        textView6,
                                                                                                                                                                                                                        imageTextView3,
                                                                                                                                                                                                                        textView7,
                                                                                                                                                                                                                        textView8,
                                                                                                                                                                                                                        textView9,
                                                                                                                                                                                                                        frameLayout,
                                                                                                                                                                                                                        textView10,
                                                                                                                                                                                                                        textView11,
                                                                                                                                                                                                                        textView12,
                                                                                                                                                                                                                        textView13,
                                                                                                                                                                                                                        textView14,
                                                                                                                                                                                                                        textView15,
                                                                                                                                                                                                                        button1,
                                                                                                                                                                                                                        button2,
                                                                                                                                                                                                                        materialButton2,
                                                                                                                                                                                                                        imageTextView4,
                                                                                                                                                                                                                        textView16,
                                                                                                                                                                                                                        textView17,
                                                                                                                                                                                                                        textView18,
                                                                                                                                                                                                                        textView19,
                                                                                                                                                                                                                        imageView,
                                                                                                                                                                                                                        textView20,
                                                                                                                                                                                                                        button3,
                                                                                                                                                                                                                        compatLayout2,
                                                                                                                                                                                                                        textView21,
                                                                                                                                                                                                                        textView22,
                                                                                                                                                                                                                        button4,
                                                                                                                                                                                                                        textView23,
                                                                                                                                                                                                                        layoutThird,
                                                                                                                                                                                                                        textView24,
                                                                                                                                                                                                                        switchControl,
                                                                                                                                                                                                                        textView25,
                                                                                                                                                                                                                        textView26,
                                                                                                                                                                                                                        textView27,
                                                                                                                                                                                                                        layoutFourth,
                                                                                                                                                                                                                        button5,
                                                                                                                                                                                                                        textView28,
                                                                                                                                                                                                                        textView29,
                                                                                                                                                                                                                        textView30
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, since the fully successful path returns inside the
        // nest; id is the last one tried.
        String missingId = view.getResources().getResourceName(id);
        // The message takes the form "Missing required view with ID: <package>:id/<name>", built
        // from getResourceName.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
