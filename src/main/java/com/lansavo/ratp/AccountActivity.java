/*
 * Shows and edits the signed-in user's account profile. onCreate reads the first row of the
 * provider's user table into the userInfo snapshot and fills the form fields and spinners from it,
 * or shows an error toast and closes when there is no row. Save rebuilds a MaRatpUser from the
 * form, turning spinner positions into stored codes, and a background task writes it through the
 * content resolver. The disconnect menu item runs a second background task that removes the
 * account. A receiver registered for the activity's whole life closes the screen when an
 * "AccountDisconnected" broadcast arrives.
 */
package com.lansavo.ratp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.util.ViewUtils;

import fr.bramero.mobile.tools.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Both nested AsyncTasks reach the activity through a WeakReference and use its two
 * ProgressDialogs, so those dialogs must exist before either task can start; onCreate creates them
 * before any click listener is set.
 */
public class AccountActivity extends RatpActivity implements View.OnClickListener {

    /**
     * Created and registered in onCreate and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private MaratpReceiver mMaratpReceiver;

    private EditText firstnameField;
    private EditText lastnameField;
    private EditText emailField;
    private EditText alertEmailField;
    private Spinner transCardSpinner;
    private EditText navigoField;
    private EditText addr1Field;
    private EditText addr2Field;
    private EditText postcodeField;
    private EditText cityField;
    private EditText cellphoneField;
    private CheckBox newsletterCheckbox;

    private Spinner civilitySpinner;
    private Spinner frequencySpinner;

    /**
     * Snapshot of the stored user, used to fill the form and later compared with the user rebuilt
     * on save; onCreate may rewrite its civility, so the comparison uses the displayed value, not
     * the stored one.
     */
    private MaRatpUser userInfo;
    private ProgressDialog disconnectLoader;
    private ProgressDialog loaderDialog;

    /**
     * Formats the created and updated timestamps shown at the bottom of the form.
     */
    private SimpleDateFormat sdf;

    private static final String RATP = "RATP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means onDestroy always has a receiver to unregister, even when
        // onCreate ends early through finish because no user row exists.
        initReceiver();

        sdf = new SimpleDateFormat(getString(R.string.date_at_time_format), Locale.getDefault());
        // In the Etc zones the sign is inverted, so this is a fixed UTC+2 offset with no
        // daylight-saving change.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-2"));

        // Create loader for disconnection
        disconnectLoader = new ProgressDialog(this);
        disconnectLoader.setIndeterminate(true);
        disconnectLoader.setTitle(R.string.info_account_disconnect_title);
        disconnectLoader.setMessage(getString(R.string.info_account_disconnect_text));

        // Create loader for user update
        loaderDialog = new ProgressDialog(this);
        loaderDialog.setTitle(R.string.info_loading);
        loaderDialog.setIndeterminate(true);
        loaderDialog.setMessage(getString(R.string.account_updating_infos));

        // Only the first row of the result is used; any further rows are ignored.
        Cursor c = getContentResolver().query(RATPProvider.USER_URI, null, null, null, null);

        if (c != null) {

            ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);

