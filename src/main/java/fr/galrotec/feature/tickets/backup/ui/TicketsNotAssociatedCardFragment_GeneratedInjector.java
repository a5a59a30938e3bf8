/*
 * Declares the entry point through which the fragment-level Hilt component injects the members of
 * a TicketsNotAssociatedCardFragment that is passed to it.
 */
package fr.galrotec.feature.tickets.backup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsNotAssociatedCardFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TicketsNotAssociatedCardFragment_GeneratedInjector {
  void injectTicketsNotAssociatedCardFragment(
      TicketsNotAssociatedCardFragment ticketsNotAssociatedCardFragment);
}
