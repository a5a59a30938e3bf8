/*
 * Hilt entry point, installed in FragmentComponent, that exposes injection for
 * TicketingAccountLogoutDialogFragment, so the logout dialog receives its members from
 * fragment-scoped bindings.
 */
package fr.galrotec.feature.tickets.account.ui.logout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TicketingAccountLogoutDialogFragment.class
)
@GeneratedEntryPoint
public interface TicketingAccountLogoutDialogFragment_GeneratedInjector {
  void injectTicketingAccountLogoutDialogFragment(
      TicketingAccountLogoutDialogFragment ticketingAccountLogoutDialogFragment);
}
