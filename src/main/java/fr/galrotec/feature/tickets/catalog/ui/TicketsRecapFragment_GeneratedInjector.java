/*
 * Declares the Hilt entry point in the fragment component that injects the members of a
 * TicketsRecapFragment.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsRecapFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsRecapFragment_GeneratedInjector {
  void injectTicketsRecapFragment(TicketsRecapFragment ticketsRecapFragment);
}
