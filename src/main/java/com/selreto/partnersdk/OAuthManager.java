/*
 * Keeps the OAuth access token in memory and persists it with its expiry and refresh token in
 * SharedPreferences. Only the access token is read back at construction; being authenticated means
 * that token is non-null.
 */
package com.selreto.partnersdk;

import android.content.SharedPreferences;

public class OAuthManager {

    private static final String PREF_ACCESS_TOKEN = "auth.access_token";
    private static final String PREF_EXPIRES_IN = "auth.expires_in";
    private static final String PREF_REFRESH_TOKEN = "auth.refresh_token";

    private SharedPreferences sharedPreferences;

    private String accessToken;

    public OAuthManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // Expiry and refresh token are written but never read back by this class.
        accessToken = this.sharedPreferences.getString(PREF_ACCESS_TOKEN, null);
    }

    public void setOAuth(String accessToken, long expiresIn, String refreshToken) {
        this.accessToken = accessToken;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_ACCESS_TOKEN, accessToken);
        // expiresIn is stored exactly as given, with no conversion to an absolute time.
        editor.putLong(PREF_EXPIRES_IN, expiresIn);
        editor.putString(PREF_REFRESH_TOKEN, refreshToken);
        editor.apply();
    }

    /**
     * No expiry check is made: any stored token counts, however old.
     */
    public boolean isAuthenticated() {
        return getAccessToken() != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void clear() {
        // The field is cleared at once, while apply removes the three keys in the background.
        accessToken = null;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(PREF_ACCESS_TOKEN);
        editor.remove(PREF_EXPIRES_IN);
        editor.remove(PREF_REFRESH_TOKEN);
        editor.apply();
    }
}
