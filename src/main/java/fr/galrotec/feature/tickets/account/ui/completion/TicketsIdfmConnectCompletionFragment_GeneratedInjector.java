/*
 * Declares the Hilt entry point, installed in FragmentComponent, that exposes a method to inject
 * the fields of a TicketsIdfmConnectCompletionFragment from fragment-level bindings.
 */
package fr.galrotec.feature.tickets.account.ui.completion;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsIdfmConnectCompletionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsIdfmConnectCompletionFragment_GeneratedInjector {
  /**
   * Implemented by the generated fragment component and called on the fragment instance.
   */
  void injectTicketsIdfmConnectCompletionFragment(
      TicketsIdfmConnectCompletionFragment ticketsIdfmConnectCompletionFragment);
}
