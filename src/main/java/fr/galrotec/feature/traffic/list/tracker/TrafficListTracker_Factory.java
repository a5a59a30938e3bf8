/*
 * Builds TrafficListTracker instances for Dagger from a provided AnalyticsManager. get pulls a
 * manager from the provider and passes it to newInstance, so each call constructs a fresh tracker;
 * create and newInstance build the factory or the tracker without calling a constructor.
 */
package fr.galrotec.feature.traffic.list.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrafficListTracker_Factory implements Factory<TrafficListTracker> {
  // Read on every get call and never cached in this class.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TrafficListTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TrafficListTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TrafficListTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrafficListTracker_Factory(analyticsManagerProvider);
  }

  public static TrafficListTracker newInstance(AnalyticsManager analyticsManager) {
    return new TrafficListTracker(analyticsManager);
  }
}
