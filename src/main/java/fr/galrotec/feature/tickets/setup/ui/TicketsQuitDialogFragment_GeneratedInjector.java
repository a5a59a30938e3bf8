/*
 * Declares the entry point through which the fragment-scoped Hilt component injects a
 * TicketsQuitDialogFragment; the implementation comes from that component.
 */
package fr.galrotec.feature.tickets.setup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsQuitDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TicketsQuitDialogFragment_GeneratedInjector {
  void injectTicketsQuitDialogFragment(TicketsQuitDialogFragment ticketsQuitDialogFragment);
}
