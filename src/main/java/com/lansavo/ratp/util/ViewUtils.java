/*
 * Small view helpers: one reads an EditText's text with a fallback, the other hides the soft
 * keyboard.
 */
package com.lansavo.ratp.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ViewUtils {

    public static String getTextOrDefault(EditText editText, String defautValue) {
        Editable textValue = editText.getText();
        // Only a null Editable falls back; an empty field returns an empty string, not the
        // default.
        if (textValue != null) {
            return textValue.toString();
        }
        return defautValue;
    }

    public static void hideKeyboard(@NonNull Activity activity) {
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focus = activity.getCurrentFocus();
            // A focused view is needed because the keyboard is hidden through that view's window
            // token; with nothing focused, the call does nothing.
            if (inputManager != null && focus != null) {
                inputManager.hideSoftInputFromWindow(focus
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
