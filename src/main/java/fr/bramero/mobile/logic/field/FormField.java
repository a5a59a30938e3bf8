package fr.bramero.mobile.logic.field;

import android.view.View;

import fr.bramero.mobile.logic.form.Rulable;
import fr.bramero.mobile.logic.rule.MandatoryRule;
import fr.bramero.mobile.logic.rule.Rule;

import java.util.ArrayList;

/**
 * A FormField represent a field that needs to be validated against one or multiple rules
 */
public abstract class FormField implements Rulable {

    /**************************************************************************
     * Fields
     */

    // The rules for which this field needs to validate
    private ArrayList<Rule> mRules;

    // Stores the rules that are not respected by this field
    private ArrayList<Rule> mNotRespectedRules = new ArrayList<>();

    // The listener that will be notified when the field finished its validation process
    private ValidationListener mValidationListener;

    // True if the style for when the element is mandatory was already displayed
    private boolean mMandatoryStyleDisplayed = false;


    /**************************************************************************
     * Public Methods
     */

    public ArrayList<Rule> getNotRespectedRules() {
        // Returns the live list. Each validate clears and refills it, so callers holding it see
        // later results.
        return mNotRespectedRules;
    }

    public void updateUI() {
        // First, if it is mandatory and mandatory style is not yet displayed, display it !
        if (isMandatory() && !mMandatoryStyleDisplayed) {
            // Stays false while the subclass reports nothing shown, so it is retried on each
            // updateUI. Once true it is never shown again, even if the mandatory rule is later
            // removed.
            mMandatoryStyleDisplayed = displayMandatoryStyle();
        }

        // Then check if there is an error
        if (mNotRespectedRules != null && !mNotRespectedRules.isEmpty()) {
            // Subclasses show only the first not-respected rule, so the order of addRule calls
            // decides which message the user sees.
            displayError();
        } else {
            clearError();
        }
    }


    /**************************************************************************
     * Abstract methods
     */

    // Update the present FormField UI to display the error message represented by the first rule in mNotRespectedRule
    protected abstract void displayError();

    // Update the present FormField UI to remove any error message
    protected abstract void clearError();

    // Update the present FormField UI to display the mandatory icon/text
    protected abstract boolean displayMandatoryStyle();

    // Get the view to which errors should be displayed if the field has not been correctly validated
    public abstract View getInput();


    /**************************************************************************
     * Private methods
     */

    // Returns whether or not the current FormField is mandatory
    private boolean isMandatory() {
        if (mRules != null && !mRules.isEmpty()) {
            for (Rule rule : mRules) {
                // Any MandatoryRule makes the field mandatory, wherever it sits in the list.
                if (rule instanceof MandatoryRule) {
                    return true;
                }
            }
        }
        return false;
    }


    /**************************************************************************
     * Rulable
     */

    @Override
    public FormField addRule(Rule rule) {
        if (mRules == null) {
            mRules = new ArrayList<>();
        }
        // Duplicates are kept; a rule added twice is checked twice and can be listed twice as not
        // respected. Returns this so calls can be chained.
        mRules.add(rule);
        return this;
    }

    @Override
    public FormField removeRule(Rule rule) {
        if (mRules != null && !mRules.isEmpty()) {
            // Removes only the first equal occurrence.
            mRules.remove(rule);
        }
        return this;
    }

    @Override
    public FormField removeRules() {
        if (mRules != null && !mRules.isEmpty()) {
            mRules.clear();
        }
        return this;
    }

    @Override
    public ArrayList<Rule> validate(boolean notify) {
        // Clear previous not respected rule
        mNotRespectedRules.clear();

        // If there is no rule, then consider valid
        if (mRules != null && !mRules.isEmpty()) {

            // For each rule, check if it is respected
            for (Rule rule : mRules) {
                // Every rule is checked, with no early exit, in the order they were added.
                if (!rule.isRespected()) {
                    mNotRespectedRules.add(rule);
                }
            }
        }

        // Then execute listener if any
        if (mValidationListener != null && notify) {
            // The result is recorded even when notify is false; only the listener call is skipped.
            mValidationListener.onValidate(this, isValid());
        }

        // Return the not respected rules
        return mNotRespectedRules;
    }

    @Override
    public boolean isValid() {
        // A field with no rules, or with all of them respected, is valid.
        return (mNotRespectedRules != null && mNotRespectedRules.isEmpty());
    }


    /**************************************************************************
     * Validation listener
     */

    public interface ValidationListener {
        void onValidate(FormField formField, boolean isValid);
    }

    public void setValidationListener(ValidationListener validationListener) {
        mValidationListener = validationListener;
    }

}
