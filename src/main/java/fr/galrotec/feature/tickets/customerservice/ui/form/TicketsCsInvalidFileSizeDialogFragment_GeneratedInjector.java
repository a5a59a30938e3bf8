/*
 * Entry point on the fragment component through which the invalid-file-size dialog gets its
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
    topLevelClass = TicketsCsInvalidFileSizeDialogFragment.class
)
public interface TicketsCsInvalidFileSizeDialogFragment_GeneratedInjector {
  /**
   * Reached from TicketsCsInvalidFileSizeDialogBase.inject(), once per fragment instance.
   */
  void injectTicketsCsInvalidFileSizeDialogFragment(
      TicketsCsInvalidFileSizeDialogFragment ticketsCsInvalidFileSizeDialogFragment);
}
