/*
 * Builds TicketsSisAuthorizationAccessTokenInterceptor objects for Dagger from two providers, one
 * for AuthenticationService and one for RefreshTokenAdaptor. The constructor is private, so create
 * is the only way to get a factory. get reads both providers on every call and passes their values
 * to newInstance. newInstance builds the interceptor directly when both dependencies are already
 * in hand.
 */
package fr.galrotec.library.tickets.datasource.account;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TicketsSisAuthorizationAccessTokenInterceptor_Factory implements Factory<TicketsSisAuthorizationAccessTokenInterceptor> {
  private final Provider<AuthenticationService> authenticationService;

  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptor;

  private TicketsSisAuthorizationAccessTokenInterceptor_Factory(
      Provider<AuthenticationService> authenticationService,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptor) {
    this.authenticationService = authenticationService;
    this.refreshTokenAdaptor = refreshTokenAdaptor;
  }

  @Override
  public TicketsSisAuthorizationAccessTokenInterceptor get() {
    // Java evaluates arguments left to right, so authenticationService is resolved before
    // refreshTokenAdaptor. If resolving the first one throws, the second provider is never called.
    return newInstance(authenticationService.get(), refreshTokenAdaptor.get());
  }

  public static TicketsSisAuthorizationAccessTokenInterceptor_Factory create(
      Provider<AuthenticationService> authenticationService,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptor) {
    return new TicketsSisAuthorizationAccessTokenInterceptor_Factory(authenticationService, refreshTokenAdaptor);
  }

  /**
   * The two dependencies are passed to the constructor in the same order as the parameters.
   * Swapping them would not compile, because their types differ.
   */
  public static TicketsSisAuthorizationAccessTokenInterceptor newInstance(
      AuthenticationService authenticationService, RefreshTokenAdaptor refreshTokenAdaptor) {
    return new TicketsSisAuthorizationAccessTokenInterceptor(authenticationService, refreshTokenAdaptor);
  }
}
