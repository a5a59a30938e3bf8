/*
 * Hilt entry point installed in the fragment component;
 * TicketsCatalogCategoriesFragmentBase.inject casts the component to this interface and calls it
 * once per fragment.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Interface which defines how to inject into TicketsCatalogCategoriesFragment.
 */
@OriginatingElement(
    topLevelClass = TicketsCatalogCategoriesFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TicketsCatalogCategoriesFragment_GeneratedInjector {
  /**
   * Gets the base fragment cast to its subclass and injects its members.
   */
  void injectTicketsCatalogCategoriesFragment(
      TicketsCatalogCategoriesFragment ticketsCatalogCategoriesFragment);
}
