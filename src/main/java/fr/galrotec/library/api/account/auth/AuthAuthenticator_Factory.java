/*
 * Builds AuthAuthenticator objects for Dagger. get() pulls a RefreshConnectUseCase from the stored
 * provider at call time and passes it to the constructor through newInstance, so every call yields
 * a new authenticator unless the component caches it.
 */
package fr.galrotec.library.api.account.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.auth.RefreshConnectUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthAuthenticator_Factory implements Factory<AuthAuthenticator> {
    private final Provider<RefreshConnectUseCase> refreshConnectUseCase;

    public AuthAuthenticator_Factory(Provider<RefreshConnectUseCase> refreshConnectUseCase) {
        this.refreshConnectUseCase = refreshConnectUseCase;
    }

    @Override
    public AuthAuthenticator get() {
        // The provider is queried here and not in the constructor, so the use case is resolved
        // lazily on each get().
        return newInstance(refreshConnectUseCase.get());
    }

    public static AuthAuthenticator_Factory create(Provider<RefreshConnectUseCase> refreshConnectUseCase) {
        return new AuthAuthenticator_Factory(refreshConnectUseCase);
    }

    public static AuthAuthenticator newInstance(RefreshConnectUseCase refreshConnectUseCase) {
        return new AuthAuthenticator(refreshConnectUseCase);
    }
}
