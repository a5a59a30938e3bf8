/*
 * Mandatory rule met when at least one radio button of the group is checked, using the button list
 * read at construction.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.RadioButton;

import fr.bramero.mobile.logic.field.RadioGroupFormField;

import java.util.ArrayList;

public class MandatoryRuleRadioGroup implements MandatoryRule {

    private ArrayList<RadioButton> mRadioButtons;
    private String mErrorMessage;

    public MandatoryRuleRadioGroup(RadioGroupFormField radioGroupFormField, String errorMessage) {
        this.mRadioButtons = radioGroupFormField.getRadioButtons();
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        // A null button list counts as satisfied, while an empty list fails because no button can
        // be checked.
        boolean isOK = true;
        if(mRadioButtons != null) {
            isOK = false;
            for (int idx = 0; idx < mRadioButtons.size(); idx++) {
                // The scan stops at the first checked button.
                if (mRadioButtons.get(idx).isChecked()) {
                    isOK = true;
                    break;
                }
            }
        }
        return isOK;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }
}
