/*
 * Fills the three injected fields of SchedulesStationFragment. The constructor or create stores
 * providers for NavigationManager, NetworkManager and SchedulesTracker. injectMembers resolves
 * each provider and assigns the result through a static per-field setter. The setters write the
 * fields directly, so those fields must be visible from this package, and each setter can also be
 * called alone to set a single field.
 */
package fr.galrotec.feature.schedules.station.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesStationFragment_MembersInjector implements MembersInjector<SchedulesStationFragment> {
  /**
   * Providers rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  public SchedulesStationFragment_MembersInjector(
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
    // Fields are set in the order navigation manager, network manager, tracker; each provider is
    // queried once per call, so injecting another fragment instance resolves all three again.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * The annotation names the field this setter writes; the setter does no null check and
   * overwrites any value already present.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.station.ui.SchedulesStationFragment.navigationManager")
  public static void injectNavigationManager(SchedulesStationFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Same pattern as the navigation setter: a direct write to the networkManager field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.station.ui.SchedulesStationFragment.networkManager")
  public static void injectNetworkManager(SchedulesStationFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Writes the tracker field directly; injectMembers calls it last.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.station.ui.SchedulesStationFragment.tracker")
  public static void injectTracker(SchedulesStationFragment instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }
}
