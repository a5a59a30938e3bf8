/*
 * Hilt entry point that the fragment component implements. Passing a
 * TicketingPaymentCancellationErrorFragment to its method injects that fragment's only injected
 * field, navigationManager, from the component's bindings.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketingPaymentCancellationErrorFragment.class
)
public interface TicketingPaymentCancellationErrorFragment_GeneratedInjector {
  void injectTicketingPaymentCancellationErrorFragment(
      TicketingPaymentCancellationErrorFragment ticketingPaymentCancellationErrorFragment);
}
