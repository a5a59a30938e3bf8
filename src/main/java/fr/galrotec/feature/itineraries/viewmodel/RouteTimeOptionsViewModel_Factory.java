/*
 * Builds RouteTimeOptionsViewModel objects from two providers, a SavedStateHandle and a
 * RouteTracker; create returns the factory, and get resolves both providers and passes them to
 * newInstance, which calls the view model constructor. The argument order must match across all
 * four and the constructor.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.analytics.RouteTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteTimeOptionsViewModel_Factory implements Factory<RouteTimeOptionsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private RouteTimeOptionsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouteTracker> routeTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.routeTrackerProvider = routeTrackerProvider;
  }

  @Override
  public RouteTimeOptionsViewModel get() {
    // Both providers are read on every call, in order, so each get builds a new view model;
    // nothing is cached here.
    return newInstance(savedStateHandleProvider.get(), routeTrackerProvider.get());
  }

  public static RouteTimeOptionsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouteTracker> routeTrackerProvider) {
    return new RouteTimeOptionsViewModel_Factory(savedStateHandleProvider, routeTrackerProvider);
  }

  public static RouteTimeOptionsViewModel newInstance(SavedStateHandle savedStateHandle,
      RouteTracker routeTracker) {
    return new RouteTimeOptionsViewModel(savedStateHandle, routeTracker);
  }
}
