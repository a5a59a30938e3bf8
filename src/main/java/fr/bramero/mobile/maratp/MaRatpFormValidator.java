/*
 * Collects the fields of a form that fail validation and supplies the default empty-value message
 * that mandatory edit-text rules use. Building an instance writes that message into a static field
 * of MandatoryRuleEditText, so it affects every such rule, not just this validator's forms.
 */
package fr.bramero.mobile.maratp;

import android.content.Context;

import fr.bramero.mobile.logic.field.FormField;
import fr.bramero.mobile.logic.form.Form;
import fr.bramero.mobile.logic.form.FormValidator;
import fr.bramero.mobile.logic.rule.MandatoryRuleEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MaRatpFormValidator implements FormValidator<Form,ArrayList<FormField>> {

    /**
     * Only the application context is kept, and only weakly, so get() may return null once it is
     * collected.
     */
    private WeakReference<Context> mContext;

    public MaRatpFormValidator(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
        initErrorMessage();
    }

    public Context getContext(){
        return mContext.get();
    }

    private void initErrorMessage(){
        MandatoryRuleEditText.defaultErrorMessage = getContext()
                .getString(com.lansavo.ratp.R.string.maratp_error_empty_value);
    }

    @Override
    public ArrayList<FormField> validate(final Form form){
        ArrayList<FormField> invalidFields = new ArrayList<>();

        // A null form or a null field collection yields an empty list rather than an error.
        if(form != null && form.getFields() != null) {
            for(int i = 0; i < form.getFields().size(); i++){
                FormField formField = (FormField) form.getFields().valueAt(i);
                // A field counts as invalid when its validate call returns a non-empty result.
                if(!formField.validate(false).isEmpty()) {
                    invalidFields.add(formField);
                }
            }
        }

        return invalidFields;
    }


}
