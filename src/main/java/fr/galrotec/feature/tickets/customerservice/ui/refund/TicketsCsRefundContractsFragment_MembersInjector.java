/*
 * Fills the TicketsInvalidAuthTokenHelper and TicketsCsHelper fields of
 * TicketsCsRefundContractsFragment. create stores the two providers. Each injectMembers call then
 * fetches one value from each provider and passes it to a static setter that assigns the field
 * directly, so those fields must not be private.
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
public final class TicketsCsRefundContractsFragment_MembersInjector implements MembersInjector<TicketsCsRefundContractsFragment> {
  /**
   * Asked for a value on every injectMembers call; sharing across calls depends on the binding's
   * scope.
   */
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsRefundContractsFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsRefundContractsFragment instance) {
    // Order is fixed: auth helper first, then TicketsCsHelper; an exception from the first
    // provider leaves both fields unset.
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  public static MembersInjector<TicketsCsRefundContractsFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    // The private constructor makes this factory the only entry.
    return new TicketsCsRefundContractsFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider);
  }

  /**
   * Static, so this field alone can be assigned on an instance without running injectMembers.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundContractsFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsRefundContractsFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundContractsFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(
      TicketsCsRefundContractsFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }
}
