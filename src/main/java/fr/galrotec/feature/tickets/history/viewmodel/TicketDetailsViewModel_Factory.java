/*
 * Dagger factory that builds a TicketDetailsViewModel from a TicketsHistoryTracker provider. get()
 * first draws a tracker from the provider, then constructs a new view model on each call.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketDetailsViewModel_Factory implements Factory<TicketDetailsViewModel> {
  private final Provider<TicketsHistoryTracker> trackerProvider;

  public TicketDetailsViewModel_Factory(Provider<TicketsHistoryTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketDetailsViewModel get() {
    // Each call yields a distinct view model, so any sharing has to come from whatever caches the
    // result.
    return newInstance(trackerProvider.get());
  }

  public static TicketDetailsViewModel_Factory create(
      Provider<TicketsHistoryTracker> trackerProvider) {
    return new TicketDetailsViewModel_Factory(trackerProvider);
  }

  // Static path for when a tracker is already at hand: it skips the provider and calls the
  // constructor.
  public static TicketDetailsViewModel newInstance(TicketsHistoryTracker tracker) {
    return new TicketDetailsViewModel(tracker);
  }
}
