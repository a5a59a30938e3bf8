/*
 * Supplies TicketsSaveRestoreTracker instances: create wraps a provider of the AnalyticsManager,
 * and each get call asks that provider for a manager and hands it to newInstance, which runs the
 * tracker's constructor.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsSaveRestoreTracker_Factory implements Factory<TicketsSaveRestoreTracker> {
  /**
   * Read once per get call; nothing is cached here, so two get calls give two distinct trackers
   * unless the caller reuses one.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsSaveRestoreTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsSaveRestoreTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsSaveRestoreTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsSaveRestoreTracker_Factory(analyticsManagerProvider);
  }

  public static TicketsSaveRestoreTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsSaveRestoreTracker(analyticsManager);
  }
}
