package fr.bramero.mobile.logic.field;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansavo.ratp.R;

/**
 * A class to represent a FormField that is composed of a Label view and an input view. This field is used to represent
 * labelled inputs, like EditText or Spinner.
 */
public class LabelledFormField extends FormField {

    /**************************************************************************
     * Fields
     */

    // The label of the field, containing text and optionally the mandatory character
    private TextView mLabel;

    // The input of the field, containing values, validated against different rules
    private View mInput;


    /**************************************************************************
     * Constructor
     */

    public LabelledFormField(TextView label, View input) {
        mLabel = label;
        mInput = input;
    }


    /**************************************************************************
     * FormField methods
     */

    @Override
    protected boolean displayMandatoryStyle() {
        // Add the mandatory character *
        // Warning - this method suppose that the label text does not contain the character '*'
        String labelStr = mLabel.getText().toString();
        // Appends on each run, so an existing '*' would be doubled. Returning true makes FormField
        // stop calling this for the field.
        mLabel.setText(labelStr + '*');
        return true;
    }

    @Override
    protected void clearError() {
        // Only EditText and Spinner inputs are styled; any other input type shows no error state.
        if (mInput instanceof EditText) {
            mLabel.setTextColor(ContextCompat.getColor(mInput.getContext(), R.color.contact_form_field_label));
            ((EditText) mInput).setError(null);
        } else if (mInput instanceof Spinner) {
            mLabel.setTextColor(ContextCompat.getColor(mInput.getContext(), R.color.contact_form_field_label));
        }
    }

    @Override
    protected void displayError() {
        // An EditText also gets the first failed rule's message. A Spinner has no setError, so
        // only its label colour changes.
        if (mInput instanceof EditText) {
            mLabel.setTextColor(ContextCompat.getColor(mInput.getContext(), R.color.contact_form_field_error));
            ((EditText) mInput).setError(getNotRespectedRules().get(0).getErrorMessage());
        } else if (mInput instanceof Spinner) {
            mLabel.setTextColor(ContextCompat.getColor(mInput.getContext(), R.color.contact_form_field_error));
        }
    }

    @Override
    public View getInput() {
        return mInput;
    }

    @Override
    public String toString() {
        // Without label text, this falls back to Object's default string.
        if (mLabel != null && mLabel.getText() != null) {
            return mLabel.getText().toString();
        } else {
            return super.toString();
        }
    }
}
