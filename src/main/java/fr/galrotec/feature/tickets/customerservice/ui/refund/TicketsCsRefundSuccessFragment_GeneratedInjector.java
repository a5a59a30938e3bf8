package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for the fragment, {@code TicketsCsRefundSuccessFragment} for a Hilt app.
 */
@OriginatingElement(
    topLevelClass = TicketsCsRefundSuccessFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TicketsCsRefundSuccessFragment_GeneratedInjector {
  /**
   * Injects the {@code TicketsCsRefundSuccessFragment} fragment.
   */
  void injectTicketsCsRefundSuccessFragment(TicketsCsRefundSuccessFragment refundSuccessFragment);
}
