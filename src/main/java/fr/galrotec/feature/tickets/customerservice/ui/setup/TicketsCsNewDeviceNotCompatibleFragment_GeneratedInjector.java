/*
 * Registers the Hilt entry point in the fragment component that performs field injection on
 * TicketsCsNewDeviceNotCompatibleFragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsNewDeviceNotCompatibleFragment.class
)
@GeneratedEntryPoint
@InstallIn({
    FragmentComponent.class})
public interface TicketsCsNewDeviceNotCompatibleFragment_GeneratedInjector {
  // The fragment component provides the body of this method, and calling it sets the fragment's
  // injected fields.
  void injectTicketsCsNewDeviceNotCompatibleFragment(
      TicketsCsNewDeviceNotCompatibleFragment ticketsCsNewDeviceNotCompatibleFragment);
}
