/*
 * Marker subtype of Rule that adds no methods; the mandatory-value rules implement it.
 */
package fr.bramero.mobile.logic.rule;

public interface MandatoryRule extends Rule {
}
