/*
 * Entry point on the fragment component through which the quit dialog fragment receives field
 * injection.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so only a fragment-level component offers this method.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsQuitDialogFragment.class
)
public interface TicketsCsQuitDialogFragment_GeneratedInjector {
  void injectTicketsCsQuitDialogFragment(
      TicketsCsQuitDialogFragment ticketsCsQuitDialogFragment);
}
