/*
 * Declares the FragmentComponent entry point that TicketsCsMissingContractsAlreadyDisplayedBase
 * casts its component to, so its fragment's members can be injected.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsMissingContractsAlreadyDisplayedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsMissingContractsAlreadyDisplayedFragment_GeneratedInjector {
  /**
   * Invoked by the base class's inject, once per instance thanks to its injected flag.
   */
  void injectTicketsCsMissingContractsAlreadyDisplayedFragment(
      TicketsCsMissingContractsAlreadyDisplayedFragment ticketsCsMissingContractsAlreadyDisplayedFragment);
}
