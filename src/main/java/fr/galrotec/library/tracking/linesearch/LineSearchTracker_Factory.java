/*
 * Creates LineSearchTracker objects from an AnalyticsManager provider: get() resolves the manager
 * and passes it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.tracking.linesearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here. get() builds a new tracker on every call, so
 * single-instance behaviour depends on how this factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LineSearchTracker_Factory implements Factory<LineSearchTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LineSearchTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LineSearchTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static LineSearchTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LineSearchTracker_Factory(analyticsManagerProvider);
  }

  public static LineSearchTracker newInstance(AnalyticsManager analyticsManager) {
    return new LineSearchTracker(analyticsManager);
  }
}
