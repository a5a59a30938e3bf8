/*
 * Builds TicketsCsMissingContractsManualInputViewModel from helper, screens tracker and events
 * tracker providers. create stores the providers. get resolves all three in constructor order and
 * passes them to newInstance, which calls the constructor, so every get produces a separate view
 * model.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

/**
 * No qualifiers are recorded, so each dependency is matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsManualInputViewModel_Factory implements Factory<TicketsCsMissingContractsManualInputViewModel> {
  /**
   * These fields are final, assigned once by the private constructor.
   */
  private final Provider<TicketsCsHelper> helperProvider;

  private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

  private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

  private TicketsCsMissingContractsManualInputViewModel_Factory(
      Provider<TicketsCsHelper> helperProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    this.helperProvider = helperProvider;
    this.screensTrackerProvider = screensTrackerProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  @Override
  public TicketsCsMissingContractsManualInputViewModel get() {
    // Resolution follows parameter order. A throwing provider stops construction and the error
    // propagates.
    return newInstance(helperProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
  }

  /**
   * The providers are not null-checked here, so a null one fails only when get runs.
   */
  public static TicketsCsMissingContractsManualInputViewModel_Factory create(
      Provider<TicketsCsHelper> helperProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    return new TicketsCsMissingContractsManualInputViewModel_Factory(helperProvider, screensTrackerProvider, eventsTrackerProvider);
  }

  /**
   * Skips the providers and passes the given instances directly to the constructor.
   */
  public static TicketsCsMissingContractsManualInputViewModel newInstance(TicketsCsHelper helper,
      TicketsCsScreensTracker screensTracker, TicketsCsEventsTracker eventsTracker) {
    return new TicketsCsMissingContractsManualInputViewModel(helper, screensTracker, eventsTracker);
  }
}
