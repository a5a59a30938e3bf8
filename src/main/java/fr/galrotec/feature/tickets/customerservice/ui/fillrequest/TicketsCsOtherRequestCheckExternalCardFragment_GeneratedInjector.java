/*
 * Lets the fragment component inject TicketsCsOtherRequestCheckExternalCardFragment.
 * TicketsCsOtherRequestCheckExternalCardFragmentBase.inject() casts the component to this
 * interface and calls its method; @InstallIn binds it to FragmentComponent.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TicketsCsOtherRequestCheckExternalCardFragment.class
)
@GeneratedEntryPoint
public interface TicketsCsOtherRequestCheckExternalCardFragment_GeneratedInjector {
  void injectTicketsCsOtherRequestCheckExternalCardFragment(TicketsCsOtherRequestCheckExternalCardFragment ticketsCsOtherRequestCheckExternalCardFragment);
}
