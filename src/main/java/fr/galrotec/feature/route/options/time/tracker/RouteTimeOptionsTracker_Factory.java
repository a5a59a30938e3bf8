/*
 * Builds RouteTimeOptionsTracker instances by pulling an AnalyticsManager from the held provider
 * on every get call, so each call yields a new tracker and nothing is cached here.
 */
package fr.galrotec.feature.route.options.time.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteTimeOptionsTracker_Factory implements Factory<RouteTimeOptionsTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RouteTimeOptionsTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RouteTimeOptionsTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static RouteTimeOptionsTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RouteTimeOptionsTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Constructs a tracker directly from an AnalyticsManager that has already been resolved; get
   * delegates here, so both paths build the object the same way.
   */
  public static RouteTimeOptionsTracker newInstance(AnalyticsManager analyticsManager) {
    return new RouteTimeOptionsTracker(analyticsManager);
  }
}
