/*
 * Hilt entry point that the fragment component implements. Passing a
 * TicketingCancelOrderDialogFragment to its method runs that fragment's field injection, which
 * sets its navigationManager.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketingCancelOrderDialogFragment.class
)
public interface TicketingCancelOrderDialogFragment_GeneratedInjector {
  void injectTicketingCancelOrderDialogFragment(
      TicketingCancelOrderDialogFragment ticketingCancelOrderDialogFragment);
}
