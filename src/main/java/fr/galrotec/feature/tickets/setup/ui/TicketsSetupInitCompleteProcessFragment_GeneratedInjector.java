/*
 * Declares the entry point, installed in the fragment component and implemented by that component,
 * through which the component injects dependencies into a TicketsSetupInitCompleteProcessFragment
 * instance.
 */
package fr.galrotec.feature.tickets.setup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsSetupInitCompleteProcessFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsSetupInitCompleteProcessFragment_GeneratedInjector {
  void injectTicketsSetupInitCompleteProcessFragment(
      TicketsSetupInitCompleteProcessFragment ticketsSetupInitCompleteProcessFragment);
}
