/*
 * Dagger factory that builds TicketsPurchaseTracker from four providers of analytics dependencies.
 * The constructor is private, so create is the only way to get a factory. Each call to get
 * resolves all four providers at that moment and passes the results to newInstance. Each get
 * builds a new tracker, and the singleton scope recorded in the metadata is not applied inside
 * this class.
 */
package fr.galrotec.feature.tickets.purchase.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.analytics.BatchUserWrapper;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsPurchaseTracker_Factory implements Factory<TicketsPurchaseTracker> {
  // Providers are stored unresolved, so no dependency is created until get runs.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private TicketsPurchaseTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  // Arguments are passed in the tracker constructor's order. Reordering them would mismatch
  // dependencies of the same kind.
  @Override
  public TicketsPurchaseTracker get() {
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchUserWrapperProvider.get(), batchEventWrapperProvider.get());
  }

  // Static entry point that wraps the four providers. It does no resolution itself.
  public static TicketsPurchaseTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new TicketsPurchaseTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, batchUserWrapperProvider, batchEventWrapperProvider);
  }

  // Lets a caller that already holds the four dependencies build a tracker directly, without going
  // through providers.
  public static TicketsPurchaseTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, BatchUserWrapper batchUserWrapper,
      BatchEventWrapper batchEventWrapper) {
    return new TicketsPurchaseTracker(analyticsManager, pianoAnalyticsManager, batchUserWrapper, batchEventWrapper);
  }
}
