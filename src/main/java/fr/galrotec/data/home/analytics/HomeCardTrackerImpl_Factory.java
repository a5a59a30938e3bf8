/*
 * Builds HomeCardTrackerImpl objects, each wrapping the AnalyticsManager supplied at that moment.
 * create stores the provider, and get resolves it and calls newInstance. No scope or qualifier is
 * recorded, and every get builds a new tracker.
 */
package fr.galrotec.data.home.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeCardTrackerImpl_Factory implements Factory<HomeCardTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private HomeCardTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public HomeCardTrackerImpl get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static HomeCardTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HomeCardTrackerImpl_Factory(analyticsManagerProvider);
  }

  public static HomeCardTrackerImpl newInstance(AnalyticsManager analyticsManager) {
    // Static, so a caller that already holds an AnalyticsManager can build a tracker without a
    // provider.
    return new HomeCardTrackerImpl(analyticsManager);
  }
}
