/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * TicketsCsLostPhoneFragment gets its fields injected when injectTicketsCsLostPhoneFragment is
 * called on it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.lost;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsCsLostPhoneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsCsLostPhoneFragment_GeneratedInjector {
  void injectTicketsCsLostPhoneFragment(TicketsCsLostPhoneFragment arg0);
}
