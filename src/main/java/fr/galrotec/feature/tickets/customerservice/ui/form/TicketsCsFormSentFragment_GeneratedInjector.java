/*
 * Entry point on the fragment component through which the form-sent fragment has its fields
 * filled.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCsFormSentFragment.class
)
public interface TicketsCsFormSentFragment_GeneratedInjector {
  /**
   * Called from TicketsCsFormSentBase.inject() with the fragment itself as the target.
   */
  void injectTicketsCsFormSentFragment(TicketsCsFormSentFragment ticketsCsFormSentFragment);
}
