/*
 * Hilt entry point that the fragment component implements. Calling its method with a
 * TicketingPaymentPreparationFragment performs that fragment's member injection from singleton,
 * activity and fragment bindings.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketingPaymentPreparationFragment.class
)
public interface TicketingPaymentPreparationFragment_GeneratedInjector {
  void injectTicketingPaymentPreparationFragment(
      TicketingPaymentPreparationFragment ticketingPaymentPreparationFragment);
}
