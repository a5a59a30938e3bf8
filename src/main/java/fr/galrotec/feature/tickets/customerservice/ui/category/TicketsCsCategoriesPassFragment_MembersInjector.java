/*
 * Sets ticketsCsHelper and ticketsRemoteConfigHelper on a TicketsCsCategoriesPassFragment, drawing
 * each value from a Provider held since construction. Every injectMembers call asks both Providers
 * again and writes the results through static setters that reach the fragment's package-visible
 * fields.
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
public final class TicketsCsCategoriesPassFragment_MembersInjector implements MembersInjector<TicketsCsCategoriesPassFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  /**
   * Not read until injectMembers runs, so building this injector does not create a
   * TicketsRemoteConfigHelper.
   */
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsCsCategoriesPassFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Wraps the constructor for the component; argument order matches the field order.
   */
  public static MembersInjector<TicketsCsCategoriesPassFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsCategoriesPassFragment_MembersInjector(ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsCategoriesPassFragment instance) {
    // The helper is written first and the remote config second; if the second get() throws, the
    // fragment keeps its new helper and an unset remote config field.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesPassFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsCategoriesPassFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  /**
   * Static and public, so a caller holding a TicketsRemoteConfigHelper can assign this field
   * alone; the fragment field must be reachable from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesPassFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsCategoriesPassFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
