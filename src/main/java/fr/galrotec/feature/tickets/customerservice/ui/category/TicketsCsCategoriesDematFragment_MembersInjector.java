/*
 * Fills two fields of a TicketsCsCategoriesDematFragment, ticketsCsHelper and
 * ticketsRemoteConfigHelper, from Providers kept since construction. Each injectMembers call asks
 * each Provider for one value and passes it to a static setter that writes the package-visible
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
public final class TicketsCsCategoriesDematFragment_MembersInjector implements MembersInjector<TicketsCsCategoriesDematFragment> {
  /**
   * Queried on every injectMembers call rather than once, so the binding's scope decides whether
   * fragments share a helper.
   */
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsCsCategoriesDematFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Same as calling the constructor; the providers keep the order of the fields they feed.
   */
  public static MembersInjector<TicketsCsCategoriesDematFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsCategoriesDematFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsCategoriesDematFragment instance) {
    // The helper is fetched and stored before the remote config is requested, so if the second
    // Provider throws, the first field is already set.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesDematFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsCategoriesDematFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  /**
   * Public and static, so a caller that already holds a TicketsRemoteConfigHelper can set this
   * single field without building an injector.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesDematFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsCategoriesDematFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
