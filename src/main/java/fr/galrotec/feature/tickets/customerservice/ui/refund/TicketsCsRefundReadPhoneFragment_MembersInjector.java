/*
 * Fills the ticketsCsHelper field of a TicketsCsRefundReadPhoneFragment from a provider. create
 * stores the provider, and injectMembers fetches one helper per call and passes it to the static
 * setter. Callers can also use that setter directly with a helper of their own.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@DaggerGenerated
@QualifierMetadata
public final class TicketsCsRefundReadPhoneFragment_MembersInjector implements MembersInjector<TicketsCsRefundReadPhoneFragment> {
  /**
   * Asked for a value on every injectMembers call, not once when the injector is created.
   */
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsRefundReadPhoneFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsRefundReadPhoneFragment instance) {
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  public static MembersInjector<TicketsCsRefundReadPhoneFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsRefundReadPhoneFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundReadPhoneFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsRefundReadPhoneFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // Assigns the field directly, so the field must not be private in the fragment class.
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}
