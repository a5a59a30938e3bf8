package fr.bramero.mobile.logic.field;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * A class that get the notion of checking the value of a field (such as a CheckBox, a RadioButton or a RadioGroup) only changing the
 * selection.
 */
public abstract class SelectFormField extends FormField {

    /**************************************************************************
     * Fields
     */

    protected TextView mErrorText;

    private boolean mCheckOnCheckedChanged;


    /**************************************************************************
     * Public methods
     */

    public void setCheckOnCheckedChanged(boolean shouldCheckOnCheckedChanged) {
        mCheckOnCheckedChanged = shouldCheckOnCheckedChanged;

        // Passing null detaches any earlier listener, so disabling stops revalidation on check
        // changes.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;

        if (shouldCheckOnCheckedChanged) {
            // validate must run before updateUI, because updateUI reads the not-respected rules
            // that validate fills.
            onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Revalidate the field
                    validate(true);
                    // Update the UI
                    updateUI();
                }
            };
        }
        setOnCheckedChangeListener(onCheckedChangeListener);
    }


    /*****************************************************
     * FormField
     */

    @Override
    protected boolean displayMandatoryStyle() {
        // No specific style element to display to ask user that a field is mandatory
        return false;
    }

    @Override
    protected void clearError() {
        // Remove the error message and hide the error view
        mErrorText.setText(null);
        // GONE rather than INVISIBLE, so the hidden error takes no layout space.
        mErrorText.setVisibility(View.GONE);
    }

    @Override
    protected void displayError() {
        // Set the first rule error message and display the error
        mErrorText.setText(getNotRespectedRules().get(0).getErrorMessage());
        // get(0) relies on updateUI calling this only when at least one rule failed.
        mErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public abstract CompoundButton getInput();


    /*****************************************************
     * Implemented in subclass
     */

    protected abstract void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);
}
