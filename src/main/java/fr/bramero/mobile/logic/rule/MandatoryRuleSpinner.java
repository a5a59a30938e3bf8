/*
 * Mandatory rule that requires the Spinner's selected item to be a non-null String. When
 * invalidSelectedValue is set, the item must also differ from it. An input that is not a Spinner
 * fails.
 */
package fr.bramero.mobile.logic.rule;

import android.text.TextUtils;
import android.widget.Spinner;

import fr.bramero.mobile.logic.field.FormField;

public class MandatoryRuleSpinner implements MandatoryRule {

    public static String defaultErrorMessage = "";
    public Spinner spinner;
    public String invalidSelectedValue;
    private String mErrorMessage;

    public MandatoryRuleSpinner(FormField formField, String invalidSelectedValue) {
        try {
            this.spinner = (Spinner) formField.getInput();
        } catch (ClassCastException cce) {  /* ignore */ }

        this.invalidSelectedValue = invalidSelectedValue;
    }

    public MandatoryRuleSpinner(FormField formField, String invalidSelectedValue, String errorMessage) {
        this(formField, invalidSelectedValue);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        if (spinner == null)
            return false;

        boolean isOK = false;
        // The selected item is cast to String, so the adapter is expected to hold String items.
        String value = (String) spinner.getSelectedItem();

        // With invalidSelectedValue "Choose", selecting "Choose" fails and any other item passes.
        // With a null or empty value, any selection passes and only having no selection fails.
        if(!TextUtils.isEmpty(invalidSelectedValue)) {
            isOK = value != null && !value.equals(invalidSelectedValue);
        }
        else {
            isOK = value != null;
        }
        return isOK;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
