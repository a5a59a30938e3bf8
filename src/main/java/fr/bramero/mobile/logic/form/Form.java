/*
 * Keeps a form's fields in a SparseArray keyed by int, with keys either picked by add or chosen by
 * putField, and finds fields by key or by input view id. Validation goes to an optional
 * FormValidator that receives the whole form. updateUI refreshes one field or all of them, and
 * subclasses implement update to take in a model object.
 */
package fr.bramero.mobile.logic.form;

import android.support.annotation.IdRes;
import android.util.SparseArray;

import fr.bramero.mobile.logic.field.FormField;

import java.util.ArrayList;

public abstract class Form<T> {

    private SparseArray<FormField> mFields = new SparseArray<>();
    private FormValidator mValidator;

    public SparseArray<FormField> getFields() {
        return mFields;
    }

    public FormField getField(int tag) {
        return mFields != null ? mFields.get(tag) : null;
    }

    /**
     * The key is the current field count, or the next free key above it, so fields added only
     * through add get keys 0, 1, 2 in insertion order.
     */
    public void add(FormField formField) {
        int key = mFields.size();
        // For example, after putField(1, x) on an empty form the size is 1 and key 1 is taken, so
        // the next add stores its field at key 2.
        while (mFields.indexOfKey(key) >= 0) {
            key++;
        }
        mFields.put(key, formField);
    }

    /**
     * Replaces any field already stored under the same key.
     */
    public void putField(int key, FormField formField) {
        mFields.put(key, formField);
    }

    public abstract void update(T modelObject);

    public boolean isEmpty() {
        return mFields == null || mFields.size() == 0;
    }

    public boolean hasValidator() {
        return mValidator != null;
    }

    public void setValidator(FormValidator validator) {
        this.mValidator = validator;
    }

    /**
     * Returns null, not an empty list, when no validator is set; the validator's result is cast
     * unchecked to a list of Rulable.
     */
    public ArrayList<Rulable> validate() {
        if (hasValidator()) {
            return (ArrayList<Rulable>) mValidator.validate(this);
        }
        return null;
    }

    /**
     * Updates the UI of the given field, or of all fields when it is null.
     */
    public void updateUI(FormField formField) {
        if (mFields != null && mFields.size() > 0) {
            for (int idx = 0; idx < mFields.size(); idx++) {
                FormField f = mFields.valueAt(idx);
                // Matching uses equals, so every stored field equal to the argument is refreshed.
                if (formField == null || f.equals(formField)) {
                    f.updateUI();
                }
            }
        }
    }

    public FormField getInputById(@IdRes int id) {
        if (mFields != null && mFields.size() > 0) {
            // Scans in ascending key order and returns the first field whose input view has the
            // id; fields with no input are skipped.
            for (int idx = 0; idx < mFields.size(); idx++) {
                FormField f = mFields.valueAt(idx);
                if (f.getInput() != null && f.getInput().getId() == id) {
                    return f;
                }
            }
        }
        return null;
    }
}
