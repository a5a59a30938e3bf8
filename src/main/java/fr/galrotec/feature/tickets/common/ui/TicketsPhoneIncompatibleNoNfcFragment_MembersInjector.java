/*
 * Fills the two injected fields of a TicketsPhoneIncompatibleNoNfcFragment, the customer-service
 * helper and the remote config helper. create() stores both providers. injectMembers() calls get()
 * on each in turn and assigns the result through the matching static setter. The setters write the
 * fields directly and can be used alone.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsPhoneIncompatibleNoNfcFragment_MembersInjector implements MembersInjector<TicketsPhoneIncompatibleNoNfcFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  /**
   * Private, so instances come only from create().
   */
  private TicketsPhoneIncompatibleNoNfcFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsPhoneIncompatibleNoNfcFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsPhoneIncompatibleNoNfcFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsPhoneIncompatibleNoNfcFragment instance) {
    // Fields are set in a fixed order: customer-service helper first, then remote config helper.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketsPhoneIncompatibleNoNfcFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsPhoneIncompatibleNoNfcFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Direct assignment, so the field must stay non-private. A null argument leaves the field
    // null.
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketsPhoneIncompatibleNoNfcFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsPhoneIncompatibleNoNfcFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
