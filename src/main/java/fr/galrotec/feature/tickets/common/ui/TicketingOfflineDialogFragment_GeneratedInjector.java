/*
 * Hilt entry point, installed in the fragment component, that declares the injection method for
 * TicketingOfflineDialogFragment; the component implementation supplies the body that fills the
 * fragment's injected fields.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketingOfflineDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketingOfflineDialogFragment_GeneratedInjector {
  void injectTicketingOfflineDialogFragment(TicketingOfflineDialogFragment ticketingOfflineDialogFragment);
}
