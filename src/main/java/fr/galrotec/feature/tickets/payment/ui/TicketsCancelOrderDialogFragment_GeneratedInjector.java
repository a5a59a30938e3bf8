/*
 * Declares the cancel-order dialog's injection entry point in the fragment component.
 * TicketsCancelOrderDialogBase casts its component to this interface and calls its single method
 * to fill the dialog's injected members.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCancelOrderDialogFragment.class
)
public interface TicketsCancelOrderDialogFragment_GeneratedInjector {
  void injectTicketsCancelOrderDialogFragment(
      TicketsCancelOrderDialogFragment ticketsCancelOrderDialogFragment);
}
