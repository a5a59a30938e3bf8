/*
 * Builds TrafficTracker instances for the dependency graph: get() asks the held provider for an
 * AnalyticsManager and passes it to newInstance, which constructs a fresh tracker, so nothing is
 * cached here and each get() yields a new object.
 */
package fr.galrotec.feature.traffic.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficTracker_Factory implements Factory<TrafficTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TrafficTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TrafficTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TrafficTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrafficTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Can be called directly with an AnalyticsManager already in hand, without going through a
   * provider.
   */
  public static TrafficTracker newInstance(AnalyticsManager analyticsManager) {
    return new TrafficTracker(analyticsManager);
  }
}
