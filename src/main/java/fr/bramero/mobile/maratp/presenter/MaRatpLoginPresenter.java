/*
 * Drives the login screen: it registers the email and password fields on a MaRatpLoginForm
 * together with their validation rules, and enables the login button only while the form
 * validates. Every field validation re-runs checkForm, which copies the form into the model,
 * validates the whole form and updates the button. A click on the login button starts
 * LoginUserTask with the model's email and password. That task shows a progress dialog, connects
 * in the background and reports success back to the fragment. The forgot-password click opens a
 * URL in an external viewer. The init methods must run before fields start validating, and
 * initLoginButton in particular, because checkForm uses the button.
 */
package fr.bramero.mobile.maratp.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.ParisineButton;

import fr.bramero.mobile.logic.field.FormField;
import fr.bramero.mobile.logic.field.TextInputFormField;
import fr.bramero.mobile.logic.form.Rulable;
import fr.bramero.mobile.logic.rule.MailRuleEditText;
import fr.bramero.mobile.logic.rule.MandatoryRuleEditText;
import fr.bramero.mobile.maratp.MaRatpFormValidator;
import fr.bramero.mobile.maratp.MaRatpLoginModel;
import fr.bramero.mobile.maratp.form.MaRatpLoginForm;
import fr.bramero.mobile.maratp.fragment.MaRatpLoginFragment;
import fr.bramero.mobile.views.PasswordVisibleParisineTextInputEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance serves as the click listener for both the login and the forgot-password buttons and
 * tells them apart by view id.
 */
public class MaRatpLoginPresenter implements View.OnClickListener {

    private MaRatpLoginFragment mView;
    private MaRatpLoginModel mModel;
    private MaRatpLoginForm mForm;

    private FormField.ValidationListener mFormFieldValidationListener;
    /**
     * True only while mForm.validate() runs. Field callbacks fired during that call are ignored,
     * which keeps checkForm from re-entering itself.
     */
    private boolean isCheckingForm;

    private ParisineButton mLoginButton;

    private TextView mForgotButton;


    public MaRatpLoginPresenter(MaRatpLoginFragment view, MaRatpLoginModel model) {
        mView = view;

        mModel = model;
        mForm = new MaRatpLoginForm();
        mForm.setValidator(new MaRatpFormValidator(getContext()));

        // Shared by every field, so a change in any one field re-checks the whole form and not
        // just that field.
        mFormFieldValidationListener = new FormField.ValidationListener() {
            @Override
            public void onValidate(FormField formField, boolean isValid) {
                if (!isCheckingForm) {
                    checkForm(formField);
                }
            }
        };
    }

    /**
     * Returns the fragment's activity, so it yields null while the fragment is not attached.
     */
    public Context getContext() {
        return mView.getActivity();
    }

    /**
     * The email field is checked on focus and on each text change. The mandatory rule is added
     * before the format rule, which uses the signup format-error string.
     */
    public void initMail(TextInputLayout mailLabel, TextInputEditText mailEditText) {
        TextInputFormField mail = new TextInputFormField(mailLabel, mailEditText);
        mail.setCheckOnFocus(true);
        mail.setCheckOnTextChanged(true);
        mail.setValidationListener(mFormFieldValidationListener);
        mail.addRule(new MandatoryRuleEditText(mail));
        mail.addRule(new MailRuleEditText(mailEditText,
                getContext().getString(R.string.maratp_signup_error_email_format)));
        mForm.add(mail);
        mForm.setMailTextInputEditText(mailEditText);
    }

    /**
     * The password field carries only the mandatory rule, with no format or length check.
     */
    public void initPassword(TextInputLayout passwordLabel,
            PasswordVisibleParisineTextInputEditText passwordEditText) {
        TextInputFormField passwordField
                = new TextInputFormField(passwordLabel, passwordEditText);
        passwordField.setCheckOnFocus(true);
        passwordField.setCheckOnTextChanged(true);
        passwordField.setValidationListener(mFormFieldValidationListener);
        passwordField.addRule(new MandatoryRuleEditText(passwordField));
        mForm.add(passwordField);
        mForm.setPasswordTextInputEditText(passwordEditText);
    }

    public void initLoginButton(ParisineButton loginButton) {
        mLoginButton = loginButton;
        mLoginButton.setOnClickListener(this);
        //The button is disabled first, it is activated only if the form is correctly filled
        mLoginButton.setEnabled(false);
    }

    public void initForgotButton(TextView forgotButton) {
        mForgotButton = forgotButton;
        mForgotButton.setOnClickListener(this);
    }

    /**
     * Pushes the model's current values into the form fields.
     */
    public void updateUI() {
        mForm.update(mModel);
    }

    /**
     * The model is refreshed from the form first, so it holds the latest input even when
     * validation later fails.
     */
    private void checkForm(FormField currentFormField) {
        boolean isFormValid = true;
        mModel.updateWithForm(mForm);
        if (mForm != null && mForm.hasValidator()) {
            isCheckingForm = true;
            // validate returns the rules or fields that failed; an empty list means the whole form
            // is valid.
            ArrayList<Rulable> fieldToCheck = mForm.validate();
            isCheckingForm = false;
            // Refreshes the error display, passing along the field that triggered this check.
            mForm.updateUI(currentFormField);

            isFormValid = fieldToCheck.isEmpty();
        }
        // With no validator set, isFormValid stays true and the button is enabled.
        mLoginButton.setEnabled(isFormValid);
    }

