package fr.bramero.mobile.contact;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineEditText;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.contact.form.ContactForm;
import fr.bramero.mobile.contact.form.FormAttachement;
import fr.bramero.mobile.logic.field.FormField;
import fr.bramero.mobile.logic.field.LabelledFormField;
import fr.bramero.mobile.logic.form.Form;
import fr.bramero.mobile.logic.form.Rulable;
import fr.bramero.mobile.logic.rule.MailRuleEditText;
import fr.bramero.mobile.logic.rule.MandatoryRuleEditText;
import fr.bramero.mobile.logic.rule.MandatoryRuleSpinner;
import fr.bramero.mobile.logic.rule.MaxLengthRuleEditText;
import fr.bramero.mobile.tools.Mailer;
import fr.bramero.mobile.tools.utils.L;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Binds the contact form views to validation rules, copies their values into ContactFormModel when
 * sending, and mails the result. It is also the click listener of the send button.
 */
public class ContactFormPresenter implements View.OnClickListener {

    public interface FormAttachementListener {
        void onAddAttachmentClicked(FormAttachement formAttachement);
    }


    private ContactFormFragment mView;
    private ContactFormModel mModel;
    private ContactForm mForm;

    private Switch mTechInfosSwitch;
    private ParisineButton mSendButton;

    private FormAttachementListener mListener;

    /**
     * The validator is built from the view's context, so the fragment must already have a context
     * when the presenter is created. Building it also sets the default error message of every
     * mandatory spinner and edit-text rule.
     */
    public ContactFormPresenter(ContactFormFragment view, ContactFormModel model, FormAttachementListener listener) {
        mView = view;
        mModel = model;
        mForm = new ContactForm();
        mForm.setValidator(new ContactFormValidator(getContext()));
        mListener = listener;
    }

    public Context getContext() {
        return mView.getContext();
    }

    /**
     * The spinner lists mModel.sMessageObjects. The mandatory rule receives the placeholder text
     * from resources as the spinner's default value.
     */
    public void initMessageObject(ParisineTextView textView, Spinner spinner) {
        //Init spinner list content
        ArrayAdapter<String> messageObjectAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_form, mModel.sMessageObjects);
        messageObjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(messageObjectAdapter);

        LabelledFormField messageObject = new LabelledFormField(textView, spinner);

        String defaultValue = getContext().getString(R.string.contact_form_spinner_default_value);
        messageObject.addRule(new MandatoryRuleSpinner(messageObject, defaultValue));

