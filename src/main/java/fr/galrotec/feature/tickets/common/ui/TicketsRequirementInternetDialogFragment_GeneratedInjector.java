/*
 * Declares the entry point that Hilt's FragmentComponent implements so it can inject the members
 * of a TicketsRequirementInternetDialogFragment when that fragment asks to be injected.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsRequirementInternetDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsRequirementInternetDialogFragment_GeneratedInjector {
  void injectTicketsRequirementInternetDialogFragment(
      TicketsRequirementInternetDialogFragment ticketsRequirementInternetDialogFragment);
}
