/*
 * Sets the single ticketsCsHelper field of a TicketsCsMissingContractSummaryFragment from a
 * provider kept since construction. injectMembers fetches a value from the provider on every call
 * and passes it to the static setter. That setter assigns the field directly, so the field cannot
 * be private.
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
public final class TicketsCsMissingContractSummaryFragment_MembersInjector implements MembersInjector<TicketsCsMissingContractSummaryFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  public TicketsCsMissingContractSummaryFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsMissingContractSummaryFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsMissingContractSummaryFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsMissingContractSummaryFragment instance) {
    // Each call fetches anew, and a null result is stored without any check.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  /**
   * The annotation names the exact field written, which must be visible within this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractSummaryFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsMissingContractSummaryFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
