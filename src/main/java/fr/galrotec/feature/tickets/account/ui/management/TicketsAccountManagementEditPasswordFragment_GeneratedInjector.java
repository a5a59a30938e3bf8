/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which the component
 * injects the fields of TicketsAccountManagementEditPasswordFragment on each instance.
 */
package fr.galrotec.feature.tickets.account.ui.management;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountManagementEditPasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountManagementEditPasswordFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component; the parameter is the fragment whose fields get filled.
   */
  void injectTicketsAccountManagementEditPasswordFragment(
      TicketsAccountManagementEditPasswordFragment ticketsAccountManagementEditPasswordFragment);
}
