/*
 * Entry point installed in the fragment component. TicketsErrorDialogHiltBase casts its component
 * to this interface to inject a TicketsErrorDialogFragment.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsErrorDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsErrorDialogFragment_GeneratedInjector {
  void injectTicketsErrorDialogFragment(TicketsErrorDialogFragment ticketsErrorDialogFragment);
}
