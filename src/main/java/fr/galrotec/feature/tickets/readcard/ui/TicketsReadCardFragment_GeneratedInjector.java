/*
 * Lets the fragment component inject a TicketsReadCardFragment;
 * HiltTicketsReadCardFragment.inject() casts its component to this interface and calls the single
 * method.
 */
package fr.galrotec.feature.tickets.readcard.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsReadCardFragment.class
)
public interface TicketsReadCardFragment_GeneratedInjector {
  void injectTicketsReadCardFragment(TicketsReadCardFragment ticketsReadCardFragment);
}
