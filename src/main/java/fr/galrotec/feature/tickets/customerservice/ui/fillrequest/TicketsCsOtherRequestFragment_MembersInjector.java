/*
 * Injects the one TicketsRemoteConfigHelper field of TicketsCsOtherRequestFragment. create() keeps
 * the provider, and injectMembers() calls get() and passes the result to the static setter.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsOtherRequestFragment_MembersInjector implements MembersInjector<TicketsCsOtherRequestFragment> {
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private TicketsCsOtherRequestFragment_MembersInjector(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsOtherRequestFragment instance) {
    // A fresh get() happens on every injection, so a repeated call replaces the field.
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  public static MembersInjector<TicketsCsOtherRequestFragment> create(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsOtherRequestFragment_MembersInjector(ticketsRemoteConfigHelperProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.fillrequest.TicketsCsOtherRequestFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsOtherRequestFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    // Direct field write with no null check; the field must be visible within this package.
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