        // updateModel looks up every field by its view id and casts its input, so all init methods
        // must have run before a send or a setAttachement call.
        mForm.add(messageObject);
    }

    public void initSurname(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField surname = new LabelledFormField(textView, editText);
        surname.addRule(new MandatoryRuleEditText(surname));
        mForm.add(surname);
    }

    public void initFirstname(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField firstname = new LabelledFormField(textView, editText);
        firstname.addRule(new MandatoryRuleEditText(firstname));
        mForm.add(firstname);
    }

    public void initTitle(ParisineTextView textView, Spinner spinner) {
        //Init spinner list content
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_form, mModel.sTitles);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(titleAdapter);

        LabelledFormField contactFormTitle = new LabelledFormField(textView, spinner);

        String defaultValue = getContext().getString(R.string.contact_form_spinner_default_value);
        contactFormTitle.addRule(new MandatoryRuleSpinner(contactFormTitle, defaultValue));

        mForm.add(contactFormTitle);
    }

    public void initMail(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField mail = new LabelledFormField(textView, editText);
        mail.addRule(new MandatoryRuleEditText(mail));
        // Two rules apply: the field must not be empty, and it must pass the mail rule, which
        // carries contact_form_mail_error as its message.
        mail.addRule(new MailRuleEditText(editText, getContext().getString(R.string.contact_form_mail_error)));

        mForm.add(mail);
    }

    /**
     * No rule is attached, so the telephone is optional and taken as typed.
     */
    public void initTelephone(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField telephone = new LabelledFormField(textView, editText);

        mForm.add(telephone);
    }

    public void initDateBirth(ParisineTextView textView, DatePicker datePicker){
        LabelledFormField dateBirth = new LabelledFormField(textView, datePicker);

        // The picker opens on 1 January 1970 until the user changes it.
        datePicker.init(1970, Calendar.JANUARY, 1, null);

        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Read the upper bound before rolling. roll changes this same Calendar, and this order
        // keeps the maximum at today.
        final Date maxDate = calendar.getTime();
        // Rolling YEAR by -100 gives the same day a century back. When today falls in year Y,
        // birth years from Y-100 to Y can be picked.
        calendar.roll(Calendar.YEAR, -100);

        //Set time in milliseconds that date picker suggest as min date
        datePicker.setMinDate(calendar.getTimeInMillis());
        //Set time in milliseconds that date picker suggest as max date
        datePicker.setMaxDate(maxDate.getTime());

        mForm.add(dateBirth);
    }

    public void initPostcode(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField postcode = new LabelledFormField(textView, editText);
        // Optional, but a value longer than 10 characters fails validation.
        postcode.addRule(new MaxLengthRuleEditText(postcode, 10));
        mForm.add(postcode);
    }

    /**
     * No rule is attached, so the country is optional free text.
     */
    public void initCountry(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField country = new LabelledFormField(textView, editText);
        mForm.add(country);
    }

    public void initNavigoPassNumber(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField navigoPassNumber = new LabelledFormField(textView, editText);
        navigoPassNumber.addRule(new MaxLengthRuleEditText(navigoPassNumber, 10));
        mForm.add(navigoPassNumber);
    }

    public void initMessageSubject(ParisineTextView textView, Spinner spinner) {
        //Init spinner list content
        ArrayAdapter<String> messageSubjectAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_form, mModel.sMessageSubjects);
        messageSubjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(messageSubjectAdapter);

        LabelledFormField messageSubject = new LabelledFormField(textView, spinner);

        String defaultValue = getContext().getString(R.string.contact_form_spinner_default_value);
        messageSubject.addRule(new MandatoryRuleSpinner(messageSubject, defaultValue));

        mForm.add(messageSubject);
    }

    public void initMessageAccompanying(ParisineTextView textView, ParisineEditText editText) {
        LabelledFormField messageAccompanying = new LabelledFormField(textView, editText);
        messageAccompanying.addRule(new MandatoryRuleEditText(messageAccompanying));
        mForm.add(messageAccompanying);
    }

    /**
     * With no listener set, the add button does nothing.
     */
    public void initAttachement(final ParisineButton button, ViewSwitcher switcher, ParisineTextView textView, final ImageView imageView) {
        final FormAttachement attachement = new FormAttachement(switcher, button, textView, imageView);
        mForm.add(attachement);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onAddAttachmentClicked(attachement);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.tagEvent(getContext(), "Contact", "Contact_action_Contact_Formulaire_Suppr_PJ", "Clic la croix de suppression de la pièce-jointe");
                // Only the field is cleared here. mModel.attachmentUri keeps the old URI until
                // updateModel runs again, which sendForm does first.
                attachement.deleteSelectedFile();
            }
        });
    }

    public void initTechInfosSwitch(Switch techInfosSwitch) {
        mTechInfosSwitch = techInfosSwitch;
    }

    public void initSendButton(ParisineButton sendButton) {
        mSendButton = sendButton;
        // onClick acts only on R.id.send_button, so the button passed here must carry that id.
        mSendButton.setOnClickListener(this);
    }


    public void updateUI() {
        // Pushes the model values into the fields, then refreshes their display, including any
        // error messages from the last validation.
        mForm.update(mModel);
        mForm.updateUI(null);
    }

    /**
     * Inputs are copied into the model before anything else, so the mail is built from what is on
     * screen.
     */
    private void sendForm() {
        //Check if form is valid before sending the mail
        boolean isFormValid = true;

        // Always send event
        GATracker.tagEvent(getContext(), "contact", "Contact_action_Contact_Formulaire_Envoi", "Clic sur \"Envoyer le formulaire\"");

        //Update model with field inside form, to get all entered information transfered to the model
        //before we send the mail
        updateModel(mForm);

        // Without a validator, the form counts as valid and is sent unchecked.
        if(mForm != null && mForm.hasValidator()) {
            ArrayList<Rulable> errorFields = mForm.validate();
            //We update the UI of the form to display error message
            updateUI();
            isFormValid = errorFields.isEmpty();
        }

        if(isFormValid) {
            //Build subject of the mail
            String subject = "[app RATP] " + mModel.messageObject;

            ContactMailBuilder mailBuilder = new ContactMailBuilder(getContext());

            mailBuilder.add(mModel);
            // initTechInfosSwitch must have been called before a send, otherwise this throws
            // NullPointerException. Device info is appended only when the switch is on.
            if(mTechInfosSwitch.isChecked()) {
                mailBuilder.withTechInfos();
                GATracker.tagEvent(getContext(), "contact", "Contact_action_Contact_Formulaire_Infos_OK",
                        "S\u00e9lection OK sur \"J'accepte de transmettre \u00e0 la RATP des informations techniques sur mon t\u00e9l\u00e9phone (mod\u00e8le, version de l'OS,\u2026)  afin d'am\u00e9liorer le traitement de ma demande\" (opt-in)");
            } else {
                GATracker.tagEvent(getContext(), "contact", "Contact_action_Contact_Formulaire_KO_Infos_KO",
                        "S\u00e9lection KO sur \"J'accepte de transmettre \u00e0 la RATP des informations techniques sur mon t\u00e9l\u00e9phone (mod\u00e8le, version de l'OS,\u2026)  afin d'am\u00e9liorer le traitement de ma demande\" (opt-out)");
            }

            //Build body of the mail
            String mailBody = mailBuilder.build();
            L.d(mailBody);


            // The activity is closed only when Mailer reports success. On failure the screen stays
            // open with its input.
            boolean sendMailSuccess = Mailer.sendMail(getContext(), getEmailReceiver(getContext()), subject, mailBody, mModel.attachmentUri);

            if(sendMailSuccess && mView != null) {
                FragmentActivity activity = mView.getActivity();
                if(activity != null) {
                    activity.finish();
                }
            }
        } else {
            GATracker.tagEvent(getContext(), "contact", "Contact_action_Contact_Formulaire_Envoi_KO",
                    "Affichage message d'erreur \"Les \u00e9l\u00e9ments marqu\u00e9s d'une ast\u00e9risque (*) sont obligatoires.\"");
        }
    }

    private String getEmailReceiver(Context context) {
        // The remote parameter takes precedence over the address bundled in resources. null is
        // returned only when context is null.
        String receiver = null;
        if(context != null) {
            // 1. try to get from parameters
            Parameters parameters = ParametersManager.getInstance().getParameters();
            if(!TextUtils.isEmpty(parameters.contactEmail)) {
                receiver = parameters.contactEmail;
            } else {
                // 2. try to get in resource
                receiver = context.getString(R.string.contact_receiver_mail);
            }
        }
        return receiver;
    }

    /**
     * Copies every input into mModel, and does nothing when the form is null or has no fields.
     * Spinner items are cast to String because every spinner adapter here is an
     * ArrayAdapter<String>.
     */
    private void updateModel(Form form) {
        if(form != null && !form.isEmpty()) {
            //Set current object chosen in the spinner as the new message object inside the model
            mModel.messageObject = (String)((Spinner)form.getInputById(R.id.message_object_spinner).getInput()).getSelectedItem();

            //Set current text in the surname edit text as the new surname inside the model
            mModel.surname = ((EditText)form.getInputById(R.id.surname_edittext).getInput()).getText().toString();

            //Set current text in the firstname edit text as the new firstname inside the model
            mModel.firstname = ((EditText)form.getInputById(R.id.firstname_edittext).getInput()).getText().toString();

            //Set current object chosen in the spinner as the new title inside the model
            mModel.title = (String)((Spinner)form.getInputById(R.id.contact_form_title_spinner).getInput()).getSelectedItem();

            //Set current text in the mail edit text as the mail display in the model
            mModel.mail = ((EditText)form.getInputById(R.id.mail_edit_text).getInput()).getText().toString();

            //Set current text in the telephone edit text as the telephone number display in the model
            mModel.telephoneNumber = ((EditText)form.getInputById(R.id.telephone_edittext).getInput()).getText().toString();

            //Set current date in the date picker as the date of birth in the model
            DatePicker dateBirthPicker = (DatePicker)form.getInputById(R.id.date_birth_picker).getInput();
            Calendar dateOfBirth = Calendar.getInstance(Locale.getDefault());
            // Only year, month and day are replaced, so the time of day stays that of the call.
            // DatePicker months are 0-based like Calendar's, so they pass through unchanged.
            dateOfBirth.set(dateBirthPicker.getYear(), dateBirthPicker.getMonth(), dateBirthPicker.getDayOfMonth());

            mModel.dateOfBirth = dateOfBirth.getTime();

            //Set current text in postcode edit text as the postcode display in the model
            mModel.postCode = ((EditText)form.getInputById(R.id.postcode_edittext).getInput()).getText().toString();

            //Set current text in country edit text as the country display in the model
            mModel.country = ((EditText)form.getInputById(R.id.country_edittext).getInput()).getText().toString();

            //Set current text in navigo pass number edit text as the navigo pass number display in the model
            mModel.navigoPassNumber = ((EditText)form.getInputById(R.id.navigo_pass_number_edittext).getInput()).getText().toString();

            //Set current item chosen in the spinner of message subject  as the message subject display in the model
            mModel.subjectOfMessage = (String)((Spinner)form.getInputById(R.id.contact_form_message_subject_spinner).getInput()).getSelectedItem();

            //Set current text in message accompanying edit text as the message acompanying display in the model
            mModel.accompanyingMessage = ((EditText)form.getInputById(R.id.message_accompanying_edittext).getInput()).getText().toString();

            //Set current attachement uri as the attachement for the model
            Uri attachment = getAttachment();
            // This is null when no attachment field exists or no file is set on it.
            mModel.attachmentUri = attachment;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                sendForm();
                break;
            default:
                break;
        }
    }

    public void setAttachement(Uri attachmentUri, String filename) {
        SparseArray<FormField> fieldSparseArray = mForm.getFields();
        // The call is ignored unless both the URI and a non-empty filename are given. Only the
        // first attachment field receives the file.
        if(fieldSparseArray != null && fieldSparseArray.size() > 0 && attachmentUri != null && !TextUtils.isEmpty(filename)) {
            FormField field;
            for(int i = 0; i < fieldSparseArray.size(); i++) {
                if((field = fieldSparseArray.valueAt(i)) instanceof FormAttachement) {
                    ((FormAttachement) field).setSelectedFile(attachmentUri, filename);
                    break;
                }
            }
        }

        //Update model for selected attachement
        updateModel(mForm);

    }

    /**
     * Returns the URI of the first attachment field, or null when the form has none.
     */
    private Uri getAttachment() {
        Uri attachment = null;
        SparseArray<FormField> fieldSparseArray = mForm.getFields();
        if(fieldSparseArray != null && fieldSparseArray.size() > 0) {
            FormField field;
            for(int i = 0; i < fieldSparseArray.size(); i++) {
                if((field = fieldSparseArray.valueAt(i)) instanceof FormAttachement) {
                    attachment = ((FormAttachement)field).getSelectedFileUri();
                    break;
                }
            }
        }
        return attachment;
    }

}
