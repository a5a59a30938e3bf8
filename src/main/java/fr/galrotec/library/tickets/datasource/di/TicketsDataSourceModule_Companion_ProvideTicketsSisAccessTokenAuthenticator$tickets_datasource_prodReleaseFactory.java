/*
 * Dagger factory that builds the tickets access-token authenticator from a refresh-token adaptor.
 * Each get() call pulls an adaptor from its provider and hands it to the static provide method,
 * which delegates to the module companion and rejects a null result. Nothing is cached here, so
 * any reuse of the authenticator depends on how the component wraps this factory.
 */
package fr.galrotec.library.tickets.datasource.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;

/**
 * The empty scope metadata marks the binding as unscoped; the qualifier metadata lists IdfmAppAuth
 * for Dagger's processing.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodReleaseFactory implements Factory<TicketsSisAccessTokenAuthenticator> {
  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodReleaseFactory(
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
  }

  @Override
  public TicketsSisAccessTokenAuthenticator get() {
    // The adaptor is resolved only now, not at construction, so the provider is consulted on every
    // call.
    return provideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodRelease(refreshTokenAdaptorProvider.get());
  }

  public static TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodReleaseFactory create(
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    return new TicketsDataSourceModule_Companion_ProvideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodReleaseFactory(refreshTokenAdaptorProvider);
  }

  public static TicketsSisAccessTokenAuthenticator provideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodRelease(
      RefreshTokenAdaptor refreshTokenAdaptor) {
    // checkNotNullFromProvides throws if the companion method returns null, because the binding is
    // not declared nullable.
    return Preconditions.checkNotNullFromProvides(TicketsDataSourceModule.Companion.provideTicketsSisAccessTokenAuthenticator$tickets_datasource_prodRelease(refreshTokenAdaptor));
  }
}
