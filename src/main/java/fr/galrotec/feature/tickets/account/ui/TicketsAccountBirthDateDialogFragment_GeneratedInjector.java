/*
 * Declares the Hilt entry point whose inject method the fragment component uses to fill the
 * injected fields of TicketsAccountBirthDateDialogFragment once per fragment instance.
 */
package fr.galrotec.feature.tickets.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountBirthDateDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountBirthDateDialogFragment_GeneratedInjector {
  /**
   * Hilt's FragmentComponent implements this method, so its fields come from fragment-scoped
   * bindings.
   */
  void injectTicketsAccountBirthDateDialogFragment(TicketsAccountBirthDateDialogFragment ticketsAccountBirthDateDialogFragment);
}
