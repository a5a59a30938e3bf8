/*
 * Injector installed in the fragment component. The component implements it, and
 * TicketsWriteContractBaseFragment casts its component to this type and calls it once to fill the
 * fragment's injected fields.
 */
package fr.galrotec.feature.tickets.writecontract.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ FragmentComponent.class })
@OriginatingElement(
    topLevelClass = TicketsWriteContractFragment.class
)
@GeneratedEntryPoint
public interface TicketsWriteContractFragment_GeneratedInjector {
    void injectTicketsWriteContractFragment(TicketsWriteContractFragment ticketsWriteContractFragment);
}
