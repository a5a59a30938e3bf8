/*
 * Declares the Hilt entry point in the fragment component that injects the members of a
 * TicketsCatalogProductZonesOptionFragment.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCatalogProductZonesOptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCatalogProductZonesOptionFragment_GeneratedInjector {
  /**
   * The component implements this; the fragment must not read its injected fields before this has
   * run.
   */
  void injectTicketsCatalogProductZonesOptionFragment(
      TicketsCatalogProductZonesOptionFragment ticketsCatalogProductZonesOptionFragment);
}
