/*
 * Assigns the TicketsInvalidAuthTokenHelper and TicketsCsHelper fields of
 * TicketsCsRefundEmptySupportFragment. The providers are fixed at create time. Each injectMembers
 * call takes one value from each provider and writes it through a static setter straight into the
 * field, which therefore has to be visible to this package.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsRefundEmptySupportFragment_MembersInjector implements MembersInjector<TicketsCsRefundEmptySupportFragment> {
  /**
   * Fetched again on each injectMembers call; whether the same object comes back depends on the
   * binding's scope.
   */
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsRefundEmptySupportFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsRefundEmptySupportFragment instance) {
    // The auth helper goes in before the TicketsCsHelper; if the first get throws, the second
    // field is never written.
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  public static MembersInjector<TicketsCsRefundEmptySupportFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    // Only way to obtain an instance, as the constructor is private.
    return new TicketsCsRefundEmptySupportFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider);
  }

  /**
   * Callable on its own to set just this field on an existing instance.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundEmptySupportFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsRefundEmptySupportFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundEmptySupportFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(
      TicketsCsRefundEmptySupportFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }
}
