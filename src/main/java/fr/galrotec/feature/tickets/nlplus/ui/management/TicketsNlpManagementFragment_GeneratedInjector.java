/*
 * Entry point installed in the fragment component. The base fragment casts its component to this
 * interface and calls the single method to inject the fragment.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsNlpManagementFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsNlpManagementFragment_GeneratedInjector {
  void injectTicketsNlpManagementFragment(TicketsNlpManagementFragment ticketsNlpManagementFragment);
}
