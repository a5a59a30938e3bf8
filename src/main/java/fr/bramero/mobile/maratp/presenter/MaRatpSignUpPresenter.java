/*
 * Turns the sign-up screen's widgets into validated form fields, keeps the send button enabled
 * only while the whole form passes its rules, and registers the user in the background when
 * sending. Each init method wraps widgets in a FormField, attaches its rules, stores it in mForm
 * under a key and hands the widget to the form. Every field shares one validation listener, which
 * copies the form into the model, revalidates the form and toggles the button. initSendButton must
 * run before any field validates, because checkForm dereferences mSendButton. Sending reads the
 * account type from the view, runs CreateUserTask on the model and, on success, shows a toast and
 * returns the email and account type to the view.
 */
package fr.bramero.mobile.maratp.presenter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.container.services.maratp.MaRatpException;
import com.lansavo.ratp.container.services.maratp.MaRatpFacade;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.logic.field.CheckBoxFormField;
import fr.bramero.mobile.logic.field.FormField;
import fr.bramero.mobile.logic.field.RadioGroupFormField;
import fr.bramero.mobile.logic.field.TextInputFormField;
import fr.bramero.mobile.logic.form.Rulable;
import fr.bramero.mobile.logic.rule.AgeMinRuleEditText;
import fr.bramero.mobile.logic.rule.DateBetweenRuleEditText;
import fr.bramero.mobile.logic.rule.DateFormatRuleEditText;
import fr.bramero.mobile.logic.rule.EqualsRuleEditText;
import fr.bramero.mobile.logic.rule.MailRuleEditText;
import fr.bramero.mobile.logic.rule.MandatoryRuleCheckBox;
import fr.bramero.mobile.logic.rule.MandatoryRuleEditText;
import fr.bramero.mobile.logic.rule.MandatoryRuleRadioGroup;
import fr.bramero.mobile.logic.rule.MaxLengthRuleEditText;
import fr.bramero.mobile.logic.rule.MinLengthRuleEditText;
import fr.bramero.mobile.maratp.MaRatpFormValidator;
import fr.bramero.mobile.maratp.MaRatpSignUpModel;
import fr.bramero.mobile.maratp.form.MaRatpSignUpForm;
import fr.bramero.mobile.maratp.fragment.MaRatpSignUpFragment;
import fr.bramero.mobile.views.PasswordVisibleParisineTextInputEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MaRatpSignUpPresenter {

    /**
     * Consecutive keys from 0 to 7, one per field, used to register each field in mForm.
     */
    private static final int SIGN_UP_TITLE_KEY = 0;
    private static final int SIGN_UP_LASTNAME_KEY = SIGN_UP_TITLE_KEY+1;
    private static final int SIGN_UP_FIRSTNAME_KEY = SIGN_UP_LASTNAME_KEY+1;
    private static final int SIGN_UP_DATEBIRTH_KEY = SIGN_UP_FIRSTNAME_KEY+1;
    private static final int SIGN_UP_EMAIL_KEY = SIGN_UP_DATEBIRTH_KEY+1;
    private static final int SIGN_UP_PASSWORD_KEY = SIGN_UP_EMAIL_KEY+1;
    private static final int SIGN_UP_PASSWORDCONFIRM_KEY = SIGN_UP_PASSWORD_KEY+1;
    private static final int SIGN_UP_CG_KEY = SIGN_UP_PASSWORDCONFIRM_KEY+1;

    private final MaRatpSignUpFragment mView;
    private final MaRatpSignUpModel mModel;
    private final MaRatpSignUpForm mForm;

    /**
     * Set to true only while mForm.validate() runs, so any onValidate callbacks fired during that
     * pass do not start a nested checkForm.
     */
    private boolean isCheckingForm;
    private final FormField.ValidationListener mFormFieldValidationListener;

    private ParisineButton mSendButton;

    public MaRatpSignUpPresenter(MaRatpSignUpFragment view, MaRatpSignUpModel model) {
        this.mView = view;
        this.mModel = model;
        this.mForm = new MaRatpSignUpForm();
        this.mForm.setValidator(new MaRatpFormValidator(getContext()));

        // Shared by every field: any single field's validation result triggers a check of the
        // whole form rather than just that field.
        mFormFieldValidationListener = new FormField.ValidationListener() {
            @Override
            public void onValidate(FormField formField, boolean valid) {
                if (!isCheckingForm) {
                    MaRatpSignUpPresenter.this.checkForm(formField);
                }
            }
        };
    }

    private Context getContext() {
        return this.mView.getContext();
    }

    public void initTitle(RadioGroup titleRadioGroup, ParisineTextView titleErrorTextView) {
        RadioGroupFormField title = new RadioGroupFormField(titleRadioGroup, titleErrorTextView);
        // With this flag on, the field validates again each time the selected radio button
        // changes.
        title.setCheckOnCheckedChanged(true);
        title.setValidationListener(mFormFieldValidationListener);
        title.addRule(new MandatoryRuleRadioGroup(title, getContext().getString(R.string.maratp_signup_error_select_value)));
        mForm.putField(SIGN_UP_TITLE_KEY, title);
        // Index 0 is taken as Mrs and index 1 as Mr, so the group must hold at least two buttons
        // in that order.
        mForm.setMrsRadioButton(title.getRadioButtons().get(0));
        mForm.setMrRadioButton(title.getRadioButtons().get(1));
    }

    public void initLastname(TextInputLayout layout, TextInputEditText editText) {
        TextInputEditText lastnameEditText = editText;

        TextInputFormField lastname = new TextInputFormField(layout, lastnameEditText);
        lastname.setCheckOnFocus(true);
        lastname.setCheckOnTextChanged(true);
        lastname.setValidationListener(mFormFieldValidationListener);
        lastname.addRule(new MandatoryRuleEditText(lastname));
        mForm.putField(SIGN_UP_LASTNAME_KEY, lastname);
        mForm.setLastnameTextInputEditText(lastnameEditText);
    }

    public void initFirstname(TextInputLayout layout, TextInputEditText editText) {
        TextInputEditText firstnameEditText = editText;

        TextInputFormField firstname = new TextInputFormField(layout, firstnameEditText);
        firstname.setCheckOnFocus(true);
        firstname.setCheckOnTextChanged(true);
        firstname.setValidationListener(mFormFieldValidationListener);
        firstname.addRule(new MandatoryRuleEditText(firstname));
        mForm.putField(SIGN_UP_FIRSTNAME_KEY, firstname);
        mForm.setFirstnameTextInputEditText(firstnameEditText);
    }

    public void initDateBirth(TextInputLayout layout, TextInputEditText editText) {
        // The accepted birth-date range runs from 100 years before today up to today.
        // Calendar.roll on YEAR changes only the year, so a year Y becomes Y-100 while the day and
        // month stay the same.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Date dateOfTheDay = calendar.getTime();
        calendar.roll(Calendar.YEAR, -100);
        Date dateMin = calendar.getTime();

        TextInputEditText dateBirthEditText = editText;

        final TextInputFormField dateBirth = new TextInputFormField(layout, dateBirthEditText);
        dateBirth.setCheckOnFocus(true);
        dateBirth.setCheckOnTextChanged(true, dateBirth.new DefaultDateFormattingTextWatcher());
        dateBirth.setValidationListener(mFormFieldValidationListener);
        dateBirth.addRule(new MandatoryRuleEditText(dateBirth));
        // Both length rules use 10, so the text must be exactly 10 characters long, which is the
        // length of the "dd/MM/yyyy" pattern (2+1+2+1+4). The rules are added in this order:
        // mandatory, length, format, range, then minimum age of 16.
        dateBirth.addRule(new MinLengthRuleEditText(dateBirth, 10, getContext().getString(R.string.maratp_signup_error_date_birth_format)));
        dateBirth.addRule(new MaxLengthRuleEditText(dateBirth, 10, getContext().getString(R.string.maratp_signup_error_date_birth_format)));
        dateBirth.addRule(new DateFormatRuleEditText(dateBirth, "dd/MM/yyyy", getContext().getString(R.string.maratp_signup_error_date_birth_format)));
        dateBirth.addRule(new DateBetweenRuleEditText(dateBirth, dateMin, dateOfTheDay, getContext().getString(R.string.maratp_signup_error_date_birth_invalid)));
        dateBirth.addRule(new AgeMinRuleEditText(dateBirth, 16, getContext().getString(R.string.maratp_signup_error_age_min_16_years)));
        mForm.putField(SIGN_UP_DATEBIRTH_KEY, dateBirth);
        mForm.setDateBirthTextInputEditText(dateBirthEditText);
    }

    public void initMail(TextInputLayout layout, TextInputEditText editText) {
        TextInputEditText mailEditText = editText;

        TextInputFormField mail = new TextInputFormField(layout, mailEditText);
        mail.setCheckOnFocus(true);
        mail.setCheckOnTextChanged(true);
        mail.setValidationListener(mFormFieldValidationListener);
        mail.addRule(new MandatoryRuleEditText(mail));
        // Unlike the other rules, this one is built from the edit text itself rather than from the
        // form field.
        mail.addRule(new MailRuleEditText(mailEditText, getContext().getString(R.string.maratp_signup_error_email_format)));
        mForm.putField(SIGN_UP_EMAIL_KEY, mail);
        mForm.setMailTextInputEditText(mailEditText);
    }

    /**
     * Both passwords need at least 8 characters, and only the confirmation has the equality rule.
     * Editing the first password still re-checks the match, because every field change validates
     * the whole form.
     */
    public void initPasswordAndConfirm(TextInputLayout layoutPassword, TextInputEditText editTextPassword, TextInputLayout layoutPasswordBis, TextInputEditText editTextPasswordBis) {
        TextInputEditText passwordEditText = editTextPassword;
        TextInputEditText passwordConfirmEditText = editTextPasswordBis;

        final TextInputFormField password = new TextInputFormField(layoutPassword, passwordEditText);
        final TextInputFormField passwordConfirm = new TextInputFormField(layoutPasswordBis, passwordConfirmEditText);
        password.setCheckOnFocus(true);
        password.setCheckOnTextChanged(true);
        password.setValidationListener(mFormFieldValidationListener);
        passwordConfirm.setCheckOnFocus(true);
        passwordConfirm.setCheckOnTextChanged(true);
        passwordConfirm.setValidationListener(mFormFieldValidationListener);
        password.addRule(new MandatoryRuleEditText(password));
        passwordConfirm.addRule(new MandatoryRuleEditText(passwordConfirm));
        password.addRule(new MinLengthRuleEditText(password, 8, getContext().getString(R.string.maratp_signup_error_password)));
        passwordConfirm.addRule(new MinLengthRuleEditText(passwordConfirm, 8, getContext().getString(R.string.maratp_signup_error_password)));
        passwordConfirm.addRule(new EqualsRuleEditText(password, passwordConfirm, getContext().getString(R.string.maratp_signup_error_password_confirm)));
        mForm.putField(SIGN_UP_PASSWORD_KEY, password);
        // The cast requires the password widget to be a PasswordVisibleParisineTextInputEditText;
        // any other widget throws ClassCastException here.
        mForm.setPasswordTextInputEditText((PasswordVisibleParisineTextInputEditText) editTextPassword);
        mForm.putField(SIGN_UP_PASSWORDCONFIRM_KEY, passwordConfirm);
        mForm.setPasswordConfirmTextInputEditText(passwordConfirmEditText);
    }

    public void initCg(CheckBox cgCheckbox, ParisineTextView cgMessageTextView, ParisineTextView cgErrorTextView, CheckBox newsLetterCheckBox) {
        // Makes the links in the terms message clickable.
        cgMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        CheckBoxFormField cg = new CheckBoxFormField(cgCheckbox, cgErrorTextView);
        cg.setCheckOnCheckedChanged(true);
        cg.setValidationListener(mFormFieldValidationListener);
        cg.addRule(new MandatoryRuleCheckBox(cg, getContext().getString(R.string.maratp_signup_error_cg)));
        mForm.putField(SIGN_UP_CG_KEY, cg);
        mForm.setCgCheckbox(cgCheckbox);

        // The newsletter box carries no rule and is not a form field. Toggling it only copies the
        // form into the model, so the model's flag stays current without revalidating the form.
        newsLetterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mModel.updateWithForm(mForm);
            }
        });
        this.mForm.setNewsLetterCheckbox(newsLetterCheckBox);
    }

    public void initSendButton(ParisineButton sendButton) {
        this.mSendButton = sendButton;
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForm();
            }
        });
        // Starts disabled; checkForm enables it once every rule passes.
        mSendButton.setEnabled(false);
    }

    /**
     * Pushes the model's values into the form, the opposite direction of mModel.updateWithForm.
     */
    public void updateUI() {
        this.mForm.update(this.mModel);
    }

    /**
     * Copies the form into the model before validating, so the model mirrors the widgets even when
     * they are invalid. isFormValid starts true, so a form without a validator enables the button.
     * updateUI receives the field that triggered the check, and the button state follows whether
     * validate returned no invalid fields.
     */
    private void checkForm(FormField currentFormField) {
        boolean isFormValid = true;

        mModel.updateWithForm(mForm);

        if (mForm != null && mForm.hasValidator()) {
            isCheckingForm = true;
            ArrayList<Rulable> invalidFields = mForm.validate();
            isCheckingForm = false;

            mForm.updateUI(currentFormField);

            isFormValid = invalidFields.isEmpty();
        }

        mSendButton.setEnabled(isFormValid);
    }

    private void sendForm() {
        // The analytics event is logged on every click, before the account type is checked.
        GATracker.tagEvent(getContext(), "mon compte maRATP-inscription", "mon_compte_ma_RATP_inscription_action_valider", "Clic sur le bouton \"je m'inscris\"");

        final String accountType = this.mView.getAccountType();
        // With a null account type nothing is sent and the user gets no feedback.
        if (accountType != null) {
            createUser(accountType);
        }
    }

    /**
     * AsyncTask.execute must be called from the main thread.
     */
    @MainThread
    private void createUser(final String accountType) {
        // The success callback shows its toast with the application context and passes the model's
        // email and the chosen account type back to the view.
        final Context appContext = getContext().getApplicationContext();
        CreateUserTask task = new CreateUserTask(getContext(), mModel);
        task.setResultListener(new CreateUserTask.ResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess){
                    Toast.makeText(appContext,appContext.getString(R.string.maratp_signup_successful),Toast.LENGTH_SHORT).show();
                    mView.setResult(mModel.email, accountType);
                }
            }
        });
        task.execute();
    }

    /**
     * Static, so it holds no implicit reference to the presenter, and it keeps the context only
     * through a WeakReference. onPreExecute shows a progress dialog on the main thread,
     * doInBackground registers and connects on a worker thread, and onPostExecute closes the
     * dialog and reports the result. The listener is called only on success; a failure is shown as
     * a toast.
     */
    private static class CreateUserTask extends AsyncTask<Void, Void, Boolean> {

        interface ResultListener {
            void onResult(boolean isSuccess);
        }

        private final WeakReference<Context> contextWeakReference;
        private final MaRatpSignUpModel signUpModel;

        private ResultListener resultListener;
        private ProgressDialog loader;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes fields set in the
         * background step visible to the result callback.
         */
        private String errorMessage = null;

        private CreateUserTask(Context context, MaRatpSignUpModel signUpModel) {
            this.contextWeakReference = new WeakReference<>(context);
            this.signUpModel = signUpModel;
        }

        private void setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // If the context is already gone, no dialog is created and loader stays null, a case
            // onPostExecute handles.
            Context context = contextWeakReference.get();
            if (context != null) {
                loader = new ProgressDialog(context);
                loader.setTitle(context.getString(R.string.account_create_title));
                loader.setMessage(context.getString(R.string.account_create_text));
                loader.setIndeterminate(true);
                loader.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            final Context context = contextWeakReference.get();

            // Returns false without any network call if the context has been collected or the
            // model is null.
            if (context != null && signUpModel != null) {
                final String civility = signUpModel.getMaRATPUserCivility();
                final String birthDate = signUpModel.getMaRATPUserBirthDate();
                final MaRatpFacade maRatp = new MaRatpFacade(PrefsHelper.getUUID(context), PrefsHelper.getPushId(context));
                // registerAndConnect returns an int code. On success, its listener writes the
                // returned user into the content provider at USER_URI with "true" appended as a
                // path segment. The local context variable keeps a strong reference for the whole
                // call.
                final int result = maRatp.registerAndConnect(context, civility, signUpModel.firstname, signUpModel.lastname, birthDate, signUpModel.email, signUpModel.password, signUpModel.cg, signUpModel.newsletter, new MaRatpConnectionManager.OnConnectionListener() {
                    @Override
                    public void onSuccess(MaRatpUser user) {
                        ContentValues values = new ContentValues();
                        user.fillContentValue(values, false);
                        context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.USER_URI, Boolean.toString(true)), values);
                    }
                });

                // The task counts as successful exactly when getErrorMessageLocalized returns a
                // zero-length string for the code. The message is kept for the failure toast.
                errorMessage = MaRatpException.getErrorMessageLocalized(context, result);

                return errorMessage.length() == 0;
            }

            return false;

        }

        @Override
        protected void onPostExecute(Boolean connected) {
            super.onPostExecute(connected);

            // If the context has been collected by now, nothing is reported at all, and the
            // listener is not called even after a successful registration.
            Context context = contextWeakReference.get();
            if (context != null) {
                // Close loader
                if (loader != null && loader.isShowing()) {
                    try {
                        loader.dismiss();
                    } catch (IllegalArgumentException e) {
                        // The loader's window went with an activity recreated meanwhile
                    }
                }
                // Cleared whether or not dismiss succeeded, so the dialog reference is not held
                // after the task ends.
                loader = null;

                // The failure toast uses the message computed in doInBackground. Success only
                // calls the listener, and only if one was set.
                if (!connected) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                } else if (resultListener != null) {
                    resultListener.onResult(true);
                }
            }
        }
    }
}
