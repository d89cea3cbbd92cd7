/*
 * Keeps a TextView's text classifier, returning an explicitly set one or else resolving the system
 * classifier on each request. Setting null clears the override and restores system resolution. The
 * nested helper asks the system service for a classifier and falls back to the no-op one.
 */
package widget;

import android.content.Context;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

/**
 * Helper class used by TextView to apply text classification operations.
 */
public final class TextViewClassifier {

    /**
     * When non-null, this takes precedence over the system classifier in getTextClassifier.
     */
    @Nullable
    public TextClassifier classifierOverride;

    /**
     * Supplies the Context used to look up the classification service.
     */
    @NonNull
    public TextView textView;

    /**
     * @param textView the TextView owner of this helper
     */
    public TextViewClassifier(@NonNull TextView textView) {
        // Throws NullPointerException at construction if textView is null.
        this.textView = Objects.requireNonNull(textView);
    }

    /**
     * Returns the TextClassifier used by the TextView.
     * If no TextClassifier has been set, this method returns a default TextClassifier
     * or the no-op TextClassifier.
     * Always non-null.
     * <p>
     *
     * @see TextClassifier#NO_OP
     */
    @NonNull
    @RequiresApi(api = 26)
    public TextClassifier getTextClassifier() {
        // Nothing is cached, so each call without an override repeats the system lookup.
        return classifierOverride == null
                ? (textView == null
                        ? TextClassifier.NO_OP
                        : SystemClassifierHelper.resolveSystemClassifier(textView))
                : classifierOverride;
    }

    /**
     * Sets the text classifier for this TextView.
     *
     * @param textClassifier The TextClassifier to set. A value of null means the default
     *                       TextClassifier will be used.
     */
    @RequiresApi(api = 26)
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        // Null is accepted, and the next getTextClassifier call then goes back to system
        // resolution.
        classifierOverride = textClassifier;
    }

    public TextViewClassifier() {}

    /**
     * A helper class for resolving the system text classifier on API 26 and above.
     */
    @RequiresApi(26)
    public static final class SystemClassifierHelper {

        /**
         * Returns the system's text classifier, or the no-op classifier if the
         * classification service is unavailable.
         */
        @NonNull
        @androidx.annotation.DoNotInline
        public static TextClassifier resolveSystemClassifier(@NonNull TextView textView) {
            Context context = textView.getContext();
            TextClassificationManager tcm = context.getSystemService(TextClassificationManager.class);
            // getSystemService can return null when the service is unavailable, which is why the
            // no-op classifier is the fallback.
            if (tcm != null) {
                return tcm.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }


    }
}
