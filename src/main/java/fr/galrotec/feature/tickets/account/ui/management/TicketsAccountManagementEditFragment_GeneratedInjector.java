/*
 * Declares the Hilt entry point through which the fragment component injects the fields of
 * TicketsAccountManagementEditFragment, installed at fragment level.
 */
package fr.galrotec.feature.tickets.account.ui.management;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountManagementEditFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountManagementEditFragment_GeneratedInjector {
  /**
   * Called on each fragment instance by the component that implements this interface.
   */
  void injectTicketsAccountManagementEditFragment(
      TicketsAccountManagementEditFragment ticketsAccountManagementEditFragment);
}
