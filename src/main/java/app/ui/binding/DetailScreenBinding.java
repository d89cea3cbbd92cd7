/*
 * Binds a ConstraintLayout-rooted layout to thirty required child views: ten TextViews, five
 * MaterialButtons, four EditTexts, four LinearLayouts, three CardViews, a ScrollView, an
 * ImageView, one ImageTextView and one GradientTransparentImageView. inflate creates the layout
 * and passes its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks the children one at a time in ascending ID order and builds the binding only if every one
 * is present. Otherwise it throws with the name of the first missing ID. getRoot and getRootLayout
 * return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * The fields are final and are set once by the constructor. When the binding comes from bind,
 * every field is non-null, because that path reaches the constructor only after each child has
 * been found.
 */
public final class DetailScreenBinding
implements ViewBinding {
    @NonNull
    public final MaterialButton buttonA;
    @NonNull
    public final MaterialButton buttonB;
    @NonNull
    public final MaterialButton buttonC;
    @NonNull
    public final MaterialButton buttonD;
    @NonNull
    public final MaterialButton buttonE;
    @NonNull
    public final CardView cardA;
    @NonNull
    public final CardView cardB;
    @NonNull
    public final CardView cardC;
    /**
     * One of four required EditTexts, looked up like every display view; bind only stores the
     * reference, so any text already in the view when bind runs is left as it is.
     */
    @NonNull
    public final EditText inputA;
    @NonNull
    public final EditText inputB;
    @NonNull
    public final EditText inputC;
    @NonNull
    public final EditText inputD;
    @NonNull
    public final LinearLayout panelA;
    @NonNull
    public final LinearLayout panelB;
    @NonNull
    public final LinearLayout panelC;
    @NonNull
    public final LinearLayout panelD;
    @NonNull
    public final ScrollView scrollArea;
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final TextView labelA;
    @NonNull
    public final TextView labelB;
    @NonNull
    public final TextView labelC;
    @NonNull
    public final TextView labelD;
    @NonNull
    public final TextView labelE;
    @NonNull
    public final TextView labelF;
    @NonNull
    public final TextView labelG;
    @NonNull
    public final TextView labelH;
    @NonNull
    public final TextView labelI;
    @NonNull
    public final TextView labelJ;
    /**
     * Typed as the custom ImageTextView, so the view at this ID must be that class or a subclass;
     * a plain TextView there makes bind fail with ClassCastException, not the missing-view
     * message.
     */
    @NonNull
    public final ImageTextView imageTextA;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Likewise typed as GradientTransparentImageView; bind assigns it straight from the lookup, so
     * the layout must use that class or a subclass at this ID.
     */
    @NonNull
    public final GradientTransparentImageView gradientImage;

    /**
     * Parameters follow bind's lookup order, not field order. Many share a type, for example ten
     * TextViews and four EditTexts, so a swapped argument still compiles but binds the wrong view.
     */
    public DetailScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelA, @NonNull TextView labelB, @NonNull MaterialButton buttonA, @NonNull MaterialButton buttonB, @NonNull MaterialButton buttonC, @NonNull MaterialButton buttonD, @NonNull LinearLayout panelA, @NonNull TextView labelC, @NonNull TextView labelD, @NonNull CardView cardA, @NonNull ImageView imageA, @NonNull TextView labelE, @NonNull ImageTextView imageTextA, @NonNull GradientTransparentImageView gradientImage, @NonNull EditText inputA, @NonNull CardView cardB, @NonNull ScrollView scrollArea, @NonNull LinearLayout panelB, @NonNull TextView labelF, @NonNull TextView labelG, @NonNull TextView labelH, @NonNull TextView labelI, @NonNull CardView cardC, @NonNull TextView labelJ, @NonNull LinearLayout panelC, @NonNull MaterialButton buttonE, @NonNull LinearLayout panelD, @NonNull EditText inputB, @NonNull EditText inputC, @NonNull EditText inputD) {
        this.rootLayout = rootLayout;
        this.labelA = labelA;
        this.labelB = labelB;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        this.panelA = panelA;
        this.labelC = labelC;
        this.labelD = labelD;
        this.cardA = cardA;
        this.imageA = imageA;
        this.labelE = labelE;
        this.imageTextA = imageTextA;
        this.gradientImage = gradientImage;
        this.inputA = inputA;
        this.cardB = cardB;
        this.scrollArea = scrollArea;
        this.panelB = panelB;
        this.labelF = labelF;
        this.labelG = labelG;
        this.labelH = labelH;
        this.labelI = labelI;
        this.cardC = cardC;
        this.labelJ = labelJ;
        this.panelC = panelC;
        this.buttonE = buttonE;
        this.panelD = panelD;
        this.inputB = inputB;
        this.inputC = inputC;
        this.inputD = inputD;
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Holds the ID of the first required child that could not be found
        int id;
        // A missed lookup breaks out here, skipping the return; the throw after the block then
        // reports whichever ID was assigned last.
        lookup: {
            // IDs are checked in ascending numeric order, so when several children are missing,
            // the exception names the lowest-numbered one only, not all of them.
            id = 2131361864;
            TextView labelA = ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break lookup;
            }
            id = 2131361866;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break lookup;
            }
            id = 2131361911;
            MaterialButton buttonA = ViewBindings.findChildViewById(rootView, id);
            if (buttonA == null) {
                break lookup;
            }
            id = 2131361912;
            MaterialButton buttonB = ViewBindings.findChildViewById(rootView, id);
            if (buttonB == null) {
                break lookup;
            }
            id = 2131362000;
            MaterialButton buttonC = ViewBindings.findChildViewById(rootView, id);
            if (buttonC == null) {
                break lookup;
            }
            id = 2131362078;
            MaterialButton buttonD = ViewBindings.findChildViewById(rootView, id);
            if (buttonD == null) {
                break lookup;
            }
            id = 2131362109;
            LinearLayout panelA = ViewBindings.findChildViewById(rootView, id);
            if (panelA == null) {
                break lookup;
            }
            id = 2131362120;
            TextView labelC = ViewBindings.findChildViewById(rootView, id);
            if (labelC == null) {
                break lookup;
            }
            id = 2131362121;
            TextView labelD = ViewBindings.findChildViewById(rootView, id);
            if (labelD == null) {
                break lookup;
            }
            id = 2131362123;
            CardView cardA = ViewBindings.findChildViewById(rootView, id);
            if (cardA == null) {
                break lookup;
            }
            id = 2131362173;
            ImageView imageA = ViewBindings.findChildViewById(rootView, id);
            if (imageA == null) {
                break lookup;
            }
            id = 2131362198;
            TextView labelE = ViewBindings.findChildViewById(rootView, id);
            if (labelE == null) {
                break lookup;
            }
            id = 2131362240;
            ImageTextView imageTextA = ViewBindings.findChildViewById(rootView, id);
            if (imageTextA == null) {
                break lookup;
            }
            id = 2131362540;
            GradientTransparentImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
            if (gradientImage == null) {
                break lookup;
            }
            id = 2131362626;
            EditText inputA = ViewBindings.findChildViewById(rootView, id);
            if (inputA == null) {
                break lookup;
            }
            id = 2131362640;
            CardView cardB = ViewBindings.findChildViewById(rootView, id);
            if (cardB == null) {
                break lookup;
            }
            id = 2131362649;
            // Required like the other children. Views nested inside this ScrollView can still be
            // found, because findChildViewById searches the whole subtree below rootView, not just
            // its direct children.
            ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
            if (scrollArea == null) {
                break lookup;
            }
            id = 2131362967;
            LinearLayout panelB = ViewBindings.findChildViewById(rootView, id);
            if (panelB == null) {
                break lookup;
            }
            id = 2131362970;
            TextView labelF = ViewBindings.findChildViewById(rootView, id);
            if (labelF == null) {
                break lookup;
            }
            id = 2131362971;
            TextView labelG = ViewBindings.findChildViewById(rootView, id);
            if (labelG == null) {
                break lookup;
            }
            id = 2131363016;
            TextView labelH = ViewBindings.findChildViewById(rootView, id);
            if (labelH == null) {
                break lookup;
            }
            id = 2131363017;
            TextView labelI = ViewBindings.findChildViewById(rootView, id);
            if (labelI == null) {
                break lookup;
            }
            id = 2131363076;
            CardView cardC = ViewBindings.findChildViewById(rootView, id);
            if (cardC == null) {
                break lookup;
            }
            id = 2131363077;
            TextView labelJ = ViewBindings.findChildViewById(rootView, id);
            if (labelJ == null) {
                break lookup;
            }
            id = 2131363078;
            LinearLayout panelC = ViewBindings.findChildViewById(rootView, id);
            if (panelC == null) {
                break lookup;
            }
            id = 2131363133;
            MaterialButton buttonE = ViewBindings.findChildViewById(rootView, id);
            if (buttonE == null) {
                break lookup;
            }
            id = 2131363368;
            LinearLayout panelD = ViewBindings.findChildViewById(rootView, id);
            if (panelD == null) {
                break lookup;
            }
            id = 2131363369;
            EditText inputB = ViewBindings.findChildViewById(rootView, id);
            if (inputB == null) {
                break lookup;
            }
            id = 2131363438;
            EditText inputC = ViewBindings.findChildViewById(rootView, id);
            if (inputC == null) {
                break lookup;
            }
            id = 2131363601;
            EditText inputD = ViewBindings.findChildViewById(rootView, id);
            if (inputD == null) {
                break lookup;
            }
            // Reached only after all thirty lookups succeed; the cast needs rootView itself to be
            // a ConstraintLayout, which no lookup checks.
            return new DetailScreenBinding((ConstraintLayout) rootView, labelA, labelB, buttonA, buttonB, buttonC, buttonD, panelA, labelC, labelD, cardA, imageA, labelE, imageTextA, gradientImage, inputA, cardB, scrollArea, panelB, labelF, labelG, labelH, labelI, cardC, labelJ, panelC, buttonE, panelD, inputB, inputC, inputD);
        }
        // Runs only through a break, so id holds the ID that was just looked up and missed;
        // getResourceName resolves it to package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the returned root has no layout
        // params from a container.
        return DetailScreenBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than parent; parent is still used to build the root's layout params.
        View root = inflater.inflate(2131558485, parent, false);
        if (attachToParent) {
            // Attaches by hand; requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return DetailScreenBinding.bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout as a plain View to satisfy ViewBinding; getRootLayout below
        // returns the same object typed as ConstraintLayout.
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
