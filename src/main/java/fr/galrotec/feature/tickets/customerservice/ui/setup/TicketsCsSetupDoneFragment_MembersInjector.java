/*
 * Fills two fields of a TicketsCsSetupDoneFragment, its remote config helper and its customer
 * service helper, each from its own Dagger Provider. create stores both providers in a new
 * injector. Each injectMembers call takes one value from each provider and passes it to a static
 * setter that assigns the matching field. The setters are static, so they can also be called
 * without an injector instance.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@DaggerGenerated
@QualifierMetadata
public final class TicketsCsSetupDoneFragment_MembersInjector implements MembersInjector<TicketsCsSetupDoneFragment> {
  /**
   * Queried once per injectMembers call; whether a fresh helper is returned each time depends on
   * its binding.
   */
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  /**
   * Private, so instances come only from create.
   */
  private TicketsCsSetupDoneFragment_MembersInjector(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsSetupDoneFragment> create(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsSetupDoneFragment_MembersInjector(ticketsRemoteConfigHelperProvider, ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsSetupDoneFragment instance) {
    // The remote config helper is set before the customer service helper. If the first provider
    // throws, the second field stays unset.
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsSetupDoneFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsSetupDoneFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    // Direct assignment with no null check, so the field must be visible from this package, and a
    // repeat call replaces the earlier value.
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsSetupDoneFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsSetupDoneFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Same direct write as above, for the customer service helper field.
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
