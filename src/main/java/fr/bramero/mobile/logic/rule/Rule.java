/*
 * Contract implemented by each rule: a pass or fail check plus the error message for it.
 */
package fr.bramero.mobile.logic.rule;

public interface Rule {
    boolean isRespected();

    String getErrorMessage();
}
