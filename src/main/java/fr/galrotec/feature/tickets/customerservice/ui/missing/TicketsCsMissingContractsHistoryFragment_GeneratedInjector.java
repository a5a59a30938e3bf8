/*
 * Declares the FragmentComponent entry point that TicketsCsMissingContractsHistoryBase casts its
 * component to, so its fragment can be injected.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsMissingContractsHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsMissingContractsHistoryFragment_GeneratedInjector {
  /**
   * Reached from the base class's inject, at most once per instance.
   */
  void injectTicketsCsMissingContractsHistoryFragment(
      TicketsCsMissingContractsHistoryFragment ticketsCsMissingContractsHistoryFragment);
}
