/*
 * Fills the two injected fields of a TicketsCsFormFragment from Dagger providers. The constructor
 * and create store one provider per dependency. injectMembers then calls get on each provider,
 * first the invalid-auth-token helper and then the customer-service helper, and passes each value
 * to a static setter that writes the field directly. The static setters can also be called alone
 * with a value already in hand, without touching the providers.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsFormFragment_MembersInjector implements MembersInjector<TicketsCsFormFragment> {
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  public TicketsCsFormFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsFormFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsFormFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsFormFragment instance) {
    // The providers are asked again on every injectMembers call, so whether two fragments share a
    // helper depends on how those providers are scoped.
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsFormFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Plain field assignment from another class, so the field must stay non-private and visible
    // from this package.
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsCsFormFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }
}
