/*
 * Creates TicketsAccessBindingTracker from an AnalyticsManager provider. create() stores the
 * provider; get() resolves it and passes it to newInstance, which calls the constructor. The
 * singleton scope metadata lets the component keep one tracker, although get() builds a new one
 * each time it runs.
 */
package fr.galrotec.feature.tickets.common.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TicketsAccessBindingTracker_Factory implements Factory<TicketsAccessBindingTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsAccessBindingTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsAccessBindingTracker get() {
    // AnalyticsManager is resolved only when a tracker is built, not when the factory is created.
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsAccessBindingTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsAccessBindingTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Builds a tracker directly when the caller already holds an AnalyticsManager.
   */
  public static TicketsAccessBindingTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsAccessBindingTracker(analyticsManager);
  }
}
