/*
 * Builds CrisisTracker instances for dependency injection: get() pulls an AnalyticsManager from
 * the stored provider and passes it to newInstance, which calls the tracker's constructor
 * directly.
 */
package fr.galrotec.app.android.home.crisis.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrisisTracker_Factory implements Factory<CrisisTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  @Override
  public CrisisTracker get() {
    // No caching here: each call constructs a new tracker, and whether the analytics manager is
    // shared depends only on how its provider is scoped.
    return newInstance(analyticsManagerProvider.get());
  }

  public CrisisTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static CrisisTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CrisisTracker_Factory(analyticsManagerProvider);
  }

  public static CrisisTracker newInstance(AnalyticsManager analyticsManager) {
    return new CrisisTracker(analyticsManager);
  }
}
