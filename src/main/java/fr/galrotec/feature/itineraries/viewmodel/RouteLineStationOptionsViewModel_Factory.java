/*
 * Builds RouteLineStationOptionsViewModel instances from a state-holder provider and a
 * route-tracker provider. The container calls create once; each get call resolves both providers
 * and passes the results to newInstance.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder;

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
public final class RouteLineStationOptionsViewModel_Factory implements Factory<RouteLineStationOptionsViewModel> {
  // Typed to the state-holder interface, so the container decides which implementation is
  // injected.
  private final Provider<RouteLineStationOptionsStateHolder> stateHolderProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private RouteLineStationOptionsViewModel_Factory(
      Provider<RouteLineStationOptionsStateHolder> stateHolderProvider,
      Provider<RouteTracker> routeTrackerProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.routeTrackerProvider = routeTrackerProvider;
  }

  @Override
  public RouteLineStationOptionsViewModel get() {
    // Resolves the state holder before the tracker and builds a new view model on each call.
    return newInstance(stateHolderProvider.get(), routeTrackerProvider.get());
  }

  public static RouteLineStationOptionsViewModel_Factory create(
      Provider<RouteLineStationOptionsStateHolder> stateHolderProvider,
      Provider<RouteTracker> routeTrackerProvider) {
    // Stores the providers without resolving them, so nothing is built until get is called.
    return new RouteLineStationOptionsViewModel_Factory(stateHolderProvider, routeTrackerProvider);
  }

  // Takes resolved instances in the same order as get, so the view model can be built without
  // providers.
  public static RouteLineStationOptionsViewModel newInstance(
      RouteLineStationOptionsStateHolder stateHolder, RouteTracker routeTracker) {
    return new RouteLineStationOptionsViewModel(stateHolder, routeTracker);
  }
}
