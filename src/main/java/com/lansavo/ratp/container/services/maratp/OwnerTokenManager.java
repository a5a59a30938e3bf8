/*
 * Looks up an owner token, first from the first account of the authenticator type through a
 * blocking AccountManager call, and only when no such account exists from a token kept in
 * preferences. A failed or blank lookup comes back as null, and the registration check relies on
 * that. Registering stores a token only after it passes a validity check, and disconnecting
 * removes the stored token.
 */
package com.lansavo.ratp.container.services.maratp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.text.TextUtils;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.helper.PrefsHelper;

import java.io.IOException;

public class OwnerTokenManager {

	public static String getOwnerToken() {
		String token = null;
		final RatpApplication app = RatpApplication.getInstance();
		AccountManager mAccountManager = AccountManager.get(app);
		Account[] accounts = mAccountManager
				.getAccountsByType("com.lansavo.ratp.authenticator");
		if (accounts.length > 0) {
			// When several accounts of this type exist, only the first one is asked for a token.
			Account account = accounts[0];

			try {
				// On essaye de récupérer le token pour ce compte
				token = mAccountManager.blockingGetAuthToken(account,
						"client_credentials", true);
			} catch (OperationCanceledException e) {
				// Any failure of the account lookup leaves the token null, and the preferences are
				// not tried because an account was found.
				token = null;
			} catch (IOException e) {
				token = null;
			} catch (AuthenticatorException e) {
				token = null;
			}

		} else if (PrefsHelper.isTokenValid(app)) {
			token = PrefsHelper.getToken(app);
		}
		// On retourne le token trouve ou NULL
		if (token == null)
			return null;
		else if (TextUtils.isEmpty(token))
			return null;
		else
			return token;
	}

	public static boolean checkIfAnyRegistrationMaRATPDone() {
		String token = OwnerTokenManager.getOwnerToken();
		// True when getOwnerToken found a non-empty token by either route.
		return (token != null);
	}

	/**
	 * Returns false and stores nothing when the validity check rejects the token; otherwise stores
	 * the token with its expiration and returns true.
	 */
	public static boolean registerToken(Context context, String token, long expiration) {
		boolean isOK;
		// expiration is in seconds, the validity check expects milliseconds
		if (!PrefsHelper.isTokenValid(token, 1000L * expiration)) {
			isOK = false;
		} else {
			PrefsHelper.registerToken(context, token, expiration);
			isOK = true;
		}
		return isOK;
	}

	public static void disconnect(Context context) {
		PrefsHelper.removeToken(context);
	}
}
