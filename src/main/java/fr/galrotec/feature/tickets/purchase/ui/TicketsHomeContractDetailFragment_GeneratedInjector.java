/*
 * Generated Hilt entry point in the fragment component. The base class casts the component to it
 * to inject its fragment.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsHomeContractDetailFragment.class
)
public interface TicketsHomeContractDetailFragment_GeneratedInjector {
  /**
   * The base class invokes this at most once per instance.
   */
  void injectTicketsHomeContractDetailFragment(
      TicketsHomeContractDetailFragment ticketsHomeContractDetailFragment);
}
