/*
 * Generated Hilt entry point in the fragment component, used by the base class to inject its
 * fragment.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsPurchaseFragment.class
)
public interface TicketsPurchaseFragment_GeneratedInjector {
  /**
   * Reached only through the base's one-time injection guard.
   */
  void injectTicketsPurchaseFragment(TicketsPurchaseFragment ticketsPurchaseFragment);
}
