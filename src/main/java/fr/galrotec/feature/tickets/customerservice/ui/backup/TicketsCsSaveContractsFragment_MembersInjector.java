/*
 * Injects a TicketsCsHelper into the ticketsCsHelper field of a TicketsCsSaveContractsFragment.
 * The injector keeps a Provider rather than a value and calls it once per injectMembers call, so
 * the binding's scope decides whether fragments share one helper.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsSaveContractsFragment_MembersInjector implements MembersInjector<TicketsCsSaveContractsFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  public TicketsCsSaveContractsFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsSaveContractsFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsSaveContractsFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsSaveContractsFragment instance) {
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  /**
   * Static so the component can set the field directly. The fragment field cannot be private,
   * because this class writes it from the same package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsSaveContractsFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsSaveContractsFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
