/*
 * Single-method validator turning a model of type T into a result R; Form passes itself in as the
 * model.
 */
package fr.bramero.mobile.logic.form;

public interface FormValidator<T, R> {

    R validate(T model);
}
