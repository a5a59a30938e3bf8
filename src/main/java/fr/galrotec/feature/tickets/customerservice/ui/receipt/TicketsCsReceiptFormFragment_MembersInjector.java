/*
 * Sets the two injected fields of TicketsCsReceiptFormFragment, a TicketsInvalidAuthTokenHelper
 * and a TicketsCsHelper, from providers passed to create. injectMembers takes one value from each
 * provider per call and hands it to the matching static setter, which writes the field directly.
 * Those fields must therefore stay non-private and reachable from this package.
 */
package fr.galrotec.feature.tickets.customerservice.ui.receipt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsReceiptFormFragment_MembersInjector implements MembersInjector<TicketsCsReceiptFormFragment> {
  /**
   * Queried on every injectMembers call; whether it yields a shared or a new instance depends on
   * the binding's scope.
   */
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsReceiptFormFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsReceiptFormFragment instance) {
    // The auth helper is set before the TicketsCsHelper; if the first provider throws, neither
    // field is set.
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  public static MembersInjector<TicketsCsReceiptFormFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    // Sole way to build one, since the constructor is private.
    return new TicketsCsReceiptFormFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider);
  }

  /**
   * Public and static, so this one field can be set on an instance without going through
   * injectMembers.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.receipt.TicketsCsReceiptFormFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsReceiptFormFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.receipt.TicketsCsReceiptFormFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsCsReceiptFormFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }
}
