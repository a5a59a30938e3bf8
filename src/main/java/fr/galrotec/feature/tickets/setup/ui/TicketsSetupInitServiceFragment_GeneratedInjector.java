/*
 * Entry point installed in the fragment component; HiltInjectedFragment.inject casts the component
 * to this interface and calls its single method to inject a TicketsSetupInitServiceFragment.
 */
package fr.galrotec.feature.tickets.setup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsSetupInitServiceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsSetupInitServiceFragment_GeneratedInjector {
  void injectTicketsSetupInitServiceFragment(TicketsSetupInitServiceFragment ticketsSetupInitServiceFragment);
}
