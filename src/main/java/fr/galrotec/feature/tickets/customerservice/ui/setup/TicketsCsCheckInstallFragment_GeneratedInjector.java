/*
 * Declares the one member-injection method that Hilt's fragment component exposes for
 * TicketsCsCheckInstallFragment. TicketsCsCheckInstallBaseFragment.inject casts the component to
 * this type and calls it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsCheckInstallFragment.class
)
public interface TicketsCsCheckInstallFragment_GeneratedInjector {
  void injectTicketsCsCheckInstallFragment(TicketsCsCheckInstallFragment ticketsCsCheckInstallFragment);
}
