package fr.galrotec.feature.tickets.customerservice.ui.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt uses this entry point to inject TicketsCsCategoriesFragment from FragmentComponent.
 */
@OriginatingElement(
    topLevelClass = TicketsCsCategoriesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsCategoriesFragment_GeneratedInjector {
  void injectTicketsCsCategoriesFragment(TicketsCsCategoriesFragment ticketsCsCategoriesFragment);
}
