/*
 * Builds TicketsHistoryTracker objects by passing the AnalyticsManager from its provider to the
 * tracker's constructor; the factory itself keeps no tracker.
 */
package fr.galrotec.feature.tickets.history.ui.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsHistoryTracker_Factory implements Factory<TicketsHistoryTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsHistoryTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsHistoryTracker get() {
    // Resolves the analytics manager anew on every call, so each get returns a new tracker
    // instance.
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsHistoryTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsHistoryTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Lets the graph build a tracker directly from an already resolved manager.
   */
  public static TicketsHistoryTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsHistoryTracker(analyticsManager);
  }
}
