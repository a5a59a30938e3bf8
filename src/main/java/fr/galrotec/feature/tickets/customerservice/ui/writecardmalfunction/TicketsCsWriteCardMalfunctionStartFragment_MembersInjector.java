/*
 * Injects the remote-config helper and the customer-service helper into
 * TicketsCsWriteCardMalfunctionStartFragment. Here the remote-config Provider comes first in the
 * fields, in the constructor, in create and in injectMembers. The static setters are declared in
 * the opposite order, which has no effect on behaviour. injectMembers takes one value from each
 * Provider and hands it to its setter, which writes the fragment field directly.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsWriteCardMalfunctionStartFragment_MembersInjector implements MembersInjector<TicketsCsWriteCardMalfunctionStartFragment> {
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  public TicketsCsWriteCardMalfunctionStartFragment_MembersInjector(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  /**
   * The argument order is remote config first, then the customer-service helper, the reverse of
   * the setup-screen injectors. Since the types differ, swapping them would not compile.
   */
  public static MembersInjector<TicketsCsWriteCardMalfunctionStartFragment> create(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsWriteCardMalfunctionStartFragment_MembersInjector(ticketsRemoteConfigHelperProvider, ticketsCsHelperProvider);
  }

  /**
   * ticketsRemoteConfigHelper is assigned before ticketsCsHelper. If the first get() throws,
   * neither field is set, and if the second throws, only the remote-config field holds a value.
   */
  @Override
  public void injectMembers(TicketsCsWriteCardMalfunctionStartFragment instance) {
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  /**
   * The annotation ties this setter to the fragment's ticketsCsHelper field. The value is written
   * as received, null included.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionStartFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsWriteCardMalfunctionStartFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  /**
   * Writes ticketsRemoteConfigHelper straight into the fragment, so the field must be reachable
   * from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionStartFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsCsWriteCardMalfunctionStartFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
