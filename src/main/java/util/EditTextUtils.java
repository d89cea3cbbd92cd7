package util;

import android.text.Editable;
import android.widget.EditText;

/** Reads what the user typed into an input field. */
public class EditTextUtils {

    /** The field's text without leading and trailing blanks; "" when the field is empty. */
    public static String getTrimmedText(EditText editText) {
        Editable text = editText.getText();
        return text == null ? "" : text.toString().trim();
    }
}
