/*
 * Sets the customer-service helper and the remote-config helper on
 * TicketsCsNewDeviceNotCompatibleFragment. The constructor and create only keep the two Providers.
 * injectMembers reads one value from each Provider and passes it to a static setter that assigns
 * the fragment field directly. Any caller can use those setters to place a chosen value without a
 * Provider.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsNewDeviceNotCompatibleFragment_MembersInjector implements MembersInjector<TicketsCsNewDeviceNotCompatibleFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsCsNewDeviceNotCompatibleFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Both arguments go straight to the constructor. Because the Provider types differ, swapping
   * them is a compile error rather than a runtime mix-up.
   */
  public static MembersInjector<TicketsCsNewDeviceNotCompatibleFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsNewDeviceNotCompatibleFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  /**
   * Calls get() on each Provider every time it runs, ticketsCsHelper first, so injecting the same
   * fragment twice replaces both fields with fresh results.
   */
  @Override
  public void injectMembers(TicketsCsNewDeviceNotCompatibleFragment instance) {
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The assignment has no
   * null check and needs package-level or wider access to the field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceNotCompatibleFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsNewDeviceNotCompatibleFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceNotCompatibleFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsCsNewDeviceNotCompatibleFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
