/*
 * Declares a FragmentComponent entry point with one method that injects the members of a
 * TicketsCsMissingContractsInputFragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsMissingContractsInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsMissingContractsInputFragment_GeneratedInjector {
  void injectTicketsCsMissingContractsInputFragment(
      TicketsCsMissingContractsInputFragment ticketsCsMissingContractsInputFragment);
}
