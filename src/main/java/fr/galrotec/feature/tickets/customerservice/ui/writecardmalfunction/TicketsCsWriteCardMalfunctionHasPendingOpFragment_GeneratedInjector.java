/*
 * Entry point installed in FragmentComponent, letting code that holds that component fill the
 * injectable members of a TicketsCsWriteCardMalfunctionHasPendingOpFragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = TicketsCsWriteCardMalfunctionHasPendingOpFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface TicketsCsWriteCardMalfunctionHasPendingOpFragment_GeneratedInjector {
    // Takes the concrete fragment instance; its members are set from the fragment component's
    // bindings.
    void injectTicketsCsWriteCardMalfunctionHasPendingOpFragment(TicketsCsWriteCardMalfunctionHasPendingOpFragment ticketsCsWriteCardMalfunctionHasPendingOpFragment);
}
