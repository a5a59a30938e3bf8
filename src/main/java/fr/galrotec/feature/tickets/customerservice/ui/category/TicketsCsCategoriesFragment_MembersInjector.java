/*
 * Fills the ticketsCsHelper and ticketsRemoteConfigHelper fields of a TicketsCsCategoriesFragment.
 * Both Providers are stored at construction. injectMembers asks each Provider for one value per
 * call, helper first, and passes it to a static setter that writes the fragment's package-visible
 * field.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsCategoriesFragment_MembersInjector implements MembersInjector<TicketsCsCategoriesFragment> {
  /**
   * Held as a Provider so each injection obtains its value at that moment, shared or new depending
   * on how the binding is scoped.
   */
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsCsCategoriesFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Entry used by the component; it only wraps the constructor and keeps the providers in field
   * order.
   */
  public static MembersInjector<TicketsCsCategoriesFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsCategoriesFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsCategoriesFragment instance) {
    // The order is fixed: the helper is written before the remote config is requested, so a
    // failure in the second Provider leaves only ticketsRemoteConfigHelper unset.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsCategoriesFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  /**
   * Static and public, so this one field can be assigned without building an injector; the
   * fragment field must be reachable from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsCategoriesFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
