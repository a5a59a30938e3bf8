/*
 * Produces CrisisTracker objects that wrap an AnalyticsManager taken from its provider. The scope
 * metadata is empty, so each get returns a distinct tracker.
 */
package fr.galrotec.app.android.homelegacy.crisis.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrisisTracker_Factory implements Factory<CrisisTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private CrisisTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CrisisTracker get() {
    // The AnalyticsManager is fetched only when a tracker is requested.
    return newInstance(analyticsManagerProvider.get());
  }

  public static CrisisTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CrisisTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Builds a tracker from an AnalyticsManager the caller already holds, with no provider lookup.
   */
  public static CrisisTracker newInstance(AnalyticsManager analyticsManager) {
    return new CrisisTracker(analyticsManager);
  }
}
