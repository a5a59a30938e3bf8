/*
 * Dagger factory for the tickets access-token interceptor, which needs an authentication service
 * and a refresh-token adaptor. get() resolves both providers, service first, and passes them to
 * the static provide method. That method calls the module companion and fails fast on a null
 * result. The factory holds only providers, so it keeps no state between calls.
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
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor;

/**
 * Unscoped binding; the IdfmAppAuth qualifier is recorded for Dagger's processing.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenInterceptor$tickets_datasource_prodReleaseFactory implements Factory<TicketsSisAccessTokenInterceptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenInterceptor$tickets_datasource_prodReleaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
  }

  @Override
  public TicketsSisAccessTokenInterceptor get() {
    // Both dependencies are fetched on each call, so a new interceptor can be built every time
    // unless the component caches it.
    return provideTicketsSisAccessTokenInterceptor$tickets_datasource_prodRelease(authenticationServiceProvider.get(), refreshTokenAdaptorProvider.get());
  }

  public static TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenInterceptor$tickets_datasource_prodReleaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    // Only stores the two providers; neither is resolved until get() runs.
    return new TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenInterceptor$tickets_datasource_prodReleaseFactory(authenticationServiceProvider, refreshTokenAdaptorProvider);
  }

  public static TicketsSisAccessTokenInterceptor provideTicketsSisAccessTokenInterceptor$tickets_datasource_prodRelease(
      AuthenticationService authenticationService, RefreshTokenAdaptor refreshTokenAdaptor) {
    // Can also be called with already-resolved values; a null from the companion method makes
    // checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(TicketsDataSourceModule.Companion.provideTicketsSisAccessTokenInterceptor$tickets_datasource_prodRelease(authenticationService, refreshTokenAdaptor));
  }
}
