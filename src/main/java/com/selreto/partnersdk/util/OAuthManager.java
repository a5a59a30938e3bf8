/*
 * Holds the OAuth session. setOAuth persists access token, expiry and refresh token, but only the
 * access token is cached in memory and read back at construction. That token alone decides
 * isAuthenticated, with no expiry check. The client id lives only in memory and must be set before
 * requireClientId, which throws otherwise.
 */
package com.selreto.partnersdk.util;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class OAuthManager {

	private static final String PREF_ACCESS_TOKEN = "auth.access_token";
	private static final String PREF_REFRESH_TOKEN = "auth.refresh_token";
	private static final String PREF_EXPIRES_IN = "auth.expires_in";

	private SharedPreferences sharedPreferences;
	private String accessToken;
	private String clientId;
	
	public OAuthManager(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
		// Null when nothing was saved, which makes a fresh install unauthenticated.
		this.accessToken = this.sharedPreferences.getString(PREF_ACCESS_TOKEN, null);
	}
	
	public void setOAuth(String accessToken, long expiresIn, String refreshToken) {
		this.accessToken = accessToken;

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PREF_ACCESS_TOKEN, accessToken);
		editor.putLong(PREF_EXPIRES_IN, expiresIn);
		editor.putString(PREF_REFRESH_TOKEN, refreshToken);
		editor.apply();
	}
	
	public boolean isAuthenticated() {
		return (getAccessToken() != null);
	}
	
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * The field is cleared at once, then all three keys are removed; apply() persists
	 * asynchronously.
	 */
	public void clear() {
		accessToken = null;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(PREF_ACCESS_TOKEN);
		editor.remove(PREF_EXPIRES_IN);
		editor.remove(PREF_REFRESH_TOKEN);
		editor.apply();
	}

	public void setClientId(@NonNull String clientId) {
		this.clientId = clientId;
	}

	@Nullable
	public String getClientId() {
		return clientId;
	}

	@NonNull
	public String requireClientId() {
		String clientId = getClientId();
		if (clientId == null) {
			throw new RuntimeException("API client id is not defined in manifest");
		}
		return clientId;
	}
}
