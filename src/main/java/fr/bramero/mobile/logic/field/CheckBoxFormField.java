/*
 * Binds one CheckBox to the selection-field validation, so SelectFormField can attach its
 * revalidating listener and show errors in the separate error text.
 */
package fr.bramero.mobile.logic.field;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class CheckBoxFormField extends SelectFormField {

    private CheckBox mCheckBox;


    public CheckBoxFormField(CheckBox checkBox, TextView errorText) {
        mCheckBox = checkBox;
        mErrorText = errorText;
    }


    @Override
    public CompoundButton getInput() {
        return mCheckBox;
    }

    /**
     * Replaces any listener on the box, and null removes it.
     */
    @Override
    protected void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(listener);
    }
}
