/*
 * Hilt entry point in the fragment component whose single method injects
 * TicketingPhoneIncompatibleNoNfcFragment; the component implementation provides its body and
 * fills the fragment's injected fields.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketingPhoneIncompatibleNoNfcFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketingPhoneIncompatibleNoNfcFragment_GeneratedInjector {
  void injectTicketingPhoneIncompatibleNoNfcFragment(
      TicketingPhoneIncompatibleNoNfcFragment ticketingPhoneIncompatibleNoNfcFragment);
}
