/*
 * Entry point on the fragment component that lets the attachment-location dialog receive its
 * fields.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsAttachmentLocationDialogFragment.class
)
public interface TicketsCsAttachmentLocationDialogFragment_GeneratedInjector {
  /**
   * Called once per fragment from the base class's inject(), with the fragment itself as the
   * argument.
   */
  void injectTicketsCsAttachmentLocationDialogFragment(
      TicketsCsAttachmentLocationDialogFragment ticketsCsAttachmentLocationDialogFragment);
}
