/*
 * Dagger factory for the authorization access-token interceptor, built from an authentication
 * service and a refresh-token adaptor. get() resolves the service provider, then the adaptor
 * provider, and passes both values to the static provide method. That method forwards them to the
 * module companion and checks that a non-null interceptor comes back. The factory itself holds
 * only the two providers and caches nothing.
 */
package fr.galrotec.library.tickets.datasource.di;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;
import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;

/**
 * The empty scope metadata means unscoped, and IdfmAppAuth is listed as a qualifier seen by this
 * binding.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsDataSourceModule_Companion_ProvideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodReleaseFactory implements Factory<TicketsSisAuthorizationAccessTokenInterceptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private TicketsDataSourceModule_Companion_ProvideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodReleaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
  }

  @Override
  public TicketsSisAuthorizationAccessTokenInterceptor get() {
    // Providers are resolved lazily on every call, so dependency construction happens here rather
    // than when the factory is created.
    return provideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodRelease(authenticationServiceProvider.get(), refreshTokenAdaptorProvider.get());
  }

  public static TicketsDataSourceModule_Companion_ProvideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodReleaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    // Static creation entry point; it resolves nothing and just keeps the providers for later
    // get() calls.
    return new TicketsDataSourceModule_Companion_ProvideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodReleaseFactory(authenticationServiceProvider, refreshTokenAdaptorProvider);
  }

  public static TicketsSisAuthorizationAccessTokenInterceptor provideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodRelease(
      AuthenticationService authenticationService, RefreshTokenAdaptor refreshTokenAdaptor) {
    // The module companion's result must be non-null, otherwise checkNotNullFromProvides throws
    // instead of passing null to consumers.
    return Preconditions.checkNotNullFromProvides(TicketsDataSourceModule.Companion.provideTicketsSisAuthorizationAccessTokenInterceptor$tickets_datasource_prodRelease(authenticationService, refreshTokenAdaptor));
  }
}
