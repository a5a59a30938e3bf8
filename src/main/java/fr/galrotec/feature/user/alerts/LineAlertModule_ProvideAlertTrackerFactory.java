/*
 * Supplies an AlertTracker to Dagger by taking an AnalyticsManager from its provider and passing
 * it to the LineAlertModule singleton's provideAlertTracker. The static create and
 * provideAlertTracker methods let callers build the factory or get a tracker directly.
 */
package fr.galrotec.feature.user.alerts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.user.alerts.tracker.AlertTracker;
import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class LineAlertModule_ProvideAlertTrackerFactory implements Factory<AlertTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LineAlertModule_ProvideAlertTrackerFactory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AlertTracker get() {
    // Nothing is cached here: each get() fetches the manager again and asks the module again.
    return provideAlertTracker(analyticsManagerProvider.get());
  }

  public static LineAlertModule_ProvideAlertTrackerFactory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LineAlertModule_ProvideAlertTrackerFactory(analyticsManagerProvider);
  }

  public static AlertTracker provideAlertTracker(AnalyticsManager analyticsManager) {
    // A null from the module fails at once with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(LineAlertModule.INSTANCE.provideAlertTracker(analyticsManager));
  }
}
