/*
 * Lets a user request a password reset by email. The email field is prefilled from the optional
 * arguments built by newInstance. Sending checks that the field is not empty, shows a progress
 * dialog and posts the email with the client id to users/lost_password without authentication. A
 * 400 answer shows an error dialog; a 204 answer shows a success dialog whose OK button finishes
 * the activity with RESULT_OK. onDestroy cancels calls tagged with this fragment and closes any
 * open progress dialog.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.squareup.okhttp.FormEncodingBuilder;

public class LostPasswordFragment extends Fragment {
    private static final String ARGUMENT_EMAIL = "email";

    public static LostPasswordFragment newInstance(String email) {
        LostPasswordFragment fragment = new LostPasswordFragment();

        Bundle arguments = new Bundle();
        // A null email leaves the bundle empty, so the field simply starts blank.
        if (email != null) {
            arguments.putString(ARGUMENT_EMAIL, email);
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    private EditText emailView;
    /**
     * Kept so onDestroy can dismiss the progress dialog if the fragment is destroyed while a
     * request is running.
     */
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_fragment_lost_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailView = (EditText) view.findViewById(R.id.email);

        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClick();
            }
        });

        Bundle arguments = getArguments();

        if (arguments != null) {
            String email = getArguments().getString(ARGUMENT_EMAIL);
            if (email != null) {
                emailView.setText(email);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels calls tagged with this fragment, which is the tag set on the send request.
        Selreto.get(getContext()).getApi().cancel(this);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void onSendClick() {
        final String email = emailView.getText().toString();

        // Only an empty field is rejected; the text is sent without trimming or format checks.
        if (email.isEmpty()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.selreto_fragment_lost_password_form_error_title);
            dialog.setMessage(R.string.selreto_fragment_lost_password_form_error_message);
            dialog.setPositiveButton(R.string.selreto_dialog_ok, null);
            dialog.show();

            return;
        }

        // The local reference is captured by the callback, and the field copy lets onDestroy reach
        // the same dialog.
        final ProgressDialog progress = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
        loadingDialog = progress;

        Api api = Selreto.get(getContext()).getApi();
        Api.Call.Builder builder = api.newCallBuilder();
        builder.url().addPathSegment("users").addPathSegment("lost_password");
        // Form-encoded body with the email and the client id; requireClientId is called at send
        // time.
        builder.request().post(new FormEncodingBuilder()
                .add("email", email)
                .add("client_id", Selreto.get(getContext()).getOAuthManager().requireClientId())
                .build());
        // Both 204 and 400 are listed as expected, so a 400 reaches onSendResult for its own
        // dialog.
        builder
                .tag(this)
                .authenticated(false)
                .expectedStatusCode(204, 400)
                .build()
                .execute(new Api.Callback<Void>() {
                    @Override
                    protected void onResult(Api.Result<Void> result) {
                        progress.dismiss();
                        onSendResult(result, email);
                    }
                });
    }

    private void onSendResult(Api.Result<Void> result, String email) {
        if (ApiErrorHelper.handle(getContext(), result)) {
            return;
        }

        // 400 is the only code treated as a refused request; every other result that passes the
        // helper is shown as success.
        if (result.response.code() == 400) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.selreto_fragment_lost_password_send_error_title);
            dialog.setMessage(R.string.selreto_fragment_lost_password_send_error_message);
            dialog.setPositiveButton(R.string.selreto_dialog_ok, null);
            dialog.show();
        }
        else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.selreto_fragment_lost_password_send_success_title);
            // The success message includes the address the reset was sent to.
            dialog.setMessage(getString(R.string.selreto_fragment_lost_password_send_success_message, email));
            dialog.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Activity activity = getActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            });
            // Not cancelable, so the user must press OK, which sets RESULT_OK and finishes the
            // activity.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
