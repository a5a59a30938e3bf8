/*
 * Fills the ticketsCsHelper field of a TicketsCsMissingContractsFragment from a provider held
 * since construction. injectMembers fetches a value each time it runs and forwards it to the
 * static setter. That setter assigns the field straight from this package, so the field must be at
 * least package-visible.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsFragment_MembersInjector implements MembersInjector<TicketsCsMissingContractsFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  public TicketsCsMissingContractsFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsMissingContractsFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsMissingContractsFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsMissingContractsFragment instance) {
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes; no null check
   * is made before the assignment.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsMissingContractsFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
