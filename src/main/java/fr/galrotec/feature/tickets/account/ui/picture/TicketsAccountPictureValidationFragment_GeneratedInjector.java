/*
 * Declares the FragmentComponent entry point that the validation base class uses to inject a
 * TicketsAccountPictureValidationFragment once it is attached.
 */
package fr.galrotec.feature.tickets.account.ui.picture;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountPictureValidationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountPictureValidationFragment_GeneratedInjector {
  void injectTicketsAccountPictureValidationFragment(
      TicketsAccountPictureValidationFragment ticketsAccountPictureValidationFragment);
}
