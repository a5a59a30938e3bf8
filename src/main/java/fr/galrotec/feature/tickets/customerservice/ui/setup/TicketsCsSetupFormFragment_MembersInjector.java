/*
 * Fills four fields of a TicketsCsSetupFormFragment from Dagger Providers: views, the
 * invalid-auth-token helper, the customer service helper and the remote config helper. create
 * stores the providers in a new injector. Each injectMembers call asks each provider for one
 * value, in a fixed order, and hands it to a static setter that assigns the field directly. The
 * setters take the fragment and the value as arguments, so they also work without an injector
 * instance.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.android.utils.Views;

@DaggerGenerated
@QualifierMetadata
public final class TicketsCsSetupFormFragment_MembersInjector implements MembersInjector<TicketsCsSetupFormFragment> {
  /**
   * Each provider is asked once per injectMembers call; whether it returns the same object every
   * time depends on the binding, not on this class.
   */
  private final Provider<Views> viewsProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  /**
   * Private, so create is the only entry point; the argument order must match create's, because
   * the providers share no type.
   */
  private TicketsCsSetupFormFragment_MembersInjector(Provider<Views> viewsProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.viewsProvider = viewsProvider;
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsCsSetupFormFragment> create(Provider<Views> viewsProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsCsSetupFormFragment_MembersInjector(viewsProvider, ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsSetupFormFragment instance) {
    // Fields are set in this order: views, auth-token helper, customer service helper, remote
    // config helper. If a provider throws partway, for example the third, the first two fields
    // stay set and the last two stay unset.
    injectViews(instance, viewsProvider.get());
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsSetupFormFragment.views")
  public static void injectViews(TicketsCsSetupFormFragment instance, Views views) {
    // A direct write with no null check, so the field must be visible from this package, and a
    // second call replaces the earlier value.
    instance.views = views;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsSetupFormFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsCsSetupFormFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    // Same direct assignment, for the invalid-auth-token helper field.
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsSetupFormFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsSetupFormFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Same direct assignment, for the customer service helper field.
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsSetupFormFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsCsSetupFormFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    // Same direct assignment, for the remote config helper; it is the last field written in
    // injectMembers.
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
