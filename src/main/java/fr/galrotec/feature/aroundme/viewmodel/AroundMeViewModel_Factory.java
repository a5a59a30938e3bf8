/*
 * Builds AroundMeViewModel instances for the dependency graph from two providers, a MapTracker and
 * an AroundMeTracker. create wraps the providers once. Each get call resolves both providers and
 * passes the results to newInstance, the one place the constructor is called, so changing the view
 * model's constructor means changing this factory too.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.library.map.tracker.MapTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeViewModel_Factory implements Factory<AroundMeViewModel> {
  /**
   * Resolved again on every get call. Whether that yields a shared tracker depends on how the
   * graph binds MapTracker.
   */
  private final Provider<MapTracker> mapTrackerProvider;

  private final Provider<AroundMeTracker> aroundMeTrackerProvider;

  private AroundMeViewModel_Factory(Provider<MapTracker> mapTrackerProvider,
      Provider<AroundMeTracker> aroundMeTrackerProvider) {
    this.mapTrackerProvider = mapTrackerProvider;
    this.aroundMeTrackerProvider = aroundMeTrackerProvider;
  }

  @Override
  public AroundMeViewModel get() {
    return newInstance(mapTrackerProvider.get(), aroundMeTrackerProvider.get());
  }

  public static AroundMeViewModel_Factory create(Provider<MapTracker> mapTrackerProvider,
      Provider<AroundMeTracker> aroundMeTrackerProvider) {
    return new AroundMeViewModel_Factory(mapTrackerProvider, aroundMeTrackerProvider);
  }

  public static AroundMeViewModel newInstance(MapTracker mapTracker,
      AroundMeTracker aroundMeTracker) {
    return new AroundMeViewModel(mapTracker, aroundMeTracker);
  }
}
