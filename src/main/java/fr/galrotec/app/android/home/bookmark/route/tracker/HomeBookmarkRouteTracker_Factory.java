/*
 * Dagger factory for HomeBookmarkRouteTracker, built around a single AnalyticsManager. The
 * provider passed to create or to the constructor is kept and queried on every get, which then
 * constructs a fresh tracker through newInstance. Nothing in this class keeps the tracker it
 * returns.
 */
package fr.galrotec.app.android.home.bookmark.route.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeBookmarkRouteTracker_Factory implements Factory<HomeBookmarkRouteTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public HomeBookmarkRouteTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public HomeBookmarkRouteTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static HomeBookmarkRouteTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HomeBookmarkRouteTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Plain constructor call that works without any provider.
   */
  public static HomeBookmarkRouteTracker newInstance(AnalyticsManager analyticsManager) {
    return new HomeBookmarkRouteTracker(analyticsManager);
  }
}
