package fr.bramero.mobile.logic.form;

import fr.bramero.mobile.logic.rule.Rule;

import java.util.ArrayList;

/**
 * Something carrying rules; the rule-editing methods return T, and Form.validate expects a list of
 * these.
 */
public interface Rulable<T> {

    T addRule(Rule rule);

    T removeRule(Rule rule);

    T removeRules();

    /**
     * Check all rules regarding the current value
     */
    boolean isValid();

    /**
     * Perform all validations regarding the current value
     *
     * @param stopAtFirst true to stop as soon as an error occurs, false otherwise
     */
    ArrayList<Rule> validate(boolean stopAtFirst);
}
