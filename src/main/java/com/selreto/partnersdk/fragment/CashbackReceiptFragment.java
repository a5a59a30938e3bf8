/*
 * Runs the receipt cashback flow as a resumable sequence of steps: report the offer as used,
 * photograph the receipt, upload it, pick offers, create one cashback per picked offer, make sure
 * bank details exist, then show a closing dialog. run() picks the first step whose progress field
 * is still unset. Each step hands control back either by calling run() from its API callback or,
 * for a child activity, by storing the result so that the following onResume calls run() again.
 * The progress fields go through the saved state so a recreated fragment carries on where it
 * stopped. stepInProgress keeps onResume from starting another step while one is pending, and a
 * cancelled child activity finishes the host.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Html;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.BankDetailsActivity;
import com.selreto.partnersdk.activity.CashbackOffersActivity;
import com.selreto.partnersdk.activity.TakePictureActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Cashback;
import com.selreto.partnersdk.api.model.User;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.ProgressRequestBody;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;

public class CashbackReceiptFragment extends Fragment {

  // Konstanten
  private static final String ARGUMENT_OFFER_ID = "offer_id";

  /**
   * Each code belongs to the one child activity started by a step, and onActivityResult routes on
   * it.
   */
  private static final int REQUEST_CODE_IMAGE = 0;
  private static final int REQUEST_CODE_OFFERS = 1;
  private static final int REQUEST_CODE_BANK_DETAILS = 2;

  /**
   * Bundle keys for the five progress fields, written in onSaveInstanceState and read back in
   * onCreate.
   */
  private static final String STATE_USE_CALLED = "use_called";
  private static final String STATE_IMAGE_FILE = "image_file";
  private static final String STATE_RECEIPT_ID = "receipt_id";
  private static final String STATE_OFFER_IDS = "offer_ids";
  private static final String STATE_HAS_BANK_DETAILS = "has_bank_details";

  // Parameter
  private String offerId;

  /**
   * Each of these five fields marks one finished step. run() tests them in this order, so a field
   * only matters once all the fields before it are set.
   */
  private boolean useCalled;
  private File imageFile;
  /**
   * The id returned by the upload; createCashback sends it with each offer.
   */
  private String receiptId;
  /**
   * Null means the offer list has not returned yet. An empty list means every picked offer has
   * been handled, because onApiResultCreateCashback removes ids one at a time.
   */
  private ArrayList<String> offerIds;
  private boolean hasBankDetails;
  /**
   * The latest progress dialog of whichever step ran, kept so onDestroy can dismiss it.
   */
  private ProgressDialog loadingDialog;

  /**
   * True while a started step has not yet handed back control, through its callback or a child
   * activity result.
   */
  private boolean stepInProgress;

  public static CashbackReceiptFragment newInstance(String offerId) {
    CashbackReceiptFragment fragment = new CashbackReceiptFragment();
    // Argumente
    Bundle arguments = new Bundle();
    arguments.putString(ARGUMENT_OFFER_ID, offerId);
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    // newInstance always sets arguments, so a missing bundle means the fragment was not created
    // through it.
    if (arguments == null) throw new RuntimeException("No arguments");

    offerId = getArguments().getString(ARGUMENT_OFFER_ID);

    useCalled = false;
    imageFile = null;
    receiptId = null;
    offerIds = null;
    hasBankDetails = false;

    // A fresh start keeps the defaults above, so run() begins with callUse.
    if (savedInstanceState != null) {
      useCalled = savedInstanceState.getBoolean(STATE_USE_CALLED);
      imageFile = (File) savedInstanceState.getSerializable(STATE_IMAGE_FILE);
      receiptId = savedInstanceState.getString(STATE_RECEIPT_ID);
      offerIds = savedInstanceState.getStringArrayList(STATE_OFFER_IDS);
      hasBankDetails = savedInstanceState.getBoolean(STATE_HAS_BANK_DETAILS);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cleared before dispatch so the onResume that follows calls run() again. None of the three
    // handlers calls run() itself; each only stores the result or finishes the activity.
    stepInProgress = false;
    if (requestCode == REQUEST_CODE_IMAGE) {
      onTakePictureResult(resultCode, data);
    } else if (requestCode == REQUEST_CODE_OFFERS) {
      onResultOffers(resultCode, data);
    } else if (requestCode == REQUEST_CODE_BANK_DETAILS) {
      onBankDetailsResult(resultCode);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // A resume re-enters the flow, including the return from each child activity, unless a step
    // is still in progress.
    if (!stepInProgress) run();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean(STATE_USE_CALLED, useCalled);
    outState.putSerializable(STATE_IMAGE_FILE, imageFile);
    outState.putString(STATE_RECEIPT_ID, receiptId);
    outState.putStringArrayList(STATE_OFFER_IDS, offerIds);
    outState.putBoolean(STATE_HAS_BANK_DETAILS, hasBankDetails);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Cancels every call tagged with this fragment by the API steps.
    Selreto.get(getContext()).getApi().cancel(this);
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  private void run() {
    // Stays true across API steps, whose callbacks call run() directly, and across the dialogs,
    // which start a child activity or finish the host. Only onActivityResult clears it. Example: a
    // fresh start runs callUse; its reply sets useCalled and run() shows the image dialog; the
    // picture result sets imageFile and clears the flag, and the next onResume runs createReceipt.
    stepInProgress = true;
    if (!useCalled) {
      callUse();
    } else if (imageFile == null) {
      showImageExplanation();
    } else if (receiptId == null) {
      createReceipt();
    } else if (offerIds == null) {
      openOffers();
    } else if (!offerIds.isEmpty()) {
      // Example with offerIds [A, B]: createCashback runs for A, then for B, and the now empty
      // list moves on to checkBankDetails.
      createCashback();
    } else if (!hasBankDetails) {
      checkBankDetails();
    } else {
      finishCashback();
    }
  }

  /**
   * Gibt an, dass der Nutzer das Angebot genutzt hat.
   */
  private void callUse() {

    // letzten Standort des Nutzers erhalten
    Location location = Selreto.get(getContext()).getLocationManager().getLocation();

    final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
    loadingDialog = progressDialog;

    // url zum use-Endpoint
    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();

    // The path is offers/<offerId>/use/cashback/receipt, with the location as lat and lon query
    // parameters. Only 204 is expected.
    builder.url()
      .addPathSegment("offers").addPathSegment(offerId).addPathSegment("use")
      .addPathSegment("cashback").addPathSegment("receipt")
      .addQueryParameter("lat", Double.toString(location.getLatitude()))
      .addQueryParameter("lon", Double.toString(location.getLongitude()));

    builder.tag(this).expectedStatusCode(204).build().execute(new Api.Callback<Void>() {
        @Override
        protected void onResult(Api.Result<Void> result) {
          progressDialog.dismiss();
          onApiResultUse(result);
        }
      });
  }

  private void onApiResultUse(Api.Result<Void> result) {
    if (ApiErrorHelper.handle(getContext(), result, new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) return;

    // Set only after the reply, so a recreation before the reply arrives sends the use call again.
    useCalled = true;

    run();
  }

  private void showImageExplanation() {
    // lade dialog UI
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // setze titel & Nachricht
    builder.setTitle(R.string.selreto_fragment_cashback_receipt_image_explanation_title);
    // Nachricht als HTML-Text
    builder.setMessage(Html.fromHtml(getString(R.string.selreto_fragment_cashback_receipt_image_explanation_message)));

    // Bestätigungs-Button
    builder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // The dialog can't be cancelled, so OK is the only way forward and it always opens the
          // picture activity.
          takePicture();
        }
      });
    // dialog nicht abbrechbar
    builder.setCancelable(false);
    // dialog anzeigen
    builder.show();
  }

  /**
   * Bild vom Kassenbeleg aufnehmen.
   */
  private void takePicture() {
    // eine Aktivität öffnen
    Intent intent = TakePictureActivity.createIntentDefaultResize(getContext());
    startActivityForResult(intent, REQUEST_CODE_IMAGE);
  }

  private void onTakePictureResult(int resultCode, Intent data) {
    // kein Bild aufgenommen -> Aktivität beenden
    if (resultCode == Activity.RESULT_CANCELED
        || data == null) {
      // Finishes the host, and imageFile stays null.
      getActivity().finish();
    } else {
      // bild erhalten
      imageFile = (File) data.getSerializableExtra("file");
    }
  }

  /**
   * Lädt das Bild des Belegs hoch.
   */
  private void createReceipt() {

    // A determinate horizontal bar instead of the spinner the other steps use. It is handed to
    // ProgressRequestBody.attach together with the multipart body, and the image part is sent as
    // image/jpeg under the file's own name.
    final ProgressDialog progressDialog = new ProgressDialog(getContext());
    progressDialog.setMessage(getString(R.string.selreto_fragment_cashback_receipt_create_receipt_progress_message));
    progressDialog.setIndeterminate(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();

    // url aufbauen
    builder.url()
      .addPathSegment("cashbacks").addPathSegment("receipts");

    // post mit Formularfeldern
    builder.request().post(ProgressRequestBody.attach( new MultipartBuilder()
        .type(MultipartBuilder.FORM)
        .addFormDataPart("image", imageFile.getName(),
          RequestBody.create(MediaType.parse("image/jpeg"), imageFile))
        .build() , progressDialog));

    builder.tag(this).expectedStatusCode(200);

    // Kept in a final local so the cancel button below can reach it.
    final Api.Call call = builder.build();

    call.execute(new Api.Callback<Cashback.Receipt>() {
        @Override
        protected void onResult(Api.Result<Cashback.Receipt> result) {
          progressDialog.dismiss();
          onApiResultCreateReceipt(result);
        }
      });

    // The dialog is set up and shown only after execute has been called. Back can't close it, only
    // the cancel button, which cancels the call.
    progressDialog.setCancelable(false);
    progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.selreto_dialog_cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          call.cancel();
        }
      });
    progressDialog.show();
    loadingDialog = progressDialog;
  }

  /**
   * The image file is deleted before the result is checked, so this happens on success and on
   * error alike.
   */
  private void onApiResultCreateReceipt(Api.Result<Cashback.Receipt> result) {
    // bild vom Gerät löschen
    cleanImageFile();

    if (ApiErrorHelper.handle(getContext(), result, new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) return;

    // erhalte Beleg-Schlüssel
    receiptId = result.data.id;

    run();
  }

  private void cleanImageFile() {
    // The task reads the imageFile field when it runs on the background thread, not when it is
    // created.
    AsyncTask<Void, Void, Void> deleteImageFileTask = new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        // Bild löschen
        imageFile.delete();
        return null;
      }
    };
    AsyncTaskCompat.executeParallel(deleteImageFileTask);
  }

  /**
   * Öffnet die Angebotsliste.
   */
  private void openOffers() {
    // öffne Aktivität
    Intent intent = CashbackOffersActivity.createIntent(getContext(), offerId);
    // Passes the original offerId, which CashbackOffersFragment preselects and keeps selected.
    startActivityForResult(intent, REQUEST_CODE_OFFERS);
  }

  private void onResultOffers(int resultCode, Intent data) {
    // Aktivität abgebrochen
    if (resultCode == Activity.RESULT_CANCELED || data == null) {
      // A result without data counts as cancelled too.
      getActivity().finish();
    } else {
      // ausgewählte Angebote
      offerIds = data.getStringArrayListExtra("offer_ids");
    }
  }

  /**
   * Erstellt eine Guthabenauszahlung.
   */
  private void createCashback() {
    // Takes the first id in the list. The id is held in a final local so the callback removes
    // exactly the id that was posted.
    final String offerId = offerIds.get(0);
    final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
    loadingDialog = progressDialog;

    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();

    // url aufbauen
    builder.url()
      .addPathSegment("cashbacks");

    // post parameter stellen
    builder.request().post(new FormEncodingBuilder()
        .add("offer", offerId)
        .add("receipt", receiptId)
        .build()
        );

    // 200 and 400 are both listed as expected. The result goes to onApiResultCreateCashback
    // together with the id it was made for.
    builder.tag(this).expectedStatusCode(200, 400);

    // execute request
    builder.build().execute(new Api.Callback<Cashback>() {
        @Override
        protected void onResult(Api.Result<Cashback> result) {
          progressDialog.dismiss();
          onApiResultCreateCashback(result, offerId);
        }
      });
  }

  private void onApiResultCreateCashback(Api.Result<Cashback> result, String offerId) {
    // prüfe fehler
    if (ApiErrorHelper.handle(getContext(), result, new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) return;

    // Angebot ist erledigt, nächstes bearbeiten
    offerIds.remove(offerId);
    // Removing the finished id shrinks the list, so run() posts the next id, or goes to
    // checkBankDetails once the list is empty.
    run();
  }

  /**
   * Überprüfe Bankverbindung.
   */
  private void checkBankDetails() {
    // erzeuge progressbar
    final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
    loadingDialog = progressDialog;
    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
    // url zum user endpoint
    builder.url()
      .addPathSegment("users").addPathSegment("me");
    // Loads users/me and expects only 200.
    builder.tag(this).expectedStatusCode(200).build().execute(new Api.Callback<User>() {
        @Override
        protected void onResult(Api.Result<User> result) {
          progressDialog.dismiss();
          onApiResultBankDetails(result);
        }
      });
  }

  private void onApiResultBankDetails(Api.Result<User> result) {
    // prüfe fehler
    if (ApiErrorHelper.handle(getContext(), result, new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity()))) return;

    // gucke, ob User bankDetails hat
    hasBankDetails = result.data.bankDetails != null;
    // Any non-null bankDetails object counts as present; its fields are not checked.
    if (hasBankDetails) {
      run();
    } else {
      openBankDetails();
    }
  }

  private void openBankDetails() {
    // Uses the support-library AlertDialog, unlike the other dialogs here. It can't be cancelled,
    // so OK and the bank details screen are the only way forward.
    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
    builder.setMessage(R.string.selreto_fragment_cashback_receipt_bank_details);
    builder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          startActivityForResult(new Intent(getContext(), BankDetailsActivity.class), REQUEST_CODE_BANK_DETAILS);
        }
      });
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Any code other than RESULT_CANCELED counts as success. BankDetailsFragment sets RESULT_OK on
   * its activity after its PUT.
   */
  private void onBankDetailsResult(int resultCode) {
    // abgebrochen -> Aktivität beenden
    if (resultCode == Activity.RESULT_CANCELED) {
      getActivity().finish();
    } else {
      hasBankDetails = true;
    }
  }

  /**
   * Zeige den Dialog zum Beenden des Vorgangs.
   */
  private void finishCashback() {
    // lade standard-dialog UI
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // setze titel
    builder.setTitle(R.string.selreto_fragment_cashback_receipt_finish_title);
    // The last step. stepInProgress is still true from run(), so a resume while this dialog is
    // open doesn't show it again, and OK finishes the host.
    builder.setMessage(R.string.selreto_fragment_cashback_receipt_finish_message);
    // Bestätigungs-Button
    builder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          getActivity().finish();
        }
      });
    // dialog nicht abbrechbar
    builder.setCancelable(false);
    // dialog anzeigen
    builder.show();
  }
}
