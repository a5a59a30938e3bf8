/*
 * Runs a partner sign-in flow in several steps. First it launches the host app's configured
 * activity to get a partner user id, signature, email and optional profile data. It then requests
 * an OAuth token with the partner id and signature. On a 401 it registers a new account with a
 * generated password; if registration returns 400, it asks for the existing password and
 * authorizes with email and password. Once a token is stored, it sends the profile to users/me,
 * then the partner id and email to users/me/partner, and finishes the host activity with
 * RESULT_OK. Each network step shows a progress dialog, tags its call with this fragment and
 * starts the next step from its callback.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.LostPasswordActivity;
import com.selreto.partnersdk.activity.PartnerAuthenticationActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.OAuthResult;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.OAuthManager;
import com.squareup.okhttp.FormEncodingBuilder;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;

public class PartnerAuthenticationFragment extends Fragment {
    /**
     * Request code for the partner activity, matched in onActivityResult to route its result.
     */
    private static final int REQUEST_CODE_PARTNER_AUTHENTICATION = 0;

    /**
     * Bundle keys, one per field below; the fields are written in onSaveInstanceState and read
     * back in onCreate, so a recreated fragment with a restored userId goes straight to
     * authorization in run().
     */
    private static final String STATE_USER_ID = "user_id";
    private static final String STATE_SIGNATURE = "signature";
    private static final String STATE_EMAIL = "email";
    private static final String STATE_FIRSTNAME = "firstname";
    private static final String STATE_LASTNAME = "lastname";
    private static final String STATE_GENDER = "gender";
    private static final String STATE_BIRTHDATE = "birthdate";

    /**
     * Holds the latest progress dialog so onDestroy can dismiss it; each network step replaces it
     * with its own dialog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Stays null until the partner activity returns; run() uses null to pick launching the partner
     * screen over authorizing.
     */
    private String userId;
    private String signature;
    private String email;
    private String firstname;
    private String lastname;
    private PartnerAuthenticationActivity.Gender gender;
    private Date birthdate;
    /**
     * True while a started step has not yet handed back control, through its callback, a child
     * activity result or the lost password screen.
     */
    private boolean stepInProgress;

    /**
     * On first creation the bundle is null and every field stays null, so the first run() launches
     * the partner activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.userId = savedInstanceState.getString(STATE_USER_ID);
            this.signature = savedInstanceState.getString(STATE_SIGNATURE);
            this.email = savedInstanceState.getString(STATE_EMAIL);
            this.firstname = savedInstanceState.getString(STATE_FIRSTNAME);
            this.lastname = savedInstanceState.getString(STATE_LASTNAME);
            this.gender = (PartnerAuthenticationActivity.Gender) savedInstanceState.getSerializable(STATE_GENDER);
            this.birthdate = (Date) savedInstanceState.getSerializable(STATE_BIRTHDATE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(STATE_USER_ID, this.userId);
        outState.putString(STATE_SIGNATURE, this.signature);
        outState.putString(STATE_EMAIL, this.email);
        outState.putString(STATE_FIRSTNAME, this.firstname);
        outState.putString(STATE_LASTNAME, this.lastname);
        outState.putSerializable(STATE_GENDER, this.gender);
        outState.putSerializable(STATE_BIRTHDATE, this.birthdate);
    }

    /**
     * The step flag is cleared before dispatch so the following onResume calls run() again.
     * Example: a RESULT_OK carrying user_id "42" sets userId, then onResume, then run(), then
     * authenticatePartner().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        stepInProgress = false;
        switch (requestCode) {
            case REQUEST_CODE_PARTNER_AUTHENTICATION:
                onPartnerAuthenticationResult(resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Android delivers onActivityResult before onResume, so after the
        // partner activity returns, userId is already set and this moves on to authorization.
        // Coming back from LostPasswordActivity also lands here and restarts authorization from
        // the top. A resume while a step is still in progress does not start it again.
        if (!stepInProgress) run();
    }

    /**
     * The flag is set before starting so that a resume during the launched activity or a pending
     * call does not start the same step twice.
     */
    private void run() {
        stepInProgress = true;
        if (this.userId == null) {
            startPartnerAuthentication();
        } else {
            authenticatePartner();
        }
    }

    /**
     * Calls built in this class pass this fragment to tag(), and the same object is passed to
     * cancel() here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Selreto.get(getContext()).getApi().cancel(this);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    // region Partner authentication

    private void startPartnerAuthentication() {
        // The context class comes from the partner authentication manager; without it the flow
        // cannot start, so it fails at once with an IllegalStateException.
        Class<? extends Activity> partnerAuthenticationContextClass = Selreto.get(getContext())
                .getPartnerAuthenticationManager().getContextClass();
        if (partnerAuthenticationContextClass == null) {
            throw new IllegalStateException("Activity class is not set");
        }

        Intent intent = new Intent(getContext(), partnerAuthenticationContextClass);
        startActivityForResult(intent, REQUEST_CODE_PARTNER_AUTHENTICATION);
    }

    /**
     * Anything but RESULT_OK with a non-null intent finishes the host activity and ends the flow.
     * user_id, signature and email are required and throw if absent. First name, last name, gender
     * and birthdate are optional and may stay null, and updateUser then skips them.
     */
    private void onPartnerAuthenticationResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            getActivity().finish();
            return;
        }

        this.userId = data.getStringExtra("user_id");
        if (this.userId == null) {
            throw new IllegalArgumentException("User id is null");
        }

        this.signature = data.getStringExtra("signature");
        if (this.signature == null) {
            throw new IllegalArgumentException("Signature is null");
        }

        this.email = data.getStringExtra("email");
        if (this.email == null) {
            throw new IllegalArgumentException("Email is null");
        }

        this.firstname = data.getStringExtra("firstname");
        this.lastname = data.getStringExtra("lastname");
        this.gender = (PartnerAuthenticationActivity.Gender) data.getSerializableExtra("gender");

        // The birthdate may arrive either as a Calendar or as a Date.
        Serializable birthdate = data.getSerializableExtra("birthdate");
        // instanceof is false for null, so a missing birthdate takes the else branch, where
        // casting null yields null.
        if (birthdate instanceof Calendar) {
            this.birthdate = ((Calendar) birthdate).getTime();
        } else {
            this.birthdate = (Date) birthdate;
        }
    }

    // endregion

    // region Authenticate

    private void authenticatePartner() {
        // Calls oauth/authorize without authentication, using the client id, partner user id and
        // signature, with response_type token. 401 is listed as expected alongside 200, so the
        // callback receives it and branches on it instead of treating it as an error.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        Api api = Selreto.get(getContext()).getApi();
        Api.Call.Builder builder = api.newCallBuilder();
        builder.url()
                .addPathSegment("oauth")
                .addPathSegment("authorize")
                .addQueryParameter("client_id", Selreto.get(getContext()).getOAuthManager().requireClientId())
                .addQueryParameter("partner_user_id", this.userId)
                .addQueryParameter("signature", this.signature)
                .addQueryParameter("response_type", "token");
        builder.tag(this)
                .authenticated(false)
                .expectedStatusCode(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_UNAUTHORIZED)
                .build()
                .execute(new Api.Callback<OAuthResult>() {
                    @Override
                    protected void onResult(Api.Result<OAuthResult> result) {
                        // The dialog is dismissed before the result is handled, because the next
                        // step shows its own dialog.
                        progressDialog.dismiss();
                        onApiResultAuthenticatePartner(result);
                    }
                });
    }

    private void onApiResultAuthenticatePartner(Api.Result<OAuthResult> result) {
        // When ApiErrorHelper.handle returns false, the code is 200 or 401. A 401 means the
        // partner id has no token, so an account is registered. A 200 carries the token, which is
        // stored before the profile update.
        if (!ApiErrorHelper.handle(getContext(), result,
                new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) {
            if (result.response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                register();
            } else {
                processApiResultOAuthAuthorize(result.data);
                updateUser();
            }
        }
    }

    /**
     * Shared by both authorization paths: it stores the access token, expiry and refresh token,
     * and marks the user registered.
     */
    private void processApiResultOAuthAuthorize(OAuthResult oauth) {
        OAuthManager manager = Selreto.get(getContext()).getOAuthManager();
        manager.setOAuth(oauth.accessToken, oauth.expiresIn, oauth.refreshToken);
        Selreto.get(getContext()).getAuthenticationManager().setRegistered(true);
    }

    // endregion

    // region Register

    private void register() {
        // The generated password is captured by the callback, so the same value is used for the
        // email and password authorization right after a 204. POSTs a form with email and password
        // to users/register, expecting 204 or 400.
        final String password = generatePassword();

        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        final Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
        builder.url()
                .addPathSegment("users")
                .addPathSegment("register");
        builder.request().post(new FormEncodingBuilder()
                .add("email", this.email)
                .add("password", password)
                .build());
        builder.tag(this)
                .expectedStatusCode(HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_BAD_REQUEST)
                .build()
                .execute(new Api.Callback<Void>() {
                    @Override
                    protected void onResult(Api.Result<Void> result) {
                        progressDialog.dismiss();
                        onApiResultRegister(result, password);
                    }
                });
    }

    /**
     * A 400 leads to the password prompt rather than an error dialog. A 204 marks the user
     * registered and authorizes with the password just generated.
     */
    private void onApiResultRegister(Api.Result<Void> result, String password) {
        if (!ApiErrorHelper.handle(getContext(), result,
                new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) {
            if (result.response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                askSelretoPassword();
            } else {
                Selreto.get(getContext()).getAuthenticationManager().setRegistered(true);
                authenticateEmailPassword(password);
            }
        }
    }

    /**
     * Builds a password field and a dialog with three exits. OK authorizes with whatever text was
     * typed, including an empty string. Cancel finishes the host activity. The neutral button
     * opens the lost password screen.
     */
    private void askSelretoPassword() {
        final EditText passwordView = new EditText(getContext());
        LinearLayout.LayoutParams passwordLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        passwordView.setLayoutParams(passwordLayout);
        passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordView.setHint(R.string.selreto_fragment_partner_authentication_ask_password_hint);

        String partnerBrandName = getString(R.string.selreto_partner_brand_name);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.selreto_fragment_partner_authentication_ask_password_title);
        // The message is formatted with the brand name and the user's email.
        dialogBuilder.setMessage(getString(R.string.selreto_fragment_partner_authentication_ask_password_message, partnerBrandName, this.email));
        dialogBuilder.setView(passwordView);
        dialogBuilder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = passwordView.getText().toString();
                authenticateEmailPassword(password);
            }
        });
        dialogBuilder.setNegativeButton(R.string.selreto_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        dialogBuilder.setNeutralButton(R.string.selreto_fragment_partner_authentication_lost_password, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openLostPassword();
            }
        });
        // Because the dialog is not cancelable, back or an outside tap cannot dismiss it, and the
        // three buttons are the only way on.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Works like authenticatePartner, but sends the email and the given password in place of the
     * partner id and signature, and expects 200 or 401 the same way.
     */
    private void authenticateEmailPassword(String password) {
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        Api api = Selreto.get(getContext()).getApi();
        Api.Call.Builder builder = api.newCallBuilder();
        builder.url()
                .addPathSegment("oauth")
                .addPathSegment("authorize")
                .addQueryParameter("client_id", Selreto.get(getContext()).getOAuthManager().requireClientId())
                .addQueryParameter("email", this.email)
                .addQueryParameter("password", password)
                .addQueryParameter("response_type", "token");
        builder.tag(this)
                .authenticated(false)
                .expectedStatusCode(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_UNAUTHORIZED)
                .build()
                .execute(new Api.Callback<OAuthResult>() {
                    @Override
                    protected void onResult(Api.Result<OAuthResult> result) {
                        progressDialog.dismiss();
                        onApiResultAuthenticateEmailPassword(result);
                    }
                });
    }

    /**
     * On 401, shows an error dialog whose OK reopens the password prompt, so wrong passwords loop
     * until success, cancel or lost password. On 200 it continues as in the partner path.
     */
    private void onApiResultAuthenticateEmailPassword(Api.Result<OAuthResult> result) {
        if (!ApiErrorHelper.handle(getContext(), result,
                new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) {
            if (result.response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                dialogBuilder.setTitle(R.string.selreto_fragment_partner_authentication_ask_password_error_title);
                dialogBuilder.setMessage(R.string.selreto_fragment_partner_authentication_ask_password_error_message);
                dialogBuilder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        askSelretoPassword();
                    }
                });
                dialogBuilder.setNegativeButton(R.string.selreto_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                dialogBuilder.setNeutralButton(R.string.selreto_fragment_partner_authentication_lost_password, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLostPassword();
                    }
                });
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
            } else {
                processApiResultOAuthAuthorize(result.data);
                updateUser();
            }
        }
    }

    /**
     * Clearing the flag is what lets the onResume that follows the lost password screen call
     * run(). Because userId is already set, run() restarts at authenticatePartner.
     */
    private void openLostPassword() {
        stepInProgress = false;
        startActivity(LostPasswordActivity.createIntent(getContext(), this.email));
    }

    // endregion

    // region Update user

    private void updateUser() {
        // PUTs to users/me only the profile fields that are non-null; when all are null the form
        // body is empty. The birthdate is passed to Api.DATE_SHORT_FORMAT as epoch milliseconds,
        // and gender is sent as its toString() value. Only 204 is expected.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        final Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
        builder.url()
                .addPathSegment("users")
                .addPathSegment("me");
        FormEncodingBuilder encodingBuilder = new FormEncodingBuilder();
        if (this.firstname != null) {
            encodingBuilder.add("firstname", this.firstname);
        }
        if (this.lastname != null) {
            encodingBuilder.add("lastname", this.lastname);
        }
        if (this.birthdate != null) {
            encodingBuilder.add("birthdate", Api.DATE_SHORT_FORMAT.format(this.birthdate.getTime()));
        }
        if (this.gender != null) {
            encodingBuilder.add("gender", this.gender.toString());
        }
        builder.request().put(encodingBuilder.build());
        builder.tag(this)
                .expectedStatusCode(HttpURLConnection.HTTP_NO_CONTENT)
                .build()
                .execute(new Api.Callback<Void>() {
                    @Override
                    protected void onResult(Api.Result<Void> result) {
                        progressDialog.dismiss();
                        onApiResultUpdateUser(result);
                    }
                });
    }

    /**
     * Any result not handled by ApiErrorHelper moves on to linking the partner.
     */
    private void onApiResultUpdateUser(Api.Result<Void> result) {
        if (!ApiErrorHelper.handle(getContext(), result,
                new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) {
            updateUserPartner();
        }
    }

    // endregion

    // region Update user's partner

    private void updateUserPartner() {
        // PUTs the partner user id and email to users/me/partner, expecting 204.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        final Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
        builder.url()
                .addPathSegment("users")
                .addPathSegment("me")
                .addPathSegment("partner");
        builder.request().put(new FormEncodingBuilder()
                .add("id", this.userId)
                .add("email", this.email)
                .build());
        builder.tag(this)
                .expectedStatusCode(HttpURLConnection.HTTP_NO_CONTENT)
                .build()
                .execute(new Api.Callback<Void>() {
                    @Override
                    protected void onResult(Api.Result<Void> result) {
                        progressDialog.dismiss();
                        onApiResultUpdateUserPartner(result);
                    }
                });
    }

    /**
     * On success the flow is complete.
     */
    private void onApiResultUpdateUserPartner(Api.Result<Void> result) {
        if (!ApiErrorHelper.handle(getContext(), result,
                new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) {
            finishPartnerAuthentication();
        }
    }

    // endregion

    // region Finish

    private void finishPartnerAuthentication() {
        // The result is RESULT_OK with no intent data; the caller reads the token and registration
        // state from the managers instead.
        Activity activity = getActivity();

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    // endregion

    private String generatePassword() {
        // Builds 8 characters, each picked by nextInt(62) over this 62-character set. For example,
        // index 10 gives 'a' and index 36 gives 'A'.
        String characters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int length = 8;

        SecureRandom random = new SecureRandom();

        String password = "";
        for (int i = 0; i < length; i++) {
            password += characters.charAt(random.nextInt(characters.length()));
        }

        return password;
    }
}
