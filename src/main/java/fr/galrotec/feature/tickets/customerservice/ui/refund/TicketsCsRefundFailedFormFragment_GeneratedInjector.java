/*
 * Declares the Hilt entry point in FragmentComponent with the one method that injects a
 * TicketsCsRefundFailedFormFragment; the fragment component is cast to this type to reach it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsRefundFailedFormFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsRefundFailedFormFragment_GeneratedInjector {
  void injectTicketsCsRefundFailedFormFragment(
      TicketsCsRefundFailedFormFragment ticketsCsRefundFailedFormFragment);
}
