package app.resources;

import lanvovan.footballerlifelite.R;

/** Styleable attribute sets of the game's custom views, as declared in res/values/attrs.xml. */
public final class ResourceIds {

    public static final class Styleable {
        public static final int[] GradientImageButton = R.styleable.GradientImageButton;
        public static final int[] simpleMoveButton = R.styleable.simpleMoveButton;
    }
}
