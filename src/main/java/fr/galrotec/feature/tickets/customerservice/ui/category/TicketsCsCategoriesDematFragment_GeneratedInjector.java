/*
 * Declares the one method that fills TicketsCsCategoriesDematFragment's injected members.
 * TicketsCsCategoriesDematFragmentBase.inject() reaches it by casting the fragment component,
 * which @InstallIn ties to FragmentComponent.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TicketsCsCategoriesDematFragment.class
)
@GeneratedEntryPoint
public interface TicketsCsCategoriesDematFragment_GeneratedInjector {
  void injectTicketsCsCategoriesDematFragment(TicketsCsCategoriesDematFragment ticketsCsCategoriesDematFragment);
}
