package com.melrodex.nfclib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.melrodex.nfcagent.IdentityCard;

/**
 * Contains NFCAgent signature and Play Store identifier. This information is used to ensure a valid NFCAgent runs in a secured environment
 */
public class AuthManager {

    /// The signature of the valid NFCAgent
    private static final String NFCAGENT_SHA1 = "B8:0B:35:DC:36:37:36:A4:51:C0:C2:5E:27:5C:1A:6E:18:C2:29:E2";
    /// Whether the NFCAgent signature hash is checked
    private static final boolean CHECK_ONLY_HASH = true;
    /// The Play Store identifier which installed the NFCAgent
    private static final String TRUSTED_INSTALLER = "com.android.vending";

    /// Contents shared preferences to know if the NFCAgent has been validated
    public static final String PREF_AUTH_FILENAME = "_AuthPref";
    public static final String PREF_AUTH_AGENT_KEY = "agent";

    /**
     * Check the validity of the given NFCAgent signature
     * @param info The given NFCAgent signature to verify
     * @return {@code true} when the given signature matches the expected one
     */
    public static boolean authenticateNfcAgent(IdentityCard info){
        if(CHECK_ONLY_HASH){
            String certHash = info.getSignature();
            return NFCAGENT_SHA1.equals(certHash);
        }
        return true;
    }

    /**
     * Retrieve the shared preferences to know if the NFCAgent is already validated.
     * @param ctx The context to retrieve preferences
     * @param serviceId The service id agent
     * @return {@code true} when the agent has already been validated
     */
    public static boolean isAuthenticateDone(@NonNull Context ctx, int serviceId) {
        SharedPreferences preferences = ctx.getSharedPreferences(ctx.getPackageName() + AuthManager.PREF_AUTH_FILENAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(AuthManager.PREF_AUTH_AGENT_KEY + serviceId, false);
    }

    /**
     * Updates the shared preference to know if the agent has successfully been validated.
     * @param ctx The context to retrieve preferences
     * @param serviceId The service id agent
     */
    public static void setAuthenticateAgentDone(@NonNull Context ctx, int serviceId) {
        SharedPreferences preferences = ctx.getSharedPreferences(ctx.getPackageName() + AuthManager.PREF_AUTH_FILENAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(AuthManager.PREF_AUTH_AGENT_KEY + serviceId, true).apply();
    }

    /**
     * Reset shared preferences
     * @param context The application context to retrieve the shared preferences to clear
     */
    public static void clearAuthPrefs(@NonNull Context context){
        context.getSharedPreferences(context.getPackageName() + AuthManager.PREF_AUTH_FILENAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
