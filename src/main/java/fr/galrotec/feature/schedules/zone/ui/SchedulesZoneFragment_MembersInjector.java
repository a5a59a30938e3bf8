/*
 * Sets SchedulesZoneFragment's navigationManager, networkManager and tracker fields from three
 * providers. injectMembers() pulls one value per provider and passes it to a matching static
 * setter. The setters can also be called alone with ready-made values.
 */
package fr.galrotec.feature.schedules.zone.ui;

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
public final class SchedulesZoneFragment_MembersInjector implements MembersInjector<SchedulesZoneFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers() call fetches fresh values
   * according to each binding.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  public SchedulesZoneFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<SchedulesTracker> trackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SchedulesZoneFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesZoneFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, trackerProvider);
  }

  /**
   * Fields are set in a fixed order: navigation, network, then tracker. If a provider throws, the
   * later fields stay unset.
   */
  @Override
  public void injectMembers(SchedulesZoneFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * The setter writes the field directly, so navigationManager in SchedulesZoneFragment must stay
   * non-private and visible from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.zone.ui.SchedulesZoneFragment.navigationManager")
  public static void injectNavigationManager(SchedulesZoneFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.zone.ui.SchedulesZoneFragment.networkManager")
  public static void injectNetworkManager(SchedulesZoneFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.zone.ui.SchedulesZoneFragment.tracker")
  public static void injectTracker(SchedulesZoneFragment instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }
}
