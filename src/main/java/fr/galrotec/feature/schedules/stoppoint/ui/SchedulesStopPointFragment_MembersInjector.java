/*
 * Dagger members injector that fills the four injected fields of SchedulesStopPointFragment:
 * navigation manager, network manager, schedules tracker and rating trigger manager. injectMembers
 * resolves each provider in turn and hands the value to a matching public static helper, which
 * writes the field directly. No base class injector is called here, and none of the dependencies
 * carries a qualifier.
 */
package fr.galrotec.feature.schedules.stoppoint.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

/**
 * Empty qualifier metadata, because none of the four dependencies is qualified.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SchedulesStopPointFragment_MembersInjector implements MembersInjector<SchedulesStopPointFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  // Providers are stored unresolved; nothing is created until injectMembers runs.
  public SchedulesStopPointFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<SchedulesTracker> trackerProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.trackerProvider = trackerProvider;
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
  }

  // Static entry for obtaining the injector. It is returned typed as MembersInjector, so callers
  // depend only on that interface.
  public static MembersInjector<SchedulesStopPointFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<SchedulesTracker> trackerProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider) {
    return new SchedulesStopPointFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, trackerProvider, ratingTriggerManagerProvider);
  }

  @Override
  public void injectMembers(SchedulesStopPointFragment instance) {
    // Each provider's get runs just before its field is written, in this order. If one throws, the
    // fields after it stay unset.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTriggerManager(instance, ratingTriggerManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointFragment.navigationManager")
  public static void injectNavigationManager(SchedulesStopPointFragment instance,
      NavigationManager navigationManager) {
    // Direct field writes require each target field on SchedulesStopPointFragment to be
    // non-private and visible within this package.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointFragment.networkManager")
  public static void injectNetworkManager(SchedulesStopPointFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointFragment.tracker")
  public static void injectTracker(SchedulesStopPointFragment instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }

  // The fragment field is triggerManager while its provider is ratingTriggerManagerProvider; the
  // helper is named after the field, not the provider.
  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointFragment.triggerManager")
  public static void injectTriggerManager(SchedulesStopPointFragment instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }
}
