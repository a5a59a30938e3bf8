/*
 * Dagger factory for TicketsSisAccessTokenAuthenticator, whose single dependency is a
 * RefreshTokenAdaptor. create wraps a provider, and get resolves that provider and calls
 * newInstance. The result is a new authenticator each time get is called.
 */
package fr.galrotec.library.tickets.datasource.common.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsSisAccessTokenAuthenticator_Factory implements Factory<TicketsSisAccessTokenAuthenticator> {
    private final Provider<RefreshTokenAdaptor> refreshTokenAdaptor;

    private TicketsSisAccessTokenAuthenticator_Factory(Provider<RefreshTokenAdaptor> refreshTokenAdaptor) {
        this.refreshTokenAdaptor = refreshTokenAdaptor;
    }

    @Override
    public TicketsSisAccessTokenAuthenticator get() {
        // The adaptor is fetched from the provider here, not at create time, so its resolution is
        // deferred until an authenticator is actually needed.
        return newInstance(this.refreshTokenAdaptor.get());
    }

    public static TicketsSisAccessTokenAuthenticator_Factory create(Provider<RefreshTokenAdaptor> refreshTokenAdaptor) {
        return new TicketsSisAccessTokenAuthenticator_Factory(refreshTokenAdaptor);
    }

    /**
     * Direct construction path for an adaptor that is already resolved.
     */
    public static TicketsSisAccessTokenAuthenticator newInstance(RefreshTokenAdaptor refreshTokenAdaptor) {
        return new TicketsSisAccessTokenAuthenticator(refreshTokenAdaptor);
    }
}
