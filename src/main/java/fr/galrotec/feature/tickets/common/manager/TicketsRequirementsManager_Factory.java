/*
 * Creates TicketsRequirementsManager from a NetworkManager provider. create() stores the provider;
 * get() resolves it and calls newInstance, which invokes the constructor. The singleton scope
 * metadata means the component keeps one manager, while get() itself builds a fresh one on each
 * call.
 */
package fr.galrotec.feature.tickets.common.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.manager.NetworkManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsRequirementsManager_Factory implements Factory<TicketsRequirementsManager> {
  private final Provider<NetworkManager> networkManagerProvider;

  private TicketsRequirementsManager_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TicketsRequirementsManager get() {
    // NetworkManager is fetched only when a manager is built, not when the factory is created.
    return newInstance(networkManagerProvider.get());
  }

  public static TicketsRequirementsManager_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new TicketsRequirementsManager_Factory(networkManagerProvider);
  }

  public static TicketsRequirementsManager newInstance(NetworkManager networkManager) {
    return new TicketsRequirementsManager(networkManager);
  }
}
