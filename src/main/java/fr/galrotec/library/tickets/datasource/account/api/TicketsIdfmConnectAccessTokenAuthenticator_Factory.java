/*
 * Builds TicketsIdfmConnectAccessTokenAuthenticator objects from two providers, one for
 * RefreshTokenAdaptor and one for AppMapper. create stores the providers in a new factory. Each
 * get() then resolves both, the refresh adaptor first, and passes them through newInstance to the
 * constructor.
 */
package fr.galrotec.library.tickets.datasource.account.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.utils.AppMapper;
import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsIdfmConnectAccessTokenAuthenticator_Factory implements Factory<TicketsIdfmConnectAccessTokenAuthenticator> {
  // This provider is resolved anew on every get(). Whether the same adaptor comes back depends on
  // that provider's own binding.
  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private final Provider<AppMapper> appMapperProvider;

  public TicketsIdfmConnectAccessTokenAuthenticator_Factory(
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider,
      Provider<AppMapper> appMapperProvider) {
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
    this.appMapperProvider = appMapperProvider;
  }

  @Override
  public TicketsIdfmConnectAccessTokenAuthenticator get() {
    return newInstance(refreshTokenAdaptorProvider.get(), appMapperProvider.get());
  }

  public static TicketsIdfmConnectAccessTokenAuthenticator_Factory create(
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider,
      Provider<AppMapper> appMapperProvider) {
    return new TicketsIdfmConnectAccessTokenAuthenticator_Factory(refreshTokenAdaptorProvider, appMapperProvider);
  }

  // Takes dependencies that are already resolved, so a caller holding both can build an
  // authenticator without any Provider. The arguments are passed as given, with no null checks.
  public static TicketsIdfmConnectAccessTokenAuthenticator newInstance(
      RefreshTokenAdaptor refreshTokenAdaptor, AppMapper appMapper) {
    return new TicketsIdfmConnectAccessTokenAuthenticator(refreshTokenAdaptor, appMapper);
  }
}
