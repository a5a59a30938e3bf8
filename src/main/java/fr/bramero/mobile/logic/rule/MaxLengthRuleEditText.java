/*
 * Passes when an EditText's text has at most maxLength characters; an input that is not an
 * EditText fails.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

public class MaxLengthRuleEditText implements Rule {

    public static String defaultErrorMessage = "";
    private EditText editText;
    private String mErrorMessage;
    private int maxLength;

    public MaxLengthRuleEditText(FormField formField, int maxLength) {
        try {
            this.editText = (EditText) formField.getInput();
        } catch (ClassCastException cce) { /* ignore */ }

        this.maxLength = maxLength;
    }

    public MaxLengthRuleEditText(FormField formField, int maxLength, String errorMessage) {
        this(formField, maxLength);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        boolean isOK = false;
        if (editText != null) {
            String text = editText.getText().toString();
            int len = text != null ? text.length() : 0;
            // Length counts every char, spaces included. With maxLength 5, "hello" passes and
            // "hello!" fails; a negative maxLength fails even on empty text.
            isOK = len <= maxLength;
        }
        return isOK;
    }

    @Override
    public String getErrorMessage() {
        // The given message wins over the shared static default, which starts out empty.
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
