/*
 * Declares the FragmentComponent entry point through which TicketsCsMissingContractSummaryBase
 * injects the members of its fragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsMissingContractSummaryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsMissingContractSummaryFragment_GeneratedInjector {
  /**
   * Reached from the base class's inject, at most once per instance because of its injected flag.
   */
  void injectTicketsCsMissingContractSummaryFragment(
      TicketsCsMissingContractSummaryFragment ticketsCsMissingContractSummaryFragment);
}
