/*
 * Declares the Hilt entry point in the fragment component that injects the members of a
 * TicketsAssociateCardFragment.
 */
package fr.galrotec.feature.tickets.backup.ui;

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
   * The component supplies the body; the fragment's injected fields are unset until this has run.
   */
  void injectTicketsAssociateCardFragment(TicketsAssociateCardFragment ticketsAssociateCardFragment);
}
