/*
 * Declares the Hilt entry point in the fragment component whose single method lets that component
 * fill the injected fields of a TicketsCsFormFragment instance.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsFormFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsFormFragment_GeneratedInjector {
  void injectTicketsCsFormFragment(TicketsCsFormFragment ticketsCsFormFragment);
}
