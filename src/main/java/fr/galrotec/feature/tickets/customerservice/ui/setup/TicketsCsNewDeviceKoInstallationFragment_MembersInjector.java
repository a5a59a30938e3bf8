/*
 * Fills three fields of TicketsCsNewDeviceKoInstallationFragment: the invalid-auth-token helper,
 * the customer-service helper and the remote-config helper. Construction only stores one Provider
 * per field and asks none of them for a value. Each injectMembers call pulls one value from every
 * Provider and routes it through a static setter that assigns the fragment field directly. Those
 * setters are public and static, so a caller holding ready-made helpers can set the fields without
 * any Provider.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsNewDeviceKoInstallationFragment_MembersInjector implements MembersInjector<TicketsCsNewDeviceKoInstallationFragment> {
  /**
   * Added as a third dependency, this Provider is not present in the two-field injectors for the
   * sibling setup fragments.
   */
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  /**
   * The parameter order here must match the order used in create. Because all three Provider types
   * differ, a mismatch is caught at compile time.
   */
  public TicketsCsNewDeviceKoInstallationFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsCsNewDeviceKoInstallationFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsNewDeviceKoInstallationFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  /**
   * Writes the fields in a fixed order: the auth-token helper, then ticketsCsHelper, then
   * ticketsRemoteConfigHelper. This order follows the Provider fields, not the order in which the
   * setters below are declared. If any get() throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(TicketsCsNewDeviceKoInstallationFragment instance) {
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  /**
   * Stores the helper exactly as passed, and null is accepted unchanged. The annotation's string
   * must name this same field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceKoInstallationFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsNewDeviceKoInstallationFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  /**
   * Assigns ticketsInvalidAuthTokenHelper directly, so that field cannot be private in the
   * fragment.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceKoInstallationFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(
      TicketsCsNewDeviceKoInstallationFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsNewDeviceKoInstallationFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsCsNewDeviceKoInstallationFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
