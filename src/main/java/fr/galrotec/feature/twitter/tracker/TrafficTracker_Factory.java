/*
 * Supplies TrafficTracker instances to the Dagger graph. At each get it reads an AnalyticsManager
 * from its provider and hands it to newInstance. create wraps a provider in a new factory, and
 * newInstance builds a tracker directly from an existing AnalyticsManager.
 */
package fr.galrotec.feature.twitter.tracker;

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
    // Nothing is cached, so every call builds a new tracker.
    return newInstance(analyticsManagerProvider.get());
  }

  public static TrafficTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrafficTracker_Factory(analyticsManagerProvider);
  }

  public static TrafficTracker newInstance(AnalyticsManager analyticsManager) {
    return new TrafficTracker(analyticsManager);
  }
}
