/*
 * Creates TicketingConnectivityViewModel objects from a NetworkManager provider: get() resolves
 * the provider and passes the result to newInstance, which calls the constructor. The scope
 * metadata is empty, so nothing is cached and each get() yields a new view model.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingConnectivityViewModel_Factory implements Factory<TicketingConnectivityViewModel> {
  private final Provider<NetworkManager> networkManagerProvider;

  public TicketingConnectivityViewModel_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TicketingConnectivityViewModel get() {
    // The NetworkManager is fetched when each view model is built, not when the factory is built.
    return newInstance(networkManagerProvider.get());
  }

  public static TicketingConnectivityViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new TicketingConnectivityViewModel_Factory(networkManagerProvider);
  }

  public static TicketingConnectivityViewModel newInstance(NetworkManager networkManager) {
    return new TicketingConnectivityViewModel(networkManager);
  }
}
