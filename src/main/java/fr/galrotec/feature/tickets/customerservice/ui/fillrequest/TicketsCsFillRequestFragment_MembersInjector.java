/*
 * Fills three package-visible fields of TicketsCsFillRequestFragment from three providers.
 * create() captures the providers. injectMembers() then fetches one value from each provider and
 * hands it to the matching static setter, in the order views, auth-token helper, then
 * customer-service helper. The static setters assign fields directly with no checks, and they can
 * also be called alone with a value already in hand.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.android.utils.Views;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsFillRequestFragment_MembersInjector implements MembersInjector<TicketsCsFillRequestFragment> {
  /**
   * Held for the injector's lifetime; each injectMembers() call asks it for a value again.
   */
  private final Provider<Views> viewsProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  /**
   * Private, so instances come only from create().
   */
  private TicketsCsFillRequestFragment_MembersInjector(Provider<Views> viewsProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.viewsProvider = viewsProvider;
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsFillRequestFragment instance) {
    // get() runs on every injection, so whether fragments share a Views instance depends on how
    // the provider is bound. The order here is the order of the field writes.
    injectViews(instance, viewsProvider.get());
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  /**
   * Stores the three providers without calling them; no value is fetched until injectMembers().
   */
  public static MembersInjector<TicketsCsFillRequestFragment> create(
      Provider<Views> viewsProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsFillRequestFragment_MembersInjector(viewsProvider, ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider);
  }

  /**
   * The annotation records the fully qualified target field for this setter.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.fillrequest.TicketsCsFillRequestFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsFillRequestFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Plain assignment with no null check, so a null argument leaves the field null. The field
    // must be visible in this package for this line to compile.
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.fillrequest.TicketsCsFillRequestFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsCsFillRequestFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.fillrequest.TicketsCsFillRequestFragment.views")
  public static void injectViews(TicketsCsFillRequestFragment instance, Views views) {
    // Overwrites any previous value, so calling injectMembers() twice replaces all three fields.
    instance.views = views;
  }
}
