/*
 * Entry point on the fragment component through which the invalid-file-format dialog receives its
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
    topLevelClass = TicketsCsInvalidFileFormatDialogFragment.class
)
public interface TicketsCsInvalidFileFormatDialogFragment_GeneratedInjector {
  /**
   * Called by the base class's inject(), guarded so it runs once per fragment instance.
   */
  void injectTicketsCsInvalidFileFormatDialogFragment(
      TicketsCsInvalidFileFormatDialogFragment ticketsCsInvalidFileFormatDialogFragment);
}
