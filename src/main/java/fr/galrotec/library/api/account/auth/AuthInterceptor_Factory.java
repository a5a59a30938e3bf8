/*
 * Builds AuthInterceptor objects for Dagger from a JsonPreference holding AuthCredentials. get()
 * fetches the preference from its provider and hands it to newInstance, which calls the
 * constructor.
 */
package fr.galrotec.library.api.account.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.auth.data.model.AuthCredentials;
import fr.galrotec.library.core.prefs.JsonPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.auth.data.AuthDataPreferenceModule.AuthData")
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
    private final Provider<JsonPreference<AuthCredentials>> preferenceProvider;

    public AuthInterceptor_Factory(Provider<JsonPreference<AuthCredentials>> preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public AuthInterceptor get() {
        return newInstance(preferenceProvider.get());
    }

    public static AuthInterceptor_Factory create(
            Provider<JsonPreference<AuthCredentials>> preferenceProvider) {
        return new AuthInterceptor_Factory(preferenceProvider);
    }

    public static AuthInterceptor newInstance(JsonPreference<AuthCredentials> preference) {
        return new AuthInterceptor(preference);
    }
}
