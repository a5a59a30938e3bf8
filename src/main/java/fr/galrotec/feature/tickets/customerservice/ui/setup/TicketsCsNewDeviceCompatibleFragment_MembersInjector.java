/*
 * Fills the two helper fields of TicketsCsNewDeviceCompatibleFragment for Dagger. The constructor
 * or create stores one Provider per field. injectMembers then takes a value from each Provider and
 * passes it to the matching static method, which writes it directly into the fragment's field. The
 * static methods can also be called on their own with a value already in hand.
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
public final class TicketsCsNewDeviceCompatibleFragment_MembersInjector implements MembersInjector<TicketsCsNewDeviceCompatibleFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsCsNewDeviceCompatibleFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Works the same as the constructor. The two Provider types differ, so passing them in the wrong
   * order fails to compile.
   */
  public static MembersInjector<TicketsCsNewDeviceCompatibleFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsNewDeviceCompatibleFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  /**
   * Sets ticketsCsHelper first, then ticketsRemoteConfigHelper, and calls get() once per field on
   * every run, so the fragment must not read either field before this has run.
   */
  @Override
  public void injectMembers(TicketsCsNewDeviceCompatibleFragment instance) {
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  /**
   * The annotation names the exact field this method writes. The value is stored as given, with no
   * null check, and the direct assignment requires the field to be visible from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceCompatibleFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsNewDeviceCompatibleFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceCompatibleFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsCsNewDeviceCompatibleFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
