/*
 * Fills the injected fields of a RoadmapFragment. The injector holds one Provider for each of the
 * five dependencies: itinerary animator, navigation manager, network manager, route tracker and
 * app config. injectMembers resolves each provider once and assigns the result through a matching
 * static method, and those static methods can also be called on their own to set a single field.
 */
package fr.galrotec.feature.route.roadmap.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.route.roadmap.ui.map.ItineraryAnimator;
import fr.galrotec.feature.route.tracker.RouteTracker;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoadmapFragment_MembersInjector implements MembersInjector<RoadmapFragment> {
  private final Provider<ItineraryAnimator> itineraryAnimatorProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private final Provider<AppConfig> appConfigProvider;

  // The providers are stored as given; nothing is resolved until injectMembers runs, so
  // construction has no side effects on the dependencies.
  public RoadmapFragment_MembersInjector(
      Provider<ItineraryAnimator> itineraryAnimatorProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<RouteTracker> routeTrackerProvider, Provider<AppConfig> appConfigProvider) {
    this.itineraryAnimatorProvider = itineraryAnimatorProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  // Returns the injector typed as MembersInjector so callers depend only on the interface.
  public static MembersInjector<RoadmapFragment> create(
      Provider<ItineraryAnimator> itineraryAnimatorProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<RouteTracker> routeTrackerProvider, Provider<AppConfig> appConfigProvider) {
    return new RoadmapFragment_MembersInjector(itineraryAnimatorProvider, navigationManagerProvider, networkManagerProvider, routeTrackerProvider, appConfigProvider);
  }

  // Fields are set in a fixed order, one provider get() per field, and each call to injectMembers
  // resolves every provider again; the fragment must be fully constructed before this runs, and
  // nothing here checks for a previous injection.
  @Override
  public void injectMembers(RoadmapFragment instance) {
    injectItineraryAnimator(instance, itineraryAnimatorProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectRouteTracker(instance, routeTrackerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  // The static setters write the fields directly, so those fields in RoadmapFragment must stay
  // visible to this package.
  @InjectedFieldSignature("fr.galrotec.feature.route.roadmap.ui.RoadmapFragment.itineraryAnimator")
  public static void injectItineraryAnimator(RoadmapFragment instance,
      ItineraryAnimator itineraryAnimator) {
    // The value is assigned as given; if a provider supplies null the field simply becomes null.
    instance.itineraryAnimator = itineraryAnimator;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.roadmap.ui.RoadmapFragment.navigationManager")
  public static void injectNavigationManager(RoadmapFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.roadmap.ui.RoadmapFragment.networkManager")
  public static void injectNetworkManager(RoadmapFragment instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.roadmap.ui.RoadmapFragment.routeTracker")
  public static void injectRouteTracker(RoadmapFragment instance, RouteTracker routeTracker) {
    instance.routeTracker = routeTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.roadmap.ui.RoadmapFragment.appConfig")
  public static void injectAppConfig(RoadmapFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
