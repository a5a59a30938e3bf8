/*
 * Registration screen for the account service, run as an AccountAuthenticatorActivity. It checks
 * the form and shows a progress dialog, then sends a create-user request. Local request types run
 * on an AsyncTask; others go through RatpRequestManager. Both paths end in onRequestFinished. On
 * success it adds or updates the account in AccountManager, enables automatic sync, stores the
 * token and returns the account name and type to the caller before finishing. On failure it
 * dismisses the dialog and shows a toast.
 */
package com.lansavo.ratp;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.RatpRequestManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.TextUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.regex.Pattern;

/**
 * Activité de création d'un compte sur le service de comptes.
 *
 * <p><b>Intent d'entrée</b>: on peut indiquer le type du compte via</p>
 * <ul>
 *  <li> {@link #PARAM_AUTHTOKEN_TYPE}
 * </ul>
 */
public class NewAccountActivity extends AccountAuthenticatorActivity implements View.OnClickListener,RequestManager.RequestListener {
	/**
	 * Used both as the intent extra key and as the fallback account type when that extra is absent
	 * or null.
	 */
	public static final String PARAM_AUTHTOKEN_TYPE = "com.lansavo.ratp.authenticator";
    public final static String PARAM_CREATE = "create";
	public static final String EXTRA_REQUEST_CODE = "req.code";
	
	public static final int REQ_CODE_CREATE = 1;
	public static final int REQ_CODE_UPDATE = 2;
	public static final int RESP_CODE_SUCCESS = 0;
	public static final int RESP_CODE_ERROR   = 1;
	public static final int RESP_CODE_CANCEL  = 2;
		
	private ProgressDialog loader;
	private final Pattern p = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");
	
	@Override
	protected void onCreate (Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.layout_user_inscription);
		
		loader = new ProgressDialog(this);
		loader.setTitle(getString(R.string.account_create_title));
		loader.setMessage(getString(R.string.account_create_text));
		loader.setIndeterminate(true);
		
		findViewById(R.id.uc_cmd_create).setOnClickListener(this);
		findViewById(R.id.uc_cmd_cancel).setOnClickListener(this);
		
