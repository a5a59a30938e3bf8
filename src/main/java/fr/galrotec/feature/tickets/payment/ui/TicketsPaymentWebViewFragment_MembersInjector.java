/*
 * Fills the ticketsPaymentHelper field of TicketsPaymentWebViewFragment. injectMembers resolves
 * its provider once per call and delegates to the static setter. The setter assigns the field
 * directly, so the field must be accessible from this package. Making it private would break the
 * assignment.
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
public final class TicketsPaymentWebViewFragment_MembersInjector implements MembersInjector<TicketsPaymentWebViewFragment> {
  private final Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider;

  private TicketsPaymentWebViewFragment_MembersInjector(
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    this.ticketsPaymentHelperProvider = ticketsPaymentHelperProvider;
  }

  @Override
  public void injectMembers(TicketsPaymentWebViewFragment instance) {
    // Resolves the helper anew on each injection. Whether instances are shared is decided by the
    // provider's scope.
    injectTicketsPaymentHelper(instance, ticketsPaymentHelperProvider.get());
  }

  public static MembersInjector<TicketsPaymentWebViewFragment> create(
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider) {
    return new TicketsPaymentWebViewFragment_MembersInjector(ticketsPaymentHelperProvider);
  }

  /**
   * The annotation carries the injected field's full name. Renaming the field requires updating
   * this string and the assignment below together.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketsPaymentWebViewFragment.ticketsPaymentHelper")
  public static void injectTicketsPaymentHelper(TicketsPaymentWebViewFragment instance,
      TicketsPaymentHelper ticketsPaymentHelper) {
    instance.ticketsPaymentHelper = ticketsPaymentHelper;
  }
}
