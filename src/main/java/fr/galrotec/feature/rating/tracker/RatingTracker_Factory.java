/*
 * Supplies RatingTracker objects. create stores the providers for AnalyticsManager and
 * BatchEventWrapper. Each get call resolves both providers and hands the results to newInstance,
 * which calls the tracker's constructor.
 */
package fr.galrotec.feature.rating.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatingTracker_Factory implements Factory<RatingTracker> {
  /**
   * Resolved only inside get, never at construction.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private RatingTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public RatingTracker get() {
    // The analytics manager comes first and the batch wrapper second, matching the RatingTracker
    // constructor. A new tracker is built on each call.
    return newInstance(analyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static RatingTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new RatingTracker_Factory(analyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Builds a tracker from ready objects without going through any provider.
   */
  public static RatingTracker newInstance(AnalyticsManager analyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new RatingTracker(analyticsManager, batchEventWrapper);
  }
}
