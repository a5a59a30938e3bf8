/*
 * Declares the Hilt entry point in FragmentComponent whose one method injects a
 * TicketsCsRefundContractsFragment; callers cast the fragment component to this interface.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsRefundContractsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsRefundContractsFragment_GeneratedInjector {
  void injectTicketsCsRefundContractsFragment(TicketsCsRefundContractsFragment ticketsCsRefundContractsFragment);
}
