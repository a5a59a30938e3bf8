/*
 * Declares the entry point by which Hilt's FragmentComponent injects a
 * TicketsCsSaveConfirmationDialogFragment, so that fragment receives its dependencies from the
 * fragment-level component.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsSaveConfirmationDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsSaveConfirmationDialogFragment_GeneratedInjector {
  void injectTicketsCsSaveConfirmationDialogFragment(
      TicketsCsSaveConfirmationDialogFragment ticketsCsSaveConfirmationDialogFragment);
}
