/*
 * Constructs TicketsPaymentTracker from four providers: a general analytics manager, a second
 * analytics manager, the tickets payment helper and a batch event wrapper. get() resolves each
 * provider once, in declaration order, and passes the values to the tracker constructor through
 * newInstance. No scope is recorded for the tracker, so each get() builds a new tracker. The
 * helper it receives comes from whatever binding backs that provider.
 */
package fr.galrotec.feature.tickets.payment.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsPaymentTracker_Factory implements Factory<TicketsPaymentTracker> {
  /**
   * Kept as providers so dependencies are fetched only when a tracker is requested, not when the
   * factory is created.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  /**
   * The helper comes in through its provider; whether trackers share one helper instance depends
   * on how that provider is scoped.
   */
  private final Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private TicketsPaymentTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.ticketsPaymentHelperProvider = ticketsPaymentHelperProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public TicketsPaymentTracker get() {
    // Arguments are evaluated left to right, so the analytics manager is resolved first and the
    // event wrapper last. If any provider throws, no tracker is built.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), ticketsPaymentHelperProvider.get(), batchEventWrapperProvider.get());
  }

  /**
   * Stores the four providers without resolving any of them.
   */
  public static TicketsPaymentTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new TicketsPaymentTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, ticketsPaymentHelperProvider, batchEventWrapperProvider);
  }

  /**
   * Builds a tracker from instances already in hand. The parameter order here must match the
   * tracker constructor's order.
   */
  public static TicketsPaymentTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, TicketsPaymentHelper ticketsPaymentHelper,
      BatchEventWrapper batchEventWrapper) {
    return new TicketsPaymentTracker(analyticsManager, pianoAnalyticsManager, ticketsPaymentHelper, batchEventWrapper);
  }
}
