/*
 * Fills the ticketsPaymentHelper field of TicketsPaymentConfirmationFragment from a provider.
 * injectMembers resolves the provider once per call and hands the result to the static setter. The
 * setter assigns the field directly, so the field must stay visible to this package. A private
 * field would break the assignment.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper;

@DaggerGenerated
@QualifierMetadata
public final class TicketsPaymentConfirmationFragment_MembersInjector implements MembersInjector<TicketsPaymentConfirmationFragment> {
  private final Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider;

  private TicketsPaymentConfirmationFragment_MembersInjector(
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    this.ticketsPaymentHelperProvider = ticketsPaymentHelperProvider;
  }

  @Override
  public void injectMembers(TicketsPaymentConfirmationFragment instance) {
    // A new provider lookup happens on each injection. Whether fragments share one helper depends
    // on the provider's scoping, not on this class.
    injectTicketsPaymentHelper(instance, ticketsPaymentHelperProvider.get());
  }

  public static MembersInjector<TicketsPaymentConfirmationFragment> create(
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    return new TicketsPaymentConfirmationFragment_MembersInjector(ticketsPaymentHelperProvider);
  }

  /**
   * The annotation string names the exact injected field. Renaming or moving that field means this
   * string and the assignment below must change together.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketsPaymentConfirmationFragment.ticketsPaymentHelper")
  public static void injectTicketsPaymentHelper(
      TicketsPaymentConfirmationFragment instance, TicketsPaymentHelper ticketsPaymentHelper) {
    instance.ticketsPaymentHelper = ticketsPaymentHelper;
  }
}
