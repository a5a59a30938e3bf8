/*
 * Builds TicketsCsMissingContractsIntroductionViewModel from three providers: helper, screens
 * tracker and events tracker. create stores the providers. Each get resolves them in constructor
 * order and hands the values to newInstance, which calls the constructor, so every call yields a
 * new view model.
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
 * No qualifiers are listed, so each dependency is resolved by its plain type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsIntroductionViewModel_Factory implements Factory<TicketsCsMissingContractsIntroductionViewModel> {
  /**
   * These fields are final and set only by the private constructor.
   */
  private final Provider<TicketsCsHelper> helperProvider;

  private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

  private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

  private TicketsCsMissingContractsIntroductionViewModel_Factory(
      Provider<TicketsCsHelper> helperProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    this.helperProvider = helperProvider;
    this.screensTrackerProvider = screensTrackerProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  @Override
  public TicketsCsMissingContractsIntroductionViewModel get() {
    // Providers are called in parameter order. An exception from any of them aborts construction.
    return newInstance(helperProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
  }

  /**
   * The providers are stored without null checks, so a bad provider surfaces only when get runs.
   */
  public static TicketsCsMissingContractsIntroductionViewModel_Factory create(
      Provider<TicketsCsHelper> helperProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    return new TicketsCsMissingContractsIntroductionViewModel_Factory(helperProvider, screensTrackerProvider, eventsTrackerProvider);
  }

  /**
   * Forwards the given instances straight to the constructor, bypassing the providers.
   */
  public static TicketsCsMissingContractsIntroductionViewModel newInstance(TicketsCsHelper helper,
      TicketsCsScreensTracker screensTracker, TicketsCsEventsTracker eventsTracker) {
    return new TicketsCsMissingContractsIntroductionViewModel(helper, screensTracker, eventsTracker);
  }
}
