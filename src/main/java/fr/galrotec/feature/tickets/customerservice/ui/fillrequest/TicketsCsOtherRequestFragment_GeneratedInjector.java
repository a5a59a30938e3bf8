/*
 * Single-method entry point, installed in FragmentComponent, that
 * TicketsCsOtherRequestFragmentBase.inject() uses to fill TicketsCsOtherRequestFragment's members.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TicketsCsOtherRequestFragment.class
)
@GeneratedEntryPoint
public interface TicketsCsOtherRequestFragment_GeneratedInjector {
  void injectTicketsCsOtherRequestFragment(TicketsCsOtherRequestFragment ticketsCsOtherRequestFragment);
}
