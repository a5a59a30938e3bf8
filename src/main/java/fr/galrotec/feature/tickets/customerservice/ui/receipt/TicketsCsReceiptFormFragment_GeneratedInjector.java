/*
 * Declares the Hilt entry point in FragmentComponent; TicketsCsReceiptInjectableFragment.inject
 * casts its component to this interface to inject a TicketsCsReceiptFormFragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.receipt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsReceiptFormFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsReceiptFormFragment_GeneratedInjector {
  void injectTicketsCsReceiptFormFragment(TicketsCsReceiptFormFragment ticketsCsReceiptFormFragment);
}
