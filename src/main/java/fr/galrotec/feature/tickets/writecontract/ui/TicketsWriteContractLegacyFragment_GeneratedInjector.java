/*
 * Entry point installed in the fragment component, which implements it, so the component can
 * inject a TicketsWriteContractLegacyFragment. Hilt_TicketsWriteContractLegacyFragment calls it
 * from inject on attach.
 */
package fr.galrotec.feature.tickets.writecontract.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsWriteContractLegacyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsWriteContractLegacyFragment_GeneratedInjector {
  void injectTicketsWriteContractLegacyFragment(
      TicketsWriteContractLegacyFragment ticketsWriteContractLegacyFragment);
}
