/*
 * Entry point installed in FragmentComponent; the Error base's inject() casts its component to
 * this type to fill the fragment's members.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsWriteCardMalfunctionErrorFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TicketsCsWriteCardMalfunctionErrorFragment_GeneratedInjector {
  /**
   * Receives the fragment already cast to its concrete type by the base class.
   */
  void injectTicketsCsWriteCardMalfunctionErrorFragment(
      TicketsCsWriteCardMalfunctionErrorFragment ticketsCsWriteCardMalfunctionErrorFragment);
}