            if (c.moveToNext()) {
                String login = cIndexs.getString("login");
                String email = cIndexs.getString("email");
                String alertingEmail = cIndexs.getString("alerting_email");
                int civility = cIndexs.getInt("civility");
                String firstname = cIndexs.getString("firstname");
                String lastname = cIndexs.getString("lastname");
                String address1 = cIndexs.getString("address_1");
                String address2 = cIndexs.getString("address_2");
                String address3 = cIndexs.getString("address_3");
                String navigoNumber = cIndexs.getString("navigo_number");
                String addressCity = cIndexs.getString("address_city");
                String addressPostalCode = cIndexs.getString("address_postal_code");
                String cellphoneNumber = cIndexs.getString("cellphone_number");
                String landphoneNumber = cIndexs.getString("landphone_number");
                int transportType = cIndexs.getInt("transport_type");
                int transportCardInt = cIndexs.getInt("transport_card");
                boolean receiveAlertOK;
                // A zero mute_alerts column means alerts are wanted; the constructor receives the
                // negation, so any nonzero value gives a muted user.
                if (cIndexs.getInt("mute_alerts") == 0) {
                    receiveAlertOK = true;
                } else {
                    receiveAlertOK = false;
                }
                int usageFrequency = cIndexs.getInt("usage_frequency");
                // Long.parseLong throws NumberFormatException for a null or non-decimal string,
                // and nothing here catches it.
                long createdAt = Long.parseLong(cIndexs.getString("created_at"));
                long updatedAt = Long.parseLong(cIndexs.getString("updated_at"));
                Date birthDate = DateUtils.getDateFromStringDate(cIndexs.getString("birthdate"),
                        MaRatpUser.birthDateFormat);
                boolean cgu;
                // For these flags only the exact value 1 counts as true; 0, 2 or any other value
                // reads as false.
                if (cIndexs.getInt("cgu") == 1) {
                    cgu = true;
                } else {
                    cgu = false;
                }

                boolean optinAlert;
                if (cIndexs.getInt("optin_alert") == 1) {
                    optinAlert = true;
                } else {
                    optinAlert = false;
                }

                boolean optinInfo;
                if (cIndexs.getInt("optin_info") == 1) {
                    optinInfo = true;
                } else {
                    optinInfo = false;
                }

                boolean optinNewsLetter;
                if (cIndexs.getInt("optin_news_letter") == 1) {
                    optinNewsLetter = true;
                } else {
                    optinNewsLetter = false;
                }

                // updatedAt is passed before createdAt; the save path passes the stored times in
                // the same order, so the two stay in their slots.
                userInfo = new MaRatpUser(login,
                        email,
                        alertingEmail,
                        firstname,
                        lastname,
                        !receiveAlertOK,
                        civility,
                        usageFrequency,
                        transportType,
                        transportCardInt,
                        navigoNumber,
                        address1,
                        address2,
                        address3,
                        addressPostalCode,
                        addressCity,
                        cellphoneNumber,
                        landphoneNumber,
                        false,
                        updatedAt,
                        createdAt,
                        birthDate,
                        cgu,
                        optinAlert,
                        optinInfo,
                        optinNewsLetter);
                // Views are looked up only when a row was found; the other path never touches them
                // and ends with finish.
                emailField = (EditText) findViewById(R.id.uc_txt_email);
                alertEmailField = (EditText) findViewById(R.id.uc_txt_alertemail);
                firstnameField = (EditText) findViewById(R.id.uc_txt_prenom);
                lastnameField = (EditText) findViewById(R.id.uc_txt_nom);
                civilitySpinner = (Spinner) findViewById(R.id.uc_txt_civility);
                transCardSpinner = (Spinner) findViewById(R.id.uc_txt_transCard);
                frequencySpinner = (Spinner) findViewById(R.id.uc_txt_frequency);
                navigoField = (EditText) findViewById(R.id.uc_txt_navigo);
                addr1Field = (EditText) findViewById(R.id.uc_txt_addr1);
                addr2Field = (EditText) findViewById(R.id.uc_txt_addr2);
                postcodeField = (EditText) findViewById(R.id.uc_txt_postCode);
                cityField = (EditText) findViewById(R.id.uc_txt_city);
                cellphoneField = (EditText) findViewById(R.id.uc_txt_cellPhone);
                newsletterCheckbox = (CheckBox) findViewById(R.id.uc_newsletter_checkbox);

                // The box is ticked only when both opt-ins are true; on save both take the box's
                // state, so a user who had only one of them ends up with both cleared unless the
                // box is ticked.
                newsletterCheckbox.setChecked(userInfo.optin_info && userInfo.optin_news_letter);

                cellphoneField.setText(userInfo.cellphone_number);
                cityField.setText(userInfo.address_city);
                postcodeField.setText(userInfo.address_postal_code);
                addr2Field.setText(userInfo.address_2);
                addr1Field.setText(userInfo.address_1);
                navigoField.setText(userInfo.navigo_number);
                emailField.setText(userInfo.email);
                alertEmailField.setText(userInfo.alerting_email);

                // Names are cut to 30 and 50 characters for display; a 35-character first name
                // shows its first 30, and that shortened value is what gets saved.
                firstnameField.setText(userInfo.firstname.length() > 30 ? userInfo.firstname.substring(0, 30)
                        : userInfo.firstname);
                lastnameField.setText(userInfo.lastname.length() > 50 ? userInfo.lastname.substring(0, 50)
                        : userInfo.lastname);

                Resources ress = getResources();
                // The spinner is fed from this list, while stored codes index the raw resource
                // array below, so positions are matched by label instead of by index.
                List<String> civilitiesArrayList = TextUtils.getNotEmptyStringArray(ress, R.array.civilities);
                List<String> frequenciesArrayList = Arrays.asList(ress.getStringArray(R.array.frequencies));
                List<String> transportCardsArrayList = Arrays.asList(ress.getStringArray(R.array.transport_card));

                ArrayAdapter<Object> civilitiesAdapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_item, civilitiesArrayList.toArray());
                civilitiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                civilitySpinner.setAdapter(civilitiesAdapter);

