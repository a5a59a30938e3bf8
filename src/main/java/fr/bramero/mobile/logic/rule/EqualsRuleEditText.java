/*
 * Passes when two fields' EditText inputs hold exactly the same text, with case and whitespace
 * compared as typed. If either input is null or is not an EditText, the rule fails.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

public class EqualsRuleEditText implements Rule {

    public static String defaultErrorMessage = "";
    private EditText editTextOne;
    private EditText editTextTwo;
    private String mErrorMessage;

    public EqualsRuleEditText(FormField formFieldOne, FormField formFieldTwo) {
        // Both casts share one try, so if the first cast fails the second input is never read and
        // both EditTexts stay null.
        try {
            this.editTextOne = (EditText) formFieldOne.getInput();
            this.editTextTwo = (EditText) formFieldTwo.getInput();
        } catch (ClassCastException cce) { /* ignore */ }
    }

    public EqualsRuleEditText(FormField formFieldOne, FormField formFieldTwo, String errorMessage) {
        this(formFieldOne, formFieldTwo);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        boolean isOK = false;
        if (editTextOne != null && editTextTwo != null) {
            String value = editTextOne.getText().toString();
            String valueR = editTextTwo.getText().toString();
            isOK = value.equals(valueR);
        }
        return isOK;
    }

    @Override
    public String getErrorMessage() {
        // The given message wins over the shared static default.
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
