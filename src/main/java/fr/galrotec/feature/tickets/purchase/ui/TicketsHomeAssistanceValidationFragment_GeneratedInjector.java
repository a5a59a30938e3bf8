/*
 * Generated Hilt entry point, installed in the fragment component, that the fragment base casts
 * the component to in order to inject its fields.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsHomeAssistanceValidationFragment.class
)
public interface TicketsHomeAssistanceValidationFragment_GeneratedInjector {
  /**
   * Called once per fragment instance through the base's injected guard.
   */
  void injectTicketsHomeAssistanceValidationFragment(
      TicketsHomeAssistanceValidationFragment ticketsHomeAssistanceValidationFragment);
}
