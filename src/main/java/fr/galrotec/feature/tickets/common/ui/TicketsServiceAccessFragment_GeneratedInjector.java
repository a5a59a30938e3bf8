/*
 * Entry point installed in the fragment component. Code that casts its component to this interface
 * uses it to inject a TicketsServiceAccessFragment.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsServiceAccessFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsServiceAccessFragment_GeneratedInjector {
  void injectTicketsServiceAccessFragment(
      TicketsServiceAccessFragment ticketsServiceAccessFragment);
}
