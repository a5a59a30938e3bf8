/*
 * Builds MapTracker objects for Dagger. create wraps an AnalyticsManager provider in a factory.
 * Each get() asks that provider for a manager and hands it to newInstance, which calls the
 * MapTracker constructor.
 */
package fr.galrotec.library.map.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapTracker_Factory implements Factory<MapTracker> {
  private final Provider<AnalyticsManager> analyticsManager;

  private MapTracker_Factory(Provider<AnalyticsManager> analyticsManager) {
    this.analyticsManager = analyticsManager;
  }

  @Override
  public MapTracker get() {
    // Asks the provider again on every call and stores no result, so each call returns a new
    // MapTracker.
    return newInstance(analyticsManager.get());
  }

  public static MapTracker_Factory create(Provider<AnalyticsManager> analyticsManager) {
    return new MapTracker_Factory(analyticsManager);
  }

  public static MapTracker newInstance(AnalyticsManager analyticsManager) {
    return new MapTracker(analyticsManager);
  }
}
