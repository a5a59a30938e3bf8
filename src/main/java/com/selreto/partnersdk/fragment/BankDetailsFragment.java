/*
 * Lets the user view and edit the current user's BIC and IBAN. On first creation it loads users/me
 * into the two fields, and the validate button sends both values back to the same endpoint with a
 * PUT. Empty fields and a 400 reply both show the same error dialog, while any other reply that
 * gets past the error helper sets RESULT_OK on the host activity and finishes it. Both calls are
 * tagged with the fragment so that onDestroy can cancel them, and loadingDialog holds the most
 * recent progress dialog so it can be dismissed there too.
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
import android.widget.Button;
import android.widget.EditText;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.User;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.squareup.okhttp.FormEncodingBuilder;

public class BankDetailsFragment extends Fragment {

  private EditText bicView;
  private EditText ibanView;
  /**
   * Set by refresh and by onValidateClick to the dialog each one just opened, so it only ever
   * points at the latest one.
   */
  private ProgressDialog loadingDialog;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.selreto_fragment_bank_details, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Eingabefelder
    bicView = (EditText) view.findViewById(R.id.bic);
    ibanView = (EditText) view.findViewById(R.id.iban);

    // Button zur Bestätigung der eingegebenen Daten
    Button validateView = (Button) view.findViewById(R.id.validate);
    validateView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onValidateClick();
      }
    });

    // aktuellen User laden
    if (savedInstanceState == null) refresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Cancels the calls that were built with tag(this) in refresh and onValidateClick.
    Selreto.get(getContext()).getApi().cancel(this);
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  /**
   * Called only when there is no saved state. After a recreation the EditTexts restore their own
   * text, so a reload would only overwrite what the user typed.
   */
  private void refresh() {
    // erzeuge progressbar
    final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
    loadingDialog = progressDialog;
    // Call zum User-Endpoint erstellen
    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
    builder.url()
      .addPathSegment("users").addPathSegment("me");
    // Only 200 is expected. The callback dismisses its own dialog before passing the result on,
    // whether it succeeded or failed.
    builder.tag(this).expectedStatusCode(200).build().execute(new Api.Callback<User>() {
        @Override
        protected void onResult(Api.Result<User> result) {
          progressDialog.dismiss();
          onApiResultRefresh(result);
        }
      });
  }

  private void onApiResultRefresh(Api.Result<User> result) {
    // When the helper returns true the method stops, so the fields are never filled from a failed
    // result; the configurator here is built from the host activity.
    if (ApiErrorHelper.handle(getContext(), result, new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) return;

    // zeige die letzten eingegebenen (wenn vorhanden) Daten an
    bicView.setText(result.data.bankDetails != null ? result.data.bankDetails.bic : null);
    // A user without bankDetails gets null in both fields, which leaves them empty.
    ibanView.setText(result.data.bankDetails != null ? result.data.bankDetails.iban : null);
  }

  private void onValidateClick() {
    String bic = bicView.getText().toString();
    String iban = ibanView.getText().toString();

    // überprüfe, ob alle notwendigen Felder ausgefüllt wurden
    if (bic.isEmpty() || iban.isEmpty()) {
      // Both values are required. The check runs before any dialog or call is created, so nothing
      // needs undoing on this path.
      showErrorDialog();
      return;
    }

    // erzeuge progressbar
    final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
    // The body is form-encoded with bank_details_bic and bank_details_iban. 400 is listed as
    // expected next to 204, so that reply reaches onApiResultPutUser, which checks for it itself.
    loadingDialog = progressDialog;
    // Call zum User-Endpoint erstellen
    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
    // url aufbauen
    builder.url()
      .addPathSegment("users").addPathSegment("me");
    // put parameter zusammen stellen
    builder.request().put(new FormEncodingBuilder()
        .add("bank_details_bic", bic)
        .add("bank_details_iban", iban)
        .build()
        );
    // request durchführen
    builder.tag(this).expectedStatusCode(204, 400).build().execute(new Api.Callback<Void>() {
        @Override
        protected void onResult(Api.Result<Void> result) {
          progressDialog.dismiss();
          onApiResultPutUser(result);
        }
      });
  }

  /**
   * Shared by the empty-field check and the 400 reply. The OK button has no listener, so it only
   * closes the dialog.
   */
  private void showErrorDialog() {
    // lade fehler dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // titel & nachricht setzen
    builder.setTitle(R.string.selreto_fragment_bank_details_error_title);
    builder.setMessage(R.string.selreto_fragment_bank_details_error_message);
    // ok bestätigungsbutton setzen
    builder.setPositiveButton(R.string.selreto_dialog_ok, null);
    // dialog anzeigen
    builder.show();
  }

  private void onApiResultPutUser(Api.Result<Void> result) {
    // fehler
    if (ApiErrorHelper.handle(getContext(), result)) return;

    // keine fehler
    if (result.response.code() == 400) {
      // A 400 keeps the user on the form with the same dialog as for empty fields. Any other code
      // the helper lets through, such as 204, ends the activity with RESULT_OK.
      showErrorDialog();
    } else {
      Activity activity = getActivity();
      // setze ergebnis
      activity.setResult(Activity.RESULT_OK);
      // finish activity
      activity.finish();
    }
  }
}
