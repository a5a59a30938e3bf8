/*
 * Dagger factory for TicketsSisAccessTokenInterceptor, which needs both an AuthenticationService
 * and a RefreshTokenAdaptor. Both providers are stored by create and resolved together inside get.
 * get then passes them to newInstance in a fixed order.
 */
package fr.galrotec.library.tickets.datasource.common.api;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsSisAccessTokenInterceptor_Factory implements Factory<TicketsSisAccessTokenInterceptor> {
    private final Provider<AuthenticationService> authenticationService;
    private final Provider<RefreshTokenAdaptor> refreshTokenAdaptor;

    /**
     * Private, so instances come only through create; the argument order must stay the same as in
     * create and newInstance.
     */
    private TicketsSisAccessTokenInterceptor_Factory(Provider<AuthenticationService> authenticationService, Provider<RefreshTokenAdaptor> refreshTokenAdaptor) {
        this.authenticationService = authenticationService;
        this.refreshTokenAdaptor = refreshTokenAdaptor;
    }

    @Override
    public TicketsSisAccessTokenInterceptor get() {
        // Both providers are queried on every call, so two calls yield two interceptors even when
        // the dependencies themselves are shared.
        return newInstance(this.authenticationService.get(), this.refreshTokenAdaptor.get());
    }

    public static TicketsSisAccessTokenInterceptor_Factory create(Provider<AuthenticationService> authenticationService, Provider<RefreshTokenAdaptor> refreshTokenAdaptor) {
        return new TicketsSisAccessTokenInterceptor_Factory(authenticationService, refreshTokenAdaptor);
    }

    /**
     * Argument order follows the interceptor constructor: authentication service first, then the
     * refresh adaptor.
     */
    public static TicketsSisAccessTokenInterceptor newInstance(AuthenticationService authenticationService, RefreshTokenAdaptor refreshTokenAdaptor) {
        return new TicketsSisAccessTokenInterceptor(authenticationService, refreshTokenAdaptor);
    }
}
