/*
 * Entry-point interface installed in Hilt's FragmentComponent. The fragment's inject() casts its
 * component to this type and calls the single method to fill TicketsAccountLogoutDialogFragment's
 * injected members.
 */
package fr.galrotec.feature.tickets.account.ui.logout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountLogoutDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountLogoutDialogFragment_GeneratedInjector {
  void injectTicketsAccountLogoutDialogFragment(
      TicketsAccountLogoutDialogFragment ticketsAccountLogoutDialogFragment);
}
