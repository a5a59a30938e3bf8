/*
 * Entry point installed in the fragment component whose single method fills the injectable members
 * of a TicketsCsSaveContractsFragment; the matching base fragment casts its component to this type
 * and calls it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsSaveContractsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsSaveContractsFragment_GeneratedInjector {
  void injectTicketsCsSaveContractsFragment(
      TicketsCsSaveContractsFragment ticketsCsSaveContractsFragment);
}
