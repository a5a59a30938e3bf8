/*
 * Hilt entry point installed in the fragment component, which implements
 * injectTicketsDetailsFragment to fill the injected fields of a TicketsDetailsFragment.
 */
package fr.galrotec.feature.tickets.history.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsDetailsFragment_GeneratedInjector {
  void injectTicketsDetailsFragment(TicketsDetailsFragment fragment);
}
