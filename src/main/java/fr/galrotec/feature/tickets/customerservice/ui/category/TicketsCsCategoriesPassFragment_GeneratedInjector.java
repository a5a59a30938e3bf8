/*
 * Declares the entry point through which the fragment component fills
 * TicketsCsCategoriesPassFragment's members. TicketsCsCategoriesPassFragmentBase.inject() casts
 * the component to this type, which @InstallIn places in FragmentComponent.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TicketsCsCategoriesPassFragment.class
)
@GeneratedEntryPoint
public interface TicketsCsCategoriesPassFragment_GeneratedInjector {
  void injectTicketsCsCategoriesPassFragment(TicketsCsCategoriesPassFragment ticketsCsCategoriesPassFragment);
}
