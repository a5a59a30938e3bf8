/*
 * Sets the networkManager and navigationManager fields of MicromobilityOrderSummaryFragment.
 * injectMembers takes one value from each stored provider, network first and navigation second. It
 * writes them through the static per-field methods, which generated component code may also call
 * directly.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityOrderSummaryFragment_MembersInjector implements MembersInjector<MicromobilityOrderSummaryFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private MicromobilityOrderSummaryFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MicromobilityOrderSummaryFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MicromobilityOrderSummaryFragment_MembersInjector(networkManagerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(MicromobilityOrderSummaryFragment instance) {
    // Values are fetched at injection time, not when the injector is created. This lets create be
    // given providers whose targets are built later.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityOrderSummaryFragment.networkManager")
  public static void injectNetworkManager(MicromobilityOrderSummaryFragment instance,
      NetworkManager networkManager) {
    // A plain assignment with no null check, so the field must be non-private and visible from
    // this package.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityOrderSummaryFragment.navigationManager")
  public static void injectNavigationManager(MicromobilityOrderSummaryFragment instance,
      NavigationManager navigationManager) {
    // Calling this again after injection replaces the navigation manager the fragment holds.
    instance.navigationManager = navigationManager;
  }
}
