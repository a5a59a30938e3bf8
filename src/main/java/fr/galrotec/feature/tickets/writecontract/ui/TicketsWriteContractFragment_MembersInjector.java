/*
 * Sets the ticketsIntents and tracker fields of a TicketsWriteContractFragment from two providers.
 * Each injectMembers call reads each provider once and passes the values to the static setters.
 * Other code can also call those setters with instances it already has.
 */
package fr.galrotec.feature.tickets.writecontract.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsWriteContractFragment_MembersInjector implements MembersInjector<TicketsWriteContractFragment> {
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<WriteContractTracker> trackerProvider;

  public TicketsWriteContractFragment_MembersInjector(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<WriteContractTracker> trackerProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TicketsWriteContractFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<WriteContractTracker> trackerProvider) {
    return new TicketsWriteContractFragment_MembersInjector(ticketsIntentsProvider, trackerProvider);
  }

  /**
   * Fetches values in field order, ticketsIntents then tracker; calling it twice on one instance
   * overwrites both fields with new provider values.
   */
  @Override
  public void injectMembers(TicketsWriteContractFragment instance) {
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private in the fragment; the annotation
   * names the field this setter fills.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsWriteContractFragment instance,
      TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }

  /**
   * Same direct assignment as above, with no null check on the tracker passed in.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment.tracker")
  public static void injectTracker(TicketsWriteContractFragment instance,
      WriteContractTracker tracker) {
    instance.tracker = tracker;
  }
}
