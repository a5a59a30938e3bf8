/*
 * Dagger factory for NetworkAwareRssTopBarViewModel. get() takes a NetworkManager from the stored
 * provider and hands it to newInstance, which calls the view model constructor. The constructor is
 * private, so create() is the only way to obtain a factory, and newInstance can also be called
 * directly with a NetworkManager already in hand.
 */
package fr.galrotec.designcompose.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.manager.NetworkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkAwareRssTopBarViewModel_Factory implements Factory<NetworkAwareRssTopBarViewModel> {
  private final Provider<NetworkManager> networkManagerProvider;

  private NetworkAwareRssTopBarViewModel_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public NetworkAwareRssTopBarViewModel get() {
    // Each call builds a new view model rather than caching one, and asks the provider for its
    // NetworkManager again.
    return newInstance(networkManagerProvider.get());
  }

  public static NetworkAwareRssTopBarViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new NetworkAwareRssTopBarViewModel_Factory(networkManagerProvider);
  }

  public static NetworkAwareRssTopBarViewModel newInstance(NetworkManager networkManager) {
    return new NetworkAwareRssTopBarViewModel(networkManager);
  }
}
