/*
 * Supplies SchedulesTracker objects whose only dependency is an AnalyticsManager taken from a
 * provider. get() constructs a new tracker on every call. The static create and newInstance
 * methods let callers build either the factory or a tracker directly.
 */
package fr.galrotec.feature.schedules.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesTracker_Factory implements Factory<SchedulesTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SchedulesTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SchedulesTracker get() {
    // The analytics manager is fetched when a tracker is requested, not when the factory is
    // constructed.
    return newInstance(analyticsManagerProvider.get());
  }

  public static SchedulesTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SchedulesTracker_Factory(analyticsManagerProvider);
  }

  public static SchedulesTracker newInstance(AnalyticsManager analyticsManager) {
    return new SchedulesTracker(analyticsManager);
  }
}
