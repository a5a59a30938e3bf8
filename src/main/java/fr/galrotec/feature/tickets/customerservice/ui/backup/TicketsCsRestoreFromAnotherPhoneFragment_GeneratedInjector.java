/*
 * Entry point installed in the fragment component; its single method fills the injectable members
 * of a TicketsCsRestoreFromAnotherPhoneFragment, and the matching base fragment casts its
 * component to this type to call it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsRestoreFromAnotherPhoneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsRestoreFromAnotherPhoneFragment_GeneratedInjector {
  void injectTicketsCsRestoreFromAnotherPhoneFragment(
      TicketsCsRestoreFromAnotherPhoneFragment ticketsCsRestoreFromAnotherPhoneFragment);
}
