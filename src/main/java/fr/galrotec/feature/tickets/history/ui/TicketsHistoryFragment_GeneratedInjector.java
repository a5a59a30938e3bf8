/*
 * Entry point interface installed in the fragment component; TicketsHistoryFragmentBase casts its
 * component to this type to inject fields.
 */
package fr.galrotec.feature.tickets.history.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsHistoryFragment.class
)
public interface TicketsHistoryFragment_GeneratedInjector {
  /**
   * Called only from inject, guarded by its flag.
   */
  void injectTicketsHistoryFragment(TicketsHistoryFragment ticketsHistoryFragment);
}
