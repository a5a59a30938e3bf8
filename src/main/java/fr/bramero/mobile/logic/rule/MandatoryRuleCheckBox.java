/*
 * Mandatory rule met only while the field's CheckBox is checked. The input is cast to CheckBox
 * when the rule is built, and the message is returned as given.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.CheckBox;

import fr.bramero.mobile.logic.field.CheckBoxFormField;

public class MandatoryRuleCheckBox implements MandatoryRule {

    private CheckBox mCheckBox;
    private String mErrorMessage;

    public MandatoryRuleCheckBox(CheckBoxFormField checkBoxFormField, String errorMessage) {
        this.mCheckBox = (CheckBox) checkBoxFormField.getInput();
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        return mCheckBox.isChecked();
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }
}
