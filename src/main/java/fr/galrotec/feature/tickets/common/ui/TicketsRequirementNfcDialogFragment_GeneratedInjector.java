/*
 * Declares the entry point that Hilt's FragmentComponent implements to fill the injected members
 * of a TicketsRequirementNfcDialogFragment, through the single inject method below.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsRequirementNfcDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsRequirementNfcDialogFragment_GeneratedInjector {
  void injectTicketsRequirementNfcDialogFragment(
      TicketsRequirementNfcDialogFragment ticketsRequirementNfcDialogFragment);
}
