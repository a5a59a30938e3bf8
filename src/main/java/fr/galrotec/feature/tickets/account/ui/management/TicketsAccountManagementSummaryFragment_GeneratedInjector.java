/*
 * Entry-point interface installed in Hilt's FragmentComponent.
 * Hilt_TicketsAccountManagementSummaryFragment casts its component to this type and calls the one
 * method to set the summary fragment's injected fields.
 */
package fr.galrotec.feature.tickets.account.ui.management;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountManagementSummaryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountManagementSummaryFragment_GeneratedInjector {
  void injectTicketsAccountManagementSummaryFragment(
      TicketsAccountManagementSummaryFragment ticketsAccountManagementSummaryFragment);
}
