/*
 * Builds RouteViewModel from three dependencies: a top bar UI converter, a route tracker and a map
 * tracker. The injector calls create once with providers. Each get then pulls a value from every
 * provider in constructor order and passes them to newInstance. newInstance can also be called
 * directly when the dependencies are already resolved.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.feature.itineraries.mappers.RouteTopBarUiConverter;
import fr.galrotec.library.map.tracker.MapTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteViewModel_Factory implements Factory<RouteViewModel> {
  private final Provider<RouteTopBarUiConverter> converterProvider;

  private final Provider<RouteTracker> trackerProvider;

  private final Provider<MapTracker> mapTrackerProvider;

  // Private, so instances come only from create.
  private RouteViewModel_Factory(Provider<RouteTopBarUiConverter> converterProvider,
      Provider<RouteTracker> trackerProvider, Provider<MapTracker> mapTrackerProvider) {
    this.converterProvider = converterProvider;
    this.trackerProvider = trackerProvider;
    this.mapTrackerProvider = mapTrackerProvider;
  }

  @Override
  public RouteViewModel get() {
    // Providers are queried on every call. The scope of each dependency therefore decides whether
    // view models share instances.
    return newInstance(converterProvider.get(), trackerProvider.get(), mapTrackerProvider.get());
  }

  public static RouteViewModel_Factory create(Provider<RouteTopBarUiConverter> converterProvider,
      Provider<RouteTracker> trackerProvider, Provider<MapTracker> mapTrackerProvider) {
    return new RouteViewModel_Factory(converterProvider, trackerProvider, mapTrackerProvider);
  }

  // Calls the constructor directly with already resolved values, bypassing the providers.
  public static RouteViewModel newInstance(RouteTopBarUiConverter converter, RouteTracker tracker,
      MapTracker mapTracker) {
    return new RouteViewModel(converter, tracker, mapTracker);
  }
}
