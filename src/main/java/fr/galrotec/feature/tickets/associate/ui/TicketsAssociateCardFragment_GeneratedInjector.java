/*
 * Entry point installed in FragmentComponent, through which the base class injects the fragment's
 * fields.
 */
package fr.galrotec.feature.tickets.associate.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAssociateCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAssociateCardFragment_GeneratedInjector {
  /**
   * Called once from inject() with the fragment cast to its concrete type.
   */
  void injectTicketsAssociateCardFragment(TicketsAssociateCardFragment ticketsAssociateCardFragment);
}
