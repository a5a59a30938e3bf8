/*
 * Hilt entry point in the fragment component for TicketingRequirementNfcDialogFragment; its one
 * method is implemented by the component and fills that fragment's injected fields.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketingRequirementNfcDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketingRequirementNfcDialogFragment_GeneratedInjector {
  void injectTicketingRequirementNfcDialogFragment(
      TicketingRequirementNfcDialogFragment ticketingRequirementNfcDialogFragment);
}
