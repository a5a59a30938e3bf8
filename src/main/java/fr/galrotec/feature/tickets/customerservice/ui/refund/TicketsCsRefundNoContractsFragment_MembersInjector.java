/*
 * Fills the TicketsCsHelper and TicketsRemoteConfigHelper fields of
 * TicketsCsRefundNoContractsFragment; unlike the neighbouring injectors, it takes no auth-token
 * helper. create fixes both providers. Each injectMembers call takes one value from each and
 * writes it through a static setter, so both fields must be visible to this package.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsRefundNoContractsFragment_MembersInjector implements MembersInjector<TicketsCsRefundNoContractsFragment> {
  /**
   * Read once per injectMembers call; whether instances are shared depends on the binding's scope.
   */
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private TicketsCsRefundNoContractsFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsRefundNoContractsFragment instance) {
    // TicketsCsHelper is set first, then the remote config helper; if the first provider throws,
    // neither field is set.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  public static MembersInjector<TicketsCsRefundNoContractsFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    // Argument order must match the private constructor: TicketsCsHelper provider, then remote
    // config provider.
    return new TicketsCsRefundNoContractsFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundNoContractsFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsRefundNoContractsFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  /**
   * Static, so only this field can be assigned on an instance when needed.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundNoContractsFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsRefundNoContractsFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
