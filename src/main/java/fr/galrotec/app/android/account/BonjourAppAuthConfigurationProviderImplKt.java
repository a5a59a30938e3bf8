/*
 * Converts between stored app-auth settings and the authentication configuration used at runtime:
 * reading overlays stored values on a default configuration, writing copies a configuration's
 * fields into the storable form.
 */
package fr.galrotec.app.android.account;

import com.calvevel.account.model.AuthenticationConfiguration;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class BonjourAppAuthConfigurationProviderImplKt {
    @NotNull
    public static final String CONFIG_NAME = "bonjour_app_auth_config_name";

    // Builds a custom configuration from the stored values, falling back to the default one when nothing is stored.
    static final AuthenticationConfiguration toAuthenticationConfiguration(AppAuthConfigForPref pref,
            AuthenticationConfiguration configuration) {
        // No stored settings: the default configuration is returned unchanged.
        if (pref == null) {
            return configuration;
        }
        // The client secret is nullable, so it is trimmed only when present and stays null
        // otherwise.
        String clientSecret = pref.getClientSecret();
        // Stored strings are trimmed on read. MapsKt.plus lets the second map win on shared keys,
        // so defaults override stored extras: stored {a=1, b=2} with default {a=9} gives {a=9,
        // b=2}. Configuration name and UI locales always come from the default.
        return new AuthenticationConfiguration.Custom(StringsKt.trim(pref.getBaseUrl()).toString(),
                StringsKt.trim(pref.getClientId()).toString(), StringsKt.trim(pref.getRedirectUrl()).toString(),
                StringsKt.trim(pref.getScope()).toString(),
                clientSecret != null ? StringsKt.trim(clientSecret).toString() : null,
                MapsKt.plus(pref.getAdditionalParameters(), configuration.getAdditionalParameters()),
                configuration.getConfigurationName(), configuration.getUiLocales(), pref.getPrompt());
    }

    /**
     * Nothing is trimmed here, and configuration name and UI locales are not stored, so a round
     * trip takes them from the default again.
     */
    static final AppAuthConfigForPref toAppAuthConfigForPref(AuthenticationConfiguration configuration) {
        return new AppAuthConfigForPref(configuration.getClientId(), configuration.getClientSecret(),
                configuration.getScope(), configuration.getRedirectUrl(), configuration.getIssuer(),
                configuration.getAdditionalParameters(), configuration.getPrompt());
    }
}
