/*
 * Fills a completed-ride fragment's networkManager and navigationManager fields. create stores the
 * two providers. injectMembers resolves each one with get, network first, and passes the value to
 * the matching static setter, which assigns the package-visible field.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRideCompletedFragment_MembersInjector implements MembersInjector<MicromobilityRideCompletedFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private MicromobilityRideCompletedFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(MicromobilityRideCompletedFragment instance) {
    // Every call resolves both providers again and overwrites both fields, so a repeated injection
    // replaces the earlier objects rather than keeping them.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * The constructor is private, so this factory is the only way to build the injector; providers
   * are not resolved here.
   */
  public static MembersInjector<MicromobilityRideCompletedFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MicromobilityRideCompletedFragment_MembersInjector(networkManagerProvider, navigationManagerProvider);
  }

  /**
   * The setter can be used on its own with a ready value, skipping the provider; a null value is
   * stored unchanged.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideCompletedFragment.networkManager")
  public static void injectNetworkManager(MicromobilityRideCompletedFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideCompletedFragment.navigationManager")
  public static void injectNavigationManager(MicromobilityRideCompletedFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
