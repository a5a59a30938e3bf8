/*
 * Supplies TicketsCsEventsTracker to Dagger by resolving AnalyticsManager from its provider and
 * passing it to the tracker's constructor. The metadata names javax.inject.Singleton, so keeping a
 * single tracker is the component's job. This factory itself builds a new one on every get().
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
public final class TicketsCsEventsTracker_Factory implements Factory<TicketsCsEventsTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsCsEventsTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsCsEventsTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsCsEventsTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsCsEventsTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Builds a tracker from a given manager without going through any provider.
   */
  public static TicketsCsEventsTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsCsEventsTracker(analyticsManager);
  }
}
