/*
 * Fills HomeFragment's six injected fields. create stores one provider per dependency.
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * writes straight into the fragment's field. Those fields must therefore be visible from this
 * package. The providers are resolved only when injectMembers runs, not when the injector is
 * built.
 */
package fr.galrotec.app.android.homelegacy.main.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.homelegacy.main.tracker.HomeTracker;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.navigation.NavigationManager;

@DaggerGenerated
@QualifierMetadata
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private final Provider<HomeTracker> trackerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  /**
   * Private; create is the only way to build an injector.
   */
  private HomeFragment_MembersInjector(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<HomeTracker> trackerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider) {
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
    this.trackerProvider = trackerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
  }

  /**
   * Sets the fields in a fixed order: accessibility manager, tracker, location, network,
   * navigation, rating trigger. Each get() runs here, so a provider that throws leaves the fields
   * after it unset.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
    // If trackerProvider is backed by HomeTracker_Factory, each injection builds a new
    // HomeTracker.
    injectTracker(instance, trackerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectRatingTriggerManager(instance, ratingTriggerManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers is called.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<HomeTracker> trackerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider) {
    return new HomeFragment_MembersInjector(accessibilityEventManagerProvider, trackerProvider, geoLocationManagerProvider, networkManagerProvider, navigationManagerProvider, ratingTriggerManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(HomeFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }

  /**
   * Writes the tracker directly into the field, with no null check, so a null from the provider is
   * stored as is.
   */
  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeFragment.tracker")
  public static void injectTracker(HomeFragment instance, HomeTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeFragment.geoLocationManager")
  public static void injectGeoLocationManager(HomeFragment instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeFragment.networkManager")
  public static void injectNetworkManager(HomeFragment instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeFragment.navigationManager")
  public static void injectNavigationManager(HomeFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * The last field written by injectMembers; it is the first one left unset if an earlier provider
   * fails.
   */
  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeFragment.ratingTriggerManager")
  public static void injectRatingTriggerManager(HomeFragment instance,
      RatingTriggerManager ratingTriggerManager) {
    instance.ratingTriggerManager = ratingTriggerManager;
  }
}
