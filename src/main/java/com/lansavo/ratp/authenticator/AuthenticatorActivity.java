/*
 * Runs the sign-in screen that checks an email and password, authenticates them and registers the
 * user as an Android account. The OK button builds an authentication request and passes it to
 * loadRequest. That method runs local request types on a background task and all others through
 * RatpRequestManager, and both routes end in onRequestFinished. A successful AUTHENTICATE stores
 * the token and chains a GET_USER_INFO request, whose result is written to the content provider
 * and the AccountManager before the account screen opens and this activity finishes. The shared
 * loaderDialog stays up across both requests and is dismissed on any failure or once user info
 * arrives.
 */
package com.lansavo.ratp.authenticator;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.AccountActivity;
import com.lansavo.ratp.NewAccountActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.RatpRequestManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.TextUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.regex.Pattern;

/**
 * Activity which displays login screen to the user.
 */
public class AuthenticatorActivity extends AccountAuthenticatorActivity implements View.OnClickListener,
RequestManager.RequestListener {

    public static final int RESP_CODE_SUCCESS = 0;
    public static final int RESP_CODE_ERROR = 1;
    public static final int RESP_CODE_CANCEL = 2;
    
    public static final int REQ_CODE_CREATE = 1;
    public static final int REQ_CODE_UPDATE = 2;
    
    public static final String EXTRA_REQUEST_CODE = "req.code";
    public static final String INTENT_SESSION_EXPIRED = "sessionexpired";
    /**
     * Serves both as the intent extra key for the account type and as the fallback account type
     * when that extra is absent or null.
     */
    public static final String PARAM_AUTHTOKEN_TYPE = "com.lansavo.ratp.authenticator";
    public static final String PARAM_CREATE = "create";
    
    /**
     * Request code for NewAccountActivity; onActivityResult opens the account screen only when
     * that activity returns RESULT_OK.
     */
    private static final int NEW_ACCOUNT_REQUEST = 123;
    
    /**
     * Created in onCreate, shown when a valid login is submitted, and dismissed by the error
     * callbacks, by the end of the user-info step, or in onDestroy.
     */
    private ProgressDialog loaderDialog;
    
    final Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");
    
    /*
     * (non-Javadoc)
     * @see android.accounts.AccountAuthenticatorActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        
        this.setTitle(R.string.account_bar_title);
        
        // The dialog is only configured here; nothing shows it until onClick accepts the entered
        // credentials.
        loaderDialog = new ProgressDialog(this);
        loaderDialog.setTitle(R.string.info_account_connection_title);
        loaderDialog.setMessage(getString(R.string.info_account_connection_loading));
        loaderDialog.setIndeterminate(true);
        
        setContentView(R.layout.layout_user_credentials);
        
        this.findViewById(R.id.uc_cmd_ok).setOnClickListener(this);
        this.findViewById(R.id.uc_cmd_create).setOnClickListener(this);
        
        final TextView tvBanner = (TextView) findViewById(R.id.banner_connexion);
        tvBanner.setText(TextUtils.highlightMaRatp(getText(R.string.connection_text_header), true));
        
        // When the caller flags an expired session, a long toast explains why the login screen
        // appeared.
        final boolean isSessionExpired = getIntent().getBooleanExtra(INTENT_SESSION_EXPIRED, false);
        if (isSessionExpired) toastSessionExpired();
    }
    
    /*
     * (non-Javadoc)
     * @see com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener
     * #onRequestFinished(com.foxykeep.datadroid.requestmanager.Request, android.os.Bundle)
     */
    @Override
    public void onRequestFinished(final Request request, final Bundle resultData) {
        // The request type is stored as an int that must be an ordinal of
        // DataService.REQUEST_TYPE, since it indexes straight into values(); the typed overload
        // below does the real work.
        onRequestFinished(DataService.REQUEST_TYPE.values()[request.getRequestType()], request, resultData);
    }
    
    /**
     * Load a request asynch.
     * @param request
     */
    public void loadRequest(final Request request) {
        // Local request types run DataService.executeOperationForRequest off the UI thread, and
        // onPostExecute hands the bundle back to onRequestFinished on the UI thread, so both paths
        // reach the same handler.
        if (DataService.REQUEST_TYPE.values()[request.getRequestType()].isLocalRequest()) {
            new AsyncTask<Request, String, Bundle>() {
                @Override
                protected Bundle doInBackground(final Request... params) {
                    return DataService.executeOperationForRequest(AuthenticatorActivity.this, params[0]);
                }
                
                @Override
                protected void onPostExecute(final Bundle result) {
                    super.onPostExecute(result);
                    onRequestFinished(request, result);
                }
            }.execute(request);
        } else {
            // Remote requests go through the request manager with this activity as listener, so
            // results arrive in onRequestFinished and failures in the three error callbacks.
            RatpRequestManager.from(this).execute(request, this);
        }
    }
    
    /**
     * On request finished treatment.
     * @param requestType
     * @param request
     * @param resultData
     */
    public void onRequestFinished(final DataService.REQUEST_TYPE requestType, final Request request,
            final Bundle resultData) {
        switch (requestType) {
        case AUTHENTICATE:
            // "result" flags whether the server accepted the credentials; the username and
            // password are read back from the request so they can be forwarded to the user-info
            // call.
            final boolean connected = resultData.getBoolean("result");
            final String username = request.getString("UsernameParam");
            final String password = request.getString("PwdParam");
            
            if (!connected) {
                final String errorMessage = resultData
                        .getString("ErrorMessage");
                // Only this failure path dismisses the dialog here; on success it stays visible
                // while the chained user-info request runs.
                if (loaderDialog.isShowing()) loaderDialog.dismiss();
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                final String token = resultData.getString("token");
                final long expiration = resultData
                        .getLong("expires");
                // The token and its expiry are saved before GET_USER_INFO is built, and that
                // request is created with the same token.
                PrefsHelper.registerToken(this, token, expiration);
                Log.i("RATP", "User connected");
                
                final Request request_getUserInfo = RequestManagerHelper.getUserInfoRequest(token, username,
                        password);
                loadRequest(request_getUserInfo);
                // Sync is launched right after the user-info request is queued, without waiting
                // for its result.
                RatpApplication.getInstance().launchSync();
            }
            break;
        
        case GET_USER_INFO:
            // A null user leads to the error toast instead of account creation.
            final MaRatpUser user = (MaRatpUser) resultData.getParcelable("result");
            
            if (user != null) {
                // Hide keyboard
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        ((TextView) findViewById(R.id.uc_txt_username)).getWindowToken(), 0);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        ((TextView) findViewById(R.id.uc_txt_password)).getWindowToken(), 0);
                
                // Uses the caller's account type when the intent carries a non-null one, otherwise
                // PARAM_AUTHTOKEN_TYPE.
                final String accountType;
                if (getIntent().hasExtra(PARAM_AUTHTOKEN_TYPE)
                        && getIntent().getStringExtra(PARAM_AUTHTOKEN_TYPE) != null) {
                    accountType = getIntent().getStringExtra(PARAM_AUTHTOKEN_TYPE);
                } else {
                    accountType = PARAM_AUTHTOKEN_TYPE;
                }
                
                Log.i("RATP", "Got user's infos");
                // Copies each profile field into one row; the dates are stored as millisecond
                // strings, so a Date one second after the epoch becomes "1000".
                final ContentValues values = new ContentValues();
                values.put("login", user.login);
                values.put("email", user.email);
                values.put("alerting_email", user.alerting_email);
                values.put("civility", user.civility);
                values.put("transport_type", user.transport_type);
                values.put("transport_card", user.transport_card);
                values.put("navigo_number", user.navigo_number);
                values.put("address_1", user.address_1);
                values.put("address_2", user.address_2);
                values.put("address_3", user.address_3);
                values.put("address_city", user.address_city);
                values.put("address_postal_code", user.address_postal_code);
                values.put("cellphone_number", user.cellphone_number);
                values.put("landphone_number", user.landphone_number);
                values.put("firstname", user.firstname);
                values.put("lastname", user.lastname);
                values.put("mute_alerts", user.mute_alert);
                values.put("usage_frequency", user.usage_frequency);
                values.put("created_at", Long.toString(user.created_at
                        .getTime()));
                values.put("updated_at", Long.toString(user.updated_at
                        .getTime()));
                // The provider URI gets "true" appended as an extra path segment, whose handling
                // is up to RATPProvider.
                getContentResolver().insert(
                        Uri.withAppendedPath(RATPProvider.USER_URI, Boolean.toString(true)), values);
                
                final String username2 = request.getString("UsernameParam");
                final String password2 = request.getString("PwdParam");
                
                final AccountManager accMgr = AccountManager.get(this);
                final String token = request.getString("token");
                
                final Account account = new Account(username2, accountType);
                // addAccountExplicitly returns false when the account cannot be added, for example
                // because it already exists, so the stored password is updated instead to match
                // the one just accepted.
                if (!accMgr.addAccountExplicitly(account, password2, null)) {
                    accMgr.setPassword(account, password2);
                }
                // Auto-sync is turned on for the account against the app's provider authority, and
                // the token from the request is then stored under the "client_credentials" token
                // type.
                ContentResolver.setSyncAutomatically(account, "com.lansavo.ratp.provider", true);
                accMgr.setAuthToken(account, "client_credentials", token);
                
                final Intent intent = new Intent();
                intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username2);
                intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
                // Hands the account name and type to AccountAuthenticatorActivity, which returns
                // them to whoever asked the AccountManager for this login.
                setAccountAuthenticatorResult(intent.getExtras());
                sendBroadcast(new Intent("AccountConnected"));
                startUserInfoActivity();
            } else {
                Toast.makeText(this, getString(R.string.error_account_data), Toast.LENGTH_SHORT).show();
            }
            // Dismissed whether or not a user came back, closing the dialog opened at submit time.
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
            break;
            default:
                break;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener
     * #onRequestConnectionError(com.foxykeep.datadroid.requestmanager.Request, int)
     */
    @Override
    public void onRequestConnectionError(final Request request, final int statusCode) {
        // Connection, data and custom errors all end the same way: close the dialog and show a
        // short toast, leaving the form filled in for another try.
        if (loaderDialog.isShowing()) loaderDialog.dismiss();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
    }
    
    /*
     * (non-Javadoc)
     * @see com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener
     * #onRequestDataError(com.foxykeep.datadroid.requestmanager.Request)
     */
    @Override
    public void onRequestDataError(final Request request) {
        if (loaderDialog.isShowing()) loaderDialog.dismiss();
        Toast.makeText(getApplicationContext(), getString(R.string.error_account), Toast.LENGTH_SHORT)
        .show();
    }
    
    /*
     * (non-Javadoc)
     * @see com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener
     * #onRequestCustomError(com.foxykeep.datadroid.requestmanager.Request, android.os.Bundle)
     */
    @Override
    public void onRequestCustomError(final Request request, final Bundle resultData) {
        if (loaderDialog.isShowing()) loaderDialog.dismiss();
        Toast.makeText(getApplicationContext(), getString(R.string.error_account), Toast.LENGTH_SHORT)
        .show();
    }
    
    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.uc_cmd_ok:
            GATracker.tagEvent(AuthenticatorActivity.this, "mon compte maRATP-connexion",
                    "mon_compte_ma_RATP_connexion_action_valider", "clic sur le bouton  \" valider\"");
            final TextView tvUsername = (TextView) findViewById(R.id.uc_txt_username);
            final TextView tvPassword = (TextView) findViewById(R.id.uc_txt_password);
            
            final String username = tvUsername.getText().toString();
            final String password = tvPassword.getText().toString();
            // Invalid input never reaches the network and only shows a toast; valid input is sent
            // along with the push registration id and any token already saved.
            if (checkEntries(username, password)) {
                loaderDialog.show();
                final String regid = PrefsHelper.getPushId(getApplicationContext());
                final String authToken = PrefsHelper.getToken(getApplicationContext());
                final Request request = RequestManagerHelper.getAuthenticationRequest(authToken, regid,
                        username, password);
                loadRequest(request);
            } else {
                Toast.makeText(this, getString(R.string.error_seizure), Toast.LENGTH_SHORT).show();
            }
            break;
        
        case R.id.uc_cmd_create:
            GATracker.tagEvent(AuthenticatorActivity.this, "mon compte maRATP-connexion",
                    "mon_compte_ma_RATP_connexion_action_creer_un_compte",
                    "clic sur le bouton  \" creer un compte \"");
            startActivityForResult(new Intent(this, NewAccountActivity.class), NEW_ACCOUNT_REQUEST);
            break;
        
        default:
            break;
        }
    }
    
    private boolean checkEntries(final String username, final String password) {
        boolean result = true;
        final boolean entriesNotEmpty = !android.text.TextUtils.isEmpty(username)
                && !android.text.TextUtils.isEmpty(password);
        final boolean isUsernameEmail = emailPattern.matcher(username).matches();
        if (!entriesNotEmpty || !isUsernameEmail) result = false;
        return result;
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case NEW_ACCOUNT_REQUEST:
            // A cancelled or failed sign-up leaves this login screen open.
            if (resultCode == RESULT_OK) {
                startUserInfoActivity();
            }
            break;
        }
    }
    
    /**
     * Announces the updated user data by broadcast, opens AccountActivity and finishes this
     * activity, so Back does not return to the login form.
     */
    private void startUserInfoActivity() {
        Toast.makeText(getApplicationContext(), getString(R.string.info_account_connection_ok),
                Toast.LENGTH_SHORT).show();
        sendBroadcast(new Intent("UserInfoUpdated"));
        final Intent intent = new Intent(AuthenticatorActivity.this, AccountActivity.class);
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-visible dialog from outliving the activity's window.
        if ((loaderDialog != null) && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
        super.onDestroy();
    }
    
    private void toastSessionExpired() {
        Toast.makeText(this, R.string.account_session_expired, Toast.LENGTH_LONG).show();
    }
}
