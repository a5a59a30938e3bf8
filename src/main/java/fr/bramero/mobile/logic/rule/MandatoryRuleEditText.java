/*
 * Mandatory rule that requires an EditText input with text that is not blank. An input that is not
 * an EditText leaves editText null, and the rule then fails.
 */
package fr.bramero.mobile.logic.rule;

import android.text.TextUtils;
import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

public class MandatoryRuleEditText implements MandatoryRule {

    public static String defaultErrorMessage = "";
    public EditText editText;
    private String mErrorMessage;

    public MandatoryRuleEditText(FormField formField) {
        try {
            this.editText = (EditText) formField.getInput();
        } catch (ClassCastException cce) { /* ignore */ }
    }

    public MandatoryRuleEditText(FormField formField, String errorMessage) {
        this(formField);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        if (editText == null)
            return false;

        // Trimming makes whitespace-only text count as empty, so "   " fails while " a " passes.
        boolean isRespected = !TextUtils.isEmpty(editText.getText().toString().trim());
        return isRespected;
    }

    @Override
    public String getErrorMessage() {
        // The given message wins over the shared static default, which starts out empty.
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
