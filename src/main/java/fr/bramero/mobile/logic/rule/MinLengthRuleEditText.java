/*
 * Passes when an EditText's text has at least minLength characters; an input that is not an
 * EditText fails.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

public class MinLengthRuleEditText implements Rule {

    public static String defaultErrorMessage = "";
    private EditText editText;
    private String mErrorMessage;
    private int minLength;

    public MinLengthRuleEditText(FormField formField, int minLength) {
        try {
            this.editText = (EditText) formField.getInput();
        } catch (ClassCastException cce) { /* ignore */ }

        this.minLength = minLength;
    }

    public MinLengthRuleEditText(FormField formField, int minLength, String errorMessage) {
        this(formField, minLength);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        boolean isOK = false;
        if (editText != null) {
            String text = editText.getText().toString();
            int len = text != null ? text.length() : 0;
            // Length counts every char, spaces included. With minLength 3, "ab" fails and "abc"
            // passes; a minLength of 0 or less lets empty text pass.
            isOK = len >= minLength;
        }
        return isOK;
    }

    @Override
    public String getErrorMessage() {
        // The given message wins over the shared static default, which starts out empty.
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
