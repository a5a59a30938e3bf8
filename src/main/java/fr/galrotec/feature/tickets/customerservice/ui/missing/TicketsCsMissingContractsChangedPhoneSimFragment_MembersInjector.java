/*
 * Supplies a TicketsCsMissingContractsChangedPhoneSimFragment with its ticketsIntents field.
 * injectMembers reads the provider stored at construction each time it runs and passes the result
 * to the static injectTicketsIntents. That method assigns the field with no null check, and
 * because the assignment is made directly from this package, the field must not be private.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsChangedPhoneSimFragment_MembersInjector implements MembersInjector<TicketsCsMissingContractsChangedPhoneSimFragment> {
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  public TicketsCsMissingContractsChangedPhoneSimFragment_MembersInjector(
      Provider<TicketsIntents> ticketsIntentsProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, returning the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<TicketsCsMissingContractsChangedPhoneSimFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider) {
    return new TicketsCsMissingContractsChangedPhoneSimFragment_MembersInjector(ticketsIntentsProvider);
  }

  @Override
  public void injectMembers(TicketsCsMissingContractsChangedPhoneSimFragment instance) {
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsChangedPhoneSimFragment.ticketsIntents")
  public static void injectTicketsIntents(
      TicketsCsMissingContractsChangedPhoneSimFragment instance, TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }
}
