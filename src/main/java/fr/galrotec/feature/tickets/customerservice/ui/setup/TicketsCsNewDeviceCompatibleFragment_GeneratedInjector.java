/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * fills the injected fields of TicketsCsNewDeviceCompatibleFragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsNewDeviceCompatibleFragment.class
)
@GeneratedEntryPoint
@InstallIn({
    FragmentComponent.class})
public interface TicketsCsNewDeviceCompatibleFragment_GeneratedInjector {
  // The fragment component implements this method, and calling it injects every field of the given
  // fragment.
  void injectTicketsCsNewDeviceCompatibleFragment(
      TicketsCsNewDeviceCompatibleFragment ticketsCsNewDeviceCompatibleFragment);
}
