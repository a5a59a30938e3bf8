/*
 * Copies a ContactFormModel into the form's inputs: surname, first name and mail into text fields,
 * and the title into a spinner position; a null model leaves the form untouched.
 */
package fr.bramero.mobile.contact.form;

import android.widget.EditText;
import android.widget.Spinner;

import com.lansavo.ratp.R;

import fr.bramero.mobile.contact.ContactFormModel;
import fr.bramero.mobile.logic.form.Form;

public class ContactForm extends Form<ContactFormModel> {

	@Override
	public void update(ContactFormModel model) {
		if (model != null) {
			((EditText) getInputById(R.id.surname_edittext).getInput())
			.setText(model.surname);
			((EditText) getInputById(R.id.firstname_edittext).getInput())
			.setText(model.firstname);
			// Spinner index: sMiss gives 1, sMister gives 2, and a null or unknown title falls
			// back to 0, the first entry.
			int titleIdx = 0;
			if(model.title!=null){
				if(model.title.equals(ContactFormModel.sMiss)){
					titleIdx = 1;
				} else if (model.title.equals(ContactFormModel.sMister)){
					titleIdx = 2;
				} else {
					titleIdx = 0;
				}
			}
			((Spinner) getInputById(R.id.contact_form_title_spinner).getInput())
			.setSelection(titleIdx);
			((EditText) getInputById(R.id.mail_edit_text).getInput())
			.setText(model.mail);
		}
	}

}
