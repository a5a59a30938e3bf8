/*
 * Entry point installed in FragmentComponent. TicketsPriceZonePlanFragmentBase.inject() casts the
 * fragment's component to this type to fill the fragment's injected members.
 */
package fr.galrotec.feature.tickets.plan.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsPriceZonePlanFragment.class
)
public interface TicketsPriceZonePlanFragment_GeneratedInjector {
  void injectTicketsPriceZonePlanFragment(TicketsPriceZonePlanFragment ticketsPriceZonePlanFragment);
}
