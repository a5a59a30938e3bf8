/*
 * Empty marker interface; implementers gain no methods from it.
 */
package fr.bramero.mobile.logic.form;

public interface FormModel {}
