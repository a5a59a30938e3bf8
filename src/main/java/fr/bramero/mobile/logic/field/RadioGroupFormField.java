package fr.bramero.mobile.logic.field;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Select field over the RadioButtons of a group; errors appear in the error TextView.
 */
public class RadioGroupFormField extends SelectFormField {

    private ArrayList<RadioButton> mRadioButtons = new ArrayList<>();

    public RadioGroupFormField(RadioGroup radioGroup, TextView errorText) {
        // A null group leaves the list empty, so setting a listener does nothing.
        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                // Only direct children are scanned; buttons nested deeper in the group are not
                // collected.
                if (radioGroup.getChildAt(i) instanceof RadioButton) {
                    mRadioButtons.add((RadioButton) radioGroup.getChildAt(i));
                }
            }
        }
        mErrorText = errorText;
    }

    @Override
    public CompoundButton getInput() {
        // For a RadioGroup, there is no "one" input, so the error is shown in the error text view rather than on an input
        return null;
    }

    @Override
    protected void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // For each radio button, associate the listener
        int nbRadioButtons = mRadioButtons.size();
        for (int i = 0; i < nbRadioButtons; i++) {
            mRadioButtons.get(i).setOnCheckedChangeListener(listener);
        }
    }

    public ArrayList<RadioButton> getRadioButtons() {
        return mRadioButtons;
    }
}
