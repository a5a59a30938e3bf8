/*
 * Declares the FragmentComponent entry point that TicketsCsMissingContractsBase uses in inject to
 * fill its fragment's members.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsMissingContractsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsMissingContractsFragment_GeneratedInjector {
  /**
   * Called at most once per instance, behind the base class's injected flag.
   */
  void injectTicketsCsMissingContractsFragment(
      TicketsCsMissingContractsFragment ticketsCsMissingContractsFragment);
}
