/*
 * Fills the ticketsInvalidAuthTokenHelper field of a TicketsCsOtherDemandFillRequestNewFragment
 * from a Dagger provider. create() is the only way to build the injector, because the constructor
 * is private. injectMembers asks the provider for a helper and passes it to the static setter,
 * which other code can also call to set a specific helper.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsOtherDemandFillRequestNewFragment_MembersInjector implements MembersInjector<TicketsCsOtherDemandFillRequestNewFragment> {
  /**
   * Kept for the injector's lifetime; it is queried again on each injectMembers call.
   */
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private TicketsCsOtherDemandFillRequestNewFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsOtherDemandFillRequestNewFragment instance) {
    // Calls get() on every injection, so whether two fragments share a helper depends on how the
    // provider is bound.
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
  }

  public static MembersInjector<TicketsCsOtherDemandFillRequestNewFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider) {
    return new TicketsCsOtherDemandFillRequestNewFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsOtherDemandFillRequestNewFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(
      TicketsCsOtherDemandFillRequestNewFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    // Plain field assignment, so the target field must not be private and must be reachable from
    // this package.
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }
}
