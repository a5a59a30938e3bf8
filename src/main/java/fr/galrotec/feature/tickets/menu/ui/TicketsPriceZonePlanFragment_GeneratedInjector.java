/*
 * Hilt entry point in the fragment component, which implements injectTicketsPriceZonePlanFragment
 * to supply the injected dependencies of a TicketsPriceZonePlanFragment.
 */
package fr.galrotec.feature.tickets.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsPriceZonePlanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsPriceZonePlanFragment_GeneratedInjector {
  void injectTicketsPriceZonePlanFragment(TicketsPriceZonePlanFragment fragment);
}
