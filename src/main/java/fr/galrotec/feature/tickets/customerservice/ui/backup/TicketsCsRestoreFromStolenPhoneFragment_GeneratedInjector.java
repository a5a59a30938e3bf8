/*
 * Entry point installed in the fragment component; its one method fills the injectable members of
 * a TicketsCsRestoreFromStolenPhoneFragment and is called by the matching base fragment after
 * casting its component.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsRestoreFromStolenPhoneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsRestoreFromStolenPhoneFragment_GeneratedInjector {
  void injectTicketsCsRestoreFromStolenPhoneFragment(
      TicketsCsRestoreFromStolenPhoneFragment ticketsCsRestoreFromStolenPhoneFragment);
}
