/*
 * Fills four fields of TransitZoneFragment from providers. create stores one provider per
 * dependency without resolving it. injectMembers gets a value from each provider, in the order
 * navigation, network, rating trigger, tracker, and passes it to a static setter that writes the
 * field directly. The static setters can also be called alone to set one field, which needs those
 * fields to be visible in this package.
 */
package fr.galrotec.feature.transit.zone.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TransitZoneFragment_MembersInjector implements MembersInjector<TransitZoneFragment> {
  // The providers are held unresolved; nothing is created until injectMembers runs.
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  private final Provider<TransitTracker> trackerProvider;

  private TransitZoneFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<TransitTracker> trackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.triggerManagerProvider = triggerManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(TransitZoneFragment instance) {
    // Each provider is asked once per injection, so whether the fragment shares an instance with
    // others depends on that provider's binding, not on this class.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTriggerManager(instance, triggerManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  // Only wraps the providers; no dependency is resolved and no argument is checked here.
  public static MembersInjector<TransitZoneFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<TransitTracker> trackerProvider) {
    return new TransitZoneFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, triggerManagerProvider, trackerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.zone.ui.TransitZoneFragment.navigationManager")
  public static void injectNavigationManager(TransitZoneFragment instance,
      NavigationManager navigationManager) {
    // A plain assignment with no null check, so any value overwrites what the field held.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.zone.ui.TransitZoneFragment.networkManager")
  public static void injectNetworkManager(TransitZoneFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.zone.ui.TransitZoneFragment.triggerManager")
  public static void injectTriggerManager(TransitZoneFragment instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.zone.ui.TransitZoneFragment.tracker")
  public static void injectTracker(TransitZoneFragment instance, TransitTracker tracker) {
    // The tracker is written last, after the other three fields are already set.
    instance.tracker = tracker;
  }
}
