/*
 * Entry point installed in the fragment component. TicketsOfflineDialogHiltBase casts its
 * component to this interface to inject a TicketsOfflineDialogFragment.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsOfflineDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsOfflineDialogFragment_GeneratedInjector {
  void injectTicketsOfflineDialogFragment(TicketsOfflineDialogFragment ticketsOfflineDialogFragment);
}
