/*
 * Singleton that owns the current connection (anonymous, account-backed or none) and moves between
 * these states. getConnection lazily builds it from the first stored Android account's auth token,
 * or from the anonymous token in preferences when no account exists. connectTo authenticates
 * against the server, then registerAccount or registerAnonymous persists the token and calls
 * setNewConnection. setNewConnection swaps the shared pair, invalidates the old connection and
 * wakes threads blocked in its getToken. Registered listeners hear of each change, and a separate
 * client-credentials token is cached for getClientToken.
 */
package com.lansavo.ratp.container.services.maratp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.action.IMaRatpAction;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class MaRatpConnectionManager {
	private static final String TAG = MaRatpConnectionManager.class.getSimpleName();

	/**
	 * Auth token type under which the account token is stored by registerAccount and read by
	 * getConnectionAccount.
	 */
	public static final String CLIENT_CREDENTIAL = "client_credentials";
	/**
	 * Account user-data key holding the expiry as a decimal string of milliseconds.
	 */
	public static final String EXPIRATION_DATE = "expiration_date";

	/**
	 * Anonymous client token and expiration date
	 */
	private Pair<String, Long> clientToken = null;

	/**
	 * La MaRatpConnection est l'utilisateur courant :
	 * anonyme ou connecté ou null
	 */
	private volatile Pair<MaRatpConnection, AtomicBoolean> connectionDatas;
	/**
	 * A plain ArrayList with no locking; registerListener skips duplicates.
	 */
	private List<MaRatpConnectionManagerListener> mListeners = new ArrayList<>();
	/**
	 * Its only effect is to skip enabling automatic sync in registerAccount.
	 */
	private boolean isTestMode = false;

	// Implémentation du pattern singleton
	static final MaRatpConnectionManager instance = new MaRatpConnectionManager();
	public static MaRatpConnectionManager getInstance() {
		return instance;
	}

	/**
	 * Synchronized, so only one thread re-authenticates at a time. A fresh token is fetched when
	 * none is cached or PrefsHelper rejects the cached one.
	 */
	public synchronized String getClientToken() {
		String res = null;

		if(clientToken == null || !PrefsHelper.isTokenValid(clientToken.first, clientToken.second)) {
			JSONObject clientCredentialResult;
			try {
				clientCredentialResult = MaRATP.clientCredentialsAuthenticate();
			} catch (IOException | JSONException e) {
				// A network or JSON failure returns null and keeps the previous cached pair.
				return res;
			}

			if(!clientCredentialResult.has("access_token"))
				return null;

			String ccToken = clientCredentialResult.optString("access_token");
			//Il faut convertir le temps récupéré depuis le serveur en millisecondes.
			Long ccExpirationDate = clientCredentialResult.optLong("expires", 0) * 1000;

			clientToken = new Pair<>(ccToken, ccExpirationDate);
		}
		res = clientToken.first;

		return res;
	}

	public MaRatpConnection getConnection() {
		Log.d(TAG, "getConnection");

		MaRatpConnection response = null;
		// The volatile field is read once, so the null check and the returned connection come from
		// the same pair.
		Pair<MaRatpConnection, AtomicBoolean> current = connectionDatas;

		// A cached connection is returned as is. Otherwise a stored account is preferred over the
		// anonymous token in preferences, and null results if neither exists or the account token
		// cannot be read.
		if(current != null)
			response = current.first;
		else {
			Pair<String, Long> tokenInformations = getConnectionAccount();

			if(tokenInformations != null) {
				final AtomicBoolean newTokenAvailable = new AtomicBoolean(false);
				// If another thread installed a connection meanwhile, that one is returned and
				// this new object is dropped.
				response = installIfAbsent(new MaRatpConnectionConnected(tokenInformations.first, tokenInformations.second, newTokenAvailable), newTokenAvailable);
			} else if(AccountManager.get(RatpApplication.getInstance()).getAccountsByType("com.lansavo.ratp.authenticator").length == 0) {
				tokenInformations = getConnectionAnonymous();

				if(tokenInformations != null) {
					final AtomicBoolean newTokenAvailable = new AtomicBoolean(false);
					response = installIfAbsent(new MaRatpConnectionAnonymous(tokenInformations.first, tokenInformations.second, newTokenAvailable), newTokenAvailable);
				}
			}
		}

		return response;
	}

	/**
	 * Shares the instance lock with setNewConnection, so the check and the install cannot
	 * interleave with a replacement.
	 */
	private synchronized MaRatpConnection installIfAbsent(MaRatpConnection newConnection, AtomicBoolean newTokenAvailable) {
		if(connectionDatas == null)
			setNewConnection(newConnection, newTokenAvailable);
		return connectionDatas.first;
	}

	public void setTestMode() {
		isTestMode = true;
	}

	/**
	 * Reads only the first account of the type. blockingGetAuthToken blocks, so callers must be
	 * off the main thread. A missing or unparsable expiry becomes 0, and lookup failures are
	 * logged and give null.
	 */
	private Pair<String, Long> getConnectionAccount() {
		RatpApplication app = RatpApplication.getInstance();
		Pair<String, Long> response = null;

		AccountManager accountManager = AccountManager.get(app);
		final Account[] accounts = accountManager.getAccountsByType("com.lansavo.ratp.authenticator");

		if(accounts.length > 0) {
			Account account = accounts[0];
			try {
				final String token = accountManager.blockingGetAuthToken(account, CLIENT_CREDENTIAL, true);
				final String expirationDateString = accountManager.getUserData(account, EXPIRATION_DATE);

				long expirationDate = 0;

				if (expirationDateString != null)
					try {
						expirationDate = Long.parseLong(expirationDateString);
					} catch (NumberFormatException e) {}
				response = new Pair<>(token, expirationDate);
			} catch (OperationCanceledException | IOException | AuthenticatorException e) {
				Log.e(TAG, "Account token lookup failed", e);
			}
		}
		return response;
	}

	public boolean registerAccount(Context ctx, String ownerToken, long expirationDateInMs, String login, String pass)
	{
		return registerAccount(ctx, ownerToken, expirationDateInMs, login, pass, null);
	}

	/**
	 * Register ownerToken in application AccountManager
	 * and for the synchronisation with maRATP server
	 *
	 * Each registered account needs to provide:
	 *  - a username/password pair for server-side authentication
	 *  - an authToken: a token issued by the server for this particular Android application,
	 *     given some user credentials.
	 */
	public boolean registerAccount(Context ctx, String ownerToken, long expirationDateInMs, String login, String pass, MaRatpConnectionManagerListener listener) {
		boolean response = false;

		// expirationDateInMs must already be in milliseconds; an invalid token returns false
		// before any account is touched.
		if(!PrefsHelper.isTokenValid(ownerToken, expirationDateInMs))
			return response;

		AccountManager accountManager = AccountManager.get(ctx);
		final Account account = new Account(login, "com.lansavo.ratp.authenticator");

		// addAccountExplicitly returns false when the account cannot be added, and then nothing
		// else changes and false is returned.
		if(accountManager.addAccountExplicitly(account, pass, null)) {
			accountManager.setAuthToken(account, CLIENT_CREDENTIAL, ownerToken);
			// The token and expiry are stored before the connection is installed, so a later cache
			// miss in getConnection rebuilds the same values from the account.
			accountManager.setUserData(account, EXPIRATION_DATE, String.valueOf(expirationDateInMs));

			final AtomicBoolean newValueAvailable = new AtomicBoolean(false);
			setNewConnection(new MaRatpConnectionConnected(ownerToken, expirationDateInMs, newValueAvailable), newValueAvailable);

			// The caller's listener is told before the registered listeners.
			if(listener != null)
				listener.onConnectionChange(connectionDatas.first);
			broadCastConnectionChange(connectionDatas.first);

			ctx.sendBroadcast(new Intent("AccountConnected"));

			if(!isTestMode)
				ContentResolver.setSyncAutomatically(account, "com.lansavo.ratp.provider", true);

			response = true;
		}

		return response;
	}

	private Pair<String, Long> getConnectionAnonymous() {
		RatpApplication app = RatpApplication.getInstance();
		Pair<String, Long> response = null;

		// Valid only when PrefsHelper accepts the stored token; otherwise null, and getConnection
		// yields no anonymous connection.
		if(PrefsHelper.isTokenValid(app)) {
			String token = PrefsHelper.getToken(app);
			long dateExpiration = PrefsHelper.getTokenExpiration(app);

			response = new Pair<>(token, dateExpiration);
		}

		return response;
	}

	/**
	 * Ne définit que le token et la date d'expiration dans Prefs.
	 * Pas de gestion de compte.
	 */
	public boolean registerAnonymous(Context ctx, String ownerToken, long expirationDate) {
		// expirationDate is in seconds: it is checked as milliseconds (×1000, so 1700000000
		// becomes 1700000000000) but stored in preferences as given. User data is purged, with an
		// AccountDisconnected broadcast, before the anonymous connection is installed, and any
		// Android account is left in place.
		boolean response = false;

		Log.d(TAG, "registerAnonymous");

		if(PrefsHelper.isTokenValid(ownerToken, expirationDate * 1000)) {
			response = true;
			PrefsHelper.registerToken(ctx, ownerToken, expirationDate);
			purgeUserData(ctx);
			AtomicBoolean newValueAvailable = new AtomicBoolean(false);
			setNewConnection(new MaRatpConnectionAnonymous(ownerToken, expirationDate * 1000, newValueAvailable), newValueAvailable);
			broadCastConnectionChange(connectionDatas.first);
		}

		return response;
	}

	/**
	 * Publishes the new pair first, then sets the old flag to true before notifyAll. The set lets
	 * a thread that reaches waitNewTokenAvailable afterwards return without waiting. A null
	 * connection clears the cache, so the next getConnection rebuilds from storage.
	 */
	private synchronized void setNewConnection(MaRatpConnection newConnection, AtomicBoolean newTokenAvailable) {
		Pair<MaRatpConnection, AtomicBoolean> oldConnectionData = connectionDatas;
		connectionDatas = newConnection == null ? null : new Pair<>(newConnection, newTokenAvailable);

		// Ancienne connexion à invalider.
		if(oldConnectionData != null) {
			// Réveil des threads qui attendait un nouvel AccessToken.
			oldConnectionData.second.set(true);
			oldConnectionData.first.invalidateToken();
			synchronized (oldConnectionData.second) {
				oldConnectionData.second.notifyAll();
			}
		}
	}

	/**
	 * Supprime le compte utilisateur android
	 */
	public void removeMaRatpAndroidAccount(Context ctx) {
		// Removes only the first account of the type. getResult blocks until removal ends, and
		// failures are only logged.
		AccountManager am = AccountManager.get(ctx.getApplicationContext());

		final Account[] accounts = am.getAccountsByType("com.lansavo.ratp.authenticator");
		boolean bAccountAlreadyRemoved = (accounts.length == 0);

		if (!bAccountAlreadyRemoved) {
			AccountManagerFuture<Boolean> mutex = am.removeAccount(accounts[0], null, null);
			try {
				mutex.getResult();
			} catch (OperationCanceledException e) {
				Log.e(TAG, "L'opération a été annulée", e);
			} catch (IOException e) {
				Log.e(TAG, "Erreur lors de la communication avec le serveur d'authentification", e);
			} catch (AuthenticatorException e) {
				Log.e(TAG, "Erreur lors de la communication avec l'authenticator", e);
			}
		}
		Log.v(TAG, "[maRATP] Suppression du compte");
	}

	public void purgeUserData(Context context) {
		Log.d(TAG, "purgeUserData");

		ContentResolver contentResolver = context.getContentResolver();
		// The selection "1" matches every row, so each listed table is emptied.
		contentResolver.delete(RATPProvider.USER_URI, "1", null);
		contentResolver.delete(RATPProvider.ALERTS_CONTENT_URI, "1", null);
		contentResolver.delete(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, "1", null);
		contentResolver.delete(RATPProvider.HISTORICS_CONTENT_URI, "1", null);
		contentResolver.delete(RATPProvider.BOOKMARK_CONTENT_URI, "1", null);
		contentResolver.delete(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, "1", null);
		context.sendBroadcast(new Intent("AccountDisconnected"));
		Log.v(TAG, "[maRATP] Suppression des données");
	}

	public void connectToAnonymousUser(Context context) {
		Log.d(TAG, "connectToAnonymousUser");
		// false means no anonymous server authentication: connectToAnonymous goes straight to
		// genericConnectTo with a null connection.
		OnErrorValueCatcher onErrorValueCatcher = new OnErrorValueCatcher();
		boolean res = connectTo(context, false, null, onErrorValueCatcher, null);
		if(!res)
			Log.i(TAG, "Anonymous connection fail ("+onErrorValueCatcher.exception.getExceptionType()+")");
		else
			context.sendBroadcast(new Intent("FavoritesListModified"));
	}

	/**
	 * Out-parameter for connectTo: error receives the server's "app_msg" text, and exception
	 * receives a MaRatpException code.
	 */
	public static class OnErrorValueCatcher {
		public String error;
		public MaRatpException exception;
	}

	/**
	 * Connect to informations maRATP account and get user informations
	 */
	public boolean connectTo(final Context ctx, boolean isContextlessConnectionAnonymous, ConnectionDatas informations, OnErrorValueCatcher onErrorValueCatcher, OnConnectionListener onConnectionListener) {
		// Needs a non-empty push id first. The current connection is invalidated before the
		// attempt, so concurrent getToken calls start waiting. On failure the cache is cleared,
		// which wakes them, and AccountDisconnected is broadcast. A null informations selects the
		// anonymous path.
		boolean res = false;

		Log.d(TAG, "connectTo");

		if(ctx == null)
			return res;

		String notEmptyPushId = PrefsHelper.getPushId(ctx);
		if(notEmptyPushId.isEmpty()) {
			if(onErrorValueCatcher != null)
				onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_NO_PUSH_ID);
			return res;
		}

		MaRatpConnection co = getConnection();
		if(co != null)
			co.invalidateToken();

		if(informations == null)
			res = connectToAnonymous(ctx, isContextlessConnectionAnonymous, onErrorValueCatcher, onConnectionListener);
		else
			res = connectToConnected(ctx, informations, onErrorValueCatcher, onConnectionListener);

		if(!res) {
			setNewConnection(null, null);
			ctx.sendBroadcast(new Intent("AccountDisconnected"));
		}

		return res;
	}

	private boolean connectToAnonymous(Context ctx, boolean isContextlessConnectionAnonymous, OnErrorValueCatcher onErrorValueCatcher, OnConnectionListener onConnectionListener) {
		Log.d(TAG, "connectToAnonymous");

		boolean res = true;
		MaRatpConnection co = null;
		JSONObject responseJson = null;

		// Only the contextless mode asks the server for an anonymous token.
		if(isContextlessConnectionAnonymous)
			try	{
				responseJson = MaRATP.ownerCredentialsAuthenticateAnonymous(ctx);
			} catch (IOException e)	{
				if(onErrorValueCatcher != null)
					onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_CONNECTION);
				return false;
			} catch (JSONException e) {
				if(onErrorValueCatcher != null)
					onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_RESPONSE_INCORRECT);
				return false;
			}


		if(isContextlessConnectionAnonymous) {
			// A non-OK result, or a failed registerAnonymous, leaves co null and the flow still
			// continues to genericConnectTo.
			if(MaRATP.isResultOk(responseJson))	{
				String ownerToken = responseJson.optString("access_token");
				// Seconds here; registerAnonymous does the ×1000 conversion.
				long expires = responseJson.optLong("expires");

				if(registerAnonymous(ctx, ownerToken, expires))
					co = getConnection();
			}

		}

		MaRatpExtension extMaRatp = new MaRatpExtension(PrefsHelper.getUUID(ctx), PrefsHelper.getPushId(ctx));
		int result = extMaRatp.genericConnectTo(ctx, co, new IMaRatpAction.ActionState(true, false), 0);

		// Any non-OK code is reported as RETURN_FAIL_RESPONSE_INCORRECT, whatever genericConnectTo
		// returned.
		if(result != MaRatpException.RETURN_OK)
		{
			if(onErrorValueCatcher != null)
				onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_RESPONSE_INCORRECT);
			res = false;
		}

		return res;
	}

	private boolean connectToConnected(Context ctx, ConnectionDatas informations, OnErrorValueCatcher onErrorValueCatcher, OnConnectionListener onConnectionListener) {
		boolean res = true;

		JSONObject responseOwnerAuthenticateJSON;
		try	{
			// Credentials come from informations; a rejection below fills only error (from
			// "app_msg") and leaves exception null.
			responseOwnerAuthenticateJSON = MaRATP.ownerCredentialsAuthenticate(informations.login, informations.password);
		} catch (IOException e)	{
			if (onErrorValueCatcher != null)
				onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_CONNECTION);
			return false;
		} catch (JSONException e) {
			if (onErrorValueCatcher != null)
				onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_RESPONSE_INCORRECT);
			return false;
		}

		if (!MaRATP.isResultOk(responseOwnerAuthenticateJSON)) {
			if (onErrorValueCatcher != null && responseOwnerAuthenticateJSON.has("app_msg"))
				onErrorValueCatcher.error = responseOwnerAuthenticateJSON.optString("app_msg");
			return false;
		}
		String ownerToken = responseOwnerAuthenticateJSON.optString("access_token");
		// Server seconds become milliseconds, e.g. 1700000000 gives 1700000000000.
		long expiresInMs = responseOwnerAuthenticateJSON.optLong("expires") * 1000;

		if(!PrefsHelper.isTokenValid(ownerToken, expiresInMs)) {
			if (onErrorValueCatcher != null)
				onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_RESPONSE_INCORRECT);
			return false;
		}

		// Built with a null flag and only passed to genericConnectTo; the installed connection is
		// the one registerAccount creates.
		MaRatpConnection co = new MaRatpConnectionConnected(ownerToken, expiresInMs, null);

		MaRatpExtension extMaRatp = new MaRatpExtension(PrefsHelper.getUUID(ctx), PrefsHelper.getPushId(ctx));
		// Passes 3 when the login follows a registration and 2 otherwise.
		int result = extMaRatp.genericConnectTo(ctx, co, new IMaRatpAction.ActionState(false, false), informations.isFromRegister ? 3 : 2);

		if(result != MaRatpException.RETURN_OK) {
			if (onErrorValueCatcher != null)
				onErrorValueCatcher.exception = new MaRatpException(result);
			res = false;
		} else {

			// onSuccess runs before registerAccount, so the listener sees success even if account
			// registration then fails.
			if(onConnectionListener != null)
				onConnectionListener.onSuccess(informations.user);

			if(!registerAccount(ctx, ownerToken, expiresInMs, informations.login, informations.password)) {
				if(onErrorValueCatcher != null)
					onErrorValueCatcher.exception = new MaRatpException(MaRatpException.RETURN_FAIL_CONNECTION);
				res = false;
			}
		}

		return res;
	}

	private void broadCastConnectionChange(MaRatpConnection maRatpConnection) {
		// Listeners are iterated directly, so registering or unregistering from inside
		// onConnectionChange throws ConcurrentModificationException.
		for(MaRatpConnectionManagerListener listener : mListeners) {
			listener.onConnectionChange(maRatpConnection);
		}
	}

	public void registerListener(MaRatpConnectionManagerListener connectionManagerListener) {
		if(!mListeners.contains(connectionManagerListener))
			mListeners.add(connectionManagerListener);
	}

	public void unregisterListener(MaRatpConnectionManagerListener connectionManagerListener) {
		mListeners.remove(connectionManagerListener);
	}

	public interface MaRatpConnectionManagerListener {
		void onConnectionChange(MaRatpConnection maRatpConnection);
	}

	public interface OnConnectionListener {
		void onSuccess(MaRatpUser user);
	}

	/**
	 * login and password authenticate with the server and become the Android account's name and
	 * password; isFromRegister picks mode 3; user is handed to onSuccess.
	 */
	public static class ConnectionDatas {
		public String login;
		public String password;
		public boolean isFromRegister;
		public MaRatpUser user;

		public ConnectionDatas(String login, String password, boolean isFromRegister, MaRatpUser user) {
			this.login = login;
			this.password = password;
			this.isFromRegister = isFromRegister;
			this.user = user;
		}
	}
}
