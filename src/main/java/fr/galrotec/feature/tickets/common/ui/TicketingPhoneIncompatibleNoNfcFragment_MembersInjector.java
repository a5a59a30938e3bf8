/*
 * Fills the two injected fields of TicketingPhoneIncompatibleNoNfcFragment, ticketsCsHelper and
 * ticketsRemoteConfigHelper, from providers captured at construction. injectMembers reads each
 * provider once per call and hands the value to one static setter per field. The static setters
 * take ready-made values, so a caller that already holds the dependencies can use them without
 * this injector's providers.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketingPhoneIncompatibleNoNfcFragment_MembersInjector implements MembersInjector<TicketingPhoneIncompatibleNoNfcFragment> {
  /**
   * Source for ticketsCsHelper, queried again on every injectMembers call.
   */
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketingPhoneIncompatibleNoNfcFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketingPhoneIncompatibleNoNfcFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketingPhoneIncompatibleNoNfcFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketingPhoneIncompatibleNoNfcFragment instance) {
    // Fields are set in order, CS helper first; if the first provider throws, the remote config
    // helper field is left unset.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketingPhoneIncompatibleNoNfcFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketingPhoneIncompatibleNoNfcFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Writes the field directly, so the field cannot be private and must be reachable from this
    // package; a null value is stored as is.
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketingPhoneIncompatibleNoNfcFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketingPhoneIncompatibleNoNfcFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    // Same direct assignment for the remote config helper, with no null check.
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
