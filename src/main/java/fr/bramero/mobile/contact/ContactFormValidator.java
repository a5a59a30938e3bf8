/*
 * Checks a form field by field and returns the fields that fail their own rules. Building a
 * validator also sets the static default error message shared by every mandatory spinner rule and
 * mandatory text rule, so all such rules in the app use the text this validator loads.
 */
package fr.bramero.mobile.contact;

import android.content.Context;

import com.lansavo.ratp.R;

import fr.bramero.mobile.logic.field.FormField;
import fr.bramero.mobile.logic.form.Form;
import fr.bramero.mobile.logic.form.FormValidator;
import fr.bramero.mobile.logic.rule.MandatoryRuleEditText;
import fr.bramero.mobile.logic.rule.MandatoryRuleSpinner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ContactFormValidator implements FormValidator<Form, ArrayList<FormField>> {

    private WeakReference<Context> mContext;

    public ContactFormValidator(Context context) {
        // Holds the application context through a weak reference, so the validator never keeps the
        // caller's context alive; getContext may return null once that context is collected.
        mContext = new WeakReference<>(context.getApplicationContext());
        initErrorMessage();
    }

    public Context getContext() {
        return mContext.get();
    }

    private void initErrorMessage() {
        // Both fields are static, so the message applies to every instance of these rule classes,
        // and the most recently built validator decides it.
        MandatoryRuleSpinner.defaultErrorMessage = getContext().getString(R.string.contact_form_error_mandatory_field);
        MandatoryRuleEditText.defaultErrorMessage = getContext().getString(R.string.contact_form_error_mandatory_field);
    }

    @Override
    public ArrayList<FormField> validate(Form itemToValidate) {
        ArrayList<FormField> errorFields = new ArrayList<>();
        // A null form or one with no fields gives an empty list, the same result as a form where
        // every field passes.
        if(itemToValidate != null && itemToValidate.getFields() != null) {
            FormField field;
            for(int i = 0; i < itemToValidate.getFields().size(); i++) {
                field = (FormField) itemToValidate.getFields().valueAt(i);
                // A field counts as failing when its own validate call returns a non-empty result;
                // only the field is kept, not that result.
                if(!field.validate(false).isEmpty()) {
                    errorFields.add(field);
                }
            }
        }
        return errorFields;
    }
}
