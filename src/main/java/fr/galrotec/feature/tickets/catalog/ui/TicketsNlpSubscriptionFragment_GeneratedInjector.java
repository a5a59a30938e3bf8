/*
 * Hilt entry point installed in the fragment component, through which the component injects
 * members into a TicketsNlpSubscriptionFragment.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Interface which defines how to inject into TicketsNlpSubscriptionFragment.
 */
@OriginatingElement(
    topLevelClass = TicketsNlpSubscriptionFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TicketsNlpSubscriptionFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and fills in its injected members from the fragment component.
   */
  void injectTicketsNlpSubscriptionFragment(
      TicketsNlpSubscriptionFragment ticketsNlpSubscriptionFragment);
}
