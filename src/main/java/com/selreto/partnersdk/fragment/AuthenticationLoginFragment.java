/*
 * Shows an email and password form and exchanges the credentials for OAuth tokens. A login click
 * checks that both fields are non-empty, shows a progress dialog and sends an unauthenticated
 * request to oauth/authorize tagged with this fragment. The callback dismisses the dialog and
 * passes the result to onApiResult. On success it stores the tokens, marks the user registered and
 * finishes the host activity with RESULT_OK. onDestroy cancels calls carrying this tag and
 * dismisses the last dialog.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.LostPasswordActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.OAuthResult;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.OAuthManager;

public class AuthenticationLoginFragment extends Fragment {

    private EditText emailView;
    private EditText passwordView;
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing. It references only the most
     * recent dialog.
     */
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_fragment_authentication_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailView = (EditText) view.findViewById(R.id.email);
        passwordView = (EditText) view.findViewById(R.id.password);
        view.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        view.findViewById(R.id.lost_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLostPasswordClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the calls built with tag(this), which includes the login request.
        Selreto.get(getContext()).getApi().cancel(this);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void onLoginClick() {
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        // Only empty strings are rejected; whitespace-only input is sent unchanged.
        if (!email.isEmpty() && !password.isEmpty()) {
            // Held in a final local so the callback dismisses the same dialog this click opened.
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
            loadingDialog = progressDialog;
            Api api = Selreto.get(getContext()).getApi();
            Api.Call.Builder builder = api.newCallBuilder();
            // Builds the path oauth/authorize with client_id, email, password and
            // response_type=token as query parameters.
            builder.url()
                    .addPathSegment("oauth")
                    .addPathSegment("authorize")
                    .addQueryParameter("client_id", Selreto.get(getContext()).getOAuthManager().requireClientId())
                    .addQueryParameter("email", email)
                    .addQueryParameter("password", password)
                    .addQueryParameter("response_type", "token");
            // authenticated(false) because no token exists yet. 401 is listed as an expected code,
            // so a wrong password arrives as a normal result that onApiResult checks.
            builder
                    .tag(this)
                    .authenticated(false)
                    .expectedStatusCode(200, 401)
                    .build()
                    .execute(new Api.Callback<OAuthResult>() {
                        @Override
                        protected void onResult(Api.Result<OAuthResult> result) {
                            progressDialog.dismiss();
                            onApiResult(result);
                        }
                    });
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.selreto_fragment_authentication_login_form_error_title);
            builder.setMessage(R.string.selreto_fragment_authentication_login_form_error_message);
            builder.setPositiveButton(R.string.selreto_dialog_ok, null);
            builder.show();
        }
    }

    private void onApiResult(Api.Result<OAuthResult> result) {
        // The status code is examined only when ApiErrorHelper.handle returns false.
        if (!ApiErrorHelper.handle(getContext(), result)) {
            // A 401 shows the login error dialog and leaves the form open for another try.
            if (result.response.code() == 401) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.selreto_fragment_authentication_login_error_title);
                builder.setMessage(R.string.selreto_fragment_authentication_login_error_message);
                builder.setPositiveButton(R.string.selreto_dialog_ok, null);
                builder.show();
            }
            else {
                OAuthManager oauthManager = Selreto.get(getContext()).getOAuthManager();
                oauthManager.setOAuth(result.data.accessToken, result.data.expiresIn, result.data.refreshToken);
                Selreto.get(getContext()).getAuthenticationManager().setRegistered(true);
                // Returns RESULT_OK to the caller and closes the screen.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    private void onLostPasswordClick() {
        // Prefills the lost-password screen with whatever is typed in the email field, possibly an
        // empty string.
        startActivity(LostPasswordActivity.createIntent(getContext(), emailView.getText().toString()));
    }

}
