/*
 * Builds HomeTracker instances for dependency injection: get() resolves the AnalyticsManager
 * provider and passes the result to newInstance, which calls the constructor directly.
 */
package fr.galrotec.app.android.home.main.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeTracker_Factory implements Factory<HomeTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public HomeTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public HomeTracker get() {
    // No caching here: every call constructs a new HomeTracker, with whatever analytics manager
    // the provider returns at that moment.
    return newInstance(analyticsManagerProvider.get());
  }

  public static HomeTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HomeTracker_Factory(analyticsManagerProvider);
  }

  public static HomeTracker newInstance(AnalyticsManager analyticsManager) {
    return new HomeTracker(analyticsManager);
  }
}
