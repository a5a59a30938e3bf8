/*
 * Creates RouteFiltersEditTracker objects. Each time get runs, it takes an AnalyticsManager from
 * its provider and hands it to the tracker constructor through newInstance. The qualifier metadata
 * is empty, so the manager is requested without a qualifier.
 */
package fr.galrotec.feature.route.options.filter.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteFiltersEditTracker_Factory implements Factory<RouteFiltersEditTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RouteFiltersEditTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RouteFiltersEditTracker get() {
    // No tracker is kept, so every call returns a new one around the manager the provider
    // currently supplies.
    return newInstance(analyticsManagerProvider.get());
  }

  public static RouteFiltersEditTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RouteFiltersEditTracker_Factory(analyticsManagerProvider);
  }

  public static RouteFiltersEditTracker newInstance(AnalyticsManager analyticsManager) {
    return new RouteFiltersEditTracker(analyticsManager);
  }
}