                // Civility 3 is displayed as civility 2
                if (userInfo.civility == 3) {
                    // This changes userInfo itself, so a stored 3 is later compared, and saved, as
                    // 2.
                    userInfo.civility = 2;
                }

                String[] civilities = getResources().getStringArray(R.array.civilities);

                // Code 0 and codes outside the array leave the spinner on its first entry;
                // otherwise the label at that code is looked up in the adapter list with indexOf.
                if ((userInfo.civility > 0) && (userInfo.civility < civilities.length)) {
                    String selectedCivility = civilities[userInfo.civility];

                    if (!android.text.TextUtils.isEmpty(selectedCivility)) {
                        civilitySpinner.setSelection(civilitiesArrayList.indexOf(selectedCivility));
                    }
                }

                ArrayAdapter<Object> transCardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                        transportCardsArrayList.toArray());
                transCardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                transCardSpinner.setAdapter(transCardAdapter);

                // Converts the stored card code into a position in the transport_card array; for
                // example stored 5 becomes position 4.
                int convertedTransportCard = getTransportCardValueFromMaRATP(userInfo.transport_card);

                if (convertedTransportCard > 0) {
                    // Codes up to 14 convert to positions up to 13, so this array needs at least
                    // 14 entries or the lookup throws.
                    String selectedTransportCard = getResources().getStringArray(R.array.transport_card)[convertedTransportCard];

                    if (!android.text.TextUtils.isEmpty(selectedTransportCard)) {
                        transCardSpinner.setSelection(transportCardsArrayList.indexOf(selectedTransportCard));
                    }
                }

                ArrayAdapter<Object> frequencyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                        frequenciesArrayList.toArray());
                frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                frequencySpinner.setAdapter(frequencyAdapter);

                // Stored frequency codes are used as positions unchanged; anything outside 0 to 8
                // becomes 0, and 0 leaves the spinner on its first entry.
                int convertedUsageFrequency = getFrequencyValueFromMaRATP(userInfo.usage_frequency);

                if (convertedUsageFrequency > 0) {
                    // Codes up to 8 are used directly, so the frequencies array needs at least 9
                    // entries.
                    String selectedFrequency = getResources().getStringArray(R.array.frequencies)[convertedUsageFrequency];
                    if (!android.text.TextUtils.isEmpty(selectedFrequency)) {
                        frequencySpinner.setSelection(frequenciesArrayList.indexOf(selectedFrequency));
                    }
                }

                ((TextView) findViewById(R.id.created)).setText(getString(R.string.account_user_created)
                        + sdf.format(userInfo.created_at));
                ((TextView) findViewById(R.id.updated)).setText(getString(R.string.account_user_update)
                        + sdf.format(userInfo.updated_at));

                // Buttons get listeners only on this path, after every field they read has been
                // set up.
                findViewById(R.id.cancelButton).setOnClickListener(this);
                findViewById(R.id.saveButton).setOnClickListener(this);

                // The cursor is closed on both exits: here before the early return and below when
                // no row was found.
                c.close();
                return;
            }
            c.close();
        }

        // Reached when the query returns null or an empty cursor; the screen cannot work without a
        // user, so it closes.
        Toast.makeText(getApplicationContext(), R.string.error_account_getting_infos, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "account_activity");
    }

    @Override
    protected void onMenuClic() {
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so the
        // disconnect loader is dismissed first.
        if (disconnectLoader != null && disconnectLoader.isShowing()) {
            disconnectLoader.dismiss();
        }
        // Pairs with the registration made at the start of onCreate.
        unregisterReceiver(mMaratpReceiver);
        super.onDestroy();
    }

    @Override
    public int getView() {
        return R.layout.layout_user_account;
    }

    @Override
    public int getMenu() {
        return R.menu.disconnect_menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean exit;
        switch (item.getItemId()) {
            case R.id.menu_disconnect:
                // Disconnecting asks for confirmation first; the negative button has no listener
                // and just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.account_dialog_disconnect_title)
                        .setMessage(R.string.account_dialog_disconnect_text)
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismiss dialog
                                dialog.dismiss();

                                // true makes the task show the disconnect loader before it starts
                                // and dismiss it when it ends.
                                ConnectAnonymousTask task = new ConnectAnonymousTask(AccountActivity.this, true);
                                task.execute();
                            }
                        })
                        .show();
                exit = true;
                break;
            default:
                exit = super.onOptionsItemSelected(item);
                break;
        }
        return exit;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                finish();
                break;
            case R.id.saveButton:
                String email = ViewUtils.getTextOrDefault(this.emailField, "");
                String alertingEmail = ViewUtils.getTextOrDefault(this.alertEmailField, "");
                String firstname = ViewUtils.getTextOrDefault(this.firstnameField, "");
                String lastname = ViewUtils.getTextOrDefault(this.lastnameField, "");
                String navigoNumber = ViewUtils.getTextOrDefault(this.navigoField, "");
                String address1 = ViewUtils.getTextOrDefault(this.addr1Field, "");
                String address2 = ViewUtils.getTextOrDefault(this.addr2Field, "");
                String addressPostalCode = ViewUtils.getTextOrDefault(this.postcodeField, "");
                String addressCity = ViewUtils.getTextOrDefault(this.cityField, "");
                String cellphoneNumber = ViewUtils.getTextOrDefault(this.cellphoneField, "");

                int civility = 0;

                Resources ress = getResources();
                String[] civArray = ress.getStringArray(R.array.civilities);
                // The code is the index of the first raw-array label that equals the spinner's
                // selection; if none matches it stays 0.
                for (int index = 0; index < civArray.length; index++) {
                    String civ = civArray[index];
                    if (civ.equals(civilitySpinner.getSelectedItem())) {
                        civility = index;
                        break;
                    }
                }

                int usageFrequency = 0;

                String[] freqArray = ress.getStringArray(R.array.frequencies);
                for (int index = 0; index < freqArray.length; index++) {
                    String freq = freqArray[index];
                    if (freq.equals(frequencySpinner.getSelectedItem())) {
                        // getMaRATPFrequencyValue returns the position unchanged, so the stored
                        // frequency is the array index.
                        usageFrequency = getMaRATPFrequencyValue(index);
                        break;
                    }
                }

                int transportCard = 0;

                String[] transCardArray = ress.getStringArray(R.array.transport_card);
                for (int index = 0; index < transCardArray.length; index++) {
                    String transCard = transCardArray[index];
                    if (transCard.equals(transCardSpinner.getSelectedItem())) {
                        // Position 2 becomes code 3, undoing the shift done when the form was
                        // filled; positions 0 and 1 stay as they are.
                        transportCard = getMaRATPTransportCardValue(index);
                        break;
                    }
                }

                boolean optinNewsLetter = newsletterCheckbox.isChecked();
                // Both opt-ins follow the single checkbox.
                boolean optinInfo = optinNewsLetter;

                // Fields the form does not edit are copied from userInfo; transport_type falls
                // back to 1 when it is zero or negative, and the stored dates go back as
                // milliseconds.
                MaRatpUser user = new MaRatpUser(userInfo.login,
                        email,
                        alertingEmail,
                        firstname,
                        lastname,
                        userInfo.mute_alert,
                        civility,
                        usageFrequency,
                        userInfo.transport_type > 0 ? userInfo.transport_type : 1,
                        transportCard,
                        navigoNumber,
                        address1,
                        address2,
                        userInfo.address_3,
                        addressPostalCode,
                        addressCity,
                        cellphoneNumber,
                        userInfo.landphone_number,
                        false,
                        userInfo.updated_at.getTime(),
                        userInfo.created_at.getTime(),
                        userInfo.birthdate,
                        userInfo.cgu,
                        userInfo.optin_alert,
                        optinInfo,
                        optinNewsLetter);

                // When nothing differs from the snapshot nothing is written; the result depends on
                // MaRatpUser.equals.
                if (userInfo.equals(user)) {
                    Toast.makeText(this, R.string.no_changes, Toast.LENGTH_SHORT).show();
                } else {
                    // Shown before the task starts and dismissed in its onPostExecute, on success
                    // and on failure alike.
                    loaderDialog.show();
                    // The form never supplies a secret, so none is written from this screen.
                    updateUserInfo(null, user);
                }

                break;
            default:
                break;
        }
    }

    @MainThread
    private void updateUserInfo(@Nullable final String secret, @NonNull final MaRatpUser user) {
        // Update the user in database
        UpdateUserDataInBddTask updateUserDataInBddTask = new UpdateUserDataInBddTask(this, user);
        // The secret is the single execute argument, so params has length 1 even when it is null.
        updateUserDataInBddTask.execute(secret);
    }

    private int getMaRATPTransportCardValue(int stringPosition) {
        // Positions 0 and 1 map to codes 0 and 1, and later positions skip code 2: position 2
        // gives 3, position 4 gives 5.
        return stringPosition > 1 ? stringPosition + 1 : stringPosition;
    }

    private int getMaRATPFrequencyValue(int stringPosition) {
        return stringPosition;
    }

    private int getTransportCardValueFromMaRATP(int stringPosition) {
        // Inverse of getMaRATPTransportCardValue: codes below 0, above 14 or equal to 2 become 0,
        // codes above 2 drop by one (3 gives 2), and 0 and 1 stay.
        if ((stringPosition < 0) || (stringPosition > 14) || (stringPosition == 2)) {
            stringPosition = 0;
        } else if (stringPosition > 1) {
            stringPosition--;
        }

        return stringPosition;
    }

    private int getFrequencyValueFromMaRATP(int stringPosition) {
        // Out-of-range codes become 0, which onCreate treats as no selection.
        if ((stringPosition < 0) || (stringPosition > 8)) {
            stringPosition = 0;
        }

        return stringPosition;
    }

    private void initReceiver() {
        mMaratpReceiver = new MaratpReceiver();
        registerReceiver(mMaratpReceiver, mMaratpReceiver.getIntentFilter());
    }

    /**
     * Signs the user out by removing the account in the background, then tells other screens and
     * closes this one; nothing runs if the activity has been collected.
     */
    private static class ConnectAnonymousTask extends AsyncTask<Void, Void, Void> {

        final WeakReference<AccountActivity> mCtx;
        final boolean showLoader;

        public ConnectAnonymousTask(@NonNull AccountActivity activity, boolean showLoader) {
            this.mCtx = new WeakReference<>(activity);
            this.showLoader = showLoader;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Show disconnection loader
            AccountActivity accountActivity = mCtx.get();
            if (accountActivity != null && showLoader) {
                accountActivity.disconnectLoader.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            AccountActivity accountActivity = mCtx.get();
            if (accountActivity != null) {
                MaRatpConnectionManager maRatpConnectionManager = MaRatpConnectionManager.getInstance();
                // Runs on the worker thread and uses the activity only as the context for removing
                // the account.
                maRatpConnectionManager.removeMaRatpAndroidAccount(accountActivity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AccountActivity accountActivity = mCtx.get();
            if (accountActivity != null) {
                if (showLoader && accountActivity.disconnectLoader.isShowing()) {
                    accountActivity.disconnectLoader.dismiss();
                }

                // "AlertAdded" is broadcast before finish so that listeners refresh after the
                // sign-out.
                accountActivity.sendBroadcast(new Intent("AlertAdded"));

                accountActivity.finish();
            }
        }
    }

    /**
     * Non-static so finish closes the enclosing activity; it is registered with the filter
     * returned below.
     */
    private class MaratpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            Log.d(RATP, "On maRATP receive: " + action);

            // Only "AccountDisconnected" is handled; any other action does nothing.
            switch (action) {
                case "AccountDisconnected":

                    finish();
                    break;

                default:
                    break;
            }
        }

        public IntentFilter getIntentFilter() {
            final IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction("AccountDisconnected");

            return intentFilter;
        }
    }

    /**
     * Writes the edited user through the content resolver off the main thread; the Boolean result
     * is true on failure.
     */
    private static class UpdateUserDataInBddTask extends AsyncTask<String, Void, Boolean> {

        final WeakReference<AccountActivity> mCtx;
        final MaRatpUser mUser;

        public UpdateUserDataInBddTask(@NonNull AccountActivity activity, @NonNull MaRatpUser user) {
            this.mCtx = new WeakReference<>(activity);
            this.mUser = user;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            MaRatpConnection connection = MaRatpConnectionManager.getInstance().getConnection();

            boolean error;
            final Context ctx = mCtx.get();
            // The write happens only when the activity still exists, a secret argument was passed,
            // and the current connection is a non-anonymous one with a valid token; anything else
            // is reported as an error.
            if (ctx != null && params.length >= 1 && connection != null && !connection.isAnonymous()
                    && connection.isTokenValid()) {
                final String secret = params[0];

                final ContentValues values = new ContentValues();
                // Copies the user's fields into the values that will be written.
                mUser.fillContentValue(values, true);

                // Set the secret
                if (!android.text.TextUtils.isEmpty(secret)) {
                    values.put("sicrit", secret);
                }

                // The update goes to the user URI with a "false" path segment appended.
                Uri userReq = Uri.withAppendedPath(RATPProvider.USER_URI, Boolean.toString(false));
                ctx.getContentResolver().update(userReq, values, null, null);

                error = false;
            } else {
                error = true;
            }

            // Inverted meaning: false means the update was sent and true means it was skipped.
            return error;
        }

        @Override
        protected void onPostExecute(Boolean error) {
            super.onPostExecute(error);

            AccountActivity accountActivity = mCtx.get();
            if (accountActivity != null) {
                // The loader is dismissed on both outcomes, but only the success path closes the
                // screen; on error the form stays open with the edits so the user can try again.
                if (error) {
                    if (accountActivity.loaderDialog.isShowing()) {
                        accountActivity.loaderDialog.dismiss();
                    }
                    Toast.makeText(accountActivity, R.string.error_data, Toast.LENGTH_SHORT).show();
                } else {
                    if (accountActivity.loaderDialog.isShowing()) {
                        accountActivity.loaderDialog.dismiss();
                    }
                    Toast.makeText(accountActivity, R.string.account_infos_updated_successfully, Toast.LENGTH_SHORT).show();

                    // Other screens are told the user changed before this one closes.
                    accountActivity.sendBroadcast(new Intent("UserInfoUpdated"));
                    accountActivity.finish();
                }
            }
        }
    }
}