		final TextView tvBanner = (TextView)findViewById(R.id.banner_inscription);
		tvBanner.setText(TextUtils.highlightMaRatp(getText(R.string.inscription_text_header),true));
	}

	@Override
	public void onRequestFinished(final Request request,
			final Bundle resultData) {
		// Converts the int request type into the enum by ordinal, so the int must be a valid index
		// into REQUEST_TYPE.values().
		DataService.REQUEST_TYPE r = DataService.REQUEST_TYPE.values()[request.getRequestType()];
		onRequestFinished(r, request,
				resultData);
	}
	
	public void loadRequest(final Request request) {
		// On the AsyncTask path, the operation runs in the background and onPostExecute passes the
		// Bundle back on the UI thread. The other path gives this activity to the request manager
		// as its listener.
		if (DataService.REQUEST_TYPE.values()[request.getRequestType()].isLocalRequest()) {
			final AsyncTask<Request, String, Bundle> asyncTask = new AsyncTask<Request, String, Bundle>() {
				@Override
				protected Bundle doInBackground(Request... params) {
					return DataService.executeOperationForRequest(NewAccountActivity.this, params[0]);
				}
				
				@Override
				protected void onPostExecute(Bundle result) {
					super.onPostExecute(result);
					NewAccountActivity.this.onRequestFinished(request, result);
				}
			};

			asyncTask.execute(request);
		} else {
			RatpRequestManager.from(this).execute(request, this);
		}
	}
	
	public void onRequestFinished(DataService.REQUEST_TYPE requestType,final Request request,
			final Bundle resultData) {

		switch (requestType) {
			case NEW_USER:
				// Bundle.getBoolean returns false for a missing "result" key, so a reply without
				// it is treated as a failure.
				final boolean connected = resultData.getBoolean("result");
                // The credentials are read back from the request's own parameters, not from the
                // form.
                final String username = request.getString("UsernameParam");
				final String password = request.getString("PwdParam");
                String accountType;
                if ( getIntent().hasExtra(PARAM_AUTHTOKEN_TYPE) && getIntent().getStringExtra(PARAM_AUTHTOKEN_TYPE) != null) {
                    accountType = getIntent().getStringExtra(PARAM_AUTHTOKEN_TYPE);
                } else {
                    accountType = PARAM_AUTHTOKEN_TYPE;
                }
                final AccountManager accMgr = AccountManager.get(this);
				if (connected) {
					final String token = resultData.getString("token");
                    final long validityTime = resultData.getLong("expires");
					final Account account = new Account(username, accountType);
					// addAccountExplicitly returns false if the account could not be added, for
					// example because it already exists. In that case only the password is
					// updated.
					if (!accMgr.addAccountExplicitly(account, password, null)) {
						accMgr.setPassword(account, password);
					}
                    ContentResolver.setSyncAutomatically(account, "com.lansavo.ratp.provider", true);
                    // The server token is cached under the "client_credentials" auth token type.
                    // PrefsHelper also stores it together with its "expires" value.
                    accMgr.setAuthToken(account, "client_credentials", token);

                    PrefsHelper.registerToken(this, token,validityTime);
                    Log.i("RATP","Token utilisateur recupere");

                    final Intent intent = new Intent();
                    intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
                    intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);

                    // setAccountAuthenticatorResult sends the name and type to the AccountManager
                    // caller. setResult covers callers that used startActivityForResult.
                    setAccountAuthenticatorResult(intent.getExtras());
                    setResult(Activity.RESULT_OK, intent);

                    if (loader.isShowing()) loader.dismiss();
			        finish();
				} else {
					// On a refusal the dialog is closed and the server's message is shown. The
					// form stays open so the user can retry.
					final String error = resultData.getString("ErrorMessage");
					if (loader.isShowing()) loader.dismiss();
					Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				}
                break;
			default:
				break;
			}
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// Each error callback closes the dialog if it is showing, so the form becomes usable
		// again.
		if (loader.isShowing()) loader.dismiss();
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		if (loader.isShowing()) loader.dismiss();
		Toast.makeText(getApplicationContext(), R.string.account_cant_create, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		if (loader.isShowing()) loader.dismiss();
		Toast.makeText(getApplicationContext(), R.string.account_cant_create, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.uc_cmd_create:
				final TextView tvUsername = (TextView)findViewById(R.id.uc_txt_username);
				final TextView tvPassword = (TextView)findViewById(R.id.uc_txt_password);
				final TextView tvConfirmPassword = (TextView)findViewById(R.id.uc_txt_password_confirm);

				GATracker.tagEvent(this, 
						"mon compte maRATP-inscription", 
						"mon_compte_ma_RATP_inscription_action_valider", 
						"clic sur le bouton \" valider\"");
 
				// Tests de base du formulaire
				if (tvUsername.getText() == null || !p.matcher(tvUsername.getText()).matches() 
						|| tvPassword.getText() == null || tvPassword.getText().length() < 8 
						|| tvConfirmPassword.getText() == null || tvConfirmPassword.getText().length() < 8
						|| !tvPassword.getText().toString().equals(tvConfirmPassword.getText().toString())) {
					Toast.makeText(this, R.string.error_seizure, Toast.LENGTH_SHORT).show();
				} else {
					final String login = tvUsername.getText().toString();
					final String password = tvPassword.getText().toString();
					// The show call is guarded so repeated taps do not stack dialog calls; every
					// completion path dismisses it.
					if (!loader.isShowing()) loader.show();
					loadRequest(RequestManagerHelper.getCreateUserRequest(login, password));
				}
				break;
			case R.id.uc_cmd_cancel:
				GATracker.tagEvent(this, 
						"mon compte maRATP-inscription", 
						"mon_compte_ma_RATP_inscription_action_retour", 
						"clic sur le bouton \"retour\"");
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses the dialog before destruction so it does not outlive the activity window. The
		// null check covers the case where onCreate did not get as far as creating it.
		if (loader != null && loader.isShowing()) loader.dismiss();
		super.onDestroy();
	}
}
