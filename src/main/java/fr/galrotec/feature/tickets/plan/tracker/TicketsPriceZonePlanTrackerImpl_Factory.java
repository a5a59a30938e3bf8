/*
 * Dagger factory that builds TicketsPriceZonePlanTrackerImpl. create() wraps the AnalyticsManager
 * provider, and get() asks that provider for a manager and passes it to the constructor through
 * newInstance.
 */
package fr.galrotec.feature.tickets.plan.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

/**
 * The Singleton scope is recorded only as metadata. get() still builds a new tracker on every
 * call, so reuse of a single instance depends on the component that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsPriceZonePlanTrackerImpl_Factory implements Factory<TicketsPriceZonePlanTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsPriceZonePlanTrackerImpl_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsPriceZonePlanTrackerImpl get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsPriceZonePlanTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsPriceZonePlanTrackerImpl_Factory(analyticsManagerProvider);
  }

  public static TicketsPriceZonePlanTrackerImpl newInstance(AnalyticsManager analyticsManager) {
    return new TicketsPriceZonePlanTrackerImpl(analyticsManager);
  }
}
