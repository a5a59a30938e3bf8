/*
 * Names the method the fragment component implements to inject
 * TicketsCsCategoriesSupportsFragment. TicketsCsCategoriesSupportsFragmentBase.inject() casts the
 * component to this interface, which @InstallIn assigns to FragmentComponent.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TicketsCsCategoriesSupportsFragment.class
)
@GeneratedEntryPoint
public interface TicketsCsCategoriesSupportsFragment_GeneratedInjector {
  void injectTicketsCsCategoriesSupportsFragment(TicketsCsCategoriesSupportsFragment ticketsCsCategoriesSupportsFragment);
}
