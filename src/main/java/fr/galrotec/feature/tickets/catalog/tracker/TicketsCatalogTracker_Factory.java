/*
 * Dagger factory that builds TicketsCatalogTracker from four providers: the ecommerce factory, the
 * analytics manager, the Piano analytics manager and the batch event wrapper. create stores the
 * providers, get resolves all four and passes them to newInstance, and newInstance calls the
 * tracker constructor directly. The factory keeps no instance, so every get returns a new tracker,
 * and any single-instance behaviour for the singleton scope named in the metadata depends on
 * whoever calls get.
 */
package fr.galrotec.feature.tickets.catalog.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsCatalogTracker_Factory implements Factory<TicketsCatalogTracker> {
  /**
   * Providers are stored unresolved; nothing is looked up until get runs.
   */
  private final Provider<TicketsEcommerceFactory> ecommerceFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  /**
   * Private, so instances come only through create.
   */
  private TicketsCatalogTracker_Factory(
      Provider<TicketsEcommerceFactory> ecommerceFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.ecommerceFactoryProvider = ecommerceFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  /**
   * Each call resolves every provider again and constructs a fresh tracker; the arguments follow
   * the tracker constructor's parameter order.
   */
  @Override
  public TicketsCatalogTracker get() {
    return newInstance(ecommerceFactoryProvider.get(), analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  /**
   * Only stores the providers; it neither resolves nor checks them.
   */
  public static TicketsCatalogTracker_Factory create(
      Provider<TicketsEcommerceFactory> ecommerceFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new TicketsCatalogTracker_Factory(ecommerceFactoryProvider, analyticsManagerProvider, pianoAnalyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * Builds the tracker from ready instances without any provider, which suits callers that already
   * hold the four dependencies.
   */
  public static TicketsCatalogTracker newInstance(TicketsEcommerceFactory ecommerceFactory,
      AnalyticsManager analyticsManager, PianoAnalyticsManager pianoAnalyticsManager,
      BatchEventWrapper batchEventWrapper) {
    return new TicketsCatalogTracker(ecommerceFactory, analyticsManager, pianoAnalyticsManager, batchEventWrapper);
  }
}
