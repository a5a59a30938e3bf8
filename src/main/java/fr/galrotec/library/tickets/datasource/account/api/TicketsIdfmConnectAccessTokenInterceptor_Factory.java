/*
 * Creates TicketsIdfmConnectAccessTokenInterceptor instances from providers of
 * AuthenticationService and RefreshTokenAdaptor. The two providers are held as fields. get()
 * resolves the authentication service and then the refresh adaptor, and newInstance passes both to
 * the constructor in that order.
 */
package fr.galrotec.library.tickets.datasource.account.api;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsIdfmConnectAccessTokenInterceptor_Factory implements Factory<TicketsIdfmConnectAccessTokenInterceptor> {
  // Both provider fields are final and set once in the constructor, so the factory's own state
  // never changes after construction.
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  public TicketsIdfmConnectAccessTokenInterceptor_Factory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
  }

  @Override
  public TicketsIdfmConnectAccessTokenInterceptor get() {
    // Each call produces a fresh interceptor. This class keeps no reference to any instance it has
    // built.
    return newInstance(authenticationServiceProvider.get(), refreshTokenAdaptorProvider.get());
  }

  public static TicketsIdfmConnectAccessTokenInterceptor_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    return new TicketsIdfmConnectAccessTokenInterceptor_Factory(authenticationServiceProvider, refreshTokenAdaptorProvider);
  }

  public static TicketsIdfmConnectAccessTokenInterceptor newInstance(
      AuthenticationService authenticationService, RefreshTokenAdaptor refreshTokenAdaptor) {
    return new TicketsIdfmConnectAccessTokenInterceptor(authenticationService, refreshTokenAdaptor);
  }
}
