/*
 * Collects name, birthdate, gender, email and password and posts them as a form to users/register.
 * The birthdate is picked in a DatePickerFragment that calls back into this fragment, and it is
 * kept across recreation through the saved state bundle. Every field is required; once they are
 * filled, a progress dialog shows and a call tagged with this fragment runs. A 400 shows a
 * registration error. Otherwise the user is marked registered and a non-cancelable success dialog
 * appears, whose OK finishes the activity with RESULT_OK. onDestroy cancels tagged calls and
 * dismisses the last dialog.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.Date;

public class AuthenticationRegisterFragment extends Fragment implements DatePickerFragment.Listener {

    private static final String STATE_BIRTHDATE = "birthdate";

    private EditText firstnameView;
    private EditText lastnameView;
    private EditText birthdateView;
    /**
     * Held apart from birthdateView, which only displays it; validation and the request both use
     * this value, not the field's text.
     */
    private Date birthdate;
    private RadioGroup genderView;
    private EditText emailView;
    private EditText passwordView;
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        birthdate = null;
        if (savedInstanceState != null) {
            // Restores the picked date after recreation. The key is written only when a date
            // exists, so if it is missing birthdate stays null.
            birthdate = (Date) savedInstanceState.getSerializable(STATE_BIRTHDATE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_fragment_authentication_register, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstnameView = (EditText) view.findViewById(R.id.firstname);
        lastnameView = (EditText) view.findViewById(R.id.lastname);
        birthdateView = (EditText) view.findViewById(R.id.birthdate);
        birthdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBirthdateClick();
            }
        });
        genderView = (RadioGroup) view.findViewById(R.id.gender);
        emailView = (EditText) view.findViewById(R.id.email);
        passwordView = (EditText) view.findViewById(R.id.password);
        view.findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClick();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a picked date is saved; null means nothing has been picked yet.
        if (birthdate != null) {
            outState.putSerializable(STATE_BIRTHDATE, birthdate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Selreto.get(getContext()).getApi().cancel(this);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void onBirthdateClick() {
        // Passes this fragment as the listener along with the current date, which may be null.
        DatePickerFragment.newInstance(this, birthdate).show(getFragmentManager(), null);
    }

    @Override
    public void onDatePickerFragmentSet(DatePickerFragment datePickerFragment, Date date) {
        // The picker can call back after this fragment is detached. isAdded prevents using the
        // context and views in that case.
        if (isAdded()) {
            birthdate = date;
            updateBirthdate();
        }
    }

    /**
     * Formats the date for display with the device's date format, and clears the field to an empty
     * string when no date is set.
     */
    private void updateBirthdate() {
        String text;
        if (birthdate != null) {
            text = DateFormat.getDateFormat(getContext()).format(birthdate.getTime());
        }
        else {
            text = "";
        }
        birthdateView.setText(text);
    }

    private void onRegisterClick() {
        String firstname = firstnameView.getText().toString();
        String lastname = lastnameView.getText().toString();
        String gender = null;
        // Maps the checked radio id to the API's wire value. No selection returns -1, which leaves
        // gender null and fails the check below.
        int genderRadioButtonId = genderView.getCheckedRadioButtonId();
        if (genderRadioButtonId == R.id.male) {
            gender = "male";
        }
        else if (genderRadioButtonId == R.id.female) {
            gender = "female";
        }
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        // Any empty text field, a missing birthdate or a missing gender shows the form error
        // dialog instead of sending.
        if (!firstname.isEmpty() && !lastname.isEmpty() && birthdate != null && gender != null && !email.isEmpty() && !password.isEmpty()) {
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
            loadingDialog = progressDialog;
            Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
            builder.url()
                    .addPathSegment("users")
                    .addPathSegment("register");
            // The body is form-encoded. Birthdate goes through Api.DATE_SHORT_FORMAT, the same
            // pattern ShortDate uses, while the field shows the locale format.
            builder.request().post(new FormEncodingBuilder().add("email", email).add("password", password).add("firstname", firstname).add("lastname", lastname).add("birthdate", Api.DATE_SHORT_FORMAT.format(birthdate.getTime())).add("gender", gender).build());
            // 204 and 400 are both expected, so a rejected form comes back as a normal result for
            // onRegisterResult.
            builder.tag(this).expectedStatusCode(204, 400).build().execute(new Api.Callback<Void>() {
                @Override
                protected void onResult(Api.Result<Void> result) {
                    progressDialog.dismiss();
                    onRegisterResult(result);
                }
            });
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.selreto_fragment_authentication_register_form_error_title);
            builder.setMessage(R.string.selreto_fragment_authentication_register_form_error_message);
            builder.setPositiveButton(R.string.selreto_dialog_ok, null);
            builder.show();
        }
    }

    private void onRegisterResult(Api.Result<Void> result) {
        if (!ApiErrorHelper.handle(getContext(), result)) {
            // 400 shows the registration error dialog and keeps the form open.
            if (result.response.code() == 400) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.selreto_fragment_authentication_register_error_title);
                builder.setMessage(R.string.selreto_fragment_authentication_register_error_message);
                builder.setPositiveButton(R.string.selreto_dialog_ok, null);
                builder.show();
            }
            else {
                // Set before the dialog appears, so the registered state holds even if OK is never
                // tapped.
                Selreto.get(getContext()).getAuthenticationManager().setRegistered(true);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.selreto_fragment_authentication_register_success_title);
                builder.setMessage(R.string.selreto_fragment_authentication_register_success_message);
                builder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = getActivity();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
                // Non-cancelable, so the dialog closes only through OK, which sets RESULT_OK and
                // finishes the activity.
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

}
