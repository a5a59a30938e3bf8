/*
 * Dagger factory for TicketsPriceZonePlanTrackerImpl, built from an AnalyticsManager provider. The
 * scope metadata records javax.inject.Singleton, but get() itself constructs a new tracker on each
 * call. Keeping a single instance is left to the component that wraps this factory.
 */
package fr.galrotec.feature.tickets.menu.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata("javax.inject.Singleton")
public final class TicketsPriceZonePlanTrackerImpl_Factory implements Factory<TicketsPriceZonePlanTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TicketsPriceZonePlanTrackerImpl_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsPriceZonePlanTrackerImpl get() {
    // The AnalyticsManager is fetched just before construction, once per call.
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
