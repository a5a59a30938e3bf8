/*
 * Supplies TicketsCsScreensTracker to Dagger by resolving AnalyticsManager from its provider and
 * passing it to the tracker's constructor. The metadata names javax.inject.Singleton, so the
 * component is the one that keeps a single instance. This factory builds a new tracker on each
 * get().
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
public final class TicketsCsScreensTracker_Factory implements Factory<TicketsCsScreensTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsCsScreensTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsCsScreensTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsCsScreensTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsCsScreensTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Builds a tracker directly from a supplied manager without any provider.
   */
  public static TicketsCsScreensTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsCsScreensTracker(analyticsManager);
  }
}
