/*
 * Fills three fields of a SchedulesStationFragment from providers. create stores the navigation,
 * network and tracker providers. injectMembers pulls one value from each and assigns it through
 * the static setters. The setters write the fragment's fields directly, so those fields must be
 * visible from this package. Each setter is public and can also be called on its own.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulesStationFragment_MembersInjector implements MembersInjector<SchedulesStationFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  // Private, so instances come only from create.
  private SchedulesStationFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<SchedulesTracker> trackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SchedulesStationFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesStationFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(SchedulesStationFragment instance) {
    // get is called on each provider at every injection, so whether a new or a shared instance is
    // assigned depends on that provider. The order is navigation, network, tracker.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  // The annotation names the fully qualified field that this setter writes.
  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.station.ui.SchedulesStationFragment.navigationManager")
  public static void injectNavigationManager(SchedulesStationFragment instance,
      NavigationManager navigationManager) {
    // The passed value is stored without a null check.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.station.ui.SchedulesStationFragment.networkManager")
  public static void injectNetworkManager(SchedulesStationFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.station.ui.SchedulesStationFragment.tracker")
  public static void injectTracker(SchedulesStationFragment instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }
}
