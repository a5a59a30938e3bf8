/*
 * Entry point on the fragment component through which the new other-demand request fragment
 * receives its fields.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsOtherDemandFillRequestNewFragment.class
)
public interface TicketsCsOtherDemandFillRequestNewFragment_GeneratedInjector {
  /**
   * Called from the base class's inject() at most once per fragment.
   */
  void injectTicketsCsOtherDemandFillRequestNewFragment(
      TicketsCsOtherDemandFillRequestNewFragment ticketsCsOtherDemandFillRequestNewFragment);
}
