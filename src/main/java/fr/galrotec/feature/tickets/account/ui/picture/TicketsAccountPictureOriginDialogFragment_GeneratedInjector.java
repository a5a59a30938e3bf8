/*
 * Declares the entry point in the Hilt FragmentComponent that the dialog base class calls to
 * inject a TicketsAccountPictureOriginDialogFragment during onAttach.
 */
package fr.galrotec.feature.tickets.account.ui.picture;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountPictureOriginDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountPictureOriginDialogFragment_GeneratedInjector {
  void injectTicketsAccountPictureOriginDialogFragment(
      TicketsAccountPictureOriginDialogFragment ticketsAccountPictureOriginDialogFragment);
}
