/*
 * Hides the soft keyboard for whichever view in the activity currently holds focus.
 */
package com.lansavo.ratp.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hide virtual keyboard.
     * @param activity Activity.
     */
    public static void hide(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if(focus != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly on screen.
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
