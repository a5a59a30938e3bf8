/*
 * Builds TicketsSisAuthorizationAccessTokenInterceptor objects from an AuthenticationService
 * provider and a RefreshTokenAdaptor provider. get() resolves the service before the adaptor,
 * since Java evaluates arguments left to right, and hands both to newInstance, which calls the
 * constructor. create only stores the two providers in a new factory.
 */
package fr.galrotec.library.tickets.datasource.common.api;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsSisAuthorizationAccessTokenInterceptor_Factory implements Factory<TicketsSisAuthorizationAccessTokenInterceptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  // RefreshTokenAdaptor needs no import because it lives in this same package.
  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  public TicketsSisAuthorizationAccessTokenInterceptor_Factory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
  }

  @Override
  public TicketsSisAuthorizationAccessTokenInterceptor get() {
    return newInstance(authenticationServiceProvider.get(), refreshTokenAdaptorProvider.get());
  }

  public static TicketsSisAuthorizationAccessTokenInterceptor_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    return new TicketsSisAuthorizationAccessTokenInterceptor_Factory(authenticationServiceProvider, refreshTokenAdaptorProvider);
  }

  // Static, so the interceptor can be built directly from resolved dependencies. The values are
  // forwarded unchanged, with no null checks.
  public static TicketsSisAuthorizationAccessTokenInterceptor newInstance(
      AuthenticationService authenticationService, RefreshTokenAdaptor refreshTokenAdaptor) {
    return new TicketsSisAuthorizationAccessTokenInterceptor(authenticationService, refreshTokenAdaptor);
  }
}
