/*
 * Creates TicketsIncompatibleNoNfcTracker from an AnalyticsManager provider. create() stores the
 * provider; get() resolves it and passes it to newInstance, which calls the constructor. The
 * singleton scope metadata lets the component keep one tracker, though get() itself returns a new
 * object on every call.
 */
package fr.galrotec.feature.tickets.common.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsIncompatibleNoNfcTracker_Factory implements Factory<TicketsIncompatibleNoNfcTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsIncompatibleNoNfcTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsIncompatibleNoNfcTracker get() {
    // AnalyticsManager is resolved only when a tracker is built, not when the factory is created.
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsIncompatibleNoNfcTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsIncompatibleNoNfcTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Builds a tracker directly for a caller that already holds an AnalyticsManager.
   */
  public static TicketsIncompatibleNoNfcTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsIncompatibleNoNfcTracker(analyticsManager);
  }
}
