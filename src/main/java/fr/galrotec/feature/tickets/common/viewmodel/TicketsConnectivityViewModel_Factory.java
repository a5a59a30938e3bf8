/*
 * Builds TicketsConnectivityViewModel instances for Dagger: create wraps a NetworkManager
 * provider, and each get call pulls a NetworkManager from it and passes it to newInstance, which
 * calls the view model constructor.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.manager.NetworkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsConnectivityViewModel_Factory implements Factory<TicketsConnectivityViewModel> {
  private final Provider<NetworkManager> networkManagerProvider;

  private TicketsConnectivityViewModel_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TicketsConnectivityViewModel get() {
    // The provider is asked on every call and nothing is cached, so each get returns a new view
    // model; whether the NetworkManager itself is shared depends on how that binding is scoped.
    return newInstance(networkManagerProvider.get());
  }

  public static TicketsConnectivityViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new TicketsConnectivityViewModel_Factory(networkManagerProvider);
  }

  public static TicketsConnectivityViewModel newInstance(NetworkManager networkManager) {
    return new TicketsConnectivityViewModel(networkManager);
  }
}
