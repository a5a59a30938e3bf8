/*
 * Fills the ticketsCsHelper field of a TicketsCsCheckInstallFragment from a Dagger Provider.
 * create wraps the provider in a new injector. Each injectMembers call asks the provider for a
 * value and passes it to the static setter, which writes the field directly.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@DaggerGenerated
@QualifierMetadata
public final class TicketsCsCheckInstallFragment_MembersInjector implements MembersInjector<TicketsCsCheckInstallFragment> {
  /**
   * Queried on every injectMembers call; whether the same helper comes back each time depends on
   * how it is bound.
   */
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  /**
   * Private, so create is the only way to build one.
   */
  private TicketsCsCheckInstallFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsCheckInstallFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsCheckInstallFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsCheckInstallFragment instance) {
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsCheckInstallFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsCheckInstallFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // A plain field write with no null check, so the field must be reachable from this package,
    // and a second call overwrites the first value.
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
