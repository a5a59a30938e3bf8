/*
 * Declares the entry point the fragment component uses to inject a TicketsOnPassFragment.
 * Installing it in FragmentComponent makes that component implement this method and fill the
 * fragment's injected fields.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsOnPassFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsOnPassFragment_GeneratedInjector {
  void injectTicketsOnPassFragment(TicketsOnPassFragment ticketsOnPassFragment);
}
