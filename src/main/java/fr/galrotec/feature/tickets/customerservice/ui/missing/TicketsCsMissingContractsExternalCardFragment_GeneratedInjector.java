/*
 * Declares the Hilt entry point, installed in the fragment component, whose single method performs
 * field injection on the TicketsCsMissingContractsExternalCardFragment passed to it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsMissingContractsExternalCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsMissingContractsExternalCardFragment_GeneratedInjector {
  void injectTicketsCsMissingContractsExternalCardFragment(
      TicketsCsMissingContractsExternalCardFragment arg0);
}
