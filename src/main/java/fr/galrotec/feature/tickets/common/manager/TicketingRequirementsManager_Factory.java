/*
 * Builds TicketingRequirementsManager objects through Dagger's Factory interface: get() pulls a
 * NetworkManager from the stored provider and passes it to newInstance, which calls the
 * constructor directly. Each get() call constructs a new manager, so the Singleton scope named in
 * the metadata is not enforced here but by whatever component wraps this factory.
 */
package fr.galrotec.feature.tickets.common.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketingRequirementsManager_Factory implements Factory<TicketingRequirementsManager> {
  private final Provider<NetworkManager> networkManagerProvider;

  public TicketingRequirementsManager_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TicketingRequirementsManager get() {
    // The NetworkManager is looked up on every call, so whether managers share one instance
    // depends on the provider passed in.
    return newInstance(networkManagerProvider.get());
  }

  public static TicketingRequirementsManager_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new TicketingRequirementsManager_Factory(networkManagerProvider);
  }

  public static TicketingRequirementsManager newInstance(NetworkManager networkManager) {
    return new TicketingRequirementsManager(networkManager);
  }
}
