/*
 * Entry point on the fragment component through which the error dialog fragment gets its fields.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsErrorDialogFragment.class
)
public interface TicketsCsErrorDialogFragment_GeneratedInjector {
  /**
   * Invoked from TicketsCsErrorDialogBase.inject() at most once per fragment instance.
   */
  void injectTicketsCsErrorDialogFragment(TicketsCsErrorDialogFragment ticketsCsErrorDialogFragment);
}