    /**
     * Called when the login button is clicked
     */
    private void login() {
        GATracker.tagEvent(getContext(), "mon compte maRATP-connexion",
                "mon_compte_ma_RATP_connexion_action_valider", "clic sur le bouton \" me connecter\"");
        // The constant string is passed as the account type and comes back unchanged in onResult.
        new LoginUserTask(getContext(),
                mModel.email,
                mModel.password,
                "com.lansavo.ratp.authenticator",
                new LoginUserTask.LoginUserTaskListener() {
                    @Override
                    public void onResult(String username, String accountType) {
                        // The result can arrive after the fragment has been removed, so it is
                        // delivered only while the fragment is still added.
                        if (mView != null && mView.isAdded()) {
                            mView.fireUserConnected(username, accountType);
                        }
                    }
                }).execute();
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.maratp_login:
                login();
                break;

            case R.id.maratp_login_forgot:
                GATracker.tagEvent(getContext(), "mon compte maRATP-connexion",
                        "mon_compte_ma_RATP_connexion_action_valider_MDP_oubli",
                        "Clic sur \"j'ai oublié mon mot de passe\"");
                // Opens the forgot-password URL from resources with an ACTION_VIEW intent, so the
                // handling app, not this screen, shows the page.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(
                        getContext().getString(R.string.maratp_password_forgotten_url)));
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Holds its context only through a WeakReference. Each lifecycle step re-reads it and skips
     * its work once the context has been collected.
     */
    public static class LoginUserTask extends AsyncTask<Void, Void, Boolean> {
        private String errorMessage = null;
        private String username = null;
        private String password = null;
        private String accountType = null;
        private WeakReference<Context> contextWeakReference;
        private ProgressDialog loader;

        private LoginUserTaskListener listener;

        public LoginUserTask(Context context, String username, String password, String accountType,
                LoginUserTaskListener listener) {
            this.contextWeakReference = new WeakReference<>(context);
            this.username = username;
            this.password = password;
            this.accountType = accountType;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the context is already gone, no dialog is created and loader stays null;
            // onPostExecute allows for this.
            Context context = contextWeakReference.get();
            if (context != null) {
                loader = new ProgressDialog(context);
                loader.setTitle(context.getString(R.string.maratp_login_dialog_title));
                loader.setMessage(context.getString(R.string.maratp_login_dialog_text));
                loader.setIndeterminate(true);
                loader.show();
            }

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // With no context the connection is not attempted and the task reports failure.
            Context aContext = contextWeakReference.get();
            if (aContext == null) {
                return false;
            }
            MaRatpConnectionManager.OnErrorValueCatcher onErrorValueCatcher
                    = new MaRatpConnectionManager.OnErrorValueCatcher();
            // The connection manager fills onErrorValueCatcher as a side effect; the code below
            // reads its exception and error text after the call returns.
            boolean connected = MaRatpConnectionManager.getInstance().connectTo(
                    aContext,
                    true,
                    new MaRatpConnectionManager.ConnectionDatas(username, password, false, null),
                    onErrorValueCatcher,
                    null);

            Bundle bundle = new Bundle();
            bundle.putBoolean("result", connected);

            // Type 0 keeps the manager's own error text, type 2 uses the connection-error string,
            // and types 3 and 11 use the account-error string. Any other type leaves errorMessage
            // null, which later means the generic message is shown.
            if (onErrorValueCatcher.exception != null) {
                switch (onErrorValueCatcher.exception.getExceptionType()) {
                    case 0:
                        errorMessage = onErrorValueCatcher.error;
                        break;
                    case 2:
                        errorMessage = aContext.getString(R.string.error_connection);
                        break;
                    case 3:
                    case 11:
                        errorMessage = aContext.getString(R.string.error_account);
                        break;
                }
            }


            return connected;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Context aContext = contextWeakReference.get();
            // If the context was collected, the method returns before dismissing the dialog and
            // before calling the listener.
            if (aContext == null) {
                return;
            }
            // dismiss can throw IllegalArgumentException when the dialog's window is already
            // detached; that case is only logged.
            if (loader != null && loader.isShowing()) {
                try {
                    loader.dismiss();
                } catch (IllegalArgumentException e) {
                    Log.i("maRATP Login", "Loader window already detached");
                }
            }
            loader = null;

            if (!result) {
                if (errorMessage != null) {
                    Log.i("maRATP Login", errorMessage);
                }

                String errorToDisplay = aContext.getString(
                        R.string.maratp_login_error_message);

                // The generic login error is replaced by errorMessage unless the message contains
                // the incorrect-credentials phrase. For example, "The user credentials were
                // incorrect." still shows the generic string, while the connection-error string is
                // shown as it is.
                if (errorMessage != null
                        && !errorMessage.contains("The user credentials were incorrect")) {

                    errorToDisplay = errorMessage;
                }

                Toast.makeText(
                        aContext,
                        errorToDisplay,
                        Toast.LENGTH_SHORT).show();
            } else {
                Log.i("RATP", "User connected");
                Toast.makeText(aContext, aContext.getString(R.string.info_account_connection_ok),
                        Toast.LENGTH_SHORT).show();
                // On success, the username passed back is the email the task was started with.
                if (listener != null) {
                    listener.onResult(username, accountType);
                }
            }
        }

        /**
         * Receives the email and account type from a successful login only; failures produce a
         * toast and no callback.
         */
        public interface LoginUserTaskListener {
            void onResult(String email, String accountType);
        }


    }
}
