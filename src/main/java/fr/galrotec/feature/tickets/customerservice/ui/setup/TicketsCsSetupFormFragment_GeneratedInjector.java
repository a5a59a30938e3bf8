/*
 * Declares the one member-injection method that Hilt's fragment component provides for
 * TicketsCsSetupFormFragment. TicketsCsSetupFormBaseFragment.inject casts the component to this
 * type and calls it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsSetupFormFragment.class
)
public interface TicketsCsSetupFormFragment_GeneratedInjector {
  void injectTicketsCsSetupFormFragment(TicketsCsSetupFormFragment ticketsCsSetupFormFragment);
}
