/*
 * Declares the Hilt entry point in FragmentComponent exposing the method that injects a
 * TicketsCsRefundEmptySupportFragment; the fragment component is cast to this interface to call
 * it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsRefundEmptySupportFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsRefundEmptySupportFragment_GeneratedInjector {
  void injectTicketsCsRefundEmptySupportFragment(
      TicketsCsRefundEmptySupportFragment ticketsCsRefundEmptySupportFragment);
}
