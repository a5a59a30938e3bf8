/*
 * Adapts a design-library text input layout and its edit text to the form validation base: errors
 * appear on the layout, while the edit text is the input view. Validation can be triggered when
 * the text changes, through a pluggable watcher, or when focus is lost, through a focus listener.
 * Both paths call validate(true) and then updateUI(), so any validation listener is notified
 * before the UI refreshes. The two watcher inner classes share the last-seen text, so unchanged
 * text is not revalidated. No mandatory marker is shown.
 */
package fr.bramero.mobile.logic.field;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import fr.bramero.mobile.maratp.DateFormattingTextWatcher;

public class TextInputFormField extends FormField {

    private TextInputLayout mLayout;
    private TextInputEditText mEditText;
    /**
     * Flags from the last call to the matching setter, read only inside those setters.
     */
    private boolean mCheckOnTextChanged;
    private boolean mCheckOnFocus;
    private TextInputTextWatcher mTextWatcher;
    /**
     * Last text a watcher acted on, written by both watcher classes, so an edit that leaves the
     * text identical does not trigger another validation.
     */
    private String mTextInputEditTextValue;


    /**************************************************************************
     * Constructors
     */

    public TextInputFormField(TextInputLayout layout, TextInputEditText editText) {
        mLayout = layout;
        mEditText = editText;
    }


    /**************************************************************************
     * Public methods
     */

    public void setCheckOnTextChanged(boolean shouldCheckOnTextChanged) {
        // The default watcher is an inner class, so it reads and writes this field's stored text.
        setCheckOnTextChanged(shouldCheckOnTextChanged, new DefaultTextWatcher());
    }

    public void setCheckOnTextChanged(boolean shouldCheckOnTextChanged, TextInputTextWatcher watcher) {
        mCheckOnTextChanged = shouldCheckOnTextChanged;

        // Removing the previous watcher first keeps at most one watcher from this field attached,
        // whether the new value is true or false.
        if (mTextWatcher != null) {
            mEditText.removeTextChangedListener(mTextWatcher);
            mTextWatcher = null;
        }
        if (mCheckOnTextChanged) {
            mTextWatcher = watcher;
            // Each enable replaces the previous watcher, so a later disable removes the only one.
            mEditText.addTextChangedListener(mTextWatcher);
        }
    }

    public void setCheckOnFocus(boolean shouldCheckOnFocus) {
        mCheckOnFocus = shouldCheckOnFocus;

        View.OnFocusChangeListener onFocusChangedListener = null;
        if (mCheckOnFocus) {
            onFocusChangedListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Validation runs only when focus leaves the field, not when it enters.
                    if (!hasFocus) {
                        // Lost focus, check some values
                        validate(true);
                        updateUI();
                    }
                }
            };
        }
        // Passing false installs null, which removes any focus listener on the edit text,
        // including one set elsewhere.
        mEditText.setOnFocusChangeListener(onFocusChangedListener);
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
        mLayout.setError(null);
    }

    @Override
    protected void displayError() {
        // Relies on updateUI calling this only when some rule failed; index 0 is the first failing
        // rule, in the order the rules were added.
        mLayout.setError(getNotRespectedRules().get(0).getErrorMessage());
    }

    @Override
    public View getInput() {
        return mEditText;
    }


    /**************************************************************************
     * Inner class
     */

    public interface TextInputTextWatcher extends TextWatcher{}


    /**
     * Default implementation of the TextWatcher
     */
    public class DefaultTextWatcher implements TextInputTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
                // For example, typing "a" then "ab" validates twice, but a change that ends with
                // the text still "ab" does nothing.
                if (!editable.toString().equals(mTextInputEditTextValue)) {
                    mTextInputEditTextValue = editable.toString();
                    // Revalidate the field
                    validate(true);
                    // Update the UI
                    updateUI();
                }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Default implementation of the DateFormattingTextWatcher
     */
    public class DefaultDateFormattingTextWatcher extends DateFormattingTextWatcher implements TextInputTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            // The parent's handling runs first, and the comparison below reads the editable after
            // it returns.
            super.afterTextChanged(editable);
            if (!editable.toString().equals(mTextInputEditTextValue)) {
                mTextInputEditTextValue = editable.toString();
                // Revalidate the field
                validate(true);
                // Update the UI
                updateUI();
            }
        }
    }
}
