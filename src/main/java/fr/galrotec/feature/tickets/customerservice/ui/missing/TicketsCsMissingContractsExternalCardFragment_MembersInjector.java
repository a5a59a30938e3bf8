/*
 * Writes the ticketsCsHelper field of a TicketsCsMissingContractsExternalCardFragment. The
 * provider passed to the constructor or to create is stored and read only inside injectMembers,
 * which gets one value per call and passes it to the static injectTicketsCsHelper. That method
 * assigns the field directly and can be used alone to set it without a provider.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractsExternalCardFragment_MembersInjector implements MembersInjector<TicketsCsMissingContractsExternalCardFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  public TicketsCsMissingContractsExternalCardFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  public static MembersInjector<TicketsCsMissingContractsExternalCardFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsMissingContractsExternalCardFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @Override
  public void injectMembers(TicketsCsMissingContractsExternalCardFragment instance) {
    // Calling injectMembers twice fetches twice and overwrites the field with the second value.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsExternalCardFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(
      TicketsCsMissingContractsExternalCardFragment instance, TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
