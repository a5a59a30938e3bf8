/*
 * Declares the Hilt entry point in the fragment component that injects the members of a
 * TicketsCatalogProductQtyOptionFragment.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCatalogProductQtyOptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCatalogProductQtyOptionFragment_GeneratedInjector {
  /**
   * The component implements this; the fragment's injected fields stay unset until it is called.
   */
  void injectTicketsCatalogProductQtyOptionFragment(
      TicketsCatalogProductQtyOptionFragment ticketsCatalogProductQtyOptionFragment);
}
