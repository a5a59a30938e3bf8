/*
 * Fills the three dependency fields of a TicketsCsLostPhoneFragment from three providers held
 * since construction. injectMembers asks each provider for a value at call time and hands it to
 * the matching static setter. That setter writes the fragment field directly from this package, so
 * those fields cannot be private. The static setters can also be called alone to set one field
 * without any provider.
 */
package fr.galrotec.feature.tickets.customerservice.ui.lost;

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
public final class TicketsCsLostPhoneFragment_MembersInjector implements MembersInjector<TicketsCsLostPhoneFragment> {
  /**
   * The providers are read only inside injectMembers, never at construction, so each injection
   * asks again and the provider alone decides what object it returns.
   */
  private final Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  public TicketsCsLostPhoneFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.invalidAuthTokenHelperProvider = invalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  /**
   * Does the same as the constructor but returns the injector typed as the MembersInjector
   * interface, so callers need not name this class.
   */
  public static MembersInjector<TicketsCsLostPhoneFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new TicketsCsLostPhoneFragment_MembersInjector(invalidAuthTokenHelperProvider, ticketsCsHelperProvider, remoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsLostPhoneFragment instance) {
    // Fields are set in this order: auth-token helper, customer-service helper, remote-config
    // helper. A provider that throws leaves the later fields unset, and a null from any provider
    // is stored as is with no check.
    injectTicketsInvalidAuthTokenHelper(instance, invalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified fragment field this setter writes.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.lost.TicketsCsLostPhoneFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsLostPhoneFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.lost.TicketsCsLostPhoneFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsCsLostPhoneFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.lost.TicketsCsLostPhoneFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsLostPhoneFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
