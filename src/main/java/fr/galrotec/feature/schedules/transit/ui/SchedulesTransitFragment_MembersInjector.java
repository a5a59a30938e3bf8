/*
 * Sets the four injected fields of SchedulesTransitFragment (navigation manager, network manager,
 * schedules tracker and rating trigger manager) from providers captured at construction.
 * injectMembers reads each provider once per call and assigns the fields in that fixed order. The
 * static inject methods write the fields directly, so those fields must stay non-private and in
 * the same package.
 */
package fr.galrotec.feature.schedules.transit.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SchedulesTransitFragment_MembersInjector implements MembersInjector<SchedulesTransitFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call resolves them again.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  public SchedulesTransitFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<SchedulesTracker> trackerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.trackerProvider = trackerProvider;
    this.triggerManagerProvider = triggerManagerProvider;
  }

  /**
   * This static entry builds the injector from the four providers and returns it as the
   * MembersInjector interface type.
   */
  public static MembersInjector<SchedulesTransitFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<SchedulesTracker> trackerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider) {
    return new SchedulesTransitFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, trackerProvider, triggerManagerProvider);
  }

  @Override
  public void injectMembers(SchedulesTransitFragment instance) {
    // If a provider throws, injection stops there: fields assigned earlier keep their new values
    // and later ones are left unset.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTriggerManager(instance, triggerManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. There is no null check,
   * so a null from the provider is stored as is.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.transit.ui.SchedulesTransitFragment.navigationManager")
  public static void injectNavigationManager(SchedulesTransitFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * This assigns the network manager directly to the fragment's field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.transit.ui.SchedulesTransitFragment.networkManager")
  public static void injectNetworkManager(SchedulesTransitFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * This assigns the schedules tracker directly to the fragment's field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.transit.ui.SchedulesTransitFragment.tracker")
  public static void injectTracker(SchedulesTransitFragment instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * This is the last assignment made by injectMembers; it writes the rating trigger manager to the
   * fragment's field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.transit.ui.SchedulesTransitFragment.triggerManager")
  public static void injectTriggerManager(SchedulesTransitFragment instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }
}
